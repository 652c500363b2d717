package com.fennevio.ia.internal;

/** A node of a syntax tree as NodeSearch walks it: its type, precedence, children and next sibling. */
final class SyntaxNode {
    int type;
    int precedence;
    int childCount;
    SyntaxNode firstChild;
    SyntaxNode next;
}
