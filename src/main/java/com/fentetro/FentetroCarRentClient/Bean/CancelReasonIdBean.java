/*
 * Holds a single int Id, the same type as ReasonListBean.getId().
 */
package com.fentetro.FentetroCarRentClient.Bean;

/**
 * 取消订单时提交的原因 Id.
 */
public class CancelReasonIdBean {

    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
