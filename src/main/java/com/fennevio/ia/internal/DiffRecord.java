package com.fennevio.ia.internal;

import java.io.Serializable;

/**
 * The record a DiffInfo refers to; it travels with it, so it is serializable too.
 */
public class DiffRecord implements Serializable {
}
