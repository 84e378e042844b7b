/*
 * Holds a total count plus a list of order records and moves them between Android components as a
 * Parcelable. The outer bean writes whatever its parent class parcels, then TotalCount, then the
 * list. Each nested record flattens its own fields one after another. Writing runs through
 * writeToParcel, and reading runs through the Parcel constructors that each CREATOR calls. Both
 * sides must visit the same types in the same sequence, or every later value is read from the
 * wrong place.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderList1ItemBean extends CodeContentBean implements Parcelable {
    /**
     * Stored and parcelled on its own and never taken from OrderList's size, so the two values can
     * differ.
     */
    private int TotalCount;
    /**
     * Null until set on a bean built with the no-arg constructor; after unparcelling it is always
     * a new ArrayList filled by readList.
     */
    private List<OrderListBean> OrderList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        // The parameter has the same name as the field, so the this. prefix is what reaches the
        // field; without it the parameter would be assigned to itself and the field would stay
        // unchanged.
        this.TotalCount = TotalCount;
    }

    public List<OrderListBean> getOrderList() {
        // Returns the stored list itself, so changes a caller makes are seen by this bean and by
        // any later writeToParcel.
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

    /**
     * One order record. Its parcel layout is nine integer values (CustomerType among them, written
     * as a tagged value), then nineteen strings from OrderNum to StoreAddress, then Price and
     * DealSum as floats, then CarImg last.
     */
    public static class OrderListBean implements Parcelable {
        private int Id;
        private int Status;
        /**
         * Boxed rather than int so the value can stay null; that is why it is parcelled with
         * writeValue and readValue instead of writeInt.
         */
        private Integer CustomerType;
        private int RStatus;
        private int RRentType;
        private int Amount;
        private int BrandId;
        private int StatusAppraise;
        private int HavePhoto;
        private String OrderNum;
        private String OrderName;
        private String SellerUUID;
        private String SvrUUID;
        private String RCarUUID;
        private String RCustomerUUID;
        private String OrderStartTime;
        private String OrderEndTime;
        private String OrderTime;
        private String ProPicUrl;
        private String RCarLicense;
        private String Brand;
        private String Level;
        private String ModelId;
        private String Model;
        private String EngineOutput;
        private String SeatCount;
        private String Structure;
        private String StoreAddress;
        /**
         * Held as float, so only single precision is kept; the parcel round trip preserves the
         * exact float bits.
         */
        private float Price;
        private float DealSum;
        private String CarImg;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        /**
         * Can return null; assigning the result to an int auto-unboxes it and throws
         * NullPointerException in that case.
         */
        public Integer getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(Integer CustomerType) {
            this.CustomerType = CustomerType;
        }

        public int getRStatus() {
            return RStatus;
        }

        public void setRStatus(int RStatus) {
            this.RStatus = RStatus;
        }

        public int getRRentType() {
            return RRentType;
        }

        public void setRRentType(int RRentType) {
            this.RRentType = RRentType;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public int getStatusAppraise() {
            return StatusAppraise;
        }

        public void setStatusAppraise(int StatusAppraise) {
            this.StatusAppraise = StatusAppraise;
        }

        public int getHavePhoto() {
            return HavePhoto;
        }

        public void setHavePhoto(int HavePhoto) {
            this.HavePhoto = HavePhoto;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getOrderName() {
            return OrderName;
        }

        public void setOrderName(String OrderName) {
            this.OrderName = OrderName;
        }

        public String getSellerUUID() {
            return SellerUUID;
        }

        public void setSellerUUID(String SellerUUID) {
            this.SellerUUID = SellerUUID;
        }

        public String getSvrUUID() {
            return SvrUUID;
        }

        public void setSvrUUID(String SvrUUID) {
            this.SvrUUID = SvrUUID;
        }

        public String getRCarUUID() {
            return RCarUUID;
        }

        public void setRCarUUID(String RCarUUID) {
            this.RCarUUID = RCarUUID;
        }

        public String getRCustomerUUID() {
            return RCustomerUUID;
        }

        public void setRCustomerUUID(String RCustomerUUID) {
            this.RCustomerUUID = RCustomerUUID;
        }

        public String getOrderStartTime() {
            return OrderStartTime;
        }

        public void setOrderStartTime(String OrderStartTime) {
            this.OrderStartTime = OrderStartTime;
        }

        public String getOrderEndTime() {
            return OrderEndTime;
        }

        public void setOrderEndTime(String OrderEndTime) {
            this.OrderEndTime = OrderEndTime;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getProPicUrl() {
            return ProPicUrl;
        }

        public void setProPicUrl(String ProPicUrl) {
            this.ProPicUrl = ProPicUrl;
        }

        public String getRCarLicense() {
            return RCarLicense;
        }

        public void setRCarLicense(String RCarLicense) {
            this.RCarLicense = RCarLicense;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public String getModelId() {
            return ModelId;
        }

        public void setModelId(String ModelId) {
            this.ModelId = ModelId;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getEngineOutput() {
            return EngineOutput;
        }

        public void setEngineOutput(String EngineOutput) {
            this.EngineOutput = EngineOutput;
        }

        public String getSeatCount() {
            return SeatCount;
        }

        public void setSeatCount(String SeatCount) {
            this.SeatCount = SeatCount;
        }

        public String getStructure() {
            return Structure;
        }

        public void setStructure(String Structure) {
            this.Structure = Structure;
        }

        public String getStoreAddress() {
            return StoreAddress;
        }

        public void setStoreAddress(String StoreAddress) {
            this.StoreAddress = StoreAddress;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public float getDealSum() {
            return DealSum;
        }

        public void setDealSum(float DealSum) {
            this.DealSum = DealSum;
        }

        public String getCarImg() {
            return CarImg;
        }

        public void setCarImg(String CarImg) {
            this.CarImg = CarImg;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the record holds only ints, a boxed Integer, strings and floats,
            // with no file descriptors to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the format: OrderListBean(Parcel) must read the same types
            // in the same sequence. For example, adding a string after OrderNum without the
            // matching read makes OrderName receive the new value and shifts every field after it.
            dest.writeInt(this.Id);
            dest.writeInt(this.Status);
            // writeValue writes a type tag before the value, so null survives as null and an
            // Integer such as 3 comes back as 3. writeInt would unbox a null and throw.
            dest.writeValue(this.CustomerType);
            dest.writeInt(this.RStatus);
            dest.writeInt(this.RRentType);
            dest.writeInt(this.Amount);
            dest.writeInt(this.BrandId);
            dest.writeInt(this.StatusAppraise);
            dest.writeInt(this.HavePhoto);
            dest.writeString(this.OrderNum);
            dest.writeString(this.OrderName);
            dest.writeString(this.SellerUUID);
            dest.writeString(this.SvrUUID);
            dest.writeString(this.RCarUUID);
            dest.writeString(this.RCustomerUUID);
            dest.writeString(this.OrderStartTime);
            dest.writeString(this.OrderEndTime);
            dest.writeString(this.OrderTime);
            dest.writeString(this.ProPicUrl);
            dest.writeString(this.RCarLicense);
            dest.writeString(this.Brand);
            dest.writeString(this.Level);
            dest.writeString(this.ModelId);
            dest.writeString(this.Model);
            dest.writeString(this.EngineOutput);
            dest.writeString(this.SeatCount);
            dest.writeString(this.Structure);
            dest.writeString(this.StoreAddress);
            // The two floats come after all the strings, so the reader must switch to readFloat at
            // exactly this point.
            dest.writeFloat(this.Price);
            dest.writeFloat(this.DealSum);
            dest.writeString(this.CarImg);
        }

        /**
         * Leaves every int and float at 0 and every object field null until setters fill them.
         */
        public OrderListBean() {
        }

        /**
         * Mirrors writeToParcel step by step. Traced: a record with Id 7, Status 2 and
         * CustomerType null is written as int 7, int 2, then a null-tagged value. Here readInt
         * yields 7, then 2, and readValue returns null, so CustomerType stays null instead of
         * becoming 0.
         */
        protected OrderListBean(Parcel in) {
            this.Id = in.readInt();
            this.Status = in.readInt();
            // readValue returns Object, hence the cast.
            this.CustomerType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.RStatus = in.readInt();
            this.RRentType = in.readInt();
            this.Amount = in.readInt();
            this.BrandId = in.readInt();
            this.StatusAppraise = in.readInt();
            this.HavePhoto = in.readInt();
            this.OrderNum = in.readString();
            this.OrderName = in.readString();
            this.SellerUUID = in.readString();
            this.SvrUUID = in.readString();
            this.RCarUUID = in.readString();
            this.RCustomerUUID = in.readString();
            this.OrderStartTime = in.readString();
            this.OrderEndTime = in.readString();
            this.OrderTime = in.readString();
            this.ProPicUrl = in.readString();
            this.RCarLicense = in.readString();
            this.Brand = in.readString();
            this.Level = in.readString();
            this.ModelId = in.readString();
            this.Model = in.readString();
            this.EngineOutput = in.readString();
            this.SeatCount = in.readString();
            this.Structure = in.readString();
            this.StoreAddress = in.readString();
            this.Price = in.readFloat();
            this.DealSum = in.readFloat();
            this.CarImg = in.readString();
        }

        /**
         * Android looks up this public static field by name when a record is read back, for
         * example by readList in the outer constructor; removing or renaming it breaks
         * unparcelling.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because the outer bean adds only an int and a list of records, none carrying
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, so the Parcel constructor must call super(in) before it
        // reads TotalCount.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.TotalCount);
        // writeList writes the element count, then each element through writeValue. Every
        // OrderListBean is stored with its class name followed by its own writeToParcel output.
        dest.writeList(this.OrderList);
    }

    public OrderList1ItemBean() {
    }

    protected OrderList1ItemBean(Parcel in) {
        // Must run first so it consumes exactly what the parent wrote, leaving the parcel
        // positioned at TotalCount.
        super(in);
        this.TotalCount = in.readInt();
        // readList appends into an existing list rather than creating one, so an empty ArrayList
        // is supplied here.
        this.OrderList = new ArrayList<OrderListBean>();
        // OrderListBean's class loader lets readList resolve the class name stored for each
        // element and reach its CREATOR.
        in.readList(this.OrderList, OrderListBean.class.getClassLoader());
    }

    /**
     * The public static CREATOR that Android requires for rebuilding this bean; it delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OrderList1ItemBean> CREATOR = new Parcelable.Creator<OrderList1ItemBean>() {
        @Override
        public OrderList1ItemBean createFromParcel(Parcel source) {
            return new OrderList1ItemBean(source);
        }

        @Override
        public OrderList1ItemBean[] newArray(int size) {
            return new OrderList1ItemBean[size];
        }
    };
}
