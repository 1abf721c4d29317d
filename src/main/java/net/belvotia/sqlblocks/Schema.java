package net.belvotia.sqlblocks;

/**
 * Represents a database schema that qualifies a {@link Table} name.
 */
public class Schema
{
    private final String name;

    /**
     * The name is stored unchecked, so null or empty names are accepted here.
     */
    public Schema (String name)
    {
        this.name = name;
    }

    public String getName ()
    {
        return name;
    }
}
