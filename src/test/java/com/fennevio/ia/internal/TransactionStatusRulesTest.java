package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.TransactionExpiredException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.Transaction;

import java.util.Date;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The statuses the request screen shows come from how TransactionProcessor reads each outcome. */
@RunWith(RobolectricTestRunner.class)
public class TransactionStatusRulesTest {
    private final TransactionProcessor processor = new TransactionProcessor(RuntimeEnvironment.getApplication());

    /** A request whose loading and answering end with the given outcome, as the SDK would. */
    private static final class Outcome implements ServerActionInfo, Transaction {
        final Object outcome;
        final AtomicInteger calls = new AtomicInteger();

        Outcome(Object outcome) {
            this.outcome = outcome;
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> Object end() throws T {
            calls.incrementAndGet();
            if (outcome instanceof Throwable) {
                throw (T) outcome;
            }
            return outcome;
        }

        @Override
        public boolean setStatus(String status, char[] password, char[] challenge, Parameter[] params) {
            return (Boolean) end();
        }

        @Override
        public ServerAction getAction(char[] password, Parameter[] params) {
            return (ServerAction) end();
        }

        @Override
        public String[] getAllowedStatuses() {
            return new String[]{"accept", "deny"};
        }

        @Override
        public String getAction() {
            return "transaction";
        }

        @Override
        public Key getSigningKey() {
            return null;
        }

        @Override
        public String getUniqueIdentifier() {
            return null;
        }

        @Override
        public Container getContainer() {
            return null;
        }

        @Override
        public Key getProtectionKey() {
            return null;
        }

        @Override
        public Date getDate() {
            return null;
        }

        @Override
        public Date getExpiryDate() {
            return null;
        }

        @Override
        public String getPayload() {
            return null;
        }
    }

    private MotionSceneTransition answer(Object outcome, char[] password) {
        return processor.setTransactionStatus(new Outcome(outcome), "accept", password);
    }

    @Test
    public void passwordFailuresTellWrongLockedAndTriesLeft() {
        assertEquals(TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD,
                answer(new AuthenticationException("bad", -1), "1234".toCharArray()).getStatus());
        assertEquals(TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED,
                answer(new AuthenticationException("locked", 0), "1234".toCharArray()).getStatus());
        MotionSceneTransition tries = answer(new AuthenticationException("bad", 2), "1234".toCharArray());
        assertEquals(TransitionBase.Status.ERROR_AUTHENTICATION_REMAINING_TRIES, tries.getStatus());
        assertEquals(2, tries.getRemainingTries());
        assertEquals(TransitionBase.Status.ERROR_PASSWORD_REQUIRED,
                answer(new PasswordRequiredException(), null).getStatus());
        assertEquals(TransitionBase.Status.ERROR_TRANSACTION_EXPIRED,
                answer(new TransactionExpiredException(null, "code 22"), "1234".toCharArray()).getStatus());
    }

    @Test
    public void answerSucceedsOnlyWhenTheServerTookItAndThePasswordIsCleared() {
        char[] password = "1234".toCharArray();
        MotionSceneTransition taken = answer(Boolean.TRUE, password);
        assertTrue(taken.isSuccess());
        assertArrayEquals(new char[4], password);
        MotionSceneTransition refused = answer(Boolean.FALSE, "1234".toCharArray());
        assertFalse(refused.isSuccess());
        assertNull(refused.getStatus());
    }

    @Test
    public void malformedPasswordIsRefusedBeforeAnythingIsSigned() {
        Outcome transaction = new Outcome(Boolean.TRUE);
        char[] tooLong = new char[129];
        Arrays.fill(tooLong, 'a');
        MotionSceneTransition result = processor.setTransactionStatus(transaction, "accept", tooLong);
        assertEquals(TransitionBase.Status.ERROR_INVALID_FORMAT_PASSWORD, result.getStatus());
        assertEquals(0, transaction.calls.get());
    }

    @Test
    public void loadingARequestGivesItsTransactionOrWhyNot() {
        MotionSceneTransition loaded = processor.performAction(new Outcome(new Outcome(Boolean.TRUE)));
        assertTrue(loaded.isSuccess());
        assertArrayEquals(new String[]{"accept", "deny"}, loaded.getNames());
        MotionSceneTransition expired = processor.performAction(
                new Outcome(new TransactionExpiredException(null, "code 22")));
        assertFalse(expired.isSuccess());
        assertEquals(TransitionBase.Status.ERROR_TRANSACTION_EXPIRED, expired.getStatus());
    }
}
