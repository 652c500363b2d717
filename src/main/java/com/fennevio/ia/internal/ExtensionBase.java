/*
 * Package-private final subclass that adds nothing to ExtensionSupport.
 */
package com.fennevio.ia.internal;

final class ExtensionBase extends ExtensionSupport {
}
