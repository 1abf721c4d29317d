/*
 * Records the SET part of an UPDATE as column and parameter-key pairs in call order, plus an
 * optional WHERE condition that is null until set. getColumns is package-private and read-only,
 * and the compiler reaches it through getCommandColumnParameterInfo.
 */
package net.belvotia.sqlblocks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a recorded SQL UPDATE command
 */
public class UpdateCommand
{
    private final Table table;
    private final List<ColumnParameterInfo> columns = new LinkedList<ColumnParameterInfo>();
    private WhereCondition whereCondition = null;

    public UpdateCommand (Table table)
    {
        this.table = table;
    }

    /**
     * Each call appends a pair, so repeating a column name keeps both pairs.
     */
    public void addUpdate (String columnName, String parameterKey)
    {
        columns.add (new ColumnParameterInfo (columnName, parameterKey));
    }

    public Table getTable ()
    {
        return table;
    }

    public WhereCondition getWhereCondition ()
    {
        return whereCondition;
    }


    public void setWhereCondition (WhereCondition whereCondition)
    {
        this.whereCondition = whereCondition;
    }

    List<ColumnParameterInfo> getColumns ()
    {
        return Collections.unmodifiableList (columns);
    }

}
