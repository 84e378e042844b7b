/*
 * Holds process-wide static state shared across the app: device and OS details sent with requests,
 * screen and design sizes, the last location, the user's car filter choices, cached lists and the
 * current login. Other classes set and read these values directly. reset clears the login-related
 * fields and resetCarList clears the filter fields. Neither touches the other's fields or the
 * cached lists.
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.content.Context;

import com.fentetro.FentetroCarRentClient.Bean.BannerBean;
import com.fentetro.FentetroCarRentClient.Bean.CancelReasonBean;
import com.fentetro.FentetroCarRentClient.Bean.LoginData;
import com.fentetro.FentetroCarRentClient.Bean.MySortBean;
import com.fentetro.FentetroCarRentClient.Bean.SortBrandBean;
import com.fentetro.FentetroCarRentClient.Bean.SortGradeBean;
import com.fentetro.FentetroCarRentClient.Config.BaseSysConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConfigallTea implements Serializable
{
    
    /* 系统版本号 */
    public static String SystemVersion = "";
    
    /* 系统类型 android */
    public static String SystemType = "android";
    
    /* 手机唯一标示 */
    public static String GUID = null;
    
    public static int designWidth = 720;
    
    public static int designHeight = 1280;
    
    public static int screenWidth = 720;
    
    public static int screenHeight = 1280;

    public static double lat;
    
    public static double lon;
    
    public static String LevelIds = "";//车系
    public static String BrandIds = "";//品牌
    public static String ModelIds = "";//车型
    public static float PriceRange = 0;//车价
    public static int RankType = 0;//车型等级
    public static int RankValue = 0;
    
    public static List<SortBrandBean.HotBrandListBean> list_brand;//所有品牌数据
    public static List<SortGradeBean.LevelListBean> list_grade;//所有等级数据
    
    /**
     * The price, grade and brand selection lists start as empty lists. list_brand, list_grade and
     * list_reason start as null until assigned.
     */
    public static List<MySortBean> list_price = new ArrayList<>();//价格区间数组
    
    public static List<MySortBean> list_grade_sort = new ArrayList<>();//用户选择等级列表
    public static List<MySortBean> list_brand_sort = new ArrayList<>();//用户选择品牌列表
    
    public static List<CancelReasonBean.ReasonListBean> list_reason;//取消订单原因列表
    
    public static boolean fromWeiXinPay = false;
    
    public static List<BannerBean.TopBannerListBean> imgList = new ArrayList<>();

    public static LoginData loginData;

    public static String Username = null;

    public static String getUsername()
    {
        return Username;
    }
    
    public static void setUsername(String username)
    {
        Username = username;
    }
    
    /**
     * Reads the id from shared preferences under "GUID". When none is stored, it generates a
     * random UUID and saves it, so later calls and later runs return the same id until setGUID
     * replaces it.
     */
    public static String getGUID(Context context)
    {
        GUID = BaseSysConfig.spHelper.getString("GUID", null);
        if (GUID == null)
        {
            
            GUID = UUID.randomUUID().toString();
            BaseSysConfig.spHelper.putString("GUID", GUID);
        }
        return GUID;
    }
    
    public static void setGUID(String guid, Context context)
    {
        BaseSysConfig.spHelper.putString("GUID", guid);
        GUID = guid;
    }
    
    public static void reset()
    {
        SystemVersion = "";
        // Clearing GUID here only empties the cached copy. getGUID reads it back from preferences,
        // so the device id survives a reset.
        GUID = null;
        Username = null;
        loginData = null;
    }
    
    public static void resetCarList()
    {
        LevelIds = "";
        BrandIds = "";
        ModelIds = "";
        PriceRange = 0;
        RankType = 0;
        RankValue = 0;
    }

}
