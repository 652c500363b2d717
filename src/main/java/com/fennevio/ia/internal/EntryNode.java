package com.fennevio.ia.internal;

/**
 * Node of a singly linked list. value and action are fixed, while next may be relinked.
 */
final class EntryNode {
    final int value;
    final Entry action;
    EntryNode next;

    EntryNode(int remapCode, Entry encodingItem, EntryNode successor) {
        this.value = remapCode;
        this.action = encodingItem;
        this.next = successor;
    }
}
