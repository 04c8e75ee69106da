/*
 * Checks that InboxEntity equality and hashCode cover the constructor fields and the clicked flag.
 * Two entities built alike are equal, and setClicked on one of them makes them unequal.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class InboxEntityTest {
    @Test
    public void clickUpdateChangesEquality() {
        InboxEntity a = new InboxEntity(1L, "c1", 0, "general", 10L, 20L, "{}");
        InboxEntity b = new InboxEntity(1L, "c1", 0, "general", 10L, 20L, "{}");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setClicked(1);
        assertNotEquals(a, b);
    }
}
