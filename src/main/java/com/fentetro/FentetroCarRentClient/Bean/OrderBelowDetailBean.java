/*
 * Holds the full detail of one rental order as plain mutable state. The outer class carries
 * order-level fees, totals, store fields and renter fields, and the nested CarListBean carries one
 * record per car. Each field has a getter and a setter that only return or assign it, so nothing
 * here is computed, checked or kept consistent. Values arrive through the setters in any order and
 * are read back unchanged. For example, FeeTotal is not derived from the separate fee fields, and
 * RCarCount is not tied to the size of CarList.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * A new instance has zero in every numeric field and null in every String and in CarList, so
 * readers must handle null for any text field that was never set.
 */
public class OrderBelowDetailBean {

    /**
     * Fees at this level are float, which holds binary fractions: 0.1f is stored as about
     * 0.100000001, so adding many such fees can differ from the decimal sum in the last digits.
     */
    private float CarTimeOutFee;
    private float CarMileOutFee;
    private float DriverTimeOutFee;
    private float Feedinner;
    private float Feelodge;
    private float Oilfee;
    private float OtherFee;
    /**
     * RStatus, Status and CustomerType are bare int codes that no setter limits, and StatusStr is
     * stored separately and never derived from Status.
     */
    private int RStatus;
    private int Status;
    private int CustomerType;
    /**
     * Amount is text, unlike the float money fields, so nothing here parses it or checks that it
     * matches RentAmount, DealSum or FeeTotal.
     */
    private String Amount;
    private String StatusStr;
    private String OrderUUID;
    private String OrderNum;
    private String OrderTime;
    private String OrderStartTime;
    private String OrderEndTime;
    private String RCarLicense;
    private String Model;
    private String CompanyName;
    private String StoreUUID;
    private String StoreName;
    private String StoreAddress;
    /**
     * Deposit here is float while the per-car Deposit in CarListBean is int, so a value such as
     * 99.5 fits here but becomes 99 when cast to the per-car field.
     */
    private float RentAmount;
    private float Deposit;
    private float DriverAmount;
    private float FeeTotal;
    private float DealSum;
    /**
     * RDriverFrom and RHomeDelivery are int codes whose meaning is not enforced here, and
     * RHomeDeliveryAddr is neither required nor cleared by any value of RHomeDelivery.
     */
    private int RDriverFrom;
    private int RCarCount;
    private int RHomeDelivery;
    private String RHomeDeliveryAddr;
    private String RCarUserName;
    private String RCarUserPhone;
    private String RCarRemark;
    private String OrderName;
    /**
     * CarList stays null until setCarList is called, so code that iterates it must check for null
     * as well as for an empty list.
     */
    private List<CarListBean> CarList;
    /**
     * Udffee starts at 0.0f like the other float fees and is not added into FeeTotal by this
     * class.
     */
    private float Udffee;

    public float getCarTimeOutFee() {
        return CarTimeOutFee;
    }

    /**
     * The fee setters assign without the this prefix because each parameter differs from its field
     * only in case. Renaming a parameter to match the field exactly would make the line assign the
     * parameter to itself and leave the field unchanged.
     */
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

    public int getRStatus() {
        return RStatus;
    }

    public void setRStatus(int RStatus) {
        this.RStatus = RStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(int CustomerType) {
        this.CustomerType = CustomerType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String StatusStr) {
        this.StatusStr = StatusStr;
    }

    public String getOrderUUID() {
        return OrderUUID;
    }

    public void setOrderUUID(String OrderUUID) {
        this.OrderUUID = OrderUUID;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String OrderNum) {
        this.OrderNum = OrderNum;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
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

    public String getRCarLicense() {
        return RCarLicense;
    }

    public void setRCarLicense(String RCarLicense) {
        this.RCarLicense = RCarLicense;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getStoreUUID() {
        return StoreUUID;
    }

    public void setStoreUUID(String StoreUUID) {
        this.StoreUUID = StoreUUID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String StoreAddress) {
        this.StoreAddress = StoreAddress;
    }

    public float getRentAmount() {
        return RentAmount;
    }

    public void setRentAmount(float RentAmount) {
        this.RentAmount = RentAmount;
    }

    public float getDeposit() {
        return Deposit;
    }

    public void setDeposit(float Deposit) {
        this.Deposit = Deposit;
    }

    public float getDriverAmount() {
        return DriverAmount;
    }

    public void setDriverAmount(float DriverAmount) {
        this.DriverAmount = DriverAmount;
    }

    public float getFeeTotal() {
        return FeeTotal;
    }

    /**
     * Stores whatever total the caller supplies, without checking it against the sum of
     * CarTimeOutFee, Oilfee, OtherFee and the other fee fields.
     */
    public void setFeeTotal(float FeeTotal) {
        this.FeeTotal = FeeTotal;
    }

    public float getDealSum() {
        return DealSum;
    }

    public void setDealSum(float DealSum) {
        this.DealSum = DealSum;
    }

    public int getRDriverFrom() {
        return RDriverFrom;
    }

    public void setRDriverFrom(int RDriverFrom) {
        this.RDriverFrom = RDriverFrom;
    }

    public int getRCarCount() {
        return RCarCount;
    }

    public void setRCarCount(int RCarCount) {
        this.RCarCount = RCarCount;
    }

    public int getRHomeDelivery() {
        return RHomeDelivery;
    }

    public void setRHomeDelivery(int RHomeDelivery) {
        this.RHomeDelivery = RHomeDelivery;
    }

    public String getRHomeDeliveryAddr() {
        return RHomeDeliveryAddr;
    }

    public void setRHomeDeliveryAddr(String RHomeDeliveryAddr) {
        this.RHomeDeliveryAddr = RHomeDeliveryAddr;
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

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String OrderName) {
        this.OrderName = OrderName;
    }

    /**
     * Returns the stored list itself, so adding or removing cars through the result changes this
     * bean's list.
     */
    public List<CarListBean> getCarList() {
        return CarList;
    }

    /**
     * Keeps the caller's list reference as given, including null, so later changes the caller
     * makes to that list show up here.
     */
    public void setCarList(List<CarListBean> CarList) {
        this.CarList = CarList;
    }

    /**
     * Per-car record inside an order. Unlike the outer class, several fields start with explicit
     * defaults: the time strings begin as empty strings and the counters and amounts begin at 0,
     * so a freshly built car record reads as blank rather than null for those fields.
     */
    public static class CarListBean {

        private float CarTimeOutFee;
        private float Oilfee;
        private float Feedinner;
        private float Feelodge;
        private float OtherFee;
        private float DriverTimeOutFee;
        private String UUID;
        private String CarUUID;
        private String CarLicense;
        private String Brand;
        private String Model;
        private String Color;
        /**
         * Because these default to empty strings, isEmpty() works on a new record, but the time
         * setters still accept null and replace the default with it.
         */
        private String StartTime="";
        private String EndTime="";
        private String TrueEndTime="";
        /**
         * Mile values are int, and OutMile is stored as given rather than computed. For StartMile
         * 1000 and EndMile 1250 the difference is 250, but getOutMile returns only what was last
         * set.
         */
        private int StartMile=0;
        private int EndMile=0;
        private int OutMile=0;
        private int Status=0;
        /**
         * MileOutFee is an int here whereas the outer CarMileOutFee is float, so this field holds
         * only whole-number mileage fees.
         */
        private int MileOutFee=0;
        /**
         * PreAmount is boxed and starts at 0, but setPreAmount(null) leaves it null, and unboxing
         * that to double throws NullPointerException.
         */
        private Double PreAmount= 0.0;
        /**
         * DriverPreAmount and DriverFeeTotal have no initializer, so their getters return null
         * until set, and unboxing either one to double before then throws NullPointerException.
         */
        private Double DriverPreAmount;
        private Double DriverFeeTotal;
        /**
         * FinalAmount and Deposit hold whole-number amounts and start at 0.
         */
        private int FinalAmount=0;
        private int Deposit=0;
        /**
         * Remark has no default and is null until setRemark is called.
         */
        private String Remark;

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
         * Returns the boxed value, possibly null. Callers comparing it should use equals, or unbox
         * after a null check, since == on two Double objects compares references.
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

        public void setCarUUID(String CarUUID) {
            this.CarUUID = CarUUID;
        }

        public String getCarLicense() {
            return CarLicense;
        }

        public void setCarLicense(String CarLicense) {
            this.CarLicense = CarLicense;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getTrueEndTime() {
            return TrueEndTime;
        }

        public void setTrueEndTime(String TrueEndTime) {
            this.TrueEndTime = TrueEndTime;
        }

        public int getStartMile() {
            return StartMile;
        }

        public void setStartMile(int StartMile) {
            this.StartMile = StartMile;
        }

        public int getEndMile() {
            return EndMile;
        }

        public void setEndMile(int EndMile) {
            this.EndMile = EndMile;
        }

        public int getOutMile() {
            return OutMile;
        }

        public void setOutMile(int OutMile) {
            this.OutMile = OutMile;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getMileOutFee() {
            return MileOutFee;
        }

        public void setMileOutFee(int MileOutFee) {
            this.MileOutFee = MileOutFee;
        }

        /**
         * Returns 0.0 on a fresh record because of the field initializer, unlike the two other
         * Double getters, which return null until set.
         */
        public Double getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(Double PreAmount) {
            this.PreAmount = PreAmount;
        }

        public int getFinalAmount() {
            return FinalAmount;
        }

        public void setFinalAmount(int FinalAmount) {
            this.FinalAmount = FinalAmount;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
