/*
 * Checks ExceptionWrapper.wrap. A runtime exception is returned as it is, a checked exception is
 * returned wrapped with the original as its cause, and an Error is thrown straight out instead of
 * being returned.
 */
package app.prefs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.IOException;

public class ExceptionWrapperTest {

    @Test
    public void aRuntimeExceptionComesBackUnchanged() {
        IllegalArgumentException e = new IllegalArgumentException("x");
        assertSame(e, ExceptionWrapper.wrap(e));
    }

    @Test
    public void aCheckedExceptionIsWrappedAsTheCause() {
        IOException e = new IOException("disk");
        assertSame(e, ExceptionWrapper.wrap(e).getCause());
    }

    @Test
    public void anErrorIsThrownAtOnce() {
        OutOfMemoryError e = new OutOfMemoryError();
        // assertThrows hands back what was thrown, so assertSame proves the very same Error
        // escaped without being wrapped.
        assertSame(e, assertThrows(OutOfMemoryError.class, () -> ExceptionWrapper.wrap(e)));
    }
}
