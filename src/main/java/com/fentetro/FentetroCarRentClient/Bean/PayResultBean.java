/*
 * Holds a URL string, an order number and a float sum on top of the CodeContentBean state, and
 * flattens them into a Parcel so Android can rebuild the bean through CREATOR; the write and read
 * orders must match.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultBean extends CodeContentBean implements Parcelable {
    private String UrlStr;
    private String OrderNum;
    private float PaySum;

    public String getUrlStr() {
        return UrlStr;
    }

    public void setUrlStr(String UrlStr) {
        this.UrlStr = UrlStr;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String OrderNum) {
        this.OrderNum = OrderNum;
    }

    public float getPaySum() {
        return PaySum;
    }

    public void setPaySum(float PaySum) {
        this.PaySum = PaySum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state first, then UrlStr, OrderNum, PaySum; the Parcel constructor reads in that
        // order, so both methods must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.UrlStr);
        dest.writeString(this.OrderNum);
        // Written as a float, so the reader must use readFloat at this last position.
        dest.writeFloat(this.PaySum);
    }

    public PayResultBean() {
    }

    /**
     * super(in) must run before the three reads to consume the parent's part of the parcel.
     */
    protected PayResultBean(Parcel in) {
        super(in);
        this.UrlStr = in.readString();
        this.OrderNum = in.readString();
        this.PaySum = in.readFloat();
    }

    /**
     * Android locates this public static field by name to rebuild the bean.
     */
    public static final Parcelable.Creator<PayResultBean> CREATOR = new Parcelable.Creator<PayResultBean>() {
        @Override
        public PayResultBean createFromParcel(Parcel source) {
            return new PayResultBean(source);
        }

        @Override
        public PayResultBean[] newArray(int size) {
            return new PayResultBean[size];
        }
    };
}
