package com.fennevio.ia.internal;

/** A node of a LinkedDeque deque that carries its own links: write and read give the previous and next node, setPrevious and setNext set them. */
public interface LinkedDequeNode<T extends LinkedDequeNode<T>> {
    T write();

    T read();

    void setPrevious(T previous);

    void setNext(T next);
}
