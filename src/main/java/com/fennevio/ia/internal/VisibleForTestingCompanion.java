/*
 * Holds two feature bitmasks and answers whether a given datatype feature is enabled. The shared
 * instance built by Holder starts from defaults: one mask combines every enum feature enabled by
 * default, the other every JSON-node feature enabled by default. matches chooses which mask to
 * test by the feature's featureIndex.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.util.JacksonFeature;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.cfg.DatatypeFeature;
import com.fasterxml.jackson.databind.cfg.EnumFeature;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;

import java.io.Serializable;

public class VisibleForTestingCompanion
implements Serializable {
    private final int mask;
    public final int base;
    private final int altMask;
    public final int extra;

    protected VisibleForTestingCompanion(int mask, int altMask) {
        this.mask = mask;
        this.base = 0;
        this.altMask = altMask;
        this.extra = 0;
    }

    public static VisibleForTestingCompanion getInstance() {
        return Holder.getInstance();
    }

    public final boolean matches(DatatypeFeature uiContext) {
        // Index 0 reads mask and 1 reads altMask; any other index goes to
        // VersionUtil.throwInternal.
        switch (uiContext.featureIndex()) {
            case 0: {
                return uiContext.enabledIn(this.mask);
            }
            case 1: {
                return uiContext.enabledIn(this.altMask);
            }
        }
        VersionUtil.throwInternal();
        return false;
    }

    static final class Holder {
        private static final VisibleForTestingCompanion INSTANCE = new VisibleForTestingCompanion(Holder.combineFlags(EnumFeature.values()), Holder.combineFlags(JsonNodeFeature.values()));

        // Combines the masks of all flags that are enabled by default.
        private static <F extends Enum<F>  & JacksonFeature> int combineFlags(F[] flags) {
            // Flags with masks 1, 2 and 4 where only the first and last are on by default give 5.
            int n = 0;
            for (JacksonFeature flag : flags) {
                if (!flag.enabledByDefault()) continue;
                n |= flag.getMask();
            }
            return n;
        }

        public static VisibleForTestingCompanion getInstance() {
            return INSTANCE;
        }
    }
}
