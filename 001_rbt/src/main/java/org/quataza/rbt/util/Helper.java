package org.quataza.rbt.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.xml.Column;
import org.quataza.rbt.xml.Columns;
import org.quataza.rbt.xml.MemberType;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.RbtDatasource;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SecurityObject;
import org.quataza.rbt.xml.WhereColumn;

/**
 * A collection of general helper functions.
 */
public class Helper {
	
	private static Logger logger = Logger.getLogger(Helper.class);
	private static InitialContext ctx = null;
	private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * Set an external InitialContext.
	 * @param myctx InitialContext.
	 */
	public static void setInitialContext(InitialContext myctx) { 
		ctx = myctx;
	}
	
	public static InitialContext getInitialContext() {
		return ctx;
	}
	
	/**
	 * Confirm that a Columns object is valid.
	 * @param cols Columns object.
	 * @return True if valid.
	 */
	public static boolean isValid(Columns cols) {
		return ((cols != null) && (cols.getColumn().size() > 0));
	}
	
	/**
	 * Is the map valid?
	 * @param m Map.
	 * @return True if valid.
	 */
	public static boolean isValid(Map m) {
		return ((m != null) && (m.size() > 0));
	}
	
	/**
	 * Confirm that a RbtDocument object is valid.
	 * @param doc RbtDocument.
	 * @return True if valid.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isValid(RbtDocument doc) {
		// All three of name, group and owner must be non-blank for the document to be valid.
		return ((doc != null) && isValid(doc.getName()) && isValid(doc.getGroup()) && isValid(doc.getOwner()));
	}
	
	/**
	 * Confirm that a SecurityObject is valid.
	 * @param so SecurityObject to check.
	 * @return True if valid.
	 */
	public static boolean isValid(SecurityObject so) {
		return ((so != null) && isValid(so.getName()));
	}
	
	public static boolean isValid(MembersType mt) {
		return ((mt != null) && (mt.getMember().size() > 0));
	}
	
	/**
	 * Confirm that a string is valid.
	 * @param in String to check.
	 * @return True if valid.
	 */
	public static boolean isValid(String in) {
		// A non-empty string is valid unless it is all whitespace. trim() only runs when the first
		// character is a space, so a string starting with a tab is accepted as it stands.
		return ((in != null) && (!in.isEmpty()) && ((in.charAt(0) != ' ') || (in.trim().length() > 0)));
	}
	
	/**
	 * Close DB objects. Errors ignored.
	 * @param conn Connection to close.
	 * @param stmt Statement to close.
	 * @param res ResultSet to close.
	 */
	public static void closeDbObjects(Connection conn, Statement stmt, ResultSet res) { 		
		// Resources are closed from the result set out to the connection. Each close is attempted
		// even if an earlier one failed, and every failure is discarded.
		if (res != null) try { res.close(); } catch (Exception ex) {}
		if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
		if (conn != null) try { conn.close(); } catch (Exception ex) {}
	}
	
	/**
	 * Get a Connection via a JNDI lookup.
	 * @param dsname JNDI datasource name (without the java:comp/env/ prefix).
	 * @param readonly Read-only connection?
	 * @return Connection.
	 * @throws Exception exception.
	 */
	public static Connection getConnection(String dsname, boolean readonly) throws Exception {
		Connection retval = null;
		// The context is created lazily on first use and then cached in the static field. A
		// context supplied through setInitialContext is used instead.
		if (ctx == null) ctx = new InitialContext();
		// The name is always prefixed with "java:comp/env/", so callers must pass the bare
		// resource name.
		DataSource ds = (DataSource)ctx.lookup("java:comp/env/" + dsname);
		retval = ds.getConnection();
		// Read-only is set on every connection taken from the pool, so each caller decides it
		// again.
		retval.setReadOnly(readonly);
		return retval;
	}
	
	/**
	 * Build a fully-qualified database column name.
	 * @param ds RbtDatasource.
	 * @param table Table name.
	 * @param col Column name.
	 * @return Full column name including as much as needed of <catalog>.<schema>.<table>.<column>
	 */
	public static String buildFullColumnName(RbtDatasource ds, String table, String col) {
		return buildFullColumnName(ds, table, col, false);
	}
	
	/**
	 * Build a fully-qualified database column name.
	 * @param ds RbtDatasource.
	 * @param table Table name.
	 * @param col Column name.
	 * @param lowerCase force to lowercase?
	 * @return Full column name including as much as needed of <catalog>.<schema>.<table>.<column>
	 */
	public static String buildFullColumnName(RbtDatasource ds, String table, String col, boolean lowerCase) {
		StringBuilder retval = new StringBuilder( buildFullTableName(ds, table, lowerCase));
		retval.append(".");
		if (lowerCase) retval.append(col.toLowerCase());
		else retval.append(col);
		return retval.toString();
	}
		
		
	/**
	 * Build a fully-qualified table name.
	 * @param ds RbtDatasource.
	 * @param table table name.
	 * @return fully-qualified name in the form: <catalog>.<schema>.<table>
	 */
	public static String buildFullTableName(RbtDatasource ds, String table) {
		return buildFullTableName(ds, table, false);
	}
	
	/**
	 * Build a fully-qualified table name.
	 * @param ds RbtDatasource.
	 * @param table table name.
	 * @param lowerCase force to lowercase?
	 * @return fully-qualified name in the form: <catalog>.<schema>.<table>
	 */
	public static String buildFullTableName(RbtDatasource ds, String table, boolean lowerCase) {
		StringBuilder retval = new StringBuilder(128);
		// The catalog is written only when useCatalog is set or there is no schema, so "cat" with
		// schema "sch" gives "sch.tbl" unless useCatalog is true, which gives "cat.sch.tbl".
		if (isValid(ds.getCatalog()) && ((ds.isUseCatalog()) || (!isValid(ds.getSchema())))) {
			retval.append(ds.getCatalog());
			retval.append(".");
		}
		if (isValid(ds.getSchema())) {
			retval.append(ds.getSchema());
			retval.append(".");
		}
		retval.append(table);
		// Lowercasing covers the catalog and schema too, not only the table.
		if (lowerCase) return retval.toString().toLowerCase();
		else return retval.toString();	
	}
	
	/**
	 * Split a table name into its component parts.
	 * @param tablename
	 * @return String array: [0] is catalog, [1] is schema, [2] is table name.
	 */
	public static String[] getTableNameParts(String tablename) {
		ArrayList retval = new ArrayList();
		StringTokenizer st = new StringTokenizer(tablename,".");
		int cnt = st.countTokens();
		// Left-pads with nulls so the table name always lands last and shorter names line up
		// right, e.g. "sch.tbl" gives [null, "sch", "tbl"] and "tbl" gives [null, null, "tbl"].
		// With more than three parts no padding is added and the array is longer than three.
		for (int i = 0; i < 3 - cnt; i++) { retval.add(null); }
		while (st.hasMoreTokens()) {
			retval.add(st.nextToken());
		}
		return (String[])retval.toArray(new String[retval.size()]);
	}
	
	/**
	 * Parse a RbtDocument name as stored in the database.
	 * @param docname Document name as stored in the database.
	 * @return 3-element String array: [0] is group, [1] is owner, [2] is name.
	 */
	public static String[] getDocNameParts(String docname) {
		String[] retval = new String[]{ null, null, null };
		StringTokenizer st = new StringTokenizer(docname, ".");
		// Missing trailing parts stay null. Because StringTokenizer drops empty tokens, "a..b"
		// gives ["a", "b", null], and any parts after the third are ignored.
		if (st.hasMoreTokens()) {
			retval[0] = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			retval[1] = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			retval[2] = st.nextToken();
		}
		return retval;
	}
	
	
	/**
	 * Get a string type name from a java.sql.Types value (no precision available).
	 * @param type java.sql.Types value
	 * @return "integer", "double", "string", "date", "time", "timestamp", "binary" or "other" based upon the type.
	 */
	public static String getTypeName(int type) {
		return getTypeName(type, 0);
	}
	
	/**
	 * Get a string type name from a java.sql.Types value (precision available).
	 * @param type java.sql.Types value
	 * @param precision precision
	 * @return "integer", "double", "string", "date", "time", "timestamp", "binary" or "other" based upon the type.
	 */
	public static String getTypeName(int type, int precision) {
		// Types with no case here fall back to "string".
		String retval = "string";
		switch (type) {
		case (Types.BIT):
			retval = "binary";
			break;
		case (Types.TINYINT):
			retval = "integer";
			break;
		case (Types.SMALLINT):
			retval = "integer";
			break;
		case (Types.INTEGER):
			retval = "integer";
			break;
		case (Types.BIGINT):
			retval = "integer";
			break;
		case (Types.FLOAT):
			// Floating and decimal types with precision 0 are reported as "integer". The
			// single-argument overload always passes 0, so through it they are never "double".
			if (precision > 0) retval = "double";
			else retval = "integer";
			break;
		case (Types.REAL):
			if (precision > 0) retval = "double";
			else retval = "integer";
			break;
		case (Types.DOUBLE):
			if (precision > 0) retval = "double";
			else retval = "integer";
			break;
		case (Types.NUMERIC):
			if (precision > 0) retval = "double";
			else retval = "integer";
			break;
		case (Types.DECIMAL):
			if (precision > 0) retval = "double";
			else retval = "integer";
			break;
		case (Types.CHAR):
			retval = "string";
			break;
		case (Types.VARCHAR):
			retval = "string";
			break;
		case (Types.LONGVARCHAR):
			retval = "string";
			break;
		case (Types.DATE):
			retval = "date";
			break;
		case (Types.TIME):
			retval = "time";
			break;
		case (Types.TIMESTAMP):
			retval = "timestamp";
			break;
		case (Types.BINARY):
			retval = "binary";
			break;
		case (Types.VARBINARY):
			retval = "binary";
			break;
		case (Types.LONGVARBINARY):
			retval = "binary";
			break;
		case (Types.NULL):
			retval = "other";
			break;
		case (Types.OTHER):
			retval = "other";
			break;
		case (Types.JAVA_OBJECT):
			retval = "other";
			break;
		case (Types.DISTINCT):
			retval = "other";
			break;
		case (Types.STRUCT):
			retval = "other";
			break;
		case (Types.ARRAY):
			retval = "other";
			break;
		case (Types.BLOB):
			retval = "binary";
			break;
		case (Types.CLOB):
			retval = "string";
			break;
		case (Types.REF):
			retval = "other";
			break;
		case (Types.DATALINK):
			retval = "binary";
			break;
		// BOOLEAN maps to "other", while BIT maps to "binary".
		case (Types.BOOLEAN):
			retval = "other";
			break;
		case (Types.ROWID):
			retval = "integer";
			break;
		case (Types.NVARCHAR):
			retval = "string";
			break;
		case (Types.NCHAR):
			retval = "string";
			break;
		case (Types.LONGNVARCHAR):
			retval = "string";
			break;
		case (Types.NCLOB):
			retval = "string";
			break;
		case (Types.SQLXML):
			retval = "other";
			break;
		}
		return retval;
	}
	
	/**
	 * Convert a string representation of a date/time to a Calendar object.
	 * @param in Either a time (hh:mm:ss), date (yyyy-MM-dd), or timestamp (yyyy-MM-dd hh:mm:ss).
	 * @return Calendar object.
	 */
	public static Calendar stringToCalendar(String in) {
		Calendar retval = null;
		try {
			if (isValid(in)) {
				// The format is picked by length alone: 8 is a time, 10 is a date and 19 is a
				// timestamp. Any other length returns null. A non-numeric field throws
				// NumberFormatException, which is caught and gives null.
				switch (in.length()) {
				case 8: // time: hh:mm:ss
					// For a time, the date fields keep today's date from Calendar.getInstance().
					retval = Calendar.getInstance();
					retval.set(Calendar.HOUR_OF_DAY, Integer.parseInt(in.substring(0,2)));
					retval.set(Calendar.MINUTE, Integer.parseInt(in.substring(3, 5)));
					retval.set(Calendar.SECOND, Integer.parseInt(in.substring(6,8)));
					retval.set(Calendar.MILLISECOND, 0);
					break;
				case 10: // date: yyyy-MM-dd
					retval = Calendar.getInstance();
					int year = Integer.parseInt(in.substring(0,4));
					int mon = Integer.parseInt(in.substring(5, 7));
					int day = Integer.parseInt(in.substring(8,10));
					// Calendar months are zero-based, so "2020-03-05" is stored as month 2.
					retval.set(year, mon - 1, day, 0, 0, 0);
					retval.set(Calendar.MILLISECOND, 0);
					break;
				case 19: // timestamp: yyyy-MM-dd hh:mm:ss
					retval = Calendar.getInstance();
					year = Integer.parseInt(in.substring(0,4));
					mon = Integer.parseInt(in.substring(5, 7));
					day = Integer.parseInt(in.substring(8,10));
					int hour = Integer.parseInt(in.substring(11,13));
					int min = Integer.parseInt(in.substring(14, 16));
					int sec = Integer.parseInt(in.substring(17, 19));
					retval.set(year, mon - 1, day, hour, min, sec);
					retval.set(Calendar.MILLISECOND, 0);
					break;
				} 
			}
		} catch (NumberFormatException ex) { 
			retval = null; 
		} 
		return retval;
	}
	
	/**
	 * Is this SQL type numeric?
	 * @param type int.
	 * @return True if numeric.
	 */
	public static boolean isNumeric(int type) {
		// BIGINT counts as numeric, as getTypeName reports it as "integer". ROWID is counted as
		// numeric.
		return ((type == java.sql.Types.INTEGER) || (type == java.sql.Types.BIGINT) || (type == java.sql.Types.DOUBLE)
				|| (type == java.sql.Types.DECIMAL) || (type == java.sql.Types.NUMERIC) 
				|| (type == java.sql.Types.FLOAT) || (type == java.sql.Types.REAL) 
				|| (type == java.sql.Types.ROWID) || (type == java.sql.Types.SMALLINT) 
				|| (type == java.sql.Types.TINYINT));
	}
		
	/**
	 * Is this SQL/RBT type numeric?
	 * @param c ColumnType.
	 * @return True if numeric.
	 */
	public static boolean isNumeric(Column c) {
		return isNumeric(c.getSqlType());
	}
	
	/**
	 * Does this SQL type represent any date/time type?
	 * @param type int.
	 * @return True if date/time type.
	 */
	public static boolean isDateType(int type) {
		return ((type == java.sql.Types.DATE) || (type == java.sql.Types.TIMESTAMP)
				|| (type == java.sql.Types.TIME));
	}
	
	/**
	 * Does this SQL/RBT type represent any date/time type?
	 * @param c ColumnType.
	 * @return True if date/time type.
	 */
	public static boolean isDateType(Column c) {
		return isDateType(c.getSqlType());
	}
	
	/**
	 * Is this a date type?
	 * @param c Column.
	 * @return True if a date.
	 */
	public static boolean isDate(Column c) {
		return (c.getSqlType() == java.sql.Types.DATE);
	}
	
	/**
	 * Is this a time type?
	 * @param c ColumnType.
	 * @return True if a time.
	 */
	public static boolean isTime(Column c) {
		return (c.getSqlType() == java.sql.Types.TIME);
	}
	
	/**
	 * Is this a timestamp type?
	 * @param c Column.
	 * @return True if a timestamp.
	 */
	public static boolean isTimestamp(Column c) {
		return (c.getSqlType() == java.sql.Types.TIMESTAMP);
	}
	
	/**
	 * Safely handle null strings.
	 * @param in String.
	 * @return String guaranteed to not be null.
	 */
	public static String handleNull(String in) {
		String retval = in;
		if (in == null) retval = "";
		return retval;
	}
	
	/**
	 * Converts a java.util.Date to a XMLGregorianCalendar.
	 * @param dt java.util.Date.
	 * @return XMLGregorianCalendar.
	 * @throws Exception exception.
	 */
	public static XMLGregorianCalendar dateToXmlGregorianCalendar(Date dt) throws Exception {
		return toXmlGregorianCalendar(dt.getTime());
	}
	
	/**
	 * Converts a java.sql.Timestamp to a XMLGregorianCalendar.
	 * @param ts java.sql.Timestamp.
	 * @return XMLGregorianCalendar.
	 * @throws Exception if problem.
	 */
	public static XMLGregorianCalendar tsToXmlGregorianCalendar(Timestamp ts) throws Exception {
		return toXmlGregorianCalendar(ts.getTime());
	}
	
	/**
	 * Converts the input time (in milliseconds since January 1, 1970) to a XMLGregorianCalendar.
	 * @param millis Milliseconds since January 1, 1970
	 * @return XMLGregorianCalendar.
	 * @throws Exception if problem.
	 */
	public static XMLGregorianCalendar toXmlGregorianCalendar(long millis) throws Exception {
		// Fields are read from a Calendar in the default time zone, and no timezone is set on the
		// result, so the XML value carries local wall-clock time with no offset.
		XMLGregorianCalendar retval = DatatypeFactory.newInstance().newXMLGregorianCalendar();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		retval.setYear(c.get(Calendar.YEAR));
		retval.setMonth(c.get(Calendar.MONTH) + 1);
		retval.setDay(c.get(Calendar.DAY_OF_MONTH));
		retval.setHour(c.get(Calendar.HOUR_OF_DAY));
		retval.setMinute(c.get(Calendar.MINUTE));
		retval.setSecond(c.get(Calendar.SECOND));
		retval.setMillisecond(c.get(Calendar.MILLISECOND));
		return retval;
	}
	
	/**
	 * Parse a Calendar from an XMLGregorianCalendar.
	 * @param xmlCal XMLGregorianCalendar.
	 * @return Calendar. WARNING: Time zone not handled.
	 */
	public static Calendar xmlGCtoCalendar(XMLGregorianCalendar xmlCal) {
		// Fields are copied as local time in the default zone, so any offset on the XML value is
		// dropped. Undefined XML fields come back as DatatypeConstants.FIELD_UNDEFINED and are
		// passed straight into Calendar, but for milliseconds, which are then 0.
		Calendar retval = Calendar.getInstance();
		// WARNING: Time zone information here is ignored.
		retval.set(xmlCal.getYear(), xmlCal.getMonth() - 1, xmlCal.getDay(), xmlCal.getHour(), xmlCal.getMinute(), xmlCal.getSecond());
		retval.set(Calendar.MILLISECOND, xmlCal.getMillisecond() == DatatypeConstants.FIELD_UNDEFINED ? 0 : xmlCal.getMillisecond());
		return retval;
	}
	
	/**
	 * Build a key from the doc's group, owner, name and where-column values.
	 * @param doc RbtDocument.
	 * @return Document key.
	 */
	@SuppressWarnings("deprecation")
	public static String buildDocumentKey(RbtDocument doc) {
		StringBuilder retval = new StringBuilder(256);
		retval.append(doc.getGroup());
		retval.append(".");
		retval.append(doc.getOwner());
		retval.append(".");
		retval.append(doc.getName());
		// Each where-column value is appended in list order, so the same values in a different
		// order give a different key.
		if (doc.getWhereColumns() != null) {
			Iterator<WhereColumn> it = doc.getWhereColumns().getWhereColumn().iterator();
			while (it.hasNext()) {
				WhereColumn w = it.next();
				retval.append(".");
				retval.append(w.getComparisonValue().getValue());
			}
		}
		// Single quotes are replaced with '+' in the whole key, including the group, owner and
		// name, so "o'brien" becomes "o+brien".
		return retval.toString().replace('\'', '+');
	}
	
	/**
	 * Convert a SecurityObject to a String representation for debugging purposes.
	 * @param so SecurityObject.
	 * @return Stringified SecurityObject.
	 */
	public static String securityObjectToString(SecurityObject so) {
		StringBuilder retval = new StringBuilder(256);
		if (so != null) {
			retval.append("\r\n----------------------------------------------------------");
			retval.append("\r\nSecurityObject:");
			retval.append("\r\nname=" + so.getName());
			retval.append("\r\ndisplayName=" + so.getDisplayName());
			retval.append("\r\ndata=" + so.getData());
			retval.append("\r\ndata2="+so.getData2());
			retval.append("\r\nmemberOf="+so.getMemberOf());
			retval.append("\r\n----------------------------------------------------------\r\n");
		} else {
			retval.append("\r\ninput SecurityObject is null\r\n");
		}
		return retval.toString();
	}
	
	/**
	 * Convert a MemberType to a String representation for debugging purposes.
	 * @param mt MemberType.
	 * @return Stringified MemberType.
	 */
	public static String memberTypeToString(MemberType mt) {
		StringBuilder retval = new StringBuilder(256);
		if (mt != null) {
			retval.append("\r\n----------------------------------------------------------");
			retval.append("\r\nMemberType:");
			retval.append("\r\nname=" + mt.getName());
			retval.append("\r\ntype="+ mt.getType());
			retval.append("\r\ndisplayName=" + mt.getDisplayName());
			retval.append("\r\ndata=" + mt.getData());
			retval.append("\r\ndata2="+mt.getData2());
			retval.append("\r\n----------------------------------------------------------\r\n");
		} else {
			// This message names SecurityObject even though the input here is a MemberType.
			retval.append("\r\ninput SecurityObject is null\r\n");
		}
		return retval.toString();
	}
	
	/**
	 * Output the contents of a SecurityObject to the debug log.
	 * @param logger Logger.
	 * @param so SecurityObject.
	 */
	public static void logSecurityObject(Logger logger, SecurityObject so) {
		if (logger.isDebugEnabled()) logger.debug(securityObjectToString(so));
	}
	
	/**
	 * Does the input string start with an HTTP or HTTPS scheme?
	 * @param in Input string.
	 * @return True if so.
	 */
	public static boolean isHttpUrl(String in) {
		return (isValid(in) && ((in.trim().startsWith("http://") || in.trim().startsWith("https://"))));
	}
	
	/**
	 * Does the input string start with a file scheme?
	 * @param in Input string.
	 * @return True if so.
	 */
	public static boolean isFileUrl(String in) {
		return (isValid(in) && (in.trim().startsWith("file://")));
	}
	
	/**
	 * Does the input string represent a filename of a valid image type?
	 * @param in Input string.
	 * @return True if valid.
	 */
	public static boolean isImage(String in) {
		boolean retval = false;
		if (isValid(in)) {
			String img = in.trim().toLowerCase();
			// With no dot, pos is -1 and the whole name is compared as the suffix, so "png" on its
			// own counts as an image.
			int pos = img.lastIndexOf('.');
			String suffix = img.substring(pos + 1);
			// The suffix is already lowercased, so the case-insensitive comparison only repeats
			// that step.
			retval = ("png".equalsIgnoreCase(suffix) || "jpeg".equalsIgnoreCase(suffix) 
					|| "jpg".equalsIgnoreCase(suffix) || "gif".equalsIgnoreCase(suffix));
		}
		return retval;
	}
	
	/**
	 * Format an xml timestamp into a string.
	 * @param xc
	 * @return yyyy-MM-dd HH:mm:ss.SSS
	 */
	public static String formatTimestamp(XMLGregorianCalendar xc) {
		// Because the conversion above ignores time zones, the printed time is the XML wall-clock
		// time read as local time.
		return formatTimestamp(Helper.xmlGCtoCalendar(xc).getTimeInMillis());
	}
	
	/**
	 * Format a timestamp represented by the input number of milliseconds since epoch.
	 * @param millis time in millis.
	 * @return "yyyy-MM-dd HH:mm:ss.SSS"
	 */
	public static String formatTimestamp(long millis) {
		// df is shared by every thread, so it is used by one at a time.
		synchronized (df) {
			return df.format(new Date(millis));
		}
	}
	
	/**
	 * Is a member type inherited, i.e. does its type end in ".g"?
	 * @param m MemberType.
	 * @return True if inherited.
	 */
	public static boolean isInherited(MemberType m) {
		// Inherited member types are those whose type string ends in ".g". A null type counts as
		// not inherited.
		return ((m.getType() != null) && (m.getType().endsWith(Constants.INHERITED_MEMBER_SUFFIX)));
	}
	
	/**
	 * Handle a top-level exception: print stack trace, then rethrow as a BaseException.
	 * @param ex Exception.
	 * @throws BaseException always
	 */
	public static void handleException(Exception ex) throws BaseException {
		// The stack trace is printed before the rethrow. A BaseException is rethrown as is, so it
		// is never wrapped twice.
		ex.printStackTrace();
		if (ex instanceof BaseException)
			throw (BaseException)ex;
		else throw new BaseException(ex);
	}
	
	/**
	 * Round a double. 
	 * @param unrounded double.
	 * @param precision decimal places.
	 * @return double rounded to precision places.
	 */
	public static double round(double unrounded, int precision) {
		// For example, round(2.345, 2) scales to 234.5, which Math.round turns into 235, and
		// dividing by 100 gives 2.35. A large precision can push the scaled value past the long
		// range that Math.round can return.
		return (Math.round(unrounded * Math.pow(10, precision)) / Math.pow(10, precision));
	}
	
	/**
	 * Get a double value from a data string. If the string does not parse directly, only digits,
	 * the first dot and a leading minus sign are kept and parsed.
	 * @param data String representing the data.
	 * @return double value, 0.0 if data is null.
	 */
	public static double doubleFromData(String data) {
		double retval = 0.0;
		if (data != null) {
			try {
				retval = Double.parseDouble(data);
			} catch (NumberFormatException e) {
				// convert to a simpler form
				StringBuilder s = new StringBuilder(16);
				String tmp = data.trim();
				int len = tmp.length();
				boolean nodot = true;
				for (int i = 0; i < len; i++) {
					char c = tmp.charAt(i);
					if (Character.isDigit(c)) {
						s.append(c);
					} else if (c == '.' && nodot) {
						nodot = false;
						s.append(c);
					} else if (c == '-' && i == 0) {
						s.append(c);
					}
				}
				// If nothing usable is left after filtering, such as for "abc", this parse throws
				// NumberFormatException to the caller. For "$1,234.5x" the filtered text is
				// "1234.5".
				retval = Double.parseDouble(s.toString());
			}
		}
		return retval;
	}

	/**
	 * Build a String array from strings that are separated by token.
	 * @param input input string.
	 * @param token token.
	 * @return String[].
	 */
	public static String[] buildStringArray(String input, String token) {
		String[] retval = new String[] { };
		if (isValid(input)) {
			ArrayList<String> l = new ArrayList<String>();
			// Every character of token is a separate delimiter, and empty fields are skipped. An
			// invalid input returns an empty array, never null.
			StringTokenizer st = new StringTokenizer(input, token);
			while (st.hasMoreTokens()) {
				l.add(st.nextToken());
			}
			retval = l.toArray(new String[l.size()]);
		}
		return retval;
	}
	
	/**
	 * Removes the file extension from fname.
	 * 
	 * @param fname file name.
	 * @return fname minus any file extension, e.g. /foo/bar.txt = /foo/bar
	 */
	public static String getRootFileName(String fname) {
		return getRootFileName(fname, true);
	}
	
	/**
	 * Removes the file extension from fname.
	 * 
	 * @param fname File name.
	 * @param wantPath Return the full path, or just the file name?
	 * @return fname minus any file extension, e.g. /foo/bar.txt = /foo/bar
	 */
	public static String getRootFileName(String fname, boolean wantPath) {
		String retval = fname;
		if (Helper.isValid(fname)) {
			// Only a dot after the last '/' starts an extension. With none, the input is returned
			// unchanged even when wantPath is false.
			int pos = fname.lastIndexOf('.');
			int pos2 = fname.lastIndexOf('/');
			if (pos > pos2) {
				if (!wantPath && (pos2 >= 0)) {
					// For "/foo/bar.txt" with wantPath false, this gives "bar".
					retval = fname.substring(pos2 + 1, pos);
				} else {
					retval = fname.substring(0, pos);
				}
			}
		}
		return retval;
	}

}
