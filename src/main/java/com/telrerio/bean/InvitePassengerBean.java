package com.telrerio.bean;

/** Answer of getRuleReward.ssm: the invite-a-passenger reward rule. */
public class InvitePassengerBean {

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

            /** Page path below SERVER + "rideapp/". */
            private String hyperlink;
            /** Reward per invitation, as text. */
            private String money;
            private int moneyCount;
            private String regulation;
            /** "0" cash reward, other values points. */
            private String rewardtype;
            private String shareContent;
            private String shareTitle;
            /** Icon path below SERVER + "rideapp/". */
            private String shareUrl;
            /** A double, so its text always has the decimal point the screen cuts at. */
            private double sumreward;

            public String getHyperlink() {
                return hyperlink;
            }

            public String getMoney() {
                return money;
            }

            public int getMoneyCount() {
                return moneyCount;
            }

            public String getRegulation() {
                return regulation;
            }

            public String getRewardtype() {
                return rewardtype;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public double getSumreward() {
                return sumreward;
            }
        }
    }
}
