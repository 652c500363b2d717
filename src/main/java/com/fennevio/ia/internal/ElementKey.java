/*
 * Pairs an id with its owner and an optional descriptor; the class registers itself with
 * ClassRegistry when it loads.
 */
package com.fennevio.ia.internal;

public class ElementKey {

	static {
		ClassRegistry.register(ElementKey.class);
	}

	public ElementOwner owner;
	public Descriptor descriptor;
	String id;

	public ElementKey(String id, ElementOwner owner) {
		this.id = id;
		this.owner = owner;
	}

	/**
	 * Uses the descriptor's text when one is set; otherwise id "a7" gives "id=a7".
	 */
	public final String describe() {
		Descriptor descriptor = this.descriptor;
		return (descriptor != null) ? descriptor.description : new StringBuilder("id=").append(this.id).toString();
	}
}
