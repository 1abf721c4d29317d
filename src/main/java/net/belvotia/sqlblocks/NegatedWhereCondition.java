package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Reverses the logical result of a {@link WhereCondition} to the opposite boolean value (true -> false, false -> true)
 */
public class NegatedWhereCondition extends WhereCondition
{
    private final WhereCondition negatedCondition;

    /**
     * Wraps a single condition. A list is negated as a whole when it is passed as that one
     * condition.
     */
    public NegatedWhereCondition (WhereCondition negatedCondition)
    {
        this.negatedCondition = negatedCondition;
    }

    public WhereCondition getNegatedCondition ()
    {
        return negatedCondition;
    }

    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendNegatedWhereConditionSQL (this, result);
    }

}
