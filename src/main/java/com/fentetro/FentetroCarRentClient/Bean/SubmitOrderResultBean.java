/*
 * Carries the server's reply to an order submission: the order id and order number, on top of the
 * fields inherited from CodeContentBean. It lets Android pass the reply between components as a
 * Parcelable. Both writing and reading handle the superclass data first, then the int id, then the
 * string number.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的订单提交返回bean
 * 
 */
public class SubmitOrderResultBean extends CodeContentBean implements Parcelable
{
    
    private int OrderId;
    private String OrderNum;
    
    public int getOrderId()
    {
        return OrderId;
    }
    
    public void setOrderId(int orderId)
    {
        OrderId = orderId;
    }
    
    public String getOrderNum()
    {
        return OrderNum;
    }
    
    public void setOrderNum(String orderNum)
    {
        OrderNum = orderNum;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Superclass fields must be written first because the Parcel constructor calls super(in)
        // before it reads OrderId and OrderNum. If the order changes here but not there, the
        // parcel is misread.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.OrderId);
        dest.writeString(this.OrderNum);
    }
    
    public static final Parcelable.Creator<SubmitOrderResultBean> CREATOR = new Parcelable.Creator<SubmitOrderResultBean>()
    {
        @Override
        public SubmitOrderResultBean createFromParcel(Parcel source)
        {
            return new SubmitOrderResultBean(source);
        }
        
        @Override
        public SubmitOrderResultBean[] newArray(int size)
        {
            return new SubmitOrderResultBean[size];
        }
    };
    
    public SubmitOrderResultBean()
    {
    }
    
    protected SubmitOrderResultBean(Parcel in)
    {
        super(in);
        this.OrderId = in.readInt();
        this.OrderNum = in.readString();
    }
}
