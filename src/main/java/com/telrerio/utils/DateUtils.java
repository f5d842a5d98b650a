package com.telrerio.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * Formats the date with the given SimpleDateFormat pattern, e.g. "MM月dd日 HH:mm". A null date
     * gives "".
     */
    public static String dateToString(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses the server's "yyyy/MM/dd HH:mm:ss"; "yyyy-MM-dd HH:mm:ss" and a millisecond number
     * are accepted too. Returns null for null or unparsable text.
     */
    public static Date toDate(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String s = time.trim();
        if (s.matches("\\d{10,}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns = {"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm",
                "yyyy/MM/dd", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(s);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * 用车时间: writes prefix + " " + 今天/明天/后天 HH:mm (other days "MM月dd日 HH:mm") into the
     * TextView, e.g. "用车时间 明天 08:30". An empty prefix gives the time text alone.
     */
    public static void setTime(String prefix, TextView textView, String planTime) {
        setTime(prefix, textView, toDate(planTime));
    }

    public static void setTime(String prefix, TextView textView, long planTime) {
        setTime(prefix, textView, new Date(planTime));
    }

    private static void setTime(String prefix, TextView textView, Date date) {
        if (textView == null) {
            return;
        }
        String time = "";
        if (date != null) {
            Calendar today = Calendar.getInstance();
            Calendar plan = Calendar.getInstance();
            plan.setTime(date);
            int days = dayDiff(today, plan);
            String hm = dateToString("HH:mm", date);
            if (days == 0) {
                time = "今天 " + hm;
            } else if (days == 1) {
                time = "明天 " + hm;
            } else if (days == 2) {
                time = "后天 " + hm;
            } else if (plan.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                time = dateToString("MM月dd日 HH:mm", date);
            } else {
                time = dateToString("yyyy年MM月dd日 HH:mm", date);
            }
        }
        if (prefix == null || prefix.isEmpty()) {
            textView.setText(time);
        } else {
            textView.setText(prefix + " " + time);
        }
    }

    // Calendar days from a to b (negative when b is earlier).
    private static int dayDiff(Calendar a, Calendar b) {
        Calendar x = (Calendar) a.clone();
        Calendar y = (Calendar) b.clone();
        for (Calendar c : new Calendar[]{x, y}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((y.getTimeInMillis() - x.getTimeInMillis()) / (24f * 60 * 60 * 1000));
    }

    /**
     * 在线时长: seconds as "X小时Y分钟" (under an hour "Y分钟").
     */
    public static String setTimeToHourMinute(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String times(long time) {
        return dateToString("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * Whole minutes from end to begin (begin - end), e.g. plan time and now gives the minutes left.
     */
    public static long minutesBetween(long begin, long end) {
        return (begin - end) / (60 * 1000);
    }

    public static String getTodayYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 1..12, without a leading zero.
     */
    public static String getTodayMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss". The device clock stands in for a network time source.
     */
    public static String getNetworkDateTime() {
        return dateToString("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Once-a-second timer writing "label + elapsed time" into a TextView, counted from begin.
     * Timer() shows hours too ("用时 01:02:03" when showHour), waitTimer() shows "已等待 05:07".
     */
    public static class MyTimer {

        private final long offset; // begin as seen from the device clock at construction
        private final TextView textView;
        private final Activity activity;
        private final String label;
        private final boolean showHour;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable tick;

        public MyTimer(long now, long begin, TextView textView, Activity activity, String label, boolean showHour) {
            this.offset = System.currentTimeMillis() - now + begin;
            this.textView = textView;
            this.activity = activity;
            this.label = label;
            this.showHour = showHour;
        }

        public void Timer() {
            start(showHour);
        }

        public void waitTimer() {
            start(false);
        }

        public void Cancel() {
            if (tick != null) {
                handler.removeCallbacks(tick);
                tick = null;
            }
        }

        private void start(final boolean hours) {
            Cancel();
            tick = new Runnable() {
                @Override
                public void run() {
                    if (activity != null && activity.isFinishing()) {
                        Cancel();
                        return;
                    }
                    long seconds = Math.max(0, (System.currentTimeMillis() - offset) / 1000);
                    textView.setText(label + " " + format(seconds, hours));
                    handler.postDelayed(this, 1000);
                }
            };
            tick.run();
        }

        private static String format(long seconds, boolean hours) {
            long h = seconds / 3600;
            long m = seconds % 3600 / 60;
            long s = seconds % 60;
            if (hours || h > 0) {
                return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
            }
            return String.format(Locale.CHINA, "%02d:%02d", m, s);
        }
    }
}
