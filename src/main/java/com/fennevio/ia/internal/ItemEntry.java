/*
 * Immutable holder for a ListItem with its position, an id taken from lastItemId and a count taken
 * from recyclerViewCount.
 */
package com.fennevio.ia.internal;

public final class ItemEntry {

    public final ListItem item;
    public final long id;
    public final int position;
    public final int count;

    public ItemEntry(ListItem item, int position, long lastItemId, int recyclerViewCount) {
        this.item = item;
        this.position = position;
        this.id = lastItemId;
        this.count = recyclerViewCount;
    }
}
