package net.belvotia.sqlblocks;

/**
 * represents a parameter with it's given key for an insert or update column
 */
public class ColumnParameterInfo
{
    private final String columnName;
    private final String parameterKey;

    /**
     * Pairs a target column with the key of the parameter that supplies its value. Neither value
     * is validated, and duplicate columns are accepted.
     */
    public ColumnParameterInfo (String columnName, String parameterKey)
    {
        this.columnName = columnName;
        this.parameterKey = parameterKey;
    }

    public String getColumnName ()
    {
        return columnName;
    }

    public String getParameterKey ()
    {
        return parameterKey;
    }

}
