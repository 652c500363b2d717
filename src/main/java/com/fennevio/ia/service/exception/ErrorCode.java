package com.fennevio.ia.service.exception;

/**
 * The code an SDK exception carries to its caller; getValue is the number the app shows and stores.
 */
public enum ErrorCode {
    Internal(1),
    InvalidArgument(2),
    Authentication(3),
    PasswordExpired(4),
    PasswordRequired(5),
    PasswordNotYetUpdatable(6),
    PasswordCancelled(7),
    InvalidPassword(8),
    FingerprintAuthenticationRequired(9),
    FingerprintNotEnrolled(10),
    LostCredentials(11),
    CredentialsExpired(12),
    UnsupportedDevice(13),
    UnsafeDevice(14),
    GooglePlayServicesObsolete(15),
    Remote(16),
    ServerAuthentication(17),
    ServerOperationFailed(18),
    ServerProtocol(19),
    ServerUnsupportedOperation(20),
    ServerVersion(21),
    Transaction(22),
    TransactionExpired(23),
    TransactionContainerInvalid(24),
    InvalidContainer(25),
    InexplicitContainer(26),
    InvalidChallenge(27),
    SerialNumberRequired(28),
    NotImplemented(29);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
