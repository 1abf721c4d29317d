package net.belvotia.sqlblocks;

/**
 * An {@link Expression} in the output list of a {@link SelectQuery}, with the alias it is returned under.
 */
public class OutputColumn
{
    private final Expression expression;
    private final String alias;

    /**
     * The alias is written in quotes after AS, so "total" with alias "sum" gives AS "sum".
     */
    public OutputColumn (Expression expression, String alias)
    {
        this.expression = expression;
        this.alias = alias;
    }

    public Expression getExpression ()
    {
        return expression;
    }

    public String getAlias ()
    {
        return alias;
    }
}
