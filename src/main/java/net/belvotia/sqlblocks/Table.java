/*
 * Names a database table with an optional Schema. As a Relation, it compiles through the
 * compiler's appendTableName.
 */
package net.belvotia.sqlblocks;

import net.belvotia.sqlblocks.compile.ResultBuilder;

/**
 * Represents a table in a database.
 */
public class Table extends Relation
{
    private final Schema schema;
    private final String tableName;

    public Table (String tableName)
    {
        // The cast selects the Schema constructor, because a bare null would match both
        // two-argument overloads. The schema stays null.
        this ( (Schema) null, tableName);
    }

    public Table (String schemaName, String tableName)
    {
        // Always builds a new Schema, even when the name is null.
        this (new Schema (schemaName), tableName);
    }

    public Table (Schema schema, String tableName)
    {
        this.schema = schema;
        this.tableName = tableName;
    }

    public String getTableName ()
    {
        return tableName;
    }

    public Schema getSchema ()
    {
        return schema;
    }

    /* (non-Javadoc)
     * @see net.belvotia.sqlblocks.Relation#appendDefinition(net.belvotia.sqlblocks.BaseSQLCompiler, net.belvotia.sqlblocks.compile.ResultBuilder)
     */
    @Override
    void appendDefinition (BaseSQLCompiler compiler, ResultBuilder r)
    {
        compiler.appendTableName (this, r);
    }
}
