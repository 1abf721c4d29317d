/*
 * Checks that an indented ResultBuilder puts the four-space indent before every line of appended
 * text, including the line after an embedded break.
 */
package net.belvotia.sqlblocks.compile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultBuilderTest {

    @Test
    public void appendStringTurnsLineBreakIntoIndentedNewLine() {
        ResultBuilder b = new ResultBuilder().indent();
        b.append("a\nb");
        assertEquals("    a\n    b", b.getResult().getSQL());
    }
}
