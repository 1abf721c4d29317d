package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Represents a unary condition for checking a column to be not NULL
 */
public class IsNotNullCondition extends NullRelatedCondition
{
    /**
     * Only a column can be tested here, not an arbitrary expression, because NullRelatedCondition
     * takes a ColumnExpression.
     */
    public IsNotNullCondition (ColumnExpression column)
    {
        super (column);
    }

    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendIsNotNullWhereConditionSQL (this, result);
    }
}
