package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.ErrorCode;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.transaction.Container;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class KeyFinderTest {
    @Test
    public void failedKeySearchHandsTheTypedErrorToTheCaller() {
        LostCredentialsException lost = new LostCredentialsException("Unable to retrieve previous secure data");
        Parameter[][] filter = new Parameter[1][];
        Container container = (Container) Proxy.newProxyInstance(Container.class.getClassLoader(),
                new Class<?>[]{Container.class}, (proxy, method, args) -> {
                    filter[0] = (Parameter[]) args[0];
                    throw lost;
                });
        try {
            KeyFinder.findKeyRows(container, false);
            fail("the key search failed, so findKeyRows must not return");
        } catch (Throwable t) {
            assertEquals("Operation failed", t.getMessage());
            assertSame(lost, t.getCause());
            assertEquals(ErrorCode.LostCredentials, ((LostCredentialsException) t.getCause()).getErrorCode());
        }
        assertEquals("KeyUsage", filter[0][0].getId());
        assertArrayEquals("AUTH".toCharArray(), filter[0][0].getValue());
    }
}
