/*
 * Cancel-reason list reply. Each row pairs the server's int Id and Reason text with a checked
 * flag. That flag starts false on every new row and changes only through setChecked.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * 取消订单原因列表 (10560 应答).
 */
public class CancelReasonBean extends CodeContentBean {

    private List<ReasonListBean> ReasonList;

    public List<ReasonListBean> getReasonList() {
        return ReasonList;
    }

    public void setReasonList(List<ReasonListBean> ReasonList) {
        this.ReasonList = ReasonList;
    }

    /**
     * Id is an int, the same type CancelReasonIdBean holds.
     */
    public static class ReasonListBean {

        private int Id;
        private String Reason;
        /**
         * 仅客户端使用: 是否被选中.
         */
        private boolean checked = false;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
