/*
 * Tracks how close a stored expiry timestamp is and turns that into a status string built from
 * Android string resources. RowAngle supplies the end time (value) and the start time (unit) as
 * millisecond strings. refresh recomputes days left, hours left and a warning window from those
 * strings and the current clock. isExpiringSoon and isExpired call refresh first, so each answer
 * uses the current time, and text combines them through buildText. The private overloads and text
 * put their arguments into arrays and pass them to dispatch, which picks the array-taking
 * computation.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.trustops.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GoalRow {
    private final RowAngle angle;
    private final Context context;
    private final String label;
    /**
     * Whole days left as computed by daysBetween; this is zero once the expiry has passed.
     */
    private long expiryDays;
    /**
     * Hours left until expiry, never below zero.
     */
    private long expiryHours;
    /**
     * Warning window in hours: expiryHours must fall to this value or lower before isExpiringSoon
     * reports true.
     */
    private long validity;

    static {
        ClassRegistry.register(GoalRow.class);
    }

    public GoalRow(Context context, RowAngle angle, String label) {
        this.context = context;
        this.angle = angle;
        this.label = label;
        // If a timestamp does not parse, refresh throws; the exception is swallowed so
        // construction still succeeds, and any fields not yet assigned stay at zero.
        try {
            refresh();
        } catch (Exception ignored) {
        }
    }

    @Override
    public String toString() {
        return "ServiceKeyInfo{expiryDays=" + this.expiryDays + ", expiryHours=" + this.expiryHours + ", validity=" + this.validity + ", label='" + this.label + '\'' + '}';
    }

    private void refresh() {
        this.expiryDays = daysBetween(this.angle.value);
        this.expiryHours = hoursSince(this.angle.value);
        this.validity = hoursBetween(this.angle.value, this.angle.unit);
    }

    private static Object buildText(Object[] args) {
        GoalRow row = (GoalRow) args[0];
        int expiredTextId = ((Number) args[1]).intValue();
        int remainingTextId = ((Number) args[2]).intValue();
        boolean appendNewLine = ((Boolean) args[3]).booleanValue();
        String newLine = appendNewLine ? System.getProperty("line.separator") : "";
        String text = null;
        // Text is produced only inside the warning window; otherwise the empty string is returned.
        // The fields read below come from the refresh done inside isExpired.
        if (row.isExpiringSoon()) {
            if (row.isExpired()) {
                text = row.context.getString(expiredTextId) + newLine;
            } else if (row.expiryHours < 24) {
                text = row.context.getString(remainingTextId, new Object[]{"" + row.expiryHours, row.context.getResources().getString(R.string.Hours)}) + newLine;
            } else {
                text = row.context.getString(remainingTextId, new Object[]{"" + row.expiryDays, row.context.getResources().getString(R.string.Days)}) + newLine;
            }
        }
        return text == null ? "" : text;
    }

    public final boolean isExpiringSoon() {
        try {
            refresh();
            // Equality counts as well, so 24 hours left against a 24-hour window returns true.
            return this.expiryHours <= this.validity;
        } catch (Exception ignored) {
            return false;
        }
    }


    public final boolean isExpired() {
        try {
            refresh();
            // Both counts reach zero once the expiry has passed, and also when less than an hour
            // remains.
            return this.expiryHours == 0 && this.expiryDays == 0;
        } catch (Exception ignored) {
            return false;
        }
    }


    private static Object daysBetween(Object[] args) {
        String value = (String) args[0];
        try {
            Date date = new Date(Long.parseLong(value));
            Date now = new Date();
            // toDays truncates toward zero, so a gap of less than a day lands here whether it is
            // positive or negative. With 2.5 days left, toDays gives 2, which is returned below.
            if (TimeUnit.MILLISECONDS.toDays(date.getTime() - now.getTime()) < 1) {
                // Less than a day left: report one day while at least an hour remains
                if (TimeUnit.MILLISECONDS.toHours(date.getTime() - now.getTime()) >= 1) {
                    return 1L;
                }
                return 0L;
            }
            return Long.valueOf(TimeUnit.MILLISECONDS.toDays(date.getTime() - now.getTime()));
        } catch (Throwable e) {
            throw sneakyThrow(new Exception(e));
        }
    }

    private static long hoursSince(String value) {
        try {
            Date date = new Date(Long.parseLong(value));
            Date now = new Date();
            long hours = TimeUnit.MILLISECONDS.toHours(date.getTime() - now.getTime());
            // Past the expiry the difference is negative, so it is clamped to 0.
            return hours < 0 ? 0 : hours;
        } catch (Throwable e) {
            throw sneakyThrow(new Exception(e));
        }
    }

    private static Object hoursBetween(Object[] args) {
        String end = (String) args[0];
        String start = (String) args[1];
        try {
            Date endDate = new Date(Long.parseLong(end));
            Date startDate = new Date(Long.parseLong(start));
            // Four percent of the whole lifetime in hours, kept within 24..720
            long hours = (TimeUnit.MILLISECONDS.toHours(endDate.getTime() - startDate.getTime()) << 2) / 100;
            if (hours < 24) {
                return (long) 24;
            }
            if (hours > 720) {
                return 720L;
            }
            return hours;
        } catch (Throwable e) {
            throw sneakyThrow(new Exception(e));
        }
    }

    public final String text(int expiredTextId, int remainingTextId, boolean appendNewLine) {
        return (String) dispatch(new Object[]{this, Integer.valueOf(expiredTextId), Integer.valueOf(remainingTextId),
                Boolean.valueOf(appendNewLine)}, -1575891794, 1575891796, expiredTextId);
    }

    private static long hoursBetween(String end, String start) {
        return ((Long) dispatch(new Object[]{end, start}, 762401377, -762401376, (int) System.currentTimeMillis())).longValue();
    }

    private static long daysBetween(String value) {
        return ((Long) dispatch(new Object[]{value}, 1787205559, -1787205559, (int) System.currentTimeMillis())).longValue();
    }

    // The selector computed from x, y and z picks the computation: 1 = validity hours, 2 = status text, else days left
    public static Object dispatch(Object[] args, int x, int y, int z) {
        int notY = ~y;
        int notX = ~x;
        int notZ = ~z;
        int selector = x * 495 + y * -493 + (x | notY) * -988 + (y | notX | notZ) * 494
                + (~(x | y) | (~(notZ | y) | ~(notY | notX))) * 494;
        Object result;
        switch (selector) {
            case 1:
                result = hoursBetween(args);
                break;
            case 2:
                result = buildText(args);
                break;
            default:
                result = daysBetween(args);
        }

        return result;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler sees every path end. The unchecked cast throws the wrapped Exception itself,
        // which the callers of refresh catch as Exception.
        throw (T) thrown;
    }
}
