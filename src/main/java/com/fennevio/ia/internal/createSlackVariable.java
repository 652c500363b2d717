/*
 * Interface with one abstract write(createRow) and a read whose default does nothing.
 */
package com.fennevio.ia.internal;

import java.util.List;

public interface createSlackVariable {
    void write(createRow row);

    default void read(List<getSwitchPadding> list) {
    }
}
