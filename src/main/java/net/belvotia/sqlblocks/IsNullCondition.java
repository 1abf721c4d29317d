package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Represents a unary condition for checking a column to be NULL
 */
public class IsNullCondition extends NullRelatedCondition
{
    /**
     * Like IsNotNullCondition, this accepts only a ColumnExpression. Compilation goes through its
     * own hook.
     */
    public IsNullCondition (ColumnExpression column)
    {
        super (column);
    }

    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendIsNullWhereConditionSQL (this, result);
    }
}
