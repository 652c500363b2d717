/*
 * Splits a getConfirmLabel into a setWidthWrapContent built from it and a map holding the entries
 * whose keys that content does not claim; the class is marked immutable, and b_ always reports
 * true.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
public final class isInVirtualLayout extends resetAnchor implements dispatchTrackballEvent.Api34Impl
{
    public final setWidthWrapContent content;
    public final Map<String, Object> map;

    private isInVirtualLayout(final setWidthWrapContent content, final Map<String, Object> map) {
        this.content = content;
        this.map = map;
    }

    public static isInVirtualLayout from(final getConfirmLabel confirmLabel) throws isRoot {
        final setWidthWrapContent content = new setWidthWrapContent(setInVirtualLayout.write(confirmLabel), setVerticalDimension.RemoteActionCompatParcelizer(confirmLabel));
        final Set set = new HashSet(confirmLabel.keySet());
        final Set<String> set2 = content.write.RemoteActionCompatParcelizer();
        // Keys from setVerticalDimension.Api34Impl() also count as claimed, but only when
        // content.read is set.
        if (content.read != null) {
            set2.addAll(setVerticalDimension.Api34Impl());
        }
        // For keys a, b and c with a and b claimed, only c remains.
        set.removeAll(Collections.unmodifiableSet(set2));
        Map<String, Object> map;
        if (!set.isEmpty()) {
            map = new HashMap<String, Object>();
            for (final String s : (Set<String>)set) {
                map.put(s, confirmLabel.get(s));
            }
        }
        else {
            // With no leftover keys, map stays null rather than empty, so readers must check it
            // for null.
            map = null;
        }
        return new isInVirtualLayout(content, map);
    }

    @Override
    public final boolean b_() {
        return true;
    }
}
