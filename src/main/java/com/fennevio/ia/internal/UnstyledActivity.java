package com.fennevio.ia.internal;

/**
 * Marks an activity that LifecycleCallbacks leaves uncoloured when it resumes.
 */
public interface UnstyledActivity {
}
