package com.fennevio.ia.internal;

/**
 * A {@link ContractEntry} which wraps a {@link ProcessingContract}.
 *
 * See {@link #getProcessor()} and {@link #getContract()}.
 */
public final class ContractIntent extends ContractEntry {

    /**
     * The same contract is passed to the superclass and kept here. getContract and getProcessor
     * return that one object.
     */
    public ContractIntent(String name, ProcessingContract contract) {
        super(name, contract);
        this.contract = contract;
    }

    @Override
    public final ProcessingContract getContract() {
        return contract;
    }

    /**
     * The object that this instance wraps.
     */
    @Override
    public final Object getProcessor() {
        return contract;
    }

}
