package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Container;

import java.util.ArrayList;

/**
 * The containers on this device (TransactionService.getState), or why they could not be listed.
 */
public class ContainerState {
    public ArrayList<Container> containers;
    public ContainerResult.Status status;
    public String message;
}
