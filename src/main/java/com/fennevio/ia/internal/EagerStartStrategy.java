package com.fennevio.ia.internal;

final class EagerStartStrategy implements StartStrategy {
    public EagerStartStrategy() {}

    @Override
    public final ValueStream<StartCommand> commands(StateValue<Integer> state) {
        // Ignores state and always yields one START command.
        return (ValueStream)new SingleValueStream(StartCommand.START);
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
