/*
 * Holds one page of a car listing result on top of the fields kept by CodeContentBean: a time
 * window, a flag for whether more results exist, a total count, an optional customer type, lists
 * of cars and stores, and a company name. The bean and its two nested item types move between
 * Android components through Parcel. writeToParcel writes the parent's data first and then each
 * field in a fixed order, and the Parcel constructor reads them back in that same order. The
 * nested CarListBean and StoreListBean lists are flattened and rebuilt through their own CREATOR
 * objects, so each nested class must also keep its write and read orders in step.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarListTotalBean extends CodeContentBean {

    private String FromDateTime;
    private boolean More;
    private String ToDateTime;
    private int TotalCount;
    /**
     * CustomerType is a boxed Integer so it can be null, which is why it travels through
     * writeValue and readValue rather than writeInt, which has no way to carry a missing value.
     */
    private Integer CustomerType;
    /**
     * CarList and StoreList may be null: writeTypedList records a null list with a marker, and
     * createTypedArrayList then returns null, so a null list comes back as null rather than as an
     * empty list.
     */
    private List<CarListBean> CarList;
    private List<StoreListBean> StoreList;
    private String CarCompanyName;

    public String getFromDateTime() {
        return FromDateTime;
    }

    public void setFromDateTime(String FromDateTime) {
        this.FromDateTime = FromDateTime;
    }

    public boolean isMore() {
        return More;
    }

    public void setMore(boolean More) {
        this.More = More;
    }

    public String getToDateTime() {
        return ToDateTime;
    }

    public void setToDateTime(String ToDateTime) {
        this.ToDateTime = ToDateTime;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public Integer getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(Integer CustomerType) {
        this.CustomerType = CustomerType;
    }

    public List<CarListBean> getCarList() {
        return CarList;
    }

    public void setCarList(List<CarListBean> CarList) {
        this.CarList = CarList;
    }

    public List<StoreListBean> getStoreList() {
        return StoreList;
    }

    public void setStoreList(List<StoreListBean> StoreList) {
        this.StoreList = StoreList;
    }

    public String getCarCompanyName() {
        return CarCompanyName;
    }

    public void setCarCompanyName(String CarCompanyName) {
        this.CarCompanyName = CarCompanyName;
    }

    /**
     * Static accessor for the CREATOR field declared further down. Android's Parcel looks that
     * field up by the name CREATOR, so this getter is an extra route to the field and does not
     * replace it.
     */
    public static Parcelable.Creator<CarListTotalBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Builds the bean in code; every field starts at its Java default (null, false or 0) until a
     * setter runs.
     */
    public CarListTotalBean() {
        super();
    }

    /**
     * One car entry in CarList. Its 29 fields are all primitives or Strings, so writeToParcel
     * writes them one at a time and the Parcel constructor reads them back in exactly the same
     * sequence, with floats staying float on both sides.
     */
    public static class CarListBean implements Parcelable {
        /**
         * createTypedArrayList calls this for each CarList element. createFromParcel hands the
         * Parcel straight to the protected constructor, and newArray returns an array of the given
         * size whose slots are all null.
         */
        public static final Creator<CarListBean> CREATOR = new Creator<CarListBean>() {
            @Override
            public CarListBean createFromParcel(Parcel source) {
                return new CarListBean(source);
            }

            @Override
            public CarListBean[] newArray(int size) {
                return new CarListBean[size];
            }
        };

        private String Brand;
        private int BrandId;
        private int CanRent;
        private int CarStatus;
        private String CarUUID;
        private String CompanyName;
        private int CreditRank;
        private String Distance;
        private String EngineOutput;
        private int HavePhoto;
        private int IsHot;
        /**
         * Lat, Lng and Distance are held as text, so any numeric use needs a parse first; this
         * class only stores and parcels them as Strings.
         */
        private String Lat;
        private String Level;
        private String License;
        private String LimitRunMsg;
        private String Lng;
        private int MaxKilometre;
        private String Model;
        private int ModelId;
        private int Overdue;
        /**
         * PreAmount, RentDeposit and RentPrice are floats and are parcelled with writeFloat and
         * readFloat, so no type conversion happens in transit.
         */
        private float PreAmount;
        private float RentDeposit;
        private float RentPrice;
        private int SeatCount;
        private int StoreID;
        private String StoreName;
        private String StoreUUID;
        private String Structure;
        /**
         * CarImg is declared last and is also written and read last, after Structure. Moving it in
         * only one of the two methods would shift every read that follows it.
         */
        private String CarImg;

        public String getCarImg() {
            return CarImg;
        }

        public void setCarImg(String carImg) {
            CarImg = carImg;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getCanRent() {
            return CanRent;
        }

        public void setCanRent(int CanRent) {
            this.CanRent = CanRent;
        }

        public int getCarStatus() {
            return CarStatus;
        }

        public void setCarStatus(int CarStatus) {
            this.CarStatus = CarStatus;
        }

        public String getCarUUID() {
            return CarUUID;
        }

        public void setCarUUID(String CarUUID) {
            this.CarUUID = CarUUID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getCreditRank() {
            return CreditRank;
        }

        public void setCreditRank(int CreditRank) {
            this.CreditRank = CreditRank;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getEngineOutput() {
            return EngineOutput;
        }

        public void setEngineOutput(String EngineOutput) {
            this.EngineOutput = EngineOutput;
        }

        public int getHavePhoto() {
            return HavePhoto;
        }

        public void setHavePhoto(int HavePhoto) {
            this.HavePhoto = HavePhoto;
        }

        public int getIsHot() {
            return IsHot;
        }

        public void setIsHot(int IsHot) {
            this.IsHot = IsHot;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String License) {
            this.License = License;
        }

        public String getLimitRunMsg() {
            return LimitRunMsg;
        }

        public void setLimitRunMsg(String LimitRunMsg) {
            this.LimitRunMsg = LimitRunMsg;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public int getMaxKilometre() {
            return MaxKilometre;
        }

        public void setMaxKilometre(int MaxKilometre) {
            this.MaxKilometre = MaxKilometre;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getModelId() {
            return ModelId;
        }

        public void setModelId(int ModelId) {
            this.ModelId = ModelId;
        }

        public int getOverdue() {
            return Overdue;
        }

        public void setOverdue(int Overdue) {
            this.Overdue = Overdue;
        }

        public float getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(float PreAmount) {
            this.PreAmount = PreAmount;
        }

        public float getRentDeposit() {
            return RentDeposit;
        }

        public void setRentDeposit(float RentDeposit) {
            this.RentDeposit = RentDeposit;
        }

        public float getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(float RentPrice) {
            this.RentPrice = RentPrice;
        }

        public int getSeatCount() {
            return SeatCount;
        }

        public void setSeatCount(int SeatCount) {
            this.SeatCount = SeatCount;
        }

        public int getStoreID() {
            return StoreID;
        }

        public void setStoreID(int StoreID) {
            this.StoreID = StoreID;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getStoreUUID() {
            return StoreUUID;
        }

        public void setStoreUUID(String StoreUUID) {
            this.StoreUUID = StoreUUID;
        }

        public String getStructure() {
            return Structure;
        }

        public void setStructure(String Structure) {
            this.Structure = Structure;
        }

        /**
         * Builds an entry in code. Because the Parcel constructor is protected, code outside this
         * package and its subclasses reaches that constructor only through CREATOR.
         */
        public CarListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Brand);
            dest.writeInt(this.BrandId);
            dest.writeInt(this.CanRent);
            dest.writeInt(this.CarStatus);
            dest.writeString(this.CarUUID);
            dest.writeString(this.CompanyName);
            dest.writeInt(this.CreditRank);
            dest.writeString(this.Distance);
            dest.writeString(this.EngineOutput);
            dest.writeInt(this.HavePhoto);
            dest.writeInt(this.IsHot);
            dest.writeString(this.Lat);
            dest.writeString(this.Level);
            dest.writeString(this.License);
            dest.writeString(this.LimitRunMsg);
            dest.writeString(this.Lng);
            dest.writeInt(this.MaxKilometre);
            dest.writeString(this.Model);
            dest.writeInt(this.ModelId);
            dest.writeInt(this.Overdue);
            // The three floats are written together between Overdue and SeatCount, matching the
            // three readFloat calls at the same position in the constructor.
            dest.writeFloat(this.PreAmount);
            dest.writeFloat(this.RentDeposit);
            dest.writeFloat(this.RentPrice);
            dest.writeInt(this.SeatCount);
            dest.writeInt(this.StoreID);
            dest.writeString(this.StoreName);
            dest.writeString(this.StoreUUID);
            dest.writeString(this.Structure);
            dest.writeString(this.CarImg);
        }

        /**
         * Parcel carries no field names, so position alone decides which value lands in which
         * field; these reads must mirror writeToParcel line for line.
         */
        protected CarListBean(Parcel in) {
            this.Brand = in.readString();
            this.BrandId = in.readInt();
            this.CanRent = in.readInt();
            this.CarStatus = in.readInt();
            this.CarUUID = in.readString();
            this.CompanyName = in.readString();
            this.CreditRank = in.readInt();
            this.Distance = in.readString();
            this.EngineOutput = in.readString();
            this.HavePhoto = in.readInt();
            this.IsHot = in.readInt();
            this.Lat = in.readString();
            this.Level = in.readString();
            this.License = in.readString();
            this.LimitRunMsg = in.readString();
            this.Lng = in.readString();
            this.MaxKilometre = in.readInt();
            this.Model = in.readString();
            this.ModelId = in.readInt();
            this.Overdue = in.readInt();
            this.PreAmount = in.readFloat();
            this.RentDeposit = in.readFloat();
            this.RentPrice = in.readFloat();
            this.SeatCount = in.readInt();
            this.StoreID = in.readInt();
            this.StoreName = in.readString();
            this.StoreUUID = in.readString();
            this.Structure = in.readString();
            this.CarImg = in.readString();
        }
    }

    /**
     * One store entry in StoreList, holding coordinates as Strings and an int id, parcelled in the
     * order Lat, Lng, StoreId.
     */
    public static class StoreListBean implements Parcelable {
        /**
         * Used by createTypedArrayList when StoreList is rebuilt; each element comes from the
         * protected Parcel constructor.
         */
        public static final Creator<StoreListBean> CREATOR = new Creator<StoreListBean>() {
            @Override
            public StoreListBean createFromParcel(Parcel source) {
                return new StoreListBean(source);
            }

            @Override
            public StoreListBean[] newArray(int size) {
                return new StoreListBean[size];
            }
        };

        private String Lat;
        private String Lng;
        private int StoreId;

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

        public int getStoreId() {
            return StoreId;
        }

        public void setStoreId(int StoreId) {
            this.StoreId = StoreId;
        }

        public StoreListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order Lat, Lng, StoreId must match the three reads in the constructor below.
            dest.writeString(this.Lat);
            dest.writeString(this.Lng);
            dest.writeInt(this.StoreId);
        }

        protected StoreListBean(Parcel in) {
            this.Lat = in.readString();
            this.Lng = in.readString();
            this.StoreId = in.readInt();
        }
    }

    /**
     * Parcel finds this public static field by name when unparcelling a CarListTotalBean.
     * createFromParcel calls the protected constructor, which in turn runs the parent's Parcel
     * constructor first.
     */
    public static final Creator<CarListTotalBean> CREATOR = new Creator<CarListTotalBean>() {
        @Override
        public CarListTotalBean createFromParcel(Parcel source) {
            return new CarListTotalBean(source);
        }

        @Override
        public CarListTotalBean[] newArray(int size) {
            return new CarListTotalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither this bean nor its nested lists carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first because the Parcel constructor calls super(in) first. If
        // the parent were written last here, the constructor would read parent bytes into
        // FromDateTime.
        super.writeToParcel(dest, flags);
        dest.writeString(this.FromDateTime);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.More ? (byte) 1 : (byte) 0);
        dest.writeString(this.ToDateTime);
        dest.writeInt(this.TotalCount);
        // writeValue tags the value with its type, so a null CustomerType is written as a null
        // marker and comes back as null.
        dest.writeValue(this.CustomerType);
        // Each list is written as its size followed by each element's writeToParcel output.
        // CarList comes before StoreList and must be read in that order.
        dest.writeTypedList(this.CarList);
        dest.writeTypedList(this.StoreList);
        dest.writeString(this.CarCompanyName);
    }

    protected CarListTotalBean(Parcel in) {
        // This must run before the reads below so that the parent's fields are consumed before
        // this class reads its own.
        super(in);
        this.FromDateTime = in.readString();
        // Any non-zero byte becomes true, matching the 1 or 0 written for More.
        this.More = in.readByte() != 0;
        this.ToDateTime = in.readString();
        this.TotalCount = in.readInt();
        // readValue uses the given class loader to rebuild the value, and a null written by
        // writeValue comes back as null before the cast.
        this.CustomerType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each list as an ArrayList through the nested CREATOR; a null list written
        // earlier comes back as null here.
        this.CarList = in.createTypedArrayList(CarListBean.CREATOR);
        this.StoreList = in.createTypedArrayList(StoreListBean.CREATOR);
        this.CarCompanyName = in.readString();
    }
}
