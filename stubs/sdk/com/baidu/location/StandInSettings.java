// Part of the stand-in for the Baidu Location SDK (com.baidu.location). Not in the real SDK: the fixed position the
// stand-in LocationClient reports (there is no device to locate).
package com.baidu.location;

public final class StandInSettings {
    public static final double LATITUDE = 30.657;
    public static final double LONGITUDE = 104.066;
    public static final float RADIUS = 40f;
    public static final String COUNTRY = "中国";
    public static final String PROVINCE = "四川省";
    public static final String CITY = "成都市";
    public static final String CITY_CODE = "75";
    public static final String DISTRICT = "锦江区";
    public static final String STREET = "红星路三段";
    public static final String STREET_NUMBER = "1号";
    public static final String ADDRESS = "中国四川省成都市锦江区红星路三段1号";
    public static final int LOC_TYPE = BDLocation.TypeNetWorkLocation;

    private StandInSettings() {
    }

    static BDLocation fix() {
        Address address = new Address(COUNTRY, PROVINCE, CITY, CITY_CODE, DISTRICT, STREET, STREET_NUMBER, ADDRESS);
        return new BDLocation(LATITUDE, LONGITUDE, RADIUS, LOC_TYPE, address);
    }
}
