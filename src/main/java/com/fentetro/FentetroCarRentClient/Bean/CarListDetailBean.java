/*
 * Describes one rental car on top of the fields of CodeContentBean. It covers rent mode, status,
 * catalogue ids and their names, owning company, store and city, licence plate, position, prices,
 * deposit, mileage limit, the traffic restriction text, image paths and a customer type. Every
 * field is a plain get and set pair with no checks. To pass it between Android components it is
 * parcelled. writeToParcel writes the parent's data and then all fields in one fixed order, the
 * Parcel constructor reads them back in that order, and CREATOR connects the two.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarListDetailBean extends CodeContentBean {
    private int RentCarMode;//分时租：1，日租：2
    private String UUID;
    private int CarStatus;//车辆状态
    private int BrandId;//品牌Id
    private int LevelId;//级别Id
    private int SeriesId;//车系Id
    private int ModelId;//车型Id
    private int StructureId;//车身结构Id
    /**
     * Starts at 0, so an object built with the no-arg constructor reports zero seats until set;
     * unparcelling replaces the value with whatever was written.
     */
    private int SeatCount = 0;//座位数
    private int DanweiId;//单位Id
    private int StoreId;//门店Id
    private int RegYears;//注册年度
    private int HavePhoto;//是否有图片（0没有图片，1有图片）
    private String Brand;//品牌
    private String Level;//级别
    private String Series;//车系
    private String Model;//车型
    private String Structure;//车身结构
    private String EngineOutput;//发动机排量
    /**
     * Starts as an empty string rather than null for no-arg construction, but unparcelling
     * overwrites it and it can come back null if null was written.
     */
    private String GearBox = "";//变速箱
    private String RegDate;//注册日期
    private String CompanyUUID;//所属公司
    private String StoreUUID;//所属门店
    private String StoreName;//门店的名称
    private String CityDM;//城市代码
    private String City;// 所在城市
    private String License;//车牌号
    /**
     * Coordinates are float, which keeps about seven significant digits; for example, near 116
     * degrees the step between adjacent float values is about 0.0000076, so only about five
     * decimal places survive.
     */
    private float Lat;//纬度
    private float Lng;//经度
    /**
     * The money values below are float as well; a value such as 0.1 has no exact float form, so
     * rounding is needed before comparing or showing them.
     */
    private float PreAmount;//优惠价
    private float RentPrice;//租金
    private float RentDeposit;//租车押金
    private float MaxKilometre;//最大公里
    private String LimitRunMsg;//限行信息
    private String CarImg;//车辆主图片
    /**
     * CarImg0 to CarImg2 are parcelled right after CarImg, in index order.
     */
    private String CarImg0;
    private String CarImg1;
    private String CarImg2;
    /**
     * Boxed, so a missing value can be null; this is why it is parcelled with writeValue and
     * readValue instead of writeInt.
     */
    private Integer CustomerType;





    /**
     * All numbers start at 0, all strings start null except GearBox, which is empty, and
     * CustomerType starts null.
     */
    public CarListDetailBean() {
    }


    public int getRentCarMode() {
        return RentCarMode;
    }

    public void setRentCarMode(int rentCarMode) {
        RentCarMode = rentCarMode;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getCarStatus() {
        return CarStatus;
    }

    public void setCarStatus(int carStatus) {
        CarStatus = carStatus;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public int getLevelId() {
        return LevelId;
    }

    public void setLevelId(int levelId) {
        LevelId = levelId;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public int getModelId() {
        return ModelId;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public int getStructureId() {
        return StructureId;
    }

    public void setStructureId(int structureId) {
        StructureId = structureId;
    }

    public int getSeatCount() {
        return SeatCount;
    }

    public void setSeatCount(int seatCount) {
        SeatCount = seatCount;
    }

    public int getDanweiId() {
        return DanweiId;
    }

    public void setDanweiId(int danweiId) {
        DanweiId = danweiId;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public int getRegYears() {
        return RegYears;
    }

    public void setRegYears(int regYears) {
        RegYears = regYears;
    }

    public int getHavePhoto() {
        return HavePhoto;
    }

    public void setHavePhoto(int havePhoto) {
        HavePhoto = havePhoto;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getSeries() {
        return Series;
    }

    public void setSeries(String series) {
        Series = series;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getStructure() {
        return Structure;
    }

    public void setStructure(String structure) {
        Structure = structure;
    }

    public String getEngineOutput() {
        return EngineOutput;
    }

    public void setEngineOutput(String engineOutput) {
        EngineOutput = engineOutput;
    }

    public String getGearBox() {
        return GearBox;
    }

    public void setGearBox(String gearBox) {
        GearBox = gearBox;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getCompanyUUID() {
        return CompanyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        CompanyUUID = companyUUID;
    }

    public String getStoreUUID() {
        return StoreUUID;
    }

    public void setStoreUUID(String storeUUID) {
        StoreUUID = storeUUID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getCityDM() {
        return CityDM;
    }

    public void setCityDM(String cityDM) {
        CityDM = cityDM;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
    }

    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        Lat = lat;
    }

    public float getLng() {
        return Lng;
    }

    public void setLng(float lng) {
        Lng = lng;
    }

    public float getPreAmount() {
        return PreAmount;
    }

    public void setPreAmount(float preAmount) {
        PreAmount = preAmount;
    }

    public float getRentPrice() {
        return RentPrice;
    }

    public void setRentPrice(float rentPrice) {
        RentPrice = rentPrice;
    }

    public float getRentDeposit() {
        return RentDeposit;
    }

    public void setRentDeposit(float rentDeposit) {
        RentDeposit = rentDeposit;
    }

    public float getMaxKilometre() {
        return MaxKilometre;
    }

    public void setMaxKilometre(float maxKilometre) {
        MaxKilometre = maxKilometre;
    }

    public String getLimitRunMsg() {
        return LimitRunMsg;
    }

    public void setLimitRunMsg(String limitRunMsg) {
        LimitRunMsg = limitRunMsg;
    }

    public String getCarImg() {
        return CarImg;
    }

    public void setCarImg(String carImg) {
        CarImg = carImg;
    }

    public String getCarImg0() {
        return CarImg0;
    }

    public void setCarImg0(String carImg0) {
        CarImg0 = carImg0;
    }

    public String getCarImg1() {
        return CarImg1;
    }

    public void setCarImg1(String carImg1) {
        CarImg1 = carImg1;
    }

    public String getCarImg2() {
        return CarImg2;
    }

    public void setCarImg2(String carImg2) {
        CarImg2 = carImg2;
    }

    /**
     * May return null, so unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(Integer customerType) {
        CustomerType = customerType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first to match super(in), which is the first step of the Parcel
        // constructor; in any other position every later read would be shifted.
        super.writeToParcel(dest, flags);
        // The order is 1 int, 1 string, 11 ints, 14 strings, 6 floats, 5 strings and then one
        // boxed value, and the constructor must read the same sequence. Adding a field means
        // adding one write here and one read at the same position there.
        dest.writeInt(this.RentCarMode);
        dest.writeString(this.UUID);
        dest.writeInt(this.CarStatus);
        dest.writeInt(this.BrandId);
        dest.writeInt(this.LevelId);
        dest.writeInt(this.SeriesId);
        dest.writeInt(this.ModelId);
        dest.writeInt(this.StructureId);
        dest.writeInt(this.SeatCount);
        dest.writeInt(this.DanweiId);
        dest.writeInt(this.StoreId);
        dest.writeInt(this.RegYears);
        dest.writeInt(this.HavePhoto);
        dest.writeString(this.Brand);
        dest.writeString(this.Level);
        dest.writeString(this.Series);
        dest.writeString(this.Model);
        dest.writeString(this.Structure);
        dest.writeString(this.EngineOutput);
        dest.writeString(this.GearBox);
        dest.writeString(this.RegDate);
        dest.writeString(this.CompanyUUID);
        dest.writeString(this.StoreUUID);
        dest.writeString(this.StoreName);
        dest.writeString(this.CityDM);
        dest.writeString(this.City);
        dest.writeString(this.License);
        // Coordinates and amounts travel as float, so they come back with exactly the float value
        // stored, losing no further precision.
        dest.writeFloat(this.Lat);
        dest.writeFloat(this.Lng);
        dest.writeFloat(this.PreAmount);
        dest.writeFloat(this.RentPrice);
        dest.writeFloat(this.RentDeposit);
        dest.writeFloat(this.MaxKilometre);
        dest.writeString(this.LimitRunMsg);
        dest.writeString(this.CarImg);
        dest.writeString(this.CarImg0);
        dest.writeString(this.CarImg1);
        dest.writeString(this.CarImg2);
        // writeValue tags the value with its type and accepts null; writeInt would throw
        // NullPointerException when unboxing a null CustomerType.
        dest.writeValue(this.CustomerType);
    }

    /**
     * Reads fields in the write order. For example, after the parent's data, read 1 is
     * RentCarMode, read 2 is UUID, and reads 3 to 13 are the eleven ints from CarStatus to
     * HavePhoto.
     */
    protected CarListDetailBean(Parcel in) {
        super(in);
        this.RentCarMode = in.readInt();
        this.UUID = in.readString();
        this.CarStatus = in.readInt();
        this.BrandId = in.readInt();
        this.LevelId = in.readInt();
        this.SeriesId = in.readInt();
        this.ModelId = in.readInt();
        this.StructureId = in.readInt();
        this.SeatCount = in.readInt();
        this.DanweiId = in.readInt();
        this.StoreId = in.readInt();
        this.RegYears = in.readInt();
        this.HavePhoto = in.readInt();
        this.Brand = in.readString();
        this.Level = in.readString();
        this.Series = in.readString();
        this.Model = in.readString();
        this.Structure = in.readString();
        this.EngineOutput = in.readString();
        // Replaces the empty-string default with whatever was written, which may be null.
        this.GearBox = in.readString();
        this.RegDate = in.readString();
        this.CompanyUUID = in.readString();
        this.StoreUUID = in.readString();
        this.StoreName = in.readString();
        this.CityDM = in.readString();
        this.City = in.readString();
        this.License = in.readString();
        // Six floats in the order they were written: Lat, Lng, PreAmount, RentPrice, RentDeposit,
        // MaxKilometre.
        this.Lat = in.readFloat();
        this.Lng = in.readFloat();
        this.PreAmount = in.readFloat();
        this.RentPrice = in.readFloat();
        this.RentDeposit = in.readFloat();
        this.MaxKilometre = in.readFloat();
        this.LimitRunMsg = in.readString();
        this.CarImg = in.readString();
        this.CarImg0 = in.readString();
        this.CarImg1 = in.readString();
        this.CarImg2 = in.readString();
        // readValue returns Object, hence the cast; the Integer class loader is enough because the
        // value is either a boxed int or null.
        this.CustomerType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild the bean from a Parcel; createFromParcel hands
     * off to the protected constructor.
     */
    public static final Parcelable.Creator<CarListDetailBean> CREATOR = new Parcelable.Creator<CarListDetailBean>() {
        @Override
        public CarListDetailBean createFromParcel(Parcel source) {
            return new CarListDetailBean(source);
        }

        @Override
        public CarListDetailBean[] newArray(int size) {
            // Only allocates the array, and its slots stay null.
            return new CarListDetailBean[size];
        }
    };

}
