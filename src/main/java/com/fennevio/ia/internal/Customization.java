/*
 * Loads brand customization entries from an XML resource at construction, finds the one whose name
 * matches the id stored in private shared preferences, and applies its theme, colors, button
 * styling and launcher component to contexts, activities and view trees. Most methods delegate to
 * the static dispatch, passing an args array and two ints whose sum picks a private static
 * handler, so to follow a call, add those two ints. Customization counts as enabled only after
 * saveCustomId accepts a known name. While enabled, most getters and appliers need a matching
 * selected entry and throw NullPointerException without one.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fennevio.ia.trustops.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Each instance builds its entry set once, in the constructor, and never reloads it.
 */
public class Customization {

    /**
     * Shared preference key recording whether the customization dialog has been shown.
     */
    public static String dialogShownKey;

    /**
     * Holds every item parsed from R.xml.customizationids; findDialogById searches it by name.
     */
    private final Set<KeyFrameList> dialogs;
    /**
     * Private preference file "custoPlus", holding the keys custoPlusId, custoPlusEnabled and
     * custoPlusAppIcon.
     */
    private final SharedPreferences prefs;
    private final Context context;

    static {
        ClassRegistry.register(Customization.class);
        dialogShownKey = "custoPlusDialogShown";
    }

    public Customization(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("custoPlus", Context.MODE_PRIVATE);
        // Must run after context is assigned, because loadDialogs reads the XML through
        // this.context; 1186451218 + -1186451211 = 7 routes to loadDialogs.
        this.dialogs = getDialogs();
    }

    /**
     * Enables the icon alias matching the currently selected customization, once.
     */
    public final void updateAppIcon() {
        String alias;
        // The custoPlusAppIcon flag limits the component switch to one run while the flag stays
        // set, even if the selection changes afterwards.
        if (isEnabled() && !prefs.getBoolean("custoPlusAppIcon", false)) {
            KeyFrameList selected = findSelectedDialog();
            // When no entry matches the stored name, both the icon and the flag are left
            // untouched, so a later call can still perform the switch.
            if (selected != null) {
                // The returned string is used as the component suffix appended to the package name
                // in applyComponentState.
                alias = (String) KeyFrameList.dispatch(new Object[]{selected}, -773104899, 773104899,
                        System.identityHashCode(selected));
                enableComponent(alias);
                prefs.edit().putBoolean("custoPlusAppIcon", true).apply();
            }
        }
    }

    /**
     * Applies the selected customization theme if customization is enabled, otherwise the default theme.
     */
    public final void applyTheme() {
        if (isEnabled()) {
            KeyFrameList selected = findSelectedDialog();
            // This call's result is discarded; the same call also runs in applyWindowBackground
            // and on the recolor paths. requireNonNull throws if customization is enabled but no
            // entry matches the stored id.
            KeyFrameList.dispatch(new Object[]{Objects.requireNonNull(selected)}, -773104899, 773104899,
                    System.identityHashCode(selected));
            // The result is a theme resource id, so this only affects views inflated after the
            // call.
            context.setTheme(((Integer) KeyFrameList.dispatch(new Object[]{selected}, 378111255, -378111249,
                    System.identityHashCode(selected))).intValue());
        } else {
            // When customization is disabled, the default splash theme is used instead.
            context.setTheme(R.style.SplashTheme);
        }
    }

    /**
     * Sets the activity content background, using the customization
     * background color if customization is enabled or the default app background
     * color otherwise.
     *
     * @param a the activity whose content background should be updated.
     */
    public final void applyWindowBackground(Activity a) {
        View view;
        int color;
        // Targets the container of the activity's own layout rather than the whole decor view.
        view = a.getWindow().getDecorView().findViewById(android.R.id.content);
        if (isEnabled()) {
            KeyFrameList selected = findSelectedDialog();
            KeyFrameList.dispatch(new Object[]{Objects.requireNonNull(selected)}, -773104899, 773104899,
                    System.identityHashCode(selected));
            // getProgress returns the background color stored through setProgress in loadDialogs,
            // e.g. the boi_default_background color for a "boi" entry.
            color = selected.getProgress();
            view.setBackgroundColor(color);
        } else {
            color = this.context.getResources().getColor(R.color.default_background);
            view.setBackgroundColor(color);
        }
    }

    /**
     * Recolors the views of an activity's content with the font color of the
     * selected customization, if customization is enabled.
     *
     * @param a Target activity
     */
    public final void applyColorsToActivity(Activity a) {
        View view = a.getWindow().getDecorView().findViewById(android.R.id.content);
        int color;    /* font color */
        if (isEnabled()) {
            KeyFrameList r = findSelectedDialog();
            KeyFrameList.dispatch(new Object[]{Objects.requireNonNull(r)}, -773104899, 773104899,
                    System.identityHashCode(r));
            // Yields the font color int of the selected entry, the same value readFontColor
            // returns.
            color = ((Integer) KeyFrameList.dispatch(new Object[]{r}, -59842925, 59842929,
                    System.identityHashCode(r))).intValue();
            // The cast requires the content view to be a ViewGroup; recolorGroup walks it
            // recursively.
            recolorGroup((ViewGroup) view, color);
        }
    }

    /**
     * Works like applyColorsToActivity but on any view root; v must be a ViewGroup or the cast
     * throws ClassCastException.
     */
    public final void recolorViews(View v) {
        /* Change the color of the UI according to the style of the selected theme */
        int color;
        if (isEnabled()) {
            KeyFrameList r = Objects.requireNonNull(findSelectedDialog());
            KeyFrameList.dispatch(new Object[]{r}, -773104899, 773104899, System.identityHashCode(r));
            color = ((Integer) KeyFrameList.dispatch(new Object[]{r}, -59842925, 59842929,
                    System.identityHashCode(r))).intValue();
            recolorGroup((ViewGroup) v, color);
        }
    }

    public final String getCustomId() {
        // Returns the stored name, or null if saveCustomId has never accepted one.
        return prefs.getString("custoPlusId", null);
    }

    public final int getSecondaryColor() {
        if (isEnabled()) {
            // Reads getFirst straight off the selected entry; returns 0 when customization is
            // disabled.
            return Objects.requireNonNull(findSelectedDialog()).getFirst();
        }
        return 0;
    }

    public final int getIconResId() {
        if (isEnabled()) {
            // getCount holds the app icon mipmap that loadDialogs sets for "boi" and "mjb"
            // entries.
            return Objects.requireNonNull(findSelectedDialog()).getCount();
        }
        return 0;
    }

    public final void saveCustomId(String id) {
        // The lookup compares against each item's name attribute, ignoring case, so "BOI" passes
        // like "boi"; a null id also returns early.
        if (findDialog(id) == null) {
            /* Unknown customization ids are ignored. */
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The id and the enabled flag go through two separate editors, so they are applied one
        // after the other rather than together.
        editor.putString("custoPlusId", id).apply();

        editor = prefs.edit();
        // No method in this class clears custoPlusEnabled, so once set, customization stays
        // enabled.
        editor.putBoolean("custoPlusEnabled", true).apply();
    }

    public final boolean isEnabled() {
        // -2009627518 + 2009627518 = 0 matches no case, so dispatch falls to its default,
        // readEnabled.
        return (Boolean) dispatch(new Object[]{this}, -2009627518, 2009627518, System.identityHashCode(this));
    }

    /**
     * Returns the font color of the selected customization, or 0 if customization is disabled.
     *
     * @return The font color.
     */
    public final int getFontColor() {
        // The two ints sum to 1, which routes to readFontColor.
        return ((Integer) dispatch(new Object[]{this}, -580420152, 580420153, System.identityHashCode(this)))
                .intValue();
    }

    public final int getPrimaryColor() {
        // The sum is 3, which routes to readPrimaryColor; the result is 0 when customization is
        // disabled.
        return ((Integer) dispatch(new Object[]{this}, 1253552041, -1253552038, System.identityHashCode(this)))
                .intValue();
    }

    public final int getBackgroundColor() {
        // The sum is 9, which routes to readBackgroundColor, the same color applyWindowBackground
        // paints.
        return ((Integer) dispatch(new Object[]{this}, 2068855967, -2068855958, System.identityHashCode(this)))
                .intValue();
    }

    private void recolorGroup(ViewGroup v, int color) {
        // The sum is 5, which routes to recolorChildren; color also goes in as the fourth
        // argument, but that argument never changes the case chosen.
        dispatch(new Object[]{this, v, Integer.valueOf(color)}, 1515671827, -1515671822, color);
    }

    private static boolean isExcludedId(int id) {
        // The sum is 8, which routes to isDialogButton.
        return (Boolean) dispatch(new Object[]{Integer.valueOf(id)}, -1966535978, 1966535986, id);
    }

    /**
     * Styles a button with the background and text color of the selected customization,
     * or gives it the default background color as text color if customization is disabled.
     *
     * @param b The button to style.
     */
    private void styleButton(Button b) {
        if (isEnabled()) {
            KeyFrameList r = findSelectedDialog();
            KeyFrameList.dispatch(new Object[]{Objects.requireNonNull(r)}, -773104899, 773104899,
                    System.identityHashCode(r));
            int leftPadding = b.getPaddingStart();
            int rightPadding = b.getPaddingEnd();
            int topPadding = b.getPaddingTop();
            int bottomPadding = b.getPaddingBottom();
            // The background drawable comes from the selected entry through KeyFrameList.dispatch,
            // and the text color comes from getX.
            b.setBackgroundResource(((Integer) KeyFrameList.dispatch(new Object[]{r}, -1555808785, 1555808792,
                    System.identityHashCode(r))).intValue());
            b.setTextColor(r.getX());
            /* Setting the background resource resets the padding, so restore it. */
            b.setPaddingRelative(leftPadding, topPadding, rightPadding, bottomPadding);
        } else {
            int fc = context.getResources().getColor(R.color.default_background);
            b.setTextColor(fc);
        }
    }

    private void enableComponent(String alias) {
        // The sum is 6, which routes to applyComponentState.
        dispatch(new Object[]{this, alias}, 233419989, -233419983, System.identityHashCode(this));
    }

    private static Object readEnabled(Object[] objArr) {
        Customization customization = (Customization) objArr[0];
        // Defaults to false, so customization stays disabled until saveCustomId stores the flag.
        return customization.prefs.getBoolean("custoPlusEnabled", false);
    }

    private Set<KeyFrameList> getDialogs() {
        return (Set) dispatch(new Object[]{this}, 1186451218, -1186451211, System.identityHashCode(this));
    }

    private KeyFrameList findDialog(String str) {
        // The sum is 4, which routes to findDialogById.
        return (KeyFrameList) dispatch(new Object[]{this, str}, -1819465086, 1819465090,
                System.identityHashCode(this));
    }

    private KeyFrameList findSelectedDialog() {
        // The sum is 2, which routes to loadSelected; that method dispatches again to case 4, so
        // the selection is looked up anew on each call instead of cached.
        return (KeyFrameList) dispatch(new Object[]{this}, -538765961, 538765963,
                System.identityHashCode(this));
    }

    /* The selected case works out to flags + magic1. */
    public static Object dispatch(Object[] args, int flags, int magic1, int magic2) {
        // The case equals flags + magic1 in wrapping 32-bit arithmetic, whatever magic2 holds. For
        // example, getPrimaryColor passes 1253552041 and -1253552038, which gives 3; the identity
        // hash or color passed as magic2 has no effect.
        int notMagic1 = ~magic1;
        int maskedMagic = ~(notMagic1 | magic2);
        // Adding a handler needs a new case plus a caller whose two ints sum to it; any sum that
        // matches no case runs readEnabled.
        switch (flags * -244 + magic1 * 246 + (~(~magic2 | notMagic1) | ~(notMagic1 | flags)) * -245
                + maskedMagic * -245 + (flags | maskedMagic) * 245) {
            case 1:
                return Customization.readFontColor(args);
            case 2:
                return Customization.loadSelected(args);
            case 3:
                return Customization.readPrimaryColor(args);
            case 4:
                return Customization.findDialogById(args);
            case 5:
                return Customization.recolorChildren(args);
            case 6:
                return Customization.applyComponentState(args);
            case 7:
                return Customization.loadDialogs(args);
            case 8:
                return Customization.isDialogButton(args);
            case 9:
                return Customization.readBackgroundColor(args);
            default:
                return Customization.readEnabled(args);
        }
    }

    private static Object readFontColor(Object[] objArr) {
        Customization customization = (Customization) objArr[0];
        // Returns 0 when customization is disabled, so callers can't tell that case from a black
        // font color.
        if (customization.isEnabled()) {
            KeyFrameList r3 = Objects.requireNonNull(customization.findSelectedDialog());
            return ((Integer) KeyFrameList.dispatch(new Object[]{r3}, -59842925, 59842929,
                    System.identityHashCode(r3))).intValue();
        }

        return 0;
    }

    private static Object readBackgroundColor(Object[] objArr) {
        Customization customization = (Customization) objArr[0];

        if (customization.isEnabled()) {
            return Objects.requireNonNull(customization.findSelectedDialog()).getProgress();
        }

        return 0;
    }

    private static Object readPrimaryColor(Object[] objArr) {
        Customization customization = (Customization) objArr[0];

        if (!customization.isEnabled()) {
            return 0;
        }

        KeyFrameList r5 = Objects.requireNonNull(customization.findSelectedDialog());
        // The primary color comes from the selected entry through KeyFrameList.dispatch rather
        // than through a getter.
        return ((Integer) KeyFrameList.dispatch(new Object[]{r5}, 751127794, -751127786,
                System.identityHashCode(r5))).intValue();
    }

    private static Object loadDialogs(Object[] objArr) {
        Customization customization = (Customization) objArr[0];

        Set<KeyFrameList> hashSet = new HashSet<>();
        // Each "item" element becomes one entry; the parser is closed once END_DOCUMENT is
        // reached.
        XmlResourceParser xml = customization.context.getResources().getXml(R.xml.customizationids);

        // Starts at -1, so the first pass skips the tag check and only advances the parser.
        int eventType = -1;
        while (eventType != 1) { // 1 == END_DOCUMENT
            if (eventType == 2 && xml.getName().equals("item")) { // 2 == START_TAG
                // Each item needs a name attribute; without one attributeValue2 is null and
                // equalsIgnoreCase throws NullPointerException.
                String attributeValue = xml.getAttributeValue(null, "id");
                String attributeValue2 = xml.getAttributeValue(null, "name");
                KeyFrameList r13 = new KeyFrameList(attributeValue, attributeValue2);
                // Only "boi" and "mjb" (in any case) get a theme, colors, icons and a button
                // drawable; items with other names are still added, with just their id and name.
                if (attributeValue2.equalsIgnoreCase("boi")) {
                    KeyFrameList.dispatch(new Object[]{r13, Integer.valueOf(R.style.BOISplashTheme)}, 1830340923, -1830340922, R.style.BOISplashTheme);
                    // The background color is stored through setProgress, which getProgress reads
                    // back, and is also passed through KeyFrameList.dispatch.
                    r13.setProgress(customization.context.getResources().getColor(R.color.boi_default_background));
                    int background = customization.context.getResources().getColor(R.color.boi_default_background);
                    KeyFrameList.dispatch(new Object[]{r13, background}, -1331624158, 1331624161, background);
                    Resources resources = customization.context.getResources();
                    int fontColor = resources.getColor(R.color.boi_font_color);
                    KeyFrameList.dispatch(new Object[]{r13, fontColor}, 127516396, -127516391, fontColor);
                    KeyFrameList.dispatch(new Object[]{r13, Integer.valueOf(R.mipmap.boi_app_icon)}, 905866433, -905866431, R.mipmap.boi_app_icon);
                    r13.setCount(R.mipmap.boi_app_icon);
                    r13.setThird(R.mipmap.boi_app_icon);
                    // setSecond receives the add-service button drawable.
                    r13.setSecond(R.drawable.boi_background_button_add_service);
                } else if (attributeValue2.equalsIgnoreCase("mjb")) {
                    KeyFrameList.dispatch(new Object[]{r13, Integer.valueOf(R.style.MJBSplashTheme)}, 1830340923, -1830340922, R.style.MJBSplashTheme);
                    Resources resources = customization.context.getResources();
                    r13.setProgress(resources.getColor(R.color.mjb_default_background));
                    int background = customization.context.getResources().getColor(R.color.mjb_default_background);
                    KeyFrameList.dispatch(new Object[]{r13, background}, -1331624158, 1331624161, background);
                    int fontColor = customization.context.getResources().getColor(R.color.mjb_font_color);
                    KeyFrameList.dispatch(new Object[]{r13, fontColor}, 127516396, -127516391, fontColor);
                    KeyFrameList.dispatch(new Object[]{r13, Integer.valueOf(R.mipmap.mjb_app_icon)}, 905866433, -905866431, R.mipmap.mjb_app_icon);
                    r13.setCount(R.mipmap.mjb_app_icon);
                    r13.setThird(R.mipmap.mjb_app_icon);
                    r13.setSecond(R.drawable.mjb_background_button_add_service);
                }
                hashSet.add(r13);
            }

            try {
                eventType = xml.next();
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        xml.close();
        return hashSet;
    }

    private static Object loadSelected(Object[] objArr) {
        Object[] objArr2 = new Object[2];
        Customization customization = (Customization) objArr[0];
        objArr2[0] = customization;

        // A null stored id is passed on unchanged, and findDialogById returns null for it.
        objArr2[1] = customization.prefs.getString("custoPlusId", null);
        return (KeyFrameList) dispatch(objArr2, -1819465086, 1819465090, System.identityHashCode(customization));
    }

    private static Object isDialogButton(Object[] objArr) {
        int intValue = ((Number) objArr[0]).intValue();
        // The decline, license and accept ids keep their own colors during recoloring.
        if (intValue == R.id.txtDecline || intValue == R.id.txtLicense || intValue == R.id.txtAccept) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    private static Object recolorChildren(Object[] objArr) {
        Customization customization = (Customization) objArr[0];
        ViewGroup viewGroup = (ViewGroup) objArr[1];
        int intValue = ((Number) objArr[2]).intValue();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            /* Don't recolor specific views, link text color, etc... */
            View childAt = viewGroup.getChildAt(i);
            int id = childAt.getId();
            // Views with excluded ids and CheckBoxes are skipped entirely, children included.
            if (!((Boolean) dispatch(new Object[]{id}, -1966535978, 1966535986, id)).booleanValue() && !(childAt instanceof CheckBox)) {
                // Button is tested before TextView because Button extends TextView; swapping the
                // two would give buttons only a text color.
                if (childAt instanceof Button) {
                    customization.styleButton((Button) childAt);
                } else if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(intValue);
                } else if (!(childAt instanceof Toolbar)) {
                    // Toolbar, itself a ViewGroup, is excluded just above, so its subtree is never
                    // entered; other groups recurse through case 5 with the same color.
                    if (childAt instanceof ViewGroup) {
                        dispatch(new Object[]{customization, (ViewGroup) childAt, Integer.valueOf(intValue)}, 1515671827, -1515671822, intValue);
                    }
                }
            }
        }
        return null;
    }

    private static Object findDialogById(Object[] objArr) {
        Customization customization = (Customization) objArr[0];
        String str = (String) objArr[1];
        if (str == null) {
            return null;
        }
        // A linear scan that returns the first entry whose name matches, ignoring case; with
        // duplicate names, which one wins depends on HashSet iteration order.
        Iterator<KeyFrameList> it = customization.dialogs.iterator();
        while (it.hasNext()) {
            KeyFrameList next = it.next();
            next.getName();
            if (str.equalsIgnoreCase(next.getName())) {
                return next;
            }
        }
        return null;
    }

    private static Object applyComponentState(Object[] objArr) {
        Customization customization = (Customization) objArr[0];
        String str = (String) objArr[1];
        PackageManager packageManager = customization.context.getPackageManager();
        String packageName = customization.context.getPackageName();
        // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the running
        // process is not killed.
        packageManager.setComponentEnabledSetting(new ComponentName(customization.context.getApplicationContext(), packageName + "." + str), 1, 1);
        // State 2 is COMPONENT_ENABLED_STATE_DISABLED, so the ".default" component is turned off
        // in the same step the selected one is turned on.
        packageManager.setComponentEnabledSetting(new ComponentName(customization.context, packageName + ".default"), 2, 1);
        return null;
    }
}
