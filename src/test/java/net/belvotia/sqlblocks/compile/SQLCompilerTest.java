/*
 * Compiles SELECT, INSERT, UPDATE and DELETE commands built from sqlblocks objects and compares
 * the whole SQL text, including line breaks and four-space indents, so any formatting change in
 * the compiler fails here. The helpers build column references, column-equals-parameter and IS
 * NULL conditions, and a DELETE on table t, whose WHERE output is the simplest to check. The cases
 * cover clause order, nested AND/OR/NOT bracketing, empty lists, subqueries, number formatting, a
 * dialect override of one operator token and the quoting of names.
 */
package net.belvotia.sqlblocks.compile;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import net.belvotia.sqlblocks.AndWhereConditionList;
import net.belvotia.sqlblocks.ColumnExpression;
import net.belvotia.sqlblocks.ComparativeWhereCondition;
import net.belvotia.sqlblocks.ComparativeWhereCondition.ComparisonOperator;
import net.belvotia.sqlblocks.DeleteCommand;
import net.belvotia.sqlblocks.ExistsCondition;
import net.belvotia.sqlblocks.InsertCommand;
import net.belvotia.sqlblocks.IsNotNullCondition;
import net.belvotia.sqlblocks.IsNullCondition;
import net.belvotia.sqlblocks.Join;
import net.belvotia.sqlblocks.MathExpression;
import net.belvotia.sqlblocks.MathExpression.MathOperator;
import net.belvotia.sqlblocks.NegatedWhereCondition;
import net.belvotia.sqlblocks.NumericValue;
import net.belvotia.sqlblocks.OrWhereConditionList;
import net.belvotia.sqlblocks.OrderExpression.Direction;
import net.belvotia.sqlblocks.OutputColumn;
import net.belvotia.sqlblocks.ParameterExpression;
import net.belvotia.sqlblocks.SelectQuery;
import net.belvotia.sqlblocks.Table;
import net.belvotia.sqlblocks.UpdateCommand;
import net.belvotia.sqlblocks.WhereCondition;

public class SQLCompilerTest {

    /**
     * Expected lines are joined with a bare \n and no trailing break, matching the shape of the
     * compiler output.
     */
    private static String sql(String... lines) {
        return String.join("\n", lines);
    }

    private static ColumnExpression col(String alias, String name) {
        return new ColumnExpression(alias, name);
    }

    /**
     * The key is written as a ? in the SQL and appears only in the Result.
     */
    private static WhereCondition equalsParameter(String alias, String name, String key) {
        return new ComparativeWhereCondition(col(alias, name), ComparisonOperator.EQUALS, new ParameterExpression(key));
    }

    private static WhereCondition isNull(String column) {
        return new IsNullCondition(col("t", column));
    }

    /**
     * When where is an empty list, no WHERE clause is written at all.
     */
    private static String delete(WhereCondition where) {
        return new SQLCompiler().compile(new DeleteCommand(new Table("t"), where)).getSQL();
    }

    @Test
    public void selectWritesEveryClauseInOrder() {
        // A table with a schema is written as "shop"."customer", and one without a schema as a
        // single quoted name.
        SelectQuery q = new SelectQuery(new Table("shop", "customer"), "c");
        q.addOutputColumn("c", "name", "name");
        q.addOutputColumn("o", "total", "sum");
        q.addJoin(new Join(Join.Type.LEFT_OUTER, new Table("orders"), "o",
                new ComparativeWhereCondition(col("o", "cid"), ComparisonOperator.EQUALS, col("c", "id"))));
        q.setWhereCondition(equalsParameter("c", "city", "city"));
        q.addGroupByColumn("c", "name");
        q.addGroupByColumn("o", "total");
        q.addOrderExpression(col("c", "name"), Direction.ASCENDING);
        q.addOrderExpression(col("o", "total"), Direction.DESCENDING);
        q.setLimit(10);
        q.setOffset(20);
        // Clause order: output list, FROM, joins, WHERE, GROUP BY, ORDER BY, LIMIT, OFFSET. List
        // items sit on indented lines with a comma after every item but the last, while the FROM
        // table and the join line stay unindented.
        assertEquals(sql("SELECT",
                "    \"c\".\"name\" AS \"name\",",
                "    \"o\".\"total\" AS \"sum\"",
                "FROM",
                "\"shop\".\"customer\" AS \"c\"",
                "LEFT OUTER JOIN \"orders\" AS \"o\" ON",
                "    \"o\".\"cid\" = \"c\".\"id\"",
                "WHERE",
                "    \"c\".\"city\" = ?",
                "GROUP BY",
                "    \"c\".\"name\",",
                "    \"o\".\"total\"",
                "ORDER BY",
                "    \"c\".\"name\" ASC,",
                "    \"o\".\"total\" DESC",
                "LIMIT 10",
                "OFFSET 20"), new SQLCompiler().compile(q).getSQL());
    }

    @Test
    public void insertListsColumnsAndPlaceholdersInAddValueOrder() {
        InsertCommand cmd = new InsertCommand(new Table("customer"));
        cmd.addValue("name", "n");
        cmd.addValue("city", "c");
        Result r = new SQLCompiler().compile(cmd);
        // INSERT stays on one line, unlike the other statements; columns and placeholders keep
        // addValue order, and so do the parameter numbers.
        assertEquals("INSERT INTO \"customer\" (\"name\", \"city\") VALUES (?, ?)", r.getSQL());
        assertEquals("n", r.getParameterName(1));
        assertEquals("c", r.getParameterName(2));
    }

    @Test
    public void updateWritesSetListThenWhere() {
        UpdateCommand cmd = new UpdateCommand(new Table("s", "customer"));
        cmd.addUpdate("name", "n");
        cmd.addUpdate("city", "c");
        cmd.setWhereCondition(equalsParameter("customer", "id", "id"));
        assertEquals(sql("UPDATE \"s\".\"customer\" SET",
                "    \"name\" = ?,",
                "    \"city\" = ?",
                "WHERE",
                "    \"customer\".\"id\" = ?"), new SQLCompiler().compile(cmd).getSQL());
    }

    @Test
    public void updateWithoutColumnsWritesNoSet() {
        // With no addUpdate calls, the SET keyword is dropped along with the empty list, so WHERE
        // follows UPDATE "t" directly.
        UpdateCommand cmd = new UpdateCommand(new Table("t"));
        cmd.setWhereCondition(equalsParameter("t", "id", "id"));
        assertEquals(sql("UPDATE \"t\"", "WHERE", "    \"t\".\"id\" = ?"), new SQLCompiler().compile(cmd).getSQL());
    }

    @Test
    public void deleteWithWhere() {
        assertEquals(sql("DELETE FROM \"t\"", "WHERE", "    \"t\".\"id\" = ?"), delete(equalsParameter("t", "id", "id")));
    }

    @Test
    public void conditions() {
        // The subquery refers to the outer alias t; inside EXISTS it is indented one level deeper,
        // and with no output columns it is written as SELECT *.
        SelectQuery sub = new SelectQuery(new Table("orders"), "o");
        sub.setWhereCondition(new ComparativeWhereCondition(col("o", "tid"), ComparisonOperator.EQUALS, col("t", "id")));
        AndWhereConditionList where = new AndWhereConditionList()
                .addCondition(isNull("a"))
                .addCondition(new IsNotNullCondition(col("t", "b")))
                .addCondition(new NegatedWhereCondition(
                        new ComparativeWhereCondition(col("t", "c"), ComparisonOperator.LIKE, new ParameterExpression("c"))))
                .addCondition(new ExistsCondition(sub));
        // The default compiler writes LIKE in lower case, and NOT around a single comparison stays
        // on one line inside brackets.
        assertEquals(sql("DELETE FROM \"t\"",
                "WHERE",
                "    \"t\".\"a\" IS NULL",
                "    AND",
                "    \"t\".\"b\" IS NOT NULL",
                "    AND",
                "    NOT (\"t\".\"c\" like ?)",
                "    AND",
                "    EXISTS (",
                "        SELECT",
                "            *",
                "        FROM",
                "        \"orders\" AS \"o\"",
                "        WHERE",
                "            \"o\".\"tid\" = \"t\".\"id\"",
                "    )"), delete(where));
    }

    @Test
    public void expressionsAndPlainNumbers() {
        SelectQuery q = new SelectQuery(new Table("item"), "i");
        q.addOutputColumn(new OutputColumn(
                new MathExpression(col("i", "price"), MathOperator.MULTIPLY, new NumericValue(new BigDecimal("1E+3"))), "milli"));
        q.setWhereCondition(new ComparativeWhereCondition(
                new MathExpression(col("i", "stock"), MathOperator.MINUS, new ParameterExpression("reserved")),
                ComparisonOperator.GREATER_THAN, new NumericValue(BigDecimal.ZERO)));
        // The NumericValue 1E+3 is written as 1000 rather than in exponent form, and
        // BigDecimal.ZERO as 0; the math operators appear with spaces around them and no brackets.
        assertEquals(sql("SELECT",
                "    \"i\".\"price\" * 1000 AS \"milli\"",
                "FROM",
                "\"item\" AS \"i\"",
                "WHERE",
                "    \"i\".\"stock\" - ? > 0"), new SQLCompiler().compile(q).getSQL());
    }

    @Test
    public void dialectChangesOnlyItsOperatorToken() {
        // The subclass overrides the protected token hook for LIKE only; every other operator
        // falls through to super, so = is unchanged.
        SQLCompiler upperLike = new SQLCompiler() {
            @Override
            protected String getComparisonOperatorSQL(ComparisonOperator operator) {
                return operator == ComparisonOperator.LIKE ? "LIKE" : super.getComparisonOperatorSQL(operator);
            }
        };
        DeleteCommand cmd = new DeleteCommand(new Table("t"), new AndWhereConditionList()
                .addCondition(new ComparativeWhereCondition(col("t", "a"), ComparisonOperator.LIKE, new ParameterExpression("a")))
                .addCondition(equalsParameter("t", "b", "b")));
        assertEquals(sql("DELETE FROM \"t\"",
                "WHERE",
                "    \"t\".\"a\" LIKE ?",
                "    AND",
                "    \"t\".\"b\" = ?"), upperLike.compile(cmd).getSQL());
    }

    @Test
    public void andOrListsAreBracketedOnlyWithTwoOrMoreMembersAndEmptyOnesAreSkipped() {
        AndWhereConditionList where = new AndWhereConditionList()
                .addCondition(new OrWhereConditionList().addCondition(isNull("a")).addCondition(isNull("b")))
                .addCondition(new OrWhereConditionList().addCondition(isNull("c")))
                .addCondition(new OrWhereConditionList())
                .addCondition(new OrWhereConditionList()
                        .addCondition(new AndWhereConditionList().addCondition(isNull("d")).addCondition(isNull("e")))
                        .addCondition(new AndWhereConditionList().addCondition(isNull("f")))
                        .addCondition(new AndWhereConditionList()));
        // The first OR has two members, so it gets brackets on their own lines, and the one-member
        // OR is written bare. The empty OR is skipped together with its AND separator. The last OR
        // holds a two-member AND, which is bracketed, a one-member AND, which is bare, and an
        // empty AND, which is dropped; that leaves two members, so it is bracketed too.
        assertEquals(sql("DELETE FROM \"t\"",
                "WHERE",
                "    (",
                "        \"t\".\"a\" IS NULL",
                "        OR",
                "        \"t\".\"b\" IS NULL",
                "    )",
                "    AND",
                "    \"t\".\"c\" IS NULL",
                "    AND",
                "    (",
                "        (",
                "            \"t\".\"d\" IS NULL",
                "            AND",
                "            \"t\".\"e\" IS NULL",
                "        )",
                "        OR",
                "        \"t\".\"f\" IS NULL",
                "    )"), delete(where));
        // An empty list used as the whole condition drops the WHERE keyword as well.
        assertEquals("DELETE FROM \"t\"", delete(new OrWhereConditionList()));
    }

    @Test
    public void notAroundListPutsItOnIndentedLines() {
        // NOT around a list writes "NOT (" on the condition line and the members one level deeper,
        // unlike NOT around a single comparison, which stays on one line.
        assertEquals(sql("DELETE FROM \"t\"",
                "WHERE",
                "    NOT (",
                "        \"t\".\"a\" IS NULL",
                "        AND",
                "        \"t\".\"b\" IS NULL",
                "    )"),
                delete(new NegatedWhereCondition(new AndWhereConditionList().addCondition(isNull("a")).addCondition(isNull("b")))));
    }

    @Test
    public void selectStarSubqueryInFromJoinWithoutOnAndZeroLimitLeftOut() {
        // A subquery in FROM puts its brackets at the outer indent, the inner query one level in
        // and the alias after the closing bracket.
        SelectQuery q = new SelectQuery(new SelectQuery(new Table("orders"), "o"), "sub");
        // A join built without a condition is written with no ON.
        q.addJoin(new Join(Join.Type.INNER, new Table("customer"), "c"));
        q.setLimit(0);
        q.setOffset(0);
        // A limit and an offset of 0 are both left out of the SQL.
        assertEquals(sql("SELECT",
                "    *",
                "FROM",
                "(",
                "    SELECT",
                "        *",
                "    FROM",
                "    \"orders\" AS \"o\"",
                ") AS \"sub\"",
                "INNER JOIN \"customer\" AS \"c\""), new SQLCompiler().compile(q).getSQL());
    }

    @Test
    public void namesDoubleTheirQuotes() {
        // The table name a"b\c is written with its double quote doubled and its backslash kept as
        // it is.
        assertEquals("DELETE FROM \"a\"\"b\\c\"", new SQLCompiler().compile(new DeleteCommand(new Table("a\"b\\c"))).getSQL());
    }
}
