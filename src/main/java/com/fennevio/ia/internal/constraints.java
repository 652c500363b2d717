package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.Set;

public final class constraints {
    public Set<String> Api34Impl = Collections.emptySet();

    public final boolean IconCompatParcelizer(setHorizontalChainStyle style) {
        // A style with a null name collection passes the check.
        if (style.IconCompatParcelizer == null) {
            return true;
        }
        for (String str : style.IconCompatParcelizer) {
            // "b64" is always accepted; any other name must be in Api34Impl, which starts empty.
            if (!Collections.singleton("b64").contains(str) && !Collections.unmodifiableSet(this.Api34Impl).contains(str)) {
                return false;
            }
        }
        return true;
    }
}
