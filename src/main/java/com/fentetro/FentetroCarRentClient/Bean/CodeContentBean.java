/*
 * Base of the reply models, carrying Code and Content. As a Parcelable it writes Code and then
 * Content, and subclasses add their own fields after these two.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应答公共部分: Code(0 失败, 1 成功) 和 Content(提示信息).
 * 字段是 public 的, 调用处直接读 .Code / .Content.
 */
public class CodeContentBean implements Parcelable {

    public int Code;
    public String Content;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public CodeContentBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: int Code first, then Content.
     */
    protected CodeContentBean(Parcel in) {
        this.Code = in.readInt();
        this.Content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Code);
        dest.writeString(this.Content);
    }

    /**
     * Creates only the base type. A subclass that adds fields has to override writeToParcel and
     * provide its own CREATOR, as MyInfoBean does, or its extra fields are not carried.
     */
    public static final Parcelable.Creator<CodeContentBean> CREATOR = new Parcelable.Creator<CodeContentBean>() {
        @Override
        public CodeContentBean createFromParcel(Parcel source) {
            return new CodeContentBean(source);
        }

        @Override
        public CodeContentBean[] newArray(int size) {
            return new CodeContentBean[size];
        }
    };
}
