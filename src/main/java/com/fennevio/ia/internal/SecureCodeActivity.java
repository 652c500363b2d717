/*
 * Runs the screen for one service container. onCreate finds the container from the containerId
 * extra, fills the branded header and builds a tabbed ViewPager. onResume creates the
 * AlertPresenter, and onCreateOptionsMenu stores the menu that the update methods later adjust.
 * Much of the work sits in private static do* methods reached through dispatch, which picks a case
 * from two integer keys, so public callbacks, thin private wrappers and the anonymous page
 * listener all meet there. The paths share state in fields: the current container, the presenter,
 * the menu, the pager and adapter, and the challenge and signature tab positions that setupTabs
 * records. Menu actions, QR scan results and the results of the fingerprint, password-change and
 * delete tasks come back through the implemented callback interfaces and end in dialogs, tab
 * switches or new activities.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.SilentLockPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.trustops.R;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class SecureCodeActivity extends AppCompatActivity
        implements PasswordDialogFragment.Verifier, MotionLayoutTransitionListener.ResultCallback,
        DeleteContainerTask.Callback, ChangePasswordTask.Callback, QrCodeScannerFragment.ScanListener, ContainerActionListener, AlertPresenter.Host {
    // Counters mixed into the branch decisions throughout this class.
    private static int stateB;
    /**
     * Set to 1 by the static initializer before its first update, while stateB starts from the int
     * default of 0. Both are static, so all instances of this activity share them.
     */
    private static int stateA;
    /**
     * Created once in the static initializer. The page listener reaches it through access$000, and
     * each of those calls also advances both counters.
     */
    private static final AppLogger LOGGER;
    /**
     * Created in onResume by AlertPresenter.Factory.create and replaced on each resume. Menu
     * handlers, scan handling and the task callbacks show their dialogs through it, so they rely
     * on onResume having run at least once before they are used.
     */
    private AlertPresenter presenter;
    /**
     * Position of the tab whose text matches R.string.OCRA_Title, recorded in setupTabs. It stays
     * 0 until such a tab is found. doShowChallenge moves the pager here and treats the adapter's
     * item at this position as a ChallengeFragment.
     */
    private int challengeTabIndex;
    /**
     * Looked up in EntryRegistry by the containerId extra in onCreate. It is null when the intent
     * has no extras or the id has no entry. Most menu, header and task code reads it, and onResume
     * sends the user to the container list when it is null or no longer registered.
     */
    private ServiceContainer currentServiceContainer;
    /**
     * Built in onCreate from the container's protection policy. It stays null when the intent has
     * no extras, and onChangePassword then starts the change without checking the new password.
     */
    private PasswordValidator mSilentLock;
    private ViewPager mViewPager;
    private TextView serviceNameText;
    /**
     * Position of the tab whose text matches R.string.Signature, recorded in setupTabs. It stays 0
     * until such a tab is found. showSignature switches to it and casts the adapter's item there
     * to SignatureFragment.
     */
    private int signatureTabIndex;
    /**
     * Read from the containerId extra with -1 as the default, and still 0 when the intent has no
     * extras at all. It is passed unchanged to the contact screen.
     */
    private int containerId;
    /**
     * view0, view1 and view2 are header views found in doSetupServiceViews. doSetHeaderVisibility
     * shows or hides them together with the logo and name. They stay null until
     * doSetupServiceViews runs with a container.
     */
    private View view1;
    private View view0;
    private View view2;
    private TabLayout tabLayout;
    /**
     * The adapter that setupViewPager sets on mViewPager. doGetPagerAdapter returns it to the page
     * listener, and doShowChallenge and showSignature take tab fragments from it by position.
     */
    private SecureCodePagerAdapter pagerAdapter;
    /**
     * Tells doHandlePasswordResult what a password dialog result is for. The fingerprint menu
     * action clears it before asking for a password, so that result enables fingerprint. The
     * change-password action sets it, so a result is not forwarded to fingerprint enrolment.
     */
    private boolean requestChangePassword;
    /**
     * Session tracker for this screen, created in onCreate with the current container, which may
     * be null. onPause notifies it, onResume marks the service page active, and
     * onServicePageInactive marks it inactive.
     */
    PageSessionTracker serviceTransition;
    /**
     * Menu inflated in onCreateOptionsMenu. While it is null, updateFingerprintMenu,
     * updateRefreshMenu and updateMenuItems return without change. That is why onResume can call
     * updateFingerprintMenu before the menu exists.
     */
    private Menu servicesMenu;
    private ImageView serviceNameImage;
    /**
     * True when the container's server URL contains offline_. updateRefreshMenu then hides the
     * refresh item. It is set only in onCreate.
     */
    private boolean offlineContainer = false;

    static {
        // These steps run once when the class loads. With stateB still at its default 0, stateA
        // becomes (0 ^ 93) + 0 = 93 and then 0 + 109 = 109. Since 109 is odd, the final test is
        // false and initialization completes.
        stateA = 1;
        AppLogger logger = AppLoggers.getLogger(SecureCodeActivity.class);
        int stateB = SecureCodeActivity.stateB;
        // (x ^ k) + ((x & k) << 1) equals x + k: the XOR is the sum without carries and the
        // shifted AND holds the carries. The same sum also appears as ((x | k) << 1) - (x ^ k) and
        // as (x & k) + (x | k), so each counter step sets one counter to the other plus a
        // constant, modulo 128.
        int i = (stateB ^ 0x5d) + ((stateB & 0x5d) << 1);
        stateA = i % 128;
        int i1 = i % 2;
        LOGGER = logger;
        int i2 = stateB + 109;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Routes a call to one of the private implementations; the case is the sum of the two keys.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        int i3 = ~i;
        int i4 = ~i1;
        Object result;
        // Expanding the bit terms, the parts that depend on i2 cancel, and the expression reduces
        // to i + i1, so the third argument has no effect on the choice. For example,
        // setupServiceViews passes 1272464463 and -1272464449, which sum to 14 and reach
        // doSetupServiceViews. Each do* method reads its inputs from args, with the activity or
        // listener in args[0].
        switch (i * 284 + i1 * -282 + (~(i3 | i1) | ~(i3 | i2)) * -283 + ~(i | i4) * 283 + ~(i3 | i4 | i2) * 283) {
            case 1:
                result = doShowChallenge(args);
                break;
            case 2:
                result = doSetHeaderVisibility(args);
                break;
            case 3:
                result = doHandlePasswordResult(args);
                break;
            case 4:
                result = doCheckPasswordAge(args);
                break;
            case 5:
                result = doShowInvalidQrCode(args);
                break;
            case 6:
                result = doNotifyRefreshables(args);
                break;
            case 7:
                result = doEnableFingerprint(args);
                break;
            case 8:
                result = doGetPagerAdapter(args);
                break;
            case 9:
                result = doShowFingerprintError(args);
                break;
            case 10:
                result = doStartQrProvisioning(args);
                break;
            case 11:
                result = doUpdateHeaderVisibility(args);
                break;
            case 12:
                result = doHandleScanResult(args);
                break;
            case 13:
                result = doGetViewPager(args);
                break;
            case 14:
                result = doSetupServiceViews(args);
                break;
            // A sum of 0, as passed by refreshContainer and the refresh menu item, lands here, and
            // so does any sum outside 1 to 14.
            default:
                result = doRefresh(args);
                break;
        }
        return result;
    }

    /**
     * <p/>
     * Called when the activity is first created. Initialize the controls and get intent data.
     **/
    @Override
    public void onCreate(Bundle bundle) {
        int stateA = SecureCodeActivity.stateA;
        int i1 = ((stateA | 0x79) << 1) - (stateA ^ 0x79);
        SecureCodeActivity.stateB = i1 % 128;
        int i2 = i1 % 2;
        // The superclass runs first so that the window and fragment state exist before
        // setContentView and the pager setup below use them.
        super.onCreate(bundle);
        // The cast expects the application object to be a SecureApplication; any other type raises
        // ClassCastException here. The flag is set on it before the layout is inflated.
        SecureApplication application = (SecureApplication) getApplicationContext();
        int stateA1 = SecureCodeActivity.stateA;
        int i3 = ((stateA1 | 0x25) << 1) - (stateA1 ^ 0x25);
        SecureCodeActivity.stateB = i3 % 128;
        int i4 = i3 % 2;
        SecureApplication.setActivityFlag(application, true);
        Window window = getWindow();
        int i5 = SecureCodeActivity.stateA + 85;
        SecureCodeActivity.stateB = i5 % 128;
        int i6 = i5 % 2;
        // Keep the screen content out of screenshots and the recent apps list.
        window.setFlags(8192, 8192);
        // The layout has to be in place before doSetupServiceViews and setupViewPager look up
        // their views by id.
        setContentView(R.layout.activity_secure_code);
        // With no registered entries the container list is started, and onCreate still goes on
        // with the steps below.
        if (EntryRegistry.isEmpty()) {
            int stateB = SecureCodeActivity.stateB;
            int i7 = (stateB ^ 0x25) + ((stateB & 0x25) << 1);
            SecureCodeActivity.stateA = i7 % 128;
            int i8 = i7 % 2;
            startActivity(new Intent(this, ContainerListActivity.class));
        }
        boolean hasMultipleContainers;
        // The registry call returns an Integer count. More than one entry sets
        // hasMultipleContainers, which is passed with the activity to ToolbarHelper. For example,
        // a count of 2 passes true and a count of 1 passes false.
        if (((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis()))
                .intValue() > 1) {
            int i7 = SecureCodeActivity.stateB + 107;
            SecureCodeActivity.stateA = i7 % 128;
            int i8 = i7 % 2;
            hasMultipleContainers = true;
        } else {
            int i7 = SecureCodeActivity.stateA + 119;
            SecureCodeActivity.stateB = i7 % 128;
            int i8 = i7 % 2;
            hasMultipleContainers = false;
        }
        ToolbarHelper.dispatch(new Object[]{this, hasMultipleContainers}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        // Without extras, containerId, currentServiceContainer and mSilentLock keep their
        // defaults, and the tracker, header and pager steps below run with a null container.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int i7 = SecureCodeActivity.stateB + 105;
            SecureCodeActivity.stateA = i7 % 128;
            if (i7 % 2 == 0) {
                containerId = extras.getInt("containerId", -1);
                ((Object) null).hashCode();
                throw null;
            }
            int i8 = containerId = extras.getInt("containerId", -1);
            int stateA2 = SecureCodeActivity.stateA;
            int i9 = (stateA2 ^ 0x43) + ((stateA2 & 0x43) << 1);
            SecureCodeActivity.stateB = i9 % 128;
            int i10 = i9 % 2;
            // The id from the extra, or -1 when the key is absent, selects the entry. An id with
            // no entry yields null.
            ServiceContainer container = (ServiceContainer) EntryRegistry.get(i8);
            currentServiceContainer = container;
            // An unknown container sends the user to the container list and returns early, so the
            // tracker, header and pager are not set up on this path.
            if (container == null) {
                int stateB = SecureCodeActivity.stateB;
                int i11 = (stateB ^ 0x43) + ((stateB & 0x43) << 1);
                SecureCodeActivity.stateA = i11 % 128;
                int i12 = i11 % 2;
                startActivity(new Intent(this, ContainerListActivity.class));
                int stateA3 = SecureCodeActivity.stateA;
                int i13 = ((stateA3 | 0x21) << 1) - (stateA3 ^ 0x21);
                SecureCodeActivity.stateB = i13 % 128;
                if (i13 % 2 != 0) {
                    int i14 = 6 / 0;
                }
                return;
            }
            // A container whose server URL contains offline_ is flagged so that updateRefreshMenu
            // can hide the refresh item later.
            if (((Container) ServiceContainer.dispatch(new Object[]{container}, 680983283, -680983273, System.identityHashCode(container)))
                    .getServerURL().contains("offline_")) {
                int i11 = SecureCodeActivity.stateB + 85;
                SecureCodeActivity.stateA = i11 % 128;
                int i12 = i11 % 2;
                offlineContainer = true;
            }
            ServiceContainer container1;
            // The validator is built from the container's protection policy and this activity.
            // onChangePassword uses it to check a new password before starting a change.
            mSilentLock = new PasswordValidator((ProtectionPolicy) ServiceContainer.dispatch(new Object[]{container1 = currentServiceContainer},
                    1069416074, -1069416072, System.identityHashCode(container1)), this);
            int i11 = SecureCodeActivity.stateA + 69;
            SecureCodeActivity.stateB = i11 % 128;
            int i12 = i11 % 2;
        }
        // The tracker is created even when no container was resolved, so the later lifecycle
        // notifications have an object to use on every path that reaches this point.
        PageSessionTracker transition = new PageSessionTracker(this, currentServiceContainer);
        int stateB = SecureCodeActivity.stateB;
        int i7 = (stateB & 0x35) + (stateB | 0x35);
        SecureCodeActivity.stateA = i7 % 128;
        int i8 = i7 % 2;
        serviceTransition = transition;
        // Only the entry that is the same object as the current container is set active, and every
        // other entry is set inactive. With a null container, all entries end up inactive.
        for (RegistryEntry entry : EntryRegistry.getAll()) {
            entry.setActive(entry == currentServiceContainer);
        }
        // Keys 1272464463 and -1272464449 route to doSetupServiceViews. It fills the header before
        // setupViewPager builds the tabs below it.
        dispatch(new Object[]{this}, 1272464463, -1272464449, System.identityHashCode(this));
        int stateB1 = SecureCodeActivity.stateB;
        int i9 = (stateB1 ^ 0x2d) + ((stateB1 & 0x2d) << 1);
        SecureCodeActivity.stateA = i9 % 128;
        int i10 = i9 % 2;
        setupViewPager();
    }

    @Override
    public void onPause() {
        int i1 = SecureCodeActivity.stateA + 61;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        super.onPause();
        Object[] args = new Object[1];
        // The page session tracker is notified on every pause, after the superclass has paused. A
        // screen without a container has none.
        if (serviceTransition != null) {
            // Java evaluates the arguments left to right, so args[0] gets the tracker inside the
            // fourth argument before dispatch reads the array.
            PageSessionTracker.dispatch(args, 1625559586, -1625559582, System.identityHashCode(args[0] = serviceTransition));
        }
        int stateA = SecureCodeActivity.stateA;
        int i3 = (stateA ^ 0x31) + ((stateA & 0x31) << 1);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 11 / 0;
        }
    }

    /**
     * Checks the container, marks the service page active, refreshes the fingerprint item and
     * rebuilds the presenter, in that order. Because the presenter is replaced only after the
     * container check passes, a return to the list leaves the earlier presenter in the field.
     */
    @Override
    public void onResume() {
        int i1 = SecureCodeActivity.stateA + 87;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        super.onResume();
        // The container is looked up again by id on every resume. If there is no current
        // container, or it is gone, the service list opens and nothing else in onResume runs.
        if (currentServiceContainer == null || EntryRegistry.get(currentServiceContainer.getId()) == null) {
            int stateA = SecureCodeActivity.stateA;
            int i3 = (stateA & 0x75) + (stateA | 0x75);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                startActivity(new Intent(this, ContainerListActivity.class));
                int i4 = 78 / 0;
                return;
            }
            startActivity(new Intent(this, ContainerListActivity.class));
            return;
        }
        PageSessionTracker transition = this.serviceTransition;
        // Marks the service page as active. onServicePageInactive sends the same page with false.
        PageSessionTracker.dispatch(new Object[]{transition, PageSessionTracker.Page.SERVICE_PAGE, true}, -1737547655, 1737547655,
                System.identityHashCode(transition));
        // While servicesMenu is still null this returns without change. Once the menu exists, it
        // refreshes the fingerprint item's title and visibility on each resume.
        updateFingerprintMenu();
        int i3 = SecureCodeActivity.stateA + 29;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            presenter = AlertPresenter.Factory.create(this);
            ((Object) null).hashCode();
            throw null;
        }
        Object[] args = new Object[2];
        // A new presenter is created on each resume and then given, in order, a fresh
        // PasswordDialogFragment, the current container and this activity as its host.
        // Dialog-showing callbacks all go through this field.
        AlertPresenter keyPosition = AlertPresenter.Factory.create(this);
        presenter = keyPosition;
        args[0] = keyPosition;
        args[1] = new PasswordDialogFragment();
        AlertPresenter.read(args, 541828055, -541828055, System.identityHashCode(keyPosition));
        Object[] args1 = new Object[2];
        AlertPresenter keyPosition1 = (AlertPresenter) (args1[0] = presenter);
        int stateA = SecureCodeActivity.stateA;
        int i4 = (stateA ^ 0x21) + ((stateA & 0x21) << 1);
        stateB = i4 % 128;
        int i5 = i4 % 2;
        args1[1] = currentServiceContainer;
        AlertPresenter.read(args1, -1920909465, 1920909470, System.identityHashCode(keyPosition1));
        presenter.setHost(this);
        int i6 = stateB + 107;
        SecureCodeActivity.stateA = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Looks up the header views, then shows the container's logo, name and font color, and paints
     * the content view with the branding color. Nothing happens when there is no container, and
     * the view fields stay null in that case.
     */
    private static Object doSetupServiceViews(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        int stateA = SecureCodeActivity.stateA;
        int i1 = ((stateA | 0x1d) << 1) - (stateA ^ 0x1d);
        SecureCodeActivity.stateB = i1 % 128;
        int i2 = i1 % 2;
        if (activity.currentServiceContainer != null) {
            int i3 = ((stateA | 0x1d) << 1) - (stateA ^ 0x1d);
            SecureCodeActivity.stateB = i3 % 128;
            if (i3 % 2 != 0) {
                activity.view0 = activity.findViewById(R.id.view0);
                activity.findViewById(R.id.view1);
                ((Object) null).hashCode();
                throw null;
            }
            activity.view0 = activity.findViewById(R.id.view0);
            activity.view1 = activity.findViewById(R.id.view1);
            activity.view2 = activity.findViewById(R.id.view2);
            int stateB = SecureCodeActivity.stateB;
            int i4 = ((stateB | 0x5b) << 1) - (stateB ^ 0x5b);
            SecureCodeActivity.stateA = i4 % 128;
            if (i4 % 2 == 0) {
                activity.serviceNameImage = (ImageView) activity.findViewById(R.id.imgService);
                TextView nameView = (TextView) activity.findViewById(R.id.txtServiceName);
                ((Object) null).hashCode();
                throw null;
            }
            activity.serviceNameImage = (ImageView) activity.findViewById(R.id.imgService);
            activity.serviceNameText = (TextView) activity.findViewById(R.id.txtServiceName);
            // The logo bitmap comes directly from the container's branding. The name and font
            // color are applied to the name view in the next steps.
            activity.serviceNameImage.setImageBitmap(activity.currentServiceContainer.branding.getLogo());
            int i5 = SecureCodeActivity.stateB + 37;
            SecureCodeActivity.stateA = i5 % 128;
            int i6 = i5 % 2;
            activity.serviceNameText.setText(activity.currentServiceContainer.getName());
            TextView serviceNameText = activity.serviceNameText;
            int stateB1 = SecureCodeActivity.stateB;
            int i7 = (stateB1 ^ 0x11) + ((stateB1 & 0x11) << 1);
            SecureCodeActivity.stateA = i7 % 128;
            View view;
            if (i7 % 2 == 0) {
                serviceNameText.setTextColor(activity.currentServiceContainer.branding.getFontColor());
                view = activity.findViewById(android.R.id.content);
                int i8 = 64 / 0;
            } else {
                serviceNameText.setTextColor(activity.currentServiceContainer.branding.getFontColor());
                view = activity.findViewById(android.R.id.content);
            }
            l1: {
                ServiceContainer container;
                Exception e;
                try {
                    // Color.parseColor accepts strings such as #1A2B3C and throws for text it
                    // cannot read or for null. The catch sends that case to the default background
                    // set after this block.
                    view.setBackgroundColor(Color.parseColor(activity.currentServiceContainer.branding.getColor()));
                    container = activity.currentServiceContainer;
                } catch (Exception e1) {
                    e = e1;
                    break l1;
                }
                int stateA1 = SecureCodeActivity.stateA;
                int i8 = (stateA1 & 0x2b) + (stateA1 | 0x2b);
                SecureCodeActivity.stateB = i8 % 128;
                if (i8 % 2 == 0) {
                    try {
                        container.branding.getColor();
                        return null;
                    } catch (Exception e1) {
                        e = e1;
                    }
                } else {
                    try {
                        container.branding.getColor();
                    } catch (Exception e1) {
                        e = e1;
                        break l1;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception e1) {
                            e = e1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            // Fall back to the default background when the branding color cannot be applied.
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.default_background));
        }
        int i3 = SecureCodeActivity.stateA + 49;
        SecureCodeActivity.stateB = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Builds the tab pager for the current container. It checks the container, fills mViewPager
     * with a new SecureCodePagerAdapter, links the TabLayout, decorates the tabs and installs the
     * page listener. A container that fails the checks, or any Throwable along the way, sends the
     * user to the container list instead.
     */
    private void setupViewPager() {
        int i1 = SecureCodeActivity.stateA + 121;
        SecureCodeActivity.stateB = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        ViewPager pager;
        Throwable e;
        l1: {
            try {
                ServiceContainer container = currentServiceContainer;
                // A null container, a container without service info, or one whose boolean check
                // returns false leads to the container list. The method then returns without
                // touching the pager.
                if (container != null && container.getServiceInfo() != null) {
                    Object[] args = new Object[1];
                    if ((Boolean) ServiceContainer.dispatch(args, -1199387587, 1199387601,
                            System.identityHashCode(args[0] = currentServiceContainer))) {
                        pager = (ViewPager) findViewById(R.id.viewPager);
                        mViewPager = pager;
                        break l1;
                    }
                }
                startActivity(new Intent(this, ContainerListActivity.class));
            } catch (Throwable e1) {
                e = e1;
                e.getMessage();
                startActivity(new Intent(this, ContainerListActivity.class));
                return;
            }
            int stateA = SecureCodeActivity.stateA;
            int i2 = ((stateA | 0x47) << 1) - (stateA ^ 0x47);
            SecureCodeActivity.stateB = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        int stateA = SecureCodeActivity.stateA;
        int i2 = ((stateA | 0x7b) << 1) - (stateA ^ 0x7b);
        SecureCodeActivity.stateB = i2 % 128;
        int i3 = i2 % 2;
        SecureCodePagerAdapter newAdapter;
        try {
            if (i3 != 0) {
                pager.removeAllViews();
                this.tabLayout = (TabLayout) findViewById(R.id.tabs);
                throw null;
            }
            // Old pages are removed before the new adapter is attached, because onActivityResult
            // can run this method a second time on the same pager.
            pager.removeAllViews();
            this.tabLayout = (TabLayout) findViewById(R.id.tabs);
            // A new adapter is built from the support fragment manager and the current container
            // on each call, and it replaces pagerAdapter.
            newAdapter = new SecureCodePagerAdapter(this, getSupportFragmentManager(), currentServiceContainer);
        } catch (Throwable e1) {
            e = e1;
            e.getMessage();
            startActivity(new Intent(this, ContainerListActivity.class));
            return;
        }
        int i4 = SecureCodeActivity.stateA + 83;
        SecureCodeActivity.stateB = i4 % 128;
        int i5 = i4 % 2;
        l2: {
            try {
                TabLayout tabs;
                if (i5 != 0) {
                    pagerAdapter = newAdapter;
                    mViewPager.setAdapter(newAdapter);
                    tabs = this.tabLayout;
                    int i6 = 45 / 0;
                } else {
                    pagerAdapter = newAdapter;
                    mViewPager.setAdapter(newAdapter);
                    tabs = this.tabLayout;
                }
                // setupWithViewPager creates the tabs from the adapter's page titles. setupTabs
                // must come after it, because it finds tabs by their text.
                tabs.setupWithViewPager(mViewPager);
                setupTabs();
                SecureCodeActivity activity = this;
                // The listener switches the header between pages and notifies the page that
                // becomes current. It reaches the activity's adapter and pager through dispatch,
                // and its own static counters are separate from the activity's.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    private static int pageStateA = 1;
                    private static int pageStateB;

                    public static Object dispatch(Object[] args, int i, int i1, int i2) {
                        return doPageScrolled(args);
                    }

                    @Override
                    public final void onPageSelected(int position) {
                        // Finds the fragment at the new position with instantiateItem. For a
                        // FragmentStatePagerAdapter, that returns the fragment already held for
                        // the position or creates one. Any Throwable in the steps below ends at
                        // the getMessage call at the end, and the listener then returns normally.
                        int i12 = pageStateB;
                        int i13 = ((i12 | 0x3f) << 1) - (i12 ^ 0x3f);
                        pageStateA = i13 % 128;
                        Throwable e2;
                        l1: {
                            if (i13 % 2 != 0) {
                                SecureCodeActivity.access$000();
                                PagerAdapter adapter;
                                SecureCodeActivity current;
                                try {
                                    // Keys 828932919 and -828932911 route to doGetPagerAdapter,
                                    // and 700611033 and -700611020 route to doGetViewPager.
                                    adapter = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{activity},
                                            828932919, -828932911, (int) System.currentTimeMillis());
                                    current = activity;
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break l1;
                                }
                                int i14 = pageStateA;
                                int i15 = (i14 ^ 0x69) + ((i14 & 0x69) << 1);
                                pageStateB = i15 % 128;
                                int i16 = i15 % 2;
                                SecureCodeActivity current1;
                                l2: {
                                    try {
                                        if (i16 != 0) {
                                            boolean isServicePage = adapter.instantiateItem((ViewPager) SecureCodeActivity.dispatch(new Object[]{current},
                                                    700611033, -700611020, (int) System.currentTimeMillis()), position) instanceof ServicePageFragment;
                                            throw null;
                                        }
                                        // Pages that are a ServicePageFragment show the header.
                                        // Every other page hides it.
                                        if (adapter.instantiateItem((ViewPager) SecureCodeActivity.dispatch(new Object[]{current},
                                                700611033, -700611020, (int) System.currentTimeMillis()), position) instanceof ServicePageFragment) {
                                            SecureCodeActivity.access$000();
                                            // The value 0 is View.VISIBLE and the 8 below is
                                            // View.GONE. Both go through doUpdateHeaderVisibility,
                                            // which forwards them to doSetHeaderVisibility.
                                            SecureCodeActivity.dispatch(new Object[]{activity,
                                                    Integer.valueOf(0)}, -261986066, 261986077, 0);
                                            current1 = activity;
                                            break l2;
                                        }
                                        SecureCodeActivity.access$000();
                                        SecureCodeActivity.dispatch(new Object[]{activity,
                                                Integer.valueOf(8)}, -261986066, 261986077, 8);
                                    } catch (Throwable e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    int i17 = pageStateA + 109;
                                    pageStateB = i17 % 128;
                                    int i18 = i17 % 2;
                                    PagerAdapter adapter1;
                                    try {
                                        if (i18 != 0) {
                                            SecureCodeActivity.access$000();
                                            SecureCodePagerAdapter adapter2 = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{activity},
                                                    828932919, -828932911, (int) System.currentTimeMillis());
                                            throw null;
                                        }
                                        SecureCodeActivity.access$000();
                                        adapter1 = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{activity},
                                                828932919, -828932911, (int) System.currentTimeMillis());
                                    } catch (Throwable e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    int i19 = pageStateB + 65;
                                    pageStateA = i19 % 128;
                                    int i20 = i19 % 2;
                                    Object page;
                                    try {
                                        page = adapter1.instantiateItem((ViewPager) SecureCodeActivity.dispatch(new Object[]{activity},
                                                700611033, -700611020, (int) System.currentTimeMillis()), position);
                                    } catch (Throwable e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    int i21 = pageStateA + 11;
                                    pageStateB = i21 % 128;
                                    int i22 = i21 % 2;
                                    try {
                                        // Every page that is not a ServicePageFragment is cast to
                                        // QrCodeScannerFragment here. Any other page type raises
                                        // ClassCastException, which the surrounding catch reduces
                                        // to a getMessage call.
                                        QrCodeScannerFragment fragment = (QrCodeScannerFragment) page;
                                        QrCodeScannerFragment.dispatch(new Object[]{fragment}, -1786703484,
                                                1786703485, System.identityHashCode(fragment));
                                    } catch (Throwable e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    int i23 = pageStateB + 99;
                                    pageStateA = i23 % 128;
                                    if (i23 % 2 == 0) {
                                        throw null;
                                    }
                                    return;
                                }
                                int i17 = pageStateA;
                                int i18 = (i17 ^ 0x43) + ((i17 & 0x43) << 1);
                                pageStateB = i18 % 128;
                                int i19 = i18 % 2;
                                PagerAdapter adapter1;
                                ViewPager pager1;
                                try {
                                    if (i19 != 0) {
                                        SecureCodePagerAdapter adapter2 = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{current1},
                                                828932919, -828932911, (int) System.currentTimeMillis());
                                        ViewPager pager2 = (ViewPager) SecureCodeActivity.dispatch(new Object[]{activity},
                                                700611033, -700611020, (int) System.currentTimeMillis());
                                        throw null;
                                    }
                                    adapter1 = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{current1},
                                            828932919, -828932911, (int) System.currentTimeMillis());
                                    pager1 = (ViewPager) SecureCodeActivity.dispatch(new Object[]{activity},
                                            700611033, -700611020, (int) System.currentTimeMillis());
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break l1;
                                }
                                int i20 = pageStateB;
                                int i21 = ((i20 | 0x69) << 1) - (i20 ^ 0x69);
                                pageStateA = i21 % 128;
                                int i22 = i21 % 2;
                                try {
                                    if (i22 == 0) {
                                        ServicePageFragment servicePage = (ServicePageFragment) adapter1.instantiateItem(pager1,
                                                position);
                                        SecureCodeActivity.access$000();
                                        servicePage.onShown();
                                        throw null;
                                    }
                                    // On a service page, the fragment receives onShown after the
                                    // header has been made visible.
                                    ServicePageFragment servicePage = (ServicePageFragment) adapter1.instantiateItem(pager1, position);
                                    SecureCodeActivity.access$000();
                                    servicePage.onShown();
                                    return;
                                } catch (Throwable e3) {
                                    e2 = e3;
                                }
                            } else {
                                SecureCodeActivity.access$000();
                                try {
                                    SecureCodePagerAdapter adapter2 = (SecureCodePagerAdapter) SecureCodeActivity.dispatch(new Object[]{activity},
                                            828932919, -828932911, (int) System.currentTimeMillis());
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Throwable e3) {
                                    e2 = e3;
                                }
                            }
                        }
                        SecureCodeActivity.access$000();
                        e2.getMessage();
                    }

                    // Reads the position, offset and pixel values and returns null, so scrolling
                    // has no effect on the activity.
                    private static Object doPageScrolled(Object[] args) {
                        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) args[0];
                        ((Number) args[1]).intValue();
                        ((Number) args[2]).floatValue();
                        ((Number) args[3]).intValue();
                        int i1 = pageStateA + 105;
                        pageStateB = i1 % 128;
                        if (i1 % 2 != 0) {
                            int i2 = 90 / 0;
                        }
                        return null;
                    }

                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Boxes the three scroll values into the array that doPageScrolled reads.
                        // This listener's own dispatch calls doPageScrolled whatever keys it
                        // receives.
                        dispatch(new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset),
                                Integer.valueOf(positionOffsetPixels)}, -982732358, 982732358, position);
                    }

                    @Override
                    public final void onPageScrollStateChanged(int state) {
                        // A change of scroll state only advances the listener's counters.
                        int i2 = pageStateB;
                        int i3 = (i2 & 0x2d) + (i2 | 0x2d);
                        pageStateA = i3 % 128;
                        if (i3 % 2 == 0) {
                            throw null;
                        }
                    }
                });
                // With one tab or none, the tab bar is hidden. With two or more, it is shown
                // below.
                if (this.tabLayout.getTabCount() > 1) {
                    break l2;
                }
                this.tabLayout.setVisibility(View.GONE);
            } catch (Throwable e1) {
                e = e1;
                e.getMessage();
                startActivity(new Intent(this, ContainerListActivity.class));
                return;
            }
            int stateB = SecureCodeActivity.stateB;
            int i6 = ((stateB | 0x2f) << 1) - (stateB ^ 0x2f);
            SecureCodeActivity.stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return;
        }
        int i6 = SecureCodeActivity.stateA + 41;
        SecureCodeActivity.stateB = i6 % 128;
        int i7 = i6 % 2;
        try {
            this.tabLayout.setVisibility(View.VISIBLE);
        } catch (Throwable e1) {
            e = e1;
            e.getMessage();
            startActivity(new Intent(this, ContainerListActivity.class));
            return;
        }
        int stateA1 = SecureCodeActivity.stateA;
        int i8 = (stateA1 ^ 0x71) + ((stateA1 & 0x71) << 1);
        SecureCodeActivity.stateB = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 16 / 0;
        }
    }

    /**
     * Applies one visibility value to the whole header: the logo, the name and the three extra
     * views. Callers pass View.VISIBLE (0) or View.GONE (8). The view fields must have been set by
     * doSetupServiceViews; otherwise the first setVisibility raises NullPointerException, which
     * leaves through sneakyThrow.
     */
    private static Object doSetHeaderVisibility(Object[] args) {
        try {
            SecureCodeActivity activity = (SecureCodeActivity) args[0];
            int visibility = ((Number) args[1]).intValue();
            int stateB = SecureCodeActivity.stateB;
            int i1 = ((stateB | 0x51) << 1) - (stateB ^ 0x51);
            stateA = i1 % 128;
            View nameView;
            if (i1 % 2 == 0) {
                activity.serviceNameImage.setVisibility(visibility);
                nameView = activity.serviceNameText;
                int i2 = 74 / 0;
            } else {
                activity.serviceNameImage.setVisibility(visibility);
                nameView = activity.serviceNameText;
            }
            nameView.setVisibility(visibility);
            activity.view0.setVisibility(visibility);
            int stateB1 = SecureCodeActivity.stateB;
            int i2 = ((stateB1 | 0x15) << 1)
                    - (stateB1 ^ 0x15);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                activity.view1.setVisibility(visibility);
                View lastView = activity.view2;
                ((Object) null).hashCode();
                throw null;
            }
            activity.view1.setVisibility(visibility);
            activity.view2.setVisibility(visibility);
            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null))
                    .getApplicationContext().getPackageName().codePointAt(5);
            return null;
        } catch (Throwable thrown) {
            // Any Throwable, checked or unchecked, leaves unchanged through sneakyThrow, so
            // callers of dispatch see the original exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives the tabs created by setupWithViewPager their icons and view ids by comparing each
     * tab's text with string resources. It records challengeTabIndex and signatureTabIndex for
     * later tab switches. Tabs whose text matches none of the resources are left as they are.
     */
    private void setupTabs() {
        int i1 = SecureCodeActivity.stateB + 33;
        SecureCodeActivity.stateA = i1 % 128;
        int i2 = i1 % 2;
        // (i3 & 2) + (i3 | 2) is i3 + 2, and -2 - ~x equals x - 1, so the index goes up by one per
        // pass. The tab count is read again on each pass.
        for (int i3 = 0; i3 < tabLayout.getTabCount(); i3 = -2 - ~((i3 & 2) + (i3 | 2))) {
            int i4 = SecureCodeActivity.stateA + 97;
            SecureCodeActivity.stateB = i4 % 128;
            if (i4 % 2 != 0) {
                tabLayout.getTabAt(i3);
                throw null;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i3);
            l2: {
                if (tab != null) {
                    int i5 = SecureCodeActivity.stateB + 83;
                    SecureCodeActivity.stateA = i5 % 128;
                    int i6 = i5 % 2;
                    // A tab with null text matches none of the checks that follow.
                    if (tab.getText() != null) {
                        int i7 = SecureCodeActivity.stateB + 79;
                        SecureCodeActivity.stateA = i7 % 128;
                        if (i7 % 2 == 0) {
                            boolean equals = tab.getText().equals(getString(R.string.Secure_Code_Title));
                            int i8 = 98 / 0;
                            if (!equals) {
                                break l2;
                            }
                        } else if (!tab.getText().equals(getString(R.string.Secure_Code_Title))) {
                            break l2;
                        }
                        int i8 = SecureCodeActivity.stateA + 33;
                        SecureCodeActivity.stateB = i8 % 128;
                        int i9 = i8 % 2;
                        Throwable e;
                        l3: {
                            try {
                                // If the icon fails to load, the view id is not set. The
                                // exception's message is read and the loop goes on to the
                                // remaining checks for this tab.
                                tab.setIcon(getDrawable(R.drawable.tab_indicator_secure_code));
                            } catch (Exception e1) {
                                e = e1;
                                break l3;
                            }
                            int i10 = SecureCodeActivity.stateA + 89;
                            SecureCodeActivity.stateB = i10 % 128;
                            int i11 = i10 % 2;
                            try {
                                tab.view.setId(R.id.tabs_secure_code);
                                break l2;
                            } catch (Exception e1) {
                                e = e1;
                            }
                        }
                        e.getMessage();
                    }
                }
            }
            l4: {
                if (tab != null && tab.getText() != null) {
                    int stateB = SecureCodeActivity.stateB;
                    int i5 = (stateB & 0x2b) + (stateB | 0x2b);
                    SecureCodeActivity.stateA = i5 % 128;
                    if (i5 % 2 == 0) {
                        tab.getText().equals(getString(R.string.OCRA_Title));
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The challenge tab's position is stored for doShowChallenge. If setting the
                    // icon fails first, challengeTabIndex keeps its earlier value.
                    if (tab.getText().equals(getString(R.string.OCRA_Title))) {
                        try {
                            tab.setIcon(getDrawable(R.drawable.tab_indicator_challenge));
                            challengeTabIndex = tab.getPosition();
                            tab.view.setId(R.id.tabs_challenge_response);
                        } catch (Exception e) {
                            e.getMessage();
                            break l4;
                        }
                        int i6 = SecureCodeActivity.stateB + 55;
                        SecureCodeActivity.stateA = i6 % 128;
                        int i7 = i6 % 2;
                    }
                }
            }
            l5: {
                if (tab != null && tab.getText() != null) {
                    int stateB = SecureCodeActivity.stateB;
                    int i5 = (stateB & 0x5f) + (stateB | 0x5f);
                    SecureCodeActivity.stateA = i5 % 128;
                    int i6 = i5 % 2;
                    if (tab.getText().equals(getString(R.string.Signature))) {
                        int stateB1 = SecureCodeActivity.stateB;
                        int i7 = (stateB1 & 0x67)
                                + (stateB1 | 0x67);
                        SecureCodeActivity.stateA = i7 % 128;
                        int i8 = i7 % 2;
                        Throwable e;
                        l6: {
                            try {
                                tab.setIcon(getDrawable(R.drawable.tab_indicator_signature));
                            } catch (Exception e1) {
                                e = e1;
                                break l6;
                            }
                            int stateA = SecureCodeActivity.stateA;
                            int i9 = (stateA & 0xb) + (stateA | 0xb);
                            SecureCodeActivity.stateB = i9 % 128;
                            int i10 = i9 % 2;
                            try {
                                if (i10 == 0) {
                                    // Stores the signature tab's position for showSignature, which
                                    // moves the pager there when a scanned transaction carries
                                    // parameters.
                                    signatureTabIndex = tab.getPosition();
                                    tab.view.setId(R.id.tabs_signature_response);
                                    break l5;
                                }
                                signatureTabIndex = tab.getPosition();
                                TabLayout.TabView tabView = tab.view;
                            } catch (Exception e1) {
                                e = e1;
                                break l6;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception e1) {
                                    e = e1;
                                }
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        e.getMessage();
                    }
                }
            }
            if (tab != null) {
                int i5 = SecureCodeActivity.stateA + 11;
                SecureCodeActivity.stateB = i5 % 128;
                int i6 = i5 % 2;
                // The QR scan tab gets only an icon and an id. An exception here moves straight on
                // to the next tab.
                if (tab.getText() != null && tab.getText().equals(getString(R.string.scan_qrcode))) {
                    try {
                        tab.setIcon(getDrawable(R.drawable.ic_qrcode_scan));
                        tab.view.setId(R.id.tabs_scan_qrcode);
                    } catch (Exception e) {
                        e.getMessage();
                        continue;
                    }
                    int stateB = SecureCodeActivity.stateB;
                    int i7 = ((stateB | 0x1b) << 1)
                            - (stateB ^ 0x1b);
                    SecureCodeActivity.stateA = i7 % 128;
                    int i8 = i7 % 2;
                }
            }
        }
    }

    /**
     * Adjusts the Contact Us and change-password items to match the current container. It does
     * nothing until servicesMenu is set and a container exists.
     */
    private void updateMenuItems() {
        int i1 = SecureCodeActivity.stateB + 17;
        SecureCodeActivity.stateA = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (servicesMenu != null) {
            ServiceContainer container = currentServiceContainer;
            if (container != null) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                l1: {
                    // Contact Us is made visible when the branding has a primary contact, a value
                    // from AppCustomization or a secondary contact. With none of these, the item
                    // keeps its inflated visibility.
                    if (container.branding.getEmailContact() == null) {
                        int stateB = SecureCodeActivity.stateB;
                        int i2 = (stateB ^ 0x51)
                                + ((stateB & 0x51) << 1);
                        SecureCodeActivity.stateA = i2 % 128;
                        int i3 = i2 % 2;
                        Object[] args = new Object[1];
                        if ((String) AppCustomization.dispatch(args, 116796713, -116796708,
                                System.identityHashCode(args[0] = currentServiceContainer.branding)) == null) {
                            int i4 = SecureCodeActivity.stateB + 85;
                            SecureCodeActivity.stateA = i4 % 128;
                            if (i4 % 2 == 0) {
                                String contact = currentServiceContainer.branding.getPhoneNumber();
                                int i5 = 34 / 0;
                                if (contact == null) {
                                    break l1;
                                }
                            } else if (currentServiceContainer.branding.getPhoneNumber() == null) {
                                break l1;
                            }
                        }
                    }
                    MenuItem item = servicesMenu.findItem(R.id.action_contactUs);
                    if (item != null) {
                        int stateB = SecureCodeActivity.stateB;
                        int i2 = ((stateB | 0x27) << 1)
                                - (stateB ^ 0x27);
                        SecureCodeActivity.stateA = i2 % 128;
                        if (i2 % 2 == 0) {
                            item.setVisible(false);
                        } else {
                            item.setVisible(true);
                        }
                    }
                }
                // The change-password item is shown only when the policy is a PasswordPolicy whose
                // lock policy is not a SilentLockPolicy. Any other policy hides it.
                MenuItem item = servicesMenu.findItem(R.id.action_change_password);
                if (item != null) {
                    int i2 = SecureCodeActivity.stateA + 53;
                    SecureCodeActivity.stateB = i2 % 128;
                    if (i2 % 2 != 0) {
                        Object[] args = new Object[1];
                        ((Boolean) ServiceContainer.dispatch(args, 657394762, -657394744,
                                System.identityHashCode(args[0] = currentServiceContainer))).booleanValue();
                        throw null;
                    }
                    Object[] args = new Object[1];
                    // A true result from the container check selects R.string.Change_Pin_Title,
                    // and false selects R.string.Change_Password_Title.
                    item.setTitle(((Boolean) ServiceContainer.dispatch(args, 657394762, -657394744,
                            System.identityHashCode(args[0] = currentServiceContainer))).booleanValue()
                            ? R.string.Change_Pin_Title
                            : R.string.Change_Password_Title);
                    Object[] args1 = new Object[1];
                    if ((ProtectionPolicy) ServiceContainer.dispatch(args1, 1069416074, -1069416072,
                            System.identityHashCode(args1[0] = currentServiceContainer)) instanceof PasswordPolicy) {
                        int stateA = SecureCodeActivity.stateA;
                        int i3 = ((stateA | 0x3f) << 1) - (stateA ^ 0x3f);
                        SecureCodeActivity.stateB = i3 % 128;
                        if (i3 % 2 != 0) {
                            Object[] args2 = new Object[1];
                            boolean silentLock = ((ProtectionPolicy) ServiceContainer.dispatch(args2, 1069416074, -1069416072,
                                    System.identityHashCode(args2[0] = currentServiceContainer))).getLockPolicy() instanceof SilentLockPolicy;
                            throw null;
                        }
                        Object[] args2 = new Object[1];
                        if (!(((ProtectionPolicy) ServiceContainer.dispatch(args2, 1069416074, -1069416072,
                                System.identityHashCode(args2[0] = currentServiceContainer))).getLockPolicy() instanceof SilentLockPolicy)) {
                            item.setVisible(true);
                            int stateB = SecureCodeActivity.stateB;
                            int i4 = (stateB ^ 0x5f)
                                    + ((stateB & 0x5f) << 1);
                            SecureCodeActivity.stateA = i4 % 128;
                            int i5 = i4 % 2;
                            return;
                        }
                    }
                    item.setVisible(false);
                }
            }
        }
    }

    /**
     * Before the default back handling, each listed fragment that implements Refreshable is
     * refreshed through doNotifyRefreshables, reached by keys that sum to 6.
     */
    @Override
    public void onBackPressed() {
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA ^ 0x55) + ((stateA & 0x55) << 1);
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            dispatch(new Object[]{this}, -1668494599, 1668494605, System.identityHashCode(this));
            super.onBackPressed();
            throw null;
        }
        dispatch(new Object[]{this}, -1668494599, 1668494605, System.identityHashCode(this));
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int stateA = SecureCodeActivity.stateA;
        int i1 = ((stateA | 0x23) << 1) - (stateA ^ 0x23);
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.menu_service, menu);
            ((Object) null).hashCode();
            throw null;
        }
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_service, menu);
        int i2 = SecureCodeActivity.stateA + 61;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // The menu is stored before the three update methods run, because each of them returns
        // early while servicesMenu is null. Returning true lets the menu be shown.
        this.servicesMenu = menu;
        updateFingerprintMenu();
        updateRefreshMenu();
        updateMenuItems();
        int i4 = SecureCodeActivity.stateA + 79;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return true;
    }

    /**
     * Handles the service menu. Each branch does its own work and then continues to the superclass
     * call at the end, whose result is returned. Exceptions, checked ones included, leave through
     * sneakyThrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int stateB = SecureCodeActivity.stateB;
            int i1 = (stateB ^ 0x45) + ((stateB & 0x45) << 1);
            SecureCodeActivity.stateA = i1 % 128;
            int i2 = i1 % 2;
            int itemId = item.getItemId();
            if (itemId == R.id.action_refresh) {
                int stateA = SecureCodeActivity.stateA;
                int i3 = (stateA ^ 0x2d) + ((stateA & 0x2d) << 1);
                SecureCodeActivity.stateB = i3 % 128;
                int i4 = i3 % 2;
                // Refreshing needs a network connection. Without one, the presenter receives an
                // empty string and the no-connection text, and no refresh starts.
                if (CommonUtils.isNetworkConnected(this)) {
                    // Keys 2043370844 and -2043370844 sum to 0 and reach doRefresh through the
                    // default case.
                    dispatch(new Object[]{this}, 2043370844, -2043370844,
                            System.identityHashCode(this));
                    int stateA1 = SecureCodeActivity.stateA;
                    int i5 = ((stateA1 | 0x3b) << 1) - (stateA1 ^ 0x3b);
                    SecureCodeActivity.stateB = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                } else {
                    Object[] args = new Object[3];
                    AlertPresenter keyPosition = (AlertPresenter) (args[0] = presenter);
                    args[1] = "";
                    args[2] = getString(R.string.NO_Internet_Connection);
                    AlertPresenter.read(args, 1744715903, -1744715897, System.identityHashCode(keyPosition));
                }
            } else if (itemId == R.id.action_delete) {
                // This branch only asks the presenter for a confirmation and deletes nothing
                // itself.
                presenter.confirmDelete();
            } else {
                int i3;
                if (itemId == R.id.action_addService) {
                    // After onboarding for a new service is started, the attached Refreshable
                    // fragments are refreshed.
                    startActivity(new Intent(this, OnboardingActivity.class));
                    int stateA = SecureCodeActivity.stateA;
                    int i4 = ((stateA | 0x5f) << 1) - (stateA ^ 0x5f);
                    SecureCodeActivity.stateB = i4 % 128;
                    if (i4 % 2 != 0) {
                        dispatch(new Object[]{this}, -1668494599, 1668494605,
                                System.identityHashCode(this));
                        int i5 = 46 / 0;
                    } else {
                        dispatch(new Object[]{this}, -1668494599, 1668494605,
                                System.identityHashCode(this));
                    }
                    int stateB1 = SecureCodeActivity.stateB;
                    i3 = (stateB1 & 0x2f) + (stateB1 | 0x2f);
                    SecureCodeActivity.stateA = i3 % 128;
                    int i5 = i3 % 2;
                } else {
                    int i4;
                    int i5;
                    if (itemId == R.id.action_contactUs) {
                        // The contact screen receives the containerId read from the intent, which
                        // is -1 when the extra was missing.
                        Intent intent = new Intent(this, KeyTrigger.class);
                        int stateA = SecureCodeActivity.stateA;
                        int i6 = (stateA & 0x11) + (stateA | 0x11);
                        SecureCodeActivity.stateB = i6 % 128;
                        int i7 = i6 % 2;
                        startActivity(intent.putExtra("containerId", containerId));
                        int stateB1 = SecureCodeActivity.stateB;
                        i4 = (stateB1 | 0x31) << 1;
                        i5 = stateB1 ^ 0x31;
                        i3 = i4 - i5;
                        SecureCodeActivity.stateA = i3 % 128;
                        int i8 = i3 % 2;
                    } else if (itemId == R.id.action_fingerPrint) {
                        int stateA = SecureCodeActivity.stateA;
                        int i6 = (stateA & 0x61) + (stateA | 0x61);
                        SecureCodeActivity.stateB = i6 % 128;
                        int i7 = i6 % 2;
                        Object[] args = new Object[1];
                        // This is the same container check that selects the Disable title in
                        // updateFingerprintMenu. When it is true, a MotionLayoutTransitionListener
                        // task runs with the container alone. Otherwise a password is requested,
                        // and because requestChangePassword is cleared first, the answer is
                        // forwarded to doEnableFingerprint.
                        if ((Boolean) ServiceContainer.dispatch(args, -1246152821, 1246152837,
                                System.identityHashCode(args[0] = currentServiceContainer))) {
                            new MotionLayoutTransitionListener(this, currentServiceContainer).execute(new Void[0]);
                        } else {
                            requestChangePassword = false;
                            presenter.requestPassword();
                        }
                        // The item is refreshed right away, and it is refreshed again when a task
                        // reports back through onFingerprintResult or doShowFingerprintError.
                        updateFingerprintMenu();
                    } else if (itemId == R.id.action_about) {
                        startActivity(new Intent(this, AboutActivity.class));
                        // Passing zero for both animations opens the about screen with no
                        // transition.
                        overridePendingTransition(0, 0);
                        int i6 = SecureCodeActivity.stateA + 95;
                        SecureCodeActivity.stateB = i6 % 128;
                        int i7 = i6 % 2;
                    } else if (itemId == R.id.action_change_password) {
                        requestChangePassword = true;
                        // doCheckPasswordAge picks the next presenter step. It returns false when
                        // the policy is not a PasswordPolicy or the password is younger than a
                        // positive minimum age, and true otherwise. Each outcome calls a different
                        // presenter operation.
                        if ((Boolean) dispatch(new Object[]{this}, 1056235583, -1056235579,
                                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                .invoke(null, null)).getApplicationContext().getPackageName().length() - 883442333)) {
                            Object[] args = new Object[2];
                            AlertPresenter keyPosition = (AlertPresenter) (args[0] = presenter);
                            args[1] = "";
                            AlertPresenter.read(args, -540392070, 540392081, System.identityHashCode(keyPosition));
                        } else {
                            Object[] args = new Object[1];
                            AlertPresenter.read(args, -1896685310, 1896685317,
                                    System.identityHashCode(args[0] = presenter));
                            int stateB1 = SecureCodeActivity.stateB;
                            i4 = (stateB1 | 0x7b) << 1;
                            i5 = stateB1 ^ 0x7b;
                            i3 = i4 - i5;
                            SecureCodeActivity.stateA = i3 % 128;
                            int i6 = i3 % 2;
                        }
                    }
                }
            }
            // Each branch that completes reaches this call, so the superclass sees every item, and
            // its result becomes the return value.
            boolean handled = super.onOptionsItemSelected(item);
            int i3 = SecureCodeActivity.stateB + 7;
            SecureCodeActivity.stateA = i3 % 128;
            int i4 = i3 % 2;
            return handled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * <p/>
     * Checks the password age of time based passwords against the minimum age of the policy.
     **/
    private static Object doCheckPasswordAge(Object[] args) {
        // Returns Boolean false when the policy is not a PasswordPolicy, and also when a positive
        // minimum age is set and a non-negative current age is below it. It returns true in all
        // other cases. For example, minAge 3 with currentAge 1 gives false, currentAge 5 gives
        // true, and minAge 0 gives true whatever the age.
        try {
            Boolean result = false;
            Object[] args1 = new Object[1];
            SecureCodeActivity activity = (SecureCodeActivity) args[0];
            int stateB = SecureCodeActivity.stateB;
            int i1 = (stateB ^ 0x51) + ((stateB & 0x51) << 1);
            SecureCodeActivity.stateA = i1 % 128;
            int i2 = i1 % 2;
            if (!((ProtectionPolicy) ServiceContainer.dispatch(args1, 1069416074, -1069416072,
                    System.identityHashCode(args1[0] = activity.currentServiceContainer)) instanceof PasswordPolicy)) {
                return result;
            }
            // The policy is refreshed on the container before it is fetched a second time, so the
            // age check uses whatever refreshPolicy leaves in place.
            activity.currentServiceContainer.refreshPolicy();
            Object[] args2 = new Object[1];
            PasswordPolicy policy = (PasswordPolicy) (ProtectionPolicy) ServiceContainer.dispatch(args2, 1069416074, -1069416072,
                    System.identityHashCode(args2[0] = activity.currentServiceContainer));
            int stateB1 = SecureCodeActivity.stateB;
            int i3 = (stateB1 & 0x47) + (stateB1 | 0x47);
            SecureCodeActivity.stateA = i3 % 128;
            int i4 = i3 % 2;
            long currentAge = policy.getCurrentAge();
            long minAge = policy.getMinAge();
            int i5 = -(-((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().codePointAt(6));
            int i6 = ((i5 | 0xe04c00b0) << 1) - (i5 ^ 0xe04c00b0);
            int i7 = ~(0xa1d1c62d ^ i6 | 0xa1d1c62d & i6);
            int i8 = -(-((i7 & 0xa1100608 | i7 ^ 0xa1100608) * -502));
            int i9 = (0x2198cf8b & i8) + (i8 | 0x2198cf8b) - ~-(-(~(~i6 | 0xf5d7eeef) * -502)) - 1;
            int i10 = ~(0xab381718 & i6 | 0xab381718 ^ i6);
            int i11 = (0xa1d1c62d & i10 | 0xa1d1c62d ^ i10) * 502;
            int identityHashCode = System.identityHashCode(activity);
            int i12 = ~(0x373d2e37 | identityHashCode);
            int i13 = (i12 & 0x17221806 | 0x17221806 ^ i12) * -366;
            int i14 = ~(identityHashCode & 0x373f3e37 | 0x373f3e37 ^ identityHashCode);
            // Both sides of the conditional test currentAge >= 0, so whichever way the leading
            // comparison falls, a negative current age skips the minimum-age check and yields
            // true.
            if ((i9 ^ i11) + ((i11 & i9) << 1)
                    > (0xe2d7c9ce ^ i13) + ((i13 & 0xe2d7c9ce) << 1) + (i14 & 0x17200806 | 0x17200806 ^ i14) * 366
                    ? currentAge >= 0L : currentAge >= 0L) {
                int stateA = SecureCodeActivity.stateA;
                int i15 = (stateA & 0xb) + (stateA | 0xb);
                SecureCodeActivity.stateB = i15 % 128;
                int i16 = i15 % 2;
                if (minAge > 0L) {
                    int i17 = (stateA & 0x5d) + (stateA | 0x5d);
                    SecureCodeActivity.stateB = i17 % 128;
                    if (i17 % 2 != 0) {
                        throw null;
                    }
                    if (currentAge < minAge) {
                        int i18 = (stateA & 0x77) + (stateA | 0x77);
                        SecureCodeActivity.stateB = i18 % 128;
                        int i19 = i18 % 2;
                        return result;
                    }
                }
            }
            int stateB2 = SecureCodeActivity.stateB;
            int i15 = (stateB2 & 0x43) + (stateB2 | 0x43);
            SecureCodeActivity.stateA = i15 % 128;
            if (i15 % 2 == 0) {
                int i16 = 51 / 0;
                return true;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts RefreshService, shows a LoadingDialog and schedules its dismissal. An exception
     * during these steps is only read for its message, and the method returns null either way.
     */
    private static Object doRefresh(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        Handler handler;
        Runnable dismissTask;
        Throwable e;
        try {
            activity.startService(new Intent(activity.getBaseContext(), RefreshService.class));
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.show();
            // new Handler() binds to the looper of the calling thread, here the main thread that
            // runs the menu handler, so the delayed dismiss runs there too.
            handler = new Handler();
            // The lambda captures the activity and the dialog. About 700 ms later,
            // dismissLoadingDialog passes the dialog to dismissDialog.
            dismissTask = () -> dismissLoadingDialog(activity, dialog);
        } catch (Exception e1) {
            e = e1;
            e.getMessage();
            return null;
        }
        int stateB = SecureCodeActivity.stateB;
        int i1 = (stateB ^ 0x4f) + ((stateB & 0x4f) << 1);
        stateA = i1 % 128;
        int i2 = i1 % 2;
        try {
            // Close the loading dialog shortly after the refresh has been started.
            handler.postDelayed(dismissTask, 700L);
        } catch (Exception e1) {
            e = e1;
            e.getMessage();
            return null;
        }
        int stateB1 = SecureCodeActivity.stateB;
        int i3 = (stateB1 ^ 0x29) + ((stateB1 & 0x29) << 1);
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Dismisses the refresh dialog unless the activity is finishing or already destroyed when the
     * delayed task runs, so no dismiss is attempted on a window that is being torn down.
     */
    private void dismissDialog(LoadingDialog dialog) {
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA & 0x4f) + (stateA | 0x4f);
        SecureCodeActivity.stateB = i1 % 128;
        int i2 = i1 % 2;
        if (!isFinishing()) {
            int stateA1 = SecureCodeActivity.stateA;
            int i3 = (stateA1 ^ 0x43) + ((stateA1 & 0x43) << 1);
            SecureCodeActivity.stateB = i3 % 128;
            int i4 = i3 % 2;
            if (!isDestroyed()) {
                int stateA2 = SecureCodeActivity.stateA;
                int i5 = ((stateA2 | 0x49) << 1) - (stateA2 ^ 0x49);
                SecureCodeActivity.stateB = i5 % 128;
                int i6 = i5 % 2;
                dialog.dismiss();
            }
        }
        int stateB = SecureCodeActivity.stateB;
        int i3 = (stateB & 0x21) + (stateB | 0x21);
        SecureCodeActivity.stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Sets the fingerprint item from two container checks: the first decides whether it shows at
     * all, and the second decides whether it reads Enable or Disable. With no menu, no fingerprint
     * item or no container, the item is left as it is.
     */
    final void updateFingerprintMenu() {
        int stateB = SecureCodeActivity.stateB;
        int i1 = ((stateB | 0x1d) << 1) - (stateB ^ 0x1d);
        SecureCodeActivity.stateA = i1 % 128;
        int i2 = i1 % 2;
        Menu menu = this.servicesMenu;
        if (menu != null) {
            int i3 = ((stateB | 0x69) << 1) - (stateB ^ 0x69);
            SecureCodeActivity.stateA = i3 % 128;
            MenuItem item;
            if (i3 % 2 == 0) {
                item = menu.findItem(R.id.action_fingerPrint);
                int i4 = 52 / 0;
                if (item == null) {
                    int i5 = SecureCodeActivity.stateB + 81;
                    SecureCodeActivity.stateA = i5 % 128;
                    int i6 = i5 % 2;
                    return;
                }
            } else {
                item = menu.findItem(R.id.action_fingerPrint);
                if (item == null) {
                    int i4 = SecureCodeActivity.stateB + 81;
                    SecureCodeActivity.stateA = i4 % 128;
                    int i5 = i4 % 2;
                    return;
                }
            }
            ServiceContainer container = currentServiceContainer;
            if (container != null) {
                int stateB1 = SecureCodeActivity.stateB;
                int i4 = (stateB1 & 0x79) + (stateB1 | 0x79);
                SecureCodeActivity.stateA = i4 % 128;
                if (i4 % 2 == 0) {
                    ((Boolean) ServiceContainer.dispatch(new Object[]{container}, 422819288, -422819277, System.identityHashCode(container)))
                            .booleanValue();
                    throw null;
                }
                // A false first check hides the item. When it is true, the item is shown and
                // titled Enable_Fingerprint while the second check is false, or
                // Disable_Fingerprint while it is true. The fingerprint menu action uses that same
                // second check to choose its path.
                if ((Boolean) ServiceContainer.dispatch(new Object[]{container}, 422819288, -422819277, System.identityHashCode(container))) {
                    int stateA = SecureCodeActivity.stateA;
                    int i5 = (stateA ^ 0x37) + ((stateA & 0x37) << 1);
                    SecureCodeActivity.stateB = i5 % 128;
                    if (i5 % 2 != 0) {
                        item.setVisible(true);
                        Object[] args = new Object[1];
                        if (!(Boolean) ServiceContainer.dispatch(args, -1246152821, 1246152837,
                                System.identityHashCode(args[0] = currentServiceContainer))) {
                            item.setTitle(getString(R.string.Enable_Fingerprint));
                            return;
                        }
                    } else {
                        item.setVisible(true);
                        Object[] args = new Object[1];
                        if (!(Boolean) ServiceContainer.dispatch(args, -1246152821, 1246152837,
                                System.identityHashCode(args[0] = currentServiceContainer))) {
                            item.setTitle(getString(R.string.Enable_Fingerprint));
                            return;
                        }
                    }
                    item.setTitle(getString(R.string.Disable_Fingerprint));
                    int i6 = SecureCodeActivity.stateB + 25;
                    SecureCodeActivity.stateA = i6 % 128;
                    if (i6 % 2 == 0) {
                        throw null;
                    }
                    return;
                }
                item.setVisible(false);
            }
        }
        int i3 = SecureCodeActivity.stateB + 81;
        SecureCodeActivity.stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Hides the refresh item for an offline container. For any other container, the item keeps the
     * visibility it had in the inflated menu. Nothing happens before servicesMenu is set or when
     * there is no container.
     */
    private void updateRefreshMenu() {
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA & 0x2b) + (stateA | 0x2b);
        SecureCodeActivity.stateB = i1 % 128;
        int i2 = i1 % 2;
        Menu menu = this.servicesMenu;
        if (menu != null) {
            stateA += 103;
            SecureCodeActivity.stateB = stateA % 128;
            if (stateA % 2 != 0) {
                menu.findItem(R.id.action_refresh);
                ((Object) null).hashCode();
                throw null;
            }
            MenuItem item = menu.findItem(R.id.action_refresh);
            if (item != null && currentServiceContainer != null) {
                int stateB = SecureCodeActivity.stateB;
                int i3 = stateB + 79;
                SecureCodeActivity.stateA = i3 % 128;
                int i4 = i3 % 2;
                if (offlineContainer) {
                    stateB += 65;
                    SecureCodeActivity.stateA = stateB % 128;
                    int i5 = stateB % 2;
                    item.setVisible(false);
                }
            }
        }
        int stateB = SecureCodeActivity.stateB;
        int i3 = (stateB ^ 0x11) + ((stateB & 0x11) << 1);
        SecureCodeActivity.stateA = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Takes the password array from args[1] and starts a MotionLayoutTransitionListener task with
     * the activity, the container and the password. execute returns before the task finishes, and
     * the array is handed over without being wiped here.
     */
    private static Object doEnableFingerprint(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        char[] password = (char[]) args[1];
        AsyncTask<Void, Void, FingerprintResult> task = new MotionLayoutTransitionListener(activity,
                activity.currentServiceContainer, password);
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA & 0x49) + (stateA | 0x49);
        SecureCodeActivity.stateB = i1 % 128;
        if (i1 % 2 != 0) {
            task.execute(new Void[1]);
        } else {
            task.execute(new Void[0]);
        }
        int stateB = SecureCodeActivity.stateB;
        int i2 = (stateB ^ 0x2d) + ((stateB & 0x2d) << 1);
        SecureCodeActivity.stateA = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Tells the tracker that the service page is no longer active. onResume marks it active again.
     */
    @Override
    public final void onServicePageInactive() {
        int i1 = stateB + 105;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        PageSessionTracker transition = this.serviceTransition;
        PageSessionTracker.dispatch(new Object[]{transition, PageSessionTracker.Page.SERVICE_PAGE, false}, -1737547655, 1737547655,
                System.identityHashCode(transition));
        int i3 = stateB + 51;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Calls refresh on each fragment in the fragment manager's list that implements Refreshable,
     * in list order. Other fragments are skipped.
     */
    private static Object doNotifyRefreshables(Object[] args) {
        FragmentActivity activity = (SecureCodeActivity) args[0];
        int i1 = SecureCodeActivity.stateB + 61;
        SecureCodeActivity.stateA = i1 % 128;
        int i2 = i1 % 2;
        Iterator<Fragment> iterator = activity.getSupportFragmentManager().getFragments().iterator();
        int i3 = SecureCodeActivity.stateA + 105;
        SecureCodeActivity.stateB = i3 % 128;
        int i4 = i3 % 2;
        while (iterator.hasNext()) {
            int stateA = SecureCodeActivity.stateA;
            int i5 = (stateA ^ 0x79) + ((stateA & 0x79) << 1);
            SecureCodeActivity.stateB = i5 % 128;
            int i6 = i5 % 2;
            Fragment fragment = iterator.next();
            if (!(fragment instanceof Refreshable)) {
                continue;
            }
            int i7 = SecureCodeActivity.stateB + 19;
            SecureCodeActivity.stateA = i7 % 128;
            int i8 = i7 % 2;
            ((Refreshable) fragment).refresh();
        }
        int stateB = SecureCodeActivity.stateB;
        int i5 = ((stateB | 0x3f) << 1) - (stateB ^ 0x3f);
        SecureCodeActivity.stateA = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Starts a password change after checking the new password. With no validator, the check is
     * skipped and the change starts directly. A non-null error wipes both arrays and shows the
     * message. Otherwise a ChangePasswordTask receives both arrays unwiped.
     */
    public final void onChangePassword(char[] currentPassword, char[] newPassword) {
        int stateB = SecureCodeActivity.stateB;
        int i1 = (stateB & 0x1d) + (stateB | 0x1d);
        int i2 = i1 % 128;
        stateA = i2;
        int i3 = i1 % 2;
        Throwable e;
        l1: {
            String error;
            l2: {
                l3: {
                    PasswordValidator silentLock;
                    try {
                        silentLock = mSilentLock;
                        error = null;
                        if (silentLock == null) {
                            break l3;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break l1;
                    }
                    int i4 = ((i2 | 0x61) << 1) - (i2 ^ 0x61);
                    SecureCodeActivity.stateB = i4 % 128;
                    int i5 = i4 % 2;
                    l4: {
                        try {
                            if (i5 == 0) {
                                // A non-null string from the helper is an error to report for the
                                // new password. Null lets the change continue.
                                error = (String) PasswordValidator.dispatch(new Object[]{silentLock, newPassword}, 448955612,
                                        -448955612, System.identityHashCode(silentLock));
                                break l4;
                            }
                            String error1 = (String) PasswordValidator.dispatch(new Object[]{silentLock, newPassword}, 448955612,
                                    -448955612, System.identityHashCode(silentLock));
                        } catch (Exception e1) {
                            e = e1;
                            break l1;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e1) {
                                e = e1;
                                break l1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int stateB1 = SecureCodeActivity.stateB;
                    int i6 = (stateB1 & 0x25)
                            + (stateB1 | 0x25);
                    stateA = i6 % 128;
                    int i7 = i6 % 2;
                    break l2;
                }
                i2 += 117;
                SecureCodeActivity.stateB = i2 % 128;
                int i4 = i2 % 2;
            }
            AsyncTask<Integer, Integer, PasswordResult> task;
            l5: {
                Object[] args;
                AlertPresenter keyPosition;
                try {
                    if (error == null) {
                        // The task gets the container, both passwords and a fresh
                        // PasswordDialogFragment.
                        task = new ChangePasswordTask(this, currentServiceContainer, currentPassword, newPassword, new PasswordDialogFragment());
                        break l5;
                    }
                    // Wipe both passwords before reporting the error.
                    Arrays.fill(currentPassword, '\0');
                    Arrays.fill(newPassword, '\0');
                    args = new Object[2];
                    keyPosition = (AlertPresenter) (args[0] = presenter);
                    args[1] = error;
                } catch (Exception e1) {
                    e = e1;
                    break l1;
                }
                int stateB1 = SecureCodeActivity.stateB;
                int i4 = (stateB1 & 0x55) + (stateB1 | 0x55);
                stateA = i4 % 128;
                int i5 = i4 % 2;
                try {
                    AlertPresenter.read(args, -540392070, 540392081, System.identityHashCode(keyPosition));
                    return;
                } catch (Exception e1) {
                    e = e1;
                    break l1;
                }
            }
            int stateB1 = SecureCodeActivity.stateB;
            int i4 = (stateB1 ^ 0x75)
                    + ((stateB1 & 0x75) << 1);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            try {
                if (i5 == 0) {
                    task.execute(new Integer[1]);
                    return;
                }
                // The task runs asynchronously, and its outcome comes back through the
                // ChangePasswordTask.Callback this activity implements.
                task.execute(new Integer[0]);
                return;
            } catch (Exception e1) {
                e = e1;
            }
        }
        // A failure in any step above is reduced to reading the exception's message, so no dialog
        // appears for it.
        e.getMessage();
    }

    /**
     * Updates the fingerprint item first so its title matches the new state, then reports the
     * outcome. On success the presenter gets the container's name and the Fingerprint_Enabled
     * text; otherwise it is called with only itself. The result must not be null.
     */
    @Override
    public final void onFingerprintResult(FingerprintResult result) {
        int i1 = SecureCodeActivity.stateB + 71;
        SecureCodeActivity.stateA = i1 % 128;
        int i2 = i1 % 2;
        updateFingerprintMenu();
        if (result.isSuccess()) {
            int i3 = SecureCodeActivity.stateA + 43;
            SecureCodeActivity.stateB = i3 % 128;
            AlertPresenter keyPosition;
            String name;
            if (i3 % 2 != 0) {
                keyPosition = presenter;
                name = currentServiceContainer.getName();
                int i4 = 26 / 0;
            } else {
                keyPosition = presenter;
                name = currentServiceContainer.getName();
            }
            int stateA = SecureCodeActivity.stateA;
            int i4 = (stateA & 0x5d) + (stateA | 0x5d);
            SecureCodeActivity.stateB = i4 % 128;
            int i5 = i4 % 2;
            AlertPresenter.read(new Object[]{keyPosition, name,
                    getString(R.string.Fingerprint_Enabled)}, 1744715903, -1744715897,
                    System.identityHashCode(keyPosition));
            int stateB = SecureCodeActivity.stateB;
            int i6 = ((stateB | 0x35) << 1) - (stateB ^ 0x35);
            SecureCodeActivity.stateA = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        Object[] args = new Object[1];
        AlertPresenter.read(args, 437152175, -437152163, System.identityHashCode(args[0] = presenter));
    }

    /**
     * Shows a fingerprint failure. A null result is replaced by a new FingerprintResult so the
     * lookups below have an object to read. Then the menu item is refreshed and the presenter
     * receives the result.
     */
    private static Object doShowFingerprintError(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        FingerprintResult result = (FingerprintResult) args[1];
        int i1 = SecureCodeActivity.stateB + 93;
        SecureCodeActivity.stateA = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (result == null) {
            result = new FingerprintResult();
        }
        String title = (String) TransitionBase.dispatch(new Object[]{result}, 1196317742, -1196317741,
                System.identityHashCode(result));
        String message = (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122,
                System.identityHashCode(result));
        int stateB = SecureCodeActivity.stateB;
        int i2 = (stateB & 0x11) + (stateB | 0x11);
        SecureCodeActivity.stateA = i2 % 128;
        int i3 = i2 % 2;
        activity.updateFingerprintMenu();
        Object[] args1 = new Object[2];
        AlertPresenter keyPosition = (AlertPresenter) (args1[0] = activity.presenter);
        args1[1] = result;
        AlertPresenter.read(args1, 1469212713, -1469212703, System.identityHashCode(keyPosition));
        int stateA = SecureCodeActivity.stateA;
        int i4 = (stateA ^ 0x17) + ((stateA & 0x17) << 1);
        SecureCodeActivity.stateB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 74 / 0;
        }
        return null;
    }

    /**
     * A password result feeds fingerprint enrolment only when requestChangePassword is false. In
     * that case the password goes to doEnableFingerprint, the same target onPasswordEntered uses.
     * During a password change, nothing is done here.
     */
    private static Object doHandlePasswordResult(Object[] args) {
        try {
            SecureCodeActivity activity = (SecureCodeActivity) args[0];
            PasswordResult result = (PasswordResult) args[1];
            int stateB = SecureCodeActivity.stateB;
            int i1 = stateB + 105;
            SecureCodeActivity.stateA = i1 % 128;
            int i2 = i1 % 2;
            if (!activity.requestChangePassword) {
                int i3 = (stateB & 0x51) + (stateB | 0x51);
                SecureCodeActivity.stateA = i3 % 128;
                int i4 = i3 % 2;
                dispatch(new Object[]{activity, result.getPassword()}, -1699680345, 1699680352,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion + 1668991314);
            }
            int stateA = SecureCodeActivity.stateA;
            int i3 = (stateA & 0x55) + (stateA | 0x55);
            SecureCodeActivity.stateB = i3 % 128;
            int i4 = i3 % 2;
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens RegisterActivity in renew mode with the current container's id. getId requires a
     * current container.
     */
    @Override
    public final void renewContainer() {
        Intent intent = new Intent(this, RegisterActivity.class);
        int stateB = SecureCodeActivity.stateB;
        int i1 = (stateB & 0x4d) + (stateB | 0x4d);
        stateA = i1 % 128;
        int i2 = i1 % 2;
        intent.putExtra("provisioningAction", "renew");
        ServiceContainer container = currentServiceContainer;
        int stateB1 = SecureCodeActivity.stateB;
        int i3 = (stateB1 ^ 0xd) + ((stateB1 & 0xd) << 1);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        intent.putExtra("containerId", container.getId());
        startActivity(intent);
        int stateB2 = SecureCodeActivity.stateB;
        int i5 = (stateB2 & 0x19) + (stateB2 | 0x19);
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    public final void deleteContainer() {
        // The task is given this activity, which implements DeleteContainerTask.Callback, and the
        // container to remove. execute starts it in the background.
        AsyncTask<Void, Void, Boolean> task = new DeleteContainerTask(this, currentServiceContainer);
        int i1 = SecureCodeActivity.stateB + 7;
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            task.execute(new Void[1]);
        } else {
            task.execute(new Void[0]);
        }
        int stateB = SecureCodeActivity.stateB;
        int i2 = (stateB ^ 0x45) + ((stateB & 0x45) << 1);
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * On success the home activity starts. On failure, with no network the no-connection text is
     * shown. With a network, the presenter shows Alert_Delete_Failed, with the container's name as
     * the string's format argument.
     */
    @Override
    public final void onContainerDeleted(boolean deleted) {
        try {
            int i1 = SecureCodeActivity.stateA + 75;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (!deleted) {
                if (!CommonUtils.isNetworkConnected(this)) {
                    Object[] args = new Object[2];
                    AlertPresenter keyPosition = (AlertPresenter) (args[0] = presenter);
                    args[1] = getResources().getString(R.string.NO_Internet_Connection);
                    AlertPresenter.read(args, 2056029206, -2056029198, System.identityHashCode(keyPosition));
                    int i2 = SecureCodeActivity.stateA + 77;
                    stateB = i2 % 128;
                    int i3 = i2 % 2;
                    return;
                }
                int i2 = SecureCodeActivity.stateA + 125;
                stateB = i2 % 128;
                int i3 = i2 % 2;
                Object[] args = new Object[2];
                AlertPresenter keyPosition = (AlertPresenter) (args[0] = presenter);
                Resources resources = getResources();
                int stateA = SecureCodeActivity.stateA;
                int i4 = (stateA & 5) + (stateA | 5);
                stateB = i4 % 128;
                int i5 = i4 % 2;
                String name = currentServiceContainer.getName();
                Object[] formatArgs = new Object[1];
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().codePointAt(9);
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Numeric).substring(4, 5).codePointAt(0);
                formatArgs[0] = name;
                int i6 = SecureCodeActivity.stateA + 113;
                stateB = i6 % 128;
                int i7 = i6 % 2;
                args[1] = resources.getString(R.string.Alert_Delete_Failed, formatArgs);
                AlertPresenter.read(args, 2056029206, -2056029198, System.identityHashCode(keyPosition));
                return;
            }
            ActivityNavigator.startHomeActivity(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            int i3 = stateA + 57;
            SecureCodeActivity.stateB = i3 % 128;
            int i4 = i3 % 2;
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1000 is handled here. With RESULT_OK (-1), the header and the
            // pager are rebuilt; any other result leaves the screen unchanged.
            if (requestCode == 1000) {
                int i5 = ~requestCode;
                int i6 = ~(0x12ac83ba ^ i5 | 0x12ac83ba & i5);
                int i7 = -(-((i6 & 0x9452baf3 | 0x9452baf3 ^ i6) * -602));
                int i8 = ~(0x12ac83ba & requestCode | 0x12ac83ba ^ requestCode) | 0x84523841;
                int i9 = ~requestCode;
                int i10 = i9 & 0xed537c45 | i9 ^ 0xed537c45;
                int i11 = ~(i10 & 0x9452baf3 | i10 ^ 0x9452baf3);
                int i12 = ((0x575af3c7 | i7) << 1) - (i7 ^ 0x575af3c7) + (i11 & i8 | i8 ^ i11) * -301;
                int i13 = ~(i5 | 0x9452baf3) * 301;
                int targetSdkVersion = ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                        .getApplicationInfo().targetSdkVersion;
                if ((i12 ^ i13) + ((i13 & i12) << 1) > 700811779) {
                    throw null;
                }
                if (resultCode == -1) {
                    int i14 = stateA + 53;
                    SecureCodeActivity.stateB = i14 % 128;
                    int i15 = i14 % 2;
                    dispatch(new Object[]{this}, 1272464463, -1272464449,
                            System.identityHashCode(this));
                    // setupViewPager runs after doSetupServiceViews here, as in onCreate, and it
                    // removes the old pages before attaching a new adapter.
                    setupViewPager();
                    int stateB = SecureCodeActivity.stateB;
                    int i16 = (stateB & 0x31)
                            + (stateB | 0x31);
                    stateA = i16 % 128;
                    int i17 = i16 % 2;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes permission results to the QR scanner fragment found by the tag QRCodeFragmentTag,
     * when it is attached, after the superclass has handled them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int stateA = SecureCodeActivity.stateA;
        int i2 = (stateA ^ 0xf) + ((stateA & 0xf) << 1);
        stateB = i2 % 128;
        Fragment fragment;
        if (i2 % 2 != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            fragment = getSupportFragmentManager().findFragmentByTag("QRCodeFragmentTag");
            int i3 = 38 / 0;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            fragment = getSupportFragmentManager().findFragmentByTag("QRCodeFragmentTag");
        }
        if (fragment != null) {
            int stateA1 = SecureCodeActivity.stateA;
            int i3 = (stateA1 & 0x7b) + (stateA1 | 0x7b);
            stateB = i3 % 128;
            int i4 = i3 % 2;
            // Only the low eight bits of the request code reach the fragment. For example, 65636
            // (0x10064) becomes 100 (0x64).
            fragment.onRequestPermissionsResult(requestCode & 0xff, permissions, grantResults);
            int i5 = SecureCodeActivity.stateA + 125;
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }
        int stateA1 = SecureCodeActivity.stateA;
        int i3 = (stateA1 ^ 0x39) + ((stateA1 & 0x39) << 1);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Shows the invalid QR code alert with the Invalid_QR_Code_Title text followed by an empty
     * string. onInvalidQrCode reaches it with keys that sum to 5.
     */
    private static Object doShowInvalidQrCode(Object[] args) {
        Object[] args1 = new Object[3];
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA ^ 0x23) + ((stateA & 0x23) << 1);
        SecureCodeActivity.stateB = i1 % 128;
        int i2 = i1 % 2;
        AlertPresenter keyPosition = (AlertPresenter) (args1[0] = activity.presenter);
        args1[1] = activity.getString(R.string.Invalid_QR_Code_Title);
        args1[2] = "";
        int stateB = SecureCodeActivity.stateB;
        int i3 = ((stateB | 0x61) << 1) - (stateB ^ 0x61);
        SecureCodeActivity.stateA = i3 % 128;
        int i4 = i3 % 2;
        AlertPresenter.read(args1, 1744715903, -1744715897, System.identityHashCode(keyPosition));
        int i5 = SecureCodeActivity.stateA + 37;
        SecureCodeActivity.stateB = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 67 / 0;
        }
        return null;
    }

    /**
     * Handles a scanned QR code according to its parsed type. Nothing happens for a null scan,
     * while the presenter's password dialog is on screen, or while a fragment with the presenter's
     * dialog tag is attached.
     */
    private static Object doHandleScanResult(Object[] args) {
        try {
            SecureCodeActivity activity = (SecureCodeActivity) args[0];
            ScanResult scanResult = (ScanResult) args[1];
            int stateA = SecureCodeActivity.stateA;
            int i1 = ((stateA | 0xf) << 1) - (stateA ^ 0xf);
            SecureCodeActivity.stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            if (scanResult != null) {
                String payload = scanResult.barcode.rawValue;
            }
            if (activity.presenter.getPasswordDialog() != null) {
                int stateB = SecureCodeActivity.stateB;
                int i2 = ((stateB | 0x7d) << 1)
                        - (stateB ^ 0x7d);
                SecureCodeActivity.stateA = i2 % 128;
                int i3 = i2 % 2;
                if (activity.presenter.getPasswordDialog().getDialog() != null) {
                    int stateA1 = SecureCodeActivity.stateA;
                    int i4 = (stateA1 & 0x3d) + (stateA1 | 0x3d);
                    SecureCodeActivity.stateB = i4 % 128;
                    if (i4 % 2 != 0) {
                        activity.presenter.getPasswordDialog().getDialog().isShowing();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // A dialog is already on screen; ignore the scan.
                    if (activity.presenter.getPasswordDialog().getDialog().isShowing()) {
                        return null;
                    }
                }
            }
            if (activity.getSupportFragmentManager().findFragmentByTag(activity.presenter.getDialogTag())
                    == null) {
                int stateB = SecureCodeActivity.stateB;
                int i2 = (stateB ^ 0x2f)
                        + ((stateB & 0x2f) << 1);
                SecureCodeActivity.stateA = i2 % 128;
                int i3 = i2 % 2;
                if (scanResult != null) {
                    // The parser reads the raw barcode text together with the current container,
                    // and getType picks the branch below.
                    QrCodeParser parser = new QrCodeParser(activity.currentServiceContainer,
                            scanResult.barcode.rawValue);
                    int i4 = SecureCodeActivity.stateB + 75;
                    SecureCodeActivity.stateA = i4 % 128;
                    QrCodeParser.Type type;
                    if (i4 % 2 == 0) {
                        type = parser.getType();
                        int i5 = 92 / 0;
                    } else {
                        type = parser.getType();
                    }
                    int stateA1 = SecureCodeActivity.stateA;
                    int i5 = (stateA1 ^ 0x71) + ((stateA1 & 0x71) << 1);
                    SecureCodeActivity.stateB = i5 % 128;
                    l1: {
                        int i6;
                        l2: {
                            l3: {
                                l4: {
                                    l5: {
                                        l6: {
                                            if (i5 % 2 != 0) {
                                                int i8 = 93 / 0;
                                                // Provisioning codes and links start provisioning
                                                // with the raw text. Provisioning data starts it
                                                // with a parsed value. A transaction shows its
                                                // challenge and signature data, and a EULA code
                                                // opens the transaction screen. An unsupported code
                                                // falls out of the switch to the invalid-code alert
                                                // right after it, and any other type skips to the
                                                // scanner fragment call.
                                                switch (type) {
                                                    case PROVISIONING_CODE:
                                                    case PROVISIONING_LINK:
                                                        break l3;
                                                    case PROVISIONING_DATA:
                                                        break l4;
                                                    case TRANSACTION:
                                                        break l5;
                                                    case EULA:
                                                        break l6;
                                                    case UNSUPPORTED:
                                                        break;
                                                    default:
                                                        break l1;
                                                }
                                            } else {
                                                switch (type) {
                                                    case PROVISIONING_CODE:
                                                    case PROVISIONING_LINK:
                                                        break l3;
                                                    case PROVISIONING_DATA:
                                                        break l4;
                                                    case TRANSACTION:
                                                        break l5;
                                                    case EULA:
                                                        break l6;
                                                    case UNSUPPORTED:
                                                        break;
                                                    default:
                                                        break l1;
                                                }
                                            }
                                            Object[] args1 = new Object[3];
                                            AlertPresenter keyPosition = (AlertPresenter) (args1[0] = activity.presenter);
                                            args1[1] = "";
                                            args1[2] = activity.getString(R.string.Invalid_QR_Code_Title);
                                            AlertPresenter.read(args1, 1744715903, -1744715897,
                                                    System.identityHashCode(keyPosition));
                                            break l1;
                                        }
                                        // The raw text goes to showEula, which opens the
                                        // transaction screen and selects the first tab.
                                        activity.showEula(scanResult.barcode.rawValue);
                                        int stateA2 = SecureCodeActivity.stateA;
                                        int i7 = (stateA2 ^ 0x17)
                                                + ((stateA2 & 0x17) << 1);
                                        SecureCodeActivity.stateB = i7 % 128;
                                        int i8 = i7 % 2;
                                        break l1;
                                    }
                                    // A transaction that fails the parser's boolean check shows
                                    // the invalid-code alert. One that passes shows a non-empty
                                    // challenge on the challenge tab and, when parameters are
                                    // present, opens the signature tab with them. One code can
                                    // lead to both.
                                    if ((Boolean) QrCodeParser.dispatch(new Object[]{parser}, 708036183, -708036181,
                                            System.identityHashCode(parser))) {
                                        if (parser.getChallenge() != null && !parser.getChallenge().isEmpty()) {
                                            parser.getChallenge();
                                            dispatch(new Object[]{activity, parser.getChallenge()}, 1346063300,
                                                    -1346063299, System.identityHashCode(activity));
                                        }
                                        if (parser.getParameters() != null
                                                && parser.getParameters().size() > 0) {
                                            int stateA2 = SecureCodeActivity.stateA;
                                            int i7 = (stateA2 & 0x27) + (stateA2 | 0x27);
                                            SecureCodeActivity.stateB = i7 % 128;
                                            int i8 = i7 % 2;
                                            parser.getParameters();
                                            activity.showSignature(parser.getParameters());
                                        }
                                        break l1;
                                    }
                                    AlertPresenter keyPosition = activity.presenter;
                                    String title = activity.getString(R.string.Invalid_QR_Code_Title);
                                    int i7 = SecureCodeActivity.stateB + 57;
                                    SecureCodeActivity.stateA = i7 % 128;
                                    if (i7 % 2 == 0) {
                                        AlertPresenter.read(new Object[]{keyPosition, "", title}, 1744715903, -1744715897,
                                                System.identityHashCode(keyPosition));
                                        throw null;
                                    }
                                    AlertPresenter.read(new Object[]{keyPosition, "", title}, 1744715903, -1744715897,
                                            System.identityHashCode(keyPosition));
                                    int i8 = SecureCodeActivity.stateB + 55;
                                    SecureCodeActivity.stateA = i8 % 128;
                                    int i9 = i8 % 2;
                                    break l1;
                                }
                                // Provisioning data is accepted only when the parser returns a
                                // pair whose second value is not null. That value, not the raw
                                // text, is passed to doStartQrProvisioning; otherwise the
                                // invalid-code alert is shown.
                                StringPair data = (StringPair) QrCodeParser.dispatch(new Object[]{parser},
                                        -1395576232, 1395576232, System.identityHashCode(parser));
                                if (data != null && data.getSecond() != null) {
                                    dispatch(new Object[]{activity, data.getSecond()}, 1279030663,
                                            -1279030653,
                                            ((Context) Class.forName("android.app.ActivityThread")
                                            .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                            .getResources().getString(R.string.Eula_File_Name)
                                            .substring(0, 44).length() - 1424069746);
                                    break l1;
                                }
                                Object[] args1 = new Object[3];
                                AlertPresenter keyPosition = (AlertPresenter) (args1[0] = activity.presenter);
                                args1[1] = "";
                                args1[2] = activity.getString(R.string.Invalid_QR_Code_Title);
                                AlertPresenter.read(args1, 1744715903, -1744715897, System.identityHashCode(keyPosition));
                                i6 = SecureCodeActivity.stateA + 125;
                                break l2;
                            }
                            // Provisioning codes and links use the raw barcode text as is.
                            dispatch(new Object[]{activity, scanResult.barcode.rawValue},
                                    1279030663, -1279030653,
                                    ((Context) Class.forName("android.app.ActivityThread")
                                    .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                    .getResources().getString(R.string.Eula_File_Name)
                                    .substring(0, 44).length() - 1424069746);
                            i6 = SecureCodeActivity.stateA + 117;
                        }
                        SecureCodeActivity.stateB = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    // After the type switch, the scanner fragment, when it is found by its tag,
                    // receives one more call.
                    QrCodeScannerFragment fragment = (QrCodeScannerFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("QRCodeFragmentTag");
                    if (fragment != null) {
                        int stateB1 = SecureCodeActivity.stateB;
                        int i6 = ((stateB1 | 0x57) << 1)
                                - (stateB1 ^ 0x57);
                        SecureCodeActivity.stateA = i6 % 128;
                        int i7 = i6 % 2;
                        QrCodeScannerFragment.dispatch(new Object[]{fragment}, 141448158, -141448154,
                                System.identityHashCode(fragment));
                        int i8 = SecureCodeActivity.stateA + 65;
                        SecureCodeActivity.stateB = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expects the activity in args[0] and the challenge string in args[1]. mViewPager and
     * pagerAdapter must already have been set by setupViewPager.
     */
    private static Object doShowChallenge(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        String challenge = (String) args[1];
        int i1 = stateB + 81;
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            activity.mViewPager.setCurrentItem(activity.challengeTabIndex);
            SecureCodePagerAdapter adapter = activity.pagerAdapter;
            ((Object) null).hashCode();
            throw null;
        }
        // The pager switches to the challenge tab first. That tab's fragment, which must be a
        // ChallengeFragment, then receives the challenge.
        activity.mViewPager.setCurrentItem(activity.challengeTabIndex);
        ((ChallengeFragment) activity.pagerAdapter.getItem(activity.challengeTabIndex)).setChallenge(challenge);
        int i2 = stateA + 95;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Moves the pager to the signature tab and passes the parameter map to the fragment that the
     * adapter returns for that position.
     */
    private void showSignature(HashMap<String, String> map) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int i1 = -(-((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(R.string.Password_Alpha).substring(4, 5).length());
        int i2 = (i1 ^ 0xd63ce5ab) + ((i1 & 0xd63ce5ab) << 1);
        int i3 = ~i2;
        int i4 = ~(0x6f185dc ^ i3 | 0x6f185dc & i3) | 0xf0084820;
        int i5 = ~i2;
        int i6 = ~(0xd47b6d3 | i5);
        int i7 = -(-((~(i2 & 0xfbbe7b2f | 0xfbbe7b2f ^ i2) | (i4 & i6 | i4 ^ i6)) * 590));
        int i8 = ~(0x6f185dc | i3);
        int i9 = i8 & 0xf0084820 | i8 ^ 0xf0084820;
        int i10 = ~(0xf2b8492c & i5 | 0xf2b8492c ^ i5);
        int i11 = ~(i3 & 0xf90e7a23 | i3 ^ 0xf90e7a23);
        int i12 = -(-((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length());
        int i13 = (i12 & 0xec126787) + (i12 | 0xec126787);
        int i14 = ~(0xd82f17ce | i13);
        int i15 = -(-((i14 & 0x20d00801 | 0x20d00801 ^ i14) * 305));
        int i16 = ~i13;
        FragmentStatePagerAdapter adapter;
        if ((0x6a6c5356 & i7) + (i7 | 0x6a6c5356) - ~((i9 & i6 | i9 ^ i6) * -1180) - 1 + (i11 & i10 | i10 ^ i11) * 590
                <= (0x60f9dee2 ^ i15) + ((i15 & 0x60f9dee2) << 1)
                - ~((~(0xd82f17ce & i16 | i16 ^ 0xd82f17ce) | 0xf0f70f8d) * 305) - 1) {
            mViewPager.setCurrentItem(signatureTabIndex);
            adapter = this.pagerAdapter;
            int i17 = 74 / 0;
        } else {
            mViewPager.setCurrentItem(signatureTabIndex);
            adapter = this.pagerAdapter;
        }
        int stateB = SecureCodeActivity.stateB;
        int i17 = ((stateB | 0x65) << 1) - (stateB ^ 0x65);
        stateA = i17 % 128;
        int i18 = i17 % 2;
        Object[] args = new Object[2];
        // The adapter must return a SignatureFragment at signatureTabIndex; any other fragment
        // raises ClassCastException. If no Signature tab was found, this is position 0.
        SignatureFragment fragment = (SignatureFragment) (args[0] = (SignatureFragment) adapter.getItem(signatureTabIndex));
        args[1] = map;
        SignatureFragment.dispatch(args, -1898938118, 1898938125, System.identityHashCode(fragment));
        int stateB1 = SecureCodeActivity.stateB;
        int i19 = (stateB1 ^ 9) + ((stateB1 & 9) << 1);
        stateA = i19 % 128;
        if (i19 % 2 == 0) {
            int i20 = 56 / 0;
        }
    }

    /**
     * Opens RegisterActivity with the scanned text under qrCode and provisioningAction set to
     * qrCode. args[0] serves only as the Context that builds and starts the intent.
     */
    private static Object doStartQrProvisioning(Object[] args) {
        Context context = (SecureCodeActivity) args[0];
        String qrCode = (String) args[1];
        Intent intent = new Intent(context, RegisterActivity.class);
        int stateA = SecureCodeActivity.stateA;
        int i1 = ((stateA | 0x63) << 1) - (stateA ^ 0x63);
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            intent.putExtra("qrCode", qrCode);
            int i2 = 12 / 0;
        } else {
            intent.putExtra("qrCode", qrCode);
        }
        int i2 = stateB + 93;
        SecureCodeActivity.stateA = i2 % 128;
        if (i2 % 2 == 0) {
            intent.putExtra("provisioningAction", "qrCode");
            context.startActivity(intent);
            ((Object) null).hashCode();
            throw null;
        }
        intent.putExtra("provisioningAction", "qrCode");
        context.startActivity(intent);
        return null;
    }

    /**
     * Opens TransactionActivity with the EULA text under tds as a char array. Then, if tabs exist,
     * it returns the tab bar to its first tab. When tabLayout is null or has no tabs, only the
     * activity is started.
     */
    private void showEula(String eula) {
        Intent intent = new Intent(this, TransactionActivity.class);
        int i1 = SecureCodeActivity.stateB + 63;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        intent.putExtra("tds", eula.toCharArray());
        startActivity(intent);
        TabLayout tabs = this.tabLayout;
        int i3 = SecureCodeActivity.stateB + 43;
        int i4 = i3 % 128;
        stateA = i4;
        int i5 = i3 % 2;
        if (tabs != null) {
            i4 += 123;
            SecureCodeActivity.stateB = i4 % 128;
            if (i4 % 2 != 0) {
                tabs.getTabCount();
                throw null;
            }
            if (tabs.getTabCount() > 0) {
                // Go back to the first tab.
                TabLayout tabs1 = this.tabLayout;
                TabLayout.Tab tab = tabs1.getTabAt(0);
                int stateB = SecureCodeActivity.stateB;
                int i6 = ((stateB | 9) << 1) - (stateB ^ 9);
                stateA = i6 % 128;
                int i7 = i6 % 2;
                tabs1.selectTab(tab, true);
            }
        }
        int stateB = SecureCodeActivity.stateB;
        int i6 = (stateB ^ 0x79) + ((stateB & 0x79) << 1);
        stateA = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Returns mViewPager to the page listener and access$200. It is null before setupViewPager has
     * found the pager.
     */
    private static Object doGetViewPager(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        int i1 = stateA + 21;
        int i2 = stateB = i1 % 128;
        int i3 = i1 % 2;
        ViewPager pager = activity.mViewPager;
        int i4 = i2 + 109;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return pager;
    }

    /**
     * Boxes the visibility again and forwards it to doSetHeaderVisibility, whose keys 1850530049
     * and -1850530047 sum to 2.
     */
    private static Object doUpdateHeaderVisibility(Object[] args) {
        try {
            Object[] args1 = new Object[2];
            args1[0] = (SecureCodeActivity) args[0];
            int visibility = ((Number) args[1]).intValue();
            int stateA = SecureCodeActivity.stateA;
            int i1 = (stateA & 0x11) + (stateA | 0x11);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            args1[1] = visibility;
            dispatch(args1, 1850530049, -1850530047,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) - 1026604617);
            int i3 = stateB + 51;
            SecureCodeActivity.stateA = i3 % 128;
            int i4 = i3 % 2;
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns pagerAdapter, which is null until setupViewPager has attached one.
     */
    private static Object doGetPagerAdapter(Object[] args) {
        SecureCodeActivity activity = (SecureCodeActivity) args[0];
        int stateB = SecureCodeActivity.stateB;
        int i1 = (stateB & 0xd) + (stateB | 0xd);
        stateA = i1 % 128;
        int i2 = i1 % 2;
        SecureCodePagerAdapter adapter = activity.pagerAdapter;
        if (i2 == 0) {
            int i3 = 41 / 0;
        }
        return adapter;
    }

    /**
     * Entry point for an unreadable QR code, reaching doShowInvalidQrCode.
     */
    public final void onInvalidQrCode() {
        try {
            dispatch(new Object[]{this}, 599127495, -599127490,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 1669106396);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Password dialog results go to doHandlePasswordResult, which uses requestChangePassword to
     * decide whether to act.
     */
    @Override
    public final void onPasswordResult(PasswordResult result) {
        try {
            dispatch(new Object[]{this, result}, -2051409403, 2051409406,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Uppercase_Singular).substring(0, 2).length()
                    + 597592469);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fingerprint failures go to doShowFingerprintError together with their result.
     */
    @Override
    public final void onFingerprintError(FingerprintResult result) {
        try {
            dispatch(new Object[]{this, result}, -1121274025, 1121274034,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Lowercase).substring(4, 5).codePointAt(0)
                    + 1029947910);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Routes the text to doStartQrProvisioning, the same target doHandleScanResult uses for
     * provisioning codes.
     */
    private void startQrProvisioning(String qrCode) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, qrCode}, 1279030663, -1279030653,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(R.string.Eula_File_Name).substring(0, 44).length() - 1424069746);
    }

    /**
     * An entered password goes to doEnableFingerprint, as a password result does when no change
     * was requested.
     */
    public final void onPasswordEntered(char[] password) {
        try {
            dispatch(new Object[]{this, password}, -1699680345, 1699680352,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion + 1668991314);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scan results go to doHandleScanResult.
     */
    @Override
    public final void onScanResult(ScanResult scanResult) {
        try {
            dispatch(new Object[]{this, scanResult}, -987109904, 987109916,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 338836631);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the Boolean from doCheckPasswordAge as a primitive.
     */
    private boolean checkPasswordAge() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return (Boolean) dispatch(new Object[]{this}, 1056235583, -1056235579,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() - 883442333);
    }

    /**
     * Routes to doSetHeaderVisibility directly, while the page listener takes the longer route
     * through doUpdateHeaderVisibility.
     */
    private void setHeaderVisibility(int visibility) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, Integer.valueOf(visibility)}, 1850530049, -1850530047,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0)
                - 1026604617);
    }

    private void refreshContainer() {
        // Keys that sum to 0 reach doRefresh through the default case.
        dispatch(new Object[]{this}, 2043370844, -2043370844, System.identityHashCode(this));
    }

    private void showChallenge(String challenge) {
        // Keys that sum to 1 reach doShowChallenge.
        dispatch(new Object[]{this, challenge}, 1346063300, -1346063299, System.identityHashCode(this));
    }

    private void setupServiceViews() {
        // Keys that sum to 14 reach doSetupServiceViews.
        dispatch(new Object[]{this}, 1272464463, -1272464449, System.identityHashCode(this));
    }

    private void notifyRefreshables() {
        // Keys that sum to 6 reach doNotifyRefreshables.
        dispatch(new Object[]{this}, -1668494599, 1668494605, System.identityHashCode(this));
    }

    // The password dialog hands an entered password to update and a new password with the current
    // one to verify.
    @Override
    public final void update(char[] password) {
        onPasswordEntered(password);
    }

    @Override
    public final void verify(char[] newPassword, char[] currentPassword) {
        // The parameters arrive as new then current, and they are passed on as current then new,
        // the order onChangePassword declares.
        onChangePassword(currentPassword, newPassword);
    }

    // Nothing of this screen waits on a declined deletion prompt.
    @Override
    public final void reset() {
    }

    /**
     * Gives the page listener the class logger, and each call also advances both counters.
     */
    static AppLogger access$000() {
        int stateA = SecureCodeActivity.stateA;
        int i1 = (stateA & 0x5d) + (stateA | 0x5d);
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        AppLogger logger = SecureCodeActivity.LOGGER;
        stateA += 13;
        stateB = stateA % 128;
        if (stateA % 2 != 0) {
            int i2 = 21 / 0;
        }
        return logger;
    }

    /**
     * Sends a visibility value to doUpdateHeaderVisibility, using the same keys as the page
     * listener.
     */
    static void access$100(SecureCodeActivity activity, int visibility) {
        dispatch(new Object[]{activity, Integer.valueOf(visibility)}, -261986066, 261986077, visibility);
    }

    /**
     * Returns mViewPager by way of doGetViewPager.
     */
    static ViewPager access$200(SecureCodeActivity activity) {
        return (ViewPager) dispatch(new Object[]{activity}, 700611033, -700611020,
                (int) System.currentTimeMillis());
    }

    /**
     * Returns pagerAdapter by way of doGetPagerAdapter.
     */
    static SecureCodePagerAdapter access$300(SecureCodeActivity activity) {
        return (SecureCodePagerAdapter) dispatch(new Object[]{activity}, 828932919, -828932911,
                (int) System.currentTimeMillis());
    }

    /**
     * Runs from the delayed refresh task and leaves the activity-state check to dismissDialog.
     */
    public static void dismissLoadingDialog(SecureCodeActivity activity, LoadingDialog dialog) {
        int stateA = SecureCodeActivity.stateA;
        int i1 = ((stateA | 0x21) << 1) - (stateA ^ 0x21);
        stateB = i1 % 128;
        int i2 = i1 % 2;
        activity.dismissDialog(dialog);
        if (i2 != 0) {
            int i3 = 24 / 0;
        }
        int i3 = stateB + 119;
        SecureCodeActivity.stateA = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Throws the given Throwable without wrapping it. Because T is inferred as an unchecked type
     * at each call site, checked exceptions need no throws clause. Writing throw sneakyThrow(...)
     * tells the compiler that the catch block cannot complete normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fragments that implement this are refreshed by doNotifyRefreshables, which runs on back
     * press and after onboarding is started.
     */
    public interface Refreshable {
        void refresh();
    }
}
