/*
 * Checks that UrlUtils refuses a count running past the end and reports no match between the byte
 * regions {2,3} and {2,4}.
 */
package bytes;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class UrlUtilsTest {

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void countPastTheEndIsRefused() {
        UrlUtils.checkOffsetAndCount(10, 8, 3);
    }

    @Test
    public void regionsDifferingInOneByteDoNotMatch() {
        assertFalse(UrlUtils.regionMatches(new byte[]{1, 2, 3}, 1, new byte[]{2, 4}, 0, 2));
    }
}
