/*
 * A SharingStarted policy that emits START once at once and never stops, whatever the subscriber
 * count; its toString matches the library's Eagerly name.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

final class EagerStartStrategy implements SharingStarted {
    public EagerStartStrategy() {}

    @Override
    public final Flow<SharingCommand> command(StateFlow<Integer> state) {
        return (Flow)FlowKt.flowOf(SharingCommand.START);
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
