/*
 * Turns epoch timestamps into localized relative and absolute strings for display, and also
 * formats durations and elapsed times. Most relative formatters measure age with timeDifference
 * (current epoch seconds minus the timestamp), then pick a branch by thresholds and return either
 * a resource string or an absolute format. Absolute formats take a skeleton pattern from string
 * resources, pick the 12- or 24-hour variant from the device setting, and resolve it through a
 * shared TimeFormatCache. Long timestamps are epoch seconds and are multiplied by 1000 before
 * reaching Calendar or Date; elapsedRealtime readings and getFormattedElapsedTime use
 * milliseconds.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.collection.ArrayMap;

import com.fenvidor.netsfere.R;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class TimeUtility {

    /**
     * Created when the class loads, and shared by every formatDate call, so each skeleton is
     * resolved once per locale for the whole process.
     */
    private static TimeFormatCache timeFormatCache = TimeFormatCache.getInstance();

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static long getCurrentTimeInMilliSeconds() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeInSeconds() {
        return getCurrentTimeInMilliSeconds() / 1000;
    }

    /**
     * The argument is a reading of SystemClock.elapsedRealtime, which keeps counting through deep
     * sleep; the result is whole seconds since that reading. Zero means the reading was never set,
     * so 0 is returned instead of the time since boot.
     */
    public static long getSecondsDurationFromElapsedTime(long elapsedTimestampInMillis) {
        if (elapsedTimestampInMillis == 0)
            return 0;

        return (SystemClock.elapsedRealtime() -  elapsedTimestampInMillis) / 1000;
    }

    /**
     * Converts a boot-clock reading into wall-clock epoch seconds by subtracting its age from now;
     * a reading taken 90 s ago gives now minus 90. Zero still means unset and returns 0.
     */
    public static long getTimeFromElapsedTime(long elapsedTime) {
        if (elapsedTime == 0)
            return 0;

        long durationInSeconds = getSecondsDurationFromElapsedTime(elapsedTime);
        return getCurrentTimeInSeconds() - durationInSeconds;
    }

    /**
     * Both arguments are epoch seconds, compared by year and day-of-year in the default time zone,
     * so 23:59 and 00:01 on the next day count as different days.
     */
    public static boolean areDatesOfDifferentDays(long dateOneTime, long dateTwoTime) {
        Calendar catalOne = Calendar.getInstance();
        catalOne.setTimeInMillis(dateOneTime * 1000L);

        Calendar calTwo = Calendar.getInstance();
        calTwo.setTimeInMillis(dateTwoTime * 1000L);

        return (catalOne.get(Calendar.YEAR) != calTwo.get(Calendar.YEAR) || catalOne.get(Calendar.DAY_OF_YEAR) != calTwo.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(long timestamp) {
        // DateUtils.isToday expects milliseconds, hence the scaling.
        return DateUtils.isToday(timestamp * 1000L);
    }

    public static boolean isYesterday(long timestamp) {
        return isYesterday(new Date(timestamp * 1000L), new Date());
    }

    /**
     * The first test handles two days in the same year, for example day 100 today against day 99.
     * Day-of-year numbers restart at 1 on January 1, so the rest separately accepts today being
     * January 1 and the other date December 31.
     */
    public static boolean isYesterday(Date yesterDayMaybe, Date today) {
        Calendar yesterday = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        yesterday.setTime(today);
        before.setTime(yesterDayMaybe);

        if (yesterday.get(Calendar.YEAR) == before.get(Calendar.YEAR) && (yesterday.get(Calendar.DAY_OF_YEAR) - before.get(Calendar.DAY_OF_YEAR) == 1))
            return true;

        boolean isFirstDayOfYear = yesterday.get(Calendar.MONTH) == Calendar.JANUARY &&
                yesterday.get(Calendar.DAY_OF_MONTH) == 1;

        return isFirstDayOfYear && before.get(Calendar.MONTH) == Calendar.DECEMBER &&
                before.get(Calendar.DAY_OF_MONTH) == 31;
    }

    /**
     * Only the month field is compared; getFormattedMonthDate calls isCurrentYear before this.
     */
    public static boolean isCurrentMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // The current month is read before setTime overwrites the same calendar.
        int currentMonth = calendar.get(Calendar.MONTH);
        calendar.setTime(new Date(timestamp * 1000L));
        return currentMonth == calendar.get(Calendar.MONTH);
    }
    public static boolean isCurrentYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date(timestamp * 1000L));
        return currentYear == calendar.get(Calendar.YEAR);
    }
    static int getCurrentYear() { return Calendar.getInstance().get(Calendar.YEAR); }

    /**
     * Both arguments are "HH:mm" strings. The start is padded with :00 and the end with :59, so
     * the end minute is included through its last second; "09:00" to "17:30" still matches at
     * 17:30:59. A string in another form makes LocalTime.parse throw.
     */
    static boolean isCurrentTimeBetween(String startTime, String endTime) {
        Date now = new Date();
        // Formatting with an English locale gives ASCII digits that LocalTime.parse accepts.
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(now);
        LocalTime now_locat = LocalTime.parse(currentTime);
        LocalTime startTime_locat = LocalTime.parse(startTime + ":00");
        LocalTime endTime_locat = LocalTime.parse(endTime + ":59");

        return (now_locat.isAfter(startTime_locat) || now_locat.equals(startTime_locat)) && (now_locat.isBefore(endTime_locat) || now_locat.equals(endTime_locat));
    }

    /**
     * Branch order matters: the yesterday check comes before the under-24-hours check, so a
     * message from 23:50 yesterday read at 01:00 shows the yesterday string rather than a clock
     * time. A 70-minute-old message from today skips the minute branch (70 is not under 60), is
     * not yesterday, and 70 / 60 = 1 is under 24, so its clock time is shown.
     */
    public static String getShortFormatTimeStamp(Context context, long timestamp) {
        int minutes = getMinutes(timeDifference(timestamp));
        if (minutes < 1)
            return context.getResources().getString(R.string.now_timeFormat);
        else if (minutes < 60) {
            return context.getResources().getString(R.string.xMinutes_timeFormat, minutes);
        } else if (isYesterday(timestamp))
            return context.getResources().getString(R.string.yesterday_timeFormat);

        else if (minutes / 60 < 24) {
            return getFormattedTimeTimeStamp(context, timestamp);
        } else if (isCurrentYear(timestamp)) {
            String stylishPattern = context.getResources().getString(R.string.currentYearDate_timeFormat);
            return formatTimeStamp(timestamp, stylishPattern);
        } else {
            String stylishPattern = context.getResources().getString(R.string.previousYearsDate_timeFormat);
            return formatTimeStamp(timestamp, stylishPattern);
        }
    }

    /**
     * Thresholds are seconds: below 5400 (90 minutes) the count is minutes, so up to 89 minutes
     * are shown; below 86400 it is hours, then the yesterday string, then days below 604800 (7
     * days), then weeks. A future timestamp gives negative minutes and takes the just-now branch.
     */
    public static String getFormattedTimeAgo(Context context, long timestamp) {
        long timeDifference = timeDifference(timestamp);
        int minutes = getMinutes(timeDifference);

        Resources resources = context.getResources();
        if (minutes < 1)
            return resources.getString(R.string.justNow_timeFormat);
        else if (timeDifference < 5400)
            return resources.getQuantityString(R.plurals.xFullMinutesAgo_timeFormat, minutes, minutes);
        else if (timeDifference < 86400) {
            // Truncating division, so 7199 s gives 1 hour.
            int hours = (int) (timeDifference / 3600L);
            return resources.getQuantityString(R.plurals.xHoursAgo_timeFormat, hours, hours);
        } else if (isYesterday(timestamp)) {
            return context.getResources().getString(R.string.yesterday_timeFormat);
        } else if (timeDifference < 604800) {
            int days = (int) (timeDifference / 86400L);
            return resources.getQuantityString(R.plurals.xDaysAgo_timeFormat, days, days);
        } else {
            int weeks = (int) (timeDifference / 604800L);
            return resources.getQuantityString(R.plurals.xWeeksAgo_timeFormat, weeks, weeks);
        }
    }

    /**
     * Today gets a relative or clock form, yesterday gets the clock time wrapped in a yesterday
     * resource, and anything older gets a weekday-date-time, with the year only outside the
     * current year.
     */
    public static String getFormattedDetailedTimeStamp(Context context, long timestamp) {
        Resources resources = context.getResources();
        if (isToday(timestamp)) {
            return getFormattedDetailedTodayTimeStamp(context, timestamp);
        } else if (isYesterday(timestamp)) {
            String formattedTime = getFormattedTimeTimeStamp(context, timestamp);
            return resources.getString(R.string.yesterdayDateTime_timeFormat, formattedTime);
        }

        return getFormattedTimeStamp(context, timestamp);
    }

    /**
     * Reached only for timestamps that isToday accepts, so after 60 minutes the plain clock time
     * is shown.
     */
    private static String getFormattedDetailedTodayTimeStamp(Context context, long timestamp) {
        int minutes = getMinutes(timeDifference(timestamp));
        Resources resources = context.getResources();
        if (minutes < 1)
            return resources.getString(R.string.justNow_timeFormat);
        else if (minutes < 60) {
            return resources.getQuantityString(R.plurals.xMinutesAgo_timeFormat, minutes, minutes);
        } else {
            return getFormattedTimeTimeStamp(context, timestamp);
        }
    }

    public static String getFormattedDateOnly(Context context, Date date) {
        return formatDate(date, context.getResources().getString(R.string.dateYear_timeFormat));
    }

    public static String getFormattedCreatedOnDate(Context context, long timestamp) {
        return formatTimeStamp(timestamp, context.getResources().getString(R.string.weekdayDateYear_timeFormat));
    }

    public static String getFormattedMonthDate(Context context, long timestamp) {
        String pattern;
        if (isCurrentYear(timestamp)) {
            if (isCurrentMonth(timestamp))
                return context.getResources().getString(R.string.currentMonth_timeFormat);
            pattern = context.getResources().getString(R.string.currentYearMonth_timeFormat);
        } else {
            pattern = context.getResources().getString(R.string.previousYearsMonth_timeFormat);
        }
        return formatTimeStamp(timestamp, pattern);
    }

    public static String getFormattedTimeTimeStamp(Context context, long timestamp) {

        // Passes the 12-hour resource first and the 24-hour one second, matching the order
        // formatDate expects.
        return formatTimeStamp(context, timestamp, R.string.time_timeFormat12, R.string.time_timeFormat24);
    }

    // Returns different string depending on whether the timestamp is on the current year or in another year.
    public static String getFormattedTimeStamp(Context context, long timestamp) {
        if (isCurrentYear(timestamp))
            return formatTimeStamp(context, timestamp, R.string.weekdayDateTime_timeFormat12, R.string.weekdayDateTime_timeFormat24);
        else
            return getFormattedTimeStampWithYear(context, timestamp);
    }

    public static String getFormattedTimeStampWithYear(Context context, long timestamp) {
        return formatTimeStamp(context, timestamp, R.string.weekdayDateYearTime_timeFormat12, R.string.weekdayDateYearTime_timeFormat24);
    }

    /**
     * Zero is treated as unset. The fixed pattern includes milliseconds, but the input is whole
     * seconds times 1000, so the .SSS part always prints 000.
     */
    public static String getDebugTimestamp(Context context, long timestamp) {
        if (timestamp == 0)
            return "0 (not set)";

        Date timestampDate = new Date(timestamp * 1000L);
        String pattern = "yyyy-MM-dd, HH:mm:ss.SSS";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        return dateFormat.format(timestampDate);
    }

    public static String getFormattedDate(Context context, Date date) {
        // Date holds milliseconds; dividing by 1000 yields the seconds the other formatters
        // expect.
        return getFormattedTimeStamp(context, date.getTime() / 1000);
    }

    public static String getFormattedExpirationTime(Context context, long expirationTimeInSeconds) {
        long timeDifference = timeDifference(expirationTimeInSeconds);
        // Using the absolute value makes past and future expirations read as the same distance
        // from now.
        if (timeDifference < 0)
            timeDifference = -timeDifference;

        int minutes = getMinutes(timeDifference);
        Resources resources = context.getResources();
        if (minutes < 1)
            return resources.getString(R.string.inXSecs_timeFormat);
        else if (minutes < 60) {
            // Rounds to the nearest minute instead of truncating: 150 s gives 0.5 + 2.5 = 3
            // minutes.
            minutes = (int) (0.5 + timeDifference / 60f);
            return resources.getQuantityString(R.plurals.inXMins_timeFormat, minutes, minutes);
        } else {
            int hours = minutes / 60;
            // Under 12 hours the hours and leftover minutes are shown separately; 5000 s gives 83
            // minutes, so 1 hour and 23 minutes. At 12 hours or more control falls through to the
            // absolute date below.
            if (hours < 12) {
                int remainingMinutes = minutes - hours * 60;
                return resources.getString(R.string.inXHoursAndYMinutes_timeFormat,
                        resources.getQuantityString(R.plurals.durationHours_timeFormat, hours, hours),
                        resources.getQuantityString(R.plurals.durationMinutes_timeFormat, remainingMinutes, remainingMinutes));
            }
        }

        return resources.getString(R.string.onDate_timeFormat, getFormattedTimeStamp(context, expirationTimeInSeconds));
    }

    /**
     * Adding 1 counts any started minute, so 0 s shows 1 minute and 60 s shows 2.
     */
    public static String getFormattedAbbreviatedSinceNowTime(Context context, long timestamp) {
        long timeDifference = timeDifference(timestamp);
        long minutesSince = (timeDifference / 60) + 1;

        Resources resources = context.getResources();
        // Thresholds are minutes: 1440 is one day, 10080 one week, and 524160 is 52 weeks, used as
        // the year length; 20000 minutes therefore shows 1 week.
        if (minutesSince < 60)
            return resources.getQuantityString(R.plurals.abbreviatedXMinutes_timeFormat, (int) minutesSince, (int) minutesSince);
        else if (minutesSince < 1440)
            return resources.getQuantityString(R.plurals.abbreviatedXHours_timeFormat, (int) (minutesSince / 60), (int) (minutesSince / 60));
        else if (minutesSince < 10080)
            return resources.getQuantityString(R.plurals.abbreviatedXDays_timeFormat, (int) (minutesSince / 1440), (int) (minutesSince / 1440));
        else if (minutesSince < 524160)
            return resources.getQuantityString(R.plurals.abbreviatedXWeeks_timeFormat, (int) (minutesSince / 10080), (int) (minutesSince / 10080));
        else
            return resources.getQuantityString(R.plurals.abbreviatedXYears_timeFormat, (int) (minutesSince / 524160), (int) (minutesSince / 524160));
    }

    /**
     * Non-positive input returns an empty string. Minutes and hours are truncated, and from one
     * day upward only whole days are shown, dropping the hours.
     */
    public static String getFormattedDuration(Context context, long durationInSeconds) {
        Resources resources = context.getResources();
        if (durationInSeconds <= 0)
            return "";

        if (durationInSeconds < 60)
            return resources.getQuantityString(R.plurals.abbreviatedXSeconds_timeFormat, (int) durationInSeconds, durationInSeconds);
        else if (durationInSeconds < 3600) {
            int minutes = getMinutes(durationInSeconds);
            return resources.getQuantityString(R.plurals.abbreviatedXMinutes_timeFormat, minutes, minutes);
        } else if (durationInSeconds < 86400) {
            int hours = getHours(durationInSeconds);
            String title = resources.getQuantityString(R.plurals.abbreviatedXHours_timeFormat, hours, hours);

            // Minutes left after the whole hours; 7260 s gives 2 hours plus 1 minute, while 7200 s
            // leaves 0 minutes, so only the hour part is returned.
            int minutes = getMinutes(durationInSeconds - hours * 3600);
            if (minutes > 0)
                title = resources.getString(R.string.xHoursAndYMinutes_timeFormat, title, resources.getQuantityString(R.plurals.abbreviatedXMinutes_timeFormat, minutes, minutes));
            return title;
        } else {
            int days = (int) (durationInSeconds / 86400L);
            return resources.getQuantityString(R.plurals.abbreviatedXDays_timeFormat, days, days);
        }
    }

    /**
     * Hours and then minutes are subtracted from the float, so fractional seconds survive to the
     * end. For 3725.5 s the result is the hour part, the 2-minute part, then "6s" when isSeconds
     * is true (Math.round(5.5) is 6) or "5.50s" otherwise. Zero gives an empty string.
     */
    public static String getFormattedShorterDuration(Context context, float durationInSeconds, boolean isSeconds) {
        Resources resources = context.getResources();

        String title = "";
        int hours = getHours((long) durationInSeconds);
        if (hours > 0) {
            title += resources.getQuantityString(R.plurals.abbreviatedXHours_timeFormat, hours, hours);
            durationInSeconds -= hours * 3600;
        }

        int minutes = getMinutes((long) durationInSeconds);
        if (minutes > 0) {
            durationInSeconds -= 60 * minutes;

            if (title.length() > 0)
                title += " ";
            title += resources.getQuantityString(R.plurals.abbreviatedXMinutes_timeFormat, minutes, minutes);
        }

        if (durationInSeconds > 0) {
            if (title.length() > 0)
                title += " ";
            if (isSeconds) {
                int seconds = Math.round(durationInSeconds);
                title += String.format(Locale.getDefault(), "%ds", seconds);
            } else {
                title += String.format(Locale.getDefault(), "%.2fs", durationInSeconds);
            }
        }

        return title;
    }

    public static String getFormattedShorterDurationAsHHMMSS(float durationInSeconds) {
        // The cast truncates the fraction; formatElapsedTime yields MM:SS, or H:MM:SS from one
        // hour up.
        return DateUtils.formatElapsedTime((long) durationInSeconds);
    }

    public static String getFormattedShorterDurationAsSSMM(float durationInSeconds) {
        return String.format(Locale.US, "%.2fs", durationInSeconds);
    }

    public static String formatMediaTime(float durationInSeconds) {
        // Under a minute two decimals are kept, so 7.5 gives "7.50s"; 75 gives "01:15".
        return durationInSeconds < 60 ? getFormattedShorterDurationAsSSMM(durationInSeconds) : TimeUtility.getFormattedShorterDurationAsHHMMSS(durationInSeconds);
    }

    /**
     * Splits the milliseconds into hour, minute, second and millisecond remainders. For 3723400 ms
     * that is 1 h, 2 m, 3 s and 400 ms, so secondsWithFraction is 3.4 and the result is "01 h 02 m
     * 3.4 s"; width 2 pads nothing because "3.4" is already longer.
     */
    public static String getFormattedElapsedTime(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - (TimeUnit.HOURS.toMillis(hours)));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - (TimeUnit.HOURS.toMillis(hours)) - (TimeUnit.MINUTES.toMillis(minutes)));
        long milliseconds = TimeUnit.MILLISECONDS.toMillis(millis - (TimeUnit.HOURS.toMillis(hours)) - (TimeUnit.MINUTES.toMillis(minutes)) - (TimeUnit.SECONDS.toMillis(seconds)));

        double secondsWithFraction = seconds + milliseconds / 1000.0;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d h %02d m %02.01f s", hours, minutes, secondsWithFraction);
        } else if (minutes > 0) {
            return String.format(Locale.getDefault(), "%02d m %02.01f s", minutes, secondsWithFraction);
        } else {
            return String.format(Locale.getDefault(), "%.01f s", secondsWithFraction);
        }
    }

    /**
     * The 24-hour setting selects longResourceId; otherwise shortResourceId is used.
     */
    private static String formatDate(Context context, Date date, int shortResourceId, int longResourceId) {
        if (is24HourFormat(context))
            return formatDate(date, context.getString(longResourceId));
        else
            return formatDate(date, context.getString(shortResourceId));
    }

    private static String formatTimeStamp(Context context, long timestamp, int shortResourceId, int longResourceId) {
        Date timestampDate = new Date(timestamp * 1000L);
        return formatDate(context, timestampDate, shortResourceId, longResourceId);
    }

    public static String formatTimeStamp(long timestamp, String pattern) {
        Date timestampDate = new Date(timestamp * 1000L);
        return formatDate(timestampDate, pattern);
    }

    /**
     * The pattern is a skeleton that the cache turns into the locale's best ordering. A new
     * SimpleDateFormat is built per call because that class is not thread-safe and must not be
     * shared.
     */
    public static String formatDate(Date date, String pattern) {
        String customPattern = timeFormatCache.getBestDateTimePattern(pattern);
        SimpleDateFormat dateFormat = new SimpleDateFormat(customPattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Positive for past timestamps, negative for future ones.
     */
    public static long timeDifference(long timestamp) {
        return (new Date()).getTime() / 1000 - timestamp;
    }

    private static int getMinutes(long timeInSeconds) {
        return (int) (timeInSeconds / 60);
    }

    private static int getHours(long timeInSeconds) {
        return (int) (timeInSeconds / 3600L);
    }

    /**
     * Orders newest first when used as a comparator. Explicit comparisons avoid the overflow that
     * subtracting two longs and narrowing to int could cause.
     */
    public static int sortTimestamps(long first, long second) {
        if (first > second)
            return -1;
        else if (first < second)
            return 1;
        else
            return 0;
    }

    // Caches best date-time patterns per locale; cleared whenever the default locale changes.
    private static class TimeFormatCache {
        private static TimeFormatCache singleInstance;
        /**
         * Outer map from a language_country key to an inner map from skeleton to resolved pattern.
         */
        private static ArrayMap localeFormatBestFormatMap;

        /**
         * Synchronized so concurrent first calls still create a single instance.
         */
        public static synchronized TimeFormatCache getInstance() {
            if (singleInstance == null)
                singleInstance = new TimeFormatCache();
            return singleInstance;
        }

        private TimeFormatCache() {
            // The constructor assigns the static map, so it is created once, together with the
            // single instance.
            localeFormatBestFormatMap = new ArrayMap();
        }

        /**
         * When the current locale key is absent, the whole map is cleared first, so only one
         * locale's patterns are kept; switching from en_US to fr_FR drops the en_US entries, and
         * switching back recomputes them. The key leaves out variant and script, so locales
         * differing only in those share entries.
         */
        synchronized String getBestDateTimePattern(String pattern) {
            Locale locale = Locale.getDefault();
            String key = locale.getLanguage() + "_" + locale.getCountry();
            if (!localeFormatBestFormatMap.containsKey(key)) {
                clear();
                localeFormatBestFormatMap.put(key, new ArrayMap());
            }

            ArrayMap formatMap = (ArrayMap) localeFormatBestFormatMap.get(key);

            String storedValue = (String) formatMap.get(pattern);
            if (storedValue == null) {
                // Computed once per skeleton per locale, then served from the inner map.
                String bestPattern = DateFormat.getBestDateTimePattern(locale, pattern);
                formatMap.put(pattern, bestPattern);
                storedValue = bestPattern;
            }

            return storedValue;
        }

        public synchronized void clear() {
            localeFormatBestFormatMap.clear();
        }
    }
}
