/*
 * Coroutine context element found under the shared key. It holds no name, so toString always
 * yields "CoroutineName(null)" and any two instances compare equal.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineName extends AbstractCoroutineContextElement {
	public static final Key key = new Key((byte) 0);

	protected CoroutineName() {
		super(null);
	}

	@Override
	public final String toString() {
		return new StringBuilder("CoroutineName(").append((String) null).append(')').toString();
	}

	// The name is always null here, so this always throws a NullPointerException.
	@Override
	public final int hashCode() {
		((Object) null).hashCode();
		throw null;
	}

	/**
	 * Both compared names are null, so areEqual is true and every other CoroutineName counts as
	 * equal.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CoroutineName)) {
			return false;
		} else {
			if (!Intrinsics.areEqual((Object) null, (Object) null)) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Key for looking this element up in a CoroutineContext; outside code can only use the byte
	 * constructor, whose argument is ignored.
	 */
	public static final class Key implements CoroutineContext.Key<CoroutineName> {

		private Key() {
		}

		public Key(byte b) {
			this();
		}

	}
}
