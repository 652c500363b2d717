/*
 * Final, serializable subclass of MultipleBase that declares no members of its own.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class UseExperimental extends MultipleBase implements Serializable {}
