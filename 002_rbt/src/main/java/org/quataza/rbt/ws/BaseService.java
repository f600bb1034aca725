package org.quataza.rbt.ws;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.exceptions.RbtConfigNotFoundException;
import org.quataza.rbt.exceptions.SecurityInterfaceException;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.DesignSpecification;
import org.quataza.rbt.xml.Join;
import org.quataza.rbt.xml.JoinColumn;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.RbtConfiguration;
import org.quataza.rbt.xml.RbtDatasource;
import org.quataza.rbt.xml.RelatedTable;
import org.quataza.rbt.xml.SecurityObject;
import org.quataza.rbt.xml.SelectColumn;
import org.quataza.rbt.xml.WhereColumn;

/**
 * This is the base class for JAX-WS service implementation classes.
 */
@WebService
public class BaseService {
	/**
	 * The log4j Logger.
	 */
	private static Logger logger = Logger.getLogger(BaseService.class);

	/**
	 * The JAX-WS WebServiceContext
	 */
	@Resource
	protected WebServiceContext ctx;
	
	/**
	 * Returns the SecurityInterface instance stored in the HTTP session of the current request.
	 * 
	 * @return the SecurityInterface instance, or <code>null</code> if there is no request
	 * @throws BaseException
	 */
	protected SecurityInterface getSecurity() throws BaseException {
		SecurityInterface retval = null;
		try {
			HttpServletRequest req = (HttpServletRequest) ctx.getMessageContext().get(MessageContext.SERVLET_REQUEST);
			// Without a servlet request there is no session, and null is returned instead of
			// throwing.
			if(req != null) {
				// getSession() creates a session if none exists, so a new caller gets a null
				// attribute rather than an exception.
				retval = (SecurityInterface) req.getSession().getAttribute(Constants.SECURITY_KEY);
			}
		}
		catch(Exception ex) { logger.error(ex.toString(), ex); throw new SecurityInterfaceException("Error retrieving SecurityInterface from MessageContext"); }
		return retval;
	}

	/**
	 * Returns a configuration value defined in the context-param node of web.xml.
	 * 
	 * @param key the name of the value to return
	 * @return the value in config represented by the key value.  If not found, this method returns <code>null</code>.
	 */
	protected String getConfigEntry(String key) { return getConfigEntry(key, null); }

	/**
	 * Returns a configuration value defined in the context-param node of web.xml.
	 * 
	 * @param key the name of the value to return
	 * @param def the default value if the key is not found
	 * @return the value in config represented by the key value.  If not found, this method returns <code>def</code>.
	 */
	protected String getConfigEntry(String key, String def) {
		String retval = null;
		ServletContext context = (ServletContext) ctx.getMessageContext().get(MessageContext.SERVLET_CONTEXT);
		if(context != null) {
			retval = context.getInitParameter(key);
		}
		// A missing servlet context and a missing parameter both fall back to def.
		if(retval == null) retval = def;
		if(logger.isInfoEnabled()) { logger.info("key: " + key + ", default: " + def + ", retval=" + retval); }
		return retval;
	}

	/**
	 * Returns all values defined in the context-param node of web.xml whose names begin with the
	 * given key.
	 * 
	 * @param key the start of the value to look for
	 * @return all values matching the key name.  If there are no values, it returns an empty array.
	 */
	protected String[] getConfigEntries(String key) {
		ArrayList retval = new ArrayList();
		ServletContext context = (ServletContext) ctx.getMessageContext().get(MessageContext.SERVLET_CONTEXT);
		if(context != null) {
			Enumeration e = context.getInitParameterNames();
			while(e.hasMoreElements()) {
				String nm = (String) e.nextElement();
				// This is a prefix match, so key "a" also matches "ab" and "a.x". Values come back
				// in the container's enumeration order.
				if(nm.startsWith(key)) {
					String val = context.getInitParameter(nm);
					retval.add(val);
					if(logger.isInfoEnabled()) { logger.info(key + "=" + val); }
				}
			}
		}
		if(logger.isInfoEnabled()) { logger.info("key: " + key + ", num values=" + retval.size()); }
		return (String[]) retval.toArray(new String[retval.size()]);
	}

	/**
	 * Returns a <code>String</code> containing the unique ID for the <code>RelatedTable</code>.  The string is used as a
	 * key in hash maps.  In addition to the ID, the name of the foreign key is appended to the ID, so that different
	 * connections between a base table and a related table get different keys.
	 * 
	 * @param t the <code>RelatedTable</code>
	 * @return a <code>String</code> containing the base key that represents this table
	 */
	private String getRelatedTableKey(RelatedTable t) {
		if(logger.isDebugEnabled()) {
			String tname = null;
			if(t != null && t.getTable() != null) tname = t.getTable().getName();
			logger.debug("table=" + tname);
		}
		StringBuilder retval = new StringBuilder(64);
		// Key form is "refid.id|foreignKeyName", with either part left out when blank. Example:
		// refid "a", id "b", key name "fk1" gives "a.b|fk1". The same table reached through a
		// different foreign key gets a distinct key.
		if(Helper.isValid(t.getRefid())) {
			retval.append(t.getRefid());
			retval.append(".");
		}
		retval.append(t.getId());
		if(t.getJoin() != null && Helper.isValid(t.getJoin().getForeignKeyName())) {
			retval.append("|");
			retval.append(t.getJoin().getForeignKeyName());
		}
		if(logger.isDebugEnabled()) { logger.debug("retval=" + retval.toString()); }
		return retval.toString();
	}

	/**
	 * Returns <code>true</code> if this <code>SelectColumn</code> represents custom SQL.
	 * 
	 * @param sc the <code>SelectColumn</code> object
	 * @return <code>true</code> if this <code>SelectColumn</code> represents custom SQL
	 */
	private boolean isCustomSql(SelectColumn sc) {
		return Helper.isValid(sc.getCustomSql());
	}

	/**
	 * This method modifies the DesignSpecification.  It recalculates which tables are
	 * joined by looking at the list of select and where columns of the design.
	 * 
	 * @param design the <code>DesignSpecification</code> for the current design
	 */
	protected void updateJoins(DesignSpecification design) {
		//clear this
		design.getRbtDocument().getJoins().getJoin().clear();
		
		HashSet cids = new HashSet();
		Iterator it = design.getRbtDocument().getSelectColumns().getSelectColumn().iterator();
		while(it.hasNext()) {
			SelectColumn c = (SelectColumn) it.next();
			if(logger.isDebugEnabled()) {
				logger.debug("SelectColumn: " + c.getColumn().getName());
			}
			// Custom SQL columns are not tied to a table, so they add no join path.
			if(!isCustomSql(c)) {
				if(Helper.isValid(c.getForeignKeyName())) {
					// The key format "id|foreignKeyName" must match the suffix that
					// getRelatedTableKey appends, or the table map lookup below misses.
					cids.add(c.getId() + "|" + c.getForeignKeyName());
				} else {
					cids.add(c.getId());
				}
			}
		}
		it = design.getRbtDocument().getWhereColumns().getWhereColumn().iterator();
		while(it.hasNext()) {
			WhereColumn w = (WhereColumn) it.next();
			if(logger.isDebugEnabled()) { logger.debug("WhereColumn: " + w.getColumn().getName()); }
			if(Helper.isValid(w.getForeignKeyName())) {
				cids.add(w.getId() + "|" + w.getForeignKeyName());
			} else {
				cids.add(w.getId());
			}
		}
		
		HashMap tmap = new HashMap();
		//jset is just used during join creation to keep from duplicating joins
		HashSet jset = new HashSet();
		
		//iterate over all tables recursively
		loadTableMap(null, design.getRelatedTable(), tmap);
		//now iterate over all of the selected columns and construct the joins
		it = cids.iterator();
		if(logger.isDebugEnabled()) { logger.debug("Iterating over column list of size: " + cids.size()); }
		while(it.hasNext()) {
			String tid = (String) it.next();
			if(logger.isDebugEnabled()) { logger.debug("column id: " + tid); }
			// Each column id is walked up toward the root: the last "." segment is dropped
			// (keeping any "|fk" suffix) to get the owning table's key, then each parent is looked
			// up in tmap until the root, whose parent entry is null. Example: "a.b.c|fk1" becomes
			// "a.b|fk1", which must match a key built by getRelatedTableKey.
			Stack st = new Stack();
			do {
				int pos = tid.lastIndexOf(".");
				if(pos > -1) {
					String fk = "";
					int pos2 = tid.lastIndexOf("|");
					if(pos2 > -1) fk = tid.substring(pos2);
					tid = tid.substring(0, pos) + fk;
				}
				if(logger.isDebugEnabled()) { logger.debug("tid: " + tid); }
				RelatedTable[] rt = (RelatedTable[]) tmap.get(tid);
				if(logger.isDebugEnabled()) {
					if(rt == null) { logger.debug("rt id null"); } else { logger.debug("rt[0]: " + rt[0]); }
				}
				// An id whose table key is not in tmap ends the walk, so the column adds no joins
				// and the stack may stay empty.
				if(rt == null) break;
				// The root table has a null parent, so tid becomes null and the loop stops after
				// pushing the root's own key.
				if(rt[0] != null) { tid = getRelatedTableKey(rt[0]); }
				else { tid = null; }
				if(logger.isDebugEnabled()) {
					String tname = null;
					if(rt[1].getTable() != null) tname = rt[1].getTable().getName();
					logger.debug("push related table onto stack: " + tname);
 				}
				// Keys are pushed from the column's table up to the root, so popping yields
				// root-first order and each join's foreign table alias is set before its child
				// join is added.
				st.push(getRelatedTableKey(rt[1]));
			} while(tid != null);
			
			//we now have a stack of tids that we need to create joins for.
			String tid2 = null;
			try {
				if(logger.isInfoEnabled()) { logger.info("popping related tables off stack of size: " + st.size()); }
				// Stack.pop() throws EmptyStackException rather than returning null once the stack
				// is empty; the catch below is what actually ends this loop.
				while((tid2 = (String) st.pop()) != null) {
					RelatedTable[] tinfo = (RelatedTable[]) tmap.get(tid2);
					if(logger.isInfoEnabled()) {
						String tname = null;
						if(tinfo[1].getTable() != null) tname = tinfo[1].getTable().getName();
						logger.info("Related table: " + tname);
					}
					if(tinfo[1].getJoin() != null) {
						String jkey = buildJoinKey(tinfo[1].getJoin());
						if(logger.isInfoEnabled()) { logger.info("join key: " + jkey); }
						// Several columns share ancestor tables, so jset keeps each distinct join
						// from being added to the document more than once.
						if(!jset.contains(jkey)) {
							jset.add(jkey);
							//create join and set both table alias names
							Join j = tinfo[1].getJoin();
							j.setPrimaryTableAlias(tinfo[1].getTableAlias());
							// A table with no parent is the root, whose alias is always "t0" in
							// the generated join.
							if(tinfo[0] == null) { j.setForeignTableAlias("t0"); }
							else { j.setForeignTableAlias(tinfo[0].getTableAlias()); }
							if(logger.isInfoEnabled()) {
								logger.info("join name: " + j.getForeignKeyName() + ", foreign table: " + j.getForeignTable() + ", primary table: " + j.getPrimaryTable());
							}
							// The Join object from the RelatedTable tree is added as it is, so the
							// alias setters above also change the tree's own Join.
							design.getRbtDocument().getJoins().getJoin().add(j);
						}
					}
				}
			} catch(EmptyStackException e) { /* stack exhausted */ }
		}
	}
	
	/**
	 * Builds a <code>String</code> that represents the key for the <code>Join</code> argument.  The
	 * tables and join columns are strung together so that no <code>equals()</code> method is needed in <code>Join</code>.
	 * 
	 * @param j the <code>Join</code> to build the key for
	 * @return <code>String</code> that represents a key within a hashmap for this <code>Join</code>
	 */
	private String buildJoinKey(Join j) {
		if(logger.isDebugEnabled()) {
			logger.debug("join=" + j.getForeignKeyName());
		}
		StringBuilder retval = new StringBuilder(256);
		// Tables and column pairs are joined with "." in order, so two joins with the same tables
		// and the same column pairs in the same order share a key and count as duplicates.
		retval.append(j.getForeignTable());
		retval.append(".");
		retval.append(j.getPrimaryTable());
		Iterator<JoinColumn> it = j.getJoinColumn().iterator();
		while(it.hasNext()) {
			JoinColumn jc = it.next();
			retval.append(".");
			retval.append(jc.getForeignColumnName());
			retval.append(".");
			retval.append(jc.getPrimaryColumnName());
		}
		if(logger.isDebugEnabled()) { logger.debug("retval=" + retval.toString()); }
		return retval.toString();
	}

	/**
	 * This method is called recursively.  It is used to put all RelatedTables into a HashMap using a combination of the
	 * baseID value and foreign key name, each mapped to its parent and itself.
	 * 
	 * @param parent the parent <code>RelatedTable</code> that <code>t</code> is related to
	 * @param t the <code>RelatedTable</code> being added
	 * @param tmap the <code>HashMap</code> to add <code>t</code> to
	 */
	private void loadTableMap(RelatedTable parent, RelatedTable t, HashMap tmap) {
		if(logger.isDebugEnabled()) {
			String p = "no parent";
			if(parent != null && parent.getTable() != null) p = parent.getTable().getName();
			String tname = null;
			if(t != null && t.getTable() != null) tname = t.getTable().getName();
			logger.debug("parent=" + p + ", table=" + tname);
		}
		StringBuilder key = new StringBuilder(32);
		key.append(getRelatedTableKey(t));
		// A later table with an identical key replaces an earlier entry with its own parent.
		tmap.put(key.toString(), new RelatedTable[] {parent, t});
		// Only tables with a loaded Table node are recursed into; the tree depth bounds the
		// recursion.
		if(t.getTable() != null) {
			if(logger.isDebugEnabled()) { logger.debug("iterating over related table tree of size: " + t.getTable().getRelatedTables().getRelatedTable().size()); }
			Iterator<RelatedTable> it = t.getTable().getRelatedTables().getRelatedTable().iterator();
			while(it.hasNext()) {
				RelatedTable curt = it.next();
				if(logger.isDebugEnabled()) {
					String tname = null;
					if(curt.getTable() != null) tname = curt.getTable().getName();
					logger.debug("RelatedTable:  " + tname);
				}
				loadTableMap(t, curt, tmap);
			}
		}
	}

	/**
	 * Returns a <code>String</code> containing the real path or the context path of the web app in which the WS is running
	 * 
	 * @param real <code>true</code> to request the real path
	 * @return the <code>String</code> containing the path to the web app
	 */
	protected String getContextPath(boolean real) {
		if(logger.isDebugEnabled()) { logger.debug("real path=" + real); }
		String retval = null;
		ServletContext context = (ServletContext) ctx.getMessageContext().get(MessageContext.SERVLET_CONTEXT);
		if(context != null) {
			if(real) retval = context.getRealPath("");
			else retval = context.getContextPath();
			if(logger.isInfoEnabled()) { logger.info("path: " + retval); }
		}
		return retval;
	}

	/**
	 * Returns the default date format in the format of <code>SimpleDateFormat</code> for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default date format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultDateFormatString() throws BaseException {
		return getDefaultDateFormatString(Constants.DEFAULT_DATE_FORMAT);
	}
	
	/**
	 * Returns the default date format in the format of <code>SimpleDateFormat</code> for this installation of RBT.
	 * 
	 * @param def the default date format string to use if the default date format in config.xml is not set.
	 * @return the default date format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultDateFormatString(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultDateFormat();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default date format: " + retval); }
		return retval;
	}

	/**
	 * Returns the default page orientation for this installation of RBT.  This is set in config.xml.  The default is <code>portrait</code>.
	 * 
	 * @return the default page orientation for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageOrientation() throws BaseException {
		return getDefaultPageOrientation(Constants.DEFAULT_PAGE_ORIENTATION);
	}
	
	/**
	 * Returns the default page orientation for this installation of RBT.
	 * 
	 * @param def the default page orientation to return if the orientation setting in config.xml is not set.
	 * @return the default page orientation for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageOrientation(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultPageOrientation();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default page orientation: " + retval); }
		return retval;
	}
	
	/**
	 * This method returns the image root directory from the RBT configuration.
	 * Return value can be <code>null</code>.
	 * 
	 * @return the image root directory
	 * @throws BaseException
	 */
	protected String getImageRootDirectory() throws BaseException {
		String retval = getRbtConfiguration().getImageRootDirectory();
		if(logger.isInfoEnabled()) { logger.info("image root directory: " + retval); }
		return retval;
	}
	
	/**
	 * Returns the default time format in the format of <code>SimpleDateFormat</code> for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default time format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultTimeFormatString() throws BaseException {
		return getDefaultTimeFormatString(Constants.DEFAULT_TIME_FORMAT);
	}

	/**
	 * Returns the RbtConfiguration for the web service.
	 * 
	 * @return the <code>RbtConfiguration</code> stored in the ServletContext
	 * @throws BaseException
	 */
	protected RbtConfiguration getRbtConfiguration() throws BaseException {
		RbtConfiguration retval = null;
		ServletContext context = (ServletContext) ctx.getMessageContext().get(MessageContext.SERVLET_CONTEXT);

		// No null check on context here: outside a servlet container this throws
		// NullPointerException instead of RbtConfigNotFoundException.
		retval = (RbtConfiguration) context.getAttribute(Constants.RBT_CONFIGURATION_KEY);
		if(retval == null) throw new RbtConfigNotFoundException("RbtConfiguration not found in ServletContext/MessageContext");
		return retval;
	}

	/**
	 * Returns the default time format in the format of <code>SimpleDateFormat</code> for this installation of RBT.
	 * 
	 * @param def the default time format string to return if the default time format is not set in config.xml
	 * @return the default time format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultTimeFormatString(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultTimeFormat();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default time format: " + retval); }
		return retval;
	}

	/**
	 * Returns the default timestamp format in the format of <code>SimpleDateFormat</code> for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default timestamp format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultTimestampFormatString() throws BaseException {
		return getDefaultTimestampFormatString(Constants.DEFAULT_TIMESTAMP_FORMAT);
	}

	/**
	 * Returns the default timestamp format in the format of <code>SimpleDateFormat</code> for this installation of RBT.
	 * 
	 * @param def the default timestamp format string to use if the default timestamp format is not set in config.xml
	 * @return the default timestamp format for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultTimestampFormatString(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultTimestampFormat();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default timestamp format: " + retval); }
		return retval;
	}

	/**
	 * Returns the default page size for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default page size for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageSize() throws BaseException {
		return getDefaultPageSize(Constants.DEFAULT_PAGE_SIZE);
	}

	/**
	 * Returns the default page size for this installation of RBT.
	 * 
	 * @param def the default page size format string to use if the default page size is not set in config.xml
	 * @return the default page size for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageSize(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultPageSize();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default page size: " + retval); }
		return retval;
	}

	/**
	 * Returns the default measurement units for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default measurement units for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultMeasurementUnits() throws BaseException {
		return getDefaultMeasurementUnits(Constants.DEFAULT_MEASUREMENT_UNITS);
	}

	/**
	 * Returns the default measurement units for this installation of RBT.
	 * 
	 * @param def the default measurement units format string to use if the default measurement units is not set in config.xml
	 * @return the default measurement units for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultMeasurementUnits(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultMeasurementUnits();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default meaurement unit: " + retval); }
		return retval;
	}

	/**
	 * Returns the default page margins for this installation of RBT.  This is set in config.xml.
	 * <b>If RBT fails to retrieve the margins from config.xml, it defaults to 0.5 all the way around.</b>
	 * 
	 * @return the default page margins for this installation of RBT
	 * @throws BaseException
	 */
	protected double[] getDefaultPageMargins() throws BaseException {
		return getDefaultPageMargins(Constants.DEFAULT_PAGE_MARGINS);
	}

	/**
	 * Returns the default page margins for this installation of RBT.  This is set in config.xml.
	 * <b>If the margins are not set in config.xml, it defaults to 0.5 all the way around.</b>
	 * 
	 * @return the default page margins for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageMarginsAsString() throws BaseException {
		return getDefaultPageMarginsAsString(Constants.DEFAULT_PAGE_MARGINS);
	}

	/**
	 * Returns the default page margins for this installation of RBT.
	 * 
	 * @param def the default page margins format string to use if page margins are not set in config.xml
	 * @return the default page margins for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultPageMarginsAsString(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultPageMargins();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default page margins unit: " + retval); }
		return retval;
	}

	/**
	 * Returns the default page margins for this installation of RBT.
	 * 
	 * @param def the default page margins format string to use if page margins are not set in config.xml
	 * @return the default page margins for this installation of RBT
	 * @throws BaseException
	 */
	protected double[] getDefaultPageMargins(String def) throws BaseException {
		// Starts at 0.5 on all four sides, so missing entries keep 0.5. Example: "1, 2" gives
		// {1.0, 2.0, 0.5, 0.5}.
		double[] retval = new double[] { 0.5, 0.5, 0.5, 0.5 };
		String s = getRbtConfiguration().getDefaultPageMargins();
		if(!Helper.isValid(s)) { s = def; }
		// margins may be separated by commas or whitespace
		StringTokenizer st = new StringTokenizer(s, ", \t\n\r\f");
		int i = 0;
		while(st.hasMoreTokens()) {
			try {
				double d = Double.parseDouble(st.nextToken());
				// A fifth numeric token overflows the four-slot array and throws
				// ArrayIndexOutOfBoundsException.
				retval[i++] = d;
			}
			catch(NumberFormatException ex) { }
		}
		if(logger.isInfoEnabled()) { logger.info("default page margins unit: " + retval); }
		return retval;
	}

	/**
	 * Returns the default font size for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default font size for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontSize() throws BaseException {
		return getDefaultFontSize(Constants.DEFAULT_FONT_SIZE);
	}

	/**
	 * Returns the RSS title for this installation of RBT.
	 * 
	 * @return the title for RSS feeds
	 * @throws BaseException
	 */
	protected String getRssTitle() throws BaseException {
		String retval = getRbtConfiguration().getRssTitle();
		if(logger.isInfoEnabled()) { logger.info("rss title: " + retval); }
		return retval;
	}

	/**
	 * Returns the RSS description for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the description for RSS feeds
	 * @throws BaseException
	 */
	protected String getRssDescription() throws BaseException {
		String retval = getRbtConfiguration().getRssDescription();
		if(logger.isInfoEnabled()) { logger.info("rss description: " + retval); }
		return retval;
	}

	/**
	 * Returns the default font size for this installation of RBT.
	 * 
	 * @param def the default font size format string to use if the default font size is not set in config.xml
	 * @return the default font size for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontSize(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultFontSize();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default font size: " + retval); }
		return retval;
	}

	/**
	 * Returns the default font name for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default font name for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontName() throws BaseException {
		return getDefaultFontName(Constants.DEFAULT_FONT_NAME);
	}

	/**
	 * Returns the default font name for this installation of RBT.
	 * 
	 * @param def the default font name format string to use if the default font name is not set in config.xml
	 * @return the default font name for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontName(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultFontName();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default font name: " + retval); }
		return retval;
	}

	/**
	 * Returns the default font family for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the default font family for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontFamily() throws BaseException {
		return getDefaultFontFamily(Constants.DEFAULT_FONT_FAMILY);
	}

	/**
	 * Returns the default font family for this installation of RBT.
	 * 
	 * @param def the default font family to use if the default font family is not set in config.xml
	 * @return the default font family for this installation of RBT
	 * @throws BaseException
	 */
	protected String getDefaultFontFamily(String def) throws BaseException {
		String retval = getRbtConfiguration().getDefaultFontFamily();
		if(!Helper.isValid(retval)) retval = def;
		if(logger.isInfoEnabled()) { logger.info("default font family: " + retval); }
		return retval;
	}

	/**
	 * Returns the additional font names for this installation of RBT.  This is set in config.xml.
	 * 
	 * @return the additional font names for this installation of RBT
	 * @throws BaseException
	 */
	protected String[] getAdditionalFontNames() throws BaseException {
		String[] retval = new String[0];
		if(getRbtConfiguration().getAdditionalFonts() != null) {
			List l = getRbtConfiguration().getAdditionalFonts().getFontName();
			if(logger.isDebugEnabled()) { logger.debug("# additional font names: " + l.size()); }
			retval = (String[]) l.toArray(new String[l.size()]);
			if(logger.isDebugEnabled()) {
				for(int i = 0; i < retval.length; i++) {
					logger.debug("additional font: " + retval[i]);
				}
			}
		}
		return retval;
	}

	/**
	 * Compares the specified member type to the <code>type</code> passed in and 
	 * returns <code>true</code> if they are equal.
	 * 
	 * @param memberType the expected type
	 * @param type the actual type of a table or some other object
	 * @return <code>true</code> if the types match
	 */
	protected boolean isMemberType(String memberType, String type) {
		if(logger.isDebugEnabled()) {
			logger.debug("memberType=" + memberType + ", type=" + type);
		}
		// a type with the ".g" suffix matches its plain type; views count as tables
		boolean retval = (memberType.equals(type) || type.equals(memberType + Constants.INHERITED_MEMBER_SUFFIX));
		if(!retval) {
			if(Constants.TABLE_TYPE.equals(memberType)) {
				retval = (Constants.VIEW_TYPE.equals(type) || type.equals(Constants.VIEW_TYPE + Constants.INHERITED_MEMBER_SUFFIX));
			}
		}
		if(logger.isDebugEnabled()) { logger.debug("retval=" + retval); }
		return retval;
	}

	/**
	 * Logs the exception and throws a new <code>Exception</code> carrying its string form.
	 *
	 * @param ex the <code>Exception</code> to report
	 * @throws Exception
	 */
	protected void throwServiceException(Exception ex) throws Exception {
		logger.error(ex.toString(), ex);
		String errorMsg = ex.toString();
		if(logger.isInfoEnabled()) { logger.info("error msg: " + errorMsg); }
		// Only the string form of the cause goes to the client; the stack trace stays in the log.
		throw new Exception(errorMsg);
	}
	
	/**
	 * Retrieves the DBObject from the DBObjectCache
	 * 
	 * @param key the cache key for the DBObject
	 * @return the DBObject corresponding to the key, or <code>null</code>
	 */
	protected Object getCachedDBObject(String key) {
		Object retval = null;
		Cache c = getDBObjectCache();
		if(c != null) {
			// When no cache is registered, lookups return null and puts are silently dropped.
			retval = c.get(key);
		}
		return retval;
	}
	
	/**
	 * Places the DBObject in the DBObjectCache
	 * 
	 * @param key the cache key for the DBObject
	 * @param obj the DBObject corresponding to the key
	 */
	protected void cacheDBObject(String key, Object obj) {
		Cache c = getDBObjectCache();
		if(c != null) {
			c.put(key, obj);
		}
	}
	
	/**
	 * Returns the DBObject Cache object from the ServletContext
	 * 
	 * @return the admin object cache
	 */
	protected Cache getDBObjectCache() {
		Cache retval = null;
		ServletContext sc = (ServletContext) ctx.getMessageContext().get("javax.xml.ws.servlet.context");
		if(sc != null) {
			retval = (Cache) sc.getAttribute(Constants.DB_OBJECT_CACHE_KEY);
		} else {
			logger.warn("Unable to get admin object cache from servlet context.");
		}
		if(logger.isDebugEnabled()) { logger.debug("found admin object cache=" + (retval != null)); }
		return retval;
	}

	/**
	 * This method returns the columns of the specified table, as provided by the <code>SecurityInterface</code>.
	 * 
	 * @param jndiName the jndiName
	 * @param tableName the table name within the jndiName datasource
	 * @return a <code>MembersType</code> containing the columns of the table specified
	 * @throws Exception
	 */
	protected MembersType getTableColumns(String jndiName, String tableName) throws Exception {
		MembersType retval = new MembersType();
		if(logger.isDebugEnabled()) { logger.debug("jndiName" + jndiName + ", tableName=" + tableName); }
		retval = getSecurity().getTableColumns(jndiName, tableName);
		return retval;
	}

	/**
	 * This method retrieves the security datasource from the <code>RbtConfiguration</code>.
	 * 
	 * @return an <code>RbtDatasource</code> representing the <code>security</code> node in config.xml
	 * @throws BaseException
	 */
	protected RbtDatasource getRbtSecurityDatasource() throws BaseException {
		return getRbtConfiguration().getDatasources().getSecurity();
	}

	/**
	 * Returns the <code>RbtDatasource</code> object representing the jndiName argument in config.xml
	 * 
	 * @param dsname the jndiName of the <code>datasource</code> node in config.xml
	 * @return the <code>RbtDatasource</code> representing the jndiName datasource entry, or <code>null</code>
	 * @throws BaseException
	 */
	protected RbtDatasource getRbtDatasource(String dsname) throws BaseException {
		RbtDatasource retval = null;
		RbtConfiguration config = getRbtConfiguration();
		Iterator<RbtDatasource> it = config.getDatasources().getData().iterator();
		while(it.hasNext()) {
			RbtDatasource ds = it.next();
			// Returns the first datasource whose JNDI name equals dsname, or null when none match.
			// A datasource with a null JNDI name throws NullPointerException.
			if(ds.getJndiName().equals(dsname)) {
				retval = ds;
				break;
			}
		}
		return retval;
	}
	
	/**
	 * Returns the maximum level to traverse when retrieving all of the tables for a DesignSpecification.
	 * 
	 * @param def the default
	 * @return the maximum level to traverse when retrieving all of the tables for a DesignSpecification
	 * @throws BaseException
	 */
	protected int getTableRecursionDepth(int def) throws BaseException {
		int retval = getRbtConfiguration().getMaxRecursionDepth();
		// A configured depth of 0 counts as unset and is replaced by def.
		if(retval == 0) retval = def;
		if(logger.isDebugEnabled()) { logger.debug("max recursion level: " + retval); }
		return retval;
	}
	
	/**
	 * Returns the maximum level to traverse when retrieving all of the tables for a DesignSpecification.
	 * 
	 * @return the maximum level to traverse when retrieving all of the tables for a DesignSpecification
	 * @throws BaseException
	 */
	protected int getTableRecursionDepth() throws BaseException {
		return getTableRecursionDepth(5);
	}
	
	/**
	 * Returns <code>true</code> if the <code>WhereColumn</code> argument includes a multi-select where clause.
	 * 
	 * @param wc the <code>WhereColumn</code> to test
	 * @return <code>true</code> if the <code>WhereColumn</code> argument includes a multi-select where clause
	 */
	protected boolean isMultiSelectWhereLookup(WhereColumn wc) {
		boolean retval = false;
		if(logger.isDebugEnabled()) { logger.debug("where column" + wc.getColumn().getName()); }
		// Non-multi-select lookups and columns without a where lookup both return false.
		if(WSHelper.hasWhereLookup(wc)) retval = wc.getComparisonValue().getWhereLookup().isMultiSelect();
		if(logger.isDebugEnabled()) { logger.debug("retval=" + retval); }
		return retval;
	}
	
	/**********************************************************************************************************
	 * 
	 * Here are a few WebMethods that just delegate to the SecurityInterface.
	 * 
	 *********************************************************************************************************/

	/**
	 * Returns <code>true</code> if this user is an administrator
	 * 
	 * @param userName the user's login name
	 * @return <code>true</code> if this user is an administrator
	 * @throws Exception
	 */
	@WebMethod(operationName="isAdministrator")
	public boolean isAdministrator(@WebParam(name = "userName") String userName) throws Exception {
		boolean retval = false;
		if(logger.isDebugEnabled()) { logger.debug("userName=" + userName); }
		try {
			retval = getSecurity().isAdministrator(userName);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns <code>true</code> if this user is a designer
	 * 
	 * @param userName the user's login name
	 * @return <code>true</code> if this user is a designer
	 * @throws Exception
	 */
	@WebMethod(operationName="isDesigner")
	public boolean isDesigner(@WebParam(name = "userName") String userName) throws Exception {
		boolean retval = false;
		if(logger.isDebugEnabled()) { logger.debug("userName=" + userName); }
		try {
			retval = getSecurity().isDesigner(userName);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns a list of all foreign keys available through RBT.
	 * 
	 * @return a list of all foreign keys available through RBT.
	 * @throws Exception
	 */
	@WebMethod(operationName="getAllForeignKeys")
	@WebResult(name="roles", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getAllForeignKeys() throws Exception {
		List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getAllForeignKeys();
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns a list of all data sources available through RBT.
	 * 
	 * @return a list of all datasources available through RBT.
	 * @throws Exception
	 */
	@WebMethod(operationName="getAllDatasources")
	@WebResult(name="datasources", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getAllDatasources() throws Exception {
		List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getAllDatasources();
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Logs out the currently logged in user by invalidating the HTTP session.
	 * 
	 * @throws Exception
	 */
	@WebMethod(operationName="logout")
	public void logout() throws Exception {
		try {
			HttpServletRequest req = (HttpServletRequest) ctx.getMessageContext().get("javax.xml.ws.servlet.request");
			if(req != null) {
				// getSession() makes a new session if none exists, then invalidates it right away.
				req.getSession().invalidate();
			}
		} catch(Exception ex) { throwServiceException(ex); }
	}
	
	/**
	 * Returns a <code>SecurityObject</code> representing the desired user.
	 * 
	 * @param username the <code>UserName</code> of the <code>User</code> to return
	 * @return the desired <code>SecurityObject</code>
	 * @throws Exception
	 */
	@WebMethod(operationName="getUser")
	@WebResult(name="user", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public SecurityObject getUser(@WebParam(name = "userName") String username) throws Exception {
		SecurityObject retval = null;
		try {
			retval = getSecurity().getUser(username);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;	}
	
	/**
	 * Returns a <code>SecurityObject</code> representing the desired group.
	 * 
	 * @param groupname the <code>GroupName</code> of the <code>Group</code> to return
	 * @return the desired <code>SecurityObject</code>
	 * @throws Exception
	 */
	@WebMethod(operationName="getGroup")
	@WebResult(name="group", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public SecurityObject getGroup(@WebParam(name = "groupName") String groupname) throws Exception {
		SecurityObject retval = null;
		try {
			retval = getSecurity().getGroup(groupname);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns a <code>SecurityObject</code> representing the desired role.
	 * 
	 * @param rolename the <code>RoleName</code> of the <code>Role</code> to return
	 * @return the desired <code>SecurityObject</code>
	 * @throws Exception
	 */
	@WebMethod(operationName="getRole")
	@WebResult(name="role", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public SecurityObject getRole(@WebParam(name = "roleName") String rolename) throws Exception {
		SecurityObject retval = null;
		try {
			retval = getSecurity().getRole(rolename);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns a <code>SecurityObject</code> representing the desired foreign key.
	 * 
	 * @param foreignKeyName the <code>ForeignKeyName</code> of the <code>ForeignKey</code> to return
	 * @return the desired <code>SecurityObject</code>
	 * @throws Exception
	 */
	@WebMethod(operationName="getForeignKey")
	@WebResult(name="foreignKey", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public SecurityObject getForeignKey(@WebParam(name = "foreignKeyName") String foreignKeyName) throws Exception {
		SecurityObject retval = null;
		try {
			retval = getSecurity().getForeignKey(foreignKeyName);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns a <code>SecurityObject</code> representing the desired datasource.
	 * 
	 * @param datasourceName the JNDI name of the datasource to return
	 * @return the desired <code>SecurityObject</code>
	 * @throws Exception
	 */
	@WebMethod(operationName="getDatasource")
	@WebResult(name="datasource", targetNamespace="http://xml.rbt.quataza.org/schemas")
	public SecurityObject getDatasource(@WebParam(name = "datasourceName") String datasourceName) throws Exception {
		SecurityObject retval = null;
		try {
			retval = getSecurity().getDatasource(datasourceName);
		} catch(Exception ex) { throwServiceException(ex); }
		return retval;
	}
	
	/**
	 * Returns the HttpSession ID for the current JAX-WS call.
	 * 
	 * @return the <code>HttpSession</code> ID for the current JAX-WS call
	 */
	protected String getSessionId() {
		String retval = null;
		HttpServletRequest req = getRequest();
		// getSession() creates a session when none exists, so a request always yields an id.
		if(req != null) { retval = req.getSession().getId(); }
		return retval;
	}

	/**
	 * Returns the HttpServletRequest object for the current JAX-WS call.
	 * 
	 * @return the <code>HttpServletRequest</code> object for the current JAX-WS call
	 */
	protected HttpServletRequest getRequest() {
		return (HttpServletRequest) ctx.getMessageContext().get(MessageContext.SERVLET_REQUEST);
	}
}
