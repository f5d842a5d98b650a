/*
 * Gson maps an activity-detail reply onto nested holders. The top level carries ret, msg, title
 * and data; data wraps a single Databody; and Databody carries the activity's settings plus three
 * lists. Each level exposes a static objectFromData that parses a JSON string rooted at that level
 * with a fresh Gson. Field names are the JSON keys Gson matches, including Databody with its
 * capital D and the underscored active_count_rule and reward_amount, so renaming any field changes
 * which key it reads. Getters and setters only pass values through, with no validation or shared
 * state.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

public class AppActiveDetailBean {

    private int ret;
    private String msg;
    private DataBean data;
    /**
     * Read from the top level of the reply, next to ret and msg; a title nested inside data is not
     * picked up by this class.
     */
    private String title;

    /**
     * Each call builds its own Gson. Malformed input throws JsonSyntaxException, and unknown keys
     * are ignored.
     */
    public static AppActiveDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AppActiveDetailBean.class);
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class DataBean {

        /**
         * The only field of DataBean, so any other key inside data is dropped. It stays null if
         * the key is missing or spelled databody.
         */
        private DatabodyBean Databody;

        /**
         * Parses a data fragment alone. Passing the full reply yields a DataBean whose Databody is
         * null, because the top level has no Databody key.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public DatabodyBean getDatabody() {
            return Databody;
        }

        public void setDatabody(DatabodyBean Databody) {
            this.Databody = Databody;
        }

        public static class DatabodyBean {

            private String activeid;
            private String activename;
            private String activestartdate;
            /**
             * Gson fills this only from a key spelled exactly activeendate; any other spelling
             * leaves it null.
             */
            private String activeendate;
            /**
             * activestat and activestatus are separate keys read into separate ints, and each
             * stays 0 when its key is absent.
             */
            private int activestat;
            private String drivertype;
            private String cartype;
            private String ordertype;
            private String accomtype;
            private String reassign;
            private String rewardtype;
            private String orderacomrewardid;
            private String remark;
            private int activestatus;
            /**
             * Typed Object, so Gson keeps whatever JSON shape arrives: an object becomes a
             * LinkedTreeMap, an array an ArrayList, any number a Double and text a String. JSON
             * null or a missing key gives null, so callers must check the runtime type before
             * casting.
             */
            private Object dactorids;
            private String activerule;
            private String isok;
            private int ordernum;
            /**
             * Stored as int, so the value must fit in 32 bits; a larger number makes Gson throw.
             */
            private int citycode;
            private String orderaccomstartdate;
            private String orderaccomenddate;
            /**
             * An absent key gives null, not an empty list, so iterating getDactrules() without a
             * null check throws NullPointerException.
             */
            private List<DactrulesBean> dactrules;
            /**
             * The element type is a wildcard, so Gson deserializes each element as a plain Object.
             * For [{"x":1}], the list holds one map whose value for x is the Double 1.0.
             */
            private List<?> dactareas;
            /**
             * The underscored name is the JSON key itself. For
             * [{"reward_amount":5,"startnum":1,"endnum":10}], the list holds one
             * ActiveCountRuleBean with getReward_amount() 5.0, getStartnum() 1 and getEndnum() 10.
             */
            private List<ActiveCountRuleBean> active_count_rule;

            /**
             * Parses a Databody object alone; the list fields fill from nested arrays in that same
             * string.
             */
            public static DatabodyBean objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBean.class);
            }

            public String getActiveid() {
                return activeid;
            }

            public void setActiveid(String activeid) {
                this.activeid = activeid;
            }

            public String getActivename() {
                return activename;
            }

            public void setActivename(String activename) {
                this.activename = activename;
            }

            public String getActivestartdate() {
                return activestartdate;
            }

            public void setActivestartdate(String activestartdate) {
                this.activestartdate = activestartdate;
            }

            public String getActiveendate() {
                return activeendate;
            }

            public void setActiveendate(String activeendate) {
                this.activeendate = activeendate;
            }

            public int getActivestat() {
                return activestat;
            }

            public void setActivestat(int activestat) {
                this.activestat = activestat;
            }

            public String getDrivertype() {
                return drivertype;
            }

            public void setDrivertype(String drivertype) {
                this.drivertype = drivertype;
            }

            public String getCartype() {
                return cartype;
            }

            public void setCartype(String cartype) {
                this.cartype = cartype;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(String ordertype) {
                this.ordertype = ordertype;
            }

            public String getAccomtype() {
                return accomtype;
            }

            public void setAccomtype(String accomtype) {
                this.accomtype = accomtype;
            }

            public String getReassign() {
                return reassign;
            }

            public void setReassign(String reassign) {
                this.reassign = reassign;
            }

            public String getRewardtype() {
                return rewardtype;
            }

            public void setRewardtype(String rewardtype) {
                this.rewardtype = rewardtype;
            }

            public String getOrderacomrewardid() {
                return orderacomrewardid;
            }

            public void setOrderacomrewardid(String orderacomrewardid) {
                this.orderacomrewardid = orderacomrewardid;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getActivestatus() {
                return activestatus;
            }

            public void setActivestatus(int activestatus) {
                this.activestatus = activestatus;
            }

            public Object getDactorids() {
                return dactorids;
            }

            public void setDactorids(Object dactorids) {
                this.dactorids = dactorids;
            }

            public String getActiverule() {
                return activerule;
            }

            public void setActiverule(String activerule) {
                this.activerule = activerule;
            }

            public String getIsok() {
                return isok;
            }

            public void setIsok(String isok) {
                this.isok = isok;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public int getCitycode() {
                return citycode;
            }

            public void setCitycode(int citycode) {
                this.citycode = citycode;
            }

            public String getOrderaccomstartdate() {
                return orderaccomstartdate;
            }

            public void setOrderaccomstartdate(String orderaccomstartdate) {
                this.orderaccomstartdate = orderaccomstartdate;
            }

            public String getOrderaccomenddate() {
                return orderaccomenddate;
            }

            public void setOrderaccomenddate(String orderaccomenddate) {
                this.orderaccomenddate = orderaccomenddate;
            }

            public List<DactrulesBean> getDactrules() {
                return dactrules;
            }

            public void setDactrules(List<DactrulesBean> dactrules) {
                this.dactrules = dactrules;
            }

            public List<?> getDactareas() {
                return dactareas;
            }

            public void setDactareas(List<?> dactareas) {
                this.dactareas = dactareas;
            }

            public List<ActiveCountRuleBean> getActive_count_rule() {
                return active_count_rule;
            }

            public void setActive_count_rule(List<ActiveCountRuleBean> active_count_rule) {
                this.active_count_rule = active_count_rule;
            }
            /**
             * One element of dactrules. Gson builds a new instance per array entry and leaves
             * fields at 0, 0.0 or null for any key that entry lacks.
             */
            public static class DactrulesBean {

                private int id;
                /**
                 * A long, unlike the String createdate in AccountAlowBean, so a quoted non-numeric
                 * value here makes Gson throw. A number past the int range still fits.
                 */
                private long createdate;
                /**
                 * startcounts and endcounts are read as independent ints; nothing here checks that
                 * start is below end or that rules do not overlap.
                 */
                private int startcounts;
                private int endcounts;
                /**
                 * Named activeId in camel case, so it reads the key activeId, not the key activeid
                 * that DatabodyBean reads.
                 */
                private String activeId;
                /**
                 * Double, so a reward of 5 reads back as 5.0 and 2.5 as 2.5.
                 */
                private double activereward;

                public static DactrulesBean objectFromData(String str) {

                    return new Gson().fromJson(str, DactrulesBean.class);
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public long getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(long createdate) {
                    this.createdate = createdate;
                }

                public int getStartcounts() {
                    return startcounts;
                }

                public void setStartcounts(int startcounts) {
                    this.startcounts = startcounts;
                }

                public int getEndcounts() {
                    return endcounts;
                }

                public void setEndcounts(int endcounts) {
                    this.endcounts = endcounts;
                }

                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
                }

                public double getActivereward() {
                    return activereward;
                }

                public void setActivereward(double activereward) {
                    this.activereward = activereward;
                }
            }
            /**
             * One element of active_count_rule. It also holds a reward and two int bounds, but
             * under different key names (reward_amount, startnum, endnum), so one bean type could
             * not read both lists.
             */
            public static class ActiveCountRuleBean {

                private double reward_amount;
                private int startnum;
                private int endnum;

                /**
                 * Parses one rule object; passing the whole array instead makes Gson throw,
                 * because it expects a JSON object.
                 */
                public static ActiveCountRuleBean objectFromData(String str) {

                    return new Gson().fromJson(str, ActiveCountRuleBean.class);
                }

                public double getReward_amount() {
                    return reward_amount;
                }

                public void setReward_amount(double reward_amount) {
                    this.reward_amount = reward_amount;
                }

                public int getStartnum() {
                    return startnum;
                }

                public void setStartnum(int startnum) {
                    this.startnum = startnum;
                }

                public int getEndnum() {
                    return endnum;
                }

                public void setEndnum(int endnum) {
                    this.endnum = endnum;
                }
            }
        }
    }
}
