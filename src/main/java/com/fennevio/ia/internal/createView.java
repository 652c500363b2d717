/*
 * Models a recursive type. It is built with no reference and is given one markerClass through
 * RemoteActionCompatParcelizer(markerClass). Until that is set, BackEventCompat and read() fall
 * back to the inherited behaviour, and the StringBuilder methods append "?" or nothing. Once set,
 * these calls go to the stored reference. Most other overrides return this object itself, ignoring
 * their arguments.
 */
package com.fennevio.ia.internal;

public final class createView extends getApplicationLocales {
    markerClass selfReference;

    public createView(Class<?> type, hasWindowFeature feature) {
        // Passes null and 0 for the two remaining superclass arguments; the reference is set
        // separately afterwards.
        super(type, feature, (markerClass)null, 0);
    }

    public final void RemoteActionCompatParcelizer(markerClass reference) {
        // Once a non-null reference is stored, any further call throws IllegalStateException, even
        // with the same value.
        if (this.selfReference != null) {
            throw new IllegalStateException("Trying to re-set self reference; old value = " + this.selfReference + ", new = " + reference);
        } else {
            this.selfReference = reference;
        }
    }

    @Override
    public final markerClass IconCompatParcelizer(Object value) {
        return this;
    }

    @Override
    public final markerClass RemoteActionCompatParcelizer(Object value) {
        return this;
    }

    @Override
    public final markerClass getLastCustomNonConfigurationInstance() {
        return this;
    }

    @Override
    public final markerClass read(markerClass type) {
        return this;
    }

    @Override
    public final boolean addOnConfigurationChangedListener() {
        return false;
    }

    @Override
    public final markerClass Api34Impl(Class<?> type, hasWindowFeature feature, markerClass superType, markerClass[] interfaces) {
        return null;
    }

    @Override
    public final markerClass BackEventCompat() {
        markerClass reference = this.selfReference;
        markerClass result;
        if (reference != null) {
            result = reference.BackEventCompat();
        } else {
            result = super.BackEventCompat();
        }

        return result;
    }

    @Override
    public final hasWindowFeature read() {
        markerClass reference = this.selfReference;
        hasWindowFeature result;
        if (reference != null) {
            result = reference.read();
        } else {
            result = super.read();
        }

        return result;
    }

    @Override
    public final markerClass read(Object value) {
        return this;
    }

    @Override
    public final StringBuilder Api34Impl(StringBuilder builder) {
        markerClass reference = this.selfReference;
        // Unresolved, this appends "?". Resolved, it hands the builder to the reference's
        // RemoteActionCompatParcelizer(StringBuilder).
        if (reference != null) {
            return reference.RemoteActionCompatParcelizer(builder);
        }
        builder.append("?");
        return builder;
    }

    @Override
    public final markerClass write(Object value) {
        return this;
    }

    @Override
    public final StringBuilder RemoteActionCompatParcelizer(StringBuilder builder) {
        markerClass reference = this.selfReference;
        // Unresolved, the builder comes back unchanged.
        return reference != null ? reference.RemoteActionCompatParcelizer(builder) : builder;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(40);
        builder.append("[recursive type; ");
        markerClass reference = this.selfReference;
        // A resolved reference gives "[recursive type; " followed by the name from its
        // swipeEdge(); with none set, the text ends in UNRESOLVED.
        if (reference == null) {
            builder.append("UNRESOLVED");
        } else {
            builder.append(reference.swipeEdge().getName());
        }

        return builder.toString();
    }
}
