/*
 * Links a child task to its owning parent. The parent comes from the inherited owner field, parent
 * failures are forwarded to the wrapped child, and child failures are passed up to the owner,
 * whose answer is returned.
 */
package com.fennevio.ia.internal;

public final class ChildLinkNode extends OwnedNode implements ChildLink {
    public final ChildTask delegate;

    public ChildLinkNode(ChildTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Task getParent() {
        if (this.owner == null) {
            // The owner is set after construction; reports access before that.
            PropertyChecks.reportUninitialized("");
        }
        return (Task) this.owner;
    }

    @Override
    public final void handle(Throwable cause) {
        ChildTask child = this.delegate;
        if (this.owner == null) {
            PropertyChecks.reportUninitialized("");
        }
        // The cause is not forwarded; the child receives only the owner, cast to ParentTask.
        child.handleParentFailure((ParentTask) this.owner);
    }

    @Override
    public final boolean childFailed(Throwable cause) {
        if (this.owner == null) {
            PropertyChecks.reportUninitialized("");
        }
        return this.owner.handleChildFailure(cause);
    }
}
