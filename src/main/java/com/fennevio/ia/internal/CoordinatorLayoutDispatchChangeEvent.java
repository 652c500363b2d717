package com.fennevio.ia.internal;

public final class CoordinatorLayoutDispatchChangeEvent {
    
    /**
     * Chosen once when the class is initialized and never changed afterwards.
     */
    private static final DelayProvider instance;
    
    public static final DelayProvider getInstance() {
        return instance;
    }
    
    // The main dispatcher is used as delay source only when enabled by the system property
    // and when it is present and able to provide delays; otherwise the default executor is used.
    static {
        final String property = SystemProperties.getProperty("kotlinx.coroutines.main.delay");
        DelayProvider provider;
        // Only the text "true", in any letter case, turns on the main dispatcher; an unset
        // property or any other value keeps the default provider.
        if (property != null && Boolean.parseBoolean(property)) {
            final MainDispatcher main = MainDispatchers.getMain();
            final Dispatcher dispatcher = main;
            // Uses the default provider when the immediate main dispatcher is the missing
            // placeholder, or when the main dispatcher cannot provide delays itself.
            provider = (DelayProvider) (main.getImmediate() instanceof MissingMainDispatcher
                    || !(dispatcher instanceof DelayProvider) ? CoordinatorLayoutDefaultBehavior.INSTANCE : dispatcher);
        } else {
            provider = (DelayProvider) CoordinatorLayoutDefaultBehavior.INSTANCE;
        }
        instance = provider;
    }
}
