package com.telrerio.bean;

import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;

/**
 * Answer of app/getRideInfoAllByRideOrderId.ssm: one ride in full, in data.Databody.rideInfo. The
 * ride is the same record as a row of the unfinished-orders answer, so RideInfoBean extends that
 * row and adds the keys only this answer carries. Its child types (UserInfoBean, CartypeBean,
 * CarInfoBean, UserinfoTaxiPayMentOrderBean, UserinfoTaxiPayMentOrderSupBean) are the inherited
 * ones.
 */
public class GetRideInfoAllByRideOrderIdBean {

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

            private RideInfoBean rideInfo;

            public RideInfoBean getRideInfo() {
                return rideInfo;
            }

            /**
             * Gson reads the inherited fields too, so none of the keys below may repeat a field
             * name of RideInfoListBean.
             */
            public static class RideInfoBean extends GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean {

                /** The new pickup address when the passenger moved it (changeType 1 or 2). */
                private String changeLocation;
                private String dockingOrderType;
                private String passengernote;
                private String rideremarks;
                private int waittime;
                private double xcRatio;
                /** Null when no virtual number is bound to the ride. */
                private CallBinderStreamBean callBinderStream;
                private DriverBean driver;

                public String getChangeLocation() {
                    return changeLocation;
                }

                public String getDockingOrderType() {
                    return dockingOrderType;
                }

                public String getPassengernote() {
                    return passengernote;
                }

                public String getRideremarks() {
                    return rideremarks;
                }

                public int getWaittime() {
                    return waittime;
                }

                public double getXcRatio() {
                    return xcRatio;
                }

                public CallBinderStreamBean getCallBinderStream() {
                    return callBinderStream;
                }

                public DriverBean getDriver() {
                    return driver;
                }

                public static class CallBinderStreamBean {

                    private String virtualMobile;

                    public String getVirtualMobile() {
                        return virtualMobile;
                    }
                }

                public static class DriverBean {

                    /** The JSON key is "dNickName", as in DriverInfoBean. */
                    private String dNickName;
                    private CarMessageBean carMessage;

                    public String getDNickName() {
                        return dNickName;
                    }

                    public CarMessageBean getCarMessage() {
                        return carMessage;
                    }

                    public static class CarMessageBean {

                        private String carnumber;
                        /** The capital M is part of the JSON key, as in DriverInfoBean. */
                        private String Model;
                        private String vehicleColor;

                        public String getCarnumber() {
                            return carnumber;
                        }

                        public String getModel() {
                            return Model;
                        }

                        public String getVehicleColor() {
                            return vehicleColor;
                        }
                    }
                }
            }
        }
    }
}
