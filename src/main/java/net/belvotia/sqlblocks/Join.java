/*
 * Describes one joined relation of a SelectQuery: the join type, the relation, the alias it is
 * referenced by, and an optional join condition. The three-argument constructor leaves the
 * condition null. setJoinCondition can set it afterwards because that field is the only mutable
 * one.
 */
package net.belvotia.sqlblocks;

/**
 * represents a join from a {@link Relation} to a {@link SelectQuery}
 */
public class Join
{
    private final String joinAlias;
    private final Type joinType;
    private final Relation joinRelation;
    private WhereCondition joinCondition = null;

    public Join (Type joinType, Relation relation, String joinAlias)
    {
        this.joinType = joinType;
        this.joinRelation = relation;
        this.joinAlias = joinAlias;
    }

    public Join (Type joinType, Relation relation, String joinAlias, WhereCondition joinCondition)
    {
        this.joinType = joinType;
        this.joinRelation = relation;
        this.joinAlias = joinAlias;
        this.joinCondition = joinCondition;
    }


    public Type getJoinType ()
    {
        return joinType;
    }


    public Relation getRelation ()
    {
        return joinRelation;
    }


    public String getJoinAlias ()
    {
        return joinAlias;
    }


    public WhereCondition getJoinCondition ()
    {
        return joinCondition;
    }

    public void setJoinCondition (WhereCondition c)
    {
        this.joinCondition =c;
    }

    /**
     * enum for possible joins
     */
    public enum Type
    {
        /**
         * Only these three kinds exist; there is no constant for a full or cross join.
         */
        LEFT_OUTER,
        RIGHT_OUTER,
        INNER
    }
}
