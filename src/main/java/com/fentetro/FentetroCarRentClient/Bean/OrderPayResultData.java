/*
 * Plain holder: four public fields added to BaseData, no accessors.
 */
package com.fentetro.FentetroCarRentClient.Bean;

public class OrderPayResultData extends BaseData
{

    public String BuyerUUID;
    public String OrderId;
    public int Code;
    public String Content;

}
