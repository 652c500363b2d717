package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fennevio.ia.trustops.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import net.minidev.json.JSONValue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The service screen's menu opens the contact page and the about page; the debug page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMenuPagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Registers a service whose customization brings contact details and a colour, with a device id, and opens its screen. */
    private SecureCodeActivity serviceScreen() throws Exception {
        PasswordPolicyJobTest.freshStores();
        String branding = "{\"uicustomization\":{\"color\":{\"value\":\"#336699\"}},\"contactdetails\":{\"phonenumber\":"
                + "\"+1 555 0100\",\"website\":\"https://help.example.org\",\"devicesn\":true,\"deviceid\":true,"
                + "\"email\":{\"address\":\"help@example.org\",\"subject\":\"Token help\"}}}";
        ContainerImpl container = ServiceFixtures.registered(Map.of("appcustomization", JSONValue.parse(branding), "deviceid", "device-7"));
        ServiceFixtures.register(container);
        return Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(context, SecureCodeActivity.class).putExtra("containerId", container.getId())).setup().get();
    }

    @After
    public void clear() {
        EntryRegistry.clear();
    }

    /** Starts the activity the given screen asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The diagnostics read the device the app holds: here the one DeviceFactory.getDevice makes. */
    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void contactPageDialsMailsTheChecksummedDiagnosticsAndOpensTheWebsite() throws Exception {
        SecureCodeActivity screen = serviceScreen();
        ShadowDeviceProvider.device = new DeviceImpl(context);
        String serial = (String) ServiceFixtures.server.registration("user-1").get("serialNumber");
        shadowOf(screen).clickMenuItem(R.id.action_contactUs);
        KeyTrigger contact = follow(screen, KeyTrigger.class);
        assertEquals(Color.parseColor("#336699"),
                ((ColorDrawable) contact.findViewById(android.R.id.content).getBackground()).getColor());
        assertEquals(context.getString(R.string.device_serial_number, serial), ((TextView) contact.findViewById(10004)).getText().toString());
        assertEquals(context.getString(R.string.device_id, "device-7"), ((TextView) contact.findViewById(10005)).getText().toString());

        contact.findViewById(10002).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0100", dial.getDataString());

        contact.findViewById(10003).performClick();
        assertEquals("https://help.example.org", shadowOf(contact).getNextStartedActivity().getDataString());

        contact.findViewById(10001).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        int mark = body.indexOf("\nCHECKSUM: ");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.substring(body.indexOf("\n\n") + 2, mark)
                .replaceAll("\\s", "").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%064x", new BigInteger(1, digest)), body.substring(mark + 11));
        assertTrue(body, body.contains("\nSERIAL NUMBER: " + serial + "\n"));
        assertTrue(body, body.contains("\nDEVICE ID: device-7\n"));
        assertTrue(body, body.contains("\nAUTHENTICATOR: 5.12.0.18509\nBRAND: " + Build.BRAND + "\n"));

        // without a mail app the page says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(10001).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutPageShowsTheVersionAndOpensTheLicence() throws Exception {
        SecureCodeActivity screen = serviceScreen();
        shadowOf(screen).clickMenuItem(R.id.action_about);
        AboutActivity about = follow(screen, AboutActivity.class);
        assertEquals("5.12.0.18509", ((TextView) about.findViewById(R.id.txtBuildVersion)).getText().toString());

        new EulaStore(context, "eula").saveStatus("eula_accepted");
        about.findViewById(R.id.txtEulaContent).performClick();
        LicenseActivity licence = follow(about, LicenseActivity.class);
        String shown = ((TextView) licence.findViewById(R.id.txtLicense)).getText().toString();
        assertEquals(new ResourceReader(context).read(R.string.Eula_File_Name).toString(), shown);

        // the toolbar's up button goes back
        Toolbar bar = about.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void debugPageShowsTheDevice() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        String shown = ((TextView) debug.findViewById(R.id.txtDebugContent)).getText().toString();
        assertTrue(shown, shown.contains("Device: " + Build.MANUFACTURER + " " + Build.MODEL));
    }
}
