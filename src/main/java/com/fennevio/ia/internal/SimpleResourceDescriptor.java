/*
 * Builds a resource descriptor from plain strings, passing mechanism and jurisdiction through
 * ResourceDescriptor.convert before the base constructor.
 */
package com.fennevio.ia.internal;

import java.net.URI;

public final class SimpleResourceDescriptor extends ResourceDescriptor
{
    public SimpleResourceDescriptor(final String mechanism, final String jurisdiction, final int tries, final URI location)
    {
        super(ResourceDescriptor.convert(mechanism), ResourceDescriptor.convert(jurisdiction), tries, location);
    }
}
