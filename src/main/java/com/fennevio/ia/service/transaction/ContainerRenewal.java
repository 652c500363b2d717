package com.fennevio.ia.service.transaction;

/**
 * Renewal of a container's keys; password is the container password, wiped once renewal is done.
 */
public class ContainerRenewal extends ContainerConfiguration {
    public char[] password;
}
