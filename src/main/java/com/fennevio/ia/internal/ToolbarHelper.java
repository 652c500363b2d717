/*
 * Makes an AppCompat activity's toolbar its support action bar and hides the built-in title. It
 * writes the activity's manifest label into a custom title view, and can show an up button that
 * leads back through the activity. start goes through dispatch and handleArgs, which look up the
 * label resource via PackageManager, and then calls setupToolbar. The static counter and mirror
 * fields are rewritten by arithmetic in each method, and their parity picks branches. Exceptions
 * inside setupToolbar are caught and dropped, so a missing view ends setup silently.
 */
package com.fennevio.ia.internal;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public class ToolbarHelper {
    /**
     * Shared by all methods; each update takes a sum modulo 128, so the values stay in 0..127.
     */
    static int counter = 1;
    static int mirror;

    static {
        ClassRegistry.register(ToolbarHelper.class);
        int step = counter + 113;
        // With counter at 1, step is 114, so mirror becomes 114 and the even step skips the throw.
        mirror = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void start(androidx.appcompat.app.AppCompatActivity activity, boolean showHomeAsUp) {
        // The three int arguments are ignored by dispatch, which forwards only the args array.
        dispatch(new Object[]{activity, showHomeAsUp}, -1450429800, 1450429800, (int) System.currentTimeMillis());
    }

    public static void setupToolbar(androidx.appcompat.app.AppCompatActivity activity, int titleRes, boolean showHomeAsUp) {
        int step = counter;
        // (step & 1) + (step | 1) equals step + 1, so mirror becomes counter + 1 modulo 128.
        mirror = ((step & 1) + (step | 1)) % 128;
        try {
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) activity.findViewById(com.fennevio.ia.trustops.R.id.toolbar);
            // findViewById also matches the view it is called on, so looking up the toolbar's own
            // id returns the toolbar itself.
            View toolbarView = toolbar.findViewById(com.fennevio.ia.trustops.R.id.toolbar);
            step = counter;
            // The xor plus the doubled and equals step + 77.
            mirror = ((step ^ 0x4d) + ((step & 0x4d) << 1)) % 128;
            activity.setSupportActionBar((androidx.appcompat.widget.Toolbar) toolbarView);
            // Throws if setSupportActionBar left no action bar, and the catch then ends setup.
            androidx.appcompat.app.ActionBar bar = Objects.requireNonNull(activity.getSupportActionBar());
            counter = (mirror + 103) % 128;
            // Hides the default title so that only the custom TextView shows one.
            bar.setDisplayShowTitleEnabled(false);
            androidx.appcompat.app.ActionBar supportActionBar = activity.getSupportActionBar();
            Class<?> activityClass = activity.getClass();
            int next = counter + 89;
            mirror = next % 128;
            boolean keepsDefaultTitle;
            if (next % 2 == 0) {
                keepsDefaultTitle = activityClass.getName().equals("com.fennevio.ia.internal.SecureCodeActivity");
            } else {
                keepsDefaultTitle = activityClass.getName().equals("com.fennevio.ia.internal.SecureCodeActivity");
                // throws ArithmeticException, handled by the catch below
                int trap = 55 / 0;
            }
            // Only the exact class SecureCodeActivity keeps its own title. Subclasses do
            // not match equals, so they are retitled.
            if (!keepsDefaultTitle) {
                TextView titleView = (TextView) toolbar.findViewById(com.fennevio.ia.trustops.R.id.textViewActionBarTitle);
                mirror = (counter + 25) % 128;
                // The regex \n removes every newline, so a label "Scan\nCode" shows as "ScanCode".
                // A labelRes of 0 makes getString throw, which the catch absorbs.
                titleView.setText(activity.getString(titleRes).replaceAll("\\n", ""));
            }
            supportActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            // Without the up button setup stops here, and the view with id view keeps its
            // visibility.
            if (!showHomeAsUp) {
                return;
            }
            toolbar.findViewById(com.fennevio.ia.trustops.R.id.view).setVisibility(View.GONE);
            View.OnClickListener backListener = new ActivityClickListener(activity);
            step = counter;
            // (step & 0x23) + (step | 0x23) equals counter + 35.
            next = (step & 0x23) + (step | 0x23);
            mirror = next % 128;
            toolbar.setNavigationOnClickListener(backListener);
            if (next % 2 != 0) {
                // throws ArithmeticException, handled by the catch below
                int trap = 93 / 0;
            }
        } catch (Exception e) {
            // Only the message is read and then discarded, so callers get no sign that setup
            // failed.
            e.getMessage();
        }
    }

    /**
     * Leaves back handling entirely to the activity. The counter update comes before
     * onBackPressed.
     */
    static void access$000(androidx.appcompat.app.AppCompatActivity activity) {
        int step = mirror + 29;
        counter = step % 128;
        int branch = step % 2;
        activity.onBackPressed();
        if (branch == 0) {
            throw null;
        }
    }

    /**
     * Ignores j, i and k. args must hold the activity at index 0 and a Boolean at index 1, or the
     * casts in handleArgs throw.
     */
    public static Object dispatch(Object[] args, int j, int i, int k) {
        return handleArgs(args);
    }

    private static Object handleArgs(Object[] args) {
        PackageItemInfo packageItemInfo;
        androidx.appcompat.app.AppCompatActivity appCompatActivity = (androidx.appcompat.app.AppCompatActivity) args[0];
        boolean booleanValue = ((Boolean) args[1]).booleanValue();
        int step = counter;
        int i = (step & 31) + (step | 31);
        mirror = i % 128;
        try {
            if (i % 2 != 0) {
                PackageManager packageManager = appCompatActivity.getPackageManager();
                // With flags 0 this reads the manifest entry of the running activity. labelRes is
                // 0 when the activity declares no label of its own.
                packageItemInfo = packageManager.getActivityInfo(appCompatActivity.getComponentName(), 0);
            } else {
                packageItemInfo = appCompatActivity.getPackageManager().getActivityInfo(appCompatActivity.getComponentName(), 0);
            }
        } catch (PackageManager.NameNotFoundException exception) {
            // If the component is not found, handleArgs returns null without touching the toolbar.
            exception.getMessage();
            return null;
        }
        int i2 = mirror + 49;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            setupToolbar(appCompatActivity, packageItemInfo.labelRes, booleanValue);
            Object obj = null;
            obj.hashCode();
            return null;
        }
        setupToolbar(appCompatActivity, packageItemInfo.labelRes, booleanValue);
        return null;
    }
}
