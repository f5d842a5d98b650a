/*
 * Builds a readable address from a reverse-geocoding result and leaves out the parts it shares
 * with the user's own location. jsontoStartDetailBean compares the result's adcode with the adcode
 * saved in shared preferences, then has showAddress start at the province, the city or the
 * district.
 */
package com.telrerio.utils;

import android.content.Context;

import com.telrerio.bean.StartDetailBean;

public class AddressUtils {

    public static String showAddress(StartDetailBean bean, int type) {
        String province = bean.getRegeocode().getAddressComponent().getProvince();//省
        String city = bean.getRegeocode().getAddressComponent().getCity();//市
        String district = bean.getRegeocode().getAddressComponent().getDistrict();//区（县）
        String township = bean.getRegeocode().getAddressComponent().getTownship();//乡镇
        String number = String.valueOf(bean.getRegeocode().getAddressComponent().getStreetNumber().getNumber());//门牌号
        String street = String.valueOf(bean.getRegeocode().getAddressComponent().getStreetNumber().getStreet());//街道

        // Every literal "[]" is removed from the house number text before it is joined.
        if (number.contains("[]")) {
            number = number.replace("[]","");
        }

        String address = "";

        // Any type other than 1, 2 or 3 leaves the address empty.
        switch (type) {
            case 1:
                address = province + city + district + township + street + number;
                break;
            case 2:
                address = city + district + township + street + number;
                break;
            case 3:
                address = district + township + street + number;
                break;
        }

        return address;
    }

    public static String jsontoStartDetailBean(StartDetailBean bean, Context context) {
        String addressB = "";

        String adCode = SharedPreferencesUtils.getStringValue(context, "adCode","");
        if (null != bean) {
            // The first two adcode digits are compared as the province and the next two as the
            // city, so both adcodes need at least four characters.
            String beanProvince = bean.getRegeocode().getAddressComponent().getAdcode().substring(0, 2);//省
            String beanCity = bean.getRegeocode().getAddressComponent().getAdcode().substring(2, 4);//市

            // With no saved adcode, or with a null bean, the method returns an empty string.
            if (null != adCode && adCode.length() > 0) {

                String clientProvince = adCode.substring(0, 2);

                String address = "";
                // Example: a result adcode of 440305 and a saved adcode of 440100 share province
                // 44, but their cities 03 and 01 differ, so type 2 is used and the address starts
                // at the city.
                if (!beanProvince.equals(clientProvince)) {//跨省
                    address = showAddress(bean, 1);//显示省市区（乡镇、街道、门牌号
                } else if (!beanCity.equals(adCode.substring(2, 4))) {//省内跨市
                    address = showAddress(bean, 2);//显示市区（乡镇、街道、门牌号
                } else {
                    address = showAddress(bean, 3);//显示区（乡镇、街道、门牌号
                }

                addressB = address;
            }
        }

        return addressB;
    }

}
