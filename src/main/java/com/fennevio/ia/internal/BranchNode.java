/*
 * Tree nodes for compiled patterns: each constructor picks a numeric node type from its arguments
 * and links the node to its neighbours through head, tail, next, target and endNode. Target nodes
 * of types 0, 1 and 2 lead to one family of codes and types 6 and 7 to another. Other target types
 * are rejected with an exception. The loop constructor builds a matching end node and chooses the
 * loop variant from the bound values.
 */
package com.fennevio.ia.internal;


import java.util.Vector;

class BranchNode extends CodeNode
{
    BranchNode()
    {
        super();
        type = 33;
    }
    
    /**
     * Maps true to base type 7 and false to 6; a slot of -1 means no slot is attached.
     */
    BranchNode(final boolean b) {
        super(b ? 7 : 6);
        this.slot = -1;
    }
    
    BranchNode(final byte b) {
        super();
        this.type = 32;
    }
    
    /**
     * Builds a paired node: this node (type 43) is its own head, and a fresh tail node (type 44)
     * carries the same intValue n.
     */
    BranchNode(final int n) {
        super(0);
        this.head = this;
        this.tail = new CodeNode();
        this.type = 43;
        this.tail.type = 44;
        this.tail.intValue = n;
        this.intValue = n;
    }
    
    // jump to the given node; when it is the target itself, the jump continues after it
    BranchNode(final CodeNode target, final int position, final CodeNode next) {
        final int targetType = target.type;
        // Targets of types 0–2 give type 8 and types 6–7 give type 9; any other target type throws
        // before any field is set.
        if (targetType != 0 && targetType != 1 && targetType != 2) {
            if (targetType != 6 && targetType != 7) {
                throw new IllegalArgumentException(new StringBuffer("wrong target type: ").append(target.type).toString());
            }
            this.type = 9;
        }
        else {
            this.type = 8;
        }
        this.target = target;
        this.position = position;
        if (target == next) {
            this.next = target.next;
            this.skipsTarget = true;
        }
        else {
            this.next = next;
            this.skipsTarget = false;
        }
    }
    
    /**
     * Works like the jump constructor above, but with codes 52 and 53 and a stored lowerBound.
     */
    BranchNode(final CodeNode target, final int position, final int lowerBound, final CodeNode next) {
        this.lowerBound = lowerBound;
        final int targetType = target.type;
        if (targetType != 0 && targetType != 1 && targetType != 2) {
            if (targetType != 6 && targetType != 7) {
                throw new IllegalArgumentException(new StringBuffer("wrong target type: ").append(target.type).toString());
            }
            this.type = 53;
        }
        else {
            this.type = 52;
        }
        this.target = target;
        this.position = position;
        // The node compares the target against next.next, not next, so the node passed in is
        // always stepped over.
        final CodeNode following = next.next;
        if (target == following) {
            this.next = following.next;
            this.skipsTarget = true;
        }
        else {
            this.next = following;
            this.skipsTarget = false;
        }
    }
    
    // loop node over the target's values; registers itself in the given list
    BranchNode(final CodeNode target, final int lowerBound, int upperBound, final Vector nodes) {
        nodes.addElement(this);
        final int targetType = target.type;
        if (targetType == 0 || targetType == 1 || targetType == 2 || targetType == 4 || targetType == 5) {
            this.target = target;
            final CodeNode endNode = new CodeNode();
            // Picks the loop variant from the bounds: lower 1 and upper 3 gives 47 with both
            // bounds; lower 2 and upper -1 gives 46 with only a lower bound; lower 0 and upper -1
            // gives 45 with an end node of type 50.
            if (lowerBound > 0 || upperBound >= 0) {
                if (lowerBound <= 0 || upperBound >= 0) {
                    this.type = 47;
                    endNode.type = 51;
                    endNode.lowerBound = lowerBound;
                    this.lowerBound = lowerBound;
                    this.upperBound = upperBound;
                }
                else {
                    this.type = 46;
                    endNode.type = 51;
                    endNode.lowerBound = lowerBound;
                    this.lowerBound = lowerBound;
                }
            }
            else {
                this.type = 45;
                endNode.type = 50;
            }
            this.endNode = endNode;
            final BranchNode head = this;
            this.head = head;
            this.tail = head;
            this.exitNode = endNode;
            this.attachment = null;
        }
        else {
            // A type 6 target copies its slot; upperBound below zero gives 48 and any other value
            // gives 49, and both use an end node of type 54.
            if (targetType != 6) {
                throw new Utf8Safe.PatternSyntaxException(new StringBuffer("can't iterate this type: ").append(target.type).toString());
            }
            this.target = target;
            this.slot = target.slot;
            final CodeNode endNode2 = new CodeNode();
            if (upperBound < 0) {
                this.type = 48;
                endNode2.type = 54;
                endNode2.lowerBound = lowerBound;
                this.lowerBound = lowerBound;
            }
            else {
                this.type = 49;
                endNode2.type = 54;
                endNode2.lowerBound = lowerBound;
                this.lowerBound = lowerBound;
                this.upperBound = upperBound;
            }
            this.endNode = endNode2;
            final BranchNode head2 = this;
            this.head = head2;
            this.tail = head2;
            this.exitNode = endNode2;
            this.attachment = null;
        }
    }
}
