package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.trustops.R;

import java.util.List;
import java.util.Map;

import net.minidev.json.JSONValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's signature page signs the transaction fields its branding names with the OCRA signing key. */
@RunWith(RobolectricTestRunner.class)
public class SignaturePageTest {
    private SignatureFragment page;

    @Before
    public void serviceWithASigningKeyAndTwoFields() throws Exception {
        PasswordPolicyJobTest.freshStores();
        String branding = "{\"uicustomization\":{\"ocrafields\":[{\"label\":{\"id\":\"account\",\"value\":\"Account\"}},"
                + "{\"label\":{\"id\":\"amount\",\"value\":\"Amount\"}}]}}";
        ContainerImpl container = ServiceFixtures.registered(Map.of("ocra", List.of(ServiceFixtures.ocra(
                SDKConstants.KEY_PROPERTY_USAGE_SIGN, "OCRA-1:HOTP-SHA256-8:QA08", ServiceFixtures.SEED32)),
                "appcustomization", JSONValue.parse(branding)));
        ServiceFixtures.register(container);
        page = ServiceFixtures.openPage(container.getId(), SignatureFragment.class);
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    private String sign(String... values) throws InterruptedException {
        ViewGroup fields = page.requireView().findViewById(R.id.linearSetSignature);
        assertEquals(2, fields.getChildCount());
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.edtSignature)).setText(values[i]);
        }
        page.requireView().performClick();
        ServiceFixtures.answerPassword(page);
        return ServiceFixtures.shownCode(page);
    }

    @Test
    public void filledFieldsGetTheirSignatureAfterThePassword() throws Exception {
        assertEquals("53095496", sign("SIG1", "0000"));
    }

    @Test
    public void fieldsTooLongForTheSuiteGetTheFailureMessage() throws Exception {
        assertEquals("", sign("SIG1", "00000"));
        assertTrue(ServiceFixtures.latestMessage(), ServiceFixtures.latestMessage().contains("TOO_LONG"));
    }
}
