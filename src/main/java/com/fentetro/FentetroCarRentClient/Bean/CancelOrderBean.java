package com.fentetro.FentetroCarRentClient.Bean;

/**
 * 取消订单应答 (10548, OpeType 1), 只有 Code/Content.
 */
public class CancelOrderBean extends CodeContentBean {
}
