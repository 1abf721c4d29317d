package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * The superclass for every condition which could be placed inside a <i>WHERE</i> clause
 * or inside a <i>HAVING</i> clause. The typical logical result is a boolean value.
 */
public abstract class WhereCondition
{
    /**
     * The package-private constructor keeps every condition type in this package, each with a
     * matching compiler hook.
     */
    WhereCondition ()
    {
    }

    /**
     * internal method. Let the {@link WhereCondition} object append itself to the compiler in the most appropriate way.
     * @param compiler The compiler which manages the compiling steps from abstract class structures to the SQL statement string.
     * @param builder the ResultBuilder to store the compiled parts
     */
    abstract void compile (BaseSQLCompiler compiler, ResultBuilder builder);
}
