package com.cyvavia.rainbowruby;

import android.text.format.DateUtils;

import java.util.Date;

public final class RelativeDateFormatter {
    /**
     * The date relative to now, such as "2 days ago", in steps of at least a minute.
     */
    public static String formatRelative(Date date, Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
