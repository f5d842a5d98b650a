/*
 * Turns the JSON reply of a driver-information request into a tree of plain objects:
 * DriverInfoBean holds ret, msg and a DataBean, which holds a DatabodyBean, which holds a
 * DriverBean, and the driver in turn carries state, count-state, bank-card and car-message
 * objects, the car message carrying car-type and car-info objects. Parsing goes through an
 * objectFromData method, each of which hands the string to a freshly built default Gson that fills
 * the private fields by reflection, matching each JSON key to a field name exactly, case included.
 * Getters and setters play no part in that parse. A single top-level call fills the whole tree,
 * because Gson descends into nested fields by itself. Nothing is validated: absent keys leave 0 or
 * null.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

/**
 * Root of the reply. ret and msg sit beside data at the top level, so a reply whose data key is
 * absent or null still parses with getData() returning null. Code reading anything deeper has to
 * check each level for null before descending.
 */
public class DriverInfoBean {

    /**
     * A missing or JSON-null ret key leaves the default 0, so this class alone cannot tell an
     * explicit 0 from an absent value. A fractional value such as 1.5 or a non-numeric string
     * makes Gson throw, and then the whole reply fails to parse.
     */
    private int ret;
    private DataBean data;
    /**
     * Kept as the raw text the reply sends; null when the key is absent.
     */
    private String msg;

    /**
     * Builds a new Gson with default settings on every call, so no naming policy, custom adapter
     * or date format applies: each JSON key must equal a field name character for character, and
     * unknown keys are skipped without error. For example {"ret":1,"msg":"ok"} yields ret 1, msg
     * "ok" and data null. A null string makes Gson return null and malformed JSON throws
     * JsonSyntaxException, so callers must handle both before calling any getter.
     */
    public static DriverInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, DriverInfoBean.class);
    }

    public int getRet() {
        return ret;
    }

    /**
     * Gson writes fields directly and never calls these setters; they only matter to code that
     * builds or edits a reply by hand.
     */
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
     * Carries the descriptive text of the reply together with its body object. Its own
     * objectFromData expects the object found under the top-level data key; fed the whole reply
     * instead, it finds none of its keys and returns an instance whose every field is null, with
     * no exception raised.
     */
    public static class DataBean {
        private String title;
        private String content;
        /**
         * The field name, capital D included, is the JSON key Gson matches. Renaming it to
         * databody would stop the body from binding, and because Gson reports nothing for an
         * unmatched key, getDatabody() would simply start returning null.
         */
        private DatabodyBean Databody;
        /**
         * Held as a String, so whatever text arrives is kept verbatim and no date parsing or
         * time-zone conversion happens here; callers that compare or sort times must parse it
         * themselves.
         */
        private String time;

        /**
         * Parses one data object on its own under the same default Gson rules as the top-level
         * parser, including the descent into Databody.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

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

        /**
         * Parameter and field share the capitalised spelling Databody, so the this. qualifier is
         * required; without it the line would assign the parameter to itself and leave the field
         * unchanged.
         */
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
         * Body of the reply: the driver record plus session and account values. The int fields
         * default to 0 when the server omits them or sends null, so an explicit 0 and a missing
         * key look the same to callers, and any meaning given to 0 or 1 is left to the code that
         * reads them.
         */
        public static class DatabodyBean {

            /**
             * Holds the entire driver subtree. It is null whenever the driver key is absent, so
             * every chain such as getDriver().getCarMessage() in calling code needs a null check
             * at this step.
             */
            private DriverBean driver;
            /**
             * Gson matches case exactly, so the key has to be spelled sessionID with a capital ID;
             * sessionId in the JSON would leave this null.
             */
            private String sessionID;
            /**
             * Separate from BankcardBean's own bcnumber further down: the two are filled from
             * different JSON objects and nothing here keeps them equal.
             */
            private String bcnumber;
            private int isHavedCoupons;
            private String activitysName;
            private int driverGoodBackGrade;
            /**
             * Declared int, so a JSON value with a fractional part such as 12.5 makes Gson throw
             * and the whole reply fails rather than being rounded, while 12 or 12.0 both parse to
             * 12. The count below follows the same rule.
             */
            private int allCanInvoicePrice;
            private int allCanInvoiceCount;
            /**
             * DriverBean declares a field with the same name; each binds only to the key at its
             * own nesting level, so the two can differ and readers must pick the level they mean.
             */
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private int rotate;

            /**
             * Expects the object found under Databody; its driver subtree is parsed in the same
             * pass.
             */
            public static DatabodyBean objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBean.class);
            }

            public DriverBean getDriver() {
                return driver;
            }

            /**
             * Replaces the reference only; the previous DriverBean is not modified, and any code
             * still holding it keeps seeing its old values.
             */
            public void setDriver(DriverBean driver) {
                this.driver = driver;
            }

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
            }

            public String getBcnumber() {
                return bcnumber;
            }

            public void setBcnumber(String bcnumber) {
                this.bcnumber = bcnumber;
            }

            public int getIsHavedCoupons() {
                return isHavedCoupons;
            }

            public void setIsHavedCoupons(int isHavedCoupons) {
                this.isHavedCoupons = isHavedCoupons;
            }

            public String getActivitysName() {
                return activitysName;
            }

            public void setActivitysName(String activitysName) {
                this.activitysName = activitysName;
            }

            public int getDriverGoodBackGrade() {
                return driverGoodBackGrade;
            }

            public void setDriverGoodBackGrade(int driverGoodBackGrade) {
                this.driverGoodBackGrade = driverGoodBackGrade;
            }

            public int getAllCanInvoicePrice() {
                return allCanInvoicePrice;
            }

            public void setAllCanInvoicePrice(int allCanInvoicePrice) {
                this.allCanInvoicePrice = allCanInvoicePrice;
            }

            public int getAllCanInvoiceCount() {
                return allCanInvoiceCount;
            }

            public void setAllCanInvoiceCount(int allCanInvoiceCount) {
                this.allCanInvoiceCount = allCanInvoiceCount;
            }

            public int getIsNeedFaceProve() {
                return isNeedFaceProve;
            }

            public void setIsNeedFaceProve(int isNeedFaceProve) {
                this.isNeedFaceProve = isNeedFaceProve;
            }

            public int getShowAddUserUrgentContactsGuide() {
                return showAddUserUrgentContactsGuide;
            }

            public void setShowAddUserUrgentContactsGuide(int showAddUserUrgentContactsGuide) {
                this.showAddUserUrgentContactsGuide = showAddUserUrgentContactsGuide;
            }

            public int getRotate() {
                return rotate;
            }

            public void setRotate(int rotate) {
                this.rotate = rotate;
            }

            /**
             * Flat record of one driver as the server sends it: identity, licence and contract
             * text, numeric counters and balances, image addresses, and four nested objects for
             * state, count state, bank card and car. Dates such as driverbirthday and dcreatetime
             * are plain Strings and flags are ints, so no parsing or range check happens here.
             * Several fields have two accessor pairs differing only in the case of the letter
             * after get or set, and both pairs reach the same field.
             */
            public static class DriverBean {

                private String deviceUUID;
                private int orderNumber;
                private int did;
                private int dupload;
                private int qgUpload;
                /**
                 * A lower-case d followed by a capital letter: the JSON key must be exactly
                 * dFileNumber. The same spelling rule holds for dNickName, dPolicyImg, dEntrytime,
                 * dState, dFlag and the others starting with d plus a capital.
                 */
                private String dFileNumber;
                private String dNickName;
                private String dname;
                /**
                 * A String field also accepts a bare JSON number, which Gson stores as its literal
                 * text, so 123 arrives as "123"; a JSON array or object under such a key makes the
                 * parse fail instead.
                 */
                private String dphone;
                private int drivergender;
                private String didcard;
                private String driverbirthday;
                private String drivernationality;
                private String drivernation;
                private String drivermaritalstatus;
                private String driverlanguagelevel;
                private String drivereducation;
                private String drivercensus;
                private String driveraddress;
                private String drivercontactaddress;
                private String licenseid;
                private String drivertype;
                private String getdriverlicensedate;
                private String driverlicenseon;
                private String driverlicenseoff;
                /**
                 * Starts with a capital C, which is the exact JSON key matched. CarMessageBean
                 * declares its own CommercialType, filled from the car object, and nothing links
                 * the two values.
                 */
                private int CommercialType;
                private int taxidriver;
                private String certificateno;
                private String networkcarissueorganization;
                private String networkcarissuedate;
                private String getnetworkcarproofdate;
                private String networkcarproofon;
                private String networkcarproofoff;
                private String registerdate;
                private int fulltimedriver;
                private int indriverblacklist;
                private String contractcompany;
                private String contracton;
                private String contractoff;
                private String dcontactsname;
                private String dcontactsphone;
                private String dnexus;
                private String emergencycontactaddress;
                /**
                 * This field and the two after the next line start with a capital letter, which is
                 * the exact key Gson matches; their setters assign without this because the
                 * lower-case parameter name does not hide the capitalised field.
                 */
                private String LocationProvince;
                private int AreaNumber;
                private int WhetherHighQuality;
                /**
                 * Doubles accept fractional JSON numbers, unlike the int fields, so a value such
                 * as 12.5 lands intact here while the same value under an int key would abort the
                 * whole parse.
                 */
                private double integralSum;
                private double twoMonthIntegralSum;
                private int onLineTime;
                private double platformMileage;
                /**
                 * Held as a double, so arithmetic on such values picks up binary rounding, for
                 * example 0.1 + 0.2 gives 0.30000000000000004; display code needs to round
                 * explicitly.
                 */
                private double dyue;
                private int whetherAllowDispatch;
                private int isCanReduce;
                private int whetherInterimRest;
                /**
                 * This per-day count and sameDayRestNumber are stored independently; nothing here
                 * compares one against the other, so any limit check is up to callers.
                 */
                private int everyDayInterimRestNumber;
                private int sameDayRestNumber;
                private int interimRestTime;
                /**
                 * These image fields hold whatever text the server sends with no URL parsing or
                 * checking, so a relative path, an empty string or null passes straight through to
                 * callers.
                 */
                private String dtouxiangurl;
                private String didcardurl;
                private String didcardBackurl;
                private String holddidcardurl;
                private String driveurl;
                private String dtravelurl;
                private String dPolicyImg;
                private String dCompetencyCardImg;
                private String dOperationCardImg;
                private String dManAndCarImg;
                private String dcreatetime;
                private String dEntrytime;
                private String dupdatetime;
                private int dState;
                private int dFlag;
                private String dremarks;
                /**
                 * Held as one String; Gson does not split it, and a JSON array sent under this key
                 * would fail the parse rather than being joined.
                 */
                private String canReceiveCarids;
                private int isNeedFaceProve;
                /**
                 * csid also appears in CarMessageBean, where it is filled from the car object
                 * independently of this value.
                 */
                private int cdcsid;
                private int csid;
                /**
                 * Each nested object here is null when its key is absent, independently of the
                 * others; a driver with no bank card still parses, with only bankcard left null.
                 */
                private DriverStateBean driverState;
                private DriverCountStateBean driverCountState;
                private BankcardBean bankcard;
                private CarMessageBean carMessage;
                private double driverStarLevel;
                private String CompanyForShort;
                private String dLocationCity;

                private double kedyue;
                /**
                 * These ratios and points are floats, giving about seven significant digits; 0.1
                 * read into a float widens to 0.10000000149011612 when used as a double, so
                 * comparisons against double constants need a tolerance.
                 */
                private float ReturnRatio;
                private float PlatformAPoints;
                private float PlatformBPoints;
                private float ExtractARatio;
                private float ExtractBRatio;
                /**
                 * Capitalised like the fields above it, so the key must start with a capital C.
                 */
                private int CompanyType;
                private int isshunlu;

                /**
                 * getDFileNumber and setDFileNumber further down read and write this same field,
                 * so either spelling can be used and both always see the same value.
                 */
                public String getdFileNumber() {
                    return dFileNumber;
                }

                public void setdFileNumber(String dFileNumber) {
                    this.dFileNumber = dFileNumber;
                }

                public String getdNickName() {
                    return dNickName;
                }

                public void setdNickName(String dNickName) {
                    this.dNickName = dNickName;
                }

                /**
                 * Shares dLocationCity with getDLocationCity and setDLocationCity later in the
                 * class.
                 */
                public String getdLocationCity() {
                    return dLocationCity;
                }

                public void setdLocationCity(String dLocationCity) {
                    this.dLocationCity = dLocationCity;
                }
                /**
                 * Parses a driver object on its own, including its state, count-state, bank-card
                 * and car subtrees, all in one pass.
                 */
                public static DriverBean objectFromData(String str) {

                    return new Gson().fromJson(str, DriverBean.class);
                }

                /**
                 * Paired with getDPolicyImg further down; both reach dPolicyImg, as do both
                 * setters.
                 */
                public String getdPolicyImg() {
                    return dPolicyImg;
                }

                public void setdPolicyImg(String dPolicyImg) {
                    this.dPolicyImg = dPolicyImg;
                }

                public String getdCompetencyCardImg() {
                    return dCompetencyCardImg;
                }

                public void setdCompetencyCardImg(String dCompetencyCardImg) {
                    this.dCompetencyCardImg = dCompetencyCardImg;
                }

                /**
                 * The lower-case-d and capital-D accessors for dOperationCardImg and dManAndCarImg
                 * follow the same pairing: two names, one field.
                 */
                public String getdOperationCardImg() {
                    return dOperationCardImg;
                }

                public void setdOperationCardImg(String dOperationCardImg) {
                    this.dOperationCardImg = dOperationCardImg;
                }

                public String getdManAndCarImg() {
                    return dManAndCarImg;
                }

                public void setdManAndCarImg(String dManAndCarImg) {
                    this.dManAndCarImg = dManAndCarImg;
                }

                /**
                 * Same field as getDEntrytime; a write through either setter is visible through
                 * both getters.
                 */
                public String getdEntrytime() {
                    return dEntrytime;
                }

                public void setdEntrytime(String dEntrytime) {
                    this.dEntrytime = dEntrytime;
                }

                /**
                 * dState and dFlag each have a second accessor pair further down with a capital D;
                 * there is still one stored int per name.
                 */
                public int getdState() {
                    return dState;
                }

                public void setdState(int dState) {
                    this.dState = dState;
                }

                public int getdFlag() {
                    return dFlag;
                }

                public void setdFlag(int dFlag) {
                    this.dFlag = dFlag;
                }

                public int getOrderNumber() {
                    return orderNumber;
                }

                public void setOrderNumber(int orderNumber) {
                    this.orderNumber = orderNumber;
                }

                /**
                 * did also exists in CarMessageBean; the two are filled from different objects and
                 * nothing makes them agree.
                 */
                public int getDid() {
                    return did;
                }

                public void setDid(int did) {
                    this.did = did;
                }

                public int getDupload() {
                    return dupload;
                }

                public void setDupload(int dupload) {
                    this.dupload = dupload;
                }

                /**
                 * qgUpload is declared again in CarMessageBean with its own value from the car
                 * object.
                 */
                public int getQgUpload() {
                    return qgUpload;
                }

                public void setQgUpload(int qgUpload) {
                    this.qgUpload = qgUpload;
                }

                /**
                 * Capital-D twin of getdFileNumber; both return the same field.
                 */
                public String getDFileNumber() {
                    return dFileNumber;
                }

                public void setDFileNumber(String dFileNumber) {
                    this.dFileNumber = dFileNumber;
                }

                /**
                 * Capital-D twin of getdNickName.
                 */
                public String getDNickName() {
                    return dNickName;
                }

                public void setDNickName(String dNickName) {
                    this.dNickName = dNickName;
                }

                public String getDname() {
                    return dname;
                }

                public void setDname(String dname) {
                    this.dname = dname;
                }

                public String getDphone() {
                    return dphone;
                }

                public void setDphone(String dphone) {
                    this.dphone = dphone;
                }

                public int getDrivergender() {
                    return drivergender;
                }

                public void setDrivergender(int drivergender) {
                    this.drivergender = drivergender;
                }

                public String getDidcard() {
                    return didcard;
                }

                public void setDidcard(String didcard) {
                    this.didcard = didcard;
                }

                /**
                 * Returned exactly as sent; since no date parsing happens, an empty or malformed
                 * date reaches callers unchanged.
                 */
                public String getDriverbirthday() {
                    return driverbirthday;
                }

                public void setDriverbirthday(String driverbirthday) {
                    this.driverbirthday = driverbirthday;
                }

                public String getDrivernationality() {
                    return drivernationality;
                }

                public void setDrivernationality(String drivernationality) {
                    this.drivernationality = drivernationality;
                }

                public String getDrivernation() {
                    return drivernation;
                }

                public void setDrivernation(String drivernation) {
                    this.drivernation = drivernation;
                }

                public String getDrivermaritalstatus() {
                    return drivermaritalstatus;
                }

                public void setDrivermaritalstatus(String drivermaritalstatus) {
                    this.drivermaritalstatus = drivermaritalstatus;
                }

                public String getDriverlanguagelevel() {
                    return driverlanguagelevel;
                }

                public void setDriverlanguagelevel(String driverlanguagelevel) {
                    this.driverlanguagelevel = driverlanguagelevel;
                }

                public String getDrivereducation() {
                    return drivereducation;
                }

                public void setDrivereducation(String drivereducation) {
                    this.drivereducation = drivereducation;
                }

                public String getDrivercensus() {
                    return drivercensus;
                }

                public void setDrivercensus(String drivercensus) {
                    this.drivercensus = drivercensus;
                }

                public String getDriveraddress() {
                    return driveraddress;
                }

                public void setDriveraddress(String driveraddress) {
                    this.driveraddress = driveraddress;
                }

                public String getDrivercontactaddress() {
                    return drivercontactaddress;
                }

                public void setDrivercontactaddress(String drivercontactaddress) {
                    this.drivercontactaddress = drivercontactaddress;
                }

                public String getLicenseid() {
                    return licenseid;
                }

                public void setLicenseid(String licenseid) {
                    this.licenseid = licenseid;
                }

                public String getDrivertype() {
                    return drivertype;
                }

                public void setDrivertype(String drivertype) {
                    this.drivertype = drivertype;
                }

                /**
                 * The field itself starts with get, so its getter reads getGet...; the JSON key is
                 * getdriverlicensedate.
                 */
                public String getGetdriverlicensedate() {
                    return getdriverlicensedate;
                }

                public void setGetdriverlicensedate(String getdriverlicensedate) {
                    this.getdriverlicensedate = getdriverlicensedate;
                }

                public String getDriverlicenseon() {
                    return driverlicenseon;
                }

                public void setDriverlicenseon(String driverlicenseon) {
                    this.driverlicenseon = driverlicenseon;
                }

                public String getDriverlicenseoff() {
                    return driverlicenseoff;
                }

                public void setDriverlicenseoff(String driverlicenseoff) {
                    this.driverlicenseoff = driverlicenseoff;
                }

                public int getCommercialType() {
                    return CommercialType;
                }

                /**
                 * Assigns without this: the parameter commercialType differs in case from the
                 * field CommercialType, so the name on the left resolves to the field. Renaming
                 * the parameter to CommercialType would turn the line into a self-assignment that
                 * leaves the field unchanged.
                 */
                public void setCommercialType(int commercialType) {
                    CommercialType = commercialType;
                }

                public int getTaxidriver() {
                    return taxidriver;
                }

                public void setTaxidriver(int taxidriver) {
                    this.taxidriver = taxidriver;
                }

                public String getCertificateno() {
                    return certificateno;
                }

                public void setCertificateno(String certificateno) {
                    this.certificateno = certificateno;
                }

                public String getNetworkcarissueorganization() {
                    return networkcarissueorganization;
                }

                public void setNetworkcarissueorganization(String networkcarissueorganization) {
                    this.networkcarissueorganization = networkcarissueorganization;
                }

                public String getNetworkcarissuedate() {
                    return networkcarissuedate;
                }

                public void setNetworkcarissuedate(String networkcarissuedate) {
                    this.networkcarissuedate = networkcarissuedate;
                }

                /**
                 * Field name again starts with get, hence the doubled prefix; the key is
                 * getnetworkcarproofdate.
                 */
                public String getGetnetworkcarproofdate() {
                    return getnetworkcarproofdate;
                }

                public void setGetnetworkcarproofdate(String getnetworkcarproofdate) {
                    this.getnetworkcarproofdate = getnetworkcarproofdate;
                }

                public String getNetworkcarproofon() {
                    return networkcarproofon;
                }

                public void setNetworkcarproofon(String networkcarproofon) {
                    this.networkcarproofon = networkcarproofon;
                }

                public String getNetworkcarproofoff() {
                    return networkcarproofoff;
                }

                public void setNetworkcarproofoff(String networkcarproofoff) {
                    this.networkcarproofoff = networkcarproofoff;
                }

                public String getRegisterdate() {
                    return registerdate;
                }

                public void setRegisterdate(String registerdate) {
                    this.registerdate = registerdate;
                }

                public int getFulltimedriver() {
                    return fulltimedriver;
                }

                public void setFulltimedriver(int fulltimedriver) {
                    this.fulltimedriver = fulltimedriver;
                }

                public int getIndriverblacklist() {
                    return indriverblacklist;
                }

                public void setIndriverblacklist(int indriverblacklist) {
                    this.indriverblacklist = indriverblacklist;
                }

                public String getContractcompany() {
                    return contractcompany;
                }

                public void setContractcompany(String contractcompany) {
                    this.contractcompany = contractcompany;
                }

                public String getContracton() {
                    return contracton;
                }

                public void setContracton(String contracton) {
                    this.contracton = contracton;
                }

                public String getContractoff() {
                    return contractoff;
                }

                public void setContractoff(String contractoff) {
                    this.contractoff = contractoff;
                }

                public String getDcontactsname() {
                    return dcontactsname;
                }

                public void setDcontactsname(String dcontactsname) {
                    this.dcontactsname = dcontactsname;
                }

                public String getDcontactsphone() {
                    return dcontactsphone;
                }

                public void setDcontactsphone(String dcontactsphone) {
                    this.dcontactsphone = dcontactsphone;
                }

                public String getDnexus() {
                    return dnexus;
                }

                public void setDnexus(String dnexus) {
                    this.dnexus = dnexus;
                }

                public String getEmergencycontactaddress() {
                    return emergencycontactaddress;
                }

                public void setEmergencycontactaddress(String emergencycontactaddress) {
                    this.emergencycontactaddress = emergencycontactaddress;
                }

                public String getLocationProvince() {
                    return LocationProvince;
                }

                /**
                 * Same unqualified assignment as setCommercialType; it depends on the parameter's
                 * lower-case l to reach LocationProvince.
                 */
                public void setLocationProvince(String locationProvince) {
                    LocationProvince = locationProvince;
                }

                /**
                 * Capital-D twin of getdLocationCity, reading the same field.
                 */
                public String getDLocationCity() {
                    return dLocationCity;
                }

                public void setDLocationCity(String dLocationCity) {
                    this.dLocationCity = dLocationCity;
                }

                public int getAreaNumber() {
                    return AreaNumber;
                }

                /**
                 * Unqualified assignment again, relying on areaNumber and AreaNumber differing in
                 * case; the same holds for setWhetherHighQuality below.
                 */
                public void setAreaNumber(int areaNumber) {
                    AreaNumber = areaNumber;
                }

                public int getWhetherHighQuality() {
                    return WhetherHighQuality;
                }

                public void setWhetherHighQuality(int whetherHighQuality) {
                    WhetherHighQuality = whetherHighQuality;
                }

                public double getIntegralSum() {
                    return integralSum;
                }

                public void setIntegralSum(double integralSum) {
                    this.integralSum = integralSum;
                }

                public double getTwoMonthIntegralSum() {
                    return twoMonthIntegralSum;
                }

                public void setTwoMonthIntegralSum(double twoMonthIntegralSum) {
                    this.twoMonthIntegralSum = twoMonthIntegralSum;
                }

                public int getOnLineTime() {
                    return onLineTime;
                }

                public void setOnLineTime(int onLineTime) {
                    this.onLineTime = onLineTime;
                }

                public double getPlatformMileage() {
                    return platformMileage;
                }

                public void setPlatformMileage(double platformMileage) {
                    this.platformMileage = platformMileage;
                }

                public double getDyue() {
                    return dyue;
                }

                public void setDyue(double dyue) {
                    this.dyue = dyue;
                }

                public String getDeviceUUID() {
                    return deviceUUID;
                }

                public void setDeviceUUID(String deviceUUID) {
                    this.deviceUUID = deviceUUID;
                }

                public int getWhetherAllowDispatch() {
                    return whetherAllowDispatch;
                }

                public void setWhetherAllowDispatch(int whetherAllowDispatch) {
                    this.whetherAllowDispatch = whetherAllowDispatch;
                }

                public int getIsCanReduce() {
                    return isCanReduce;
                }

                public void setIsCanReduce(int isCanReduce) {
                    this.isCanReduce = isCanReduce;
                }

                public int getWhetherInterimRest() {
                    return whetherInterimRest;
                }

                public void setWhetherInterimRest(int whetherInterimRest) {
                    this.whetherInterimRest = whetherInterimRest;
                }

                public int getEveryDayInterimRestNumber() {
                    return everyDayInterimRestNumber;
                }

                public void setEveryDayInterimRestNumber(int everyDayInterimRestNumber) {
                    this.everyDayInterimRestNumber = everyDayInterimRestNumber;
                }

                public int getSameDayRestNumber() {
                    return sameDayRestNumber;
                }

                public void setSameDayRestNumber(int sameDayRestNumber) {
                    this.sameDayRestNumber = sameDayRestNumber;
                }

                public int getInterimRestTime() {
                    return interimRestTime;
                }

                public void setInterimRestTime(int interimRestTime) {
                    this.interimRestTime = interimRestTime;
                }

                public String getDtouxiangurl() {
                    return dtouxiangurl;
                }

                public void setDtouxiangurl(String dtouxiangurl) {
                    this.dtouxiangurl = dtouxiangurl;
                }

                public String getDidcardurl() {
                    return didcardurl;
                }

                public void setDidcardurl(String didcardurl) {
                    this.didcardurl = didcardurl;
                }

                public String getDidcardBackurl() {
                    return didcardBackurl;
                }

                public void setDidcardBackurl(String didcardBackurl) {
                    this.didcardBackurl = didcardBackurl;
                }

                public String getHolddidcardurl() {
                    return holddidcardurl;
                }

                public void setHolddidcardurl(String holddidcardurl) {
                    this.holddidcardurl = holddidcardurl;
                }

                public String getDriveurl() {
                    return driveurl;
                }

                public void setDriveurl(String driveurl) {
                    this.driveurl = driveurl;
                }

                public String getDtravelurl() {
                    return dtravelurl;
                }

                public void setDtravelurl(String dtravelurl) {
                    this.dtravelurl = dtravelurl;
                }

                public String getDPolicyImg() {
                    return dPolicyImg;
                }

                /**
                 * Capital-D twin of setdPolicyImg; the parameter's capital D keeps it distinct
                 * from the field dPolicyImg, and this. makes the target explicit.
                 */
                public void setDPolicyImg(String DPolicyImg) {
                    this.dPolicyImg = DPolicyImg;
                }

                public String getDCompetencyCardImg() {
                    return dCompetencyCardImg;
                }

                public void setDCompetencyCardImg(String DCompetencyCardImg) {
                    this.dCompetencyCardImg = DCompetencyCardImg;
                }

                public String getDOperationCardImg() {
                    return dOperationCardImg;
                }

                public void setDOperationCardImg(String DOperationCardImg) {
                    this.dOperationCardImg = DOperationCardImg;
                }

                public String getDManAndCarImg() {
                    return dManAndCarImg;
                }

                public void setDManAndCarImg(String DManAndCarImg) {
                    this.dManAndCarImg = DManAndCarImg;
                }

                public String getDcreatetime() {
                    return dcreatetime;
                }

                public void setDcreatetime(String dcreatetime) {
                    this.dcreatetime = dcreatetime;
                }

                /**
                 * Capital-D twin of getdEntrytime, returning the same String.
                 */
                public String getDEntrytime() {
                    return dEntrytime;
                }

                public void setDEntrytime(String DEntrytime) {
                    this.dEntrytime = DEntrytime;
                }

                public String getDupdatetime() {
                    return dupdatetime;
                }

                public void setDupdatetime(String dupdatetime) {
                    this.dupdatetime = dupdatetime;
                }

                /**
                 * Capital-D twin of getdState; both read the one dState int.
                 */
                public int getDState() {
                    return dState;
                }

                public void setDState(int DState) {
                    this.dState = DState;
                }

                /**
                 * Capital-D twin of getdFlag.
                 */
                public int getDFlag() {
                    return dFlag;
                }

                public void setDFlag(int DFlag) {
                    this.dFlag = DFlag;
                }

                public String getDremarks() {
                    return dremarks;
                }

                public void setDremarks(String dremarks) {
                    this.dremarks = dremarks;
                }

                public String getCanReceiveCarids() {
                    return canReceiveCarids;
                }

                public void setCanReceiveCarids(String canReceiveCarids) {
                    this.canReceiveCarids = canReceiveCarids;
                }

                public int getIsNeedFaceProve() {
                    return isNeedFaceProve;
                }

                public void setIsNeedFaceProve(int isNeedFaceProve) {
                    this.isNeedFaceProve = isNeedFaceProve;
                }

                public int getCdcsid() {
                    return cdcsid;
                }

                public void setCdcsid(int cdcsid) {
                    this.cdcsid = cdcsid;
                }

                public int getCsid() {
                    return csid;
                }

                public void setCsid(int csid) {
                    this.csid = csid;
                }

                /**
                 * Returns null when the reply carries no driverState object.
                 */
                public DriverStateBean getDriverState() {
                    return driverState;
                }

                public void setDriverState(DriverStateBean driverState) {
                    this.driverState = driverState;
                }

                public DriverCountStateBean getDriverCountState() {
                    return driverCountState;
                }

                public void setDriverCountState(DriverCountStateBean driverCountState) {
                    this.driverCountState = driverCountState;
                }

                /**
                 * Returns null when no card object is present; the card's own bcnumber is separate
                 * from DatabodyBean's bcnumber.
                 */
                public BankcardBean getBankcard() {
                    return bankcard;
                }

                public void setBankcard(BankcardBean bankcard) {
                    this.bankcard = bankcard;
                }

                /**
                 * Returns null when the driver has no carMessage object, so reading car details
                 * needs a check here first.
                 */
                public CarMessageBean getCarMessage() {
                    return carMessage;
                }

                public void setCarMessage(CarMessageBean carMessage) {
                    this.carMessage = carMessage;
                }

                public double getDriverStarLevel() {
                    return driverStarLevel;
                }

                public void setDriverStarLevel(double driverStarLevel) {
                    this.driverStarLevel = driverStarLevel;
                }

                public String getCompanyForShort() {
                    return CompanyForShort;
                }

                /**
                 * Unqualified assignment that relies on companyForShort differing in case from the
                 * field.
                 */
                public void setCompanyForShort(String companyForShort) {
                    CompanyForShort = companyForShort;
                }

                /**
                 * kedyue and dyue are separate doubles; nothing here derives one from the other or
                 * keeps any relation between them.
                 */
                public double getKedyue() {
                    return kedyue;
                }

                public void setKedyue(double kedyue) {
                    this.kedyue = kedyue;
                }

                public float getReturnRatio() {
                    return ReturnRatio;
                }

                /**
                 * Unqualified float assignment; the same pattern holds for the points and
                 * extract-ratio setters below, each relying on the parameter's lower-case first
                 * letter.
                 */
                public void setReturnRatio(float returnRatio) {
                    ReturnRatio = returnRatio;
                }

                public float getPlatformAPoints() {
                    return PlatformAPoints;
                }

                public void setPlatformAPoints(float platformAPoints) {
                    PlatformAPoints = platformAPoints;
                }

                public float getPlatformBPoints() {
                    return PlatformBPoints;
                }

                public void setPlatformBPoints(float platformBPoints) {
                    PlatformBPoints = platformBPoints;
                }

                public float getExtractARatio() {
                    return ExtractARatio;
                }

                public void setExtractARatio(float extractARatio) {
                    ExtractARatio = extractARatio;
                }

                public float getExtractBRatio() {
                    return ExtractBRatio;
                }

                public void setExtractBRatio(float extractBRatio) {
                    ExtractBRatio = extractBRatio;
                }

                public int getCompanyType() {
                    return CompanyType;
                }

                /**
                 * Writes CompanyType through the case difference between parameter and field, like
                 * the other capitalised setters.
                 */
                public void setCompanyType(int companyType) {
                    CompanyType = companyType;
                }

                public int getIsshunlu() {
                    return isshunlu;
                }

                public void setIsshunlu(int isshunlu) {
                    this.isshunlu = isshunlu;
                }

                /**
                 * Vehicle record attached to the driver: registration, transport-permit and GPS
                 * text fields, state ints, and two nested objects, cartype and carInfo. Its csid,
                 * did, qgUpload and CommercialType are separate from the like-named driver fields
                 * and bind only to keys inside the car object.
                 */
                public static class CarMessageBean{

                    private int cmid;
                    private int cmupload;
                    private int qgUpload;
                    private String cmname;
                    private String carnumber;
                    /**
                     * A double, so a fractional reading from the JSON is kept rather than
                     * rejected.
                     */
                    private double cmrunnumber;
                    private String plateColor;
                    private String brand;
                    private String vehicleType;
                    /**
                     * Model, VIN and the GPS fields below keep their capitals in the JSON key; a
                     * lower-case model or vin key would not bind and would leave these null.
                     */
                    private String Model;
                    private String ownerName;
                    private String vehicleColor;
                    private String engineId;
                    private String VIN;
                    private String fuelType;
                    /**
                     * An int, so a missing key yields 0 seats rather than an error.
                     */
                    private int seats;
                    private String certifyDateA;
                    private String engineDisplace;
                    private String certificate;
                    private String transAgency;
                    private String transArea;
                    private String transDateStart;
                    private String transDateStop;
                    private String certifyDateB;
                    private String registerDate;
                    private String nextFixDate;
                    private int cmjianxiu;
                    private int checkState;
                    private String feePrintId;
                    private String GPSBrand;
                    private String GPSModel;
                    private String GPSIMEI;
                    private String GPSInstallDate;

                    private int CommercialType;
                    private String cmCarImg;
                    private String cmCarNumberImg;
                    private String cmCreateTime;
                    private String cmUpdateTime;
                    private int cmState;
                    private int cmFlag;
                    private String cmremarks;
                    private int csid;
                    private int did;
                    private int caid;

                    /**
                     * The key is cartype in lower case while the class is CartypeBean; only the
                     * field name matters to Gson.
                     */
                    private CartypeBean cartype;

                    private CarInfoBean carInfo;


                    /**
                     * Parses a car object on its own, filling cartype and carInfo in the same
                     * pass.
                     */
                    public static CarMessageBean objectFromData(String str) {

                        return new Gson().fromJson(str, CarMessageBean.class);
                    }

                    public int getCmid() {
                        return cmid;
                    }

                    /**
                     * The parameter is spelled with a capital C, so this.cmid names the field and
                     * the parameter supplies the value; the same pattern runs through the cm
                     * setters below.
                     */
                    public void setCmid(int Cmid) {
                        this.cmid = Cmid;
                    }

                    public int getCmupload() {
                        return cmupload;
                    }

                    public void setCmupload(int Cmupload) {
                        this.cmupload = Cmupload;
                    }

                    public int getQgUpload() {
                        return qgUpload;
                    }

                    public void setQgUpload(int QgUpload) {
                        this.qgUpload = QgUpload;
                    }

                    public String getCmname() {
                        return cmname;
                    }

                    public void setCmname(String Cmname) {
                        this.cmname = Cmname;
                    }

                    public String getCarnumber() {
                        return carnumber;
                    }

                    public void setCarnumber(String carnumber) {
                        this.carnumber = carnumber;
                    }

                    public double getCmrunnumber() {
                        return cmrunnumber;
                    }

                    public void setCmrunnumber(double Cmrunnumber) {
                        this.cmrunnumber = Cmrunnumber;
                    }

                    public String getPlateColor() {
                        return plateColor;
                    }

                    public void setPlateColor(String plateColor) {
                        this.plateColor = plateColor;
                    }

                    public String getBrand() {
                        return brand;
                    }

                    public void setBrand(String brand) {
                        this.brand = brand;
                    }

                    public String getVehicleType() {
                        return vehicleType;
                    }

                    public void setVehicleType(String vehicleType) {
                        this.vehicleType = vehicleType;
                    }

                    public String getModel() {
                        return Model;
                    }

                    /**
                     * Parameter and field share the spelling Model, so this. is required; dropping
                     * it would assign the parameter to itself and leave the field untouched.
                     */
                    public void setModel(String Model) {
                        this.Model = Model;
                    }

                    public String getOwnerName() {
                        return ownerName;
                    }

                    public void setOwnerName(String ownerName) {
                        this.ownerName = ownerName;
                    }

                    public String getVehicleColor() {
                        return vehicleColor;
                    }

                    public void setVehicleColor(String vehicleColor) {
                        this.vehicleColor = vehicleColor;
                    }

                    public String getEngineId() {
                        return engineId;
                    }

                    public void setEngineId(String engineId) {
                        this.engineId = engineId;
                    }

                    public String getVIN() {
                        return VIN;
                    }

                    /**
                     * Same shared spelling as setModel: this.VIN is what reaches the field.
                     */
                    public void setVIN(String VIN) {
                        this.VIN = VIN;
                    }

                    public String getFuelType() {
                        return fuelType;
                    }

                    public void setFuelType(String fuelType) {
                        this.fuelType = fuelType;
                    }

                    public int getSeats() {
                        return seats;
                    }

                    public void setSeats(int seats) {
                        this.seats = seats;
                    }

                    public String getCertifyDateA() {
                        return certifyDateA;
                    }

                    public void setCertifyDateA(String certifyDateA) {
                        this.certifyDateA = certifyDateA;
                    }

                    public String getEngineDisplace() {
                        return engineDisplace;
                    }

                    public void setEngineDisplace(String engineDisplace) {
                        this.engineDisplace = engineDisplace;
                    }

                    public String getCertificate() {
                        return certificate;
                    }

                    public void setCertificate(String certificate) {
                        this.certificate = certificate;
                    }

                    public String getTransAgency() {
                        return transAgency;
                    }

                    public void setTransAgency(String transAgency) {
                        this.transAgency = transAgency;
                    }

                    public String getTransArea() {
                        return transArea;
                    }

                    public void setTransArea(String transArea) {
                        this.transArea = transArea;
                    }

                    public String getTransDateStart() {
                        return transDateStart;
                    }

                    public void setTransDateStart(String transDateStart) {
                        this.transDateStart = transDateStart;
                    }

                    public String getTransDateStop() {
                        return transDateStop;
                    }

                    public void setTransDateStop(String transDateStop) {
                        this.transDateStop = transDateStop;
                    }

                    public String getCertifyDateB() {
                        return certifyDateB;
                    }

                    public void setCertifyDateB(String certifyDateB) {
                        this.certifyDateB = certifyDateB;
                    }

                    public String getRegisterDate() {
                        return registerDate;
                    }

                    public void setRegisterDate(String registerDate) {
                        this.registerDate = registerDate;
                    }

                    public String getNextFixDate() {
                        return nextFixDate;
                    }

                    public void setNextFixDate(String nextFixDate) {
                        this.nextFixDate = nextFixDate;
                    }

                    public int getCmjianxiu() {
                        return cmjianxiu;
                    }

                    public void setCmjianxiu(int cmjianxiu) {
                        this.cmjianxiu = cmjianxiu;
                    }

                    public int getCheckState() {
                        return checkState;
                    }

                    public void setCheckState(int CheckState) {
                        this.checkState = CheckState;
                    }

                    public String getFeePrintId() {
                        return feePrintId;
                    }

                    public void setFeePrintId(String feePrintId) {
                        this.feePrintId = feePrintId;
                    }

                    public String getGPSBrand() {
                        return GPSBrand;
                    }

                    /**
                     * Field and parameter are both GPSBrand, so the this. qualifier carries the
                     * write; the other GPS setters depend on it the same way.
                     */
                    public void setGPSBrand(String GPSBrand) {
                        this.GPSBrand = GPSBrand;
                    }

                    public String getGPSModel() {
                        return GPSModel;
                    }

                    public void setGPSModel(String GPSModel) {
                        this.GPSModel = GPSModel;
                    }

                    public String getGPSIMEI() {
                        return GPSIMEI;
                    }

                    public void setGPSIMEI(String GPSIMEI) {
                        this.GPSIMEI = GPSIMEI;
                    }

                    public String getGPSInstallDate() {
                        return GPSInstallDate;
                    }

                    public void setGPSInstallDate(String GPSInstallDate) {
                        this.GPSInstallDate = GPSInstallDate;
                    }

                    public int getCommercialType() {
                        return CommercialType;
                    }

                    /**
                     * Writes the car's own CommercialType, not the driver's, via the case
                     * difference between parameter and field.
                     */
                    public void setCommercialType(int commercialType) {
                        CommercialType = commercialType;
                    }

                    public String getCmCarImg() {
                        return cmCarImg;
                    }

                    public void setCmCarImg(String cmCarImg) {
                        this.cmCarImg = cmCarImg;
                    }

                    public String getCmCarNumberImg() {
                        return cmCarNumberImg;
                    }

                    public void setCmCarNumberImg(String cmCarNumberImg) {
                        this.cmCarNumberImg = cmCarNumberImg;
                    }

                    public String getCmCreateTime() {
                        return cmCreateTime;
                    }

                    public void setCmCreateTime(String cmCreateTime) {
                        this.cmCreateTime = cmCreateTime;
                    }

                    public int getCmState() {
                        return cmState;
                    }

                    public void setCmState(int cmState) {
                        this.cmState = cmState;
                    }

                    public int getCmFlag() {
                        return cmFlag;
                    }

                    public void setCmFlag(int cmFlag) {
                        this.cmFlag = cmFlag;
                    }

                    public String getCmUpdateTime() {
                        return cmUpdateTime;
                    }

                    public void setCmUpdateTime(String cmUpdateTime) {
                        this.cmUpdateTime = cmUpdateTime;
                    }

                    public String getCmremarks() {
                        return cmremarks;
                    }

                    public void setCmremarks(String cmremarks) {
                        this.cmremarks = cmremarks;
                    }

                    public int getCsid() {
                        return csid;
                    }

                    public void setCsid(int csid) {
                        this.csid = csid;
                    }

                    public int getDid() {
                        return did;
                    }

                    public void setDid(int did) {
                        this.did = did;
                    }

                    public int getCaid() {
                        return caid;
                    }

                    public void setCaid(int caid) {
                        this.caid = caid;
                    }

                    public CartypeBean getCartype() {
                        return cartype;
                    }

                    public void setCartype(CartypeBean cartype) {
                        this.cartype = cartype;
                    }

                    public CarInfoBean getCarInfo() {
                        return carInfo;
                    }

                    public void setCarInfo(CarInfoBean carInfo) {
                        this.carInfo = carInfo;
                    }

                    /**
                     * Model and tariff figures for the car: fsdstartprice, per-distance, per-time,
                     * wait, farway and off-city prices, their distance and minute thresholds, and
                     * discount, cpRatio and freeWaitTime. Every one is an int, so a fractional
                     * value in the JSON aborts parsing. Nothing here combines them into a fare;
                     * how thresholds and prices relate is left to callers.
                     */
                    public static class CarInfoBean{
                        private int carid;
                        private String carmodels;
                        private String carinfopicurl;
                        private String carremarks;
                        /**
                         * The capital U is part of the JSON key, even though the getter reads
                         * getUpdateTime.
                         */
                        private String UpdateTime;
                        private int fsdstartprice;
                        private int distancePrice;
                        private int timePrice;
                        private int waitTimePrice;
                        private int farwayPrice;
                        private int offCityPrice;

                        /**
                         * An int, so 8.5 in the JSON fails the parse while 85 passes unchanged; no
                         * scaling or percentage conversion happens here.
                         */
                        private int discount;
                        private int distanceKM;
                        private int timeMinute;
                        private int waitTimeMinute;
                        private int farwayKM;
                        private int offCityKM;
                        private int cpRatio;
                        private int freeWaitTime;

                        /**
                         * Parses a car-info object on its own, usually the one found under
                         * carInfo.
                         */
                        public static CarInfoBean objectFromData(String str) {

                            return new Gson().fromJson(str, CarInfoBean.class);
                        }

                        public int getCarid() {
                            return carid;
                        }

                        public void setCarid(int carid) {
                            this.carid = carid;
                        }

                        public String getCarmodels() {
                            return carmodels;
                        }

                        public void setCarmodels(String carmodels) {
                            this.carmodels = carmodels;
                        }

                        public String getCarinfopicurl() {
                            return carinfopicurl;
                        }

                        public void setCarinfopicurl(String carinfopicurl) {
                            this.carinfopicurl = carinfopicurl;
                        }

                        public String getCarremarks() {
                            return carremarks;
                        }

                        public void setCarremarks(String carremarks) {
                            this.carremarks = carremarks;
                        }

                        public String getUpdateTime() {
                            return UpdateTime;
                        }

                        public void setUpdateTime(String updateTime) {
                            this.UpdateTime = updateTime;
                        }

                        public int getFsdstartprice() {
                            return fsdstartprice;
                        }

                        public void setFsdstartprice(int fsdstartprice) {
                            this.fsdstartprice = fsdstartprice;
                        }

                        public int getDistancePrice() {
                            return distancePrice;
                        }

                        public void setDistancePrice(int distancePrice) {
                            this.distancePrice = distancePrice;
                        }

                        public int getTimePrice() {
                            return timePrice;
                        }

                        public void setTimePrice(int timePrice) {
                            this.timePrice = timePrice;
                        }

                        public int getWaitTimePrice() {
                            return waitTimePrice;
                        }

                        public void setWaitTimePrice(int waitTimePrice) {
                            this.waitTimePrice = waitTimePrice;
                        }

                        public int getFarwayPrice() {
                            return farwayPrice;
                        }

                        public void setFarwayPrice(int farwayPrice) {
                            this.farwayPrice = farwayPrice;
                        }

                        public int getOffCityPrice() {
                            return offCityPrice;
                        }

                        public void setOffCityPrice(int offCityPrice) {
                            this.offCityPrice = offCityPrice;
                        }

                        public int getDiscount() {
                            return discount;
                        }

                        public void setDiscount(int discount) {
                            this.discount = discount;
                        }

                        public int getDistanceKM() {
                            return distanceKM;
                        }

                        public void setDistanceKM(int distanceKM) {
                            this.distanceKM = distanceKM;
                        }

                        public int getTimeMinute() {
                            return timeMinute;
                        }

                        public void setTimeMinute(int timeMinute) {
                            this.timeMinute = timeMinute;
                        }

                        public int getWaitTimeMinute() {
                            return waitTimeMinute;
                        }

                        public void setWaitTimeMinute(int waitTimeMinute) {
                            this.waitTimeMinute = waitTimeMinute;
                        }

                        public int getFarwayKM() {
                            return farwayKM;
                        }

                        public void setFarwayKM(int farwayKM) {
                            this.farwayKM = farwayKM;
                        }

                        public int getOffCityKM() {
                            return offCityKM;
                        }

                        public void setOffCityKM(int offCityKM) {
                            this.offCityKM = offCityKM;
                        }

                        public int getCpRatio() {
                            return cpRatio;
                        }

                        public void setCpRatio(int cpRatio) {
                            this.cpRatio = cpRatio;
                        }

                        public int getFreeWaitTime() {
                            return freeWaitTime;
                        }

                        public void setFreeWaitTime(int freeWaitTime) {
                            this.freeWaitTime = freeWaitTime;
                        }
                    }

                    /**
                     * Small record of a car type: an id, a type text and remarks, parsed as part
                     * of the car message or on its own from an object with ctid, ctype and
                     * ctremarks keys.
                     */
                    public static class CartypeBean{
                        private int ctid;
                        private String ctype;
                        private String ctremarks;

                        /**
                         * Same default-Gson parse as the other objectFromData methods; unknown
                         * keys are ignored and missing ones leave 0 or null.
                         */
                        public static CartypeBean objectFromData(String str) {

                            return new Gson().fromJson(str, CartypeBean.class);
                        }

                        public int getCtid() {
                            return ctid;
                        }

                        public void setCtid(int ctid) {
                            this.ctid = ctid;
                        }

                        public String getCtype() {
                            return ctype;
                        }

                        public void setCtype(String ctype) {
                            this.ctype = ctype;
                        }

                        public String getCtremarks() {
                            return ctremarks;
                        }

                        public void setCtremarks(String ctremarks) {
                            this.ctremarks = ctremarks;
                        }
                    }
                }

                /**
                 * Bank card attached to the driver. bcState and bcFlag are plain ints passed
                 * through unchecked, and bcUpdateTime is raw text.
                 */
                public static class BankcardBean {
                    private int bcid;
                    private String bcname;
                    /**
                     * Kept as a String, so leading zeros in a quoted value survive: "0012" stays
                     * "0012", whereas an int field would hold 12.
                     */
                    private String bcnumber;
                    private String bcopenbank;
                    private int bcState;
                    private int bcFlag;
                    private String bcUpdateTime;

                    /**
                     * Parses a card object on its own, usually the one under bankcard.
                     */
                    public static BankcardBean objectFromData(String str) {

                        return new Gson().fromJson(str, BankcardBean.class);
                    }

                    public int getBcid() {
                        return bcid;
                    }

                    public void setBcid(int bcid) {
                        this.bcid = bcid;
                    }

                    public String getBcname() {
                        return bcname;
                    }

                    public void setBcname(String bcname) {
                        this.bcname = bcname;
                    }

                    public String getBcnumber() {
                        return bcnumber;
                    }

                    public void setBcnumber(String bcnumber) {
                        this.bcnumber = bcnumber;
                    }

                    public String getBcopenbank() {
                        return bcopenbank;
                    }

                    public void setBcopenbank(String bcopenbank) {
                        this.bcopenbank = bcopenbank;
                    }

                    public int getBcState() {
                        return bcState;
                    }

                    public void setBcState(int bcState) {
                        this.bcState = bcState;
                    }

                    public int getBcFlag() {
                        return bcFlag;
                    }

                    public void setBcFlag(int bcFlag) {
                        this.bcFlag = bcFlag;
                    }

                    public String getBcUpdateTime() {
                        return bcUpdateTime;
                    }

                    public void setBcUpdateTime(String bcUpdateTime) {
                        this.bcUpdateTime = bcUpdateTime;
                    }
                }

                /**
                 * Id-and-label pair for the driver's count state; the label is the text the server
                 * sends beside the id, and nothing here maps one to the other.
                 */
                public static class DriverCountStateBean {
                    /**
                     * dcsid : 1
                     * dcsname : 注册
                     */

                    private int dcsid;
                    /**
                     * Stored verbatim, so callers can show it directly without a lookup by dcsid.
                     */
                    private String dcsname;

                    /**
                     * Parses a count-state object on its own, usually the one under
                     * driverCountState.
                     */
                    public static DriverCountStateBean objectFromData(String str) {

                        return new Gson().fromJson(str, DriverCountStateBean.class);
                    }

                    public int getDcsid() {
                        return dcsid;
                    }

                    public void setDcsid(int dcsid) {
                        this.dcsid = dcsid;
                    }

                    public String getDcsname() {
                        return dcsname;
                    }

                    public void setDcsname(String dcsname) {
                        this.dcsname = dcsname;
                    }
                }

                /**
                 * Same id-and-label shape as DriverCountStateBean, bound to the driverState key of
                 * the driver; the two objects are filled independently.
                 */
                public static class DriverStateBean {
                    /**
                     * dsid : 1
                     * dstate : 未注册
                     */

                    private int dsid;
                    /**
                     * Holds the state label text exactly as sent; no check ties it to dsid.
                     */
                    private String dstate;

                    /**
                     * Parses a state object on its own, usually the one under driverState.
                     */
                    public static DriverStateBean objectFromData(String str) {

                        return new Gson().fromJson(str, DriverStateBean.class);
                    }

                    public int getDsid() {
                        return dsid;
                    }

                    public void setDsid(int dsid) {
                        this.dsid = dsid;
                    }

                    /**
                     * Returns the label as received, or null when the key was absent.
                     */
                    public String getDstate() {
                        return dstate;
                    }

                    public void setDstate(String dstate) {
                        this.dstate = dstate;
                    }
                }
            }

        }
    }
}
