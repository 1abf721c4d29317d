/*
 * Accumulates the parts of a SELECT: a source relation with its alias, output columns, joins, a
 * WHERE condition, GROUP BY expressions, ORDER BY entries, a limit and an offset. The lists keep
 * insertion order and are exposed read-only. The convenience overloads build ColumnExpression or
 * OrderExpression objects and delegate to the plain add methods. Because the class extends
 * Relation, a query can itself serve as a source or as a joined relation; appendDefinition then
 * routes it to the compiler's appendSubQuerySQL.
 */
package net.belvotia.sqlblocks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * The {@link SelectQuery} class represents a SELECT Query which can be constructed and compiled at runtime.
 */
public class SelectQuery extends Relation
{
    private final Relation from;
    private final String fromAlias;
    private final List<OutputColumn> outputColumns = new LinkedList<OutputColumn> ();
    private final List<Join> joins = new LinkedList<Join> ();
    /**
     * Stays null until setWhereCondition is called, and it can be set back to null.
     */
    private WhereCondition whereCondition = null;
    /**
     * Both limit and offset start at zero. No setter checks the value, so a negative number is
     * stored as given.
     */
    private int limit = 0;
    private int offset = 0;
    private final List<Expression> groupByColumns = new LinkedList<Expression>();
    private final List<OrderExpression> orderExpressions = new LinkedList<OrderExpression>();

    public SelectQuery (Relation from, String fromAlias)
    {
        this.from = from;
        this.fromAlias = fromAlias;
    }

    public void addOutputColumn (OutputColumn oc)
    {
        outputColumns.add (oc);
    }

    /**
     * Example: addOutputColumn("t", "id", "x") adds an OutputColumn over ColumnExpression("t",
     * "id") with the alias "x".
     */
    public void addOutputColumn (String tableAlias, String columnName, String alias)
    {
        this.addOutputColumn (new OutputColumn(new ColumnExpression (tableAlias, columnName), alias));
    }

    /**
     * The returned view wraps the live list rather than a copy, so it also shows columns added
     * later.
     */
    public List<OutputColumn> getOutputColumns ()
    {
        return Collections.unmodifiableList (outputColumns);
    }

    public void addJoin (Join join)
    {
        joins.add (join);
    }

    /**
     * @return the whereCondition
     */
    public WhereCondition getWhereCondition ()
    {
        return whereCondition;
    }

    /**
     * @param whereCondition the whereCondition to set
     */
    public void setWhereCondition (WhereCondition whereCondition)
    {
        this.whereCondition = whereCondition;
    }

    /**
     * @return the limit
     */
    public int getLimit ()
    {
        return limit;
    }

    /**
     * @return the offset
     */
    public int getOffset ()
    {
        return offset;
    }

    /**
     * @param limit the limit to set
     */
    public void setLimit (int limit)
    {
        this.limit = limit;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset (int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the from
     */
    public Relation getFrom ()
    {
        return from;
    }

    public void addGroupByColumn (Expression column)
    {
        groupByColumns.add (column);
    }

    public void addGroupByColumn (String tableAlias, String columnName)
    {
        this.addGroupByColumn(new ColumnExpression (tableAlias, columnName));
    }

    public List<Expression> getGroupByColumns ()
    {
        return Collections.unmodifiableList (groupByColumns);
    }

    public List<Join> getJoins ()
    {
        return Collections.unmodifiableList (this.joins);
    }

    public void addOrderExpression (OrderExpression e)
    {
        this.orderExpressions.add (e);
    }

    public void addOrderExpression (Expression expression, OrderExpression.Direction direction)
    {
        this.orderExpressions.add (new OrderExpression (expression, direction));
    }

    public List<OrderExpression> getOrderExpressions ()
    {
        return Collections.unmodifiableList (orderExpressions);
    }

    /**
     * @return the fromAlias
     */
    public String getFromAlias ()
    {
        return fromAlias;
    }


    /* (non-Javadoc)
     * @see net.belvotia.sqlblocks.Relation#appendDefinition(net.belvotia.sqlblocks.BaseSQLCompiler, net.belvotia.sqlblocks.compile.ResultBuilder)
     */
    @Override
    void appendDefinition (BaseSQLCompiler compiler, ResultBuilder r)
    {
        // Runs when this query is used as a relation, for example through
        // BaseSQLCompiler.appendRelationDefinition.
        compiler.appendSubQuerySQL (this, r);
    }
}
