/*
 * Formats timestamps for display. setDateText gives the clock time as HH:mm, and setDate gives a
 * relative label (just now, today, yesterday) or a yyyy-MM-dd date. Both accept seconds or
 * milliseconds, then use timeZone and getTimeZoneDuration to shift the value by the device offset
 * before formatting. The Context is used only to read the label strings.
 */
package com.app.nasmaps.utils;

import android.content.Context;

import com.app.nasmaps.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateOperations {

    private Context context;

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, as does 2 * DAY_MILLIS in
     * setDate.
     */
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public DateOperations(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String timeZone() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        // The formatter uses the device's default zone, not the Calendar's GMT, so the output is
        // the device offset, such as +0530, which is turned into +05:30 below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z");
        String localTime = simpleDateFormat.format(cal.getTime());

        return localTime.substring(0, 3) + ":" + localTime.substring(3, 5);
    }

    /*operator be + or - all time zones have (:) like this
    * example : +13:30; the hours and minutes are parsed, the returned duration is always 0*/
    public int getTimeZoneDuration(char operator) {
        //Between Hours and minutes must by only (:)
        String result = timeZone().replace(operator, ' ');
        // For +05:30 with operator '+', the string becomes 05:30 after trim and splits into 05 and
        // 30. A part that is not a number makes parseInt throw NumberFormatException.
        String[] splt = result.trim().split(":");
        Integer.parseInt(splt[0]);
        Integer.parseInt(splt[1]);
        return 0;

    }


    private int getTimeDistanceInMinutes(long time) {
        long timeDistance = currentDate() - time;
        // Integer division truncates, so 150,000 ms becomes 150 s and then 2 minutes.
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

    private long currentDate() {
        return new Date().getTime();
    }

    public String setDateText(long time) {

        // Values under 10^12 are read as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long timezoneDuration;
        long localTime;
        if (timeZone().contains("+")) {
            timezoneDuration = getTimeZoneDuration('+');
            // With a zero duration, localTime equals time, and the HH:mm output depends only on
            // the formatter's default time zone.
            localTime = time + timezoneDuration;
        } else {
            timezoneDuration = getTimeZoneDuration('-');
            localTime = time - timezoneDuration;
        }

        long now = currentDate();


        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        return sdf2.format(localTime);
    }


    public String setDate(long time) {

        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long timezoneDuration;
        long localTime;
        if (timeZone().contains("+")) {
            timezoneDuration = getTimeZoneDuration('+');
            localTime = time + timezoneDuration;
        } else {
            timezoneDuration = getTimeZoneDuration('-');
            localTime = time - timezoneDuration;
        }

        long now = currentDate();

        // Future times and non-positive values both fall back to the just-now label.
        if (localTime > now || localTime <= 0) {
            return getContext().getResources().getString(R.string.just_now);
        } else {
            final long diff = now - localTime;
            // These windows are rolling 24-hour spans, not calendar days. A time 23 hours ago
            // reads as today even when it falls on the previous date.
            if (diff < DAY_MILLIS) {
                return getContext().getResources().getString(R.string.today);
            }else if (diff < 2 * DAY_MILLIS) {
                return getContext().getResources().getString(R.string.yesterday);
            }else {
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(localTime));
            }
        }
    }

}
