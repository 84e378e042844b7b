/*
 * Holds payment data on top of CodeContentBean: a balance, two ticket counts, a payment-way code,
 * an order number and name, a sum and a service fee. It crosses Android components through Parcel.
 * writeToParcel writes the parent's data first and then its eight fields, and the Parcel
 * constructor reads them back in the same order.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPayBean extends CodeContentBean{

	private float LaioBalance;
	private int LaioTickectEnabled;
	private int LaioTickectDisabled;
	
	/**
	 * PayWay is an int code that this class stores and parcels without interpreting.
	 */
	private int PayWay;       		 
	private String OrderNum; 	    
	private String OrderName;       
	private float PaySum;        
	private float SvrFee;

	public float getLaioBalance() {
		return LaioBalance;
	}

	public void setLaioBalance(float laioBalance) {
		LaioBalance = laioBalance;
	}

	public int getLaioTickectEnabled() {
		return LaioTickectEnabled;
	}

	public void setLaioTickectEnabled(int laioTickectEnabled) {
		LaioTickectEnabled = laioTickectEnabled;
	}

	public int getLaioTickectDisabled() {
		return LaioTickectDisabled;
	}

	public void setLaioTickectDisabled(int laioTickectDisabled) {
		LaioTickectDisabled = laioTickectDisabled;
	}

	public int getPayWay() {
		return PayWay;
	}

	public void setPayWay(int payWay) {
		PayWay = payWay;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	public float getPaySum() {
		return PaySum;
	}

	public void setPaySum(float paySum) {
		PaySum = paySum;
	}

	public float getSvrFee() {
		return SvrFee;
	}

	public void setSvrFee(float svrFee) {
		SvrFee = svrFee;
	}

	/**
	 * Android finds this field by name when unparcelling; createFromParcel delegates to the
	 * protected constructor.
	 */
	public static final Parcelable.Creator<MyPayBean> CREATOR = new Creator<MyPayBean>() {
		@Override
		public MyPayBean createFromParcel(Parcel source) {
			return new MyPayBean(source);
		}

		@Override
		public MyPayBean[] newArray(int size) {
			return new MyPayBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's data comes first, then the sequence float, int, int, int, string, string,
		// float, float, which the constructor must repeat exactly. Because PaySum and SvrFee are
		// both floats, swapping them on only one side would exchange their values without any
		// error.
		super.writeToParcel(dest, flags);
		dest.writeFloat(this.LaioBalance);
		dest.writeInt(this.LaioTickectEnabled);
		dest.writeInt(this.LaioTickectDisabled);
		dest.writeInt(this.PayWay);
		dest.writeString(this.OrderNum);
		dest.writeString(this.OrderName);
		dest.writeFloat(this.PaySum);
		dest.writeFloat(this.SvrFee);
	}

	public MyPayBean() {
		super();
	}

	protected MyPayBean(Parcel in) {
		// This consumes the parent's data before the reads below, matching the super.writeToParcel
		// call that comes first when writing.
		super(in);
		this.LaioBalance = in.readFloat();
		this.LaioTickectEnabled = in.readInt();
		this.LaioTickectDisabled = in.readInt();
		this.PayWay = in.readInt();
		this.OrderNum = in.readString();
		this.OrderName = in.readString();
		this.PaySum = in.readFloat();
		this.SvrFee = in.readFloat();
	}
}
