package com.telrerio.bean;

import java.util.List;

/** Answer of app/driverReassignmentCause.ssm: the reasons a driver may pick. */
public class DriverReassignmentCauseBean {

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

            private List<ReassignmentCauseBean> reassignmentCause;

            public List<ReassignmentCauseBean> getReassignmentCause() {
                return reassignmentCause;
            }

            public static class ReassignmentCauseBean {

                private String rcName;

                public String getRcName() {
                    return rcName;
                }
            }
        }
    }
}
