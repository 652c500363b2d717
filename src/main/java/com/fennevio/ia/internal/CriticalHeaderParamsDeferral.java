package com.fennevio.ia.internal;

import com.nimbusds.jose.Header;

import java.util.Collections;
import java.util.Set;

public final class CriticalHeaderParamsDeferral {
    public Set<String> deferredParams = Collections.emptySet();

    public final boolean headerPasses(Header style) {
        // A style with a null name collection passes the check.
        if (style.getCriticalParams() == null) {
            return true;
        }
        for (String str : style.getCriticalParams()) {
            // "b64" is always accepted; any other name must be in deferredParams, which starts empty.
            if (!Collections.singleton("b64").contains(str) && !Collections.unmodifiableSet(this.deferredParams).contains(str)) {
                return false;
            }
        }
        return true;
    }
}
