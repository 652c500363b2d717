/*
 * Describes an array type by its component markerClass touchX, with read holding an empty array of
 * that component's class. Each with-style method returns this when the requested value is already
 * set, and otherwise a new instance that copies every field except the changed one. None of them
 * modifies this. Equality compares only the component type.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Array;

public final class supportNavigateUpTo extends isHandleNativeActionModesEnabled {
    /**
     * An empty array whose element class is the component's swipeEdge(); its class becomes the raw
     * type handed to the superclass.
     */
    public Object read;
    private markerClass touchX;

    @Override
    public final boolean getTouchY() {
        return this.touchX.getTouchY();
    }

    @Override
    public final markerClass touchY() {
        return this.touchX;
    }

    private supportNavigateUpTo(markerClass touchX, hasWindowFeature feature, Object obj, Object obj2, Object obj3, boolean z) {
        // The raw class comes from obj and the hash from the component type, so array types over
        // equal components hash alike.
        super(obj.getClass(), feature, null, null, touchX.hashCode(), obj2, obj3, z);
        this.touchX = touchX;
        this.read = obj;
    }

    public static supportNavigateUpTo IconCompatParcelizer(markerClass componentType, hasWindowFeature feature) {
        // Factory that builds the empty array for the component, with both extra values null and
        // the flag false.
        return new supportNavigateUpTo(componentType, feature, Array.newInstance(componentType.swipeEdge(), 0), null, null, false);
    }

    @Override
    public final boolean BackEventCompatCompanion() {
        return super.BackEventCompatCompanion() || this.touchX.BackEventCompatCompanion();
    }

    @Override
    public final markerClass Api34Impl(Class<?> cls, hasWindowFeature feature, markerClass componentType, markerClass[] componentTypes) {
        return null;
    }

    @Override
    public final markerClass read(markerClass componentType) {
        // Changing the component builds a fresh empty array for the new component's class, whereas
        // the other copies reuse read.
        return new supportNavigateUpTo(componentType, this.createOnBackEvent, Array.newInstance(componentType.swipeEdge(), 0), this.RemoteActionCompatParcelizer, this.write, this.Api34Impl);
    }

    @Override
    public final boolean BackEventCompatSwipeEdge() {
        return true;
    }

    @Override
    public final markerClass read(Object obj) {
        // The comparison is by identity, so an equal but distinct value still produces a new
        // instance.
        if (obj == this.touchX.getSwipeEdge()) {
            return this;
        }
        return new supportNavigateUpTo(this.touchX.IconCompatParcelizer(obj), this.createOnBackEvent, this.read, this.RemoteActionCompatParcelizer, this.write, this.Api34Impl);
    }

    @Override
    public final markerClass RemoteActionCompatParcelizer(Object obj) {
        if (obj == this.touchX.getTouchX()) {
            return this;
        }
        return new supportNavigateUpTo(this.touchX.write(obj), this.createOnBackEvent, this.read, this.RemoteActionCompatParcelizer, this.write, this.Api34Impl);
    }

    @Override
    public final markerClass getLastCustomNonConfigurationInstance() {
        // Once the flag is true this returns itself, so repeated calls do not keep re-wrapping the
        // component.
        if (this.Api34Impl) {
            return this;
        }
        return new supportNavigateUpTo(this.touchX.getLastCustomNonConfigurationInstance(), this.createOnBackEvent, this.read, this.RemoteActionCompatParcelizer, this.write, true);
    }

    @Override
    public final markerClass IconCompatParcelizer(Object obj) {
        if (obj == this.write) {
            return this;
        }
        return new supportNavigateUpTo(this.touchX, this.createOnBackEvent, this.read, this.RemoteActionCompatParcelizer, obj, this.Api34Impl);
    }

    @Override
    public final boolean addOnConfigurationChangedListener() {
        return true;
    }

    @Override
    public final StringBuilder Api34Impl(StringBuilder sb) {
        // Each array level adds one opening bracket before the component writes its own text.
        sb.append('[');
        return this.touchX.Api34Impl(sb);
    }

    @Override
    public final StringBuilder RemoteActionCompatParcelizer(StringBuilder sb) {
        sb.append('[');
        return this.touchX.RemoteActionCompatParcelizer(sb);
    }

    @Override
    public final boolean cancel() {
        return true;
    }

    @Override
    public final boolean Cancellable() {
        return false;
    }

    @Override
    public final markerClass write(Object obj) {
        if (obj == this.RemoteActionCompatParcelizer) {
            return this;
        }
        return new supportNavigateUpTo(this.touchX, this.createOnBackEvent, this.read, obj, this.write, this.Api34Impl);
    }

    @Override
    public final String toString() {
        return "[array type, component type: " + String.valueOf(this.touchX) + "]";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        supportNavigateUpTo other = (supportNavigateUpTo) obj;
        // Only the component type counts here; read and the extra values are ignored, which
        // matches the hash taken from touchX.
        return this.touchX.equals(other.touchX);
    }
}
