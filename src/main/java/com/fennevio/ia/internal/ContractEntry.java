package com.fennevio.ia.internal;

/** A named entry around a processing contract (ContractIntent). */
public abstract class ContractEntry {
    public final String name;
    protected ProcessingContract contract;

    protected ContractEntry(String name, ProcessingContract contract) {
        this.name = name;
        this.contract = contract;
    }

    public abstract ProcessingContract getContract();

    public abstract Object getProcessor();
}
