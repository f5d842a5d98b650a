/*
 * Holds one parsed answer read-only, with ret at the top and the ratings under
 * data.Databody.userforDriverPassengerList. A user's name or portrait is reached through a
 * rating's getRideInfo() and then getUserInfo(), and its tags through
 * getUserToDriverImpressionList(). Any level whose key is absent stays null, and absent numbers
 * stay 0, so each step of such a chain can yield null.
 */
package com.telrerio.bean;

import java.util.List;

/**
 * Answer of app/driverGetUserforDriverPassengerList.ssm: one page of the passengers' ratings of
 * this driver.
 */
public class AppraiseListBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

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
             * An absent key leaves this null rather than empty.
             */
            private List<UserforDriverPassengerListBean> userforDriverPassengerList;

            public List<UserforDriverPassengerListBean> getUserforDriverPassengerList() {
                return userforDriverPassengerList;
            }

            /**
             * One rating: the star score (1 to 5), the written message and the impression tags.
             */
            public static class UserforDriverPassengerListBean {

                private String detail;
                private int serviceScore;
                private RideInfoBean rideInfo;
                /**
                 * One entry per tag; each entry carries only its text, in uadcontent.
                 */
                private List<UserToDriverImpressionListBean> userToDriverImpressionList;

                public String getDetail() {
                    return detail;
                }

                public int getServiceScore() {
                    return serviceScore;
                }

                public RideInfoBean getRideInfo() {
                    return rideInfo;
                }

                public List<UserToDriverImpressionListBean> getUserToDriverImpressionList() {
                    return userToDriverImpressionList;
                }

                /**
                 * The ride the rating belongs to, with a user's details nested under userInfo.
                 */
                public static class RideInfoBean {

                    private int driverpingjia;
                    private UserInfoBean userInfo;

                    public int getDriverpingjia() {
                        return driverpingjia;
                    }

                    public UserInfoBean getUserInfo() {
                        return userInfo;
                    }

                    public static class UserInfoBean {

                        private String usname;
                        private String usportraiturl;

                        public String getUsname() {
                            return usname;
                        }

                        public String getUsportraiturl() {
                            return usportraiturl;
                        }
                    }
                }

                public static class UserToDriverImpressionListBean {

                    private String uadcontent;

                    public String getUadcontent() {
                        return uadcontent;
                    }
                }
            }
        }
    }
}
