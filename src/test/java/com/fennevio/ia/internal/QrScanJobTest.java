package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennevio.ia.stubs.AndroidKeyStoreProvider;
import com.fennevio.ia.trustops.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Onboarding's "Scan a QR code" opens the scanner; a scanned activation code goes to registration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
public class QrScanJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceWithCamera() {
        AndroidKeyStoreProvider.install();
        ShadowDeviceProvider.device = new DeviceImpl(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    private QRCodeActivity openScanner() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.btnScanQrCode).performClick();
        return Robolectric.buildActivity(QRCodeActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup().get();
    }

    /** Shows a QR code of the text to the stand-in camera and lets the scanner read its frames. */
    private static void showToCamera(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
        }
        CameraDevice.deliver(new RGBLuminanceSource(200, 200, pixels));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String shownMessage(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.getDialog().findViewById(R.id.txtDialogMessage)).getText().toString();
    }

    /** Runs the main looper until the activity starts another one (work on other threads ends there). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 1500 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getNextStartedActivity();
    }

    @Test
    public void scannedActivationCodeGoesToRegistration() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity scanner = openScanner();
        String activation = "{\"url\":\"127.0.0.1:8443/tenant\",\"uid\":\"user-1\",\"code\":\"code-1234\"}";
        showToCamera(activation);
        // No push id yet: the screen has the push registration service fetch one and waits for it.
        Robolectric.buildIntentService(PushRegistrationService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        Intent register = nextStarted(scanner);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("qrCode", register.getStringExtra("provisioningAction"));
        assertEquals(activation, register.getStringExtra("qrCode"));
    }

    @Test
    public void scannerLeftWhileWaitingForThePushIdStartsNoRegistration() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRCodeActivity> scanner = Robolectric.buildActivity(QRCodeActivity.class).setup();
        showToCamera("{\"url\":\"127.0.0.1:8443/tenant\",\"uid\":\"user-1\",\"code\":\"code-1234\"}");
        scanner.pause().stop().destroy();
        // The push registration service's report that the push id is stored.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("updatePushIDComplete").putExtra("state", "finished"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void codeThatActivatesNothingShowsInvalidQrCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity scanner = openScanner();
        showToCamera("https://example.com/news");
        assertEquals(app.getString(R.string.Invalid_QR_Code), shownMessage(scanner, "QRCodeActivity"));
    }

    @Test
    public void refusedCameraShowsTheScreensError() {
        QRCodeActivity scanner = openScanner();
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.Camera_Error), shownMessage(scanner, "QRCodeActivity"));
    }
}
