/*
 * Carries the full detail of one rental order between Android components as a Parcelable that
 * extends CodeContentBean and holds a list of nested CarListBean entries, one per car. Instances
 * are built either with the no-argument constructor plus setters, or by CREATOR, which rebuilds
 * one from a Parcel. writeToParcel writes the parent's fields first and then this class's fields
 * in one fixed sequence. The Parcel constructor must read them back in exactly that sequence.
 * CarListBean uses the same write/read pairing for each element of CarList. Apart from parcelling,
 * the methods are plain accessors with no validation or derived values.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelling of the parent's fields is delegated to CodeContentBean: both the Parcel constructor
 * and writeToParcel call the parent before touching this class's fields, so the parent's data sits
 * at the head of the parcel.
 */
public class OrderItemDetailBean extends CodeContentBean {
    /**
     * Android finds this field by name when unparcelling a Parcelable, so it must stay public,
     * static and final and keep the name CREATOR.
     */
    public static final Creator<OrderItemDetailBean> CREATOR = new Creator<OrderItemDetailBean>() {
        @Override
        public OrderItemDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads this object's fields
            // starting from the parcel's current position.
            return new OrderItemDetailBean(source);
        }

        @Override
        public OrderItemDetailBean[] newArray(int size) {
            // Used when Parcel reads arrays of this type; it only allocates the array, and every
            // slot stays null until filled.
            return new OrderItemDetailBean[size];
        }
    };
    /**
     * This is the only field declared here that writeToParcel does not write and the Parcel
     * constructor does not read, so an instance rebuilt through CREATOR has it null, whatever the
     * sender had set.
     */
    private Integer DriverFrom;

    /**
     * Leaves the fields at their declared defaults: "" for the string fields initialised that way,
     * -1 for ERPRDriverFrom and ERPRHomeDelivery, 0 for ERPRCarCount, and null, 0 or 0.0f for the
     * rest.
     */
    public OrderItemDetailBean() {
    }

    /**
     * 代驾类型
     */
    private int RentCarMode;

    /**
     * 车辆结构
     */
    private String Structure;

    /**
     * 功率
     */
    private String EngineOutput;

    /**
     * 座位数
     */
    private String SeatCount;

    /**
     * 车辆品牌
     */
    private String Brand;
    /**
     * 车辆型号
     */
    private String Model;

    /**
     * 订单ID
     */
    private int Id;

    /**
     * 订单类型
     */
    private int OrderType;

    /**
     * 订单状态
     */
    private int Status;

    /**
     * 客户类型(ERP)
     */
    private Integer CustomerType;

    /**
     * 司机来源(ERP)
     */
    private Integer RDriverFrom;

    /**
     * 配车数量
     */

    private Integer RCarCount;

    /**
     * 上门配送
     */
    private Integer RHomeDelivery;

    /**
     * 配送地址
     */
    private String RHomeDeliveryAddr;

    /**
     * 变速箱类型
     */
    private String GearBox = "";

    /**
     * 最大公里数(ERP用)
     */
    private String MaxKilometre;

    /**
     * 用车联系人名
     */
    private String RCarUserName;

    /**
     * 用车联系人电话
     */
    private String RCarUserPhone;

    /**
     * 用车说明
     */
    private String RCarRemark;

    /**
     * 预订人姓名
     */
    private String Precusname = "";

    /**
     * 预订人电话
     */
    private String Precusphone = "";

    /**
     * 乘车人姓名
     */
    private String Passenger = "";

    /**
     * 乘车人电话
     */
    private String Passengerphone = "";

    /**
     * 预约人（通道方）姓名
     */
    private String Middleman = "";

    /**
     * 预约人电话（通道方）
     */
    private String Middlemanphone = "";
    /**
     * 租赁状态
     */
    private int RStatus;

    /**
     * 提车方式
     */
    private int ROrderFrom;

    /**
     * 结算方式
     */
    private int RRentPayType;

    /**
     * 租金
     */
    private int Amount;

    /**
     * 租车时长
     */
    private int RRentType;

    /**
     * 提车地点
     */
    private int RCarFrom;

    /**
     * 租车评价状态
     */
    private int StatusAppraise;

    /**
     * 租赁业务UUID
     */
    private String UUID;

    /**
     * 订单编号
     */
    private String OrderNum;

    /**
     * 订单名称
     */
    private String OrderName;

    /**
     * 订单图片
     */
    private String ProPicUrl;

    /**
     * 供货方
     */
    private String SellerUUID;

    /**
     * 服务方
     */
    private String SvrUUID;

    /**
     * 代理商 (加盟商)
     */
    private String ExtFromUUID;

    /**
     * 租车车辆UUID
     */
    private String RCarUUID;

    /**
     * 租车联系人
     */
    private String RCustomerUUID;

    /**
     * 客户姓名
     */
    private String CustomerName;

    /**
     * 客户身份证号
     */
    private String CustIDCardNum;

    /**
     * 用户电话
     */
    private String CustPhone;

    /**
     * 下单时间
     */
    private String OrderTime;

    /**
     * 开始时间
     */
    private String OrderStartTime;

    /**
     * 结束时间
     */
    private String OrderEndTime;

    /**
     * 最后期限
     */
    private String DeadTime;

    /**
     * 下单时的单价
     */
    private float Price;

    /**
     * 总价
     */
    private float DealSum;

    /**
     * 押金保证金
     */
    private float RDepositAmount;

    /**
     * 实收保证金
     */
    private float RDepositActual;

    /**
     * 押金支付方式
     */
    private int RDepositPayType;

    /**
     * 车牌号
     */
    private String RCarLicense;

    /**
     * 司机名字
     */
    private String RDriverName;

    /**
     * 司机身份证
     */
    private String RDriverIDNo;

    /**
     * 司机有效时间
     */
    private String RValidBDate;

    /**
     * 驾照年份
     */
    private String RValidYear;

    /**
     * 开始里程
     */
    private String RStartMileage;

    /**
     * 结束里程
     */
    private String REndMileage;

    /**
     * 超出里程
     */
    private String RMileageOut;

    /**
     * 超出时间
     */
    private float RTimeOut;

    /**
     * 其他费用
     */
    private float RAmountEX;
    /**
     * Like the other fields initialised to "", this default only holds for instances made with the
     * no-argument constructor. The Parcel constructor overwrites it with whatever was written, and
     * that can be null.
     */
    private String CarImg = "";

    /**
     * ERP门店UUID
     */
    private String ERPStoreUUID = "";

    /**
     * ERP门店名字
     */
    private String ERPStoreName = "";

    /**
     * ERP门店地址
     */
    private String ERPStoreAddress = "";
    /**
     * ERP租金
     */

    private String ERPRentAmount = "";

    /**
     * ERP押金
     */
    private String ERPDeposit = "";

    /**
     * ERP司机费用
     */
    private String ERPDriverAmount = "";

    /**
     * ERP费用合计
     */
    private String ERPFeeTotal = "";

    /**
     * ERP司机来源
     */
    private int ERPRDriverFrom = -1;

    /**
     * ERP配车数量
     */
    private int ERPRCarCount = 0;

    /**
     * ERP上门配送
     */
    private int ERPRHomeDelivery = -1;

    /**
     * ERP配送地址
     */
    private String ERPRHomeDeliveryAddr = "";
    /**
     * Per-car breakdown of the order, parcelled as a typed list, so each element goes through
     * CarListBean's own writeToParcel and CREATOR. A null list is allowed and comes back as null
     * after a round trip.
     */
    private List<CarListBean> CarList;
    /**
     * These eight fee totals are written last, after CarList, and read back in the same order. A
     * field added among them needs the same position in both writeToParcel and the Parcel
     * constructor. Nothing in this class sums the per-car fees in CarList into these totals; they
     * are set and read independently.
     */
    private float CarTimeOutFee;
    private float CarMileOutFee;
    private float DriverTimeOutFee;
    private float Feedinner;
    private float Feelodge;
    private float Oilfee;
    private float OtherFee;
    private float Udffee;

    /**
     * Rebuilds an instance field by field. A Parcel carries no field names, so each read must
     * match the type and position of the corresponding write in writeToParcel. One missing or
     * reordered read shifts every later value: swapping the reads of Id and OrderType, for
     * example, would silently exchange their numbers after a round trip.
     */
    protected OrderItemDetailBean(Parcel in) {
        // Must come first because the parent wrote its fields at the head of the parcel. Reading
        // them here moves the position to where this class's data begins.
        super(in);
        RentCarMode = in.readInt();
        Structure = in.readString();
        EngineOutput = in.readString();
        SeatCount = in.readString();
        Brand = in.readString();
        Model = in.readString();
        Id = in.readInt();
        OrderType = in.readInt();
        Status = in.readInt();
        // readValue pairs with writeValue, which writes a type tag before the value, so a null
        // Integer comes back as null rather than 0. These four nullable fields therefore keep "not
        // set" distinct from zero across the parcel, unlike the primitive int fields.
        CustomerType = (Integer) in.readValue(Integer.class.getClassLoader());
        RDriverFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        RCarCount = (Integer) in.readValue(Integer.class.getClassLoader());
        RHomeDelivery = (Integer) in.readValue(Integer.class.getClassLoader());
        RHomeDeliveryAddr = in.readString();
        // readString returns null when null was written, so the "" defaults on GearBox, Precusname
        // and the other initialised strings do not survive a round trip of a null value.
        GearBox = in.readString();
        MaxKilometre = in.readString();
        RCarUserName = in.readString();
        RCarUserPhone = in.readString();
        RCarRemark = in.readString();
        Precusname = in.readString();
        Precusphone = in.readString();
        Passenger = in.readString();
        Passengerphone = in.readString();
        Middleman = in.readString();
        Middlemanphone = in.readString();
        RStatus = in.readInt();
        ROrderFrom = in.readInt();
        RRentPayType = in.readInt();
        Amount = in.readInt();
        RRentType = in.readInt();
        RCarFrom = in.readInt();
        StatusAppraise = in.readInt();
        UUID = in.readString();
        OrderNum = in.readString();
        OrderName = in.readString();
        ProPicUrl = in.readString();
        SellerUUID = in.readString();
        SvrUUID = in.readString();
        ExtFromUUID = in.readString();
        RCarUUID = in.readString();
        RCustomerUUID = in.readString();
        CustomerName = in.readString();
        CustIDCardNum = in.readString();
        CustPhone = in.readString();
        OrderTime = in.readString();
        OrderStartTime = in.readString();
        OrderEndTime = in.readString();
        DeadTime = in.readString();
        // Money values in this block are floats read with readFloat, while Amount above is an int
        // read with readInt. Keep each reader's type in step with its field's type: a readFloat
        // where a readInt was written would reinterpret the same four bytes as a different number.
        Price = in.readFloat();
        DealSum = in.readFloat();
        RDepositAmount = in.readFloat();
        RDepositActual = in.readFloat();
        RDepositPayType = in.readInt();
        RCarLicense = in.readString();
        RDriverName = in.readString();
        RDriverIDNo = in.readString();
        RValidBDate = in.readString();
        RValidYear = in.readString();
        RStartMileage = in.readString();
        REndMileage = in.readString();
        RMileageOut = in.readString();
        RTimeOut = in.readFloat();
        RAmountEX = in.readFloat();
        CarImg = in.readString();
        ERPStoreUUID = in.readString();
        ERPStoreName = in.readString();
        ERPStoreAddress = in.readString();
        ERPRentAmount = in.readString();
        ERPDeposit = in.readString();
        ERPDriverAmount = in.readString();
        ERPFeeTotal = in.readString();
        // These three ERP fields travel as plain ints, so they always carry a number. An instance
        // whose sender never set them delivers the -1, 0 and -1 defaults.
        ERPRDriverFrom = in.readInt();
        ERPRCarCount = in.readInt();
        ERPRHomeDelivery = in.readInt();
        ERPRHomeDeliveryAddr = in.readString();
        // Builds each element with CarListBean.CREATOR. It returns null when writeTypedList was
        // given null, matching the -1 length writeTypedList writes for a null list.
        CarList = in.createTypedArrayList(CarListBean.CREATOR);
        // Read after the list because writeToParcel writes the list before these fees. The list
        // takes a length followed by each element's data, so where these floats start varies per
        // order.
        CarTimeOutFee = in.readFloat();
        CarMileOutFee = in.readFloat();
        DriverTimeOutFee = in.readFloat();
        Feedinner = in.readFloat();
        Feelodge = in.readFloat();
        Oilfee = in.readFloat();
        OtherFee = in.readFloat();
        Udffee = in.readFloat();
    }

    public Integer getDriverFrom() {
        return DriverFrom;
    }

    /**
     * Stored only in this instance; see the note on the field about parcelling.
     */
    public void setDriverFrom(Integer driverFrom) {
        DriverFrom = driverFrom;
    }

    /**
     * Overloads the Integer setter further down. An int argument binds to this primitive overload
     * and an Integer argument to the boxed one, and both store into the same primitive field.
     */
    public void setERPRDriverFrom(int ERPRDriverFrom) {
        this.ERPRDriverFrom = ERPRDriverFrom;
    }

    /**
     * Same overload pairing as setERPRDriverFrom; the count is held as a primitive, so it is never
     * null.
     */
    public void setERPRCarCount(int ERPRCarCount) {
        this.ERPRCarCount = ERPRCarCount;
    }

    public void setERPRHomeDelivery(int ERPRHomeDelivery) {
        this.ERPRHomeDelivery = ERPRHomeDelivery;
    }

    /**
     * Plain accessor for an order-level fee total. No rounding or validation is applied, and
     * setting it changes nothing in the CarList entries.
     */
    public float getCarTimeOutFee() {
        return CarTimeOutFee;
    }

    public void setCarTimeOutFee(float carTimeOutFee) {
        CarTimeOutFee = carTimeOutFee;
    }

    public float getCarMileOutFee() {
        return CarMileOutFee;
    }

    public void setCarMileOutFee(float carMileOutFee) {
        CarMileOutFee = carMileOutFee;
    }

    public float getDriverTimeOutFee() {
        return DriverTimeOutFee;
    }

    public void setDriverTimeOutFee(float driverTimeOutFee) {
        DriverTimeOutFee = driverTimeOutFee;
    }

    public float getFeedinner() {
        return Feedinner;
    }

    public void setFeedinner(float feedinner) {
        Feedinner = feedinner;
    }

    public float getFeelodge() {
        return Feelodge;
    }

    public void setFeelodge(float feelodge) {
        Feelodge = feelodge;
    }

    public float getOilfee() {
        return Oilfee;
    }

    public void setOilfee(float oilfee) {
        Oilfee = oilfee;
    }

    public float getOtherFee() {
        return OtherFee;
    }

    public void setOtherFee(float otherFee) {
        OtherFee = otherFee;
    }

    public float getUdffee() {
        return Udffee;
    }

    public void setUdffee(float udffee) {
        Udffee = udffee;
    }

    public String getPrecusname() {
        return Precusname;
    }

    public void setPrecusname(String precusname) {
        Precusname = precusname;
    }

    public String getPrecusphone() {
        return Precusphone;
    }

    public void setPrecusphone(String precusphone) {
        Precusphone = precusphone;
    }

    public String getPassenger() {
        return Passenger;
    }

    public void setPassenger(String passenger) {
        Passenger = passenger;
    }

    public String getPassengerphone() {
        return Passengerphone;
    }

    public void setPassengerphone(String passengerphone) {
        Passengerphone = passengerphone;
    }

    public String getMiddleman() {
        return Middleman;
    }

    public void setMiddleman(String middleman) {
        Middleman = middleman;
    }

    public String getMiddlemanphone() {
        return Middlemanphone;
    }

    public void setMiddlemanphone(String middlemanphone) {
        Middlemanphone = middlemanphone;
    }

    public int getRentCarMode() {
        return RentCarMode;
    }

    public void setRentCarMode(int rentCarMode) {
        RentCarMode = rentCarMode;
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

    public String getSeatCount() {
        return SeatCount;
    }

    public void setSeatCount(String seatCount) {
        SeatCount = seatCount;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Integer getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(Integer customerType) {
        CustomerType = customerType;
    }

    public Integer getRDriverFrom() {
        return RDriverFrom;
    }

    public void setRDriverFrom(Integer RDriverFrom) {
        this.RDriverFrom = RDriverFrom;
    }

    public Integer getRCarCount() {
        return RCarCount;
    }

    public void setRCarCount(Integer RCarCount) {
        this.RCarCount = RCarCount;
    }

    public Integer getRHomeDelivery() {
        return RHomeDelivery;
    }

    public void setRHomeDelivery(Integer RHomeDelivery) {
        this.RHomeDelivery = RHomeDelivery;
    }

    public String getRHomeDeliveryAddr() {
        return RHomeDeliveryAddr;
    }

    public void setRHomeDeliveryAddr(String RHomeDeliveryAddr) {
        this.RHomeDeliveryAddr = RHomeDeliveryAddr;
    }

    public String getGearBox() {
        return GearBox;
    }

    public void setGearBox(String gearBox) {
        GearBox = gearBox;
    }

    public String getMaxKilometre() {
        return MaxKilometre;
    }

    public void setMaxKilometre(String maxKilometre) {
        MaxKilometre = maxKilometre;
    }

    public String getRCarUserName() {
        return RCarUserName;
    }

    public void setRCarUserName(String RCarUserName) {
        this.RCarUserName = RCarUserName;
    }

    public String getRCarUserPhone() {
        return RCarUserPhone;
    }

    public void setRCarUserPhone(String RCarUserPhone) {
        this.RCarUserPhone = RCarUserPhone;
    }

    public String getRCarRemark() {
        return RCarRemark;
    }

    public void setRCarRemark(String RCarRemark) {
        this.RCarRemark = RCarRemark;
    }

    public int getRStatus() {
        return RStatus;
    }

    public void setRStatus(int RStatus) {
        this.RStatus = RStatus;
    }

    public int getROrderFrom() {
        return ROrderFrom;
    }

    public void setROrderFrom(int ROrderFrom) {
        this.ROrderFrom = ROrderFrom;
    }

    public int getRRentPayType() {
        return RRentPayType;
    }

    public void setRRentPayType(int RRentPayType) {
        this.RRentPayType = RRentPayType;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getRRentType() {
        return RRentType;
    }

    public void setRRentType(int RRentType) {
        this.RRentType = RRentType;
    }

    public int getRCarFrom() {
        return RCarFrom;
    }

    public void setRCarFrom(int RCarFrom) {
        this.RCarFrom = RCarFrom;
    }

    public int getStatusAppraise() {
        return StatusAppraise;
    }

    public void setStatusAppraise(int statusAppraise) {
        StatusAppraise = statusAppraise;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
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

    public String getProPicUrl() {
        return ProPicUrl;
    }

    public void setProPicUrl(String proPicUrl) {
        ProPicUrl = proPicUrl;
    }

    public String getSellerUUID() {
        return SellerUUID;
    }

    public void setSellerUUID(String sellerUUID) {
        SellerUUID = sellerUUID;
    }

    public String getSvrUUID() {
        return SvrUUID;
    }

    public void setSvrUUID(String svrUUID) {
        SvrUUID = svrUUID;
    }

    public String getExtFromUUID() {
        return ExtFromUUID;
    }

    public void setExtFromUUID(String extFromUUID) {
        ExtFromUUID = extFromUUID;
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

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustIDCardNum() {
        return CustIDCardNum;
    }

    public void setCustIDCardNum(String custIDCardNum) {
        CustIDCardNum = custIDCardNum;
    }

    public String getCustPhone() {
        return CustPhone;
    }

    public void setCustPhone(String custPhone) {
        CustPhone = custPhone;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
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

    public String getDeadTime() {
        return DeadTime;
    }

    public void setDeadTime(String deadTime) {
        DeadTime = deadTime;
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

    public float getRDepositAmount() {
        return RDepositAmount;
    }

    public void setRDepositAmount(float RDepositAmount) {
        this.RDepositAmount = RDepositAmount;
    }

    public float getRDepositActual() {
        return RDepositActual;
    }

    public void setRDepositActual(float RDepositActual) {
        this.RDepositActual = RDepositActual;
    }

    public int getRDepositPayType() {
        return RDepositPayType;
    }

    public void setRDepositPayType(int RDepositPayType) {
        this.RDepositPayType = RDepositPayType;
    }

    public String getRCarLicense() {
        return RCarLicense;
    }

    public void setRCarLicense(String RCarLicense) {
        this.RCarLicense = RCarLicense;
    }

    public String getRDriverName() {
        return RDriverName;
    }

    public void setRDriverName(String RDriverName) {
        this.RDriverName = RDriverName;
    }

    public String getRDriverIDNo() {
        return RDriverIDNo;
    }

    public void setRDriverIDNo(String RDriverIDNo) {
        this.RDriverIDNo = RDriverIDNo;
    }

    public String getRValidBDate() {
        return RValidBDate;
    }

    public void setRValidBDate(String RValidBDate) {
        this.RValidBDate = RValidBDate;
    }

    public String getRValidYear() {
        return RValidYear;
    }

    public void setRValidYear(String RValidYear) {
        this.RValidYear = RValidYear;
    }

    public String getRStartMileage() {
        return RStartMileage;
    }

    public void setRStartMileage(String RStartMileage) {
        this.RStartMileage = RStartMileage;
    }

    public String getREndMileage() {
        return REndMileage;
    }

    public void setREndMileage(String REndMileage) {
        this.REndMileage = REndMileage;
    }

    public String getRMileageOut() {
        return RMileageOut;
    }

    public void setRMileageOut(String RMileageOut) {
        this.RMileageOut = RMileageOut;
    }

    public float getRTimeOut() {
        return RTimeOut;
    }

    public void setRTimeOut(float RTimeOut) {
        this.RTimeOut = RTimeOut;
    }

    public float getRAmountEX() {
        return RAmountEX;
    }

    public void setRAmountEX(float RAmountEX) {
        this.RAmountEX = RAmountEX;
    }

    public String getCarImg() {
        return CarImg;
    }

    public void setCarImg(String carImg) {
        CarImg = carImg;
    }

    public String getERPStoreUUID() {
        return ERPStoreUUID;
    }

    public void setERPStoreUUID(String ERPStoreUUID) {
        this.ERPStoreUUID = ERPStoreUUID;
    }

    public String getERPStoreName() {
        return ERPStoreName;
    }

    public void setERPStoreName(String ERPStoreName) {
        this.ERPStoreName = ERPStoreName;
    }

    public String getERPStoreAddress() {
        return ERPStoreAddress;
    }

    public void setERPStoreAddress(String ERPStoreAddress) {
        this.ERPStoreAddress = ERPStoreAddress;
    }

    public String getERPRentAmount() {
        return ERPRentAmount;
    }

    public void setERPRentAmount(String ERPRentAmount) {
        this.ERPRentAmount = ERPRentAmount;
    }

    public String getERPDeposit() {
        return ERPDeposit;
    }

    public void setERPDeposit(String ERPDeposit) {
        this.ERPDeposit = ERPDeposit;
    }

    public String getERPDriverAmount() {
        return ERPDriverAmount;
    }

    public void setERPDriverAmount(String ERPDriverAmount) {
        this.ERPDriverAmount = ERPDriverAmount;
    }

    public String getERPFeeTotal() {
        return ERPFeeTotal;
    }

    public void setERPFeeTotal(String ERPFeeTotal) {
        this.ERPFeeTotal = ERPFeeTotal;
    }

    /**
     * Autoboxes the primitive field, so this never returns null; an unset value reads as the -1
     * default.
     */
    public Integer getERPRDriverFrom() {
        return ERPRDriverFrom;
    }

    /**
     * Unboxes into the primitive field, so the argument must not be null: passing null throws
     * NullPointerException at the assignment.
     */
    public void setERPRDriverFrom(Integer ERPRDriverFrom) {
        this.ERPRDriverFrom = ERPRDriverFrom;
    }

    /**
     * Autoboxes like getERPRDriverFrom: never null, and 0 when unset.
     */
    public Integer getERPRCarCount() {
        return ERPRCarCount;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException. The same
     * holds for setERPRHomeDelivery below.
     */
    public void setERPRCarCount(Integer ERPRCarCount) {
        this.ERPRCarCount = ERPRCarCount;
    }

    /**
     * Never null; returns -1 when unset, since the field is a primitive initialised to -1.
     */
    public Integer getERPRHomeDelivery() {
        return ERPRHomeDelivery;
    }

    public void setERPRHomeDelivery(Integer ERPRHomeDelivery) {
        this.ERPRHomeDelivery = ERPRHomeDelivery;
    }

    public String getERPRHomeDeliveryAddr() {
        return ERPRHomeDeliveryAddr;
    }

    public void setERPRHomeDeliveryAddr(String ERPRHomeDeliveryAddr) {
        this.ERPRHomeDeliveryAddr = ERPRHomeDeliveryAddr;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean and
     * in the next writeToParcel. Returns null when none was supplied.
     */
    public List<CarListBean> getCarList() {
        return CarList;
    }

    /**
     * Keeps a reference to the caller's list. Later changes to that list show here and in the next
     * writeToParcel.
     */
    public void setCarList(List<CarListBean> carList) {
        CarList = carList;
    }

    /**
     * Returns 0 because no file descriptors are flattened into the parcel. The nested CarListBean
     * returns 0 for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inverse of the Parcel constructor: this write sequence defines the layout. Any field added,
     * removed or retyped must change both methods the same way, or every value after the change
     * point is read back into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written first so that super(in) in the Parcel constructor finds it at the
        // head.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.RentCarMode);
        dest.writeString(this.Structure);
        dest.writeString(this.EngineOutput);
        dest.writeString(this.SeatCount);
        dest.writeString(this.Brand);
        dest.writeString(this.Model);
        dest.writeInt(this.Id);
        dest.writeInt(this.OrderType);
        dest.writeInt(this.Status);
        // writeValue puts a type tag ahead of each boxed Integer, which is what preserves null.
        // These entries are longer than a writeInt, so the reader must use readValue and not
        // readInt.
        dest.writeValue(this.CustomerType);
        dest.writeValue(this.RDriverFrom);
        dest.writeValue(this.RCarCount);
        dest.writeValue(this.RHomeDelivery);
        dest.writeString(this.RHomeDeliveryAddr);
        dest.writeString(this.GearBox);
        dest.writeString(this.MaxKilometre);
        dest.writeString(this.RCarUserName);
        dest.writeString(this.RCarUserPhone);
        dest.writeString(this.RCarRemark);
        dest.writeString(this.Precusname);
        dest.writeString(this.Precusphone);
        dest.writeString(this.Passenger);
        dest.writeString(this.Passengerphone);
        dest.writeString(this.Middleman);
        dest.writeString(this.Middlemanphone);
        dest.writeInt(this.RStatus);
        dest.writeInt(this.ROrderFrom);
        dest.writeInt(this.RRentPayType);
        dest.writeInt(this.Amount);
        dest.writeInt(this.RRentType);
        dest.writeInt(this.RCarFrom);
        dest.writeInt(this.StatusAppraise);
        dest.writeString(this.UUID);
        dest.writeString(this.OrderNum);
        dest.writeString(this.OrderName);
        dest.writeString(this.ProPicUrl);
        dest.writeString(this.SellerUUID);
        dest.writeString(this.SvrUUID);
        dest.writeString(this.ExtFromUUID);
        dest.writeString(this.RCarUUID);
        dest.writeString(this.RCustomerUUID);
        dest.writeString(this.CustomerName);
        dest.writeString(this.CustIDCardNum);
        dest.writeString(this.CustPhone);
        dest.writeString(this.OrderTime);
        dest.writeString(this.OrderStartTime);
        dest.writeString(this.OrderEndTime);
        dest.writeString(this.DeadTime);
        // Each float write here matches a readFloat in the constructor. Changing one of these
        // fields to double would require writeDouble and readDouble at the same position in both
        // methods.
        dest.writeFloat(this.Price);
        dest.writeFloat(this.DealSum);
        dest.writeFloat(this.RDepositAmount);
        dest.writeFloat(this.RDepositActual);
        dest.writeInt(this.RDepositPayType);
        dest.writeString(this.RCarLicense);
        dest.writeString(this.RDriverName);
        dest.writeString(this.RDriverIDNo);
        dest.writeString(this.RValidBDate);
        dest.writeString(this.RValidYear);
        dest.writeString(this.RStartMileage);
        dest.writeString(this.REndMileage);
        dest.writeString(this.RMileageOut);
        dest.writeFloat(this.RTimeOut);
        dest.writeFloat(this.RAmountEX);
        dest.writeString(this.CarImg);
        dest.writeString(this.ERPStoreUUID);
        dest.writeString(this.ERPStoreName);
        dest.writeString(this.ERPStoreAddress);
        dest.writeString(this.ERPRentAmount);
        dest.writeString(this.ERPDeposit);
        dest.writeString(this.ERPDriverAmount);
        dest.writeString(this.ERPFeeTotal);
        // Written with writeInt from the primitive fields, so even a value set through an Integer
        // setter travels as a plain int with no null marker.
        dest.writeInt(this.ERPRDriverFrom);
        dest.writeInt(this.ERPRCarCount);
        dest.writeInt(this.ERPRHomeDelivery);
        dest.writeString(this.ERPRHomeDeliveryAddr);
        // Writes the list length, or -1 for null, then each CarListBean through its own
        // writeToParcel.
        dest.writeTypedList(this.CarList);
        dest.writeFloat(this.CarTimeOutFee);
        dest.writeFloat(this.CarMileOutFee);
        dest.writeFloat(this.DriverTimeOutFee);
        dest.writeFloat(this.Feedinner);
        dest.writeFloat(this.Feelodge);
        dest.writeFloat(this.Oilfee);
        dest.writeFloat(this.OtherFee);
        dest.writeFloat(this.Udffee);
    }

    /**
     * One car within a possibly multi-car order: identifiers, licence, timing, mileage and per-car
     * amounts. It is parcelled independently of the outer class so it can sit in a typed list. It
     * has no superclass fields, so its parcel layout is exactly the sequence in its own
     * writeToParcel.
     */
    public static class CarListBean implements Parcelable {
        /**
         * The outer Parcel constructor passes this to createTypedArrayList, so changing its name
         * or type also breaks unparcelling of OrderItemDetailBean.
         */
        public static final Creator<CarListBean> CREATOR = new Creator<CarListBean>() {
            @Override
            public CarListBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads this element's fields from
                // the current parcel position.
                return new CarListBean(source);
            }

            @Override
            public CarListBean[] newArray(int size) {
                // Only allocates the array; the slots stay null until filled.
                return new CarListBean[size];
            }
        };
        /**
         * The string fields start as "" and the int fields as 0, so a bean built with the
         * no-argument constructor gives empty values rather than null. After unparcelling, the
         * fields hold whatever was written, and the strings can be null.
         */
        private String UUID = "";
        private String CarUUID = "";
        private String CarLicense = "";
        private String Brand = "";
        private String Model = "";
        private String Color = "";
        private String StartTime = "";
        private String EndTime = "";
        private String TrueEndTime = "";
        /**
         * Mileage and the amounts below are whole numbers, while the outer class keeps most of its
         * money and fee totals as float. OutMile is stored as given and never derived here: with
         * StartMile 1000 and EndMile 1200, OutMile keeps whatever was set rather than becoming
         * 200.
         */
        private int StartMile = 0;
        private int EndMile = 0;
        private int OutMile = 0;
        private int Status = 0;
        private int MileOutFee = 0;
        private int PreAmount = 0;
        private int FinalAmount = 0;
        private int Deposit = 0;
        private String Remark = "";
        /**
         * Boxed Double so a driver amount can be absent: null stays null through writeValue and
         * readValue, while 0.0 remains a real zero.
         */
        private Double DriverPreAmount;
        private Double DriverFeeTotal;
        private float CarTimeOutFee;
        private float DriverTimeOutFee;
        private float Feedinner;
        private float Feelodge;
        private float Oilfee;
        private float OtherFee;

        /**
         * Used when list entries are built in code; all fields keep the defaults declared above.
         */
        public CarListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes, with no parent call because this class
         * parcels no superclass data. A mismatch corrupts this element and shifts the reads of
         * every later element and of the outer class's trailing fee fields.
         */
        protected CarListBean(Parcel in) {
            UUID = in.readString();
            CarUUID = in.readString();
            CarLicense = in.readString();
            Brand = in.readString();
            Model = in.readString();
            Color = in.readString();
            StartTime = in.readString();
            EndTime = in.readString();
            TrueEndTime = in.readString();
            StartMile = in.readInt();
            EndMile = in.readInt();
            OutMile = in.readInt();
            Status = in.readInt();
            MileOutFee = in.readInt();
            PreAmount = in.readInt();
            FinalAmount = in.readInt();
            Deposit = in.readInt();
            Remark = in.readString();
            // readValue pairs with writeValue and returns null when null was written; the Double
            // class loader is passed for the boxed type.
            DriverPreAmount = (Double) in.readValue(Double.class.getClassLoader());
            DriverFeeTotal = (Double) in.readValue(Double.class.getClassLoader());
            // These six float fees share names with six of the outer class's fee fields, but
            // nothing here links them; each object stores and parcels its own values.
            CarTimeOutFee = in.readFloat();
            DriverTimeOutFee = in.readFloat();
            Feedinner = in.readFloat();
            Feelodge = in.readFloat();
            Oilfee = in.readFloat();
            OtherFee = in.readFloat();
        }

        public float getCarTimeOutFee() {
            return CarTimeOutFee;
        }

        public void setCarTimeOutFee(float carTimeOutFee) {
            CarTimeOutFee = carTimeOutFee;
        }

        public float getDriverTimeOutFee() {
            return DriverTimeOutFee;
        }

        public void setDriverTimeOutFee(float driverTimeOutFee) {
            DriverTimeOutFee = driverTimeOutFee;
        }

        public float getFeedinner() {
            return Feedinner;
        }

        public void setFeedinner(float feedinner) {
            Feedinner = feedinner;
        }

        public float getFeelodge() {
            return Feelodge;
        }

        public void setFeelodge(float feelodge) {
            Feelodge = feelodge;
        }

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        public float getOtherFee() {
            return OtherFee;
        }

        public void setOtherFee(float otherFee) {
            OtherFee = otherFee;
        }

        /**
         * Returns the boxed value, which may be null; unboxing it into a double at the call site
         * throws NullPointerException when it is unset.
         */
        public Double getDriverPreAmount() {
            return DriverPreAmount;
        }

        public void setDriverPreAmount(Double driverPreAmount) {
            DriverPreAmount = driverPreAmount;
        }

        public Double getDriverFeeTotal() {
            return DriverFeeTotal;
        }

        public void setDriverFeeTotal(Double driverFeeTotal) {
            DriverFeeTotal = driverFeeTotal;
        }

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getCarUUID() {
            return CarUUID;
        }

        public void setCarUUID(String carUUID) {
            CarUUID = carUUID;
        }

        public String getCarLicense() {
            return CarLicense;
        }

        public void setCarLicense(String carLicense) {
            CarLicense = carLicense;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String color) {
            Color = color;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getTrueEndTime() {
            return TrueEndTime;
        }

        public void setTrueEndTime(String trueEndTime) {
            TrueEndTime = trueEndTime;
        }

        public int getStartMile() {
            return StartMile;
        }

        public void setStartMile(int startMile) {
            StartMile = startMile;
        }

        public int getEndMile() {
            return EndMile;
        }

        public void setEndMile(int endMile) {
            EndMile = endMile;
        }

        public int getOutMile() {
            return OutMile;
        }

        public void setOutMile(int outMile) {
            OutMile = outMile;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getMileOutFee() {
            return MileOutFee;
        }

        public void setMileOutFee(int mileOutFee) {
            MileOutFee = mileOutFee;
        }

        public int getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(int preAmount) {
            PreAmount = preAmount;
        }

        public int getFinalAmount() {
            return FinalAmount;
        }

        public void setFinalAmount(int finalAmount) {
            FinalAmount = finalAmount;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int deposit) {
            Deposit = deposit;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        /**
         * No file descriptors are flattened, so 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout of one list element. The outer writeTypedList calls this for each element, so the
         * sequence must match the Parcel constructor above field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.UUID);
            dest.writeString(this.CarUUID);
            dest.writeString(this.CarLicense);
            dest.writeString(this.Brand);
            dest.writeString(this.Model);
            dest.writeString(this.Color);
            dest.writeString(this.StartTime);
            dest.writeString(this.EndTime);
            dest.writeString(this.TrueEndTime);
            dest.writeInt(this.StartMile);
            dest.writeInt(this.EndMile);
            dest.writeInt(this.OutMile);
            dest.writeInt(this.Status);
            dest.writeInt(this.MileOutFee);
            dest.writeInt(this.PreAmount);
            dest.writeInt(this.FinalAmount);
            dest.writeInt(this.Deposit);
            dest.writeString(this.Remark);
            // Only these two fields go through writeValue, so they keep null. The other fields use
            // type-specific writers, and among those only the strings can carry null.
            dest.writeValue(this.DriverPreAmount);
            dest.writeValue(this.DriverFeeTotal);
            dest.writeFloat(this.CarTimeOutFee);
            dest.writeFloat(this.DriverTimeOutFee);
            dest.writeFloat(this.Feedinner);
            dest.writeFloat(this.Feelodge);
            dest.writeFloat(this.Oilfee);
            dest.writeFloat(this.OtherFee);
        }
    }
}
