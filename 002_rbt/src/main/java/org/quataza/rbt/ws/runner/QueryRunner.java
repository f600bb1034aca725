/*
 * Runs a report document as SQL and collects the rows into a DataSet. getDocumentDataSet drives
 * the work. It fills in calculated-field data when none is given, opens a connection for the
 * document's datasource and asks buildSqlSelect for a select with placeholders. It then binds each
 * where value in the same order buildSqlSelect placed its placeholders, and copies every result
 * row as strings while feeding numeric values to the calculated fields. buildSqlSelect can also
 * write a display form with the values pasted in. getInValues is called from both places, so an in
 * list yields as many bound values as it has placeholders.
 */
package org.quataza.rbt.ws.runner;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.util.WSConstants;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.Column;
import org.quataza.rbt.xml.ColumnDefinition;
import org.quataza.rbt.xml.DataSet;
import org.quataza.rbt.xml.DataSetMetaData;
import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.Join;
import org.quataza.rbt.xml.JoinColumn;
import org.quataza.rbt.xml.RbtConfiguration;
import org.quataza.rbt.xml.RbtDatasource;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.RowData;
import org.quataza.rbt.xml.SelectColumn;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereValue;

public class QueryRunner {

    /**
     * Marker inside a where value: the text after its first occurrence goes into the SQL as
     * written, and no parameter is bound for that column.
     */
    private static final String CUSTOM_WHERE_IND = "[custom]";
    private static Logger logger = Logger.getLogger( QueryRunner.class );
    /**
     * Used only to stamp the requesting user's name on each DataSet.
     */
    private SecurityInterface security;
    /**
     * Searched by JNDI name in buildSqlSelect to find the datasource whose quote character wraps
     * every column name.
     */
    private RbtConfiguration rbtconfig;

    public QueryRunner(SecurityInterface security, RbtConfiguration rbtconfig) {
        this.security = security;
        this.rbtconfig = rbtconfig;
    }

    /**
     * Returns a DataSet whose metadata has one definition per result column and whose rows hold
     * string values in select-column order. cfdata may be null; it is then derived from the
     * document's layout. Exceptions from the connection, the SQL or number parsing propagate after
     * the finally block has closed the database objects.
     */
    public DataSet getDocumentDataSet(RbtDocument doc, CalculatedFieldData[] cfdata) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("document=" + doc.getName());
        }
        DataSet retval = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet res = null;
        try {
            // The key is only logged here; nothing in this method reads or fills a cache.
            String cacheKey = Helper.buildDocumentKey(doc);
            if (logger.isInfoEnabled()) {
                logger.info("cache key: " + cacheKey);
            }
            //
            // Calculated fields - simulate invisible select columns
            //
            if (cfdata == null) {
                // Each select column with visible 0 gets a hidden data object in the body section,
                // so calculated-field data is built for it too; this changes the layout of the
                // document passed in.
                SelectColumn[] selcols = doc.getSelectColumns().getSelectColumn().
                        toArray(new SelectColumn[doc.getSelectColumns().getSelectColumn().size()]);
                for (int i = 0; i < selcols.length; i++) {
                    if (selcols[i].getVisible() == 0) {
                        DocumentObject o = new DocumentObject();
                        o.setId(selcols[i].getId());
                        o.setType("data");
                        o.setHidden(true);
                        doc.getLayout().getSection().get(WSConstants.BODY_INDEX).getDocObject().add(o);
                    }
                }
                ArrayList<DocumentObject[]> docObjects = new ArrayList<DocumentObject[]>();
                List sections = doc.getLayout().getSection();
                // Collects the objects of sections 0 through 3 in that order for
                // RunnerHelper.getCalculatedFieldData.
                for (int i = 0; i <= 3; i++) {
                    docObjects.add(org.quataza.rbt.ws.runner.RunnerHelper.getSectionObjects(sections, i));
                }
                cfdata = org.quataza.rbt.ws.runner.RunnerHelper.getCalculatedFieldData(docObjects, selcols);
            }
            long start = System.currentTimeMillis();
            retval = new DataSet();
            retval.setName(doc.getName());
            retval.setCreateDate(WSHelper.getTimestamp());
            retval.setRequestor(security.getCurrentUserName());
            conn = Helper.getConnection(doc.getDatasource(), true);
            List colList = doc.getSelectColumns().getSelectColumn();
            SelectColumn[] selcols = (SelectColumn[]) colList.toArray(new SelectColumn[colList.size()]);
            // false asks for ? placeholders rather than pasted values, so the binding below must
            // follow the same where-column order.
            String sql = buildSqlSelect(doc, selcols, false);
            stmt = conn.prepareStatement(sql);
            if (logger.isInfoEnabled()) {
                logger.info("native sql: " + conn.nativeSQL(sql));
            }
            if ((doc.getWhereColumns() != null) &&
                    (doc.getWhereColumns().getWhereColumn().size() > 0)) {
                // JDBC parameters are numbered from 1. The index advances only when a value is
                // bound, matching buildSqlSelect: no ? for is null, is not null or custom values,
                // and one ? per list entry for in.
                int index = 1;
                WhereColumn w;
                WhereValue wh;
                for (Iterator<WhereColumn> it = doc.getWhereColumns().getWhereColumn().iterator(); it.hasNext();) {
                    w = it.next();
                    String co = w.getComparisonOperator();
                    if ("in".equals(co)) {
                        // each value of the list is bound, as getInValues reads it
                        for (Object v : getInValues(w.getComparisonValue().getValue())) {
                            stmt.setObject(index++, v);
                        }
                    } else if ("like".equals(co)) {
                        // Bound as given, so any wildcards must already be part of the stored
                        // value.
                        stmt.setString(index++, w.getComparisonValue().getValue());
                    } else if ("is null".equals(co) ||
                            "is not null".equals(co)) {
                        //
                        //  Skip
                        //
                    } else {
                        wh = w.getComparisonValue();
                        // A valid value is bound by the column's SQL type; otherwise the
                        // placeholder receives SQL NULL of that type.
                        if (Helper.isValid(wh.getValue())) {
                            if (logger.isInfoEnabled()) {
                                logger.info("where parameter: " + wh.getValue());
                            }
                            // Custom values were written into the SQL text, so no parameter exists
                            // for them and index stays put.
                            if (!isCustomWhereValue(wh.getValue())) {
                                switch (w.getColumn().getSqlType()) {
                                    // Integer-like types parse the text as a long, e.g. "42" binds
                                    // 42L; text with a fraction makes Long.parseLong throw
                                    // NumberFormatException.
                                    case Types.ROWID:
                                    case Types.TINYINT:
                                    case Types.BIGINT:
                                    case Types.INTEGER:
                                    case Types.SMALLINT:
                                        stmt.setLong(index++, Long.parseLong(wh.getValue()));
                                        break;
                                    case Types.NUMERIC:
                                    case Types.DECIMAL:
                                    case Types.FLOAT:
                                    case Types.REAL:
                                    case Types.DOUBLE:
                                        // Example: a NUMERIC column with 0 decimal digits binds
                                        // "15" as long 15; with 2 digits "15.25" binds as double
                                        // 15.25.
                                        if (w.getColumn().getDecimalDigits() == 0) {
                                            stmt.setLong(index++, Long.parseLong(wh.getValue()));
                                        } else {
                                            stmt.setDouble(index++, Double.parseDouble(wh.getValue()));
                                        }
                                        break;
                                    case Types.DATE:
                                    case Types.TIMESTAMP:
                                    case Types.TIME:
                                        // Dates and times are passed on as the caller's text, with
                                        // no parsing here.
                                        stmt.setString(index++, wh.getValue());
                                        break;
                                    default:
                                        stmt.setString(index++, wh.getValue());
                                        break;
                                }
                            }
                        } else {
                            stmt.setNull(index++, w.getColumn().getSqlType());
                        }
                    }
                }
            }
            res = stmt.executeQuery();
            ResultSetMetaData rmd = res.getMetaData();
            DataSetMetaData dsmd = new DataSetMetaData();
            retval.setMetaData(dsmd);
            dsmd.setColumnCount(rmd.getColumnCount());
            // Flags each result column whose JDBC type Helper.isNumeric accepts; only these can
            // feed calculated fields.
            boolean[] numericField = new boolean[rmd.getColumnCount()];
            for (int i = 0; i < rmd.getColumnCount(); i++) {
                ColumnDefinition cd = new ColumnDefinition();
                dsmd.getColumnDef().add(cd);
                cd.setIndex(i + 1);
                cd.setName(rmd.getColumnName(i + 1));
                cd.setType(Helper.getTypeName(rmd.getColumnType(i + 1), rmd.getScale(i + 1)));
                numericField[i] = Helper.isNumeric(rmd.getColumnType(i + 1)) ? true : false;
            }
            int rowcount = 0;
            StringBuilder debugLine = null;
            while (res.next()) {
                RowData row = new RowData();
                int cnt = rmd.getColumnCount();
                colList = row.getCol();
                if (logger.isDebugEnabled()) {
                    // On the first row debugLine starts with the column names, so the first logged
                    // line holds the header followed by that row's values; later rows clear it
                    // first.
                    if (debugLine == null) {
                        debugLine = new StringBuilder(256);
                        for (Iterator<ColumnDefinition> it = retval.getMetaData().getColumnDef().iterator(); it.hasNext();) {
                            ColumnDefinition cd = it.next();
                            debugLine.append(cd.getName());
                            debugLine.append("|");
                        }
                    } else {
                        debugLine.setLength(0);
                    }
                }
                // Result column i is read together with selcols[i], which holds because
                // buildSqlSelect writes the select list in selcols order.
                for (int i = 0; i < cnt; i++) {
                    String cdata = null;
                    Column c = selcols[i].getColumn();
                    if (Helper.isDateType(c)) {
                        // Date-typed columns are read as a Date object and formatted, not taken
                        // from getString.
                        cdata = WSHelper.getBaseFormattedDateType((Date) res.getObject(i + 1), c);
                    } else {
                        cdata = res.getString(i + 1);
                        //
                        //  Calculated fields
                        //
                        if (numericField[i] && (cfdata != null) && (cfdata[i] != null)) {
                            if (!res.wasNull()) {
                                cfdata[i].updateData(Double.parseDouble(cdata));
                            }
                        }
                    }
                    if (logger.isDebugEnabled()) {
                        debugLine.append(cdata);
                        debugLine.append("|");
                    }
                    // colList now refers to this row's column list; the select-column list it held
                    // earlier is no longer needed.
                    colList.add(cdata);
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(debugLine.toString());
                }
                retval.getRow().add(row);
                rowcount++;
            }
            retval.getMetaData().setRowCount(rowcount);
            long elapsedTime = System.currentTimeMillis() - start;
            // The time runs from just before opening the connection through the last row copied;
            // above 60000 ms a warning reports whole seconds, e.g. 75400 ms logs 75 sec.
            if (elapsedTime > 60 * 1000) {
                logger.warn("Query took longer than 1 minute - time: " +
                        (elapsedTime / 1000) + " sec.");
            }
        } finally {
            // Runs whether the query succeeded or threw, releasing the connection, statement and
            // result set.
            Helper.closeDbObjects(conn, stmt, res);
        }
        if (logger.isInfoEnabled()) {
            int rows = 0;
            if (retval != null) {
                rows = retval.getRow().size();
            }
            logger.info("Query rows returned: " + rows);
        }
        return retval;
    }

    /**
     * Builds the select text. With fordisplay true, where values are pasted in for showing to a
     * user; with false, they become ? placeholders for getDocumentDataSet to bind. Select, group
     * by and order by lists are written in the same way, with each column as
     * alias.quote+name+quote, custom SQL replacing that when present, and an aggregate function
     * wrapping it.
     */
    public String buildSqlSelect(RbtDocument doc, SelectColumn[] selcols,
            boolean fordisplay) throws BaseException {
        if (logger.isDebugEnabled()) {
            logger.debug("document=" + doc.getName());
        }
        StringBuilder retval = new StringBuilder(512);
        String comma = "";
        retval.append("select ");
        if (doc.getSelectColumns().isDistinct()) {
            retval.append("distinct ");
        }
        retval.append("\n");

        // These two flags together decide whether a group by clause is needed.
        boolean haveaf = false;
        boolean havenonaf = false;

        SelectColumn sc;
        RbtDatasource ds = getRbtDatasource(doc.getDatasource(), rbtconfig);
        if (logger.isInfoEnabled()) {
            logger.info("look for datasource: " + doc.getDatasource());
        }
        ArrayList sortlist = new ArrayList();
        // Example with quote char ": aggregate sum on alias t1, column amount, gives
        // sum(t1."amount"); a column with custom SQL writes that SQL in place of alias and name.
        for (int i = 0; i < selcols.length; i++) {
            sc = selcols[i];
            retval.append(comma);
            retval.append("	");
            if (Helper.isValid(sc.getAggregateFunction())) {
                haveaf = true;
                retval.append(sc.getAggregateFunction());
                retval.append("(");
            } else {
                havenonaf = true;
            }
            if (Helper.isValid(sc.getCustomSql())) {
                retval.append(sc.getCustomSql());
            } else {
                retval.append(sc.getTableAlias());
                retval.append(".");
                retval.append(ds.getQuotedFieldChar());
                retval.append(sc.getColumn().getName());
                retval.append(ds.getQuotedFieldChar());

            }
            if (Helper.isValid(sc.getAggregateFunction())) {
                retval.append(")");
            }
            comma = ",\n";
            // Only columns with a sort position above 0 take part in order by.
            if (sc.getSortPosition() > 0) {
                sortlist.add(sc);
            }
        }
        if (logger.isInfoEnabled()) {
            logger.info("select: " + retval.toString());
        }
        retval.append("\n");
        retval.append("from ");
        retval.append(WSHelper.getQuotedTableName(doc.getBasetable(), ds.getQuotedFieldChar()));
        // The base table is always aliased t0, which select, join and where columns use to refer
        // to it.
        retval.append(" t0 ");
        if ((doc.getJoins() != null) &&
                (doc.getJoins().getJoin().size() > 0)) {
            // Example: type left, primary table ORDERS aliased t1, foreign alias t0, columns
            // cust_id to id, writes left join <ORDERS quoted> t1 on (t0."cust_id"=t1."id"), with
            // further column pairs joined by and.
            for (Iterator it = doc.getJoins().getJoin().iterator(); it.hasNext();) {
                Join j = (Join) it.next();
                retval.append("\n	");
                retval.append(j.getType());
                retval.append(" join ");
                retval.append(WSHelper.getQuotedTableName(j.getPrimaryTable(), ds.getQuotedFieldChar()));
                retval.append(" ");
                retval.append(j.getPrimaryTableAlias());
                retval.append(" on (");
                JoinColumn jc;
                Iterator it2 = j.getJoinColumn().iterator();
                String and = "";
                while (it2.hasNext()) {
                    jc = (JoinColumn) it2.next();
                    retval.append(and);
                    retval.append(j.getForeignTableAlias());
                    retval.append(".");
                    retval.append(ds.getQuotedFieldChar());
                    retval.append(jc.getForeignColumnName());
                    retval.append(ds.getQuotedFieldChar());
                    retval.append("=");
                    retval.append(j.getPrimaryTableAlias());
                    retval.append(".");
                    retval.append(ds.getQuotedFieldChar());
                    retval.append(jc.getPrimaryColumnName());
                    retval.append(ds.getQuotedFieldChar());
                    and = " and ";
                }
                retval.append(") ");
            }
        } else {
            retval.append("\n");
        }
        WhereColumn wc;
        if ((doc.getWhereColumns() != null) &&
                (doc.getWhereColumns().getWhereColumn().size() > 0)) {
            retval.append("\nwhere ");
            boolean firstone = true;
            // Each where column after the first is prefixed with its logical operator, e.g. and;
            // leading and trailing parentheses are copied from the column, so grouping comes from
            // the document.
            for (Iterator it = doc.getWhereColumns().getWhereColumn().iterator(); it.hasNext();) {
                wc = (WhereColumn) it.next();
                retval.append("\n	");
                if (!firstone) {
                    retval.append(wc.getLogicalOperator());
                }
                firstone = false;
                retval.append(" ");
                retval.append(wc.getLeadingParenthesis());
                retval.append(wc.getTableAlias());
                retval.append(".");
                retval.append(ds.getQuotedFieldChar());
                retval.append(wc.getColumn().getName());
                retval.append(ds.getQuotedFieldChar());
                retval.append(" ");
                // In display form the stored list is pasted as written, e.g. ('Oslo','Rome').
                if ("in".equals(wc.getComparisonOperator())) {
                    retval.append(" in (");
                    if (fordisplay) {
                        retval.append(wc.getComparisonValue().getValue());
                    } else {
                        // a ? for each value of the list, bound in getDocumentDataSet
                        for (int n = getInValues(wc.getComparisonValue().getValue()).size(); n > 0; --n) {
                            // For 'Oslo','Rome', n runs 2 then 1, writing ?, ? inside the
                            // parentheses.
                            retval.append(n > 1 ? "?, " : "?");
                        }
                    }
                } else if ("like".equals(wc.getComparisonOperator())) {
                    // Display form wraps the value in single quotes, e.g. like ('A%'); the
                    // execution form writes like (?).
                    retval.append(fordisplay ? " like ('" : " like (");
                    retval.append(fordisplay ? wc.getComparisonValue().getValue() : "?");
                } else if ("is null".equals(wc.getComparisonOperator()) ||
                        "is not null".equals(wc.getComparisonOperator())) {
                    // These operators take no value, so no placeholder is written and
                    // getDocumentDataSet binds nothing for them.
                    retval.append(" ");
                    retval.append(wc.getComparisonOperator());
                } else {
                    retval.append(wc.getComparisonOperator());
                    if (fordisplay) {
                        retval.append(" ");
                        if (isCustomWhereValue(wc.getComparisonValue().getValue())) {
                            retval.append(getCustomWhereValue(wc.getComparisonValue().getValue()));
                        } else {
                            retval.append(wc.getComparisonValue().getValue());
                        }
                        retval.append(" ");
                    } else {
                        // A custom value is pasted even in the execution form, so
                        // getDocumentDataSet must skip binding it.
                        if (isCustomWhereValue(wc.getComparisonValue().getValue())) {
                            retval.append(" ");
                            retval.append(getCustomWhereValue(wc.getComparisonValue().getValue()));
                            retval.append(" ");
                        } else {
                            // dates, times and timestamps are bound as strings, like any other value
                            retval.append(" ? ");
                        }
                    }
                }
                // Closes the parenthesis opened above for like and in; other operators opened
                // none.
                if ("like".equals(wc.getComparisonOperator())) {
                    retval.append(fordisplay ? "') " : ") ");
                } else if ("in".equals(wc.getComparisonOperator())) {
                    retval.append(") ");
                }
                retval.append(wc.getTrailingParenthesis());
            }
        }
        comma = "";
        // group by is added only when aggregate and plain columns are mixed. It lists every plain
        // column in the document's own select-column order.
        if (haveaf && havenonaf) {
            retval.append("\ngroup by ");
            for (Iterator it = doc.getSelectColumns().getSelectColumn().iterator(); it.hasNext();) {
                sc = (SelectColumn) it.next();
                if (!Helper.isValid(sc.getAggregateFunction())) {
                    retval.append(comma);
                    retval.append("	");
                    if (Helper.isValid(sc.getCustomSql())) {
                        retval.append(sc.getCustomSql());
                    } else {
                        retval.append(sc.getTableAlias());
                        retval.append(".");
                        retval.append(ds.getQuotedFieldChar());
                        retval.append(sc.getColumn().getName());
                        retval.append(ds.getQuotedFieldChar());
                    }
                    comma = ",\n";
                }
            }
        }
        comma = "";
        // The sort list is ordered by ascending sort position, e.g. positions 2 and 1 put the
        // position-1 column first; the sort direction, such as desc, follows each expression.
        if (sortlist.size() > 0) {
            retval.append("\n order by\n");
            Collections.sort(sortlist, new SortPosComparator());
            for (Iterator it = sortlist.iterator(); it.hasNext();) {
                sc = (SelectColumn) it.next();
                retval.append(comma);
                retval.append("	");
                if (Helper.isValid(sc.getAggregateFunction())) {
                    retval.append(sc.getAggregateFunction());
                    retval.append("(");
                }
                if (Helper.isValid(sc.getCustomSql())) {
                    retval.append(sc.getCustomSql());
                } else {
                    retval.append(sc.getTableAlias());
                    retval.append(".");
                    retval.append(ds.getQuotedFieldChar());
                    retval.append(sc.getColumn().getName());
                    retval.append(ds.getQuotedFieldChar());
                }
                if (Helper.isValid(sc.getAggregateFunction())) {
                    retval.append(")");
                }
                comma = ",\n";
                if (Helper.isValid(sc.getSortDirection())) {
                    retval.append(" ");
                    retval.append(sc.getSortDirection());
                }
            }
        }
        Collections.sort(sortlist, new SortPosComparator());
        if (logger.isInfoEnabled()) {
            logger.info("SQL select statement: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * Returns the first configured datasource whose JNDI name equals dsname, or null when none
     * matches.
     */
    protected RbtDatasource getRbtDatasource(String dsname,
            RbtConfiguration config) throws BaseException {
        RbtDatasource retval = null;
        RbtDatasource ds;
        for (Iterator<RbtDatasource> it = config.getDatasources().getData().iterator(); it.hasNext();) {
            ds = it.next();
            if (ds.getJndiName().equals(dsname)) {
                retval = ds;
                break;
            }
        }
        return retval;
    }

    /**
     * Orders select columns by ascending sort position; Collections.sort is stable, so columns
     * with equal positions keep their select order.
     */
    protected class SortPosComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            SelectColumn s1 = (SelectColumn) o1;
            SelectColumn s2 = (SelectColumn) o2;
            Integer pos1 = s1.getSortPosition();
            Integer pos2 = s2.getSortPosition();
            return pos1.compareTo(pos2);
        }

        public boolean equals(Object o1) {
            return false;
        }
    }

    /**
     * Reads the value list of an in comparison, written as in SQL: 'Oslo','Rome' or 1, 2. A quoted
     * value is a string, with '' for a quote; any other value is a number.
     */
    static List<Object> getInValues(String in) {
        List<Object> retval = new ArrayList<Object>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        boolean string = false;
        // The loop runs one step past the end and reads a virtual ',' there, so the last value is
        // emitted. Trace for 'O''k', 3: the quote opens a string, O is kept, '' adds one quote, k
        // is kept, the quote closes, the comma emits "O'k", the space is dropped, 3 is kept, and
        // the virtual comma emits BigDecimal 3.
        for (int i = 0; i <= in.length(); i++) {
            char c = (i < in.length()) ? in.charAt(i) : ',';
            // A doubled quote inside a quoted value stands for one quote; i++ skips the second so
            // it does not close the value.
            if (c == '\'' && quoted && i + 1 < in.length() && in.charAt(i + 1) == '\'') {
                value.append(c);
                i++;
            } else if (c == '\'') {
                quoted = !quoted;
                // string stays true until the next comma, so any quoted part makes the whole value
                // a String.
                string = true;
            } else if (quoted) {
                value.append(c);
            } else if (c == ',') {
                // An unquoted value becomes a BigDecimal; empty or non-numeric text, such as an
                // empty input or two commas in a row, makes the constructor throw
                // NumberFormatException.
                retval.add(string ? value.toString() : new BigDecimal(value.toString()));
                value.setLength(0);
                string = false;
            } else if (!Character.isWhitespace(c)) {
                value.append(c);
            }
        }
        return retval;
    }

    private boolean isCustomWhereValue(String in) {
        // Requires Helper.isValid first, so values it rejects are never custom and take the normal
        // binding path.
        return (Helper.isValid(in) && (in.indexOf(CUSTOM_WHERE_IND) > -1));
    }

    private String getCustomWhereValue(String in) {
        // Only the text after the first marker is kept, e.g. "[custom]now()" gives "now()".
        int indx = in.indexOf(CUSTOM_WHERE_IND);
        return in.substring(indx + CUSTOM_WHERE_IND.length());
    }
}
