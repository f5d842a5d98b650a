package com.telrerio.bean;

/** Answer of app/driverRecruit.ssm: the invite-a-driver reward rule. */
public class InviterDriverBean {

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

            private RewardConfigBean rewardConfig;

            public RewardConfigBean getRewardConfig() {
                return rewardConfig;
            }

            public static class RewardConfigBean {

                /** Full address of the share page. */
                private String hyperlink;
                private int money;
                private int moneyCount;
                /** HTML text. */
                private String regulation;
                private String shareContent;
                private String sharePicUrl;
                private String shareTitle;

                public String getHyperlink() {
                    return hyperlink;
                }

                public int getMoney() {
                    return money;
                }

                public int getMoneyCount() {
                    return moneyCount;
                }

                public String getRegulation() {
                    return regulation;
                }

                public String getShareContent() {
                    return shareContent;
                }

                public String getSharePicUrl() {
                    return sharePicUrl;
                }

                public String getShareTitle() {
                    return shareTitle;
                }
            }
        }
    }
}
