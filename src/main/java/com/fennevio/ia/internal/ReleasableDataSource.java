/*
 * Combines DataSource and Releasable into one type and adds no members.
 */
package com.fennevio.ia.internal;

public interface ReleasableDataSource extends DataSource, Releasable {
}
