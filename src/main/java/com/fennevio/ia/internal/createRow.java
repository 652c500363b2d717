package com.fennevio.ia.internal;

/** The row a createSlackVariable writes. */
public class createRow {
}
