/*
 * Holds a JSON reply in three layers: ret and msg with a data object, then data with title,
 * content, time and a Databody object. Databody gathers four nested objects, three numeric totals
 * and one boolean. Every member is a plain field with a getter and a setter, and nothing checks,
 * converts or derives values. The class has no parse method, so it is filled through the setters
 * or by reflection on the private fields. Under Gson's default settings each field name, including
 * the capitalised Databody and isPopup, is the JSON key it is read from.
 */
package com.telrerio.bean;

public class GeneInfoBean {

    /**
     * There is no explicit constructor, so a plain new GeneInfoBean() and a reply that lacks these
     * keys both leave ret at 0 and data and msg null.
     */
    private int ret;
    private DataBean data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so a DataBean exists without an outer GeneInfoBean and can be created
     * directly from the data object.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * With Gson's default naming the key must be spelled "Databody" exactly; any other casing
         * leaves this null, and getDatabody returns that null unchanged.
         */
        private DatabodyBean Databody;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public DatabodyBean getDatabody() {
            return Databody;
        }

        public void setDatabody(DatabodyBean Databody) {
            this.Databody = Databody;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The four object fields are null when their keys are missing, while the int, double and
         * boolean fields fall back to 0, 0.0 and false. So a zero total cannot be told apart from
         * an absent one.
         */
        public static class DatabodyBean {

            private StartPageBean startPage;
            private KefuBean kefu;
            private AgreementBean agreement;
            private AppVersionBean appVersion;
            /**
             * These two totals are int, so a reply value such as 2.5 makes Gson fail the whole
             * parse. canUseGiftCardInfoBalance is double and keeps fractions, so an integer 30
             * there reads as 30.0.
             */
            private int canUseCouponsItemsSum;
            private int canUseGiftCardInfoSum;
            private double canUseGiftCardInfoBalance;
            /**
             * The field is named isPopup, but its accessors are isPopup() and setPopup(). Gson
             * reads and writes the field directly and ignores accessors, so the JSON key is
             * "isPopup", not "popup". Renaming the field changes the key; renaming the accessors
             * does not.
             */
            private boolean isPopup;


            public boolean isPopup() {
                return isPopup;
            }

            public void setPopup(boolean popup) {
                // The parameter is named popup, unlike the field, so no this. prefix is needed
                // here, unlike in the other setters.
                isPopup = popup;
            }

            public StartPageBean getStartPage() {
                return startPage;
            }

            public void setStartPage(StartPageBean startPage) {
                this.startPage = startPage;
            }

            public KefuBean getKefu() {
                return kefu;
            }

            public void setKefu(KefuBean kefu) {
                this.kefu = kefu;
            }

            public AgreementBean getAgreement() {
                return agreement;
            }

            public void setAgreement(AgreementBean agreement) {
                this.agreement = agreement;
            }

            public AppVersionBean getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(AppVersionBean appVersion) {
                this.appVersion = appVersion;
            }

            public int getCanUseCouponsItemsSum() {
                return canUseCouponsItemsSum;
            }

            public void setCanUseCouponsItemsSum(int canUseCouponsItemsSum) {
                this.canUseCouponsItemsSum = canUseCouponsItemsSum;
            }

            public int getCanUseGiftCardInfoSum() {
                return canUseGiftCardInfoSum;
            }

            public void setCanUseGiftCardInfoSum(int canUseGiftCardInfoSum) {
                this.canUseGiftCardInfoSum = canUseGiftCardInfoSum;
            }

            public double getCanUseGiftCardInfoBalance() {
                return canUseGiftCardInfoBalance;
            }

            public void setCanUseGiftCardInfoBalance(double canUseGiftCardInfoBalance) {
                this.canUseGiftCardInfoBalance = canUseGiftCardInfoBalance;
            }


            /**
             * spid, spsortid, spshow and spSeparate are ints and the rest are text. spCreateTime
             * is kept as the raw string from the reply, and no date parsing happens in this class.
             */
            public static class StartPageBean {

                private int spid;
                private String spname;
                private String spurl;
                /**
                 * Stored only; this class does no sorting, so any ordering by spsortid happens in
                 * the caller.
                 */
                private int spsortid;
                private int spshow;
                private int spSeparate;
                private String spCreateTime;
                private String spRemarks;

                public int getSpid() {
                    return spid;
                }

                public void setSpid(int spid) {
                    this.spid = spid;
                }

                public String getSpname() {
                    return spname;
                }

                public void setSpname(String spname) {
                    this.spname = spname;
                }

                public String getSpurl() {
                    return spurl;
                }

                public void setSpurl(String spurl) {
                    this.spurl = spurl;
                }

                public int getSpsortid() {
                    return spsortid;
                }

                public void setSpsortid(int spsortid) {
                    this.spsortid = spsortid;
                }

                public int getSpshow() {
                    return spshow;
                }

                public void setSpshow(int spshow) {
                    this.spshow = spshow;
                }

                public int getSpSeparate() {
                    return spSeparate;
                }

                public void setSpSeparate(int spSeparate) {
                    this.spSeparate = spSeparate;
                }

                public String getSpCreateTime() {
                    return spCreateTime;
                }

                public void setSpCreateTime(String spCreateTime) {
                    this.spCreateTime = spCreateTime;
                }

                public String getSpRemarks() {
                    return spRemarks;
                }

                public void setSpRemarks(String spRemarks) {
                    this.spRemarks = spRemarks;
                }
            }

            /**
             * kfphone is a String, so leading zeros, plus signs or separators survive as sent;
             * "0123" stays "0123" where an int field would give 123.
             */
            public static class KefuBean {

                private int kfid;
                private String kfphone;
                private String kfaddr;
                /**
                 * Copied as sent, like spSeparate and agSeparate; nothing in this class reads or
                 * interprets it.
                 */
                private int kfSeparate;
                private String kfsynopsis;

                public int getKfid() {
                    return kfid;
                }

                public void setKfid(int kfid) {
                    this.kfid = kfid;
                }

                public String getKfphone() {
                    return kfphone;
                }

                public void setKfphone(String kfphone) {
                    this.kfphone = kfphone;
                }

                public String getKfaddr() {
                    return kfaddr;
                }

                public void setKfaddr(String kfaddr) {
                    this.kfaddr = kfaddr;
                }

                public int getKfSeparate() {
                    return kfSeparate;
                }

                public void setKfSeparate(int kfSeparate) {
                    this.kfSeparate = kfSeparate;
                }

                public String getKfsynopsis() {
                    return kfsynopsis;
                }

                public void setKfsynopsis(String kfsynopsis) {
                    this.kfsynopsis = kfsynopsis;
                }
            }

            /**
             * Both agcontent and agurl are held side by side, and either is null when the reply
             * leaves it out, so a caller choosing between them must check both.
             */
            public static class AgreementBean {

                private int agid;
                private int agemid;
                private String agtitle;
                private String agcontent;
                private String agurl;
                /**
                 * An int, not a boolean, so the reply must send a number here; a JSON true or
                 * false makes Gson throw JsonSyntaxException for the whole parse.
                 */
                private int agisshow;
                private int agSeparate;
                /**
                 * agReleaseTime and agCreateTime are kept as raw strings, with no parsing or
                 * format check in this class.
                 */
                private String agReleaseTime;
                private String agCreateTime;
                private String agRemarks;

                public int getAgid() {
                    return agid;
                }

                public void setAgid(int agid) {
                    this.agid = agid;
                }

                public int getAgemid() {
                    return agemid;
                }

                public void setAgemid(int agemid) {
                    this.agemid = agemid;
                }

                public String getAgtitle() {
                    return agtitle;
                }

                public void setAgtitle(String agtitle) {
                    this.agtitle = agtitle;
                }

                public String getAgcontent() {
                    return agcontent;
                }

                public void setAgcontent(String agcontent) {
                    this.agcontent = agcontent;
                }

                public String getAgurl() {
                    return agurl;
                }

                public void setAgurl(String agurl) {
                    this.agurl = agurl;
                }

                public int getAgisshow() {
                    return agisshow;
                }

                public void setAgisshow(int agisshow) {
                    this.agisshow = agisshow;
                }

                public int getAgSeparate() {
                    return agSeparate;
                }

                public void setAgSeparate(int agSeparate) {
                    this.agSeparate = agSeparate;
                }

                public String getAgReleaseTime() {
                    return agReleaseTime;
                }

                public void setAgReleaseTime(String agReleaseTime) {
                    this.agReleaseTime = agReleaseTime;
                }

                public String getAgCreateTime() {
                    return agCreateTime;
                }

                public void setAgCreateTime(String agCreateTime) {
                    this.agCreateTime = agCreateTime;
                }

                public String getAgRemarks() {
                    return agRemarks;
                }

                public void setAgRemarks(String agRemarks) {
                    this.agRemarks = agRemarks;
                }
            }

            /**
             * atuEdition is held as an int, so values compare numerically: 12 > 9, whereas text
             * comparison would put "12" before "9".
             */
            public static class AppVersionBean {

                private int atuid;
                private int atuQufen;
                private int atuSortID;
                private int atuEdition;
                private String atuName;
                private String atuContent;
                /**
                 * Stored as received with no format check; a missing key gives null, which callers
                 * must test for before use.
                 */
                private String atuDownloadUrl;
                private String atuCreateTime;

                public int getAtuid() {
                    return atuid;
                }

                public void setAtuid(int atuid) {
                    this.atuid = atuid;
                }

                public int getAtuQufen() {
                    return atuQufen;
                }

                public void setAtuQufen(int atuQufen) {
                    this.atuQufen = atuQufen;
                }

                public int getAtuSortID() {
                    return atuSortID;
                }

                public void setAtuSortID(int atuSortID) {
                    this.atuSortID = atuSortID;
                }

                public int getAtuEdition() {
                    return atuEdition;
                }

                public void setAtuEdition(int atuEdition) {
                    this.atuEdition = atuEdition;
                }

                public String getAtuName() {
                    return atuName;
                }

                public void setAtuName(String atuName) {
                    this.atuName = atuName;
                }

                public String getAtuContent() {
                    return atuContent;
                }

                public void setAtuContent(String atuContent) {
                    this.atuContent = atuContent;
                }

                public String getAtuDownloadUrl() {
                    return atuDownloadUrl;
                }

                public void setAtuDownloadUrl(String atuDownloadUrl) {
                    this.atuDownloadUrl = atuDownloadUrl;
                }

                /**
                 * Kept as text; nothing here parses it.
                 */
                public String getAtuCreateTime() {
                    return atuCreateTime;
                }

                public void setAtuCreateTime(String atuCreateTime) {
                    this.atuCreateTime = atuCreateTime;
                }
            }
        }
    }
}
