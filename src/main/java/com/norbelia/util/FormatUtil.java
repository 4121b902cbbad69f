/*
 * Turns sizes, durations and timestamps into display strings and converts dimension units to
 * pixels. The localized unit words come from string resources, so most methods need a Context.
 */
package com.norbelia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import com.norbelia.common.StringIds;
import com.norbelia.common.StringResourceIds;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("SimpleDateFormat")
public final class FormatUtil {

    /**
     * Shared pattern whose kk field is the hour of day running 1 to 24.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault());
    /**
     * Byte unit labels loaded once, on the first formatBytes call. Indexes 0 to 4 are read, so the
     * array needs at least five entries.
     */
    private static String[] byteUnits;

    /**
     * 7 gives "07", 12 gives "12".
     */
    private static String padTwoDigits(long i) {
        return (i < 10 ? "0" : "") + String.valueOf(i);
    }

    /**
     * With display density 2.0, 16 dp gives 32 px.
     */
    public static float dp2px(final Context context, final float dipValue) {
        return getRawSize(context, TypedValue.COMPLEX_UNIT_DIP,
                dipValue);
    }

    /**
     * 字节数据单位转换
     * @param size 待转换的字节长度
     * @return 加入单位的字符串
     */
    public static String formatBytes(final Context context,
            final long size) {
        if(byteUnits == null) {
            byteUnits = context.getResources().getStringArray(StringIds.byte_units);
        }
        // Negative sizes are formatted by magnitude with a leading minus.
        if (size < 0) {
            return "-" + formatBytes(context, -size);
        }
        int levelIndex = 0;
        final StringBuilder scale = new StringBuilder();
        // Each step up divides by another 1024 and adds a decimal place; 1536 gives "1.5" followed
        // by byteUnits[1]. The decimal separator follows the default locale used by String.format.
        if (size < 1024) {
            scale.append(String.valueOf(size));
        } else if (size < 1024 * 1024) {
            scale.append(String.format("%.1f", size / 1024.0));
            levelIndex = 1;
        } else if (size < 1024 * 1024 * 1024) {
            scale.append(String.format("%.2f", size / (1024.0 * 1024.0)));
            levelIndex = 2;
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            scale.append(String.format("%.3f", size / (1024.0 * 1024.0 * 1024.0)));
            levelIndex = 3;
        } else {
            scale.append(String.format("%.4f",
                    size / (1024.0 * 1024.0 * 1024.0 * 1024.0)));
            levelIndex = 4;
        }

        scale.append(' ').append(byteUnits[levelIndex]);

        return scale.toString();
    }

    /**
     * Milliseconds are truncated to whole seconds. 3,725,000 ms gives 3725 s, so h=1, m=2, s=5 and
     * "01:02:05"; anything under an hour omits the hour, as in "02:05".
     */
    public static String formatDuration(final long duration) {
        long seconds = TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS);
        final long s = seconds % 60;
        final long m = (seconds / 60) % 60;
        final long h = seconds / (60 * 60);
        return (h > 0 ? padTwoDigits(h) + ":" : "") + padTwoDigits(m) + ":" + padTwoDigits(s);
    }

    /**
     * 日期格式化
     * @param datetime 要格式化的日期
     * @return 合适的单位字符串
     */
    @SuppressWarnings("deprecation")
    public static String getDateTimeBefore(Context context,long datetime) {
        // Picks the largest unit the elapsed time reaches and reports whole units of it, with a
        // month counted as 30 days; 90,000,000 ms (25 hours) reports one day. A datetime in the
        // future makes the lag negative, and it reaches the seconds branch.
        long timelag = System.currentTimeMillis()-datetime;

        //day
        long dayL = 1000l*60*60*24;

        //month
        long monthL = 1000l*60*60*24*30;

        //year
        long yearL = 1000l*60*60*24*364;
        if(timelag >= yearL) {
            return context.getString(StringResourceIds.datetime_years_ago, timelag/yearL);
        }
        if(timelag >= monthL) {
            return context.getString(StringResourceIds.datetime_months_ago, timelag/monthL);
        }
        if(timelag >= dayL) {
            return context.getString(StringResourceIds.datetime_days_ago, timelag/dayL);
        }
        long hourL = 1000l*60*60;
        if(timelag >= hourL) {
            return context.getString(StringResourceIds.datetime_hours_ago, timelag/hourL);
        }
        long minuteL = 1000l*60;
        if(timelag >= minuteL) {
            return context.getString(StringResourceIds.datetime_minutes_ago, timelag/minuteL);
        }
        // Only this branch passes the count as a String rather than a long.
        return context.getString(StringResourceIds.datetime_seconds_ago, String.valueOf(timelag/1000l));
    }

    /**
     * 尺寸转换
     * @param unit 转换单位，详见TypedValue类常量
     * @param size 该尺寸值
     * @return 转换后的像素值
     * @see TypedValue
     */
    public static float getRawSize(final Context context,
            final int unit, final float size) {
        // applyDimension scales by the display metrics of the given context.
        return TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
    }

    /**
     * 花费时间转换
     * @param interval 间隔毫秒值
     * @return 根据不否词汇长度转换为秒、分钟、小时或天
     */
    public static String getWasteTime(Context context, long interval) {
        // Chooses seconds, minutes, hours or days by magnitude and truncates; 5,400,000 ms is at
        // least an hour but under a day, so it gives one hour. Negative intervals get a leading
        // minus.
        if( interval < 0) {
            return "-" + getWasteTime(context, -interval);
        }

        //秒
        if(interval < 1000l * 60) {
            return context.getString(StringResourceIds.timeunit_sec, interval/1000);
        }
        long minuteL = 1000l * 60;

        //分钟
        if(interval < minuteL * 60) {
            return context.getString(StringResourceIds.timeunit_min, interval/minuteL);
        }
        long hourL = minuteL * 60;

        //小时
        if(interval < hourL * 24) {
            return context.getString(StringResourceIds.timeunit_hour, interval/hourL);
        }
        long dayL = hourL * 24;

        //天
        return context.getString(StringResourceIds.timeunit_day, interval/dayL);

    }

}
