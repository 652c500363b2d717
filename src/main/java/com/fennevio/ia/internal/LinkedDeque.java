/*
 * Keeps an ordered chain of nodes that hold their own links, so a given node is added or removed
 * in constant time without a search or wrapper objects. Every add, offer and push first asks
 * isLinked and then calls linkFirst or linkLast. Removals go through unlinkFirst, unlinkLast or
 * unlink, which rewire the neighbours and clear the removed node's links. Forward walks follow
 * each node's read() link and backward walks its write() link. Only head and tail are stored.
 */
package com.fennevio.ia.internal;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Doubly linked deque whose elements carry their own previous/next links.
final class LinkedDeque<E extends LinkedDequeNode<E>> extends AbstractCollection implements Deque {
    /**
     * First node, or null when empty. linkFirst, linkLast and the unlink methods set head and tail
     * to null together, and isEmpty tests head alone.
     */
    private E head;
    E tail;


/**
 * Puts node before the current head, and on an empty deque makes it both head and tail. Callers
 * must first confirm with isLinked that node is free.
 */
private void linkFirst(E node) {
    E first = this.head;
    this.head = node;
    if (first == null) {
        this.tail = node;
    } else {
        first.setPrevious(node);
        node.setNext(first);
    }
}

/**
 * Mirror of linkFirst at the tail end: with tail c, adding d sets c's forward link to d and d's
 * backward link to c.
 */
final void linkLast(E node) {
    E last = this.tail;
    this.tail = node;
    if (last == null) {
        this.head = node;
    } else {
        last.setNext(node);
        node.setPrevious(last);
    }
}

/**
 * Removes and returns head. Callers must check isEmpty first, because head is dereferenced without
 * a null test.
 */
final E unlinkFirst() {
    E first = this.head;
    LinkedDequeNode next = first.read();
    first.setNext(null);
    this.head = (E) next;
    if (next == null) {
        this.tail = null;
    } else {
        next.setPrevious(null);
    }

    return first;
}

/**
 * Removes node from any position; node must be in this deque. For a-b-c, removing b links a and c
 * to each other and clears both of b's links, so isLinked(b) then gives false.
 */
final void unlink(E node) {
    LinkedDequeNode previous = node.write();
    LinkedDequeNode next = node.read();
    if (previous == null) {
        this.head = (E) next;
    } else {
        previous.setNext(next);
        node.setPrevious(null);
    }

    if (next == null) {
        this.tail = (E) previous;
    } else {
        next.setPrevious(previous);
        node.setNext(null);
    }

}

@Override
public final boolean add(Object element) {
    // A non-node argument fails with ClassCastException. A node that is already linked returns
    // false, so no node appears twice.
    LinkedDequeNode node = (LinkedDequeNode)element;
    if (this.isLinked(node)) {
        return false;
    } else {
        this.linkLast((E) node);
        return true;
    }
}

@Override
public final boolean isEmpty() {
    return this.head == null;
}

@Override
public final int size() {
    // No count is stored, so size walks the whole chain and takes time in proportion to its
    // length.
    LinkedDequeNode node = this.head;

    int count;
    for(count = 0; node != null; ++count) {
        node = node.read();
    }

    return count;
}

@Override
public final void clear() {
    LinkedDequeNode next;
    for(LinkedDequeNode node = this.head; node != null; node = next) {
        // The next link is read before it is cleared; otherwise the walk would stop after the
        // first node.
        next = node.read();
        node.setPrevious(null);
        node.setNext(null);
    }

    this.tail = null;
    this.head = null;
}

@Override
public final boolean contains(Object element) {
    boolean found = element instanceof LinkedDequeNode && this.isLinked((LinkedDequeNode)element);
    return found;
}

// A node is in the deque if it has a neighbour or is the only element.
final boolean isLinked(LinkedDequeNode<?> node) {
    boolean linked;
    // Only the node's own links and this deque's head are checked, so a node linked into another
    // deque also counts as linked here.
    if (node.write() == null && node.read() == null && node != this.head) {
        linked = false;
    } else {
        linked = true;
    }

    return linked;
}

/**
 * Shared by addFirst and push: a linked node raises IllegalArgumentException instead of the false
 * that offerFirst returns.
 */
private void addFirstChecked(E node) {
    if (this.isLinked((LinkedDequeNode)node)) {
        throw new IllegalArgumentException();
    } else {
        this.linkFirst((E) (LinkedDequeNode)node);
    }
}

/**
 * On an empty deque tail is null, so this returns null and changes nothing. pollLast relies on
 * that, while removeLast checks first and throws.
 */
private E unlinkLast() {
    boolean empty = this.isEmpty();
    LinkedDequeNode last = this.tail;
    if (!empty) {
        LinkedDequeNode previous = last.write();
        last.setPrevious(null);
        this.tail = (E) previous;
        if (previous == null) {
            this.head = null;
        } else {
            previous.setNext(null);
        }
    }

    return (E) last;
}

@Override
public final void addFirst(Object element) {
    this.addFirstChecked((E) (LinkedDequeNode)element);
}

@Override
public final void addLast(Object element) {
    LinkedDequeNode node = (LinkedDequeNode)element;
    if (this.isLinked(node)) {
        throw new IllegalArgumentException();
    } else {
        this.linkLast((E) node);
    }
}

@Override
public final boolean offer(Object element) {
    LinkedDequeNode node = (LinkedDequeNode)element;
    if (this.isLinked(node)) {
        return false;
    } else {
        this.linkLast((E) node);
        return true;
    }
}

@Override
public final boolean offerFirst(Object element) {
    LinkedDequeNode node = (LinkedDequeNode)element;
    if (this.isLinked(node)) {
        return false;
    } else {
        this.linkFirst((E) node);
        return true;
    }
}

@Override
public final boolean offerLast(Object element) {
    LinkedDequeNode node = (LinkedDequeNode)element;
    if (this.isLinked(node)) {
        return false;
    } else {
        this.linkLast((E) node);
        return true;
    }
}

@Override
public final Object pollLast() {
    return this.unlinkLast();
}

@Override
public final void push(Object element) {
    this.addFirstChecked((E) (LinkedDequeNode)element);
}

@Override
public final boolean remove(Object element) {
    // Non-node arguments and unlinked nodes give false; a linked node is removed directly with no
    // search.
    if (element instanceof LinkedDequeNode) {
        LinkedDequeNode node = (LinkedDequeNode)element;
        if (this.isLinked(node)) {
            this.unlink((E) node);
            return true;
        }
    }

    return false;
}

@Override
public final boolean removeFirstOccurrence(Object element) {
    // A node can be linked at most once, so its first and last occurrences are the same node.
    return this.remove(element);
}

@Override
public final boolean removeLastOccurrence(Object element) {
    return this.remove(element);
}

@Override
public final boolean removeAll(Collection collection) {
    boolean changed = false;

    Object element;
    // The |= keeps calling remove for each element after the first success, so every listed node
    // is tried.
    for(Iterator iterator = collection.iterator(); iterator.hasNext(); changed |= this.remove(element)) {
        element = iterator.next();
    }

    return changed;
}

@Override
public final Iterator<E> iterator() {
    // The anonymous subclass walks forward from head along read(); the descending one starts at
    // tail and follows write().
    return new NodeIterator(this.head) {
        @Override
        E nextNode() {
            return this.next.read();
        }
    };
}

@Override
public final Iterator<E> descendingIterator() {
    return new NodeIterator(this.tail) {
        @Override
        E nextNode() {
            return this.next.write();
        }
    };
}

@Override
public final Object element() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.head;
    }
}

@Override
public final Object getFirst() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.head;
    }
}

@Override
public final Object getLast() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.tail;
    }
}

@Override
public final Object peek() {
    return this.head;
}

@Override
public final Object peekFirst() {
    return this.head;
}

@Override
public final Object peekLast() {
    return this.tail;
}

@Override
public final Object poll() {
    return this.isEmpty() ?  null: this.unlinkFirst();
}

@Override
public final Object pollFirst() {
    return this.isEmpty() ?  null: this.unlinkFirst();
}

@Override
public final Object pop() {
    // An empty deque throws NoSuchElementException here and in remove() and removeFirst(), unlike
    // poll, which returns null.
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.isEmpty() ?  null: this.unlinkFirst();
    }
}

@Override
public final Object remove() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.isEmpty() ?  null: this.unlinkFirst();
    }
}

@Override
public final Object removeFirst() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.isEmpty() ?  null: this.unlinkFirst();
    }
}

@Override
public final Object removeLast() {
    if (this.isEmpty()) {
        throw new NoSuchElementException();
    } else {
        return this.unlinkLast();
    }
}

/**
 * Holds the node that next() will return. Subclasses choose the direction through nextNode, and
 * removing through the iterator is unsupported.
 */
abstract class NodeIterator implements Iterator<E> {
    E next;


NodeIterator(E start) {
    this.next = start;
}

@Override
public boolean hasNext() {
    boolean hasMore;
    if (this.next != null) {
        hasMore = true;
    } else {
        hasMore = false;
    }

    return hasMore;
}

@Override
public void remove() {
    throw new UnsupportedOperationException();
}

abstract E nextNode();

@Override
public E next() {
    if (this.hasNext()) {
        E current = this.next;
        // The following node is fetched before current is returned, so unlinking the returned node
        // from the deque does not end the walk early.
        this.next = this.nextNode();
        return current;
    } else {
        throw new NoSuchElementException();
    }
}
}
}
