/*
 * Both values are public non-final statics, so any code may replace these defaults at runtime.
 */
package com.fentetro.FentetroCarRentClient.Config;

import com.fentetro.FentetroCarRentClient.Common.CodeNumConst;

/**
 * 渠道号（登录时上送）与品牌名称
 */
public class CodeNumConfig {
    public static short CodeNum = CodeNumConst.CODENUM_DEFAULT;

    public static String Title = "租车";
}
