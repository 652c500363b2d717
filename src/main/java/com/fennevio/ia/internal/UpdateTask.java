package com.fennevio.ia.internal;

import android.content.Context;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.Container;

import java.lang.ref.WeakReference;

/**
 * Keeps the device name that each service's server knows up to date, off the main thread. A
 * service that can't be updated now is left for the next start.
 */
public class UpdateTask extends AsyncTask<String, Void, Void> {
    private final WeakReference<Context> contextRef;

    public UpdateTask(Context context) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    protected Void doInBackground(String... params) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        char[] deviceName = DeviceProvider.getDeviceName(context).toCharArray();
        for (RegistryEntry entry : EntryRegistry.getAll()) {
            Container container = (Container) ServiceContainer.dispatch(new Object[]{entry}, 10, 0, 0);
            try {
                container.updateDeviceInfo("devicename", deviceName, null, null);
            } catch (Exception e) {
                // The SDK passes its server failures on undeclared; the name is sent again next time.
                e.getMessage();
            }
        }
        return null;
    }
}
