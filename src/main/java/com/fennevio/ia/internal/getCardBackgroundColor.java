/*
 * Checked exception carrying the Identifier it concerns along with a message; the no-argument form
 * leaves identifier null.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Identifier;

public final class getCardBackgroundColor extends Exception {
    public Identifier identifier;

    public getCardBackgroundColor(Identifier identifier, String s) {
        super(s);
        this.identifier = identifier;
    }

    public getCardBackgroundColor() {
    }
}
