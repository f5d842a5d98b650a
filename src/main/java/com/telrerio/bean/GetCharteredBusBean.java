package com.telrerio.bean;

import java.util.List;

/** Answer of getCharteredBus.ssm: the day-rental packages. */
public class GetCharteredBusBean {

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

            private List<CharteredBusListBean> charteredBusList;

            public List<CharteredBusListBean> getCharteredBusList() {
                return charteredBusList;
            }

            public static class CharteredBusListBean {

                private double cbKMNumber;
                /** Hours included in the package. */
                private int cbSECNumber;
                private String cbSynopsis;
                /** 1 full-day rental, 2 half-day rental. */
                private int cbid;

                public double getCbKMNumber() {
                    return cbKMNumber;
                }

                public int getCbSECNumber() {
                    return cbSECNumber;
                }

                public String getCbSynopsis() {
                    return cbSynopsis;
                }

                public int getCbid() {
                    return cbid;
                }
            }
        }
    }
}
