/*
 * Holds the disinfection-site answer, as Gson fills it in. There is no ret or msg field, so only
 * data is kept, and a failed answer shows up as null data or null lists. A caller goes through
 * getData() and getDatabody(), then reads the two lists separately; either can be null while the
 * other is filled. Coordinates in both row types are text and must be converted to numbers before
 * use.
 */
package com.telrerio.bean;

import java.util.List;

/** Answer of ridehailing/app/getSite: fixed disinfection sites and the mobile ones (cars). */
public class GetSiteBean {

    /**
     * This is the only top-level member, so Gson drops any status keys in the answer because no
     * field matches them.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** The capital D is part of the JSON key "Databody", as in the other response beans. */
        private DatabodyBean Databody;

        public DatabodyBean getDatabody() {
            return Databody;
        }

        public static class DatabodyBean {

            /**
             * Each list is returned as is by its getter, not copied, and stays null when its key
             * is missing.
             */
            private List<MobileSitesBean> mobileSites;
            private List<SiteConfigurationsBean> siteConfigurations;

            public List<MobileSitesBean> getMobileSites() {
                return mobileSites;
            }

            public List<SiteConfigurationsBean> getSiteConfigurations() {
                return siteConfigurations;
            }

            /** A mobile site: a car with its plate number. Coordinates are decimal text. */
            public static class MobileSitesBean {

                private int did;
                /** 1 the car is serving an order. */
                private int dsid;
                private String explain;
                /**
                 * Text such as "30.25"; a caller converts it to 30.25 before use, and first checks
                 * for null, which a missing key leaves.
                 */
                private String latitude;
                private String longitude;
                private String number;
                private String phone;
                private String siteName;

                public int getDid() {
                    return did;
                }

                /**
                 * A missing key leaves 0, which does not read as serving an order.
                 */
                public int getDsid() {
                    return dsid;
                }

                public String getExplain() {
                    return explain;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getNumber() {
                    return number;
                }

                public String getPhone() {
                    return phone;
                }

                public String getSiteName() {
                    return siteName;
                }
            }

            /** A fixed site. Coordinates are decimal text. */
            public static class SiteConfigurationsBean {

                private String address;
                /**
                 * Kept as the text the server sends; nothing here checks its format, and the same
                 * holds for forenoonTime.
                 */
                private String afternoonTime;
                private String forenoonTime;
                private String iconUrl;
                /**
                 * Same text form as MobileSitesBean.latitude, so the same conversion and null
                 * check apply.
                 */
                private String latitude;
                private String longitude;
                private String phone;
                private String scName;
                private int scid;

                public String getAddress() {
                    return address;
                }

                public String getAfternoonTime() {
                    return afternoonTime;
                }

                public String getForenoonTime() {
                    return forenoonTime;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getPhone() {
                    return phone;
                }

                public String getScName() {
                    return scName;
                }

                public int getScid() {
                    return scid;
                }
            }
        }
    }
}
