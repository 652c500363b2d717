package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.stubs.AndroidKeyStoreProvider;
import com.fennevio.ia.trustops.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Onboarding's "Enter a code" takes a server URL, user id and invitation code (or, offline, a secret key). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
public class InvitationJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InvitationCodeActivity screen;

    @Before
    public void openFromOnboarding() {
        AndroidKeyStoreProvider.install();
        ShadowDeviceProvider.device = new DeviceImpl(app);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.btnEnterCode).performClick();
        screen = Robolectric.buildActivity(InvitationCodeActivity.class, shadowOf(onboarding).getNextStartedActivity())
                .setup().get();
    }

    private void enter(String url, String userId, String key) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edtUrl)).setText(url);
        screen.findViewById(R.id.btnSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edtUserId)).setText(userId);
        ((EditText) screen.findViewById(R.id.edtKey)).setText(key);
        screen.findViewById(R.id.btnValidate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineEntryGoesToRegistrationWithItsUrl() throws Exception {
        enter("127.0.0.1:8443/tenant", "user-1", "INVITE-42");
        // No push id yet: the screen has the push registration service fetch one and waits for it.
        Robolectric.buildIntentService(PushRegistrationService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        Intent register = QrScanJobTest.nextStarted(screen);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("manuelInvitation", register.getStringExtra("provisioningAction"));
        assertEquals("127.0.0.1:8443/tenant", register.getStringExtra("url"));
        assertEquals("user-1", register.getStringExtra("userId"));
        assertArrayEquals("INVITE-42".toCharArray(), register.getCharArrayExtra("invitationCode"));
    }

    @Test
    public void offlineSecretKeyGoesToRegistrationWithoutServer() {
        enter("", "user-1", "JBSW Y3DP");
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertNull(register.getStringExtra("url"));
        assertEquals("user-1", register.getStringExtra("userId"));
        assertArrayEquals("JBSWY3DP".toCharArray(), register.getCharArrayExtra("invitationCode"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void emptyUserIdOrCodeIsRefusedWithItsMessage() {
        enter("", " ", "JBSWY3DP");
        assertEquals(app.getString(R.string.Alert_Bad_UserID_Code), QrScanJobTest.shownMessage(screen, "InvitationCodeActivity"));
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("InvitationCodeActivity")).dismissNow();
        ((EditText) screen.findViewById(R.id.edtUserId)).setText("user-1");
        ((EditText) screen.findViewById(R.id.edtKey)).setText("");
        screen.findViewById(R.id.btnValidate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.Bad_Secret_Key), QrScanJobTest.shownMessage(screen, "InvitationCodeActivity"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
