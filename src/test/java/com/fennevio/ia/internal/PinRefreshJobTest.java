package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fennevio.ia.service.transaction.Container;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// J19: keeping a service's server key pins fresh (scheduler, handle lookup, host pins).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinRefreshJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ServiceContainer service(int id) {
        String branding = "{\"appcustomization\":{\"public-key-pins\":{\"known-pins\":"
                + "[{\"alg\":\"sha256\",\"pin\":\"AAEC\"}]}}}";
        char[] encoded = Base64.encodeToString(branding.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                .toCharArray();
        Container container = (Container) Proxy.newProxyInstance(Container.class.getClassLoader(),
                new Class<?>[]{Container.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getId":
                            return id;
                        case "getServerURL":
                            return "https://idp.example:8443/idp";
                        case "getProperty":
                            return "appcustomization".equals(args[0]) ? encoded : null;
                        default:
                            return null;
                    }
                });
        ServiceContainer entry = new ServiceContainer(context);
        ServiceContainer.dispatch(new Object[]{entry, container}, -174410693, 174410699, 0);
        EntryRegistry.add(entry);
        return entry;
    }

    @After
    public void clear() {
        EntryRegistry.clear();
        DeviceProvider.hostCache.clear();
    }

    @Test
    public void refreshReplacesTheQueuedWorkAndSkipsUnknownContainers() throws Exception {
        Executor background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(background)
                .setTaskExecutor(background).build());
        service(7);

        PinRefreshScheduler.refresh(context, 7);
        PinRefreshScheduler.refresh(context, 7);
        PinRefreshScheduler.refresh(context, 8);

        int enqueued = 0;
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag("7").get()) {
            enqueued += info.getState() == WorkInfo.State.ENQUEUED ? 1 : 0;
        }
        assertEquals(1, enqueued);
        assertEquals(0, WorkManager.getInstance(context).getWorkInfosByTag("8").get().size());
    }

    @Test
    public void activatingAServiceRegistersItsServersKnownPins() {
        service(3);

        Cache.activate(context, 4);
        assertNull(DeviceProvider.hostCache.get("idp.example"));

        Cache.activate(context, 3);
        assertEquals(1, DeviceProvider.hostCache.get("idp.example").size());
    }
}
