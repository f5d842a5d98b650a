/*
 * Stand-in for the app's backend (the real server cannot be had): the data the stand-in server
 * keeps. Plain public fields so tests can read and change them directly. Loaded from
 * stubs/server/seed.json (accounts, price rules, notices, chartered-bus entries, account flow,
 * withdrawals, points, classroom, campaigns, sites, invitations, emergency contacts, citizens the
 * ID checks know, past reassignments, ...); the runtime parts (sessions, SMS codes, orders made
 * later, on/off records, face checks, track services, recharges, alarms, uploads, changes of
 * phone) start empty or as the seed gives them. Times in the seed are yyyy/MM/dd HH:mm:ss text.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    // ---------------------------------------------------------------- seeded data

    public Settings settings = new Settings();
    public Gene gene = new Gene();
    public List<Driver> drivers = new ArrayList<>();
    public List<Passenger> passengers = new ArrayList<>();
    /** One rule per car type (carid 0 优至型, 1 舒适型, 2 商务型, 3 豪华型). */
    public List<PriceRule> priceRules = new ArrayList<>();
    /** Extra terms of the third-party platforms' orders (rideSource 9, 14, 15, 16). */
    public PlatformRule platformRule = new PlatformRule();
    /** Index 0 half-day, index 1 full day: the app reads them by position. */
    public List<CharteredBus> charteredBus = new ArrayList<>();
    /** 通知 (home list, app/getNotificationList.ssm). */
    public List<Notification> notifications = new ArrayList<>();
    /** 公告. */
    public List<Announcement> announcements = new ArrayList<>();
    /** 消息. */
    public List<News> news = new ArrayList<>();
    public List<Appraisal> appraisals = new ArrayList<>();
    public SuspendedFrame suspendedFrame;
    /** Orders by rideorderid, in creation order. */
    public Map<String, Order> orders = new LinkedHashMap<>();
    /** Reasons a driver may give for a reassignment (改派原因). */
    public List<String> reassignCauses = new ArrayList<>();
    /** Account flow (收支明细) of every driver, in creation order. */
    public List<AccountFlow> accountFlows = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    /** Points records (积分). */
    public List<IntegralRecord> integralRecords = new ArrayList<>();
    public List<ClassroomCategory> classroomCategories = new ArrayList<>();
    public List<Lesson> lessons = new ArrayList<>();
    /** Reward campaigns (奖励活动); their dates are set at load from startInDays / lengthDays. */
    public List<Campaign> campaigns = new ArrayList<>();
    /** Fixed service sites (消毒点) and drivers serving as mobile ones. */
    public List<Site> sites = new ArrayList<>();
    public List<MobileSite> mobileSites = new ArrayList<>();
    public InviteRule driverInvite = new InviteRule();
    public InviteRule passengerInvite = new InviteRule();
    public List<Invitee> invitees = new ArrayList<>();
    public List<UrgentContact> urgentContacts = new ArrayList<>();
    /** Name and ID number pairs the ID-card and bank-card check services know (besides the drivers). */
    public List<Citizen> citizens = new ArrayList<>();

    // ---------------------------------------------------------------- runtime data

    public Map<String, Session> sessions = new LinkedHashMap<>();
    /** Last SMS code sent, by phone. */
    public Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public List<OnOffRecord> onOffRecords = new ArrayList<>();
    public List<FaceCheck> faceChecks = new ArrayList<>();
    public List<TrackService> trackServices = new ArrayList<>();
    /** Reassignments asked (the seed may hold past ones). */
    public List<Reassignment> reassignments = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Alarm> alarms = new ArrayList<>();
    public List<PayReminder> payReminders = new ArrayList<>();
    /** Phone-number changes in progress (old phone checked, new phone not yet). */
    public List<PhoneChange> phoneChanges = new ArrayList<>();
    /** Files the app uploaded (reassignment vouchers, sign-up photos), under files/upload/temp/. */
    public List<Upload> uploads = new ArrayList<>();
    public int nextRideid = 1001;
    public int nextOrid = 301;
    public int nextSerialid = 1;
    public int nextDecsid = 1;
    public int nextDroid = 1;
    public int nextDucid = 1;
    public int nextDisid = 1;
    public int nextAlarmId = 1;
    public int nextDoosid = 1;
    public int nextUsid = 5001;
    public long nextTrackSid = 100001;

    // ---------------------------------------------------------------- record types

    public static class Settings {
        /** The key LoginFragment appends before md5 (phone+key for endsms, code+key for smsLogin). */
        public String smsSignKey = "";
        public int smsCodeLength = 6;
        public int smsCodeValidMinutes = 5;
        /** A face check is needed to go online when the last passed one is older than this. */
        public int faceProveValidHours = 24;
        /** Minutes before the planned time from which a driver may set out for a reservation. */
        public int rsuPreOrdertimeCancom = 60;
        /** Average speed (km/h) for the estimated trip time of a new order. */
        public double estimateSpeedKmh = 40;
        /** Area of the seeded city. */
        public String province = "";
        public String city = "";
        public String adcode = "";
        /** Portrait of passengers made by /standin/order (path under the app/ base). */
        public String defaultPortrait;
        /** Free (免责) reassignments a driver has per calendar month; later ones cost reassignFee. */
        public int freeReassignPerMonth = 2;
        public double reassignFee = 10;
        /** Days of the week (1 Monday .. 7 Sunday) on which drivers may withdraw. */
        public List<Integer> withdrawWeekdays = new ArrayList<>();
        /** The key RechargeActivity appends to the amount before md5 (signCo). */
        public String rechargeSignKey = "";
        public double rechargeMax = 5000;
        public String alipayAppId = "";
        /** The key the modify-phone screens append before md5 (phone+key, code+key). */
        public String modifyPhoneSignKey = "";
        /** A passenger is reminded to pay at most once in this many minutes. */
        public int payReminderIntervalMinutes = 5;
        public int maxUrgentContacts = 5;
        /** Points a driver earns for each ride paid. */
        public int integralPerOrder = 2;
    }

    public static class Gene {
        public List<StartPage> startPages = new ArrayList<>();
        public List<Kefu> kefu = new ArrayList<>();
        public List<Agreement> agreements = new ArrayList<>();
        public List<AppVersion> appVersions = new ArrayList<>();
    }

    public static class StartPage {
        public int spid;
        public String spname;
        /** Path under the server's carservice/ base (WelcomeFragment loads SERVER + "carservice/" + spurl). */
        public String spurl;
        public int spsortid;
        public int spshow;
        public int spSeparate;
        public String spCreateTime;
        public String spRemarks;
    }

    public static class Kefu {
        public int kfid;
        public String kfphone;
        public String kfaddr;
        public int kfSeparate;
        public String kfsynopsis;
    }

    public static class Agreement {
        public int agid;
        public String agtitle;
        public String agcontent;
        public String agurl;
        public int agisshow;
        public int agSeparate;
        public String agReleaseTime;
    }

    public static class AppVersion {
        public int atuid;
        public int atuQufen;
        public int atuEdition;
        public String atuName;
        public String atuContent;
        public String atuDownloadUrl;
    }

    public static class Driver {
        public int did;
        public String dname;
        public String dNickName;
        public String dphone;
        public String didcard;
        public int drivergender;
        /** 2 offline (收车), 0 online and taking orders (出车), 1 serving an order. */
        public int dsid = 2;
        /** Account state: 1 registered (not audited), 2 banned, 3 normal; 4 = no such account (never stored). */
        public int dcsid = 3;
        public String dcsname;
        public double dyue;
        public double kedyue;
        public double integralSum;
        public int fulltimedriver;
        public int whetherAllowDispatch = 1;
        public int isCanReduce;
        public String canReceiveCarids = "";
        public int isshunlu;
        public float PlatformAPoints;
        public float PlatformBPoints;
        public float ExtractARatio;
        public float ExtractBRatio;
        public float ReturnRatio;
        public String dLocationCity;
        public String LocationProvince;
        public String CompanyForShort;
        public String dtouxiangurl;
        public String deviceUUID;
        public Car car = new Car();
        public Bankcard bankcard;
        /** Last known position (from changeDriverState / addDriverlocation / a grab). */
        public double latitude;
        public double longitude;
        public String address;
        /** Sign-up (dcsid 1): the photos uploaded, by picture name (didcardurl, driveurl, ...), as paths. */
        public Map<String, String> pics = new LinkedHashMap<>();
        /** Date the driving licence was first issued (yyyy-MM-dd), from the sign-up form. */
        public String getDriverLicenseDate;
        /** 0 nothing submitted, 1 submitted and waiting for the audit, 2 rejected. */
        public int auditState;
        public String auditRemark;
    }

    public static class Car {
        public int cmid;
        public String carnumber;
        public String brand;
        public String Model;
        public String vehicleColor;
        public String plateColor;
        public int seats;
        /** Car type, the price rule that applies (0 优至型, 1 舒适型, 2 商务型, 3 豪华型). */
        public int carid;
    }

    public static class Bankcard {
        public int bcid;
        public String bcname;
        public String bcnumber;
        public String bcopenbank;
        public String bcProvince;
    }

    public static class Passenger {
        public int usid;
        public String usname;
        public String usphone;
        public String usportraiturl;
        public double usbalance;
    }

    public static class PriceRule {
        public int carid;
        public String carmodels;
        public int ctid;
        public String ctype;
        /** Start price (元). */
        public double fsdstartprice;
        /** Per km. */
        public double distancePrice;
        /** Per minute of driving. */
        public double timePrice;
        /** Per minute waited beyond freeWaitTime. */
        public double waitTimePrice;
        public double freeWaitTime;
        /** Beyond this many km each km also costs farwayPrice. */
        public double farwayKM;
        public double farwayPrice;
        public double offCityPrice;
        /** Lowest fare. */
        public double minPrice;
        /** Platform commission (%) taken from the driver's fare. */
        public double cpRatio;
        public double wlprice;
        public double danrejiprice;
    }

    public static class PlatformRule {
        /** The platform's markup (%) in calSum (BillFragment divides it out again). */
        public double adjustRatio;
        /** Agent's share (%). */
        public double agentReturnDot;
        /** Extra ratio (%) of platform orders (rideSource 4, 9, 15) shown to the driver. */
        public double xcRatio;
    }

    public static class CharteredBus {
        /** 1 full day, 2 half day. */
        public int cbid;
        public String cbSynopsis;
        public double cbKMNumber;
        /** Hours included. */
        public int cbSECNumber;
        /** Package price (元), prepaid by the passenger. */
        public double cbPrice;
    }

    public static class Notification {
        public int ntid;
        /** Driver id (did) it is for. */
        public int pid;
        public int ntSeparate = 1;
        public String nttitle;
        public String ntcontent;
        public String ntTipsImg;
        /** 12/13/16 reassignment, -1 campaign, other: wallet item. */
        public int ntype;
        public String trnumber;
        public long ntCreateTime;
        public int isRead;
    }

    public static class Announcement {
        public int ntid;
        public int ntSeparate = 1;
        public String nttitle;
        public String ntAbstract;
        public String nturl;
        public long ntCreateTime;
        public List<Integer> readBy = new ArrayList<>();
    }

    public static class News {
        public int ndid;
        /** Driver id it is for; 0 = every driver. */
        public int pid;
        public int ndSeparate = 1;
        public String ndTitle;
        public String ndAbstract;
        public String ndH5Url;
        public long ndCreateTime;
        public List<Integer> readBy = new ArrayList<>();
    }

    public static class Appraisal {
        public int did;
        public int usid;
        public String rideorderid;
        public int serviceScore;
        public String detail;
        public List<String> impressions = new ArrayList<>();
        public long time;
    }

    public static class SuspendedFrame {
        public int sfid;
        public int bcid;
        public String content;
        /** Path under the server's carservice/ base; answered as a full URL. */
        public String iconUrl;
        /** 0 shows the floating icon. */
        public int state;
    }

    public static class Session {
        public String sessionId;
        /** 0 when the phone has no driver account. */
        public int did;
        public String phone;
        public long created;
    }

    public static class SmsCode {
        public String phone;
        public String code;
        /** The pre-login sessionID handed out with the code (sent back with smsLogin). */
        public String sessionID;
        public long sent;
    }

    public static class OnOffRecord {
        public int doosid;
        public int did;
        public long onTime;
        /** 0 while still online. */
        public long offTime;
        public double longitude;
        public double latitude;
        public String atuEdition;
    }

    public static class FaceCheck {
        public int did;
        public String faceToken;
        public long issued;
        /** 0 token issued, 1 passed, 2 failed. */
        public int state;
        public long checked;
    }

    public static class TrackService {
        public String key;
        public long sid;
        public String name;
        public String desc;
        public long createtime;
    }

    /** A point sent with app/addDriverlocation.ssm for a ride. */
    public static class Point {
        public int did;
        public double latitude;
        public double longitude;
        public long time;
        /** The ride's osid when the point came. */
        public int osid;
    }

    public static class Order {
        public int rideid;
        public String rideorderid;
        public int usid;
        public String ridename;
        public String ridephone;
        public String ridechufadi;
        public String ridechufadiDetail;
        public double ridecflatitude;
        public double ridecflongitude;
        public String ridemudidi;
        public String ridemudidiDetail;
        public double ridemdlatitude;
        public double ridemdlongitude;
        /** 0 standard, 1 airport/station pick-up, 2 drop-off, 3 full-day rental, 4 half-day rental. */
        public int stid;
        /** Car type wanted (0 优至型, 1 舒适型, 2 商务型, 3 豪华型). */
        public int carid;
        /** 0 now, 1 reservation. */
        public int ridisnow;
        public int rideSource;
        public String flightNumber;
        public String passengernote;
        public long ridecreatetime;
        public long rideplantime;
        /** 0 new (in the pool), 1 back in the pool, 8 accepted reservation, 3 going to the pick-up,
         *  11 waiting at the pick-up, 5 in service, 9 finished and unpaid, 6 completed, 2 cancelled. */
        public int osid;
        /** Driver who has it; 0 none. */
        public int did;
        public double computeDistanceTotal;
        public int computeTimeTotal;
        public long ridejiedantime;
        public double jdLatitude;
        public double jdLongitude;
        public long ridesetouttime;
        public long ridedriverreachtime;
        public long ridefuwutime;
        public long rideendfuwutime;
        public long ridecanceltime;
        /** Whole minutes waited at the pick-up (arrival to start of service). */
        public int waittime;
        public int serviceId;
        public int terminalId;
        /** Prepayment (fixed price / rental package); null for metered rides until they finish. */
        public Payment prepay;
        /** The bill written when the driver finishes; null before. */
        public Payment bill;
        public String destArea;
        public double drivemile;
        public long drivetime;
        /** 0 never asked, 2 a reassignment is pending, 3 the last one was cancelled, 1 handed over
         *  to this driver by a reassignment. */
        public int isReassignment;
        /** 2: handed over in service, the new driver picks the passenger up at changeLocation. */
        public int changeType;
        public String changeLocation;
        public double changeLatitude;
        public double changeLongitude;
        public List<Integer> offeredTo = new ArrayList<>();
        public List<Integer> ignoredBy = new ArrayList<>();
        public List<Point> points = new ArrayList<>();

        /** Km driven in service (points sent while osid was 5): by driver did, or (others) by
         *  every other driver, i.e. before the ride was handed over. */
        public double drivenKm(int did, boolean others) {
            double km = 0;
            Point last = null;
            for (Point p : points) {
                if (p.osid != 5 || (p.did == did) == others) continue;
                if (last != null && last.did == p.did) {
                    km += haversineKm(last.latitude, last.longitude, p.latitude, p.longitude);
                }
                last = p;
            }
            return km;
        }

        /** Seconds between the first and last in-service point of the other drivers. */
        public int drivenSecondsByOthers(int did) {
            long first = 0, last = 0;
            for (Point p : points) {
                if (p.osid != 5 || p.did == did) continue;
                if (first == 0) first = p.time;
                last = p.time;
            }
            return (int) ((last - first) / 1000);
        }
    }

    public static class Payment {
        /** What the passenger still owes after the trip (0: paid in advance). */
        public double due;
        public int utpmoid;
        public long utpmocreatetime;
        public double factprice;
        public double carfare;
        public double driverFinalIncome;
        public double pointsJinE;
        public double shareHighwayToll;
        public double parkingrate;
        public double otherupprice;
        public double fsdstartprice;
        public double distancePrice;
        public double timePrice;
        public double waitTimePrice;
        public double farwayPrice;
        public double offCityPrice;
        public double distanceKM;
        public double timeMinute;
        public double waitTimeMinute;
        public double farwayKM;
        public double offCityKM;
        public double cpRatio;
        public double danrejiprice;
        public double wlprice;
        /** 0 unpaid, 1 paid. */
        public int paid;
    }

    /** A driver's request to hand his ride to another driver (改派). */
    public static class Reassignment {
        public int orid;
        public int rideid;
        public String rideorderid;
        public int orOldDid;
        /** The driver who took the ride over; 0 none yet. */
        public int orNewDid;
        public long orApplyTime;
        /** 2 the driver asked. */
        public int orInitiator = 2;
        public String orApplicant;
        /** 0 free (免责), 1 charged orCost. */
        public int orIsDuty;
        public double orCost;
        public String orCause;
        public String orRemarks;
        /** Where the driver was when he asked (the handover point for a ride in service). */
        public String orLocation;
        public double orLatitude;
        public double orLongitude;
        public String orVoucherOne;
        public String orVoucherTwo;
        /** The ride's osid when asked. */
        public int orNodeOsid;
        /** What the record keeps of its ride (for rides no longer held in orders). */
        public String ridechufadi;
        public String ridemudidi;
        public long rideplantime;
        public int stid;
        public int carid;
        public int ridisnow;
        /** 1 pending (改派中), 2 handed over (已改派), 3 cancelled (改派取消). */
        public int orState = 1;
        /** 0 nothing charged, 1 fee charged, 2 fee refunded. */
        public int orPayState;
        /** 0 open, 1 handed over, 2 refused by the platform, 3 cancelled by the driver, 4 closed (ride moved on or cancelled). */
        public int orHandle;
        public String orHandlePeople;
        public String orHandleRemarks;
        public long orHandleTime;
    }

    /** One line of a driver's account flow. type 1 income, 2 expense; ntype as TiXianContentActivity
     *  reads it: 0/1/2 withdrawal succeeded/failed/processing, 3 ride income, 4/5 driver/passenger
     *  invitation reward, 8 refund, 9 recharge, 10 deduction (reassignment fee). */
    public static class AccountFlow {
        public int serialid;
        public int pid;
        public long createdate;
        public int type;
        public int ntype;
        public double amount;
        public String serialname;
        public String trnumber;
        public String orderid;
        public String ordertype;
        public String rechargetype;
        public String activename;
        public String yqperson;
    }

    public static class Withdrawal {
        public int decsid;
        public int did;
        public String decsFlowNumber;
        public double decsjine;
        /** 2 to the bound bank card. */
        public int pmtid = 2;
        /** 0 processing (提现中), 1 failed, 2 paid out. */
        public int ecsid;
        public long deccreatetime;
        public String bcnumber;
        /** trnumber of its account-flow line. */
        public String flowTrnumber;
    }

    public static class Recharge {
        public int droid;
        /** out_trade_no. */
        public String orderNo;
        public int did;
        public double dropaymentjine;
        public double droreachjine;
        /** 1 Alipay, 0 WeChat. */
        public int pmtid;
        public String body;
        public String detail;
        /** 0 unpaid, 1 paid. */
        public int state;
        public long created;
    }

    public static class IntegralRecord {
        public int disid;
        public int did;
        public String disChangeContent;
        public int disChangeScore;
        /** 0 added, 1 taken off. */
        public int disChangeType;
        public long disChangeTime;
    }

    public static class ClassroomCategory {
        public int dccid;
        public String categoryName;
        public String categoryExplain;
        /** Path under the driverapp/ base. */
        public String categoryPhoto;
        public long createTime;
    }

    public static class Lesson {
        public int dcid;
        public int dccid;
        public String classroomName;
        public String classroomExplain;
        public String classroomContent;
        /** 1 published. */
        public int classroomState = 1;
        public long createTime;
    }

    public static class Campaign {
        public String activeid;
        public String activename;
        /** Days from the day the state is loaded to the first day; and the number of days. */
        public int startInDays;
        public int lengthDays;
        /** Set at load: first moment and end (exclusive). */
        public long startdate;
        public long enddate;
        public String drivertype;
        /** 1 only full-time drivers take part. */
        public int fulltimeOnly;
        /** Car type that takes part (-1 every type). */
        public int carid = -1;
        public String cartype;
        public String ordertype;
        public String activerule;
        public String remark;
        public int citycode;
        public List<CampaignRule> rules = new ArrayList<>();
    }

    public static class CampaignRule {
        public int startnum;
        public int endnum;
        public double reward_amount;
    }

    public static class Site {
        public int scid;
        public int bcid;
        public String scName;
        public String address;
        public String forenoonTime;
        public String afternoonTime;
        /** Path under the carservice/ base. */
        public String iconUrl;
        public double latitude;
        public double longitude;
        public String phone;
    }

    /** A driver whose car serves as a mobile site; shown where the driver is. */
    public static class MobileSite {
        public int bcid;
        public int did;
        public String siteName;
        public String explain;
    }

    public static class InviteRule {
        /** Reward per qualified invitee. */
        public double money;
        /** The gift an invited passenger gets on registering. */
        public double sumreward;
        /** "0" money, else points. */
        public String rewardtype = "0";
        public String regulation;
        public String shareTitle;
        public String shareContent;
        /** Page the invitation links to and its picture (paths under the base the app joins). */
        public String hyperlink;
        public String sharePic;
    }

    public static class Invitee {
        /** "driver" or "passenger". */
        public String type;
        public int inviterDid;
        public String name;
        public String phone;
        /** 0 registered, 1 qualified (the inviter was rewarded). */
        public int state;
        public double reward;
        public long updated;
    }

    public static class UrgentContact {
        public int ducid;
        public int did;
        public String contactName;
        public String contactPhone;
    }

    public static class Citizen {
        public String name;
        public String idcard;
    }

    /** One-key alarm (一键报警). */
    public static class Alarm {
        public int id;
        public int did;
        public String rideorderid;
        public double latitude;
        public double longitude;
        public String address;
        public long time;
        /** Emergency-contact phones the alarm SMS went to. */
        public List<String> notified = new ArrayList<>();
    }

    public static class PayReminder {
        public int rideid;
        public int did;
        public int usid;
        public long time;
    }

    public static class PhoneChange {
        public int did;
        public String sessionId;
        public String oldPhone;
        /** The cookie of the old-phone steps, then of the new-phone steps. */
        public String cookie;
        public boolean oldChecked;
        public String newPhone;
        public long started;
    }

    public static class Upload {
        /** Path under files/ (and under any base), e.g. upload/temp/voucher/x.jpg. */
        public String path;
        public int did;
        public String kind;
        public int size;
        public long time;
    }

    // ---------------------------------------------------------------- loading

    /** Times in the seed (long fields of its records) may be written as yyyy/MM/dd HH:mm:ss text. */
    private static final TypeAdapter<Long> TIME = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }
            if (in.peek() == JsonToken.STRING) return parseTime(in.nextString());
            return in.nextLong();
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(long.class, TIME)
            .registerTypeAdapter(Long.class, TIME)
            .create();

    /** Reads the seed file; date strings in it ("yyyy/MM/dd HH:mm:ss") become millis. */
    public static State load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Seed s = GSON.fromJson(reader, Seed.class);
            State st = new State();
            if (s.settings != null) st.settings = s.settings;
            if (s.gene != null) st.gene = s.gene;
            if (s.drivers != null) st.drivers = s.drivers;
            if (s.passengers != null) st.passengers = s.passengers;
            if (s.priceRules != null) st.priceRules = s.priceRules;
            if (s.platformRule != null) st.platformRule = s.platformRule;
            if (s.charteredBus != null) st.charteredBus = s.charteredBus;
            st.suspendedFrame = s.suspendedFrame;
            if (s.notifications != null) {
                for (SeedNotification n : s.notifications) {
                    Notification x = new Notification();
                    x.ntid = n.ntid;
                    x.pid = n.pid;
                    x.ntSeparate = n.ntSeparate;
                    x.nttitle = n.nttitle;
                    x.ntcontent = n.ntcontent;
                    x.ntTipsImg = n.ntTipsImg;
                    x.ntype = n.ntype;
                    x.trnumber = n.trnumber;
                    x.ntCreateTime = parseTime(n.ntCreateTime);
                    x.isRead = n.isRead;
                    st.notifications.add(x);
                }
            }
            if (s.announcements != null) {
                for (SeedAnnouncement n : s.announcements) {
                    Announcement x = new Announcement();
                    x.ntid = n.ntid;
                    x.ntSeparate = n.ntSeparate;
                    x.nttitle = n.nttitle;
                    x.ntAbstract = n.ntAbstract;
                    x.nturl = n.nturl;
                    x.ntCreateTime = parseTime(n.ntCreateTime);
                    if (n.readBy != null) x.readBy.addAll(n.readBy);
                    st.announcements.add(x);
                }
            }
            if (s.news != null) {
                for (SeedNews n : s.news) {
                    News x = new News();
                    x.ndid = n.ndid;
                    x.pid = n.pid;
                    x.ndSeparate = n.ndSeparate;
                    x.ndTitle = n.ndTitle;
                    x.ndAbstract = n.ndAbstract;
                    x.ndH5Url = n.ndH5Url;
                    x.ndCreateTime = parseTime(n.ndCreateTime);
                    if (n.readBy != null) x.readBy.addAll(n.readBy);
                    st.news.add(x);
                }
            }
            if (s.appraisals != null) {
                for (SeedAppraisal a : s.appraisals) {
                    Appraisal x = new Appraisal();
                    x.did = a.did;
                    x.usid = a.usid;
                    x.rideorderid = a.rideorderid;
                    x.serviceScore = a.serviceScore;
                    x.detail = a.detail;
                    if (a.impressions != null) x.impressions.addAll(a.impressions);
                    x.time = parseTime(a.time);
                    st.appraisals.add(x);
                }
            }
            for (Passenger p : st.passengers) st.nextUsid = Math.max(st.nextUsid, p.usid + 1);
            if (s.reassignCauses != null) st.reassignCauses = s.reassignCauses;
            if (s.accountFlows != null) st.accountFlows = s.accountFlows;
            if (s.withdrawals != null) st.withdrawals = s.withdrawals;
            if (s.integralRecords != null) st.integralRecords = s.integralRecords;
            if (s.classroomCategories != null) st.classroomCategories = s.classroomCategories;
            if (s.lessons != null) st.lessons = s.lessons;
            if (s.campaigns != null) st.campaigns = s.campaigns;
            if (s.sites != null) st.sites = s.sites;
            if (s.mobileSites != null) st.mobileSites = s.mobileSites;
            if (s.driverInvite != null) st.driverInvite = s.driverInvite;
            if (s.passengerInvite != null) st.passengerInvite = s.passengerInvite;
            if (s.invitees != null) st.invitees = s.invitees;
            if (s.urgentContacts != null) st.urgentContacts = s.urgentContacts;
            if (s.citizens != null) st.citizens = s.citizens;
            if (s.reassignments != null) st.reassignments = s.reassignments;
            long today = startOfToday(System.currentTimeMillis());
            for (Campaign c : st.campaigns) {
                c.startdate = addDays(today, c.startInDays);
                c.enddate = addDays(c.startdate, c.lengthDays);
            }
            for (AccountFlow f : st.accountFlows) st.nextSerialid = Math.max(st.nextSerialid, f.serialid + 1);
            for (Withdrawal w : st.withdrawals) st.nextDecsid = Math.max(st.nextDecsid, w.decsid + 1);
            for (IntegralRecord r : st.integralRecords) st.nextDisid = Math.max(st.nextDisid, r.disid + 1);
            for (UrgentContact c : st.urgentContacts) st.nextDucid = Math.max(st.nextDucid, c.ducid + 1);
            for (Reassignment r : st.reassignments) st.nextOrid = Math.max(st.nextOrid, r.orid + 1);
            return st;
        }
    }

    /** The seed file's shape where it differs from the state (dates as text). */
    private static class Seed {
        Settings settings;
        Gene gene;
        List<Driver> drivers;
        List<Passenger> passengers;
        List<PriceRule> priceRules;
        PlatformRule platformRule;
        List<CharteredBus> charteredBus;
        List<SeedNotification> notifications;
        List<SeedAnnouncement> announcements;
        List<SeedNews> news;
        List<SeedAppraisal> appraisals;
        SuspendedFrame suspendedFrame;
        List<String> reassignCauses;
        List<AccountFlow> accountFlows;
        List<Withdrawal> withdrawals;
        List<IntegralRecord> integralRecords;
        List<ClassroomCategory> classroomCategories;
        List<Lesson> lessons;
        List<Campaign> campaigns;
        List<Site> sites;
        List<MobileSite> mobileSites;
        InviteRule driverInvite;
        InviteRule passengerInvite;
        List<Invitee> invitees;
        List<UrgentContact> urgentContacts;
        List<Citizen> citizens;
        List<Reassignment> reassignments;
    }

    private static class SeedNotification {
        int ntid, pid, ntSeparate = 1, ntype, isRead;
        String nttitle, ntcontent, ntTipsImg, trnumber, ntCreateTime;
    }

    private static class SeedAnnouncement {
        int ntid, ntSeparate = 1;
        String nttitle, ntAbstract, nturl, ntCreateTime;
        List<Integer> readBy;
    }

    private static class SeedNews {
        int ndid, pid, ndSeparate = 1;
        String ndTitle, ndAbstract, ndH5Url, ndCreateTime;
        List<Integer> readBy;
    }

    private static class SeedAppraisal {
        int did, usid, serviceScore;
        String rideorderid, detail, time;
        List<String> impressions;
    }

    // ---------------------------------------------------------------- lookups

    public Driver driver(int did) {
        for (Driver d : drivers) {
            if (d.did == did) return d;
        }
        return null;
    }

    public Driver driverByPhone(String phone) {
        for (Driver d : drivers) {
            if (d.dphone != null && d.dphone.equals(phone)) return d;
        }
        return null;
    }

    public Passenger passenger(int usid) {
        for (Passenger p : passengers) {
            if (p.usid == usid) return p;
        }
        return null;
    }

    public Passenger passengerByPhone(String phone) {
        for (Passenger p : passengers) {
            if (p.usphone != null && p.usphone.equals(phone)) return p;
        }
        return null;
    }

    public Order order(String rideorderid) {
        return rideorderid == null ? null : orders.get(rideorderid);
    }

    public Order orderByRideid(int rideid) {
        for (Order o : orders.values()) {
            if (o.rideid == rideid) return o;
        }
        return null;
    }

    public PriceRule priceRule(int carid) {
        for (PriceRule r : priceRules) {
            if (r.carid == carid) return r;
        }
        return priceRules.isEmpty() ? new PriceRule() : priceRules.get(0);
    }

    public CharteredBus charteredBusFor(int stid) {
        int cbid = stid == 3 ? 1 : 2;
        for (CharteredBus b : charteredBus) {
            if (b.cbid == cbid) return b;
        }
        return null;
    }

    /** The pending reassignment of the ride, or null. */
    public Reassignment pendingReassignment(int rideid) {
        for (Reassignment r : reassignments) {
            if (r.rideid == rideid && r.orState == 1) return r;
        }
        return null;
    }

    public AccountFlow flow(String trnumber) {
        for (AccountFlow f : accountFlows) {
            if (f.trnumber != null && f.trnumber.equals(trnumber)) return f;
        }
        return null;
    }

    /** The driver the session belongs to, or null (unknown session, or a phone with no account). */
    public Driver sessionDriver(String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        return s == null ? null : driver(s.did);
    }

    /** The driver's open on/off record (online since), or null. */
    public OnOffRecord openOnOff(int did) {
        for (OnOffRecord r : onOffRecords) {
            if (r.did == did && r.offTime == 0) return r;
        }
        return null;
    }

    /** The last face check of the driver that passed, or null. */
    public FaceCheck lastPassedFaceCheck(int did) {
        FaceCheck last = null;
        for (FaceCheck f : faceChecks) {
            if (f.did == did && f.state == 1 && (last == null || f.checked > last.checked)) last = f;
        }
        return last;
    }

    public boolean faceCheckNeeded(int did, long now) {
        FaceCheck f = lastPassedFaceCheck(did);
        return f == null || now - f.checked > settings.faceProveValidHours * 3600_000L;
    }

    // ---------------------------------------------------------------- time helpers

    /** Dates in JSON answers: yyyy/MM/dd HH:mm:ss (both new Date(String) and DateUtils.toDate read it). */
    public static String formatTime(long millis) {
        return millis == 0 ? null : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }

    /** Reads yyyy/MM/dd HH:mm:ss, yyyy-MM-dd HH:mm:ss (month and day may be one digit), a date
     *  alone, or millis; 0 for empty or unreadable text. */
    public static long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) return 0;
        String t = text.trim();
        if (t.matches("\\d{10,}")) return Long.parseLong(t);
        t = t.replace('-', '/');
        String[] patterns = {"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p).parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }

    public static long startOfToday(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The moment days days after (or before) the given one, same time of day. */
    public static long addDays(long millis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Great-circle distance in km. */
    public static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
