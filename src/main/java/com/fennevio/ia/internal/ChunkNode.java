package com.fennevio.ia.internal;

/**
 * One chunk in ChunkedObjectBuffer's chain: the chunk's array and the chunk linked after it.
 */
final class ChunkNode<T> {
    final T buffer;
    ChunkNode<T> tail;

    ChunkNode(T buffer, ChunkNode<T> tail) {
        this.buffer = buffer;
        this.tail = tail;
    }
}
