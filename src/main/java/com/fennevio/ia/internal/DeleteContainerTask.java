package com.fennevio.ia.internal;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Deletes a service from the device and drops it from the app's registry, then tells the screen
 * whether it worked.
 */
public class DeleteContainerTask extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final ServiceContainer container;

    public interface Callback {
        void onContainerDeleted(boolean deleted);
    }

    public DeleteContainerTask(Activity activity, ServiceContainer container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            DeviceProvider.getDevice(activity, null).deleteContainer(container.getId(), null);
            EntryRegistry.remove(container);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        ((Callback) activity).onContainerDeleted(deleted);
    }
}
