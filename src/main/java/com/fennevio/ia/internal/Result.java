/*
 * Encodes an outcome as a bare Object. Any value that is not a Failure counts as a success, the
 * shared Failure singleton marks a plain failure, and Closed is a failure that carries a
 * Throwable. The static helpers inspect the raw object, while a Result instance wraps one to give
 * it value-based equals, hashCode and toString.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> {
    private static final Failure FAILURE = new Failure();
    public static final DefaultConstructorMarker Companion = new DefaultConstructorMarker();
    public final Object value;

    public static final class DefaultConstructorMarker {
        private DefaultConstructorMarker() {
        }

        public DefaultConstructorMarker(byte b2) {
            this();
        }
    }

    public static class Failure {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    /**
     * Always returns the same instance, so plain failures can be compared by identity.
     */
    public static final Failure failure() {
        return FAILURE;
    }

    public static final class Closed extends Failure {
        public final Throwable exception;

        public Closed(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            // Two Closed objects are equal when their exceptions are equal, including when both
            // are null.
            return (other instanceof Closed) && Intrinsics.areEqual(this.exception, ((Closed) other).exception);
        }

        @Override
        public final int hashCode() {
            Throwable th = this.exception;
            if (th != null) {
                return th.hashCode();
            }
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Closed(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }

    private Result(Object obj) {
        this.value = obj;
    }

    /**
     * No wrapping happens: the value itself is the success form, so null is also a success.
     */
    public static <T> Object success(Object obj) {
        return obj;
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    public static final boolean isClosed(Object obj) {
        return obj instanceof Closed;
    }

    public static final Object getOrNull(Object obj) {
        return obj instanceof Failure ? null : obj;
    }

    /**
     * Returns null for a success and also for a plain Failure; only Closed carries an exception.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        Closed closed = obj instanceof Closed ? (Closed) obj : null;
        return closed != null ? closed.exception : null;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Closed) {
            return ((Closed) obj).toString();
        }
        StringBuilder sb = new StringBuilder("Value(");
        sb.append(obj);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    public static final Result of(Object v) {
        return new Result<>(v);
    }

    @Override
    public final boolean equals(Object obj) {
        Object obj2 = this.value;
        // Compares the wrapped objects, so two Results that hold the shared failure are equal.
        return (obj instanceof Result) && Intrinsics.areEqual(obj2, ((Result) obj).value);
    }
}
