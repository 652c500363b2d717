/*
 * Abstract source whose subclasses supply a list of action items.
 */
package com.fennevio.ia.internal;

import java.util.List;

public abstract class ActionSource {
    public abstract List<ActionItem> getActions();
}
