/*
 * Counts how often each integer key occurs, using a hash map, and reports the keys tied for the
 * highest count.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FrequencyCounter {
    private final Map<Integer, Integer> counts;

    FrequencyCounter() {
        final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        this.counts = counts;
    }

    /**
     * A key seen for the first time starts from zero, so the first call stores 1 for it.
     */
    final void increment(final int n) {
        final Integer n2 = this.counts.get(n);
        final Map<Integer, Integer> counts = this.counts;
        int intValue;
        if (n2 == null) {
            intValue = 0;
        }
        else {
            intValue = n2;
        }
        counts.put(n, intValue + 1);
    }

    // Returns every key that shares the highest count.
    final int[] getMostFrequent() {
        final ArrayList mostFrequent = new ArrayList();
        // Because every stored count is at least 1, the first entry always replaces the -1 start.
        // With no counts recorded, the result is an empty array.
        int maxCount = -1;
        // Keys come back in HashMap iteration order, which is not fixed. For example, counts {3:2,
        // 5:2, 7:1} yield 3 and 5 in either order.
        for (final Map.Entry<Integer, Integer> entry : this.counts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                mostFrequent.clear();
                mostFrequent.add(entry.getKey());
            }
            else {
                if (entry.getValue() != maxCount) {
                    continue;
                }
                mostFrequent.add(entry.getKey());
            }
        }
        return ArrayUtils.toPrimitiveArray(mostFrequent);
    }
}
