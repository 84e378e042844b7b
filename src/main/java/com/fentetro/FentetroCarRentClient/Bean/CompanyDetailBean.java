/*
 * Holds the details of one company location on top of the fields kept by CodeContentBean. These
 * include identifiers, a name and type, a contact name and phone, and province, city and district,
 * each as a code and a name. It also holds a street address, coordinates, and opening and closing
 * times, all as Strings. Instances move between Android components through Parcel: writeToParcel
 * writes the parent's data and then the 19 strings in a fixed order, and the protected Parcel
 * constructor reads them back in that order after super(in).
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, so null values pass through writeString and readString and come back as
 * null.
 */
public class CompanyDetailBean extends CodeContentBean implements Parcelable {

    private String Id;
    private String UUID;
    private String CompanyUUID;
    private String CompanyName;
    private String Type;
    private String Name;
    private String LinkMan;
    private String Phone;
    /**
     * Each place level is stored as a pair, a DM string and a name string, and both are kept and
     * parcelled unchanged.
     */
    private String ProvinceDM;
    private String Province;
    private String CityDM;
    private String City;
    private String DistrictDM;
    private String District;
    private String Address;
    /**
     * Coordinates and opening and closing times are text, so callers must parse Lat, Lng, OpenTime
     * and CloseTime before using them as numbers or times.
     */
    private String Lat;
    private String Lng;
    private String OpenTime;
    private String CloseTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCompanyUUID() {
        return CompanyUUID;
    }

    public void setCompanyUUID(String CompanyUUID) {
        this.CompanyUUID = CompanyUUID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String LinkMan) {
        this.LinkMan = LinkMan;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getProvinceDM() {
        return ProvinceDM;
    }

    public void setProvinceDM(String ProvinceDM) {
        this.ProvinceDM = ProvinceDM;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCityDM() {
        return CityDM;
    }

    public void setCityDM(String CityDM) {
        this.CityDM = CityDM;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrictDM() {
        return DistrictDM;
    }

    public void setDistrictDM(String DistrictDM) {
        this.DistrictDM = DistrictDM;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String Lng) {
        this.Lng = Lng;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String OpenTime) {
        this.OpenTime = OpenTime;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String CloseTime) {
        this.CloseTime = CloseTime;
    }

    /**
     * Android finds CREATOR by name. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CompanyDetailBean> CREATOR = new Creator<CompanyDetailBean>() {
        @Override
        public CompanyDetailBean createFromParcel(Parcel source) {
            return new CompanyDetailBean(source);
        }

        @Override
        public CompanyDetailBean[] newArray(int size) {
            return new CompanyDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, and the constructor's super(in) consumes them
        // first, which keeps both sides aligned.
        super.writeToParcel(dest, flags);
        // The 19 writes below are this class's whole format. Adding a field means adding a write
        // here and a read at the same position in the constructor; otherwise every later string
        // shifts into the wrong field.
        dest.writeString(this.Id);
        dest.writeString(this.UUID);
        dest.writeString(this.CompanyUUID);
        dest.writeString(this.CompanyName);
        dest.writeString(this.Type);
        dest.writeString(this.Name);
        dest.writeString(this.LinkMan);
        dest.writeString(this.Phone);
        dest.writeString(this.ProvinceDM);
        dest.writeString(this.Province);
        dest.writeString(this.CityDM);
        dest.writeString(this.City);
        dest.writeString(this.DistrictDM);
        dest.writeString(this.District);
        dest.writeString(this.Address);
        dest.writeString(this.Lat);
        dest.writeString(this.Lng);
        dest.writeString(this.OpenTime);
        dest.writeString(this.CloseTime);
    }

    public CompanyDetailBean() {
        // Every field starts as null until a setter runs.
        super();
    }

    protected CompanyDetailBean(Parcel in) {
        // This must run before the reads below so that the parent's bytes are consumed first.
        super(in);
        this.Id = in.readString();
        this.UUID = in.readString();
        this.CompanyUUID = in.readString();
        this.CompanyName = in.readString();
        this.Type = in.readString();
        this.Name = in.readString();
        this.LinkMan = in.readString();
        this.Phone = in.readString();
        this.ProvinceDM = in.readString();
        this.Province = in.readString();
        this.CityDM = in.readString();
        this.City = in.readString();
        this.DistrictDM = in.readString();
        this.District = in.readString();
        this.Address = in.readString();
        this.Lat = in.readString();
        this.Lng = in.readString();
        this.OpenTime = in.readString();
        this.CloseTime = in.readString();
    }
}
