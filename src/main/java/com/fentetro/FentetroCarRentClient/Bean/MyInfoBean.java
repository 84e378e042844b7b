/*
 * Profile reply that can be put in an Intent. It extends the parcel layout of CodeContentBean by
 * writing Name after Code and Content and reading the three back in the same order.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户资料 (25345 应答), 经 Intent 传给 MyInfoActivity.
 */
public class MyInfoBean extends CodeContentBean implements Parcelable {

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public MyInfoBean() {
    }

    protected MyInfoBean(Parcel in) {
        // super(in) has to come first because it reads Code and Content, the first two values in
        // the parcel.
        super(in);
        this.Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its two fields first, so Name is third, matching the read order in the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Name);
    }

    /**
     * Its own CREATOR, so unparcelling yields a MyInfoBean with Name instead of a plain
     * CodeContentBean.
     */
    public static final Parcelable.Creator<MyInfoBean> CREATOR = new Parcelable.Creator<MyInfoBean>() {
        @Override
        public MyInfoBean createFromParcel(Parcel source) {
            return new MyInfoBean(source);
        }

        @Override
        public MyInfoBean[] newArray(int size) {
            return new MyInfoBean[size];
        }
    };
}
