package com.fennevio.ia.internal;

/** The contract a ContractIntent wraps. */
public class ProcessingContract {
}
