/*
 * An operator that derives key bytes from public key information and four encoded parameters.
 */
package com.fennevio.ia.internal;

public interface KeyMaterialCalculator extends Operator {
    byte[] calculate(PublicKeyInfo publicKeyInfo, EncodedValue firstParameter, EncodedValue secondParameter, EncodedValue thirdParameter, EncodedValue fourthParameter) throws CalculationException;
}
