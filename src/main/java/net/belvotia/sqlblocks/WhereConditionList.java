package net.belvotia.sqlblocks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * An abstract class for connecting a list of {@link WhereCondition}s using <i>AND</i> or <i>OR</i>.
 * The order of {@link WhereCondition}s inside the list is relevant for compilation and execution.
 */
public abstract class WhereConditionList extends WhereCondition
{
    /**
     * A LinkedList keeps insertion order, which the compilers follow when joining conditions.
     */
    private final List<WhereCondition> list = new LinkedList<> ();

    WhereConditionList ()
    {
    }

    /**
     * adds a condition to the end of the list
     * @param c the condition to add
     * @return the instance of the {@link WhereConditionList} on which this method was called
     */
    public WhereConditionList addCondition (WhereCondition c)
    {
        // Null and duplicate conditions are not rejected. An empty list is possible, and its
        // rendering is up to the compiler.
        list.add (c);
        return this;
    }

    /**
     * returns an unmodifyable list of all {@link WhereCondition}s
     * @return the conditions in insertion order
     */
    public List<WhereCondition> getConditions ()
    {
        // A read-only view of the live list, so later additions show through it.
        return Collections.unmodifiableList (list);
    }

    /**
     * tells how many {@link WhereCondition}s this {@link WhereConditionList} hold
     * @return the number of conditions
     */
    public int numberOfConditions ()
    {
        // This returns 0 for a new list. A compiler can check it before emitting any connectives.
        return list.size ();
    }

}
