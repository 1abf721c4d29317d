package net.belvotia.sqlblocks;

import java.util.Collections;
import java.util.List;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Base class for all SQL compiling classes.
 * <p>
 * Subclasses provide the syntax for the special Database dialect by implementing the abstract methods.
 */
public abstract class BaseSQLCompiler
{
    /**
     * compiles an {@link AndWhereConditionList}
     * @param l a List of {@link WhereCondition}s which all must be true
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendAndWhereConditionListSQL (AndWhereConditionList l, ResultBuilder r);

    /**
     * compiles an {@link OrWhereConditionList}
     * @param l a List of {@link WhereCondition}s of which at least one must be true
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendOrWhereConditionListSQL (OrWhereConditionList l, ResultBuilder r);

    /**
     * compiles an EXISTS function condition
     * @param c a subquery which must return at least one record
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendExistsConditionSQL (ExistsCondition c, ResultBuilder r);

    /**
     * compiles a {@link MathExpression}
     * @param e a mathematical expression o functions, columns, numbers and mathematical operators
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendMathExpressionSQL (MathExpression e, ResultBuilder r);

    /**
     * compiles a {@link NumericValue}
     * @param v a numerical constant
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendNumericValueSQL (NumericValue v, ResultBuilder r);

    /**
     * compiles a {@link ParameterExpression}
     * @param v a command parameter to be inserted at runtime
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendParameterExpressionSQL (ParameterExpression v, ResultBuilder r);

    /**
     * compiles a {@link ColumnExpression}
     * @param c the column reference to compile
     * @param r the ResultBuilder to store the compiled parts
     */
    protected abstract void appendColumnExpressionSQL (ColumnExpression c, ResultBuilder r);

    /**
     * compiles a {@link SelectQuery}, normally with enclosing brackets. If you want to use queries as input for a {@link ColumnExpression}, you also have to place
     * an alias for this query behind the brackets.
     * @param s the subquery to compile
     * @param outputBuilder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendSubQuerySQL (SelectQuery s, ResultBuilder outputBuilder);

    /**
     * compiles a {@link ComparativeWhereCondition}
     * @param c the comparison to compile
     * @param builder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendComparativeWhereConditionSQL (ComparativeWhereCondition c, ResultBuilder builder);

    /**
     * compiles a {@link IsNotNullCondition}
     * @param c the condition to compile
     * @param builder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendIsNotNullWhereConditionSQL (IsNotNullCondition c, ResultBuilder builder);

    /**
     * compiles a {@link IsNullCondition}
     * @param c the condition to compile
     * @param builder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendIsNullWhereConditionSQL (IsNullCondition c, ResultBuilder builder);

    /**
     * compiles a {@link NegatedWhereCondition}
     * @param c the condition to compile
     * @param builder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendNegatedWhereConditionSQL (NegatedWhereCondition c, ResultBuilder builder);

    /**
     * compiles a {@link Table}
     * @param table the table to compile
     * @param builder the ResultBuilder to store the compiled parts
     */
    protected abstract void appendTableName (Table table, ResultBuilder builder);

    /**
     * Wraps the command's package-private column list read-only, so compiler subclasses can read
     * it but not change it. The order is the order of the addValue calls.
     */
    protected List<ColumnParameterInfo> getCommandColumnParameterInfo (InsertCommand command)
    {
        return Collections.unmodifiableList (command.getColumns());
    }

    /**
     * Same as the insert variant. The order is the order of the addUpdate calls, and a subclass
     * cannot change the command's columns through this list.
     */
    protected List<ColumnParameterInfo> getCommandColumnParameterInfo (UpdateCommand command)
    {
        return Collections.unmodifiableList (command.getColumns());
    }

    /**
     * By default this returns the enum's own token. Override it when a dialect spells an operator
     * differently.
     */
    protected String getMathOperatorSQL (MathExpression.MathOperator operator)
    {
        return operator.getSqlToken();
    }

    /**
     * By default this returns the enum's own token, so LIKE comes out as lower-case "like".
     * Override it to change a dialect's spelling.
     */
    protected String getComparisonOperatorSQL (ComparativeWhereCondition.ComparisonOperator operator)
    {
        return operator.getSqlToken();
    }

    /**
     * tells a {@link Relation} to append itself to the ResultBuilder in the most appropriate way. Used for subclassing the compiler when extending {@link Relation} or
     * {@link WhereCondition} classes.
     * @param rel the relation to append
     * @param r the ResultBuilder to store the compiled parts
     */
    protected void appendRelationDefinition (Relation rel, ResultBuilder r)
    {
        // Double dispatch: the relation chooses the abstract hook. A Table ends up in
        // appendTableName and a SelectQuery in appendSubQuerySQL.
        rel.appendDefinition (this, r);
    }

    /**
     * tells an {@link Expression} to append itself to the ResultBuilder in the most appropriate way. Used for subclassing the compiler when extending {@link Expression}
     * classes.
     * @param e the expression to append
     * @param r the ResultBuilder to store the compiled parts
     */
    protected void appendExpressionSQL (Expression e, ResultBuilder r)
    {
        // Double dispatch: each Expression subclass calls its own append method back on this
        // compiler.
        e.compile (this, r);
    }

    /**
     * tells a {@link WhereCondition} to append itself to the ResultBuilder in the most appropriate way. Used for subclassing the compiler when extending
     * {@link WhereCondition} classes.
     * @param c the condition to append
     * @param r the ResultBuilder to store the compiled parts
     */
    protected void appendWhereConditionSQL (WhereCondition c, ResultBuilder r)
    {
        // Double dispatch, as for expressions. Nested lists and negations come back through here
        // for their inner conditions.
        c.compile (this, r);
    }
}
