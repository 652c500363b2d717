/*
 * Provides Android helper routines: trimming and formatting strings, turning text into URLs,
 * checking connectivity and which store installed the app, sizing views, cutting times to the
 * minute, and starting FIPS cryptography. Several public methods do not hold their logic
 * themselves; they pack their arguments into an Object array and call dispatch with two integer
 * keys, which selects a private Object[]-based implementation and returns a boxed result. Many
 * methods also step the shared static counters stateA and stateB, and some branches are chosen by
 * the parity of those counters.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selroto.cryptocomply.android.FipsLoader;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Both counters stay within 0..127 because every update adds a small positive constant and
     * takes the result modulo 128; stateA starts at 0 and stateB at 1.
     */
    private static int stateA;
    private static int stateB = 1;
    static {
        // Registration with ClassRegistry happens at class load, before any counter arithmetic or
        // other static method runs.
        ClassRegistry.register(CommonUtils.class);
        int i = stateA;
        // The form (a|b)<<1 minus (a^b) equals a+b, so with stateA at 0 this yields 105 and stateB
        // becomes 105; the same sum also appears throughout as (a&b)+(a|b) and as
        // (a^b)+((a&b)<<1).
        int i2 = (i | 105) << 1;
        int i3 = i ^ 105;
        int i4 = (i2 - i3) * 1;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 30 / 0;
        }
    }

    // The operation is selected by the sum of the two keys; the third argument cancels out.
    public static Object dispatch(Object[] objArr, int i, int i2, int uniqueId) {
        int i3 = ~i;
        int i4 = ~uniqueId;
        Object result;
        // Expanding the complements reduces the expression to i + i2, and uniqueId drops out; for
        // example isHexColor passes -314126671 and 314126673, which sum to 2 and select case 2.
        switch (i * 784 + i2 * -782 + ~i2 * -783 + ~(i3 | i4 | i2) * -783 + (i3 | ~(i2 | i4)) * 783) {
            case 1:
                result = setBottomMargin(objArr);
                break;
            case 2:
                result = matchesHexColor(objArr);
                break;
            case 3:
                result = trimTrailing(objArr);
                break;
            case 4:
                result = parseUrl(objArr);
                break;
            case 5:
                result = truncateSeconds(objArr);
                break;
            case 6:
                result = measureHeight(objArr);
                break;
            default:
                // Any sum outside 1..6 lands here, including 0, which isUpdatedThisMinute
                // produces.
                result = isLastUpdateNow(objArr);
                break;
        }
        return result;
    }

    /**
     * Expects a String in objArr[0] and returns a String with trailing space characters removed.
     */
    private static Object trimTrailing(Object[] objArr) {
        String str = (String) objArr[0];
        int i2 = stateB + 3;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        int length2;
        try {
            int length = str.length();
            // ~length + 2*length equals length-1, the last index; for "ab  " (length 4) the scan
            // starts at index 3.
            length2 = ~length + (length << 1);
        } catch (Exception e) {
            e.getMessage();
            return str.trim();
        }
        try {
            // Only the space character ' ' is skipped, so a trailing tab or newline ends the scan.
            // For an empty string, or one made only of spaces, length2 reaches -1 and the input is
            // returned unchanged, e.g. "   " stays "   ".
            while (length2 >= 0) {
                int i4 = stateA;
                int i5 = ((i4 | 41) << 1) - (i4 ^ 41);
                stateB = i5 % 128;
                int i6 = i5 % 2;
                if (str.charAt(length2) == ' ') {
                    length2--;
                    continue;
                }
                // At the first non-space character, the cut position is computed from length2 and
                // the low 32 bits of the clock through mixed bitwise arithmetic, and the branch
                // taken depends on the parity of stateB.
                long currentTimeMillis = System.currentTimeMillis();
                int i7 = (int) currentTimeMillis;
                int i8 = length2 * -67;
                int i9 = ((69 | i8) << 1) - (i8 ^ 69);
                int i10 = stateB;
                int i11 = (i10 & 73) + (i10 | 73);
                int i12 = i11 % 128;
                stateA = i12;
                int i13 = i11 % 2;
                int i14 = ~length2;
                int i15 = i14 & ~1 | 0xfffffffe ^ i14;
                int i16 = ~i7;
                int i17 = ~(i15 & i16 | i15 ^ i16);
                int i18 = ~(1 | length2);
                int i19 = i12 + 119;
                stateB = i19 % 128;
                int i20 = i19 % 2;
                int i21 = i17 & i18 | i17 ^ i18;
                int i22 = ~(length2 | i7);
                int i23 = i9 + (i21 & i22 | i21 ^ i22) * -68;
                int i24 = (i12 ^ 1) + ((i12 & 1) << 1);
                int i25 = stateB = i24 % 128;
                int i26 = i24 % 2;
                int i27 = ~i7;
                int i28 = -68 * ~(0xfffffffe ^ i27 | ~1 & i27 | length2);
                int i29 = ((i23 | i28) << 1) - (i23 ^ i28);
                int i30 = i25 + 25;
                int i31 = stateA = i30 % 128;
                int i32 = i30 % 2;
                int i33 = ~length2;
                int i34 = ~(i27 & i33 | i33 ^ i27);
                int i35 = 68 * (i34 & ~1 | 0xfffffffe ^ i34);
                int i36 = i31 + 77;
                stateB = i36 % 128;
                int i37 = i36 % 2;
                if (i37 == 0) {
                    str = str.substring(0, i29 * i35);
                } else {
                    str = str.substring(0, i29 - ~i35 - 1);
                }
                // The method returns at the first non-space character found, so the characters
                // before it are never examined.
                return str;
            }
            return str;
        } catch (Exception e) {
            e.getMessage();
            return str.trim();
        }
    }

    /**
     * Wraps the number in parentheses after a leading space, e.g. 7 gives " (7)" and -1 gives "
     * (-1)".
     */
    public static String formatIndex(int i) {
        StringBuilder sb = new StringBuilder(" (").append(i);
        int i4 = stateA;
        int i5 = (i4 ^ 19) + ((i4 & 19) << 1);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        String sb2 = sb.append(")").toString();
        if (i6 == 0) {
            int i7 = 3 / 0;
        }
        return sb2;
    }

    public static String stripScheme(String str) {
        int i2 = stateA;
        int i3 = (i2 & 35) + (i2 | 35);
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            str.startsWith("https://");
            throw null;
        }
        String substring = str.startsWith("https://") ? str.substring(8) : str;
        // This test looks at the original str and replaces any earlier result, so "//host/x"
        // becomes "host/x".
        if (str.startsWith("//")) {
            int i4 = stateA;
            int i5 = (i4 & 3) + (i4 | 3);
            stateB = i5 % 128;
            int i6 = i5 % 2;
            substring = str.substring(2);
            int i7 = stateB + 29;
            stateA = i7 % 128;
            int i8 = i7 % 2;
        }
        int i12 = stateB;
        int i13 = (i12 & 113) + (i12 | 113);
        stateA = i13 % 128;
        int i14 = i13 % 2;
        return substring;
    }

    /**
     * Builds a URL from objArr[0]; checked exceptions thrown while parsing are passed on
     * unchecked.
     */
    private static Object parseUrl(Object[] objArr) {
        try {
            String str = (String) objArr[0];
            int i2 = stateA + 71;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            // Text that already starts with "http" is parsed whole, keeping its path and query.
            if (str.startsWith("http")) {
                URL url = new URL(str);
                int i4 = stateB + 67;
                stateA = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 18 / 0;
                }
                return url;
            }
            String[] split = str.split("/");
            StringBuilder sb = new StringBuilder();
            int i8 = stateB;
            int i9 = ((i8 | 15) << 1) - (i8 ^ 15);
            stateA = i9 % 128;
            int i10 = i9 % 2;
            if (!split[0].startsWith("http")) {
                int i12 = stateB;
                int i13 = (i12 & 37) + (i12 | 37);
                stateA = i13 % 128;
                int i14 = i13 % 2;
                sb.append("https://");
            }
            StringBuilder sb2 = sb.append(split[0]);
            return new URL(sb2.toString());
        } catch (Throwable th) {
            // A MalformedURLException passes through sneakyThrow unchanged, so callers of toUrl
            // receive it even though no throws clause declares it.
            throw sneakyThrow(th);
        }
    }

    /**
     * z starts true, and the labelled block sets it to false on every path except one: a
     * ConnectivityManager exists, there is an active network, and that network is connected or
     * connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        int i2 = stateB;
        boolean z = true;
        int i3 = ((i2 | 99) << 1) - (i2 ^ 99);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        if (connectivityManager != null) {
            int i5 = stateB;
            int i6 = (i5 & 49) + (i5 | 49);
            stateA = i6 % 128;
            int i7 = i6 % 2;
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            int i8 = stateA;
            int i9 = (i8 ^ 103) + ((i8 & 103) << 1);
            stateB = i9 % 128;
            int i10 = i9 % 2;
        } else {
            activeNetworkInfo = null;
        }
        connected: {
            if (activeNetworkInfo != null) {
                int i11 = stateA;
                int i12 = (i11 & 3) + (i11 | 3);
                stateB = i12 % 128;
                int i13 = i12 % 2;
                if (activeNetworkInfo.isConnectedOrConnecting()) {
                    int i14 = stateB;
                    int i15 = (i14 ^ 7) + ((i14 & 7) << 1);
                    stateA = i15 % 128;
                    int i16 = i15 % 2;
                    // Leaving the block here skips the z = false assignment, so true is returned.
                    break connected;
                }
            }
            int i17 = stateB;
            int i18 = (i17 ^ 53) + ((i17 & 53) << 1);
            stateA = i18 % 128;
            int i19 = i18 % 2;
            z = false;
        }
        int i20 = stateA;
        int i21 = (i20 & 119) + (i20 | 119);
        stateB = i21 % 128;
        if (i21 % 2 == 0) {
            throw null;
        }
        return z;
    }

    /**
     * Tests whether objArr[0] is a CSS-style hex colour and returns a boxed Boolean.
     */
    private static Object matchesHexColor(Object[] objArr) {
        String str = (String) objArr[0];
        int i2 = stateA;
        int i3 = i2 + 21;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        if (str == null) {
            i2 += 67;
            stateB = i2 % 128;
            int i4 = i2 % 2;
            if (!Objects.requireNonNull(str).isEmpty()) {
                int i5 = stateA;
                int i6 = ((i5 | 33) << 1) - (i5 ^ 33);
                int i7 = stateB = i6 % 128;
                int i8 = i6 % 2;
                int i9 = i7 + 85;
                stateA = i9 % 128;
                int i10 = i9 % 2;
                return false;
            }
        }
        // Requires "#" followed by exactly 3 or 6 hex digits in either case: "#1a2B3c" and "#abc"
        // match, while "#abcd", "abc" and "#abc " do not. The pattern is compiled again on every
        // call.
        boolean matches = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
        int i11 = stateB + 99;
        stateA = i11 % 128;
        if (i11 % 2 != 0) {
            int i12 = 14 / 0;
            return matches;
        }
        return matches;
    }

    /**
     * Drops the first character of each string, compares the rest as decimal longs and returns -1,
     * 0 or 1; "v3" against "v10" compares 3 with 10 and gives -1. An empty string throws
     * StringIndexOutOfBoundsException, and a non-numeric remainder throws NumberFormatException.
     */
    public static int compareVersions(String str, String str2) {
        int i2 = stateB + 57;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // Because result starts at 0, equal numbers return 0 whichever parity branch runs.
        int result = 0;
        long parseLong;
        String substring;
        int greater;
        if (i3 != 0) {
            parseLong = Long.parseLong(str.substring(1));
            substring = str2.substring(1);
            greater = 1;
        } else {
            parseLong = Long.parseLong(str.substring(1));
            substring = str2.substring(1);
            greater = 1;
        }
        int i5 = stateB + 5;
        stateA = i5 % 128;
        int i6 = i5 % 2;
        long parseLong2 = Long.parseLong(substring);
        if (parseLong < parseLong2) {
            int i7 = stateB + 93;
            int i8 = stateA = i7 % 128;
            int i9 = i7 % 2;
            int i10 = i8 + 79;
            stateB = i10 % 128;
            int i11 = i10 % 2;
            result = -1;
        } else if (parseLong == parseLong2) {
            int i7 = stateA;
            int i8 = (i7 ^ 35) + ((i7 & 35) << 1);
            stateB = i8 % 128;
            if (i8 % 2 == 0) {
                result = 0;
            }
        } else {
            result = greater;
        }
        int i13 = stateA;
        int i14 = (i13 ^ 19) + ((i13 & 19) << 1);
        stateB = i14 % 128;
        int i15 = i14 % 2;
        return result;
    }

    /**
     * Measures the TextView and returns its measured height in pixels as a boxed Integer.
     */
    private static Object measureHeight(Object[] objArr) {
        TextView textView = (TextView) objArr[0];
        int i2 = stateB;
        int i3 = (i2 & 85) + (i2 | 85);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the text can use up to the full display
        // width and wraps beyond it; the height spec uses mode 0, UNSPECIFIED, so the view reports
        // all the height it needs.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(getDisplayWidth(textView.getContext()), Integer.MIN_VALUE);
        int i5 = stateA;
        int i6 = (i5 & 59) + (i5 | 59);
        stateB = i6 % 128;
        textView.measure(makeMeasureSpec,
                i6 % 2 == 0 ? View.MeasureSpec.makeMeasureSpec(1, 0) : View.MeasureSpec.makeMeasureSpec(0, 0));
        int i7 = stateA;
        int i8 = (i7 ^ 119) + ((i7 & 119) << 1);
        stateB = i8 % 128;
        if (i8 % 2 == 0) {
            textView.getMeasuredHeight();
            throw null;
        }
        return textView.getMeasuredHeight();
    }

    /**
     * Reads the width in pixels of the default display through the context's "window" service.
     */
    private static int getDisplayWidth(Context context) {
        int i2 = stateA + 23;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        int i4 = stateB;
        int i5 = (i4 ^ 115) + ((i4 & 115) << 1);
        stateA = i5 % 128;
        int i6 = i5 % 2;
        int width = defaultDisplay.getWidth();
        int i7 = stateB + 125;
        stateA = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return width;
    }

    /**
     * Expects a View in objArr[0] and a Number in objArr[1]. setMargins overwrites all four
     * margins, so left, top and right become 0, not just the bottom. Views whose layout params are
     * not MarginLayoutParams are left as they are, and the method returns null.
     */
    private static Object setBottomMargin(Object[] objArr) {
        View view = (View) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int i2 = stateB;
        int i3 = (i2 ^ 71) + ((i2 & 71) << 1);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int i5 = stateA;
            int i6 = (i5 & 41) + (i5 | 41);
            stateB = i6 % 128;
            int i7 = i6 % 2;
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, intValue);
            int i8 = stateA + 49;
            stateB = i8 % 128;
            int i9 = i8 % 2;
            // The margin change on the params object only takes effect after a new layout pass,
            // which this call requests.
            view.requestLayout();
            if (i9 == 0) {
                throw null;
            }
        }
        int i10 = stateB + 75;
        stateA = i10 % 128;
        int i11 = i10 % 2;
        return null;
    }

    /**
     * Returns true only if the package that installed this app is one of the two store packages
     * listed below.
     */
    public static boolean isInstalledByStore(Context context) {
        int i3 = stateA;
        int i5 = (i3 & 97) + (i3 | 97);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        boolean z = false;
        String[] strArr;
        int index;
        if (i6 == 0) {
            strArr = new String[2];
            strArr[0] = "com.android.vending";
            index = 1;
        } else {
            strArr = new String[2];
            strArr[0] = "com.android.vending";
            index = 1;
        }
        strArr[index] = "com.google.android.feedback";
        List<String> asList = new ArrayList<>(Arrays.asList(strArr));
        String installerPackageName;
        resolved: {
            fallback: {
                // On API 30 and above the installer comes from getInstallSourceInfo; if that
                // throws NameNotFoundException, control falls back to the older
                // getInstallerPackageName call, which is also the only path on lower APIs.
                if (Build.VERSION.SDK_INT >= 30) {
                    int i7 = stateB + 97;
                    stateA = i7 % 128;
                    int i8 = i7 % 2;
                    try {
                        installerPackageName = context.getPackageManager()
                                .getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.getMessage();
                        break fallback;
                    }
                    int i9 = stateA;
                    int i10 = ((i9 | 5) << 1) - (i9 ^ 5);
                    stateB = i10 % 128;
                    int i11 = i10 % 2;
                    int i12 = i9 + 99;
                    stateB = i12 % 128;
                    int i13 = i12 % 2;
                    break resolved;
                }
            }
            installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        }
        // When no installer is recorded, the name is null and the method returns false.
        if (installerPackageName != null) {
            int i14 = stateA;
            int i15 = (i14 ^ 71) + ((i14 & 71) << 1);
            stateB = i15 % 128;
            if (i15 % 2 == 0) {
                asList.contains(installerPackageName);
                throw null;
            }
            if (asList.contains(installerPackageName)) {
                int i16 = stateA;
                int i17 = i16 + 23;
                stateB = i17 % 128;
                int i18 = i17 % 2;
                int i19 = (i16 ^ 113) + ((i16 & 113) << 1);
                stateB = i19 % 128;
                int i20 = i19 % 2;
                z = true;
            }
        }
        return z;
    }

    /**
     * Returns true when the app's lastUpdateTime lies in the same calendar minute as the current
     * time; if the package lookup fails with NameNotFoundException, it returns false.
     */
    private static Object isLastUpdateNow(Object[] objArr) {
        boolean z = false;
        Object[] updatedArgs = new Object[1];
        Context context = (Context) objArr[0];
        int i2 = stateB + 21;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        Object[] nowArgs;
        Date date2;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            nowArgs = new Object[]{new Date()};
            date2 = new Date(packageInfo.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return false;
        }
        int i4 = stateA;
        int i5 = ((i4 | 101) << 1) - (i4 ^ 101);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        updatedArgs[0] = date2;
        // Both dates go through dispatch case 5 (1873167253 + -1873167248 = 5) and are cut to the
        // minute. An update at 10:15:03 checked at 10:15:42 gives equal values and true; an update
        // at 10:14:59 gives false.
        long now = ((Long) dispatch(nowArgs, 1873167253, -1873167248, (int) System.currentTimeMillis())).longValue();
        long updated = ((Long) dispatch(updatedArgs, 1873167253, -1873167248, (int) System.currentTimeMillis())).longValue();
        int i7 = stateA;
        int i8 = (i7 ^ 37) + ((i7 & 37) << 1);
        int i9 = i8 % 128;
        stateB = i9;
        int i10 = i8 % 2;
        if (updated == now) {
            i9 += 67;
            int i11 = stateA = i9 % 128;
            int i12 = i9 % 2;
            int i13 = i11 + 107;
            stateB = i13 % 128;
            if (i13 % 2 == 0) {
            }
            z = true;
        }
        return z;
    }

    /**
     * Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND, so the result is the epoch
     * time in milliseconds at the start of that minute in the default time zone; for example
     * 10:15:42.500 becomes 10:15:00.000. It is returned as a boxed Long.
     */
    private static Object truncateSeconds(Object[] objArr) {
        Date date = (Date) objArr[0];
        int i2 = stateB + 63;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(13, 0);
        int i4 = stateB;
        int i5 = (i4 & 81) + (i4 | 81);
        stateA = i5 % 128;
        int i6 = i5 % 2;
        instance.set(14, 0);
        long timeInMillis = instance.getTimeInMillis();
        int i8 = stateA;
        int i9 = ((i8 | 13) << 1) - (13 ^ i8);
        stateB = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
        return timeInMillis;
    }

    public static boolean isValidChars(char[] cArr) {
        String str = new String(cArr);
        int length = str.length();
        int i2 = stateB;
        int i3 = (i2 & 45) + (i2 | 45);
        int i4 = i3 % 128;
        stateA = i4;
        if (i3 % 2 != 0) {
            if (length <= 4) {
                return true;
            }
        } else if (length <= 2) {
            return false;
        }
        int i5 = (i4 & 117) + (i4 | 117);
        stateB = i5 % 128;
        int index;
        if (i5 % 2 == 0) {
            index = 1;
        } else {
            index = 0;
        }
        boolean z = true;
        int sum = 0;
        int next;
        // -2 - ~len equals len - 1, so the last index is never used as a start and each pass reads
        // the pair index, index+1; for length 5 starting at 0, the pairs start at 0, 1, 2 and 3.
        for (; index < -2 - ~str.length(); index = next) {
            char charAt = str.charAt(index);
            next = index + 1;
            char charAt2 = str.charAt(next);
            int i8 = stateA;
            int i9 = ((i8 | 111) << 1) - (i8 ^ 111);
            stateB = i9 % 128;
            int i10 = i9 % 2;
            int i11 = -charAt2;
            int i12 = (int) System.currentTimeMillis();
            int i13 = ~i11;
            int i14 = ~i12;
            int i15 = i13 & i14 | i13 ^ i14;
            int i16 = ~(i15 & charAt | i15 ^ charAt);
            int i17 = ~charAt;
            int i18 = i17 ^ i14 | i17 & i14;
            int i19 = stateB + 89;
            int i20 = i19 % 128;
            stateA = i20;
            int i21 = i19 % 2;
            int i22 = ~(i18 ^ i11 | i18 & i11);
            int i23 = ~i11;
            int i24 = ~(i23 | i17);
            int i25 = ~i12;
            int i26 = ~(i23 & i25 | i23 ^ i25);
            int i27 = i26 & i24 | i24 ^ i26;
            int i28 = ~charAt;
            int i29 = ~(i28 & i14 | i28 ^ i14);
            // Each pair's value is built from the two characters and the low 32 bits of the clock
            // through mixed bitwise arithmetic.
            int i30 = i11 * -183 - ~(charAt * -183) - 1 - ~(-184 * (i22 & i16 | i16 ^ i22)) - 1
                    + (i27 & i29 | i27 ^ i29) * 184;
            int i31 = (i20 ^ 123) + ((i20 & 123) << 1);
            stateB = i31 % 128;
            int previous;
            compare: {
                if (i31 % 2 == 0) {
                    int i33 = i30 * ((i11 | charAt) * 184);
                    // For a later pair, previous keeps the prior pair's value; for the first pair,
                    // previous is set equal to sum below, so no difference can be detected there.
                    if (index != 0) {
                        previous = sum;
                        sum = i33;
                        break compare;
                    }
                    sum = i33;
                } else {
                    int i33 = (i11 ^ charAt | charAt & i11) * 184;
                    int i34 = ((i30 | i33) << 1) - (i33 ^ i30);
                    if (index != 0) {
                        previous = sum;
                        sum = i34;
                        break compare;
                    }
                    sum = i34;
                }
                int i35 = (i20 & 39) + (i20 | 39);
                stateB = i35 % 128;
                if (i35 % 2 == 0) {
                    throw null;
                }
                int i36 = (i20 & 115) + (i20 | 115);
                stateB = i36 % 128;
                int i37 = i36 % 2;
                previous = sum;
            }
            // z changes only when two consecutive pair values differ; otherwise it keeps its
            // starting value of true.
            if (sum != previous) {
                int i38 = i20 + 1;
                stateB = i38 % 128;
                z = !(i38 % 2 != 0);
                i20 += 3;
                stateB = i20 % 128;
                int i39 = i20 % 2;
            }
        }
        return z;
    }

    /**
     * Installs FipsLoader on the activity's Application with the flag false, then calls
     * FipsLoader.ready(), keeping install before ready.
     */
    public static void initFips(Activity activity) {
        Application application = activity.getApplication();
        new FipsLoader().install(application, false);
        int i2 = stateB + 93;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        FipsLoader.ready();
        int i4 = stateB + 75;
        stateA = i4 % 128;
        int i5 = i4 % 2;
    }

    public static boolean isHexColor(String str) {
        // The keys sum to 2 and select matchesHexColor; the clock value in the third argument
        // cancels out in dispatch.
        return (Boolean) dispatch(new Object[]{str}, -314126671, 314126673, (int) System.currentTimeMillis());
    }

    public static String trimTrailingSpaces(String str) {
        // The keys sum to 3 and select trimTrailing.
        return (String) dispatch(new Object[]{str}, -1028250689, 1028250692, (int) System.currentTimeMillis());
    }

    public static void applyBottomMargin(View view, int i) {
        // The keys sum to 1 and select setBottomMargin; passing i as the third argument has no
        // effect on the choice.
        dispatch(new Object[]{view, Integer.valueOf(i)}, -1738905950, 1738905951, i);
    }

    public static boolean isUpdatedThisMinute(Context context) {
        // The keys sum to 0, which no case matches, so dispatch falls to the default,
        // isLastUpdateNow.
        return (Boolean) dispatch(new Object[]{context}, -1661009047, 1661009047, (int) System.currentTimeMillis());
    }

    public static int getMeasuredTextHeight(TextView textView) {
        // The keys sum to 6 and select measureHeight, and the boxed Integer is unwrapped here.
        return ((Integer) dispatch(new Object[]{textView}, 1835415213, -1835415207, (int) System.currentTimeMillis()))
                .intValue();
    }

    private static long toEpochSeconds(Date date) {
        // The keys sum to 5 and select truncateSeconds, so the value is in milliseconds with
        // seconds and milliseconds set to zero.
        return ((Long) dispatch(new Object[]{date}, 1873167253, -1873167248, (int) System.currentTimeMillis())).longValue();
    }

    public static URL toUrl(String str) {
        // The keys sum to 4 and select parseUrl.
        return (URL) dispatch(new Object[]{str}, -1562083327, 1562083331, (int) System.currentTimeMillis());
    }

    /**
     * The unchecked cast to T lets the compiler infer T as RuntimeException at the call site, so a
     * checked Throwable escapes without a throws clause. The method always throws; its return type
     * only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
