/*
 * Holds a relation alias and a column name as an Expression leaf. compile hands the whole object
 * to the compiler's appendColumnExpressionSQL, so the dialect decides how the alias and the name
 * are written.
 */
package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Returns the value of a column
 */
public class ColumnExpression extends Expression
{
    private final String relationAlias;
    private final String columnName;


    public ColumnExpression (String relationAlias, String columnName)
    {
        this.relationAlias = relationAlias;
        this.columnName = columnName;
    }

    public String getColumnName ()
    {
        return columnName;
    }

    public String getRelationAlias ()
    {
        return relationAlias;
    }

    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendColumnExpressionSQL (this, result);
    }

}
