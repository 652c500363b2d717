/*
 * Mutable holder that groups a runnable, an expand action and a group id.
 */
package com.fennevio.ia.internal;

public final class ActionHolder {
    public Runnable action;
    public ExpandAction expandAction;
    public GroupId groupId;

}
