/*
 * The base for handler nodes stored in a JobSupport's state. Such a node reports itself active and
 * has no list of its own. toString and dispose both need the job field to be set. dispose detaches
 * the node from its job, either by swapping the job's state back to empty active or by unlinking
 * the node from the job's list.
 */
package com.fennevio.ia.internal;

public abstract class JobNode extends ListNode implements CompletionHandler, Disposable, Incomplete {

    @Override
    public String toString() {
        JobSupport job = this.job;
        if (job == null) {
            Checks.throwUninitialized("");
            job = null;
        }
        return DebugStrings.classSimpleName(this) + '@' + DebugStrings.hexAddress(this) + "[job@" + DebugStrings.hexAddress(job) + ']';
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    /**
     * Must be assigned before toString or dispose is called. If it is still null,
     * Checks.throwUninitialized is called.
     */
    public JobSupport job;

    @Override
    public void dispose() {
        JobSupport job = this.job;
        if (job == null) {
            Checks.throwUninitialized("");
            job = null;
        }
        // Remove this node from the job's state, completing any pending state operation first
        while (true) {
            Object state = JobSupport.getStateUpdater().get(job);
            // A pending state operation is completed first, and then the loop reads the state
            // again.
            if (state instanceof StateOperation) {
                ((StateOperation) state).perform(job);
            } else if ((state instanceof JobNode)) {
                // Another node occupies the state, so this node is no longer the job's single
                // state and there is nothing to remove.
                if (state != this) {
                    return;
                }
                // If the compare-and-set fails, the state changed concurrently and the loop
                // retries on the new value.
                if (JobSupport.getStateUpdater().compareAndSet(job, state, JobStates.emptyActive())) {
                    return;
                }
            } else {
                // When the state holds a list, the node unlinks itself from it. Any other state
                // leaves nothing to remove.
                if (state instanceof Incomplete) {
                    if (((Incomplete) state).getList() != null) {
                        remove();
                    }
                }
                return;
            }
        }
    }
}
