/*
 * Copies a collection's elements into an array without relying on size() alone. It allocates from
 * size(), then follows the iterator, growing the array when more elements arrive and trimming it
 * when fewer do. The one-argument form returns a shared empty array for empty input. The
 * two-argument form fills the caller's array when it is large enough and marks the end with null;
 * otherwise it allocates a new array of the same component type.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class translationX {
    /**
     * Every empty result shares this array, so callers get the same instance each time.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    public static final Object[] toArray(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "");
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator<?> it = collection.iterator();
        // size() reported elements but the iterator yields none, so the input is treated as empty.
        if (!it.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] result = new Object[size];
        int i = 0;
        while (true) {
            // count is the number of elements stored once this step is done.
            int count = i + 1;
            result[i] = it.next();
            if (count >= result.length) {
                if (!it.hasNext()) {
                    return result;
                }
                // grow by half, capped just below Integer.MAX_VALUE
                int grown = (count * 3) + 1;
                // With count 10, grown is 31 and newSize is 15. The unsigned shift stays correct
                // while count*3+1 fits in 32 unsigned bits; past that it drops to count or below
                // and the cap branch applies.
                int newSize = grown >>> 1;
                if (newSize <= count) {
                    // Jumps straight to 2147483645; if count has already reached it, no larger
                    // array is tried and OutOfMemoryError is thrown.
                    if (count < 2147483645) {
                        newSize = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                Object[] enlarged = Arrays.copyOf(result, newSize);
                Intrinsics.checkNotNullExpressionValue(enlarged, "");
                result = enlarged;
            } else if (!it.hasNext()) {
                // The iterator ran out before size() was reached, so the array is cut to the count
                // actually read; with size() 5 and three elements, the result has length 3.
                Object[] trimmed = Arrays.copyOf(result, count);
                Intrinsics.checkNotNullExpressionValue(trimmed, "");
                return trimmed;
            }
            i = count;
        }
    }

    public static final Object[] toArray(Collection<?> collection, Object[] target) {
        Intrinsics.checkNotNullParameter(collection, "");
        int size = collection.size();
        int i = 0;
        if (size == 0) {
            // Empty input still nulls the slot right after the last element, here index 0, as the
            // Collection.toArray contract asks.
            if (target.length > 0) {
                target[0] = null;
            }
            return target;
        }
        Iterator<?> it = collection.iterator();
        if (!it.hasNext()) {
            if (target.length > 0) {
                target[0] = null;
            }
            return target;
        }
        Object[] result;
        if (size <= target.length) {
            result = target;
        } else {
            // Allocates with the target's runtime component type, so a String[] target yields a
            // String[] result.
            Object created = Array.newInstance(target.getClass().getComponentType(), size);
            Intrinsics.checkNotNull(created, "");
            result = (Object[]) created;
        }
        while (true) {
            int count = i + 1;
            result[i] = it.next();
            if (count >= result.length) {
                if (!it.hasNext()) {
                    return result;
                }
                // grow by half, capped just below Integer.MAX_VALUE
                int grown = (count * 3) + 1;
                int newSize = grown >>> 1;
                if (newSize <= count) {
                    if (count < 2147483645) {
                        newSize = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                Object[] enlarged = Arrays.copyOf(result, newSize);
                Intrinsics.checkNotNullExpressionValue(enlarged, "");
                result = enlarged;
            } else if (!it.hasNext()) {
                // When the caller's array was used and has room left, the slot after the last
                // element is set to null instead of trimming; a 10-slot target holding 4 elements
                // gets target[4] = null.
                if (result == target) {
                    target[count] = null;
                    return target;
                }
                Object[] trimmed = Arrays.copyOf(result, count);
                Intrinsics.checkNotNullExpressionValue(trimmed, "");
                return trimmed;
            }
            i = count;
        }
    }
}
