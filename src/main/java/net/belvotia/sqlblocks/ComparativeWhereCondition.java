/*
 * Models a condition made of two expressions joined by one comparison operator. compile passes the
 * object to the compiler's appendComparativeWhereConditionSQL, which can read both sides and the
 * operator through the getters. By default BaseSQLCompiler.getComparisonOperatorSQL turns the
 * operator into its SQL token through the package-private getSqlToken. The nested enum fixes the
 * set of operators and their tokens.
 */
package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Represents a binary comparison like <i>a</i> = <i>b</i>, <i>a</i> > <i>b</i>
 */
public class ComparativeWhereCondition extends WhereCondition
{
    private final Expression leftHandExpression;
    private final ComparisonOperator operator;
    private final Expression rightHandExpression;

    public ComparativeWhereCondition (Expression leftHandExpression, ComparisonOperator operator, Expression rightHandExpression)
    {
        this.leftHandExpression = leftHandExpression;
        this.operator = operator;
        this.rightHandExpression = rightHandExpression;
    }

    public Expression getLeftHandExpression ()
    {
        return leftHandExpression;
    }


    public ComparisonOperator getOperator ()
    {
        return operator;
    }


    public Expression getRightHandExpression ()
    {
        return rightHandExpression;
    }

    @Override
    final void compile (BaseSQLCompiler compiler, ResultBuilder result)
    {
        compiler.appendComparativeWhereConditionSQL (this, result);
    }

    /**
     * enum for possible binary operations to compare two {@link Expression}s
     */
    public enum ComparisonOperator
    {
        EQUALS("="),
        /**
         * This token is a lowercase word rather than a symbol, and the default mapping emits it
         * exactly as written here.
         */
        LIKE("like"),
        GREATER_THAN(">"),
        LESS_THAN("<"),
        NOT_EQUAL("<>"),
        GREATER_THAN_OR_EQUALS(">="),
        LESS_THAN_OR_EQUALS("<=");

        private final String sqlToken;

        private ComparisonOperator (String sqlToken)
        {
            this.sqlToken = sqlToken;
        }

       /**
        * Package-private, so code outside the package reaches the token only through the compiler,
        * where a dialect subclass can override getComparisonOperatorSQL.
        */
       String getSqlToken ()
        {
            return sqlToken;
        }
    }

}
