/*
 * Holds the fare the server computed for a trip, as Gson fills it in. A caller reads ret, then
 * goes through getData(), getDatabody() and getCarInfo() to reach the price parts. Each nested
 * object is null when its JSON key is missing, so each of those steps needs a null check. The fare
 * itself is text, while every part and quantity is a double.
 */
package com.telrerio.bean;

/**
 * Answer of app/getRideAmount.ssm and appPriceRule/getPlatformprice.ssm: the fare the server
 * computes for a trip.
 */
public class FactPriceBean {

    /**
     * Status code of the answer; the other beans in this package document 200 as success.
     */
    private int ret;
    /**
     * Null when the answer has no data key.
     */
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
             * Null when Databody has no carInfo key; the getter returns that null unchanged.
             */
            private CarInfoBean carInfo;

            public CarInfoBean getCarInfo() {
                return carInfo;
            }

            /**
             * Price parts of the trip; kilometres and minutes are the quantities the parts were
             * priced on.
             */
            public static class CarInfoBean {

                /** Percentage already added to calSum. */
                private double adjustRatio;
                private double agentReturnDot;
                /** The fare as decimal text, e.g. "35.60". */
                private String calSum;
                /**
                 * Each double from here down stays 0.0 when its key is missing, so an absent part
                 * reads the same as a part priced at zero.
                 */
                private double danrejiprice;
                /**
                 * distanceKM, farwayKM and offCityKM each pair with the price field of the same
                 * stem; timeMinute and waitTimeMinute do the same.
                 */
                private double distanceKM;
                private double distancePrice;
                private double farwayKM;
                private double farwayPrice;
                private double fsdstartprice;
                private double offCityKM;
                private double offCityPrice;
                private double timeMinute;
                private double timePrice;
                private double waitTimeMinute;
                private double waitTimePrice;
                private double wlprice;

                /**
                 * For display only: the percentage is already in calSum, so applying it again
                 * would count it twice.
                 */
                public double getAdjustRatio() {
                    return adjustRatio;
                }

                public double getAgentReturnDot() {
                    return agentReturnDot;
                }

                /**
                 * Returns the text as sent and null when the key is missing; a caller doing
                 * arithmetic parses it first, e.g. "35.60" gives 35.6.
                 */
                public String getCalSum() {
                    return calSum;
                }

                public double getDanrejiprice() {
                    return danrejiprice;
                }

                public double getDistanceKM() {
                    return distanceKM;
                }

                public double getDistancePrice() {
                    return distancePrice;
                }

                public double getFarwayKM() {
                    return farwayKM;
                }

                public double getFarwayPrice() {
                    return farwayPrice;
                }

                public double getFsdstartprice() {
                    return fsdstartprice;
                }

                public double getOffCityKM() {
                    return offCityKM;
                }

                public double getOffCityPrice() {
                    return offCityPrice;
                }

                public double getTimeMinute() {
                    return timeMinute;
                }

                public double getTimePrice() {
                    return timePrice;
                }

                public double getWaitTimeMinute() {
                    return waitTimeMinute;
                }

                public double getWaitTimePrice() {
                    return waitTimePrice;
                }

                public double getWlprice() {
                    return wlprice;
                }
            }
        }
    }
}
