/*
 * Holds one compiled SQL string and its placeholder bookkeeping: a map from parameter key to
 * placeholder number, and the keys as an array indexed by placeholder position. Numbers start at
 * 1.
 */
package net.belvotia.sqlblocks.compile;

import java.util.List;
import java.util.Map;

public class Result {

    private final String sql;
    private final Map<String, Integer> parameterNumbers;
    private final String[] parameterNames;

    public Result(String sql, Map<String, Integer> parameterNumbers, List<String> parameterNames) {
        this.sql = sql;
        this.parameterNumbers = parameterNumbers;
        this.parameterNames = parameterNames.toArray(new String[parameterNames.size()]);
    }

    public String getSQL() {
        return sql;
    }

    /**
     * Gives -1 for a key that was never added. A key added twice gives only its later number.
     */
    public int getParameterNumber(String parameterKey) {
        Integer i = parameterNumbers.get(parameterKey);
        if (i == null) {
            return -1;
        }
        return i.intValue();
    }

    public int getNumberOfParameters() {
        return parameterNames.length;
    }

    /**
     * Position is 1-based: 1 gives the first key; 0 or length+1 throws.
     */
    public String getParameterName(int parameterIndex) {
        if ((parameterIndex < 1) || (parameterIndex > parameterNames.length)) {
            throw new ArrayIndexOutOfBoundsException("No such parameter number: " + parameterIndex);
        }
        return parameterNames[parameterIndex - 1];
    }

}
