/*
 * Holds one page of order summaries: a More flag, a TotalCount and a list of OrderListBean rows,
 * each carrying fewer order fields than the detail bean. Every field has a getter and a setter
 * that only return or assign it, so More and TotalCount are not derived from the list. A page with
 * TotalCount 25 and ten rows reports More as true only if it was set true.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * A new instance has More false, TotalCount 0 and OrderList null, so an unset page looks like an
 * empty result only if callers treat a null list as empty.
 */
public class OrderItemBelowBean {

    private boolean More;
    private int TotalCount;

    private List<OrderListBean> OrderList;

    public boolean isMore() {
        return More;
    }

    public void setMore(boolean More) {
        this.More = More;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's rows, and
     * setOrderList likewise keeps the caller's reference rather than a copy.
     */
    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

    /**
     * Summary row for one order; every field starts at 0 or null, and no setter checks its
     * argument.
     */
    public static class OrderListBean {
        private String Amount;
        private String CompanyName;
        private int CustomerType;
        /**
         * DealSum is int here while the detail bean keeps DealSum as float, so a row holds whole
         * numbers only, and a value of 12.5 loses its .5 when stored here.
         */
        private int DealSum;
        /**
         * Id is a numeric key kept separately from OrderUUID and OrderNum, and nothing here keeps
         * the three consistent.
         */
        private int Id;
        private String Model;
        private String OrderEndTime;
        private String OrderName;
        private String OrderNum;
        private String OrderStartTime;
        private String OrderTime;
        private String OrderUUID;
        private int RCarCount;
        private String RCarLicense;
        private int Status;
        private String StatusStr;
        private String StoreAddress;

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(int CustomerType) {
            this.CustomerType = CustomerType;
        }

        public int getDealSum() {
            return DealSum;
        }

        public void setDealSum(int DealSum) {
            this.DealSum = DealSum;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getOrderEndTime() {
            return OrderEndTime;
        }

        public void setOrderEndTime(String OrderEndTime) {
            this.OrderEndTime = OrderEndTime;
        }

        public String getOrderName() {
            return OrderName;
        }

        public void setOrderName(String OrderName) {
            this.OrderName = OrderName;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getOrderStartTime() {
            return OrderStartTime;
        }

        public void setOrderStartTime(String OrderStartTime) {
            this.OrderStartTime = OrderStartTime;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getOrderUUID() {
            return OrderUUID;
        }

        public void setOrderUUID(String OrderUUID) {
            this.OrderUUID = OrderUUID;
        }

        public int getRCarCount() {
            return RCarCount;
        }

        public void setRCarCount(int RCarCount) {
            this.RCarCount = RCarCount;
        }

        public String getRCarLicense() {
            return RCarLicense;
        }

        public void setRCarLicense(String RCarLicense) {
            this.RCarLicense = RCarLicense;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String StatusStr) {
            this.StatusStr = StatusStr;
        }

        public String getStoreAddress() {
            return StoreAddress;
        }

        public void setStoreAddress(String StoreAddress) {
            this.StoreAddress = StoreAddress;
        }

        /**
         * StoreName and StoreUUID are declared below their accessors, and Java resolves fields
         * anywhere in the class body, so these methods compile and behave like the others.
         */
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

        private String StoreName;
        private String StoreUUID;
    }
}
