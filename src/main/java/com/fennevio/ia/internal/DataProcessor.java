/*
 * Transforms input bytes per process type using four key materials, failing with
 * ProcessingException.
 */
package com.fennevio.ia.internal;

public interface DataProcessor extends Fixed
{
    byte[] process( ProcessType type, KeyMaterial letterDest, KeyMaterial letterSrc, KeyMaterial drawing, KeyMaterial key, byte[] input)
            throws ProcessingException;
}
