package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * @description	判断是否有合作企业
 */
public class isSingingBean extends BaseData {
	
	/**
	 * EntRent = 0 独立车行
	 * EntRent = 1 有合作车企
	 */
	public int EntRent = -1;
	
	/**
	 * EntRent = 1时才有必要 集合
	 */
	public List<InfoBean> info;


	static class InfoBean extends BaseData{
		public String CompanyUUID;
		public String Name;
		public String ShortName;
	}

}
