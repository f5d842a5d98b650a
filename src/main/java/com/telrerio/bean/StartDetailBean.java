package com.telrerio.bean;

/**
 * A reverse-geocode result in the AMap web-service shape (regeocode.addressComponent), stored with
 * a ride as ridechufadiDetailJson / ridemudidiDetailJson.
 */
public class StartDetailBean {

    private RegeocodeBean regeocode;

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        /**
         * Empty parts come as [] in the service's JSON; callers turn [] into "" before parsing, so
         * all parts are Strings.
         */
        public static class AddressComponentBean {

            private String adcode;
            private String city;
            private String district;
            private String province;
            private StreetNumberBean streetNumber;
            private String township;

            public String getAdcode() {
                return adcode;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvince() {
                return province;
            }

            public StreetNumberBean getStreetNumber() {
                return streetNumber;
            }

            public String getTownship() {
                return township;
            }

            public static class StreetNumberBean {

                private String number;
                private String street;

                public String getNumber() {
                    return number;
                }

                public String getStreet() {
                    return street;
                }
            }
        }
    }
}
