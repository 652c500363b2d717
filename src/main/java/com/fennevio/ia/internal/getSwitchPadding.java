package com.fennevio.ia.internal;

/** An element of the list a createSlackVariable reads. */
public class getSwitchPadding {
}
