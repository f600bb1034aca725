/*
 * Static helpers for the web-service layer that decide whether a report document needs user input
 * and fill that input in, plus formatting of dates, table names and page sizes. requiresUserInput
 * looks for where columns whose comparison value starts with '?' or names a lookup document.
 * populateUserInput then matches the '?' columns to query parameters by lower-cased table.column
 * and replaces each comparison value through createWhereValue, which insists that the types agree.
 * Date text comes from four shared SimpleDateFormat instances, each locked while in use.
 * getPageDimensions turns a size name and orientation into millimetres.
 */
package org.quataza.rbt.ws.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.exceptions.DrillDownTypeMismatchException;
import org.quataza.rbt.exceptions.InvalidInputException;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.xml.Column;
import org.quataza.rbt.xml.QueryParameter;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereValue;

public class WSHelper {

	private static Logger logger = Logger.getLogger(WSHelper.class);

	/**
	 * SimpleDateFormat is not thread-safe, so each of these shared instances is used by one thread
	 * at a time.
	 */
	private static SimpleDateFormat filets = new SimpleDateFormat(Constants.FILE_NAME_TIMESTAMP_FORMAT_SHORT);

	private static SimpleDateFormat baseDateFormat = new SimpleDateFormat(Constants.BASE_DATE_FORMAT);

	private static SimpleDateFormat baseTimestampFormat = new SimpleDateFormat(Constants.BASE_TIMESTAMP_FORMAT);

	private static SimpleDateFormat baseTimeFormat = new SimpleDateFormat(Constants.BASE_TIME_FORMAT);

	/**
	 * True only when the comparison value's text passes Helper.isValid and starts with '?', e.g.
	 * "?region" gives true and "5" gives false; a null column or null comparison value gives
	 * false.
	 */
	public static boolean isQuestionComparison(WhereColumn wc) {
		boolean retval = false;
		if (wc != null && wc.getComparisonValue() != null) {
			String wcval = wc.getComparisonValue().getValue();
			if (Helper.isValid(wcval)) {
				retval = wcval.charAt(0) == '?';
			}
		}
		return retval;
	}

	/**
	 * Unlike isQuestionComparison this checks no nulls: wc, its column and its comparison value
	 * must be non-null. True when the comparison value has a where lookup whose document passes
	 * Helper.isValid.
	 */
	public static boolean hasWhereLookup(WhereColumn wc) {
		boolean retval = false;
		if (logger.isDebugEnabled()) {
			logger.debug("where column" + wc.getColumn().getName());
		}
		if (wc.getComparisonValue().getWhereLookup() != null && Helper.isValid(wc.getComparisonValue().getWhereLookup().getDocument())) {
			if (logger.isInfoEnabled()) {
				logger.info("lookup document:" + wc.getComparisonValue().getWhereLookup().getDocument());
			}
			retval = true;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("retval=" + retval);
		}
		return retval;
	}

	/**
	 * Current moment in the default time zone; a new DatatypeFactory is made on each call, and a
	 * failure to create it propagates.
	 */
	public static XMLGregorianCalendar getTimestamp() throws Exception {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
	}

	/**
	 * Any supplied parameter means input is required at once. With none, the where columns are
	 * scanned until one is a '?' comparison or has a lookup; a document without where columns
	 * gives false. doc and parameters must be non-null.
	 */
	public static boolean requiresUserInput(RbtDocument doc, QueryParameters parameters) {
		if (logger.isDebugEnabled()) {
			logger.debug("document=" + doc.getName());
		}
		boolean retval = false;
		if (parameters.getParameter().size() == 0) {
			if (doc.getWhereColumns() != null) {
				Iterator<WhereColumn> it = doc.getWhereColumns().getWhereColumn().iterator();
				while (!retval && it.hasNext()) {
					WhereColumn wc = it.next();
					if (logger.isInfoEnabled()) {
						logger.info("where column: " + wc.getColumn().getName() + ", comparison value: " + wc.getComparisonValue());
					}
					if (wc.getComparisonValue() != null) {
						// Only assigned for non-null comparison values, and the loop's !retval
						// test stops at the first true result.
						retval = isQuestionComparison(wc) || hasWhereLookup(wc);
					}
				}
			}
		} else {
			retval = true;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("retval=" + retval);
		}
		return retval;
	}

	/**
	 * The column's SQL type picks the formatter; a null date or any type other than DATE, TIME or
	 * TIMESTAMP returns null.
	 */
	public static String getBaseFormattedDateType(Date dt, Column c) {
		String retval = null;
		if (dt != null) {
			switch (c.getSqlType()) {
			case java.sql.Types.DATE:
				synchronized (baseDateFormat) {
					retval = baseDateFormat.format(dt);
				}
				break;
			case java.sql.Types.TIME:
				synchronized (baseTimeFormat) {
					retval = baseTimeFormat.format(dt);
				}
				break;
			case java.sql.Types.TIMESTAMP:
				synchronized (baseTimestampFormat) {
					retval = baseTimestampFormat.format(dt);
				}
				break;
			}
		}
		return retval;
	}

	/**
	 * Current time in the short file-name timestamp pattern, locked like the other shared
	 * formatters.
	 */
	public static String getFileTimestamp() {
		synchronized (filets) {
			return filets.format(new Date());
		}
	}

	/**
	 * Each non-null part from Helper.getTableNameParts is wrapped in the quote string and joined
	 * with dots, e.g. parts {null, "sales", "orders"} with quote "\"" give "sales"."orders".
	 */
	public static String getQuotedTableName(String tname, String quotedFieldChar) {
		if (logger.isDebugEnabled()) {
			logger.debug("table=" + tname);
		}
		StringBuilder retval = new StringBuilder(128);
		String tparts[] = Helper.getTableNameParts(tname);
		// Starts empty so a dot goes only before the second and later appended parts, never before
		// a skipped null.
		String dot = "";
		for (int i = 0; i < tparts.length; i++) {
			if (tparts[i] != null) {
				retval.append(dot);
				retval.append(quotedFieldChar);
				retval.append(tparts[i]);
				retval.append(quotedFieldChar);
				dot = ".";
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("table name: " + retval.toString());
		}
		return retval.toString();
	}

	/**
	 * Only these exact lowercase names count as numeric; "Integer" gives false.
	 */
	public static boolean isNumeric(String type) {
		return "integer".equals(type) || "double".equals(type) || "binary".equals(type);
	}

	// returns { width, height } in millimetres
	public static int[] getPageDimensions(String pageSize, String orientation) {
		// Named inch sizes come first, then any name containing 'X' is read as widthXheight with
		// each side rounded up, so "210.2X297" gives {211, 297}; a non-numeric side throws
		// NumberFormatException and a null pageSize fails at indexOf.
		if (logger.isDebugEnabled()) {
			logger.debug("page size=" + pageSize + ", orientation=" + orientation);
		}
		int retval[] = { 0, 0 };
		if ("8.5inX11in".equals(pageSize)) {
			retval[0] = 216;
			retval[1] = 279;
		} else if ("8.5inX14in".equals(pageSize)) {
			retval[0] = 216;
			retval[1] = 356;
		} else if (pageSize.indexOf("X") > -1) {
			int pos = pageSize.indexOf("X");
			retval[0] = (int) Math.ceil(Double.parseDouble(pageSize.substring(0, pos)));
			retval[1] = (int) Math.ceil(Double.parseDouble(pageSize.substring(pos + 1)));
		} else if ("4A0".equals(pageSize)) {
			retval[0] = 1682;
			retval[1] = 2378;
		} else if ("2A0".equals(pageSize)) {
			retval[0] = 1189;
			retval[1] = 1682;
		} else if ("A0".equals(pageSize)) {
			retval[0] = 841;
			retval[1] = 1189;
		} else if ("A1".equals(pageSize)) {
			retval[0] = 594;
			retval[1] = 841;
		} else if ("A2".equals(pageSize)) {
			retval[0] = 420;
			retval[1] = 594;
		} else if ("A3".equals(pageSize)) {
			retval[0] = 297;
			retval[1] = 420;
		} else if ("A4".equals(pageSize)) {
			retval[0] = 210;
			retval[1] = 297;
		} else if ("A5".equals(pageSize)) {
			retval[0] = 148;
			retval[1] = 210;
		} else if ("A6".equals(pageSize)) {
			retval[0] = 105;
			retval[1] = 148;
		} else if ("A7".equals(pageSize)) {
			retval[0] = 74;
			retval[1] = 105;
		} else if ("A8".equals(pageSize)) {
			retval[0] = 52;
			retval[1] = 74;
		} else if ("A9".equals(pageSize)) {
			retval[0] = 37;
			retval[1] = 52;
		} else if ("A10".equals(pageSize)) {
			retval[0] = 26;
			retval[1] = 37;
		} else if ("B0".equals(pageSize)) {
			retval[0] = 1000;
			retval[1] = 1414;
		} else if ("B1".equals(pageSize)) {
			retval[0] = 707;
			retval[1] = 1000;
		} else if ("B2".equals(pageSize)) {
			retval[0] = 500;
			retval[1] = 707;
		} else if ("B3".equals(pageSize)) {
			retval[0] = 353;
			retval[1] = 500;
		} else if ("B4".equals(pageSize)) {
			retval[0] = 250;
			retval[1] = 353;
		} else if ("B5".equals(pageSize)) {
			retval[0] = 176;
			retval[1] = 250;
		} else if ("B6".equals(pageSize)) {
			retval[0] = 125;
			retval[1] = 176;
		} else if ("B7".equals(pageSize)) {
			retval[0] = 88;
			retval[1] = 125;
		} else if ("B8".equals(pageSize)) {
			retval[0] = 62;
			retval[1] = 88;
		} else if ("B9".equals(pageSize)) {
			retval[0] = 44;
			retval[1] = 62;
		} else if ("B10".equals(pageSize)) {
			retval[0] = 31;
			retval[1] = 44;
		} else if ("C0".equals(pageSize)) {
			retval[0] = 917;
			retval[1] = 1297;
		} else if ("C1".equals(pageSize)) {
			retval[0] = 648;
			retval[1] = 917;
		} else if ("C2".equals(pageSize)) {
			retval[0] = 458;
			retval[1] = 648;
		} else if ("C3".equals(pageSize)) {
			retval[0] = 324;
			retval[1] = 458;
		} else if ("C4".equals(pageSize)) {
			retval[0] = 229;
			retval[1] = 324;
		} else if ("C5".equals(pageSize)) {
			retval[0] = 162;
			retval[1] = 229;
		} else if ("C6".equals(pageSize)) {
			retval[0] = 114;
			retval[1] = 162;
		} else if ("C7".equals(pageSize)) {
			retval[0] = 81;
			retval[1] = 114;
		} else if ("C8".equals(pageSize)) {
			retval[0] = 57;
			retval[1] = 81;
		} else if ("C9".equals(pageSize)) {
			retval[0] = 40;
			retval[1] = 57;
		} else if ("C10".equals(pageSize)) {
			retval[0] = 28;
			retval[1] = 40;
		} else {
			retval[0] = 210;
			retval[1] = 297;
		}
		// Only the exact string "landscape" swaps the sides, e.g. A4 becomes {297, 210}; any other
		// value, including null, keeps portrait.
		if ("landscape".equals(orientation)) {
			int save = retval[0];
			retval[0] = retval[1];
			retval[1] = save;
		}
		if (logger.isInfoEnabled()) {
			logger.info("page width: " + retval[0] + ", page height: " + retval[1]);
		}
		return retval;
	}

	/**
	 * Only missing parent directories are created; the file itself is not, and a bare name with no
	 * parent path is returned unchanged.
	 */
	public static File getWorkFile(String fname) {
		File retval = new File(fname);
		if (retval.getParentFile() != null && !retval.getParentFile().exists()) {
			retval.getParentFile().mkdirs();
		}
		return retval;
	}

	/**
	 * Rejects whatever Helper.isValid rejects plus the word "undefined" in any case once trimmed,
	 * so " Undefined " gives false.
	 */
	public static boolean isValidCSSProperty(String in) {
		boolean retval = Helper.isValid(in);
		if (retval) {
			retval = !"undefined".equalsIgnoreCase(in.trim());
		}
		return retval;
	}

	/**
	 * The document must have where columns here, unlike in requiresUserInput. Parameters for
	 * columns without a '?' comparison are ignored, and a value is replaced in place, so a second
	 * call matches that column again only if the new value also starts with '?'.
	 */
	public static void populateUserInput(RbtDocument doc, QueryParameters qps) throws BaseException {
		ArrayList<WhereColumn> wl = new ArrayList<WhereColumn>();
		HashMap<String, QueryParameter> hmqp = new HashMap<String, QueryParameter>();
		HashSet hswc = new HashSet();
		Iterator<WhereColumn> it = doc.getWhereColumns().getWhereColumn().iterator();
		while (it.hasNext()) {
			WhereColumn wc = it.next();
			if (isQuestionComparison(wc)) {
				wl.add(wc);
				hswc.add(wc.getColumn().getName());
				if (logger.isDebugEnabled()) {
					logger.debug("where column: " + wc.getColumn().getName());
				}
			}
		}
		Iterator<QueryParameter> itqp = qps.getParameter().iterator();
		while (itqp.hasNext()) {
			QueryParameter qp = itqp.next();
			// Lower-casing makes matching case-insensitive; a later parameter whose name differs
			// only in case replaces an earlier one.
			hmqp.put(qp.getColumnName().toLowerCase(), qp);
			if (logger.isDebugEnabled()) {
				logger.debug("query parameter column: " + qp.getColumnName());
			}
		}
		// parameters are matched by lower-cased "table.column"
		it = wl.iterator();
		while (it.hasNext()) {
			WhereColumn wc = it.next();
			// Table "Orders" and column "Status" give key "Orders.Status", found as
			// "orders.status" from a parameter named "ORDERS.STATUS".
			String key = wc.getTable() + "." + wc.getColumn().getName();
			// a column without a matching parameter is missing input
			QueryParameter qp = hmqp.get(key.toLowerCase());
			if (qp == null) {
				// Columns handled before this one keep their new values when it is thrown.
				throw new InvalidInputException("No query parameter for " + key);
			}
			// The where column's type name must equal the parameter's type, or createWhereValue
			// throws.
			wc.setComparisonValue(createWhereValue(wc.getColumn().getTypeName(), qp));
		}
	}

	/**
	 * Case-sensitive exact comparison of the where column type with the parameter type; wtype must
	 * be non-null. Only the value is copied into the new WhereValue, so any lookup on the replaced
	 * comparison value is dropped.
	 */
	public static WhereValue createWhereValue(String wtype, QueryParameter qp) throws BaseException {
		WhereValue retval = new WhereValue();
		String type = qp.getType();
		if (!wtype.equals(type)) {
			throw new DrillDownTypeMismatchException(wtype, type);
		}
		retval.setValue(qp.getValue());
		return retval;
	}

}
