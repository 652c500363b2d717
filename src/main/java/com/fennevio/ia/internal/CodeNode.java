package com.fennevio.ia.internal;

/**
 * A node of a compiled regex pattern, with the fields BranchNode and CharClass.applyTo set: type 0, 1
 * and 2 are single-char, 256-bit and block character-class nodes (bits, blockData, inverse, weight);
 * a jump or loop has its target, bounds, slot and the nodes it links (next, head, tail, endNode,
 * exitNode).
 */
class CodeNode {
    int type;
    boolean[] bits;
    boolean[][] blockData;
    boolean inverse;
    int weight;
    int slot;
    int intValue;
    int position;
    int lowerBound;
    int upperBound;
    boolean skipsTarget;
    Object attachment;
    CodeNode target;
    CodeNode next;
    CodeNode head;
    CodeNode tail;
    CodeNode endNode;
    CodeNode exitNode;

    CodeNode() {
    }

    CodeNode(int type) {
        this.type = type;
    }
}
