package com.fennevio.ia.service.otp.parameters;

/**
 * Parent class of the per-call inputs an algorithm takes besides its stored parameters.
 */
public abstract class InputAlgorithmParameters {
}
