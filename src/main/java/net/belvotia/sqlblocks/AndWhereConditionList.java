package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * A {@link WhereConditionList} where all {@link WhereCondition}s must be true.
 */
public class AndWhereConditionList extends WhereConditionList
{
    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        // Final, so every AND list is always compiled through this one compiler hook.
        compiler.appendAndWhereConditionListSQL (this, result);
    }

    /**
     * Overridden only to narrow the return type, so chained calls stay typed as an AND list. The
     * conditions are still kept in the superclass list.
     */
    @Override
    public AndWhereConditionList addCondition (WhereCondition c)
    {
        super.addCondition (c);
        return this;
    }


}
