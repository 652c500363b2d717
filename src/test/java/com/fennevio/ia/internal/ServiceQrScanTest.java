package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.trustops.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;
import java.util.Map;

import net.minidev.json.JSONValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A code scanned inside a service fills its challenge and signature pages, or starts a registration. */
@RunWith(RobolectricTestRunner.class)
public class ServiceQrScanTest {
    private SecureCodeActivity screen;

    @Before
    public void serviceWithChallengeAndSignaturePages() throws Exception {
        PasswordPolicyJobTest.freshStores();
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, 0);
        String branding = "{\"uicustomization\":{\"ocraallowscan\":true,\"ocrafields\":[{\"label\":{\"id\":\"account\",\"value\":\"Account\"}},"
                + "{\"label\":{\"id\":\"amount\",\"value\":\"Amount\"}}]}}";
        ContainerImpl container = ServiceFixtures.registered(Map.of("ocra", List.of(
                ServiceFixtures.ocra(SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA1-6:QN08", ServiceFixtures.SEED20),
                ServiceFixtures.ocra(SDKConstants.KEY_PROPERTY_USAGE_SIGN, "OCRA-1:HOTP-SHA256-8:QA08", ServiceFixtures.SEED32)),
                "appcustomization", JSONValue.parse(branding)));
        ServiceFixtures.register(container);
        shadowOf(ServiceFixtures.context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        screen = Robolectric.buildActivity(SecureCodeActivity.class, new Intent(ServiceFixtures.context(), SecureCodeActivity.class)
                .putExtra("containerId", container.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    /** The scanner hands its decoded text to the screen, as its result listener. */
    private void scan(String text) {
        screen.onScanResult(new ScanResult(new Result(text, null, null, BarcodeFormat.QR_CODE)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transactionFillsTheChallengeAndSignaturePages() {
        // the customization allows the scan page: code, challenge, signature and scan
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        scan("challenge=00000000&account=SIG1&amount=0000");

        ChallengeFragment challenge = null;
        SignatureFragment signature = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChallengeFragment) {
                challenge = (ChallengeFragment) page;
            } else if (page instanceof SignatureFragment) {
                signature = (SignatureFragment) page;
            }
        }
        assertEquals("00000000", ((EditText) challenge.requireView().findViewById(R.id.editTextOCRA)).getText().toString());
        ViewGroup fields = signature.requireView().findViewById(R.id.linearSetSignature);
        assertEquals("SIG1", ((EditText) fields.getChildAt(0).findViewById(R.id.edtSignature)).getText().toString());
        assertEquals("0000", ((EditText) fields.getChildAt(1).findViewById(R.id.edtSignature)).getText().toString());
    }

    @Test
    public void activationCodeGoesToRegistration() {
        String activation = "{\"url\":\"https://127.0.0.1/\",\"uid\":\"user-1\",\"code\":\"ABCD-1234\"}";
        scan(activation);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qrCode", next.getStringExtra("provisioningAction"));
        assertEquals(activation, next.getStringExtra("qrCode"));
    }

    @Test
    public void otherCodeIsInvalid() {
        scan("https://127.0.0.1/page");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.Invalid_QR_Code_Title), ServiceFixtures.latestMessage());
    }
}
