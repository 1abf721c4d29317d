/*
 * Records the target table and an optional WHERE condition for a DELETE. The one-argument
 * constructor leaves the condition null, and because that field is not final, setWhereCondition
 * can replace it or clear it later.
 */
package net.belvotia.sqlblocks;

/**
 *Represents a recorded SQL DELETE command
 */
public class DeleteCommand
{
    private final Table table;
    private WhereCondition whereCondition;

    public DeleteCommand (Table table)
    {
        this (table, null);
    }

    public DeleteCommand (Table table, WhereCondition whereCondition)
    {
        this.table = table;
        this.whereCondition = whereCondition;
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





}
