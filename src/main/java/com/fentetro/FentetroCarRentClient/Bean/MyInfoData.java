/*
 * Public profile fields on top of BaseData; Balance may be null.
 */
package com.fentetro.FentetroCarRentClient.Bean;

public class MyInfoData extends BaseData {
	public String CarTypeMC;
	public String StuPicURL;
	public String StuName;
	public int TicketCount;
	public Double Balance;
}
