package net.belvotia.sqlblocks;

/**
 * An {@link Expression} in the ORDER BY list of a {@link SelectQuery}, with its sort direction.
 */
public class OrderExpression
{
    private final Expression expression;
    private final Direction direction;

    public OrderExpression (Expression expression, Direction direction)
    {
        this.expression = expression;
        this.direction = direction;
    }

    public Expression getExpression ()
    {
        return expression;
    }

    public Direction getDirection ()
    {
        return direction;
    }

    /**
     * enum for the possible sort directions
     */
    public enum Direction
    {
        /**
         * These are written after the expression as ASC and DESC, and items are separated by
         * commas.
         */
        ASCENDING,
        DESCENDING
    }
}
