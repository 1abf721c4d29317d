/*
 * Builds a SELECT over two joined tables, with a nested AND/OR filter, a descending sort and a row
 * limit. It compiles the query once with SQLCompiler, prints the SQL text, then prints one line
 * per placeholder. Each line pairs a placeholder number with the parameter key the query was built
 * with, so values can be bound by name.
 */
import net.belvotia.sqlblocks.AndWhereConditionList;
import net.belvotia.sqlblocks.ColumnExpression;
import net.belvotia.sqlblocks.ComparativeWhereCondition;
import net.belvotia.sqlblocks.ComparativeWhereCondition.ComparisonOperator;
import net.belvotia.sqlblocks.IsNullCondition;
import net.belvotia.sqlblocks.Join;
import net.belvotia.sqlblocks.OrWhereConditionList;
import net.belvotia.sqlblocks.OrderExpression;
import net.belvotia.sqlblocks.ParameterExpression;
import net.belvotia.sqlblocks.SelectQuery;
import net.belvotia.sqlblocks.Table;
import net.belvotia.sqlblocks.compile.Result;
import net.belvotia.sqlblocks.compile.SQLCompiler;

/**
 * Builds a SELECT with a join, AND/OR conditions, ORDER BY and LIMIT, compiles it and prints the SQL and its parameters.
 */
public class Example
{
    public static void main (String[] args)
    {
        // The alias "c" set here must match the alias used in the output columns, the join
        // condition and the filters below.
        SelectQuery query = new SelectQuery (new Table ("shop", "customer"), "c");
        query.addOutputColumn ("c", "name", "customer");
        query.addOutputColumn ("o", "total", "total");
        // The ON condition compares two columns, so it adds no placeholder.
        query.addJoin (new Join (Join.Type.INNER, new Table ("shop", "orders"), "o",
                new ComparativeWhereCondition (new ColumnExpression ("o", "customer_id"), ComparisonOperator.EQUALS, new ColumnExpression ("c", "id"))));

        // The OR list is built on its own so it can be nested as one member of the AND list; a
        // list with two or more members is written inside brackets.
        OrWhereConditionList cityOrNoCity = new OrWhereConditionList ()
                .addCondition (new ComparativeWhereCondition (new ColumnExpression ("c", "city"), ComparisonOperator.EQUALS, new ParameterExpression ("city")))
                .addCondition (new IsNullCondition (new ColumnExpression ("c", "city")));
        // Placeholders are numbered in the order they appear in the SQL, so minTotal, written
        // first, gets 1 and city gets 2.
        query.setWhereCondition (new AndWhereConditionList ()
                .addCondition (new ComparativeWhereCondition (new ColumnExpression ("o", "total"), ComparisonOperator.GREATER_THAN_OR_EQUALS, new ParameterExpression ("minTotal")))
                .addCondition (cityOrNoCity));
        query.addOrderExpression (new ColumnExpression ("o", "total"), OrderExpression.Direction.DESCENDING);
        query.setLimit (10);

        Result result = new SQLCompiler ().compile (query);
        System.out.println (result.getSQL ());
        System.out.println ();
        // Numbers run from 1 to getNumberOfParameters inclusive; getParameterName throws
        // ArrayIndexOutOfBoundsException for 0 or for any number past the end.
        for (int i = 1; i <= result.getNumberOfParameters (); i++)
        {
            System.out.println ("?" + i + " = " + result.getParameterName (i));
        }
    }
}
