package net.belvotia.sqlblocks;

/**
 * An abstract class for unary comparisons with NULL like IS NULL or IS NOT NULL
 */
public abstract class NullRelatedCondition extends WhereCondition
{
    private final ColumnExpression column;

    /**
     * Package-private, so only the IS NULL and IS NOT NULL subclasses in this package can exist.
     */
    NullRelatedCondition (ColumnExpression column)
    {
        this.column = column;
    }

    public ColumnExpression getColumn ()
    {
        return column;
    }
}
