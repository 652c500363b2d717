package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper functions that can operate on any {@code Object}.
 *
 */
public final class ObjectHelpers implements RedirectPolicy {
    
    /**
     * Order of arguments matters, and null elements hash without throwing. For example, no
     * arguments give 1.
     */
    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Creates an instance of {@link ToStringHelper}.
     * <p>
     * This helper generates a {@code toString} method that automatically includes the simple name of
     * the class, followed by a list of {@code name=value} pairs for specific fields. For example:
     * <p>
     *
     * <pre>
     * <code>
     *
     *   toStringHelper(this).add("x", 1).toString();</code>
     * </pre>
     * <p>
     * This returns a string
     * {@code ClassName{x=1}}.
     *
     * @param self the object to generate the string for (typically {@code this})
     */
    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self);
    }

    /**
     * Determines whether two possibly-null objects are equal. Returns:
     * <ul>
     * <li>{@code true} if {@code a} and {@code b} are both null.
     * <li>{@code true} if {@code a} and {@code b} are both non-null and they are equal according to
     *     {@link Object#equals(Object)}.
     * <li>{@code false} in all other situations.
     * </ul>
     * <p>
     * This assumes that any non-null objects passed to this function conform to the {@code equals()}
     * contract.
     *
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public final Object nextRequest(Object backend, Object response) {
        final TransportBackend.Request backendX = (TransportBackend.Request) backend;
        final TransportBackend.Response responseX = (TransportBackend.Response) response;
        if (responseX.redirectUrl == null) {
            return null;
        }
        InternalUtils.logDebug(
                "CctTransportBackend",
                "Following redirect to: %s",
                responseX.redirectUrl);
        return new TransportBackend.Request(
                responseX.redirectUrl,
                backendX.payload,
                backendX.apiKey);
    }

    /**
     * Keeps name=value strings in insertion order; duplicate names are kept as separate entries.
     */
    public static final class ToStringHelper {
        private final Object instance;
        private final List valueStrings;

        public ToStringHelper(Object instance) {
            this.valueStrings = new ArrayList();
            // Fails early so toString never reaches a null instance.
            if (instance == null) {
                throw new NullPointerException("null reference");
            }
            this.instance = instance;
        }

        public final ToStringHelper add(String name, Object obj) {
            List list = this.valueStrings;
            // A null value prints as "null". A null name throws at name.length().
            String value = String.valueOf(obj);
            // Capacity is exact: name "x" with value "1" gives 3 for "x=1".
            String concat = new StringBuilder(name.length() + 1 + value.length()).append(name).append("=").append(value).toString();
            list.add(concat);
            return this;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            int size = this.valueStrings.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) this.valueStrings.get(i));
                // The separator goes only between entries, so two fields give "C{a=1, b=2}" and
                // none give "C{}".
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            return sb.append('}').toString();
        }
    }
}
