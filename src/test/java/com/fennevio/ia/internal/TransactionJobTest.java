package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.Transaction;
import com.fennevio.ia.stubs.AndroidKeyStoreProvider;
import com.fennevio.ia.stubs.IdentityServer;
import com.fennevio.ia.trustops.R;
import com.fennevio.ia.trustops.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Push approvals against the identity server stand-in, with the SDK device DeviceFactory.getDevice
 * makes where the app asks DeviceProvider (ShadowDeviceProvider): the transaction API, a
 * pushed request answered on its screen, the refresh of pending requests, the push token
 * handed to the service. Background tasks run as they are started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
public class TransactionJobTest {
    private static final char[] PASSWORD = "Secret1!".toCharArray();
    private IdentityServer server;
    private static int users;
    private final Context app = RuntimeEnvironment.getApplication();
    private Device device;
    private Container container;
    private String user;

    /** A service registered on the SDK device DeviceFactory.getDevice makes, with its password set. */
    @Before
    public void register() throws Exception {
        server = IdentityServer.start("tenant");
        server.trustInJvm();
        PasswordPolicyJobTest.freshStores();
        device = ServiceFixtures.sdkDevice();
        user = "user-" + (++users);
        server.seedUser(user, "code-1234");
        ContainerInitialization activation = new ContainerInitialization();
        activation.activationCode = ServiceFixtures.activation(server, user, "code-1234").toCharArray();
        EventListener setsPassword = event -> {
            PasswordPromptResult result = new PasswordPromptResult();
            if (event instanceof PasswordPromptEvent) {
                result.setPassword(PASSWORD.clone());
                result.setCode(EventResult.Code.Continue);
            }
            return result;
        };
        container = device.createContainer(activation, null, setsPassword);
        ShadowDeviceProvider.device = device;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void unregister() {
        EntryRegistry.clear();
        WorkManagerImpl.setDelegate(null);
        DeviceProvider.hostCache.clear();
        server.stop();
    }

    @Test
    public void requestIsLoadedSignedAndAnsweredThroughTheApi() throws Exception {
        String tds = server.transactions.requestApproval(user, "Pay 10 EUR to Shop?", 300);
        ServerActionInfo info = device.retrieveActionInfo(tds.toCharArray());
        assertEquals(container.getId(), info.getContainer().getId());
        Transaction transaction = (Transaction) info.getAction(null, null);
        assertEquals("Pay 10 EUR to Shop?", transaction.toString());
        assertArrayEquals(new String[]{"accept", "deny"}, transaction.getAllowedStatuses());
        assertEquals(info.getProtectionKey().getId().getId(), transaction.getSigningKey().getId().getId());
        assertTrue(transaction.setStatus("deny", PASSWORD.clone(), PASSWORD.clone(), null));
        assertEquals("deny", server.transactions.answerOf(tds).get("status"));
        assertEquals(true, server.transactions.answerOf(tds).get("signatureValid"));
    }

    private Intent push(String tds, String message) throws Exception {
        FirebaseMessaging.deliver(app, "sender", Map.of("tds", tds,
                "alert", "{\"msg\":\"" + message + "\",\"title\":\"Login request\"}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        manager.cancelAll();
        assertEquals("approve_logon_or_action_channel", notification.getChannelId());
        assertEquals(message, shadowOf(notification).getContentText().toString());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Types the password and drags the slider across in small steps, as a finger does. */
    private static void answer(TransactionActivity screen, String password, int slider) {
        ((EditText) screen.findViewById(R.id.transaction_password)).setText(password);
        SeekBar bar = screen.findViewById(slider);
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        for (int progress = 10; progress <= 100; progress += 10) {
            bar.setProgress(progress);
        }
        finger.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushedRequestIsApprovedOrDeniedOnItsScreen() throws Exception {
        String tds = server.transactions.requestApproval(user, "Log in to Example?", 300);
        ActivityController<TransactionActivity> controller = Robolectric.buildActivity(TransactionActivity.class,
                push(tds, "Log in to Example?")).setup();
        TransactionActivity screen = controller.get();
        assertEquals("Log in to Example?", ((TextView) screen.findViewById(R.id.transaction_text)).getText().toString());

        // A tap far along the track snaps the slider back; let go short of the end, it answers nothing.
        SeekBar accept = screen.findViewById(R.id.sliderAccept);
        accept.setProgress(80);
        assertEquals(2, accept.getProgress());
        shadowOf(accept).getOnSeekBarChangeListener().onStopTrackingTouch(accept);
        ShadowLooper.idleMainLooper();
        assertNull(server.transactions.answerOf(tds));

        answer(screen, "Wrong1!!", R.id.sliderAccept);
        assertEquals(app.getString(R.string.Incorrect_Password),
                ((EditText) screen.findViewById(R.id.transaction_password)).getError().toString());
        answer(screen, new String(PASSWORD), R.id.sliderAccept);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("accept", server.transactions.answerOf(tds).get("status"));
        assertEquals(true, server.transactions.answerOf(tds).get("signatureValid"));

        // A request the push service shows itself opens the launcher with its data: the splash hands it on.
        String denied = server.transactions.requestApproval(user, "Log in to Other?", 300);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.fennevio.ia.trustops.SplashScreenActivity").putExtra("tds", denied);
        Intent opened = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get())
                .getNextStartedActivity();
        controller = Robolectric.buildActivity(TransactionActivity.class, opened).setup();
        answer(controller.get(), new String(PASSWORD), R.id.sliderDecline);
        controller.pause().stop().destroy();
        assertEquals("deny", server.transactions.answerOf(denied).get("status"));

        String late = server.transactions.requestApproval(user, "Too late?", -1);
        Robolectric.buildActivity(TransactionActivity.class, push(late, "Too late?")).setup();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(expired).getMessage().toString().startsWith(app.getString(R.string.Alert_Transaction_Expired)));

        // An answered request is gone from the server: its screen tells the failure.
        Robolectric.buildActivity(TransactionActivity.class, opened).setup();
        AlertDialog gone = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(gone).getMessage().toString().startsWith(app.getString(R.string.Alert_Transaction_Failed)));
    }

    /** From a pushed public-key-pins action: the screen stores the server's pins for the service and closes. */
    @Test
    public void pushedPinsActionIsStoredAndItsScreenCloses() throws Exception {
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        String tds = server.transactions.requestApproval(user, "New keys", 300);
        JSONObject request = server.transactions.requests.get(((JSONObject) JSONValue.parse(tds)).get("tid"));
        request.put("action", "public-key-pins");
        JSONArray known = new JSONArray();
        for (String pin : server.pins()) {
            known.add(Map.of("alg", "sha256", "pin", pin));
        }
        request.put("payload", new JSONObject(Map.of("public-key-pins", Map.of("max-age", 172800, "known-pins",
                known))).toJSONString());
        TransactionActivity screen = Robolectric.buildActivity(TransactionActivity.class, push(tds, "New keys"))
                .setup().get();
        assertTrue(screen.isFinishing());
        String stored = new String(Base64.decode(new String(container.getProperty("appcustomization")), 0));
        assertEquals(known, ((Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) JSONValue.parse(stored)).get("appcustomization"))
                .get("public-key-pins")).get("known-pins"));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(String.valueOf(container.getId())).get().size());
    }

    @Test
    public void refreshFetchesThePendingRequestsForTheListBadge() throws Exception {
        String tds = server.transactions.requestApproval(user, "Log in to Example?", 300);
        ServiceContainer service = new ServiceContainer(app);
        ServiceContainer.dispatch(new Object[]{service, container}, -174410693, 174410699, 0);
        EntryRegistry.add(service);
        Robolectric.buildService(RefreshService.class).create().get().onHandleIntent(new Intent(app, RefreshService.class));
        TransactionStore store = ((SecureApplication) app).getTransitionDuration();
        assertEquals(1, store.getList(service).size());
        assertArrayEquals(tds.toCharArray(), store.getList(service).get(0));
    }

    @Test
    public void pushTokenReachesTheService() throws Exception {
        Robolectric.buildService(PushRegistrationService.class).create().get()
                .onHandleIntent(new Intent(app, PushRegistrationService.class));
        String token = FirebaseMessaging.getInstance().progress();
        for (int i = 0; i < 200 && !token.equals(PushRegistry.getDevicePushId(app)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(token, PushRegistry.getDevicePushId(app));
        assertEquals(token, server.transactions.deviceInfo.get(user).get("pushid"));
    }

    /** A token kept after a delivery that failed goes to the service on the next run. */
    @Test
    public void pushTokenNotYetSentIsSentAgain() throws Exception {
        String token = FirebaseMessaging.getInstance().progress();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putString("devicePushId", token).putBoolean("sentTokenToServer", false).commit();
        Robolectric.buildService(PushRegistrationService.class).create().get()
                .onHandleIntent(new Intent(app, PushRegistrationService.class));
        for (int i = 0; i < 200 && !preferences.getBoolean("sentTokenToServer", false); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(token, server.transactions.deviceInfo.get(user).get("pushid"));
    }
}
