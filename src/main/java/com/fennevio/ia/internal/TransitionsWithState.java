/*
 * Stores two pieces of state: an array of ServiceContainer entries and a list of Container
 * objects. getHides and setHides reach the array directly. getContainers and setContainers instead
 * pass fixed key triples to the static dispatch, which evaluates an arithmetic expression over
 * those keys to pick readContainers or writeContainers. Every accessor also advances the static
 * counters that all instances share, and getKind ignores the instance and returns 0.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Container;

import java.util.ArrayList;

/**
 * Holds service entries and containers. Both are stored and returned as the same references, never
 * copies.
 */
public final class TransitionsWithState extends TransitionBase {
    // Rolling branch counters; some states end in a deliberate failure.
    private static int branchStep;
    private static int branchState = 1;
    private ServiceContainer[] hides;
    /**
     * Null until setContainers is called; getContainers then returns whatever list was stored,
     * including null.
     */
    private ArrayList<Container> containers;

    // Chooses the getter or the setter from the three key arguments.
    public static Object dispatch(Object[] args, int key, int mask, int salt) {
        int notMask = ~mask;
        int notSalt = ~salt;
        // An expression value of exactly 1 selects writeContainers; every other value selects
        // readContainers.
        return key * -830 + mask * 832 + (~(notMask | notSalt) | ~(key | mask | salt)) * -831
                + ~(notMask | key | salt) * -1662
                + (~(key | salt) | ~(~key | notSalt) | ~(mask | salt)) * 831 != 1 ? readContainers(args)
                        : writeContainers(args);
    }

    private static Object readContainers(Object[] args) {
        TransitionsWithState state = (TransitionsWithState) args[0];
        int next = branchStep + 73;
        int wrapped = next % 128;
        branchState = wrapped;
        ArrayList<Container> list = state.containers;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        branchStep = (wrapped + 105) % 128;
        return list;
    }

    private static Object writeContainers(Object[] args) {
        TransitionsWithState state = (TransitionsWithState) args[0];
        // The raw ArrayList cast accepts a list of any element type without a check.
        ArrayList list = (ArrayList) args[1];
        int next = branchStep + 9;
        branchState = next % 128;
        state.containers = list;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final int getKind() {
        int next = branchState + 63;
        branchStep = next % 128;
        return 0;
    }

    public final void setHides(ServiceContainer[] hides) {
        int current = branchStep;
        int next = current + 23;
        branchState = next % 128;
        this.hides = hides;
        int after = current + 101;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 6 / 0;
        }
    }

    public final ArrayList<Container> getContainers() {
        // Only args[0] is read on this path; setContainers uses a different key triple and places
        // the new list in args[1].
        return (ArrayList) dispatch(new Object[]{this}, -2051097239, 2051097239, System.identityHashCode(this));
    }

    public final void setContainers(ArrayList<Container> containers) {
        dispatch(new Object[]{this, containers}, -491585754, 491585755, System.identityHashCode(this));
    }

    public final ServiceContainer[] getHides() {
        int current = branchStep;
        int next = current + 123;
        branchState = next % 128;
        ServiceContainer[] result = hides;
        int after = current + 117;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 87 / 0;
        }
        return result;
    }
}
