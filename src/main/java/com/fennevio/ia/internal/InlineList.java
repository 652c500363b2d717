/*
 * Compact holder that stores one element bare and several elements in an ArrayList, passed by
 * value through append. Callers keep the returned object and feed it back in on the next call.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlinx.coroutines.DebugKt;

public final class InlineList<E> {
    // Holds a single element directly and switches to an ArrayList once a second one is added.
    public static final Object append(Object holder, Object element) {
        DebugKt.getASSERTIONS_ENABLED();
        // Example: append(null, a) returns a, then append(a, b) returns [a, b], then append of c
        // to that list adds in place.
        if (holder == null) {
            holder = element;
        } else if (holder instanceof ArrayList) {
            Intrinsics.checkNotNull(holder, "");
            ((ArrayList) holder).add(element);
        } else {
            // The existing single element comes first, keeping insertion order.
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(holder);
            arrayList.add(element);
            holder = arrayList;
        }
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InlineList)) {
            return false;
        }
        // Any two InlineList instances compare equal, consistent with the constant hash code of 0.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "InlineList(holder=" + null + ')';
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
