package com.fennevio.ia.internal;

/** A node of a linked structure, with its kind, value and links as UpdateDefaults sets them. */
public class Node<T> {
    public int kind;
    public int minAlpha;
    public T data;
    public Node<T> head;
    public Node<T> tail;
    public Node<T> child;
}
