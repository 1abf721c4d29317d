/*
 * Holds two operand expressions and an operator as one immutable node of an expression tree.
 * Compiling the node passes it whole to the compiler's appendMathExpressionSQL, which reads the
 * parts back through the getters and writes the SQL. Each operator carries the token written
 * between the operands; for example, MULTIPLY gives "*", as in "price" * 1000.
 */
package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Represents a binary arithmetic operation like <i>a</i> + <i>b</i>, <i>a</i> * <i>b</i>
 */
public class MathExpression extends Expression
{
    private final Expression leftHandExpression;
    private final MathOperator operator;
    private final Expression rightHandExpression;

    public MathExpression (Expression leftHandExpression, MathOperator operator, Expression rightHandExpression)
    {
        this.leftHandExpression = leftHandExpression;
        this.operator = operator;
        this.rightHandExpression = rightHandExpression;
    }

    public Expression getLeftHandExpression ()
    {
        return leftHandExpression;
    }

    public MathOperator getOperator ()
    {
        return operator;
    }

    public Expression getRightHandExpression ()
    {
        return rightHandExpression;
    }

    /**
     * This method is package-private and final, so code outside the package cannot call it and
     * subclasses cannot change how the node dispatches back to the compiler.
     */
    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendMathExpressionSQL (this, result);
    }

    /**
     * enum for possible binary arithmetic operations on two {@link Expression}s
     */
    public enum MathOperator
    {
        PLUS("+"),
        MINUS("-"),
        MULTIPLY("*"),
        DIVIDE("/");

        private final String sqlToken;

        private MathOperator (String sqlToken)
        {
            this.sqlToken = sqlToken;
        }

        /**
         * The token is visible only inside the package, where the compiler reads it.
         */
        String getSqlToken ()
        {
            return sqlToken;
        }
    }
}
