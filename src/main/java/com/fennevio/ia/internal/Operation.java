package com.fennevio.ia.internal;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Operation {
    public abstract Object perform(Object obj);

    @Override
    public String toString() {
        // Renders as simple class name, '@', then the hex address.
        StringBuilder sb = new StringBuilder();
        sb.append(DebugStringsKt.getClassSimpleName(this));
        sb.append('@');
        sb.append(DebugStringsKt.getHexAddress(this));
        return sb.toString();
    }
}
