/*
 * Wraps a BigDecimal constant as an Expression. compile hands the object to the compiler's
 * appendNumericValueSQL, so the dialect decides how the number is written.
 */
package net.belvotia.sqlblocks;

import java.math.BigDecimal;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * {@link Expression} for a numerical constant
 */

public class NumericValue extends Expression
{
    private final BigDecimal value;

    public NumericValue (BigDecimal value)
    {
        this.value = value;
    }


    public BigDecimal getValue ()
    {
        return value;
    }


    /* (non-Javadoc)
     * @see net.belvotia.sqlblocks.Expression#compile(net.belvotia.sqlblocks.BaseSQLCompiler, net.belvotia.sqlblocks.compile.ResultBuilder)
     */
    @Override
    void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        // Unlike the column and comparison nodes, this compile is not final, so a subclass may
        // override it.
        compiler.appendNumericValueSQL (this, result);
    }




}
