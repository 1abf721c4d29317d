/*
 * Wraps one SelectQuery as an EXISTS condition. compile hands the whole object to the compiler's
 * appendExistsConditionSQL, which can read the subquery through getSubQuery.
 */
package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Checks whether a subselect returns at least one record
 */
public class ExistsCondition extends WhereCondition
{
    private final SelectQuery subQuery;

   public ExistsCondition (SelectQuery subQuery)
    {
        this.subQuery = subQuery;
    }

    public SelectQuery getSubQuery ()
    {
        return subQuery;
    }


    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendExistsConditionSQL (this, result);
    }

}
