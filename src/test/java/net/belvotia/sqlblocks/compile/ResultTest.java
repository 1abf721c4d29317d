/*
 * Compiles INSERT commands with chosen parameter keys and checks how Result maps placeholder
 * numbers to keys and back, including a repeated key, an unknown key and out-of-range numbers.
 */
package net.belvotia.sqlblocks.compile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import net.belvotia.sqlblocks.InsertCommand;
import net.belvotia.sqlblocks.Table;

public class ResultTest {

    /**
     * Columns named c0, c1 and so on give each key its own placeholder, numbered from 1 in
     * argument order.
     */
    private static Result insert(String... keys) {
        InsertCommand cmd = new InsertCommand(new Table("t"));
        for (int i = 0; i < keys.length; i++) {
            cmd.addValue("c" + i, keys[i]);
        }
        return new SQLCompiler().compile(cmd);
    }

    @Test
    public void mapsKeysAndPlaceholderNumbersBothWays() {
        String[] keys = {"a", "b", "c"};
        Result r = insert(keys);
        assertEquals(3, r.getNumberOfParameters());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], r.getParameterName(i + 1));
            assertEquals(i + 1, r.getParameterNumber(keys[i]));
        }
    }

    @Test
    public void repeatedKeyDoesNotShiftTheNumbersAfterIt() {
        // The key status sits at positions 1 and 3; lookup returns 3, the later one, and zzz still
        // gets 4.
        Result r = insert("status", "name", "status", "zzz");
        assertEquals(4, r.getParameterNumber("zzz"));
        assertEquals(3, r.getParameterNumber("status"));
    }

    @Test
    public void unknownNumbersAndKeysAreRejected() {
        Result r = insert("a");
        // An unknown key returns -1 rather than throwing, while numbers outside 1 to count throw;
        // with one parameter, both 0 and 2 are out of range.
        assertEquals(-1, r.getParameterNumber("unknown"));
        for (int n : new int[] {0, 2}) {
            try {
                r.getParameterName(n);
                fail("no exception for " + n);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
    }
}
