package com.fennevio.ia.internal;

/**
 * Where CustomizationConfig finds its resources.
 */
public interface ResourceHelper {
}
