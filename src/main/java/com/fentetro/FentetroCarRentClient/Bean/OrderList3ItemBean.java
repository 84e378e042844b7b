/*
 * Holds a running count plus a list of order rows, and flattens both into an Android Parcel so the
 * bean can be handed between components and rebuilt. The outer bean writes its CodeContentBean
 * state first, then TotalCount, then the list. The Parcel constructor reads them back in that same
 * order, starting with super(in). Each OrderListBean row writes its own fields in one fixed
 * sequence, and that row's CREATOR rebuilds each element while the outer list is read back.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderList3ItemBean extends CodeContentBean implements Parcelable {
    /**
     * Stored as received and never compared with OrderList.size(), so the two can disagree.
     */
    private int TotalCount;
    /**
     * Null after the no-arg constructor until setOrderList is called; the getter returns this same
     * list object, so changes a caller makes to it show up in this bean.
     */
    private List<OrderListBean> OrderList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state must go first because the Parcel constructor calls super(in) before reading
        // TotalCount; any change in this order shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.TotalCount);
        // writeList stores each element's class name along with its data, which is why the
        // matching readList needs a class loader that can find OrderListBean.
        dest.writeList(this.OrderList);
    }

    /**
     * Leaves TotalCount at 0 and OrderList null; the fields are meant to be filled through the
     * setters.
     */
    public OrderList3ItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent state, TotalCount, then the list.
     */
    protected OrderList3ItemBean(Parcel in) {
        super(in);
        this.TotalCount = in.readInt();
        // A new ArrayList is created before readList fills it, so a bean rebuilt from a parcel
        // always has a non-null list, empty if no rows were read.
        this.OrderList = new ArrayList<OrderListBean>();
        // The nested class's loader lets the Parcel resolve OrderListBean by name and call its
        // CREATOR once per element.
        in.readList(this.OrderList, OrderListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when it unmarshals the bean; renaming or
     * removing it breaks reading from a Parcel.
     */
    public static final Parcelable.Creator<OrderList3ItemBean> CREATOR = new Parcelable.Creator<OrderList3ItemBean>() {
        @Override
        public OrderList3ItemBean createFromParcel(Parcel source) {
            return new OrderList3ItemBean(source);
        }

        @Override
        public OrderList3ItemBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new OrderList3ItemBean[size];
        }
    };

    /**
     * One order row. It is a separate type from OrderList4ItemBean.OrderListBean even though the
     * fields match, so rows of one cannot be put in the other's list.
     */
    public static class OrderListBean implements Parcelable {
        private int Id;
        private int Status;
        /**
         * Boxed so that it can be null, which is why writeToParcel uses writeValue for it and not
         * writeInt.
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
         * Both amounts are 4-byte floats in memory and in the parcel, written with writeFloat and
         * read with readFloat.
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
         * May return null; assigning the result to an int unboxes it and throws
         * NullPointerException when no value was set.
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence here is the row's wire format; the Parcel constructor must read the
            // same types in the same order, so a new field has to be added at the same position in
            // both methods.
            dest.writeInt(this.Id);
            dest.writeInt(this.Status);
            // writeValue writes a type tag before the value, so a null CustomerType round-trips as
            // null, whereas writeInt would unbox it and throw.
            dest.writeValue(this.CustomerType);
            dest.writeInt(this.RStatus);
            dest.writeInt(this.RRentType);
            dest.writeInt(this.Amount);
            dest.writeInt(this.BrandId);
            dest.writeInt(this.StatusAppraise);
            dest.writeInt(this.HavePhoto);
            // writeString accepts null, and readString returns null for it, so unset string fields
            // come back unset.
            dest.writeString(this.OrderNum);
            dest.writeString(this.OrderName);
            dest.writeString(this.SellerUUID);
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
            // The two floats sit between StoreAddress and CarImg; the reader must call readFloat
            // at exactly these two positions.
            dest.writeFloat(this.Price);
            dest.writeFloat(this.DealSum);
            dest.writeString(this.CarImg);
        }

        public OrderListBean() {
        }

        /**
         * Mirror of writeToParcel, field by field; reading a string where an int was written would
         * misalign everything after it.
         */
        protected OrderListBean(Parcel in) {
            this.Id = in.readInt();
            this.Status = in.readInt();
            // readValue returns Object, hence the cast; the tag written by writeValue tells it
            // whether a number or null follows.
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
         * When the outer readList meets this class's name, it finds this field and calls
         * createFromParcel for that element.
         */
        public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                // Allocation only; the slots stay null.
                return new OrderListBean[size];
            }
        };
    }
}
