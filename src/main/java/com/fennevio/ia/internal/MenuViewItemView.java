package com.fennevio.ia.internal;

/**
 * Declares no members; implementing it adds no behavior.
 */
public interface MenuViewItemView {
}
