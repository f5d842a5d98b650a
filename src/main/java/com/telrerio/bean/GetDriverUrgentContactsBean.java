/*
 * Holds the driver's emergency contacts, as Gson fills it in. A caller reads ret and msg, then
 * goes through getData(), getDatabody() and getDriverUrgentContactsList() to reach the rows. Each
 * level needs a null check, because a missing key leaves it null.
 */
package com.telrerio.bean;

import java.util.List;

/** Answer of app/driverGetDriverUrgentContacts.ssm: the driver's emergency contacts. */
public class GetDriverUrgentContactsBean {

    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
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
             * A missing key leaves null and an empty array gives an empty list, so callers handle
             * both; the getter returns this list itself, not a copy.
             */
            private List<DriverUrgentContactsListBean> driverUrgentContactsList;

            public List<DriverUrgentContactsListBean> getDriverUrgentContactsList() {
                return driverUrgentContactsList;
            }

            public static class DriverUrgentContactsListBean {

                private String contactName;
                private String contactPhone;
                private int ducid;

                public String getContactName() {
                    return contactName;
                }

                public String getContactPhone() {
                    return contactPhone;
                }

                public int getDucid() {
                    return ducid;
                }
            }
        }
    }
}
