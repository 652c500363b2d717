/*
 * Binds the generic resource manager contract to DeviceProvision without adding any methods.
 */
package com.fennevio.ia.scim.ftress.device;

import com.fennevio.ia.internal.ResourceManager;

public interface DeviceProvisionManager extends ResourceManager<DeviceProvision> {}
