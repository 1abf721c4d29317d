/*
 * Records a target table and, for each column, the key of the parameter that supplies its value.
 * addValue appends pairs in call order, and a repeated column name keeps both pairs. getColumns
 * exposes the pairs read-only to the compiler.
 */
package net.belvotia.sqlblocks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a recorded SQL INSERT command
 */
public class InsertCommand
{
    private final Table table;
    private final List<ColumnParameterInfo> columns = new LinkedList<ColumnParameterInfo>();

    public InsertCommand (Table table)
    {
        this.table = table;
    }

    public void addValue (String columnName, String parameterKey)
    {
        columns.add (new ColumnParameterInfo (columnName, parameterKey));
    }

    public Table getTable ()
    {
        return table;
    }


    List<ColumnParameterInfo> getColumns ()
    {
        return Collections.unmodifiableList (columns);
    }



}
