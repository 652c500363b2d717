package com.fennevio.ia.service.exception;

public class RemoteException extends BaseException {
    public RemoteException(String message) {
        super(ErrorCode.Remote, message);
    }
}
