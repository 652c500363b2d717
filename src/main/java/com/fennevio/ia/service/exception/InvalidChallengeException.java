package com.fennevio.ia.service.exception;

/**
 * An OCRA challenge the user typed is not valid; the message names the reason.
 */
public class InvalidChallengeException extends BaseException {
    public enum ErrorCodeEnum {
        BAD_FORMAT,
        TOO_LONG
    }

    public InvalidChallengeException(ErrorCodeEnum reason) {
        super(ErrorCode.InvalidChallenge, reason.name());
    }
}
