package com.fennevio.ia.internal;

public abstract class Operation {
    public abstract Object perform(Object obj);

    @Override
    public String toString() {
        // Renders as simple class name, '@', then the hex address.
        StringBuilder sb = new StringBuilder();
        sb.append(DebugNames.simpleClassName(this));
        sb.append('@');
        sb.append(DebugNames.hexAddress(this));
        return sb.toString();
    }
}
