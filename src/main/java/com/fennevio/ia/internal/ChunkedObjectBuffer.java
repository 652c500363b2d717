/*
 * Collects objects into a chain of full arrays plus one partly filled array, then flattens them
 * into a single array or list. The caller fills a buffer and, when it is full, hands it to
 * appendChunk and gets back a larger empty buffer. completeToArray or completeToList then copies
 * the chain in append order, followed by the first i slots of the current buffer, and clears the
 * chain. resetAndCopy starts a new run seeded with existing items and reuses the kept buffer when
 * it is large enough.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Array;
import java.util.List;

public final class ChunkedObjectBuffer {
    /**
     * Most recently appended chunk node. A new node is linked after it and then takes its place.
     */
    private ChunkNode<Object[]> head;
    /**
     * Current fill buffer, kept across runs. reset leaves the last appended chunk's array here.
     */
    public Object[] buffer;
    /**
     * First chunk node. Copying starts here and follows each node's tail link.
     */
    private ChunkNode<Object[]> tail;
    /**
     * Total element count of all appended chunks, not counting the current buffer.
     */
    public int size;

    /**
     * Discards any chain and copies the first i items of objArr into the fill buffer. It allocates
     * only when the buffer is missing or shorter than i: with i = 5 and no buffer, a 12-slot array
     * is made.
     */
    public final Object[] resetAndCopy(Object[] objArr, int i) {
        reset();
        Object[] objArr2 = this.buffer;
        if (objArr2 == null || objArr2.length < i) {
            this.buffer = new Object[Math.max(12, i)];
        }
        System.arraycopy(objArr, 0, this.buffer, 0, i);
        return this.buffer;
    }

    /**
     * objArr must be full, because its whole length is added to size. The return value is a fresh
     * empty buffer for the caller to fill next. For example, 16 slots gives 32, 20000 gives 25000,
     * and at 262144 or more the length stays the same.
     */
    public final Object[] appendChunk(Object[] objArr) {
        ChunkNode appCompatDialog = new ChunkNode(objArr, null);
        if (this.tail == null) {
            this.head = appCompatDialog;
            this.tail = appCompatDialog;
        } else if (this.head.tail != null) {
            throw new IllegalStateException();
        } else {
            this.head.tail = appCompatDialog;
            this.head = appCompatDialog;
        }
        int length = objArr.length;
        this.size += length;
        // The next chunk doubles while small, then grows by a quarter
        if (length < 16384) {
            length += length;
        } else if (length < 262144) {
            length += length >> 2;
        }
        return new Object[length];
    }

    /**
     * The result length is size + i. It is allocated with cls as its component type, so the array
     * really is a T[]; the chain is cleared afterwards.
     */
    public final <T> T[] completeToArray(Object[] objArr, int i, Class<T> cls) {
        int i2 = this.size + i;
        Object[] objArr2 = (Object[]) Array.newInstance(cls, i2);
        copyChunksTo((Object) objArr2, i2, objArr, i);
        reset();
        return (T[]) objArr2;
    }

    /**
     * Adds chunk items first, in append order, then the first i items of objArr, and clears the
     * chain.
     */
    public final void completeToList(Object[] objArr, int i, List<Object> list) {
        int i2;
        ChunkNode appCompatDialog = this.tail;
        while (true) {
            // i2 goes back to 0 on every pass, so when the chain ends the copy of objArr starts at
            // index 0.
            i2 = 0;
            if (appCompatDialog == null) {
                break;
            }
            Object[] objArr2 = (Object[]) appCompatDialog.buffer;
            int length = objArr2.length;
            while (i2 < length) {
                list.add(objArr2[i2]);
                i2++;
            }
            appCompatDialog = appCompatDialog.tail;
        }
        while (i2 < i) {
            list.add(objArr[i2]);
            i2++;
        }
        reset();
    }

    /**
     * Clears the chain but keeps the last appended chunk's array as the buffer, where resetAndCopy
     * can reuse it.
     */
    public void reset() {
        ChunkNode<Object[]> appCompatDialog = this.head;
        if (appCompatDialog != null) {
            this.buffer = appCompatDialog.buffer;
        }
        this.head = null;
        this.tail = null;
        this.size = 0;
    }

    /**
     * Copies every chunk, then the first i2 items of objArr, into obj. For chunks of 12 and 24
     * with i2 = 5 that is 41 entries, which must equal i, or an IllegalStateException is thrown.
     */
    public void copyChunksTo(Object obj, int i, Object[] objArr, int i2) {
        ChunkNode appCompatDialog = this.tail;
        int i4 = 0;
        while (appCompatDialog != null) {
            Object[] objArr2 = (Object[]) appCompatDialog.buffer;
            int length = objArr2.length;
            System.arraycopy(objArr2, 0, obj, i4, length);
            i4 += length;
            appCompatDialog = appCompatDialog.tail;
        }
        System.arraycopy(objArr, 0, obj, i4, i2);
        int i5 = i4 + i2;
        if (i5 != i) {
            StringBuilder sb = new StringBuilder();
            sb.append("Should have gotten ");
            sb.append(i);
            sb.append(" entries, got ");
            sb.append(i5);
            throw new IllegalStateException(sb.toString());
        }
    }
}
