package com.fennevio.ia.internal;

/**
 * Holds the default behaviors.
 *
 */
public final class Behaviors {


	/**
	 * Primary behavior.
	 */
	private static final Behavior primary;


	/**
	 * Secondary behavior.
	 */
	private static final Behavior secondary;


	static {
		// A failed cast here fails class initialization, so every accessor of Behaviors becomes
		// unusable, not just getPrimary.
		primary = (Behavior) PrimaryBehavior.INSTANCE;
		BehaviorDelegate delegate = BehaviorDelegate.INSTANCE;
		secondary = (Behavior) SecondaryBehavior.INSTANCE;
	}


	/**
	 * Returns the primary behavior.
	 *
	 * @return The primary behavior.
	 */
	public static final Behavior getPrimary() {
		
		return primary;
	}


	/**
	 * Returns the default listener.
	 *
	 * @return The default listener.
	 */
	public static final BehaviorListener getListener() {
		
		// The listener is read from its class on each call rather than held here.
		return DefaultBehaviorListener.INSTANCE;
	}


	/**
	 * Returns the secondary behavior.
	 *
	 * @return The secondary behavior.
	 */
	public static final Behavior getSecondary() {
		
		return secondary;
	}
}
