/*
 * Stand-in for the app's backend (the real server cannot be had): the data the stand-in server
 * keeps. Plain public fields so tests can read and change them directly. Loaded from
 * stubs/server/seed.json (accounts, price rules, notices, chartered-bus entries, ...); the
 * runtime parts (sessions, SMS codes, orders made later, on/off records, face checks, track
 * services) start empty or as the seed gives them.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

    // ---------------------------------------------------------------- runtime data

    public Map<String, Session> sessions = new LinkedHashMap<>();
    /** Last SMS code sent, by phone. */
    public Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public List<OnOffRecord> onOffRecords = new ArrayList<>();
    public List<FaceCheck> faceChecks = new ArrayList<>();
    public List<TrackService> trackServices = new ArrayList<>();
    public int nextRideid = 1001;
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
        /** Default position (lat, lon) and area of the seeded city. */
        public double defaultLatitude;
        public double defaultLongitude;
        public String province = "";
        public String city = "";
        public String adcode = "";
        /** Portrait of passengers made by /standin/order (path under the app/ base). */
        public String defaultPortrait;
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

    // ---------------------------------------------------------------- loading

    private static final Gson GSON = new GsonBuilder().create();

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
