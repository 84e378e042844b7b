package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds no fields of its own; its creator reads the CodeContentBean fields back as a ReturnMoneyBean.
 */
public class ReturnMoneyBean extends CodeContentBean implements Parcelable {
    public ReturnMoneyBean() {
    }

    protected ReturnMoneyBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ReturnMoneyBean> CREATOR = new Parcelable.Creator<ReturnMoneyBean>() {
        @Override
        public ReturnMoneyBean createFromParcel(Parcel source) {
            return new ReturnMoneyBean(source);
        }

        @Override
        public ReturnMoneyBean[] newArray(int size) {
            return new ReturnMoneyBean[size];
        }
    };
}
