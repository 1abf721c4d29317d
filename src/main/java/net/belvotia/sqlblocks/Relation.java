package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Abstract supertype representing a SQL Relation. Subtypes are all database elements
 * from which you could query data, like subqueries, tables or views.
 */
public abstract class Relation
{
    /**
     * Package-private, so relations are limited to this package's Table and SelectQuery, each with
     * its own compiler hook.
     */
    Relation ()
    {

    }

    /**
     * internal method. Let the {@link Relation} object append itself to the compiler in the most appropriate way.
     * @param compiler The compiler which manages the compiling steps from abstract class structures to the SQL statement string.
     * @param r the ResultBuilder to store the compiled parts
     */
    abstract void appendDefinition (BaseSQLCompiler compiler, ResultBuilder r);

}
