package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * A {@link WhereConditionList} where at least one {@link WhereCondition} must be true.
 */
public class OrWhereConditionList extends WhereConditionList
{
    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendOrWhereConditionListSQL (this, result);
    }

    /**
     * Narrows the return type for chaining, as in the AND list. The storage stays in the
     * superclass.
     */
    @Override
    public OrWhereConditionList addCondition (WhereCondition c)
    {
        super.addCondition (c);
        return this;
    }

}
