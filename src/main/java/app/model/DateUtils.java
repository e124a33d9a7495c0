/*
 * Parses "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds, keeping one SimpleDateFormat per
 * thread in a ThreadLocal map keyed by pattern, since a SimpleDateFormat instance is not
 * thread-safe.
 */
package app.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class DateUtils {
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatters = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<String, SimpleDateFormat>();
        }
    };


    public static long parseDateTime(String input) {
        long dt = -1;
        Map<String, SimpleDateFormat> formatterMap = formatters.get();
        SimpleDateFormat dateTimeFormat = formatterMap
                .get("yyyy-MM-dd HH:mm:ss");
        // Built lazily on a thread's first call, then reused by that thread.
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatterMap.put("yyyy-MM-dd HH:mm:ss",
                    dateTimeFormat);
        }

        // On a ParseException the stack trace is printed and -1 is returned.
        try {
            dt = dateTimeFormat.parse(input).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dt;
    }
}
