/*
 * Abstract source that tests whether it matches an item of type F and yields that item's RunGroup
 * array.
 */
package com.fennevio.ia.internal;

public abstract class RunSource<F> {
	public abstract boolean matches(F item);

	public abstract RunGroup<RunItem>[] getRuns(F item);
}
