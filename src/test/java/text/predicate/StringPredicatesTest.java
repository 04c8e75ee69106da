/*
 * Pins the rule of notEmptyPredicate: null and the empty string fail, while a lone space passes,
 * so the check looks at length alone and does not trim.
 */
package text.predicate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringPredicatesTest {

    @Test
    public void nullAndEmptyAreRejected() {
        assertFalse(StringPredicates.notEmptyPredicate().apply(null));
        assertFalse(StringPredicates.notEmptyPredicate().apply(""));
        assertTrue(StringPredicates.notEmptyPredicate().apply(" "));
    }
}
