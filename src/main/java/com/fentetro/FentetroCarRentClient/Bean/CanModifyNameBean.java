/*
 * Holds a user's certification, email and real-name status codes with their display names, the
 * name, ID card number, licence type, email and an AppExperiment flag, on top of the fields of
 * CodeContentBean. It travels between Android components as a Parcel. writeToParcel writes the
 * parent's data first and then each field in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR links the two so Android can rebuild instances.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CanModifyNameBean extends CodeContentBean {
    /**
     * //"StatusRenZheng":认证师班的审核状态,0未审核，1审核中，2通过，3未通过
     * ; //"StatusRenZhengName":认证名称 ;//"StatusEmail":邮箱校验状态,0未校验,1已校验
     * ; //"StatusEmailName":邮箱状态名称 ;//"AuthStatus":实名认证状态,0未实名认证，1已实名认证
     * ; //"AuthStatusName":实名认证状态名称 ;//"Name":姓名 ;//"IDCardNum":身份证号码
     * ;//"CarType":驾驶证类型（A2，B2） ;//"Email":邮箱 ;//"AppExperiment":"灰度发布的标记（0不是，1是）"
     */


    private int StatusRenZheng;
    private int StatusEmail;
    private int AuthStatus;
    private String StatusRenZhengName;
    private String StatusEmailName;
    private String AuthStatusName;
    private String Name;
    private String IDCardNum;
    private String CarType;
    private String Email;

    private int AppExperiment;

    public int getStatusRenZheng() {
        return StatusRenZheng;
    }

    public void setStatusRenZheng(int StatusRenZheng) {
        this.StatusRenZheng = StatusRenZheng;
    }

    public int getStatusEmail() {
        return StatusEmail;
    }

    public void setStatusEmail(int StatusEmail) {
        this.StatusEmail = StatusEmail;
    }

    public int getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(int AuthStatus) {
        this.AuthStatus = AuthStatus;
    }

    public String getStatusRenZhengName() {
        return StatusRenZhengName;
    }

    public void setStatusRenZhengName(String StatusRenZhengName) {
        this.StatusRenZhengName = StatusRenZhengName;
    }

    public String getStatusEmailName() {
        return StatusEmailName;
    }

    public void setStatusEmailName(String StatusEmailName) {
        this.StatusEmailName = StatusEmailName;
    }

    public String getAuthStatusName() {
        return AuthStatusName;
    }

    public void setAuthStatusName(String AuthStatusName) {
        this.AuthStatusName = AuthStatusName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public int getAppExperiment() {
        return AppExperiment;
    }

    public void setAppExperiment(int AppExperiment) {
        this.AppExperiment = AppExperiment;
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel hands off to the
     * protected Parcel constructor, and newArray only allocates an array of the requested size
     * whose slots are null.
     */
    public static final Parcelable.Creator<CanModifyNameBean> CREATOR = new Parcelable.Creator<CanModifyNameBean>() {
        @Override
        public CanModifyNameBean createFromParcel(Parcel source) {
            return new CanModifyNameBean(source);
        }

        @Override
        public CanModifyNameBean[] newArray(int size) {
            return new CanModifyNameBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor calls super(in) before
        // it reads its own fields; writing it later would shift every read that follows.
        super.writeToParcel(dest, flags);
        // The order is three ints, then seven strings, then one int. This sequence is the format
        // itself, and the reads below must match it exactly, or values can land in the wrong
        // fields.
        dest.writeInt(this.StatusRenZheng);
        dest.writeInt(this.StatusEmail);
        dest.writeInt(this.AuthStatus);
        // writeString accepts null, so string fields that were never set come back as null after
        // the round trip.
        dest.writeString(this.StatusRenZhengName);
        dest.writeString(this.StatusEmailName);
        dest.writeString(this.AuthStatusName);
        dest.writeString(this.Name);
        dest.writeString(this.IDCardNum);
        dest.writeString(this.CarType);
        dest.writeString(this.Email);
        dest.writeInt(this.AppExperiment);
    }

    /**
     * Leaves the int fields at 0 and the string fields null until the setters run.
     */
    public CanModifyNameBean() {
    }

    /**
     * Reads in exactly the order they were written; for example, after the parent's data the first
     * readInt returns StatusRenZheng and the third returns AuthStatus.
     */
    protected CanModifyNameBean(Parcel in) {
        super(in);
        this.StatusRenZheng = in.readInt();
        this.StatusEmail = in.readInt();
        this.AuthStatus = in.readInt();
        this.StatusRenZhengName = in.readString();
        this.StatusEmailName = in.readString();
        this.AuthStatusName = in.readString();
        this.Name = in.readString();
        this.IDCardNum = in.readString();
        this.CarType = in.readString();
        this.Email = in.readString();
        this.AppExperiment = in.readInt();
    }
}
