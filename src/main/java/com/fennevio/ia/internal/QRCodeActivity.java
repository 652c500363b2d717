/*
 * Hosts a tagged QR scanner fragment, receives each decoded barcode through onScanResult, and
 * classifies the raw text with DeepLinkParser to decide whether to provision, wait for a push ID,
 * or show an error dialog. Most work goes through the static dispatch, which turns three int keys
 * into a selector and calls one of five static handlers with an Object[] whose first element is
 * the activity. A scanned code is kept in qrCode so that provisioning can run later, when the
 * push-ID broadcast arrives through ActivationStateReceiver and the ActivationListener callbacks.
 * The registered flag pairs each LocalBroadcastManager registration with exactly one
 * unregistration, whether in onDestroy or in releasePushIdReceiver. Two static counters are
 * advanced on most calls, shared by every instance.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Acts as the listener for scan results, camera errors, activation events and service lists, so
 * the scanner fragment and the push receiver call back into this one object.
 */
public class QRCodeActivity extends AppCompatActivity implements QrCodeScannerFragment.ScanListener, ActivationListener, ServiceListListener, DialogHostActivity,
        QrCodeScannerFragment.CameraErrorListener {
    /**
     * Every fragment lookup in this class uses this tag, so the scanner fragment must be added
     * under it for the lookups here to find it.
     */
    private static final String FRAGMENT_TAG = "QRCodeFragmentTag";
    /**
     * Raw text of the latest scan, written in handleScanResult before parsing;
     * onActivationFinished and provisionWithPushId read it later, so it must be set before those
     * run.
     */
    private String qrCode;
    /**
     * Set only while registered is false, so the receiver that gets unregistered is always the one
     * that was registered.
     */
    private ActivationStateReceiver receiver;
    /**
     * Each counter update in this class is plain addition written with bit operations, e.g. (i &
     * 47) + (i | 47) equals i + 47, then reduced modulo 128; values start non-negative, so they
     * stay in 0..127.
     */
    private static int touchXState = 0;
    private static int swipeEdgeState = 1;
    /**
     * True only between registerPushIdReceiver and the next unregistration, which keeps
     * registration and unregistration one-to-one.
     */
    private boolean registered = false;

    static {
        // Runs once when the class loads, before any instance exists.
        ClassRegistry.register(QRCodeActivity.class);
        // With swipeEdgeState at 1, i is 102, so touchXState becomes 102 % 128 = 102.
        int i = swipeEdgeState + 101;
        touchXState = i % 128;
        int i2 = i % 2;
    }

    // Selects the handler from the key arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // Results 1 to 4 pick the first four handlers; any other result, negative ones included,
        // falls to provisionWithPushId.
        int i4 = ~i;
        int i5 = ~i2;
        int i6 = i4 | i5;
        int i7 = i * -344 + i2 * -344 + (~i6 | ~(i4 | i3)) * 345 + (~(i | i5) | ~(i4 | ~i3)) * 345 + ~(i6 | i3) * 345;
        switch (i7) {
            case 1:
                return handleScanResult(objArr);
            case 2:
                return switchToManualEntry(objArr);
            case 3:
                return startRegisterActivity(objArr);
            case 4:
                return releasePushIdReceiver(objArr);
            default:
                return provisionWithPushId(objArr);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // Both parity branches do the same work, so the counter value never changes what onCreate
        // does.
        int i2 = touchXState;
        int i3 = (i2 & 47) + (i2 | 47);
        swipeEdgeState = i3 % 128;
        if (i3 % 2 != 0) {
            super.onCreate(bundle);
            // The cast needs the application object to be a SecureApplication, or a
            // ClassCastException ends onCreate.
            SecureApplication.setActivityFlag((SecureApplication) getApplicationContext(), true);
        } else {
            super.onCreate(bundle);
            SecureApplication.setActivityFlag((SecureApplication) getApplicationContext(), true);
        }
        // The layout must be set before findViewById and before the fragment lookup below, because
        // fragments declared in it are only created at inflation.
        setContentView(com.fennevio.ia.trustops.R.layout.activity_qrcode);
        // After recreation the FragmentManager restores the scanner under the same tag; the
        // fragment is only passed on when the lookup finds it.
        QrCodeScannerFragment layout = (QrCodeScannerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        int i4 = touchXState + 29;
        swipeEdgeState = i4 % 128;
        int i5 = i4 % 2;
        if (layout != null) {
            int i6 = swipeEdgeState;
            int i7 = ((i6 | 13) << 1) - (i6 ^ 13);
            touchXState = i7 % 128;
            int i8 = i7 % 2;
            QrCodeScannerFragment.dispatch(new Object[]{layout}, -1786703484, 1786703485, System.identityHashCode(layout));
            int i9 = swipeEdgeState;
            int i10 = (i9 ^ 11) + ((i9 & 11) << 1);
            touchXState = i10 % 128;
            int i11 = i10 % 2;
        }
        ToolbarHelper.dispatch(new Object[]{this, true}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        // A layout without txtAddService gives null here, and setText below would then throw.
        TextView textView = (TextView) findViewById(com.fennevio.ia.trustops.R.id.txtAddService);
        // The string is parsed as HTML in toSpanned, so the <u> tags underline the button label,
        // and any markup inside the two resource strings is parsed as well.
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(com.fennevio.ia.trustops.R.string.Or));
        sb.append(" <u>");
        sb.append(getResources().getString(com.fennevio.ia.trustops.R.string.QR_Button));
        sb.append("<u>");
        int i12 = swipeEdgeState;
        int i13 = (i12 ^ 1) + ((i12 & 1) << 1);
        touchXState = i13 % 128;
        int i14 = i13 % 2;
        textView.setText(toSpanned(sb.toString()));
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        // Unregisters before super.onDestroy and clears the flag, so a later release call finds
        // nothing to undo.
        if (this.registered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
            this.registered = false;
        }
        super.onDestroy();
    }

    /**
     * Expects objArr[0] to be the activity; finishing after startActivity takes the scanner off
     * the back stack, unlike onClick.
     */
    private static Object switchToManualEntry(Object[] objArr) {
        QRCodeActivity qRCodeActivity = (QRCodeActivity) objArr[0];
        qRCodeActivity.startActivity(new Intent(qRCodeActivity, InvitationCodeActivity.class));
        int i2 = touchXState;
        int i3 = ((i2 | 9) << 1) - (i2 ^ 9);
        swipeEdgeState = i3 % 128;
        int i4 = i3 % 2;
        qRCodeActivity.finish();
        int i5 = swipeEdgeState;
        int i6 = (i5 ^ 71) + ((i5 & 71) << 1);
        touchXState = i6 % 128;
        int i7 = i6 % 2;
        return null;
    }

    /**
     * Expects objArr[0] as the activity and objArr[1] as the code string, which is null when no
     * scan has been stored.
     */
    private static Object startRegisterActivity(Object[] objArr) {
        QRCodeActivity qRCodeActivity = (QRCodeActivity) objArr[0];
        String str = (String) objArr[1];
        try {
            Intent intent = new Intent(qRCodeActivity, RegisterActivity.class);
            int i2 = swipeEdgeState;
            int i3 = (i2 & 61) + (i2 | 61);
            touchXState = i3 % 128;
            int i4 = i3 % 2;
            // RegisterActivity gets the code under "qrCode" and the fixed action "qrCode" under
            // "provisioningAction".
            intent.putExtra("qrCode", str);
            intent.putExtra("provisioningAction", "qrCode");
            int i5 = touchXState + 69;
            swipeEdgeState = i5 % 128;
            if (i5 % 2 == 0) {
                qRCodeActivity.startActivity(intent);
                throw null;
            }
            qRCodeActivity.startActivity(intent);
        } catch (Throwable th) {
            th.getMessage();
            // Any Throwable from building or starting the intent, e.g. a missing activity
            // declaration, becomes the Failed_Registering dialog and the method returns null.
            qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Failed_Registering));
            return null;
        }
        int i6 = touchXState + 85;
        swipeEdgeState = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 51 / 0;
        }
        return null;
    }

    /**
     * Results are forwarded to the tagged scan fragment, which is where the request is handled.
     * The request code is cut to its low 8 bits, so 261 arrives as 5. Nothing is forwarded when
     * the fragment is absent. The fragment library delivers the answer to a request the fragment
     * made itself, under the fragment's own code, once the activity hands the result on (super).
     */
    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        int i3 = swipeEdgeState;
        int i4 = ((i3 | 107) << 1) - (i3 ^ 107);
        touchXState = i4 % 128;
        if (i4 % 2 != 0) {
            getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            throw null;
        }
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (findFragmentByTag != null) {
            int i5 = touchXState + 101;
            swipeEdgeState = i5 % 128;
            int i6 = i5 % 2;
            findFragmentByTag.onRequestPermissionsResult(i & 255, strArr, iArr);
        }
        int i7 = touchXState + 59;
        swipeEdgeState = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Every call builds and shows a new ActionDialogFragment of type "default"; nothing checks for
     * one already shown under the "QRCodeActivity" tag.
     */
    private void showErrorDialog(String str, String str2) {
        int i2 = touchXState + 95;
        swipeEdgeState = i2 % 128;
        FragmentManager supportFragmentManager;
        DialogFragment dialogFragment;
        if (i2 % 2 == 0) {
            supportFragmentManager = getSupportFragmentManager();
            dialogFragment = ActionDialogFragment.newInstance("default", str, str2);
            int i3 = 86 / 0;
        } else {
            supportFragmentManager = getSupportFragmentManager();
            dialogFragment = ActionDialogFragment.newInstance("default", str, str2);
        }
        // DialogFragment.show commits a transaction, so calling it after the activity has saved
        // its state throws IllegalStateException.
        dialogFragment.show(supportFragmentManager, "QRCodeActivity");
        int i4 = swipeEdgeState + 99;
        touchXState = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Unlike switchToManualEntry(Object[]), this opens manual entry without finishing, so back returns to the
     * scanner.
     */
    public void onClick(View view) {
        // The scanner stays underneath, so back returns to it.
        Intent intent = new Intent(this, InvitationCodeActivity.class);
        startActivity(intent);
        int i2 = swipeEdgeState;
        int i3 = (i2 ^ 97) + ((i2 & 97) << 1);
        touchXState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Html.fromHtml(String, int) needs API level 24; flag 0 is FROM_HTML_MODE_LEGACY, and a single
     * line with no paragraphs renders the same under either flag.
     */
    private static Spanned toSpanned(String str) {
        int i2 = touchXState + 49;
        swipeEdgeState = i2 % 128;
        if (i2 % 2 == 0) {
            return Html.fromHtml(str, 1);
        }
        return Html.fromHtml(str, 0);
    }

    /**
     * Expects objArr[0] as the activity and objArr[1] as the ScanResult; anything thrown,
     * including reflection's checked exceptions, leaves through sneakyThrow.
     */
    private static Object handleScanResult(Object[] objArr) {
        try {
            QRCodeActivity qRCodeActivity = (QRCodeActivity) objArr[0];
            ScanResult scanResult = (ScanResult) objArr[1];
            int i2 = touchXState;
            int i3 = (i2 ^ 75) + ((i2 & 75) << 1);
            swipeEdgeState = i3 % 128;
            if (i3 % 2 == 0) {
                String str = scanResult.barcode.rawValue;
                QrCodeScannerFragment layout = (QrCodeScannerFragment) qRCodeActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                throw null;
            }
            String str2 = scanResult.barcode.rawValue;
            QrCodeScannerFragment layout = (QrCodeScannerFragment) qRCodeActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (layout != null) {
                // Pausing first stops further scan results from arriving while this one is
                // handled; a null fragment skips the pause.
                layout.pauseScanning();
            }
            // Stored before parsing, so a later push-ID callback provisions with this exact raw
            // value.
            qRCodeActivity.qrCode = scanResult.barcode.rawValue;
            DeepLinkParser deepLinkParser = new DeepLinkParser(qRCodeActivity.qrCode);
            int i4 = touchXState;
            int i5 = (i4 ^ 85) + ((i4 & 85) << 1);
            swipeEdgeState = i5 % 128;
            int i6 = i5 % 2;
            DeepLinkParser.Type type = deepLinkParser.getType();
            int i7 = swipeEdgeState + 31;
            touchXState = i7 % 128;
            // 1 to 5 for the handled types, 0 for any other
            int code;
            switch (type) {
                case OFFLINE_PROVISION:
                    code = 1;
                    break;
                case ONLINE_PROVISION:
                    code = 2;
                    break;
                case DEEP_LINK_PROVISION:
                    code = 3;
                    break;
                case OCRA:
                    code = 4;
                    break;
                case ERROR:
                    code = 5;
                    break;
                default:
                    code = 0;
                    break;
            }
            // Offline provisioning codes go straight to provisioning
            boolean provisionNow = code == 1;
            // Every type except offline provisioning is handled in this switch and returns before
            // the shared provisioning call at the end.
            if (!provisionNow) {
                switch (code) {
                    case 2: {
                        // Online provisioning needs a connection; without one the error dialog
                        // appears and the method returns before any fragment call, so the scanner
                        // stays paused.
                        if (!CommonUtils.isNetworkConnected(qRCodeActivity)) {
                            int i8 = swipeEdgeState + 47;
                            touchXState = i8 % 128;
                            if (i8 % 2 != 0) {
                                qRCodeActivity.showErrorDialog("", qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.NO_Internet_Connection));
                                throw null;
                            }
                            qRCodeActivity.showErrorDialog("", qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.NO_Internet_Connection));
                            return null;
                        }
                        PushIdStore pushIdStore = (PushIdStore) PushIdStore.dispatch(new Object[0], -493228591, 493228591, (int) System.currentTimeMillis());
                        // An empty push ID means registration must happen first: the service is
                        // started and the receiver registered, and provisioning waits for the
                        // broadcast, using the code kept in qrCode.
                        if (PushIdStore.getPushId(qRCodeActivity).isEmpty()) {
                            qRCodeActivity.startService(new Intent(qRCodeActivity, PushRegistrationService.class));
                            qRCodeActivity.registerPushIdReceiver();
                            return null;
                        }
                        // A push ID is already known, so provisioning runs now with the stored
                        // code; this is the same call startProvisioning makes.
                        dispatch(new Object[]{qRCodeActivity, qRCodeActivity.qrCode}, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                        QrCodeScannerFragment.dispatch(new Object[]{layout}, 141448158, -141448154, System.identityHashCode(layout));
                        int i9 = swipeEdgeState + 93;
                        touchXState = i9 % 128;
                        int i10 = i9 % 2;
                        return null;
                    }
                    case 3: {
                        // A deep link carries its code in the pair's second element; that value,
                        // not the raw scan text, is what gets provisioned.
                        StringPair deepLinkData = (StringPair) DeepLinkParser.dispatch(new Object[]{deepLinkParser}, -1395576232, 1395576232, System.identityHashCode(deepLinkParser));
                        if (deepLinkData != null) {
                            int i8 = swipeEdgeState;
                            int i9 = (i8 ^ 25) + ((i8 & 25) << 1);
                            touchXState = i9 % 128;
                            if (i9 % 2 != 0) {
                                String str3 = deepLinkData.getSecond();
                                int i10 = 8 / 0;
                                if (str3 == null) {
                                    qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code));
                                    return null;
                                }
                            } else if (deepLinkData.getSecond() == null) {
                                // A missing pair or a null second element gets the same
                                // Invalid_QR_Code dialog.
                                qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code));
                                return null;
                            }
                            int i11 = touchXState;
                            int i12 = (i11 & 89) + (i11 | 89);
                            swipeEdgeState = i12 % 128;
                            if (i12 % 2 == 0) {
                                dispatch(new Object[]{qRCodeActivity, deepLinkData.getSecond()}, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                                QrCodeScannerFragment.dispatch(new Object[]{layout}, 141448158, -141448154, System.identityHashCode(layout));
                                throw null;
                            }
                            // Passes the extracted value, not qrCode, so qrCode still holds the
                            // raw deep-link text afterwards.
                            dispatch(new Object[]{qRCodeActivity, deepLinkData.getSecond()}, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                            QrCodeScannerFragment.dispatch(new Object[]{layout}, 141448158, -141448154, System.identityHashCode(layout));
                            return null;
                        }
                        qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code));
                        return null;
                    }
                    default: {
                        int i8 = touchXState;
                        int i9 = (i8 & 49) + (i8 | 49);
                        swipeEdgeState = i9 % 128;
                        // OCRA and ERROR both end in the invalid-code dialog; any other type
                        // returns with nothing shown and the scanner left paused.
                        if (code != 4 && code != 5) {
                            return null;
                        }
                        String str3 = scanResult.barcode.rawValue;
                        int i10 = swipeEdgeState + 91;
                        touchXState = i10 % 128;
                        if (i10 % 2 != 0) {
                            qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code));
                            throw null;
                        }
                        qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Invalid_QR_Code));
                        int i11 = touchXState;
                        int i12 = (i11 & 21) + (i11 | 21);
                        swipeEdgeState = i12 % 128;
                        int i13 = i12 % 2;
                        return null;
                    }
                }
            }
            // Only offline provisioning reaches here: the raw code is provisioned at once, with no
            // network or push-ID check.
            dispatch(new Object[]{qRCodeActivity, qRCodeActivity.qrCode}, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
            QrCodeScannerFragment.dispatch(new Object[]{layout}, 141448158, -141448154, System.identityHashCode(layout));
            return null;
        } catch (Throwable th) {
            // Rethrown unchecked, so callers such as onScanResult need no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override // com.fennevio.ia.internal.ActivationListener
    public final void onActivationFinished() {
        // Provisions with the stored qrCode; if that throws, the Failed_Registering dialog is
        // shown, and the same release call that unregisterPushIdReceiver makes runs afterwards on
        // every path.
        try {
            int i2 = touchXState + 79;
            swipeEdgeState = i2 % 128;
            int i3 = i2 % 2;
            try {
                if (i3 == 0) {
                    Object[] objArr = new Object[2];
                    objArr[0] = this;
                    objArr[1] = this.qrCode;
                    dispatch(objArr, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                    throw null;
                }
                Object[] objArr = new Object[2];
                objArr[0] = this;
                objArr[1] = this.qrCode;
                dispatch(objArr, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
            } catch (Throwable th) {
                try {
                    showErrorDialog(getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title), getString(com.fennevio.ia.trustops.R.string.Failed_Registering));
                } catch (Throwable th2) {
                    // If the dialog itself fails, the release still runs before the dialog's error
                    // propagates, much like a finally block.
                    dispatch(new Object[]{this}, -453100139, 453100143, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getPackageName().length() + 1181752380);
                    throw th2;
                }
            }
            dispatch(new Object[]{this}, -453100139, 453100143, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getPackageName().length() + 1181752380);
            int i4 = swipeEdgeState;
            int i5 = ((i4 | 9) << 1) - (i4 ^ 9);
            touchXState = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    /**
     * Follows the same steps as onActivationFinished, for a caller that holds only the activity:
     * provision with qrCode, show Failed_Registering on failure, then make the release call.
     */
    private static Object provisionWithPushId(Object[] objArr) {
        try {
            QRCodeActivity qRCodeActivity = (QRCodeActivity) objArr[0];
            // The values compared below are worked out from resource text and fixed constants;
            // substring(0, 2) throws StringIndexOutOfBoundsException if the resource is shorter
            // than two characters.
            int i2 = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Special_Singular).substring(0, 2).codePointAt(0) - 2072282263;
            int i3 = ~(0x5167c18c | i2) * 216;
            int i4 = ~i2;
            int i5 = ~(i4 & 0x5167c18c | i4 ^ 0x5167c18c);
            int i6 = (0xc9336649 & i3) + (i3 | 0xc9336649) + (0x7fefd1ae & i4 | 0x7fefd1ae ^ i4) * -216 + (i5 & 0x90556e55 | 0x90556e55 ^ i5) * 216;
            int length = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Numeric_Singular).substring(0, 2).length();
            int i7 = (length ^ 0xf0142749) + ((length & 0xf0142749) << 1);
            int i8 = ~i7;
            int i9 = ~(0xff6f7d73 | i8);
            int i10 = (i9 & 0x80255812 | i9 ^ 0x80255812 | ~(0x6892838d ^ i7 | 0x6892838d & i7)) * -68;
            int i11 = ~i7;
            int i12 = i11 & 0xe8275913 | 0xe8275913 ^ i11;
            int i13 = (0xf0c8fb5 ^ i10) + ((i10 & 0xf0c8fb5) << 1) + ~(i12 & 0x6892838d | i12 ^ 0x6892838d) * -68;
            int i14 = ~(i8 & 0x976d7c72 | 0x976d7c72 ^ i8);
            int i15 = (i14 & 0xe8275913 | 0xe8275913 ^ i14) * 68;
            int i16 = (i13 ^ i15) + ((i15 & i13) << 1);
            try {
                if (i6 <= i16) {
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = qRCodeActivity;
                    objArr2[1] = qRCodeActivity.qrCode;
                    dispatch(objArr2, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                    throw null;
                }
                Object[] objArr3 = new Object[2];
                objArr3[0] = qRCodeActivity;
                objArr3[1] = qRCodeActivity.qrCode;
                dispatch(objArr3, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
                int i17 = swipeEdgeState + 99;
                touchXState = i17 % 128;
                int i18 = i17 % 2;
            } catch (Throwable th) {
                try {
                    qRCodeActivity.showErrorDialog(qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title), qRCodeActivity.getString(com.fennevio.ia.trustops.R.string.Failed_Registering));
                } catch (Throwable th2) {
                    dispatch(new Object[]{qRCodeActivity}, -453100139, 453100143, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getPackageName().length() + 1181752380);
                    throw th2;
                }
            }
            dispatch(new Object[]{qRCodeActivity}, -453100139, 453100143, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getPackageName().length() + 1181752380);
            int i19 = swipeEdgeState;
            int i20 = (i19 & 81) + (i19 | 81);
            touchXState = i20 % 128;
            if (i20 % 2 != 0) {
                throw null;
            }
            return null;
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    /**
     * The guard keeps repeated scans during one push-ID wait from registering a second receiver;
     * the listener only hears in-process broadcasts with action "updatePushIDComplete".
     */
    private void registerPushIdReceiver() {
        int i2 = swipeEdgeState;
        int i3 = (i2 & 13) + (i2 | 13);
        touchXState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        if (!this.registered) {
            IntentFilter intentFilter = new IntentFilter("updatePushIDComplete");
            // The receiver gets this activity so that it can report through the ActivationListener
            // methods it implements.
            ActivationStateReceiver pushIdReceiver = new ActivationStateReceiver(this);
            int i4 = touchXState;
            int i5 = (i4 & 61) + (i4 | 61);
            swipeEdgeState = i5 % 128;
            if (i5 % 2 == 0) {
                this.receiver = pushIdReceiver;
                LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
                throw null;
            }
            this.receiver = pushIdReceiver;
            LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
            int i6 = swipeEdgeState;
            int i7 = (i6 ^ 87) + ((i6 & 87) << 1);
            touchXState = i7 % 128;
            int i8 = i7 % 2;
            // Set only after registerReceiver returns, so a failed registration leaves the flag
            // false.
            this.registered = true;
        }
        int i9 = touchXState;
        int i10 = (i9 ^ 93) + ((i9 & 93) << 1);
        swipeEdgeState = i10 % 128;
        if (i10 % 2 == 0) {
            int i11 = 65 / 0;
        }
    }

    /**
     * Expects objArr[0] as the activity; clears the flag even when nothing was registered, so
     * repeat calls are harmless.
     */
    private static Object releasePushIdReceiver(Object[] objArr) {
        QRCodeActivity qRCodeActivity = (QRCodeActivity) objArr[0];
        int i2 = touchXState;
        int i3 = (i2 & 55) + (i2 | 55);
        swipeEdgeState = i3 % 128;
        if (i3 % 2 == 0) {
            boolean z = qRCodeActivity.registered;
            throw null;
        }
        if (qRCodeActivity.registered) {
            LocalBroadcastManager.getInstance(qRCodeActivity).unregisterReceiver(qRCodeActivity.receiver);
            int i4 = swipeEdgeState;
            int i5 = (i4 ^ 115) + ((i4 & 115) << 1);
            touchXState = i5 % 128;
            int i6 = i5 % 2;
        }
        qRCodeActivity.registered = false;
        return null;
    }

    @Override // com.fennevio.ia.internal.ActivationListener
    public final void onActivationError() {
        try {
            // Makes the same call as openManualEntry, so an activation error sends the user to
            // manual code entry.
            int i2 = swipeEdgeState + 7;
            touchXState = i2 % 128;
            int i3 = i2 % 2;
            // The third key comes from the first character of a resource string, so that resource
            // must have at least two characters or substring throws.
            dispatch(new Object[]{this}, 2123569322, -2123569320, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0) - 671352112);
            int i4 = swipeEdgeState + 113;
            touchXState = i4 % 128;
            int i5 = i4 % 2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The scanner can't use the camera (none, no permission, or its view failed): the screen says
     * so in its error dialog; the link below still opens manual entry.
     */
    @Override // com.fennevio.ia.internal.QrCodeScannerFragment.CameraErrorListener
    public final void onCameraError() {
        showErrorDialog("", getString(com.fennevio.ia.trustops.R.string.Camera_Error));
    }

    @Override // com.fennevio.ia.internal.ServiceListListener
    public final void onServicesLoaded(List<ServiceListItem> list) {
        // The service list is ignored; only the counters change.
        int i2 = touchXState;
        int i3 = (i2 & 25) + (i2 | 25);
        swipeEdgeState = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override // com.fennevio.ia.internal.ActivationListener
    public final void progress() {
        // The third key varies with this object's identity hash.
        dispatch(new Object[]{this}, 573079519, -573079519, System.identityHashCode(this));
    }

    /**
     * Provisions the given code; the checked exceptions come from fetching the Application
     * reflectively through ActivityThread to build the third key.
     */
    private void startProvisioning(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, str}, -760061721, 760061724, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length() + 1353248409);
    }

    /**
     * Same call as onActivationError, so both lead to manual entry.
     */
    private void openManualEntry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this}, 2123569322, -2123569320, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0) - 671352112);
    }

    @Override // com.fennevio.ia.internal.QrCodeScannerFragment.ScanListener
    public final void onScanResult(ScanResult scanResult) {
        // Called by the scanner fragment; all handling happens in the dispatched handler, which
        // pauses the scanner before anything else.
        dispatch(new Object[]{this, scanResult}, -1127435209, 1127435210, System.identityHashCode(this));
    }

    /**
     * The third key depends on the package name length, so the call is keyed to the installed
     * package.
     */
    private void unregisterPushIdReceiver() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this}, -453100139, 453100143, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, null)).getApplicationContext().getPackageName().length() + 1181752380);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so thrown passes through unchanged;
        // the RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
