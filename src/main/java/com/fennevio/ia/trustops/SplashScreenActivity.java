/*
 * Chooses and starts the first screen after launch. onCreate runs device probes and, when none
 * report, picks a Home or Onboarding intent from the EULA state and install source, then records
 * the launch action and data URI. onStart then routes by intent extras ("tds" to the transaction
 * screen, "action" to ActionRouter), by a deep-link session built through DeepLinkClient, or by
 * the data URI's scheme and host. Most steps go through the static dispatch selector, whose case
 * number picks a helper that takes the activity as args[0]. The session listener may replace
 * deepLink before the final helper copies it onto launchIntent, starts that intent and finishes
 * the activity, while most methods also advance the two shared static counters.
 */
package com.fennevio.ia.trustops;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevio.ia.internal.ActionRouter;
import com.fennevio.ia.internal.AppLogger;
import com.fennevio.ia.internal.AppLoggers;
import com.fennevio.ia.internal.CommonUtils;
import com.fennevio.ia.internal.DeepLinkClient;
import com.fennevio.ia.internal.EulaStore;
import com.fennevio.ia.internal.MainActivity;
import com.fennevio.ia.internal.MotionHelper;
import com.fennevio.ia.internal.OnboardingActivity;
import com.fennevio.ia.internal.SampledInvoker;
import com.fennevio.ia.internal.SessionError;
import com.fennevio.ia.internal.SplashController;
import com.fennevio.ia.internal.TransactionActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Intent action captured in onCreate; putDeepLinkParams walks the query and adds the deep-link
     * extra only when it is VIEW or MAIN, and otherwise launches without it.
     */
    private String action;
    /**
     * Intent that launchAndFinish starts. onCreate sets it to the Home or Onboarding screen, and
     * it stays null when the device probes report a finding.
     */
    private Intent launchIntent;
    /**
     * Data URI of the launch intent, read in onCreate and possibly replaced by the listener's
     * "~referring_link". handleIntentData and putDeepLinkParams read it, and putDeepLinkParams
     * attaches it as the "deepLinkUri" extra.
     */
    private Uri deepLink;

    private static final AppLogger logger = AppLoggers.getLogger(SplashScreenActivity.class);


    // Receives the deep link session result and moves on to the next screen.
    private final DeepLinkClient.InitListener viewHelper = new DeepLinkClient.InitListener() {
        // Listener-local counters, advanced with the same add-a-constant, reduce-modulo-128
        // pattern as sequence and sequenceCopy.
        private static int stateHigh = 1;
        private static int stateLow;

        // Receives the session result as a JSON payload plus an error. A non-null error is only
        // followed by a logger lookup, so processing goes on with whatever data holds, and the
        // method always ends by choosing a launch path.
        @Override
        public final void write(JSONObject data, SessionError error) {
            if (error != null) {
                SplashScreenActivity.getLogger();
            }

            handled: {
                if (data != null) {
                    int next = stateHigh + 63;
                    stateLow = next % 128;
                    int guard3 = next % 2;
                    // Only a payload that has a "~referring_link" key changes deepLink; a null
                    // payload or one without the key leaves deepLink as onCreate or an earlier
                    // call set it.
                    if (data.has("~referring_link")) {
                        int next4 = stateHigh + 11;
                        stateLow = next4 % 128;
                        Throwable failure;
                        failed: {
                            String link;
                            if (next4 % 2 != 0) {
                                SplashScreenActivity.getLogger();
                                try {
                                    link = (String) data.get("~referring_link");
                                    int unused = 36 / 0;
                                } catch (Throwable th) {
                                    failure = th;
                                    break failed;
                                }
                            } else {
                                SplashScreenActivity.getLogger();
                                try {
                                    // The cast throws ClassCastException when the stored value is
                                    // not a String; the catch keeps it in failure and
                                    // setDeepLinkUri is skipped.
                                    link = (String) data.get("~referring_link");
                                } catch (Throwable th) {
                                    failure = th;
                                    break failed;
                                }
                            }
                            try {
                                // Uri.parse does not validate its text, so any string becomes the
                                // new deepLink; on success the labelled block is left and the
                                // failure handling below is skipped.
                                SplashScreenActivity.setDeepLinkUri(SplashScreenActivity.this, Uri.parse(link));
                                break handled;
                            } catch (Throwable th) {
                                failure = th;
                            }
                        }
                        // Failure path: the message is fetched and dropped, and the listener still
                        // continues to the launch decision below.
                        SplashScreenActivity.getLogger();
                        failure.getMessage();
                        break handled;
                    }
                }
                SplashScreenActivity.getLogger();
                int next4 = stateHigh;
                int next5 = (next4 ^ 125) + ((next4 & 125) << 1);
                stateLow = next5 % 128;
                int guard6 = next5 % 2;
            }
            // Selector -1052567807 + 1052567809 = 2 calls getDeepLinkUri. With no URI the activity
            // launches launchIntent as it is; with a URI the default case runs putDeepLinkParams,
            // which can attach the link before launching.
            if (((Uri) SplashScreenActivity.dispatch(new Object[]{SplashScreenActivity.this}, -1052567807, 1052567809, (int) System.currentTimeMillis())) == null) {
                int next5 = stateLow;
                int next6 = (next5 & 57) + (next5 | 57);
                stateHigh = next6 % 128;
                int guard7 = next6 % 2;
                SplashScreenActivity.getLogger();
                // reportAppPackage dispatches to launchAndFinish, so the current launchIntent
                // starts without a "deepLinkUri" extra.
                SplashScreenActivity.reportAppPackage(SplashScreenActivity.this);

                int next7 = stateHigh;
                int next8 = (next7 ^ 5) + ((next7 & 5) << 1);
                stateLow = next8 % 128;
                int guard8 = next8 % 2;
                return;
            }
            SplashScreenActivity.getLogger();
            // Sum 882159760 - 882159760 = 0 matches no case, so the default runPutDeepLinkParams
            // checks the action, attaches deepLink and then launches.
            SplashScreenActivity.dispatch(new Object[]{SplashScreenActivity.this}, 882159760, -882159760, (int) System.currentTimeMillis());
            int next10 = stateLow;
            int next11 = ((next10 | 39) << 1) - (next10 ^ 39);
            stateHigh = next11 % 128;
            int guard11 = next11 % 2;
        }
    };

    // Counters that drive the opaque branch conditions below.
    private static int sequence = 1;
    /**
     * Each (x ^ c) + ((x & c) << 1), ((x | c) << 1) - (x ^ c) and (x & c) + (x | c) form below
     * equals x + c, so every update adds a constant to one counter and stores the remainder modulo
     * 128 in the other.
     */
    private static int sequenceCopy = 0;

    static {
        // Class loading sets sequenceCopy to (1 + 53) % 128 = 54.
        int next = sequence + 53;
        sequenceCopy = next % 128;
        if (next % 2 != 0) {
            int unused = 61 / 0;
        }
    }

    public SplashScreenActivity() {

    }

    /**
     * The SplashController is installed before super.onCreate, and the device probes run before
     * any EULA read, so a reported finding leaves launchIntent, action and deepLink unset. Any
     * Throwable, including checked reflection exceptions, is rethrown unchecked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The controller is released on both paths that build the Home intent, but not on the
            // Onboarding path or when the probes report.
            SplashController insetsEdgeAppliedHost = new SplashController(this);
            insetsEdgeAppliedHost.install();
            int current = sequenceCopy;
            int next = (current ^ 57) + ((current & 57) << 1);
            sequence = next % 128;
            if (next % 2 == 0) {
                super.onCreate(savedInstanceState);
                ((Boolean) dispatch(new Object[]{this}, 1848937088, -1848937084, System.identityHashCode(this))).booleanValue();
                throw null;
            }
            super.onCreate(savedInstanceState);

            // Selector 1848937088 - 1848937084 = 4 runs checkDeviceStatus; a true result means
            // some probe reported, and the rest of this method is skipped.
            if (!((Boolean) dispatch(new Object[]{this}, 1848937088, -1848937084, System.identityHashCode(this))).booleanValue()) {
                EulaStore sharedPreferencesHelper = new EulaStore(this, "eula");
                int current2 = sequence;
                int next2 = (current2 & 27) + (current2 | 27);
                sequenceCopy = next2 % 128;
                if (next2 % 2 != 0) {
                    sharedPreferencesHelper.isEulaAccepted();
                    throw null;
                }
                // When isEulaAccepted is true, "eula_accepted" is handed to EulaStore.dispatch
                // before the query below reads the store again.
                if (sharedPreferencesHelper.isEulaAccepted()) {
                    int next3 = sequence + 89;
                    sequenceCopy = next3 % 128;
                    if (next3 % 2 != 0) {
                        EulaStore.dispatch(new Object[]{sharedPreferencesHelper, "eula_accepted"}, -2109123033, 2109123033, System.identityHashCode(sharedPreferencesHelper));
                        int unused = 14 / 0;
                    } else {
                        EulaStore.dispatch(new Object[]{sharedPreferencesHelper, "eula_accepted"}, -2109123033, 2109123033, System.identityHashCode(sharedPreferencesHelper));
                    }
                }

                // A true result from this EulaStore query picks Home directly. A false
                // result lets CommonUtils.isInstalledByStore choose between Home and Onboarding.
                if (!((Boolean) EulaStore.dispatch(new Object[]{sharedPreferencesHelper}, -522306483, 522306484, System.identityHashCode(sharedPreferencesHelper))).booleanValue()) {
                    // Store-installed copies hand "ignored" to EulaStore.dispatch and go straight
                    // to Home; any other install gets the Onboarding screen.
                    if (CommonUtils.isInstalledByStore(this)) {
                        EulaStore.dispatch(new Object[]{sharedPreferencesHelper, "ignored"}, -2109123033, 2109123033, System.identityHashCode(sharedPreferencesHelper));
                        insetsEdgeAppliedHost.release();
                        // Selector -210648216 + 210648219 = 3 builds the MainActivity intent; the
                        // salt taken from the package name length has no effect on the case
                        // chosen.
                        Intent intent = (Intent) dispatch(new Object[]{this}, -210648216, 210648219,
                                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                .invoke(null, null)).getApplicationContext().getPackageName().length() - 430856760);
                        int current3 = sequenceCopy;
                        int next3 = (current3 ^ 91) + ((current3 & 91) << 1);
                        sequence = next3 % 128;
                        int guard2 = next3 % 2;
                        this.launchIntent = intent;
                    } else {
                        // Selector -380963143 + 380963149 = 6 builds the OnboardingActivity
                        // intent.
                        this.launchIntent = (Intent) dispatch(new Object[]{this}, -380963143, 380963149,
                                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion
                                - 321156058);
                        int current3 = sequence;
                        int next3 = (current3 & 3) + (current3 | 3);
                        sequenceCopy = next3 % 128;
                        int guard2 = next3 % 2;
                    }
                } else {
                    int current3 = sequenceCopy;
                    int next3 = ((current3 | 25) << 1) - (current3 ^ 25);
                    sequence = next3 % 128;
                    int guard3 = next3 % 2;
                    insetsEdgeAppliedHost.release();
                    // Same Home intent as the store-install path, reached whenever the EulaStore
                    // query returns true.
                    this.launchIntent = (Intent) dispatch(new Object[]{this}, -210648216, 210648219,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getPackageName().length() - 430856760);
                }
                // Captured only here, so a later onNewIntent does not change action or deepLink.
                this.action = getIntent().getAction();
                this.deepLink = getIntent().getData();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * For a VIEW or MAIN action, walks every query parameter name, reads each value without
     * keeping it, then puts deepLink on launchIntent under "deepLinkUri"; any other action skips
     * the extra. On every path, including a caught exception, it ends by starting launchIntent and
     * finishing.
     */
    private void putDeepLinkParams() {
        try {
            int next = sequenceCopy + 39;
            sequence = next % 128;
            int guard2 = next % 2;
            done: {
                Throwable failure;
                failed: {
                    Iterator<String> it;
                    try {
                        // A null action fails both equals checks and takes the path without the
                        // extra.
                        if (!"android.intent.action.VIEW".equals(this.action)
                                && !"android.intent.action.MAIN".equals(this.action)) {
                            break done;
                        }
                        // Throws NullPointerException for a null deepLink and
                        // UnsupportedOperationException for an opaque URI; either is caught, and
                        // the launch below still happens without the extra.
                        it = this.deepLink.getQueryParameterNames().iterator();
                    } catch (Exception ex) {
                        failure = ex;
                        break failed;
                    }
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getPackageName().length();
                    System.identityHashCode(this);
                    while (true) {
                        nextParam: {
                            try {
                                if (it.hasNext()) {
                                    break nextParam;
                                }
                                // Reached once the iterator is exhausted, so the extra goes on
                                // only after every name was read; a URI with no query adds it on
                                // the first pass.
                                this.launchIntent.putExtra("deepLinkUri", this.deepLink);
                            } catch (Exception ex) {
                                failure = ex;
                                break;
                            }
                            int current = sequence;
                            int next2 = current + 49;
                            sequenceCopy = next2 % 128;
                            int guard3 = next2 % 2;
                            int next3 = current + 55;
                            sequenceCopy = next3 % 128;
                            int guard4 = next3 % 2;
                            break done;
                        }
                        int next2 = sequence + 91;
                        sequenceCopy = next2 % 128;
                        int guard3 = next2 % 2;
                        String name;
                        Uri uri;
                        try {
                            // The value looked up for each name is discarded; nothing from the
                            // query is copied into launchIntent apart from the whole URI.
                            name = it.next();
                            uri = this.deepLink;
                        } catch (Exception ex) {
                            failure = ex;
                            break;
                        }
                        int next3 = sequenceCopy + 83;
                        sequence = next3 % 128;
                        if (next3 % 2 == 0) {
                            try {
                                uri.getQueryParameter(name);
                            } catch (Exception ex) {
                                failure = ex;
                                break;
                            }
                            try {
                                int unused = 39 / 0;
                            } catch (Exception ex) {
                                failure = ex;
                                break;
                            }
                        } else {
                            try {
                                uri.getQueryParameter(name);
                            } catch (Exception ex) {
                                failure = ex;
                                break;
                            }
                        }
                    }
                }
                // Exception path: the message is read and dropped, and control falls through to
                // the launch below.
                failure.getMessage();
            }
            // Selector -1345290568 + 1345290573 = 5 calls launchAndFinish for this activity.
            dispatch(new Object[]{this}, -1345290568, 1345290573,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() + 424415248);
            int current = sequence;
            int next4 = ((current | 51) << 1) - (current ^ 51);
            sequenceCopy = next4 % 128;
            int guard5 = next4 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Routing order: a "tds" extra wins over an "action" extra, and either one ends onStart. With
     * neither, a deep-link session starts when both CommonUtils checks pass; otherwise
     * handleIntentData inspects the data URI.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();

            Intent intent = getIntent();
            noExtras: {
                if (intent != null) {
                    int current = sequence;
                    int next = ((current | 65) << 1) - (current ^ 65);
                    sequenceCopy = next % 128;
                    int guard2 = next % 2;
                    if (intent.getExtras() != null) {
                        int next2 = sequenceCopy + 71;
                        sequence = next2 % 128;
                        if (next2 % 2 == 0) {
                            intent.getExtras().containsKey("tds");
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (!intent.getExtras().containsKey("tds")) {
                            System.identityHashCode(this);
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                    .invoke(null, null)).getApplicationContext().getResources()
                                    .getString(R.string.Password_Uppercase).substring(4, 5).codePointAt(0);
                            // A Bundle holding neither key breaks out to the session and URI
                            // checks, the same as a null intent or no extras.
                            if (!intent.getExtras().containsKey("action")) {
                                break noExtras;
                            }
                        }
                        Bundle extras = intent.getExtras();
                        if (extras.containsKey("tds")) {
                            // Hands "tds" to TransactionActivity and finishes; handleActionExtra
                            // is not reached for the same Bundle.
                            forwardTdsExtras(extras);
                            int next3 = sequence + 53;
                            sequenceCopy = next3 % 128;
                            if (next3 % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        // Reached only when "action" is present and "tds" is not.
                        handleActionExtra(extras);
                        return;
                    }
                }
            }
            // Both CommonUtils checks must pass before a deep-link session is started
            // directly.
            if (((Boolean) CommonUtils.dispatch(new Object[]{this}, -1661009047, 1661009047, (int) System.currentTimeMillis())).booleanValue()) {
                int current2 = sequenceCopy;
                int next4 = ((current2 | 119) << 1) - (current2 ^ 119);
                sequence = next4 % 128;
                int guard3 = next4 % 2;
                if (CommonUtils.isInstalledByStore(this)) {
                    int next5 = sequence + 69;
                    sequenceCopy = next5 % 128;
                    if (next5 % 2 != 0) {
                        dispatch(new Object[]{this}, 723222895, -723222894, System.identityHashCode(this));
                        int unused = 58 / 0;
                        return;
                    }
                    // Selector 723222895 - 723222894 = 1 runs configureEdge, whose listener then
                    // picks the launch path.
                    dispatch(new Object[]{this}, 723222895, -723222894, System.identityHashCode(this));
                    return;
                }
            }
            // Fallback when the extras did not route and the session checks did not both pass.
            handleIntentData();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Replaces the intent that getIntent returns for later lifecycle calls; action and deepLink
     * keep the values captured in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        int next = sequenceCopy + 17;
        sequence = next % 128;
        int guard2 = next % 2;
        super.onNewIntent(intent);
        setIntent(intent);
        int current = sequenceCopy;
        int next2 = (current & 9) + (current | 9);
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Case 1: builds a DeepLinkClient session for the activity with viewHelper as its callback and
     * the launch intent's data, or null when there is no intent, as its input, then starts it with
     * init. The launch itself is left to viewHelper.write.
     */
    private static Object configureEdge(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        DeepLinkClient.SessionBuilder insetsEdgeAppliedHost = DeepLinkClient.sessionBuilder(splashScreenActivity);
        DeepLinkClient.InitListener viewHelper = splashScreenActivity.viewHelper;
        int current = sequence;
        int next = (current ^ 23) + ((current & 23) << 1);
        sequenceCopy = next % 128;
        int guard2 = next % 2;
        insetsEdgeAppliedHost.callback = viewHelper;

        Uri deepLink;
        if (splashScreenActivity.getIntent() != null) {
            int current2 = sequence;
            int next2 = ((current2 | 121) << 1) - (current2 ^ 121);
            sequenceCopy = next2 % 128;
            int guard3 = next2 % 2;
            deepLink = splashScreenActivity.getIntent().getData();
            int next3 = sequence + 123;
            sequenceCopy = next3 % 128;
            int guard4 = next3 % 2;
        } else {
            int next2 = sequenceCopy + 49;
            sequence = next2 % 128;
            int guard3 = next2 % 2;
            deepLink = null;
        }
        // Reads getIntent().getData() afresh, so after onNewIntent the session sees the new URI
        // even though the deepLink field does not.
        insetsEdgeAppliedHost.read = deepLink;
        insetsEdgeAppliedHost.init();
        int current5 = sequence;
        int next5 = (current5 & 111) + (current5 | 111);
        sequenceCopy = next5 % 128;
        int guard5 = next5 % 2;
        return null;
    }

    /**
     * Case 5: starts launchIntent, passes 0, 0 to suppress the transition animation, and finishes
     * the splash activity.
     */
    private static Object launchAndFinish(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        int current = sequence;
        int next = ((current | 63) << 1) - (current ^ 63);
        sequenceCopy = next % 128;
        int guard2 = next % 2;
        splashScreenActivity.startActivity(splashScreenActivity.launchIntent);
        int next2 = sequenceCopy + 23;
        sequence = next2 % 128;
        int guard3 = next2 % 2;
        splashScreenActivity.overridePendingTransition(0, 0);
        splashScreenActivity.finish();
        int current2 = sequenceCopy;
        int next3 = ((current2 | 41) << 1) - (current2 ^ 41);
        sequence = next3 % 128;
        if (next3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void onResume() {
        int current = sequence;
        int next = (current ^ 11) + ((current & 11) << 1);
        sequenceCopy = next % 128;
        int guard2 = next % 2;
        super.onResume();
        int next2 = sequence + 85;
        sequenceCopy = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Runs the SampledInvoker probes in a fixed order and reports each non-zero result to
     * MotionHelper under its own code, from "10503" to "10507". The boolean is autoboxed for
     * dispatch callers.
     */
    private static Object checkDeviceStatus(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        new SampledInvoker();
        int checkSecurityRisk = SampledInvoker.sampleContextCall(splashScreenActivity, 1.0d);
        int current = sequenceCopy;
        // The result is true when any of the five probes returned non-zero: detected starts true,
        // and only a zero from the last probe replaces it with found. For example, results 0, 0,
        // 7, 0, 0 set found at "10505" and return true; all zeros return false.
        boolean detected = true;
        int next = (current ^ 25) + ((current & 25) << 1);
        sequence = next % 128;
        boolean found;
        if (next % 2 == 0) {
            int unused = 4 / 0;
            if (checkSecurityRisk == 0) {
                found = false;
            } else {
                MotionHelper.launch(splashScreenActivity, "10503", checkSecurityRisk);
                found = true;
            }
        } else if (checkSecurityRisk == 0) {
            found = false;
        } else {
            MotionHelper.launch(splashScreenActivity, "10503", checkSecurityRisk);
            found = true;
        }
        int intValue = ((Integer) SampledInvoker.dispatch(new Object[]{Double.valueOf(1.0d)}, 1940570904, -1940570901, (int) System.currentTimeMillis())).intValue();
        if (intValue != 0) {
            int current2 = sequence;
            int next2 = ((current2 | 49) << 1) - (current2 ^ 49);
            sequenceCopy = next2 % 128;
            if (next2 % 2 != 0) {
                MotionHelper.launch(splashScreenActivity, "10504", intValue);
                found = true;
            } else {
                MotionHelper.launch(splashScreenActivity, "10504", intValue);
                found = true;
            }
            int current3 = sequenceCopy;
            int next3 = ((current3 | 7) << 1) - (current3 ^ 7);
            sequence = next3 % 128;
            int guard2 = next3 % 2;
        }
        int intValue5 = ((Integer) SampledInvoker.dispatch(new Object[]{splashScreenActivity, Double.valueOf(1.0d)}, 1220337064, -1220337063, (int) System.currentTimeMillis())).intValue();
        if (intValue5 != 0) {
            int next4 = sequenceCopy + 115;
            sequence = next4 % 128;
            int guard3 = next4 % 2;
            MotionHelper.launch(splashScreenActivity, "10505", intValue5);
            found = true;
        }

        int nextInt = SampledInvoker.sampleFlaggedContextCall(splashScreenActivity, 1.0d);
        if (nextInt != 0) {
            int current4 = sequence;
            int next5 = ((current4 | 55) << 1) - (current4 ^ 55);
            sequenceCopy = next5 % 128;
            int guard4 = next5 % 2;
            MotionHelper.launch(splashScreenActivity, "10506", nextInt);
            int next6 = sequenceCopy + 109;
            sequence = next6 % 128;
            int guard5 = next6 % 2;
            found = true;
        }
        int intValue6 = ((Integer) SampledInvoker.dispatch(new Object[]{splashScreenActivity, Double.valueOf(1.0d)}, 1828796660, -1828796660, (int) System.currentTimeMillis())).intValue();
        if (intValue6 != 0) {
            int current5 = sequence;
            int next7 = (current5 ^ 35) + ((current5 & 35) << 1);
            sequenceCopy = next7 % 128;
            int guard6 = next7 % 2;
            MotionHelper.launch(splashScreenActivity, "10507", intValue6);
        } else {
            detected = found;
        }
        return detected;
    }

    /**
     * Passes the "tds" string to TransactionActivity as a char array with "appStatus" set to true,
     * in a new task, then finishes the splash. Bundle.getString returns null when the value is
     * absent or not a String, and toCharArray then throws; the catch rethrows that unchanged.
     */
    private void forwardTdsExtras(Bundle extras) {
        try {
            String tds = extras.getString("tds");
            Intent intent = new Intent(this, TransactionActivity.class);
            int length = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length();
            int lengthSum = (length ^ 0x93a685b) + ((length & 0x93a685b) << 1);
            int lengthMasked = ~(0xe5c970fa | lengthSum);
            int leftProduct = -(-((lengthMasked & 0x12200b00 | 0x12200b00 ^ lengthMasked) * 336));
            int leftSum = (0xdce246cf ^ leftProduct) + ((leftProduct & 0xdce246cf) << 1);
            int lengthXnor = ~(0xb3690b62 ^ lengthSum | 0xb3690b62 & lengthSum);
            int leftTerm = (0x44807098 ^ lengthXnor | lengthXnor & 0x44807098) * -168;
            int lengthInverse = ~lengthSum;
            int leftMask = ~(lengthInverse & 0xb3690b62 | lengthInverse ^ 0xb3690b62);
            int sdkVersion = -(-((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion);
            int sdkSum = ((sdkVersion | 0xd0957920) << 1) - (sdkVersion ^ 0xd0957920);
            int sdkInverse = ~sdkSum;
            int sdkMasked = ~(sdkInverse & 0x8991eeae | 0x8991eeae ^ sdkInverse);
            int sdkMerged = sdkMasked & 0x724a0141 | sdkMasked ^ 0x724a0141;
            int sdkXnor = ~(0xfeef115b ^ sdkSum | 0xfeef115b & sdkSum);
            int rightTerm = (sdkMerged & sdkXnor | sdkMerged ^ sdkXnor) * -713;
            int sdkComplement = ~sdkSum;
            if (((leftSum | leftTerm) << 1) - (leftTerm ^ leftSum) - ~-(-((0xe5c970fa & leftMask | 0xe5c970fa ^ leftMask) * 168)) - 1 > ((0xd397e74a | rightTerm)
                    << 1) - (rightTerm ^ 0xd397e74a) + ~(0xfeef115b ^ sdkSum | 0xfeef115b & sdkSum) * 1426
                    + ~(sdkComplement & 0xfacb014b | 0xfacb014b ^ sdkComplement) * 713) {
                intent.putExtra("tds", tds.toCharArray());
                throw null;
            }
            intent.putExtra("tds", tds.toCharArray());
            int next = sequence + 99;
            sequenceCopy = next % 128;
            if (next % 2 != 0) {
                intent.putExtra("appStatus", true);
            } else {
                intent.putExtra("appStatus", true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            int current = sequenceCopy;
            int next2 = ((current | 125) << 1) - (current ^ 125);
            sequence = next2 % 128;
            if (next2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Hands the "action" extra, which may be null, to ActionRouter.route; unlike the other routes,
     * this method neither starts launchIntent nor finishes the activity.
     */
    private void handleActionExtra(Bundle extras) {
        ActionRouter pendingDeepLinkRouter = new ActionRouter(this);
        String action = extras.getString("action");
        int next = sequenceCopy + 23;
        sequence = next % 128;
        int guard2 = next % 2;
        pendingDeepLinkRouter.route(action);
        int next2 = sequenceCopy + 125;
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * A null deepLink, or one without a scheme, launches launchIntent unchanged. A host of
     * "links.example" or "open" sets DeepLinkClient up with the R.string.BRANCH_KEY value and
     * starts a session, and any other or missing host goes to putDeepLinkParams. For example, a
     * URI with a scheme and host "open" takes the session path.
     */
    private void handleIntentData() {
        try {
            Uri uri = this.deepLink;
            noScheme: {
                if (uri != null) {
                    int next = sequence + 39;
                    sequenceCopy = next % 128;
                    if (next % 2 != 0) {
                        String scheme = uri.getScheme();
                        int unused = 49 / 0;
                        if (scheme == null) {
                            break noScheme;
                        }
                    } else if (uri.getScheme() == null) {
                        break noScheme;
                    }
                    otherHost: {
                        // A URI with a scheme but no host, such as an opaque one, skips both host
                        // checks and goes to putDeepLinkParams.
                        if (this.deepLink.getHost() != null) {
                            int next2 = sequenceCopy + 15;
                            sequence = next2 % 128;
                            int guard2 = next2 % 2;
                            if (!this.deepLink.getHost().equals("links.example")) {
                                int next3 = sequence + 33;
                                sequenceCopy = next3 % 128;
                                int guard3 = next3 % 2;
                                if (!this.deepLink.getHost().equals("open")) {
                                    break otherHost;
                                }
                            }
                            String key = getString(R.string.BRANCH_KEY);
                            DeepLinkClient.setup(getApplicationContext(), key);
                            int next4 = sequenceCopy + 1;
                            sequence = next4 % 128;
                            if (next4 % 2 == 0) {
                                dispatch(new Object[]{this}, 723222895, -723222894, System.identityHashCode(this));
                                throw null;
                            }
                            // Selector 1 runs configureEdge, which builds the session right after
                            // setup has received the application context and key.
                            dispatch(new Object[]{this}, 723222895, -723222894, System.identityHashCode(this));
                            return;
                        }
                    }
                    putDeepLinkParams();
                    int next5 = sequenceCopy + 29;
                    sequence = next5 % 128;
                    if (next5 % 2 == 0) {
                        int unused = 69 / 0;
                    }
                    return;
                }
            }
            // Selector 5: launchAndFinish with no deep-link extra.
            dispatch(new Object[]{this}, -1345290568, 1345290573,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() + 424415248);
            int current = sequence;
            int next6 = (current & 113) + (current | 113);
            sequenceCopy = next6 % 128;
            int guard4 = next6 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Case 3: explicit intent for MainActivity, with no extras or flags.
     */
    private static Object createHomeIntent(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        Intent intent = new Intent(splashScreenActivity, MainActivity.class);
        int current = sequenceCopy;
        int next = ((current | 125) << 1) - (current ^ 125);
        sequence = next % 128;
        int guard2 = next % 2;
        return intent;
    }

    /**
     * Case 6: explicit intent for OnboardingActivity, with no extras or flags.
     */
    private static Object createOnboardingIntent(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        Intent intent = new Intent(splashScreenActivity, OnboardingActivity.class);
        int current = sequence;
        int next = (current ^ 49) + ((current & 49) << 1);
        sequenceCopy = next % 128;
        int guard2 = next % 2;
        return intent;
    }

    /**
     * Case 2: returns deepLink, which the listener uses to choose between a plain launch and
     * putDeepLinkParams.
     */
    private static Object getDeepLinkUri(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        int current = sequence;
        int next = (current & 63) + (current | 63);
        int reduced = next % 128;
        sequenceCopy = reduced;
        int guard2 = next % 2;
        Uri uri = splashScreenActivity.deepLink;
        int next2 = ((reduced | 9) << 1) - (reduced ^ 9);
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return uri;
    }

    /**
     * Default case, reached for the sum 0 and any sum outside 1 to 6: runs putDeepLinkParams and
     * returns null.
     */
    private static Object runPutDeepLinkParams(Object[] args) {
        SplashScreenActivity splashScreenActivity = (SplashScreenActivity) args[0];
        int current = sequenceCopy;
        int next = ((current | 99) << 1) - (current ^ 99);
        sequence = next % 128;
        int guard2 = next % 2;
        splashScreenActivity.putDeepLinkParams();
        int current2 = sequence;
        int next2 = (current2 ^ 75) + ((current2 & 75) << 1);
        sequenceCopy = next2 % 128;
        int guard3 = next2 % 2;
        return null;
    }

    private void startNextScreen() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this}, -1345290568, 1345290573,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() + 424415248);
    }

    private boolean checkEulaState() {
        return ((Boolean) dispatch(new Object[]{this}, 1848937088, -1848937084, System.identityHashCode(this))).booleanValue();
    }

    private void runStartup() {
        dispatch(new Object[]{this}, 723222895, -723222894, System.identityHashCode(this));
    }

    private Intent createMainIntent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Intent) dispatch(new Object[]{this}, -210648216, 210648219,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() - 430856760);
    }

    private Intent createFallbackIntent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Intent) dispatch(new Object[]{this}, -380963143, 380963149,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 321156058);
    }

    /**
     * Returns the shared static logger; the arithmetic around it only advances the counters.
     */
    static AppLogger getLogger() {
        int current = sequenceCopy;
        int next = (current ^ 59) + ((current & 59) << 1);
        int reduced = next % 128;
        sequence = reduced;
        int guard2 = next % 2;
        AppLogger cordovaerrorcallbackworker = logger;
        int next2 = (reduced & 61) + (reduced | 61);
        sequenceCopy = next2 % 128;
        int guard3 = next2 % 2;
        return cordovaerrorcallbackworker;
    }

    /**
     * Dispatches selector 5 with the activity, so launchAndFinish starts launchIntent and
     * finishes; the package name length only forms the salt.
     */
    static void reportAppPackage(SplashScreenActivity splashScreenActivity) {
        try {
            int next = sequenceCopy + 63;
            sequence = next % 128;
            int guard2 = next % 2;
            Object[] args = {splashScreenActivity};
            if (guard2 == 0) {
                dispatch(args, -1345290568, 1345290573,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() + 424415248);
                throw null;
            }
            dispatch(args, -1345290568, 1345290573,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() + 424415248);
            int current = sequence;
            int next2 = ((current | 21) << 1) - (current ^ 21);
            sequenceCopy = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Overwrites deepLink for the listener; later reads in getDeepLinkUri and putDeepLinkParams
     * see this value.
     */
    static void setDeepLinkUri(SplashScreenActivity splashScreenActivity, Uri uri) {
        int current = sequence;
        int next = ((current | 107) << 1) - (current ^ 107);
        int reduced = next % 128;
        sequenceCopy = reduced;
        int guard2 = next % 2;
        splashScreenActivity.deepLink = uri;
        int next2 = (reduced & 5) + (reduced | 5);
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }

    // The selector reduces to key + offset; salt does not change the result.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        // Worked sums: 1848937088 - 1848937084 = 4 (checkDeviceStatus), -210648216 + 210648219 = 3
        // (Home), -380963143 + 380963149 = 6 (Onboarding), 723222895 - 723222894 = 1
        // (configureEdge), -1345290568 + 1345290573 = 5 (launchAndFinish), -1052567807 +
        // 1052567809 = 2 (getDeepLinkUri), 882159760 - 882159760 = 0 (default). Each helper reads
        // the activity from args[0].
        int inverted = ~salt;
        switch (key * -559 + offset * 561 + ~(inverted | key) * -560 + ~(salt | (~offset | key)) * -560
                + (~(~key | offset) | ~(offset | inverted)) * 560) {
            // Covers 0 and every sum without a case of its own.
            default:
                return runPutDeepLinkParams(args);

            case 1:
                return configureEdge(args);

            case 2:
                return getDeepLinkUri(args);

            case 3:
                return createHomeIntent(args);

            case 4:
                return checkDeviceStatus(args);

            case 5:
                return launchAndFinish(args);

            case 6:
                return createOnboardingIntent(args);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original Throwable is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(th) so the compiler sees that path end.
        throw (T) thrown;
    }
}
