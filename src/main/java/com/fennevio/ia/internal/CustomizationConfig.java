/*
 * Holds whether user customizations are allowed, a resource helper built from the Context, and
 * index and affix settings that start at -1 or null, plus an integer-parsing helper.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomizationConfig {
    static {
        AppLoggers.forClass(CustomizationConfig.class);
    }

    public boolean allowUserCustomizations = false;
    public int readIndex = -1;
    public ResourceHelper helper;
    public String prefix = null;
    public String suffix = null;
    public int endIndex = -1;
    public int writeIndex = -1;

    public CustomizationConfig(Context context, boolean allowUserCustomizations) {
        this.helper = new ContextResourceHelper(context);
        this.allowUserCustomizations = allowUserCustomizations;
    }

    /**
     * Returns the first optionally signed digit run, e.g. "w=-12px" gives -12; no match, null
     * input or overflow such as "99999999999" gives -1, as does "-1" itself.
     */
    public static int parseFirstInt(String s) {
        int v = -1;
        try {
            Matcher matcher = Pattern.compile("-?\\d+").matcher(s);
            if (matcher.find()) {
                return Integer.valueOf(matcher.group()).intValue();
            }
        } catch (Exception e) {
        }
        return v;
    }
}
