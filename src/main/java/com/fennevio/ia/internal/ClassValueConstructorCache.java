/*
 * Supplies throwable copiers cached per class through a ClassValue: the first lookup for a class
 * builds its copier with ExceptionCopierFactory, and later lookups reuse the stored copier through
 * the shared INSTANCE.
 */
package com.fennevio.ia.internal;

final class ClassValueConstructorCache extends ThrowableCtorCache {
    public static final ClassValueConstructorCache INSTANCE = new ClassValueConstructorCache();
    private static final ClassValue<Object> cache = new ClassValue<Object>() {
        @Override
        public final Object computeValue(Class<?> cls) {
            NullChecks.checkArgumentNotNull(cls, "");
            return ExceptionCopierFactory.create(cls);
        }
    };

    private ClassValueConstructorCache() {
    }

    @Override
    public final Mapping<Throwable, Throwable> copierFor(Class<? extends Throwable> cls) {
        return (Mapping) cache.get(cls);
    }
}
