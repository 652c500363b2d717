package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.stubs.IdentityServer;
import com.fennevio.ia.trustops.workmanger.RefreshKnownPinsWorker;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

// Keeping a service's server key pins fresh (scheduler, handle lookup, host pins).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PinRefreshJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A registered service whose customization brings the pins, bound as Home's startup does. */
    private ContainerImpl service(IdentityServer server, String pins) throws Exception {
        PasswordPolicyJobTest.freshStores();
        ContainerImpl container = ServiceFixtures.registered(server, Map.of("appcustomization",
                net.minidev.json.JSONValue.parse("{\"public-key-pins\":" + pins + "}")));
        ServiceFixtures.register(container);
        return container;
    }

    @After
    public void clear() {
        EntryRegistry.clear();
        DeviceProvider.hostCache.clear();
        WorkManagerImpl.setDelegate(null);
    }

    /** The scheduler's request as written (delay from the service's max-age, constraints, backoff); the worker gives up on its fifth run. */
    @Test
    public void refreshReplacesTheQueuedWorkAndSkipsUnknownContainers() throws Exception {
        Executor background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(background)
                .setTaskExecutor(background).build());
        IdentityServer server = IdentityServer.start("tenant");
        int id = service(server, "{\"known-pins\":[{\"alg\":\"sha256\",\"pin\":\"AAEC\"}]}").getId();
        server.stop();

        PinRefreshScheduler.refresh(context, id);
        PinRefreshScheduler.refresh(context, id);
        PinRefreshScheduler.refresh(context, id + 1);

        WorkInfo queued = null;
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(id)).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                assertNull("one request", queued);
                queued = info;
            }
        }
        assertEquals(0, WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(id + 1)).get().size());
        WorkManagerImpl work = WorkManagerImpl.getInstance(context);
        String workId = queued.getId().toString();
        WorkSpec spec = Executors.newSingleThreadExecutor()
                .submit(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(workId)).get();
        assertEquals(TimeUnit.DAYS.toMillis(15), spec.initialDelay);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        assertTrue(spec.constraints.requiresBatteryNotLow());
        assertEquals(BackoffPolicy.EXPONENTIAL, spec.backoffPolicy);
        assertEquals(ListenableWorker.Result.failure(), run(spec.input, 4));
    }

    /** Runs the refresh worker as WorkManager does on the given run of the request. */
    private ListenableWorker.Result run(Data input, int attempt) {
        WorkManagerImpl work = WorkManagerImpl.getInstance(context);
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptySet(),
                new WorkerParameters.RuntimeExtras(), attempt, 0, work.getConfiguration().getExecutor(),
                work.getWorkTaskExecutor(), work.getConfiguration().getWorkerFactory(), null, null);
        return ((Worker) work.getConfiguration().getWorkerFactory().createWorkerWithDefaultFallback(context,
                RefreshKnownPinsWorker.class.getName(), parameters)).doWork();
    }

    /** At the worker's run, on the device DeviceFactory.getDevice makes: the service is refreshed, its pins made active and the next refresh queued. */
    @Test
    @Config(shadows = {ShadowDeviceProvider.class, ShadowDeviceProvider.NoTrustStore.class},
            instrumentedPackages = {ShadowDeviceProvider.CONFIG, ShadowDeviceProvider.NoTrustStore.STORE})
    public void workerRefreshesTheServiceAndQueuesTheNextRefresh() throws Exception {
        Executor background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(background)
                .setTaskExecutor(background).build());
        IdentityServer server = IdentityServer.start("tenant");
        int id = service(server, "{\"max-age\":172800,\"known-pins\":[{\"alg\":\"sha256\",\"pin\":\"" + server.pins().get(0)
                + "\"},{\"alg\":\"sha256\",\"pin\":\"" + server.pins().get(1) + "\"}]}").getId();
        ShadowDeviceProvider.device = new DeviceImpl(context);

        try {
            // the refresh hands the device name to the service's server first, over the service's pins
            assertEquals(ListenableWorker.Result.success(),
                    run(new Data.Builder().putInt("container_id_key", id).build(), 0));
        } finally {
            server.stop();
        }
        assertEquals(2, DeviceProvider.hostCache.get("127.0.0.1").size());
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(id))
                .get().get(0).getState());
        // a service that is gone is tried again later
        assertEquals(ListenableWorker.Result.retry(),
                run(new Data.Builder().putInt("container_id_key", id + 1).build(), 0));
    }

    /**
     * From the server's public-key-pins action, on the device DeviceFactory.getDevice makes: the pins of the
     * server's certificate chain go into the service's stored customization, its connections are pinned to them
     * and the next refresh is queued after the action's max-age.
     */
    @Test
    @Config(shadows = {ShadowDeviceProvider.class, ShadowDeviceProvider.NoTrustStore.class},
            instrumentedPackages = {ShadowDeviceProvider.CONFIG, ShadowDeviceProvider.NoTrustStore.STORE})
    public void pinsActionStoresTheServersPinsAndItsConnectionsKeepThem() throws Exception {
        Executor background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(background)
                .setTaskExecutor(background).build());
        IdentityServer server = IdentityServer.start("tenant");
        try {
            server.trustInJvm();
            ContainerImpl container = service(server, "{\"known-pins\":[{\"alg\":\"sha256\",\"pin\":\"AAEC\"}]}");
            ShadowDeviceProvider.device = new DeviceImpl(context);
            Cache.activate(context, container.getId());
            assertFalse("one old pin", connects(server));
            char[] before = container.getProperty("appcustomization");
            process(container, "no pins");
            assertArrayEquals(before, container.getProperty("appcustomization"));

            JSONArray known = new JSONArray();
            for (String pin : server.pins()) {
                known.put(new JSONObject().put("alg", "sha256").put("pin", pin));
            }
            process(container, new JSONObject().put("public-key-pins", new JSONObject().put("max-age", 172800)
                    .put("known-pins", known)).toString());
            JSONObject stored = new JSONObject(new String(Base64.decode(new String(container.getProperty("appcustomization")), 0),
                    StandardCharsets.UTF_8));
            assertEquals(known.toString(), stored.getJSONObject("appcustomization").getJSONObject("public-key-pins")
                    .getJSONArray("known-pins").toString());
            assertTrue(connects(server));
            WorkManagerImpl work = WorkManagerImpl.getInstance(context);
            String id = work.getWorkInfosByTag(String.valueOf(container.getId())).get().get(0).getId().toString();
            assertEquals(TimeUnit.DAYS.toMillis(2), Executors.newSingleThreadExecutor()
                    .submit(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(id)).get().initialDelay);
        } finally {
            server.stop();
        }
    }

    /** A server whose certificate names it only in the alternative name is held to that name's pins. */
    @Test
    public void certificateWithoutCommonNameIsPinnedByItsAlternativeName() throws Exception {
        KeyPair keys = rsaKeys();
        X509Certificate leaf = certificate(keys, "O=Identity Server", new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        DeviceProvider.hostCache.put("127.0.0.1", pins("00", HexFormat.of().formatHex(
                MessageDigest.getInstance("SHA-256").digest(keys.getPublic().getEncoded()))));

        new PinningTrustManager(DeviceProvider.hostCache, trusting(leaf)).checkServerTrusted(new X509Certificate[]{leaf}, "RSA");
    }

    /** A trusted certificate that lists the pinned host after an unpinned name is still held to the host's pins. */
    @Test
    public void pinnedHostListedAfterAnotherNameKeepsItsPins() throws Exception {
        X509Certificate leaf = certificate(rsaKeys(), "CN=other.example",
                new GeneralName(GeneralName.dNSName, "other.example"), new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        DeviceProvider.hostCache.put("127.0.0.1", pins("00", "11"));

        assertThrows(CertificateException.class, () -> new PinningTrustManager(DeviceProvider.hostCache, trusting(leaf))
                .checkServerTrusted(new X509Certificate[]{leaf}, "RSA"));
    }

    private static KeyPair rsaKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(KeyPair keys, String subjectName, GeneralName... names) throws Exception {
        X500Name subject = new X500Name(subjectName);
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE,
                new Date(now - 3600_000L), new Date(now + 3600_000L), subject, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
    }

    private static KeyStore trusting(X509Certificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null);
        store.setCertificateEntry("server", certificate);
        return store;
    }

    private static PinList pins(String... hashes) {
        PinList pins = new PinList();
        for (String hash : hashes) {
            PinEntry pin = new PinEntry();
            pin.put("alg", "sha256".getBytes(StandardCharsets.UTF_8));
            pin.put("pin", hash.getBytes(StandardCharsets.UTF_8));
            pins.add(pin);
        }
        return pins;
    }

    /** A host taken off the pin cache is gone from it, its pins with it. */
    @Test
    public void unregisteredHostKeepsNoPins() throws Exception {
        IdentityServer server = IdentityServer.start("tenant");
        ContainerImpl container = service(server, "{\"known-pins\":[{\"alg\":\"sha256\",\"pin\":\"AAEC\"}]}");
        server.stop();
        HostConfig host = new HostConfig(container.getServerURL(),
                ((ServiceContainer) EntryRegistry.get(container.getId())).branding);
        DeviceProvider.registerHost(host);
        assertEquals(1, DeviceProvider.hostCache.get("127.0.0.1").size());

        DeviceProvider.unregisterHost(host);
        assertNull(DeviceProvider.hostCache.get("127.0.0.1"));
    }

    /** Whether a TLS connection to the server passes the app's pinning trust manager over the registered pins. */
    private static boolean connects(IdentityServer server) throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{new PinningTrustManager(DeviceProvider.hostCache, null)}, null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(server.baseUrl() + "/").openConnection();
        connection.setSSLSocketFactory(tls.getSocketFactory());
        try {
            connection.getResponseCode();
            return true;
        } catch (SSLException refused) {
            return false;
        } finally {
            connection.disconnect();
        }
    }

    private void process(Container container, String payload) {
        ServerActionInfo info = (ServerActionInfo) Proxy.newProxyInstance(ServerActionInfo.class.getClassLoader(),
                new Class<?>[]{ServerActionInfo.class}, (proxy, method, args) -> container);
        new PublicKeyPinsUpdater(context, info, new TransactionAction("public-key-pins", 0, 0, "", payload)).process();
    }
}
