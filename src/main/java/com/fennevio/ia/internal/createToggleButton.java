/*
 * ProductData implementation holding one Integer id that may be null; toString, equals and
 * hashCode all depend on that id alone.
 */
package com.fennevio.ia.internal;

import com.google.android.datatransport.ProductData;

public final class createToggleButton extends ProductData {
    private final Integer productId;

    public createToggleButton(Integer productId) {
        // The id is stored as given. Null is allowed and is handled by equals and hashCode.
        this.productId = productId;
    }

    @Override
    public final Integer getProductId() {
        return this.productId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProductData{productId=");
        builder.append(this.productId).append("}");
        return builder.toString();
    }

    /**
     * Any ProductData compares equal when its getProductId() gives the same id, whatever its class. A
     * null id equals only another null id.
     */
    @Override
    public final boolean equals(Object other) {
        // The starting true also serves as the answer when both ids are null.
        boolean equal = true;
        if (other == this) {
            equal = true;
        } else if (other instanceof ProductData) {
            ProductData info = (ProductData)other;
            Integer ownId = this.productId;
            Integer otherId = info.getProductId();
            if (ownId == null) {
                boolean bothNull;
                if (otherId == null) {
                    bothNull = equal;
                } else {
                    bothNull = false;
                }

                equal = bothNull;
            } else {
                boolean sameId = ownId.equals(otherId);
                equal = sameId;
            }
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        Integer id = this.productId;
        int hash;
        if (id == null) {
            hash = 0;
        } else {
            hash = id.hashCode();
        }

        // A null id hashes to 0 ^ 1000003, which is 1000003; id 5 gives 5 ^ 1000003 = 1000006. Two
        // instances of this class with equal ids therefore get equal hashes.
        return hash ^ 1000003;
    }
}
