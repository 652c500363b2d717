package com.fennevio.ia.internal;

import android.app.Activity;

import androidx.collection.ArraySet;

/**
 * Keeps this activity's API keys registered with the manager while the activity is started or
 * resumed, and removes the helper on stop.
 */
public final class ConnectionlessLifecycleHelper extends LifecycleHelper {
    private final ArraySet apiKeys = new ArraySet();
    private final ApiClientSupport.ApiManager apiManager;

    ConnectionlessLifecycleHelper(LifecycleHolder holder, ApiClientSupport.ApiManager apiManager, AvailabilityHelper availabilityHelper) {
        super(holder, availabilityHelper);
        this.apiManager = apiManager;
        // Registering under this fixed tag lets register() find and reuse the helper for the same
        // activity instead of creating a second one.
        lifecycleHolder.addHelper("ConnectionlessLifecycleHelper", this);
    }

    // The helper is only handed to the manager while it tracks at least one API key.
    private final void registerWithManager() {
        if (!this.apiKeys.isEmpty()) {
            this.apiManager.addHelper(this);
        }
    }

    /**
     * Keys accumulate across calls, and because the keys are an ArraySet, registering the same key
     * twice keeps one entry.
     */
    public static void register(Activity activity, ApiClientSupport.ApiManager apiManager, ApiKey apiKey) {
        LifecycleHolder holder = getHolder(activity);
        ConnectionlessLifecycleHelper helper = holder.getHelper("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(holder, apiManager, AvailabilityHelper.getInstance());
        }
        Validation.Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        helper.apiKeys.add(apiKey);
        apiManager.addHelper(helper);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removed on every stop; onStart and onResume add it back only while keys remain.
        this.apiManager.removeHelper(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        registerWithManager();
    }

    @Override
    protected final void onFailure(ConnectionStatus status, int index) {
        this.apiManager.reportFailure(status, index);
    }

    @Override
    protected final void onRetry() {
        this.apiManager.retryPending();
    }

    @Override
    public final void onResume() {
        super.onResume();
        registerWithManager();
    }

    /**
     * Returns the live set itself, so changes made through it change what this helper tracks.
     */
    public final ArraySet getApiKeys() {
        return this.apiKeys;
    }
}
