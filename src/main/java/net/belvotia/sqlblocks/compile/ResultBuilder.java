package net.belvotia.sqlblocks.compile;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Accumulates SQL text and parameter order for one compile. The indentation level only affects
 * text written after the next appendNewLine.
 */
public class ResultBuilder {

    private final StringBuilder stringBuilder = new StringBuilder();
    private final Map<String, Integer> parameterNumber = new TreeMap<>();
    private final List<String> parameterNames = new LinkedList<>();
    private int indentationLevel = 0;

    /**
     * The four spaces are written right away because the current line was already indented at the
     * old level. An indent() that is not at a line start therefore leaves a gap mid-line.
     */
    public ResultBuilder indent() {
        indentationLevel++;
        return append("    ");
    }

    /**
     * Writes nothing. Spaces already on the current line stay, and the lower level applies from
     * the next newline on.
     */
    public ResultBuilder unindent() {
        indentationLevel--;
        return this;
    }

    /**
     * Each call adds one placeholder number: the count of placeholders so far plus 1. A repeated key
     * keeps two entries in the name list, but the map holds only the newer number.
     */
    public ResultBuilder addParameter(String key) {
        parameterNumber.put(key, parameterNames.size() + 1);
        parameterNames.add(key);
        return this;
    }

    /**
     * Each newline in the string becomes appendNewLine(), a line break plus the current indentation,
     * as in append('\n').
     */
    public ResultBuilder append(final String str) {
        String rstr = str;
        int idx = rstr.indexOf("\n");

        while (idx > -1) {
            stringBuilder.append(rstr.substring(0, idx));
            appendNewLine();
            rstr = rstr.substring(idx + 1);
            idx = rstr.indexOf("\n");
        }
        stringBuilder.append(rstr);
        return this;
    }

    public ResultBuilder append(char c) {
        if (c == '\n') {
            return appendNewLine();
        } else {
            stringBuilder.append(c);
            return this;
        }
    }

    /**
     * The level times 4 spaces, e.g. 2 levels gives 8 spaces. A negative level from unbalanced
     * unindent() adds none.
     */
    public ResultBuilder appendNewLine() {
        stringBuilder.append('\n');
        for (int i = 0; i < indentationLevel * 4; i++) {
            stringBuilder.append(' ');
        }
        return this;
    }

    /**
     * The returned Result is built from this builder's own map and list, so keep adding to the
     * builder only before this call.
     */
    public Result getResult() {
        return new Result(stringBuilder.toString(), parameterNumber, parameterNames);
    }

}
