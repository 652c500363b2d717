package com.fennevio.ia.service.transaction;

/**
 * What the device tells the server about itself when a container is created or renewed.
 */
public class ContainerConfiguration {
    public String pushId;
    public String deviceFriendlyName;
}
