/*
 * Carries one row of an account transaction list as public fields.
 */
package com.fentetro.FentetroCarRentClient.Bean;

public class AccountTransListData extends BaseData {
    public String Time;
    public String TransNum;
    public double Amount;
    public double Balance;
    public int FlowId;
    public String TransType;
}
