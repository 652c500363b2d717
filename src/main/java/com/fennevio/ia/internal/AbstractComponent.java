/*
 * Empty abstract base that gives subclasses the Component type without adding any members.
 */
package com.fennevio.ia.internal;

public abstract class AbstractComponent implements Component {
}
