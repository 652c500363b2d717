package com.fennevio.ia.internal;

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

    public final boolean matches(UiContext uiContext) {
        switch (uiContext.getKind()) {
            case 0: {
                return uiContext.matchesMask(this.mask);
            }
            case 1: {
                return uiContext.matchesMask(this.altMask);
            }
        }
        IntRange.unreachable();
        return false;
    }

    static final class Holder {
        private static final VisibleForTestingCompanion INSTANCE = new VisibleForTestingCompanion(Holder.combineFlags(WorkerThread.values()), Holder.combineFlags(Ranim.values()));

        // Combines the masks of all flags that are enabled by default.
        private static <F extends Enum<F>  & FlagFeature> int combineFlags(F[] flags) {
            int n = 0;
            for (FlagFeature flag : flags) {
                if (!flag.isEnabledByDefault()) continue;
                n |= flag.getMask();
            }
            return n;
        }

        public static VisibleForTestingCompanion getInstance() {
            return INSTANCE;
        }
    }
}
