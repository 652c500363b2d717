/*
 * Declares a contract that acts on a constraint-solver ConstraintReference through apply and
 * clears its own state through reset.
 */
package com.fennevio.ia.internal;

import androidx.constraintlayout.solver.state.ConstraintReference;

public interface ReferenceHandler {
    void apply(ConstraintReference constraintReference);

    void reset();
}
