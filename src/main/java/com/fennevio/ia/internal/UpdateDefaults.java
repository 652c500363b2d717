/*
 * Builds a kind-15 node holding a value, with a kind-16 child holding the same value.
 */
package com.fennevio.ia.internal;

class UpdateDefaults extends Node {
	UpdateDefaults()
	{
		this(0);
	}
	UpdateDefaults(int value)
	{
		kind	=	15;
		minAlpha	=	value;
		data	=	null;
		head	=	this;
		tail	=	null;
		child	=	new Node();
		child.kind	=	16;
		child.minAlpha	=	value;
	}
}
