// Part of the stand-in for the Baidu Map SDK search (com.baidu.mapapi.search). Not in the real SDK: the small list
// of places in and around 成都市 that the stand-in suggestion search and geocoder answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public final class StandInPlaces {
    // name, city, district, latitude, longitude
    private static final Object[][] PLACES = {
            {"天府广场", "成都市", "青羊区", 30.6574, 104.0659},
            {"春熙路", "成都市", "锦江区", 30.6549, 104.0807},
            {"太古里", "成都市", "锦江区", 30.6537, 104.0834},
            {"红星路三段", "成都市", "锦江区", 30.6570, 104.0660},
            {"宽窄巷子", "成都市", "青羊区", 30.6634, 104.0535},
            {"金沙遗址博物馆", "成都市", "青羊区", 30.6810, 104.0130},
            {"武侯祠", "成都市", "武侯区", 30.6463, 104.0479},
            {"锦里古街", "成都市", "武侯区", 30.6450, 104.0500},
            {"成都火车站", "成都市", "金牛区", 30.6968, 104.0733},
            {"成都东站", "成都市", "成华区", 30.6297, 104.1410},
            {"成都大熊猫繁育研究基地", "成都市", "成华区", 30.7350, 104.1466},
            {"新世纪环球中心", "成都市", "武侯区", 30.5703, 104.0640},
            {"双流国际机场", "成都市", "双流区", 30.5785, 103.9471},
            {"都江堰景区", "成都市", "都江堰市", 31.0020, 103.6080},
    };

    public static final int COUNT = PLACES.length;

    private StandInPlaces() {
    }

    public static String name(int i) {
        return (String) PLACES[i][0];
    }

    public static String city(int i) {
        return (String) PLACES[i][1];
    }

    public static String district(int i) {
        return (String) PLACES[i][2];
    }

    public static LatLng location(int i) {
        return new LatLng((Double) PLACES[i][3], (Double) PLACES[i][4]);
    }

    public static String uid(int i) {
        return "standin-place-" + (i + 1);
    }

    public static String address(int i) {
        return city(i) + district(i) + name(i);
    }
}
