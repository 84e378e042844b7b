/*
 * Carries the full details of one account transaction as public fields, with the amount and
 * balance held as double.
 */
package com.fentetro.FentetroCarRentClient.Bean;

public class AccountTransDetailsData extends BaseData {
    public String TransNum;
    public double Amount;
    public String OrderNum;
    public String TransType;
    public String Abstract;
    public String Time;
    public double Balance;
    public String PayType;
}
