// Stand-in for the Baidu Location SDK (com.baidu.location.Address). Not the real SDK.
package com.baidu.location;

public final class Address {
    public final String country, province, city, cityCode, district, street, streetNumber, address;

    Address(String country, String province, String city, String cityCode, String district, String street,
            String streetNumber, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = address;
    }
}
