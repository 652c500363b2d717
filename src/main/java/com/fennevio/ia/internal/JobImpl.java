/*
 * A cancellable job that attaches to an optional parent and fixes isParentActive once, in the
 * constructor. The value is true only when walking up through ChildHandleNode handles reaches an
 * ancestor whose isParentActive() is true. Having no parent node, or a chain that ends first,
 * gives false.
 */
package com.fennevio.ia.internal;

public class JobImpl extends JobSupport implements CompletableJob {
    private final boolean parentActive;

    public JobImpl(Job parentJob) {
        super(true);
        boolean z = true;
        // The parent is attached before the handle is read, so the check below works on the handle
        // from this attachment.
        initParentJob(parentJob);
        ChildHandle parentHandle = getParentHandle();
        ChildHandleNode parentNode = null;
        // Any handle that is not a ChildHandleNode counts as no parent, which leads to false at
        // the end.
        if (!(parentHandle instanceof ChildHandleNode)) {
            parentHandle = null;
        }
        parentNode = (ChildHandleNode) parentHandle;
        if (parentNode != null) {
            JobSupport parent = parentNode.job;
            if (parent == null) {
                Checks.throwUninitialized("");
                parent = null;
            }
            if (parent != null) {
                // Walk up the parent chain until a parent reports itself active
                while (!parent.isParentActive()) {
                    ChildHandle parentHandle2 = parent.getParentHandle();

                    ChildHandleNode parentNode2 =
                            (ChildHandleNode) (!(parentHandle2 instanceof ChildHandleNode) ? null : parentHandle2);
                    if (parentNode2 != null) {
                        parent = parentNode2.job;
                        if (parent == null) {
                            Checks.throwUninitialized("");
                            parent = null;
                        }
                        if (parent != null)
                            continue;
                    }
                    // The walk stops with false when an inactive ancestor has no ChildHandleNode
                    // parent. For example, this → A(false) → B(true) gives true, while this →
                    // A(false) with no parent node gives false.
                    z = false;
                    break;
                }
                this.parentActive = z;
                return;
            }
        }
        // This is reached only when there is no parent node, so the job reports false.
        z = false;
        this.parentActive = z;
    }

    @Override
    public final boolean isParentActive() {
        return this.parentActive;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}
