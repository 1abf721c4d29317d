/*
 * Renders SelectQuery, InsertCommand, UpdateCommand and DeleteCommand objects as indented SQL text
 * with "?" placeholders. Each public compile overload creates a fresh ResultBuilder, passes it to
 * one append method and returns the builder's Result, so parameter numbering restarts at 1 for
 * every compile. The append methods write into that one builder and call each other recursively,
 * and they pass nested conditions and expressions to appendWhereConditionSQL and
 * appendExpressionSQL, inherited from BaseSQLCompiler. Placeholders are numbered in the order
 * their "?" is written, and each indent() is paired with an unindent() so later lines return to
 * the outer level.
 */
package net.belvotia.sqlblocks.compile;

import java.util.List;

import net.belvotia.sqlblocks.AndWhereConditionList;
import net.belvotia.sqlblocks.BaseSQLCompiler;
import net.belvotia.sqlblocks.ColumnExpression;
import net.belvotia.sqlblocks.ColumnParameterInfo;
import net.belvotia.sqlblocks.ComparativeWhereCondition;
import net.belvotia.sqlblocks.DeleteCommand;
import net.belvotia.sqlblocks.ExistsCondition;
import net.belvotia.sqlblocks.Expression;
import net.belvotia.sqlblocks.InsertCommand;
import net.belvotia.sqlblocks.IsNotNullCondition;
import net.belvotia.sqlblocks.IsNullCondition;
import net.belvotia.sqlblocks.Join;
import net.belvotia.sqlblocks.MathExpression;
import net.belvotia.sqlblocks.NegatedWhereCondition;
import net.belvotia.sqlblocks.NumericValue;
import net.belvotia.sqlblocks.OrWhereConditionList;
import net.belvotia.sqlblocks.OrderExpression;
import net.belvotia.sqlblocks.OutputColumn;
import net.belvotia.sqlblocks.ParameterExpression;
import net.belvotia.sqlblocks.Relation;
import net.belvotia.sqlblocks.Schema;
import net.belvotia.sqlblocks.SelectQuery;
import net.belvotia.sqlblocks.Table;
import net.belvotia.sqlblocks.UpdateCommand;
import net.belvotia.sqlblocks.WhereCondition;
import net.belvotia.sqlblocks.WhereConditionList;

public class SQLCompiler extends BaseSQLCompiler {

    /**
     * Joins the conditions with AND, each on its own line. A skipped empty list never clears
     * first, so the output never starts with a stray AND.
     */
    @Override
    protected void appendAndWhereConditionListSQL(AndWhereConditionList awcl, ResultBuilder result) {
        boolean first = true;
        for (WhereCondition iwc : awcl.getConditions()) {
            if (iwc instanceof WhereConditionList) {
                if (((WhereConditionList) iwc).numberOfConditions() < 1) {
                    // skip empty condition lists because they won't add anything
                    continue;
                }
            }
            if (first) {
                first = false;
            } else {
                result.appendNewLine();
                result.append("AND");
                result.appendNewLine();
            }
            // An OR list of two or more is wrapped in its own indented parentheses because AND
            // binds tighter than OR, giving a AND (b OR c). An OR list of one is written bare.
            if (iwc instanceof OrWhereConditionList) {
                if (((OrWhereConditionList) iwc).numberOfConditions() > 1) {
                    result.append('(');
                    result.appendNewLine();
                    result.indent();
                    appendWhereConditionSQL(iwc, result);
                    result.unindent();
                    result.appendNewLine();
                    result.append(')');
                    continue;
                }
            }
            appendWhereConditionSQL(iwc, result);
        }
    }

    /**
     * Writes DELETE FROM plus the table, and adds a WHERE phrase only when appendWherePhraseSQL
     * finds a condition to write.
     */
    protected void appendDeleteCommandSQL(DeleteCommand cmd, ResultBuilder r) {
        r.append("DELETE FROM ");
        appendTableName(cmd.getTable(), r);
        appendWherePhraseSQL(cmd.getWhereCondition(), r);
    }

    /**
     * Writes nothing when there are no grouping columns. Otherwise each column goes on its own
     * indented line, with the comma ending the previous line.
     */
    protected void appendGroupByPhraseSQL(SelectQuery q, ResultBuilder r) {
        List<Expression> groupByColumns = q.getGroupByColumns();
        if (groupByColumns.size() > 0) {
            r.appendNewLine();
            r.append("GROUP BY");
            r.appendNewLine();
            r.indent();
            boolean first = true;
            for (Expression column : groupByColumns) {
                if (first) {
                    first = false;
                } else {
                    r.append(',');
                    r.appendNewLine();
                }
                appendExpressionSQL(column, r);
            }
            r.unindent();
        }
    }

    /**
     * The two loops call getCommandColumnParameterInfo separately, so the column list and the
     * value list line up only if both calls yield the same order. For columns a and b this gives
     * INSERT INTO "t" ("a", "b") VALUES (?, ?), where a's key gets number 1 and b's key gets
     * number 2.
     */
    protected void appendInsertCommandSQL(InsertCommand cmd, ResultBuilder r) {
        r.append("INSERT INTO ");
        appendTableName(cmd.getTable(), r);
        r.append(" (");
        boolean first = true;
        for (ColumnParameterInfo c : getCommandColumnParameterInfo(cmd)) {
            if (first) {
                first = false;
            } else {
                r.append(", ");
            }
            appendName(c.getColumnName(), r);
        }
        r.append(") VALUES (");
        first = true;
        for (ColumnParameterInfo c : getCommandColumnParameterInfo(cmd)) {
            if (first) {
                first = false;
            } else {
                r.append(", ");
            }
            appendExpressionSQL(new ParameterExpression(c.getParameterKey()), r);
        }
        r.append(')');
    }

    /**
     * Clauses are written in a fixed order: SELECT, FROM, WHERE, GROUP BY, ORDER BY, LIMIT,
     * OFFSET. Placeholder numbers follow that text order, so a parameter in a join condition
     * numbers before one in WHERE.
     */
    protected void appendSelectQuerySQL(SelectQuery query, ResultBuilder r) {
        r.append("SELECT");
        r.appendNewLine();
        // appendNewLine has already written the break at the old level, so indent() appends the
        // four spaces this first column line still lacks.
        r.indent();
        appendSelectQueryOutputColumns(query, r);
        r.unindent();
        appendSelectQueryRelationList(query, r);
        appendWherePhraseSQL(query.getWhereCondition(), r);
        appendGroupByPhraseSQL(query, r);
        appendOrderByPhraseSQL(query, r);
        // A limit or offset of zero or less is left out entirely.
        if (query.getLimit() > 0) {
            r.appendNewLine();
            r.append("LIMIT ");
            r.append("" + query.getLimit());
        }
        if (query.getOffset() > 0) {
            r.appendNewLine();
            r.append("OFFSET ");
            r.append("" + query.getOffset());
        }
    }

    /**
     * Every relation gets an explicit AS alias, so the alias must be non-null for appendName.
     */
    protected void appendRelationWithAlias(Relation rel, String alias, ResultBuilder r) {
        appendRelationDefinition(rel, r);
        r.append(" AS ");
        appendName(alias, r);
    }

    /**
     * The FROM relation sits unindented on the line after FROM. Each join starts a new line, and
     * its ON condition is indented below it only when the join has one.
     */
    protected void appendSelectQueryRelationList(SelectQuery query, ResultBuilder r) {
        r.appendNewLine();
        r.append("FROM");
        r.appendNewLine();
        appendRelationWithAlias(query.getFrom(), query.getFromAlias(), r);
        for (Join j : query.getJoins()) {
            r.appendNewLine();
            switch (j.getJoinType()) {
                case INNER:
                    r.append("INNER JOIN ");
                    break;
                case LEFT_OUTER:
                    r.append("LEFT OUTER JOIN ");
                    break;
                case RIGHT_OUTER:
                    r.append("RIGHT OUTER JOIN ");
                    break;
                default:
                    // Any join type other than the three handled is rejected, not written.
                    throw new IllegalArgumentException("Unknown join type: " + j.getJoinType().toString());
            }
            appendRelationWithAlias(j.getRelation(), j.getJoinAlias(), r);
            WhereCondition joinCondition = j.getJoinCondition();
            if (joinCondition != null) {
                r.append(" ON");
                r.appendNewLine();
                r.indent();
                appendWhereConditionSQL(joinCondition, r);
                r.unindent();
            }
        }
    }

    /**
     * Writes nothing for a null condition or for a condition list with no entries. Any other
     * condition gets WHERE on its own line and the condition indented beneath it.
     */
    protected void appendWherePhraseSQL(WhereCondition wc, ResultBuilder r) {
        if (wc != null) {
            if (wc instanceof WhereConditionList) {
                // skip empty condition lists because they won't add anything
                if (((WhereConditionList) wc).numberOfConditions() < 1) {
                    return;
                }
            }
            r.appendNewLine();
            r.append("WHERE");
            r.appendNewLine();
            r.indent();
            appendWhereConditionSQL(wc, r);
            r.unindent();
        }
    }

    /**
     * Mirrors the AND writer with OR as separator. AND lists of two or more are parenthesized;
     * since AND already binds tighter, this only sets the group apart without changing meaning.
     */
    @Override
    protected void appendOrWhereConditionListSQL(OrWhereConditionList owc, ResultBuilder result) {
        boolean first = true;
        for (WhereCondition iwc : owc.getConditions()) {
            if (iwc instanceof WhereConditionList) {
                if (((WhereConditionList) iwc).numberOfConditions() < 1) {
                    // skip empty condition lists because they won't add anything
                    continue;
                }
            }
            if (first) {
                first = false;
            } else {
                result.appendNewLine();
                result.append("OR");
                result.appendNewLine();
            }
            if (iwc instanceof AndWhereConditionList) {
                if (((AndWhereConditionList) iwc).numberOfConditions() > 1) {
                    result.append('(');
                    result.appendNewLine();
                    result.indent();
                    appendWhereConditionSQL(iwc, result);
                    result.unindent();
                    result.appendNewLine();
                    result.append(')');
                    continue;
                }
            }
            appendWhereConditionSQL(iwc, result);
        }
    }

    /**
     * Writes left operand, operator text from getComparisonOperatorSQL, then right operand, each
     * separated by one space.
     */
    @Override
    protected void appendComparativeWhereConditionSQL(ComparativeWhereCondition c, ResultBuilder r) {
        appendExpressionSQL(c.getLeftHandExpression(), r);
        r.append(' ');
        r.append(getComparisonOperatorSQL(c.getOperator()));
        r.append(' ');
        appendExpressionSQL(c.getRightHandExpression(), r);
    }

    /**
     * Always alias-qualified: alias t and column id give "t"."id".
     */
    @Override
    protected void appendColumnExpressionSQL(ColumnExpression col, ResultBuilder result) {
        appendName(col.getRelationAlias(), result);
        result.append(".");
        appendName(col.getColumnName(), result);
    }

    /**
     * The subquery is indented between EXISTS ( and a closing parenthesis on its own line. Its
     * parameters get numbers at the point they are reached here.
     */
    @Override
    protected void appendExistsConditionSQL(ExistsCondition c, ResultBuilder r) {
        r.append("EXISTS (");
        r.appendNewLine();
        r.indent();
        appendSelectQuerySQL(c.getSubQuery(), r);
        r.unindent();
        r.appendNewLine();
        r.append(")");
    }

    @Override
    protected void appendIsNotNullWhereConditionSQL(IsNotNullCondition c, ResultBuilder result) {
        appendExpressionSQL(c.getColumn(), result);
        result.append(" IS NOT NULL");
    }

    @Override
    protected void appendIsNullWhereConditionSQL(IsNullCondition c, ResultBuilder result) {
        appendExpressionSQL(c.getColumn(), result);
        result.append(" IS NULL");
    }

    @Override
    protected void appendMathExpressionSQL(MathExpression ex, ResultBuilder result) {
        appendExpressionSQL(ex.getLeftHandExpression(), result);
        result.append(" ");
        result.append(getMathOperatorSQL(ex.getOperator()));
        result.append(" ");
        appendExpressionSQL(ex.getRightHandExpression(), result);
    }

    protected void appendName(String name, ResultBuilder r) {
        r.append('\"');
        // A quote inside the name is doubled, as SQL escapes it. Example: a"b becomes "a""b".
        r.append(name.replace("\"", "\"\""));
        r.append('\"');
    }

    /**
     * AND and OR lists inside NOT get their own indented block between the parentheses. Any other
     * condition stays inline, as in NOT ("t"."x" IS NULL).
     */
    @Override
    protected void appendNegatedWhereConditionSQL(NegatedWhereCondition nc, ResultBuilder result) {
        WhereCondition iwc = nc.getNegatedCondition();
        result.append("NOT (");
        if ((iwc instanceof AndWhereConditionList) || (iwc instanceof OrWhereConditionList)) {
            result.appendNewLine();
            result.indent();
            appendWhereConditionSQL(iwc, result);
            result.unindent();
            result.appendNewLine();

        } else {
            appendWhereConditionSQL(iwc, result);
        }
        result.append(')');
    }

    @Override
    protected void appendNumericValueSQL(NumericValue v, ResultBuilder r) {
        // toPlainString writes digits without exponent notation, so a value of 1E+3 appears as
        // 1000.
        r.append(v.getValue().toPlainString());
    }

    /**
     * Writes nothing when there are no order expressions. Each expression is followed by ASC or
     * DESC, and any other direction throws instead of defaulting.
     */
    protected void appendOrderByPhraseSQL(SelectQuery query, ResultBuilder r) {
        List<OrderExpression> orderExpressions = query.getOrderExpressions();
        if (orderExpressions.size() > 0) {
            r.appendNewLine();
            r.append("ORDER BY");
            r.appendNewLine();
            r.indent();
            boolean first = true;
            for (OrderExpression oe : orderExpressions) {
                if (first) {
                    first = false;
                } else {
                    r.append(',');
                    r.appendNewLine();
                }
                appendExpressionSQL(oe.getExpression(), r);
                switch (oe.getDirection()) {
                    case ASCENDING: {
                        r.append(" ASC");
                        break;
                    }
                    case DESCENDING: {
                        r.append(" DESC");
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("Unknown order direction: " + oe.getDirection().toString());
                    }
                }
            }
            r.unindent();
        }
    }

    /**
     * The "?" and its key registration happen in the same call, so the nth "?" written by this
     * method gets number n.
     */
    @Override
    protected void appendParameterExpressionSQL(ParameterExpression ex, ResultBuilder res) {
        res.append("?");
        res.addParameter(ex.getKey());
    }

    /**
     * With no output columns the list is a bare *. Otherwise each expression is written with AS
     * and its quoted alias, one per line.
     */
    protected void appendSelectQueryOutputColumns(SelectQuery query, ResultBuilder r) {
        boolean first = true;
        List<OutputColumn> outputColumns = query.getOutputColumns();
        if (outputColumns.size() == 0) {
            // we add a simple "*"
            r.append('*');
        } else {
            for (OutputColumn oc : query.getOutputColumns()) {
                if (first) {
                    first = false;
                } else {
                    r.append(',');
                    r.appendNewLine();
                }
                appendExpressionSQL(oc.getExpression(), r);
                r.append(" AS ");
                appendName(oc.getAlias(), r);
            }
        }
    }

    /**
     * Same layout as EXISTS without the keyword: the query is indented inside parentheses, and the
     * closing one is back on the outer level.
     */
    @Override
    protected void appendSubQuerySQL(SelectQuery subQuery, ResultBuilder r) {
        r.append('(');
        r.appendNewLine();
        r.indent();
        appendSelectQuerySQL(subQuery, r);
        r.unindent();
        r.appendNewLine();
        r.append(")");
    }

    /**
     * The schema prefix is optional: schema s and table t give "s"."t", and with no schema only
     * "t" is written.
     */
    @Override
    protected void appendTableName(Table t, ResultBuilder r) {
        Schema s = t.getSchema();
        if (s != null) {
            appendName(s.getName(), r);
            r.append('.');
        }
        appendName(t.getTableName(), r);
    }

    /**
     * SET and the indent are written only when the first column arrives, so a command with no
     * columns yields just UPDATE plus the table and any WHERE phrase.
     */
    protected void appendUpdateCommandSQL(UpdateCommand cmd, ResultBuilder r) {
        r.append("UPDATE ");
        appendTableName(cmd.getTable(), r);
        boolean first = true;
        for (ColumnParameterInfo c : getCommandColumnParameterInfo(cmd)) {
            if (first) {
                r.append(" SET");
                r.appendNewLine();
                r.indent();
                first = false;
            } else {
                r.append(',');
                r.appendNewLine();
            }
            appendName(c.getColumnName(), r);
            r.append(" = ");
            appendExpressionSQL(new ParameterExpression(c.getParameterKey()), r);
        }
        // unindent() only runs when the first iteration called indent(); otherwise the level would
        // drop below the outer one.
        if (!first) {
            r.unindent();
        }

        appendWherePhraseSQL(cmd.getWhereCondition(), r);
    }

    /**
     * Each overload uses its own new builder, so parameter numbers and text never carry over
     * between compile calls.
     */
    public final Result compile(InsertCommand cmd) {
        ResultBuilder r = new ResultBuilder();
        appendInsertCommandSQL(cmd, r);
        return r.getResult();
    }

    public final Result compile(DeleteCommand cmd) {
        ResultBuilder r = new ResultBuilder();
        appendDeleteCommandSQL(cmd, r);
        return r.getResult();
    }

    public final Result compile(SelectQuery query) {
        ResultBuilder r = new ResultBuilder();
        appendSelectQuerySQL(query, r);
        return r.getResult();
    }

    public final Result compile(UpdateCommand cmd) {
        ResultBuilder r = new ResultBuilder();
        appendUpdateCommandSQL(cmd, r);
        return r.getResult();
    }

}
