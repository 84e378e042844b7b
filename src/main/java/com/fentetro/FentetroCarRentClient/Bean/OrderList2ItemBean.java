/*
 * Parcels a list of order records with a total count, in the same shape as OrderList1ItemBean. Its
 * nested record has no SvrUUID field, so that record's parcel layout has one string fewer. Each
 * record must therefore be read back by its own CREATOR. The outer bean writes the parent's data,
 * then TotalCount, then the list, and its Parcel constructor reads them in that same order.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderList2ItemBean extends CodeContentBean implements Parcelable {
    /**
     * Parcelled separately from OrderList and never computed from it, so it need not match the
     * list's size.
     */
    private int TotalCount;
    /**
     * Null on a freshly constructed bean; after unparcelling it is always a non-null ArrayList.
     */
    private List<OrderListBean> OrderList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<OrderListBean> getOrderList() {
        // Hands out the internal list, not a copy, so edits through it change what writeToParcel
        // will write.
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

    /**
     * One order record with eighteen string fields; unlike the record in OrderList1ItemBean, it
     * has nothing between SellerUUID and RCarUUID.
     */
    public static class OrderListBean implements Parcelable {

        private int Id;
        private int Status;
        /**
         * A nullable boxed value, carried through the parcel with a type tag so null is preserved.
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
        private float Price;
        private float DealSum;
        private String CarImg;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            // The parameter name is lowercase, so it does not shadow the field and the bare
            // assignment reaches the field directly.
            Id = id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        /**
         * May be null; unboxing it into an int would throw NullPointerException.
         */
        public Integer getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(Integer customerType) {
            CustomerType = customerType;
        }

        public int getRStatus() {
            return RStatus;
        }

        public void setRStatus(int RStatus) {
            // Here the parameter does shadow the field, so this. is required for the assignment to
            // take effect.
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

        public void setAmount(int amount) {
            Amount = amount;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public int getStatusAppraise() {
            return StatusAppraise;
        }

        public void setStatusAppraise(int statusAppraise) {
            StatusAppraise = statusAppraise;
        }

        public int getHavePhoto() {
            return HavePhoto;
        }

        public void setHavePhoto(int havePhoto) {
            HavePhoto = havePhoto;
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

        public String getSellerUUID() {
            return SellerUUID;
        }

        public void setSellerUUID(String sellerUUID) {
            SellerUUID = sellerUUID;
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

        public void setOrderStartTime(String orderStartTime) {
            OrderStartTime = orderStartTime;
        }

        public String getOrderEndTime() {
            return OrderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            OrderEndTime = orderEndTime;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getProPicUrl() {
            return ProPicUrl;
        }

        public void setProPicUrl(String proPicUrl) {
            ProPicUrl = proPicUrl;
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

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String level) {
            Level = level;
        }

        public String getModelId() {
            return ModelId;
        }

        public void setModelId(String modelId) {
            ModelId = modelId;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getEngineOutput() {
            return EngineOutput;
        }

        public void setEngineOutput(String engineOutput) {
            EngineOutput = engineOutput;
        }

        public String getSeatCount() {
            return SeatCount;
        }

        public void setSeatCount(String seatCount) {
            SeatCount = seatCount;
        }

        public String getStructure() {
            return Structure;
        }

        public void setStructure(String structure) {
            Structure = structure;
        }

        public String getStoreAddress() {
            return StoreAddress;
        }

        public void setStoreAddress(String storeAddress) {
            StoreAddress = storeAddress;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        public float getDealSum() {
            return DealSum;
        }

        public void setDealSum(float dealSum) {
            DealSum = dealSum;
        }

        public String getCarImg() {
            return CarImg;
        }

        public void setCarImg(String carImg) {
            CarImg = carImg;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire format read by OrderListBean(Parcel); each added or moved
            // field must be changed on both sides.
            dest.writeInt(this.Id);
            dest.writeInt(this.Status);
            // writeValue tags the value with its type, so a null CustomerType is written as null
            // rather than failing on unboxing.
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
            // RCarUUID follows SellerUUID directly, which is the point where this layout departs
            // from the other order record.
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
            // The floats follow the last string, and the reader must call readFloat at exactly
            // this position.
            dest.writeFloat(this.Price);
            dest.writeFloat(this.DealSum);
            dest.writeString(this.CarImg);
        }

        /**
         * Leaves numbers at 0 and references at null until setters are called.
         */
        public OrderListBean() {
        }

        /**
         * Reads in writeToParcel's order. Traced: Amount 4, BrandId 12 and a null OrderNum are
         * written as int 4, int 12 and a null string marker; readInt returns 4 and 12, and
         * readString returns null.
         */
        protected OrderListBean(Parcel in) {
            this.Id = in.readInt();
            this.Status = in.readInt();
            // readValue yields Object, so the cast restores the Integer; a stored null stays null.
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
         * Android finds this field by name while unparcelling, for example from readList in
         * OrderList2ItemBean's Parcel constructor.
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
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written first, which fixes the order the Parcel constructor must follow.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.TotalCount);
        // Stores the size, then each record tagged with its class name and followed by its own
        // fields.
        dest.writeList(this.OrderList);
    }

    public OrderList2ItemBean() {
    }

    protected OrderList2ItemBean(Parcel in) {
        // Consumes the parent's data before this class reads its own.
        super(in);
        this.TotalCount = in.readInt();
        // readList fills an existing list, so one is created first.
        this.OrderList = new ArrayList<OrderListBean>();
        // The loader lets each element's stored class name resolve to OrderListBean and its
        // CREATOR.
        in.readList(this.OrderList, OrderListBean.class.getClassLoader());
    }

    /**
     * Required public static CREATOR; it passes the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<OrderList2ItemBean> CREATOR = new Parcelable.Creator<OrderList2ItemBean>() {
        @Override
        public OrderList2ItemBean createFromParcel(Parcel source) {
            return new OrderList2ItemBean(source);
        }

        @Override
        public OrderList2ItemBean[] newArray(int size) {
            return new OrderList2ItemBean[size];
        }
    };
}
