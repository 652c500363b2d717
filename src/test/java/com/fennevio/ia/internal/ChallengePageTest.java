package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.trustops.R;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's challenge page answers a typed challenge with the response of its OCRA key. */
@RunWith(RobolectricTestRunner.class)
public class ChallengePageTest {
    private ChallengeFragment page;

    /** A registered service with an OCRA key and a password that locks after 3 wrong tries. */
    @Before
    public void serviceWithAnOcraKey() throws Exception {
        PasswordPolicyJobTest.freshStores();
        ContainerImpl container = ServiceFixtures.registered(Map.of("ocra", List.of(ServiceFixtures.ocra(
                SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA1-6:QN08", ServiceFixtures.SEED20)),
                "policy", Map.of("lock", Map.of("type", "LOCK", "maxCounter", 3))));
        ServiceFixtures.register(container);
        page = ServiceFixtures.openPage(container.getId(), ChallengeFragment.class);
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    private String answer(String challenge) throws InterruptedException {
        return answer(challenge, PasswordPolicyJobTest.FIRST);
    }

    private String answer(String challenge, char[] password) throws InterruptedException {
        ((EditText) page.requireView().findViewById(R.id.editTextOCRA)).setText(challenge);
        page.requireView().performClick();
        ServiceFixtures.answerPassword(page.requireActivity(), password);
        return ServiceFixtures.shownCode(page);
    }

    @Test
    public void typedChallengeGetsItsResponseAfterThePassword() throws Exception {
        assertEquals("237653", answer("00000000"));
    }

    @Test
    public void wrongPasswordShowsTheTriesLeft() throws Exception {
        assertEquals("", answer("00000000", "Wrong1!!".toCharArray()));
        assertEquals("Password is incorrect (WARNING: 2 attempts remaining)", ServiceFixtures.latestMessage());
    }

    @Test
    public void emptyChallengeAsksNothingAndAMalformedOneGetsItsMessage() throws Exception {
        page.requireView().performClick();
        assertNull(page.getParentFragmentManager().findFragmentByTag("com.fennevio.ia.trustops.passwordDialog"));
        // taps within 500 ms of the last one are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("", answer("12AB"));
        assertTrue(ServiceFixtures.latestMessage(), ServiceFixtures.latestMessage().contains("12AB"));
    }

    @Test
    public void theDoneKeyAnswersAsATapDoes() throws Exception {
        EditText field = page.requireView().findViewById(R.id.editTextOCRA);
        field.setText("00000000");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ServiceFixtures.answerPassword(page);
        assertEquals("237653", ServiceFixtures.shownCode(page));
    }
}
