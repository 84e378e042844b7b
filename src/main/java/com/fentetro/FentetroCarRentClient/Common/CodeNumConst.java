/*
 * Holds short code numbers as constants. Apart from CODENUM_DEFAULT, which is 1, each is a
 * distinct value from 0x1001 to 0x1007, so no two collide.
 */
package com.fentetro.FentetroCarRentClient.Common;

public class CodeNumConst
{
    public static final short CODENUM_DEFAULT = 1;// 默认
    
    public static final short CODENUM_0062 = 0x1005;
    
    public static final short CODENUM_093 = 0x1001;
    
    public static final short CODENUM_079 = 0x1007;
    
    public static final short CODENUM_098 = 0x1002;
    
    public static final short CODENUM_087 = 0x1006;
    
    public static final short CODENUM_CD001 = 0x1003;
    
    public static final short CODENUM_CD006 = 0x1004;
    
}
