package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Expression which contains a parameter which is known at execution time. The technical value can  be
 * either replaced or inserted as parameter.
 */

public class ParameterExpression extends Expression
{
    private final String key;

    /**
     * The key is only a name. The value is bound or substituted when the statement is executed.
     */
    public ParameterExpression (String key)
    {
        this.key = key;
    }

    public String getKey ()
    {
        return key;
    }

    /* (non-Javadoc)
     * @see net.belvotia.sqlblocks.Expression#compile(net.belvotia.sqlblocks.BaseSQLCompiler, net.belvotia.sqlblocks.compile.ResultBuilder)
     */
    @Override
    void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendParameterExpressionSQL (this, result);
    }


}
