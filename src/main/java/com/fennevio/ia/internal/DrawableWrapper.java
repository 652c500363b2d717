package com.fennevio.ia.internal;

/**
 * Gathers filled arrays as a linked list of chunks and joins them into one array. newArray(int)
 * supplies a new array of the given length.
 */
public abstract class DrawableWrapper<T>
{
    private T value;
    private Chunk<T> head;  //第一块内存。添加第一块chunk时设置此值
    private Chunk<T> tail;   //最后一块内存。随着chunk开辟内存会不断更新此值指向最新一块内存。
    /** Total number of elements in all of the chunks. */
    public int bufferedCount;

    protected DrawableWrapper()
    {
    }

    protected abstract T newArray(int length);

    /**
     * Keeps the first length elements of array as a chunk and returns a larger buffer. Below 16384
     * the length doubles, for example 100 to 200. From 16384 up it grows by a quarter, for example
     * 20000 to 25000.
     */
    public final T appendCompletedChunk(T array, int length)
    {
        Chunk chunk = new Chunk(array, length);
        if (head == null)
        {
            tail = chunk;
            head = chunk;
        }
        else
        {
            // tail must always be the last link.
            if (tail.next != null) {
                throw new IllegalStateException();
            }
            tail.next = chunk;
            tail = chunk;
        }
        bufferedCount += length;
        if (length < 16384) {
            length += length;
        } else {
            // grow by a quarter once the chunk is large
            length += length >> 2;
        }
        return newArray(length);
    }

    public final T joinChunks(T array, int length)
    {
        int total = bufferedCount + length;
        T result = newArray(total);
        int offset = 0;
        Chunk chunk = head;
        while (chunk != null)
        {
            System.arraycopy(chunk.data, 0, result, offset, chunk.count);
            offset += chunk.count;
            chunk = chunk.next;
        }
        // The final partial array goes after all stored chunks. Its first length elements complete
        // the result.
        System.arraycopy(array, 0, result, offset, length);
        if (offset + length != total) {
            throw new IllegalStateException(new StringBuilder("Should have gotten ").append(total).append(" entries, got ").append(offset + length).toString());
        }
        return result;
    }

    /**
     * Resets to empty. It returns the last chunk's array for reuse, or a new 12-element array if
     * none was ever stored.
     */
    public final T ComponentActivity()
    {
        if (tail != null) {
            value = tail.data;
        }
        head = null;
        tail = null;
        bufferedCount = 0;
        if (value == null) {
            return newArray(12);
        }
        return value;
    }

    static final class Chunk<T>
    {
        Chunk<T> next;
        final T data;
        final int count;

        public Chunk(T value, int count)
        {
            data = value;
            this.count = count;
        }
    }
}
