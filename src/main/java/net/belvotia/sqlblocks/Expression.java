package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * An Expression is any Element of a Query which represents a data value like a column,
 * function or constant. It may be Part of {@link OutputColumn}s, Expressions or {@link WhereCondition}s.
 */
public abstract class Expression
{

    /**
     * The package-private constructor means every Expression subclass lives in this package and
     * has a matching compiler hook.
     */
    Expression ()
    {
    }

    abstract void compile (BaseSQLCompiler compiler, ResultBuilder result);


}
