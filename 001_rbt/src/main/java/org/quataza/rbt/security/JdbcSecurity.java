/*
 * Implements SecurityInterface over JDBC. It checks SOAP credentials against salted PBKDF2 hashes
 * and keeps users, groups, roles and foreign keys with their members in RbtSecurityObject and
 * RbtSecurityObjectMember. It also stores report documents as XML in RbtDocument. Table and column
 * lists are read from each configured data datasource through JDBC metadata, merged with display
 * names from RbtTableInfo and RbtColumnInfo, and kept in the shared object cache. init has to run
 * first because it supplies the configuration, cache and datasource map that the other methods
 * read, and authenticate sets the current user that document and table-setup saves record as
 * modifiedBy.
 */
package org.quataza.rbt.security;

import java.io.StringReader;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPHeader;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.comparators.MemberTypeComparator;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.exceptions.ColumnsNotFoundException;
import org.quataza.rbt.exceptions.DatasourceNotFoundException;
import org.quataza.rbt.exceptions.ExistingDocumentException;
import org.quataza.rbt.exceptions.InvalidSecurityDatasourceException;
import org.quataza.rbt.exceptions.NoAvailableDatasourcesException;
import org.quataza.rbt.exceptions.RbtConfigNotFoundException;
import org.quataza.rbt.exceptions.StaleDataException;
import org.quataza.rbt.exceptions.TableNotFoundException;
import org.quataza.rbt.exceptions.TablesNotFoundException;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.DrillDownConfigData;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.xml.MemberType;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.QueryParameter;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.RbtConfiguration;
import org.quataza.rbt.xml.RbtDatasource;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SecurityObject;
import org.quataza.rbt.xml.UserDocument;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereValue;
import org.w3c.dom.NodeList;

public class JdbcSecurity
implements SecurityInterface
{

	/**
	 * Obtained for SecurityInterface rather than this class, so entries log under the interface's
	 * category.
	 */
	private static Logger logger = Logger.getLogger(SecurityInterface.class);

	/**
	 * Database that holds every Rbt* security, document and table-info table; its JNDI name opens
	 * every connection except the metadata reads against data datasources.
	 */
	private RbtDatasource securityDatasource = null;
	/**
	 * Data datasources keyed by JNDI name and filled by init; a name missing here makes
	 * getDatasource and getTableColumns throw DatasourceNotFoundException.
	 */
	private HashMap<String,RbtDatasource> availableDatasources = new HashMap<String,RbtDatasource>();
	/**
	 * Set by authenticate on a match and cleared on a failed check; saveDocument and
	 * saveTableSetup write it as modifiedBy, and saveDocument compares it with the document owner,
	 * so it reflects the last authenticate call on this instance.
	 */
	private String currentUser;
	/**
	 * Shared cache from init holding table lists under "datasource.<jndi>" and column lists under
	 * "column.<key>".
	 */
	private Cache dbObjectCache = null;
	private RbtConfiguration config;


	/**
	 * Takes the cache and configuration from the init map and registers every data datasource
	 * under its JNDI name. It then requires a security datasource and at least one data
	 * datasource. The map is filled before those checks run, so a failing init still leaves it
	 * populated.
	 */
	public void init(Map initparams) throws BaseException {

		this.dbObjectCache = (Cache)initparams.get(Constants.DB_OBJECT_CACHE_KEY);

		this.config = (RbtConfiguration)initparams.get(Constants.RBT_CONFIGURATION_KEY);
		if (this.config == null) {
			throw new RbtConfigNotFoundException("RbtConfiguration not found in context");
		}

		// Read before the loop but checked only after it.
		this.securityDatasource = config.getDatasources().getSecurity();
		Iterator<RbtDatasource> it = config.getDatasources().getData().iterator();
		while (it.hasNext()) {
			RbtDatasource ds = it.next();
			if (logger.isInfoEnabled()) {
				logger.info("datasource JNDI: " + ds.getJndiName());
			}
			this.availableDatasources.put(ds.getJndiName(),ds);
		}
		if (this.securityDatasource == null) {
			throw new InvalidSecurityDatasourceException();
		}
		if (logger.isDebugEnabled()) {
			logger.debug("security datasource: " + this.securityDatasource.getJndiName());
		}
		// Checked last, so a configuration lacking both a security datasource and data datasources
		// reports InvalidSecurityDatasourceException.
		if (this.config.getDatasources().getData().size() == 0) {
			throw new NoAvailableDatasourcesException();
		}
	}


	/**
	 * Qualifies an Rbt* table name through Helper.buildFullTableName for the security datasource,
	 * so every query in this class names its tables the same way.
	 */
	public String buildSecurityTableName(String tname) {
		return Helper.buildFullTableName(this.securityDatasource,tname);
	}

	/**
	 * Reads the first Username and Password elements in the
	 * Constants.SOAP_SECURITY_EXTENSION_HEADER_NS namespace and checks them against the stored
	 * user row. currentUser is touched only when both values are present: it is set on a match and
	 * cleared otherwise. A header lacking either element therefore leaves the previous user in
	 * place. Exceptions go to Helper.handleException, and the result is true only after a
	 * successful match.
	 */
	public boolean authenticate(SOAPHeader sh) throws BaseException {
		boolean retval = false;

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {
			NodeList l = sh.getElementsByTagNameNS(Constants.SOAP_SECURITY_EXTENSION_HEADER_NS,"Username");
			if (l != null && l.getLength()>0) {

				String user = l.item(0).getFirstChild().getNodeValue();
				String password = null;

				if (logger.isInfoEnabled()) {
					logger.info("user: " + user);
				}

				l = sh.getElementsByTagNameNS(Constants.SOAP_SECURITY_EXTENSION_HEADER_NS,"Password");
				if (l != null && l.getLength()>0) {
					password = l.item(0).getFirstChild().getNodeValue();
				}

				if (user != null && password != null) {

					conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

					StringBuilder sql = new StringBuilder(256);
					sql.append("select data from ");
					sql.append(this.buildSecurityTableName("RbtSecurityObject"));
					sql.append(" where type = 'user' and name = ?");

					pstmt = conn.prepareStatement(sql.toString());

					pstmt.setString(1,user);

					if (logger.isDebugEnabled()) {
						logger.debug("sql: " + sql.toString());
					}

					res = pstmt.executeQuery();
					// the stored data is "salt:hash", see hashPassword
					if (res.next() && res.getString(1) != null) {
						String data = res.getString(1);
						// The prefix up to and including the first colon is handed in as the salt,
						// so hashPassword reuses it and returns a string comparable to the stored
						// one; stored "AB12:..." gives the salt "AB12:".
						retval = data.equals(hashPassword(password, data.substring(0, data.indexOf(':') + 1)));
					}

					if (retval) {
						this.currentUser = user;
					} else {
						this.currentUser = null;
					}

				}

				if (logger.isDebugEnabled()) {
					logger.debug("authenticated: " + retval);
				}


			}
		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}
		return retval;
	}


	/**
	 * Returns the stored form of a user's password: "salt:hash", both in hex, the hash being PBKDF2
	 * of the password with the salt. An empty salt makes a new one; authenticate hands in the stored
	 * "salt:" to compare. A null password stays null.
	 */
	private static String hashPassword(String password, String salt) throws Exception {
		String retval = null;
		if (password != null) {
			if (!Helper.isValid(salt)) {
				// A new salt is 16 random bytes, printed as 32 upper-case hex characters followed
				// by the colon.
				byte[] b = new byte[16];
				new SecureRandom().nextBytes(b);
				salt = DatatypeConverter.printHexBinary(b) + ":";
			}
			// The trailing colon is cut off before the hex is parsed back to bytes; PBKDF2 then
			// runs 10000 iterations and derives a 256-bit, that is 32-byte, key.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), DatatypeConverter.parseHexBinary(salt.substring(0, salt.length() - 1)), 10000, 256);
			// The 32-byte key prints as 64 hex characters, so a freshly salted stored value is 32
			// + 1 + 64 = 97 characters long.
			retval = salt + DatatypeConverter.printHexBinary(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
		}
		return retval;
	}

	/**
	 * True when a member row links the user directly to the group named administrators;
	 * getUserDocuments uses it to mark every listed document editable.
	 */
	public boolean isAdministrator(String userName) throws BaseException {
		return this.isMember(Constants.GROUP_TYPE,"administrators",Constants.USER_TYPE,userName);
	}

	public boolean isDesigner(String userName) throws BaseException {
		return this.isMember(Constants.GROUP_TYPE,"designers",Constants.USER_TYPE,userName);
	}

	/**
	 * Tests for one exact row in RbtSecurityObjectMember. Only direct rows count, and no chain of
	 * memberships is followed.
	 */
	public boolean isMember(String parentType, String parentName, String memberType, String memberName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("memberType: " + memberType + ", memberName: " + memberName + ", parentType: " + parentType + ", parentName: " + parentName);
		}

		boolean retval = false;

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {

			conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

			StringBuilder sql = new StringBuilder(256);
			sql.append("select memberName ");
			sql.append("from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
			sql.append(" where parentType = ? and parentName = ? ");
			sql.append("and memberType = ? and memberName = ? ");

			if (logger.isDebugEnabled()) {
				logger.debug("sql: " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());

			pstmt.setString(1,parentType);
			pstmt.setString(2,parentName);
			pstmt.setString(3,memberType);
			pstmt.setString(4,memberName);

			res = pstmt.executeQuery();
			// Finding a row is enough; its content is not read.
			retval = res.next();

			if (logger.isDebugEnabled()) {
				logger.debug("result: " + retval);
			}

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		return retval;

	}

	public String getCurrentUserName() {
		return this.currentUser;
	}


	/**
	 * Joins the object names with commas and no spaces. A null or empty list gives an empty
	 * string, and groups a and b give "a,b".
	 */
	private String buildMemberOfNameString(List l) {
		StringBuilder retval = new StringBuilder(128);
		String comma = "";
		if (l != null) {
			 Iterator<SecurityObject> it = l.iterator();
			 while (it.hasNext()) {
				 retval.append(comma);
				 retval.append(it.next().getName());
				 comma = ",";
			 }
		}
		return retval.toString();
	}

	/**
	 * Loads every object of one type with its direct members in a single left outer join. Rows
	 * arrive ordered by name, so each object's rows are adjacent, and a map from name to object
	 * attaches each row's member to the right object. For users and groups it also fills memberOf
	 * with the parent groups or roles, which costs further queries per object on the same
	 * connection.
	 */
	private List<SecurityObject> getAllSecurityObjects(String type) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("type: " + type);
		}

		List<SecurityObject> retval = new ArrayList<SecurityObject>();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {

			conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

			StringBuilder sql = new StringBuilder(256);
			sql.append("select ");
			sql.append("so.name, ");
			if (Constants.USER_TYPE.equals(type)) {
				// users get a placeholder instead of their stored password
				sql.append("'");
				sql.append(Constants.PASSWORD_PLACEHOLDER);
				sql.append("', ");
			} else {
				sql.append("so.data, ");
			}
			sql.append("so.data2, ");
			sql.append("so.lastModified, ");
			sql.append("som.memberName, ");
			sql.append("som.data, ");
			sql.append("som.data2, ");
			sql.append("som.displayName, ");
			sql.append("som.memberType ");
			sql.append("from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObject"));
			sql.append(" so left outer join ");
			sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
			sql.append(" som on (");
			sql.append("som.parentType = so.type ");
			sql.append("and som.parentName = so.name) ");
			sql.append("where so.type = ? ");
			sql.append("order by so.name, som.memberType, som.memberName ");

			if (logger.isDebugEnabled()) {
				logger.debug("sql: " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());

			pstmt.setString(1,type);

			res = pstmt.executeQuery();
			// Holds one SecurityObject per name, while retval keeps the query's name order.
			HashMap<String,SecurityObject> hm = new HashMap<String,SecurityObject>();
			while (res.next()) {

				String nm = res.getString(1);
				SecurityObject so = hm.get(nm);

				if (so == null) {
					so = new SecurityObject();
					hm.put(nm,so);
					so.setName(nm);

					so.setData(res.getString(2));
					so.setData2(res.getString(3));
					so.setLastModified(Helper.tsToXmlGregorianCalendar(res.getTimestamp(4)));

					so.setMembers(new MembersType());
					retval.add(so);

					if (Constants.USER_TYPE.equals(type)) {

						// The open connection is passed along so getMemberParents leaves it open
						// for the remaining rows of this result.
						List<SecurityObject> l = this.getMemberParents(conn,Constants.GROUP_TYPE,Constants.USER_TYPE,nm);
						so.setMemberOf(this.buildMemberOfNameString(l));

					} else if (Constants.GROUP_TYPE.equals(type)) {
						so.setMemberOf(this.buildMemberOfNameString(this.getMemberParents(conn,Constants.ROLE_TYPE,Constants.GROUP_TYPE,nm)));
					}


				}

				// The outer join yields one row with null member columns for an object without
				// members, so that row creates the object but adds no member.
				if (res.getString(5) != null) {
				MemberType m = new MemberType();
				m.setName(res.getString(5));
				m.setData(res.getString(6));
				m.setData2(res.getString(7));
				m.setDisplayName(res.getString(8));
				m.setType(res.getString(9));

				so.getMembers().getMember().add(m);
				}

			}

			if (logger.isDebugEnabled()) {
				logger.debug("number found: " + retval.size());
			}

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		return retval;

	}

	public List<SecurityObject> getAllUsers() throws BaseException {
		List<SecurityObject> retval = this.getAllSecurityObjects(Constants.USER_TYPE);
		return retval;
	}

	/**
	 * Copies only the JNDI name and schema; getDatasource adds the display name and tables.
	 */
	private SecurityObject datasourceToSecurityObject(RbtDatasource ds) {
		SecurityObject retval = new SecurityObject();
		retval.setName(ds.getJndiName());
		retval.setData(ds.getSchema());
		return retval;
	}


	/**
	 * Looks the name up in the map built by init; an unknown name throws
	 * DatasourceNotFoundException before the cache is touched.
	 */
	public SecurityObject getDatasource(String jndiName) throws BaseException {
		SecurityObject retval = null;

		if (logger.isDebugEnabled()) {
			logger.debug("trying to find datasource: ds=" + jndiName);
		}

		RbtDatasource ds = this.availableDatasources.get(jndiName);
		if (ds == null) {
			throw new DatasourceNotFoundException(jndiName);
		}

		retval = this.getDatasource(ds);

		return retval;
	}

	/**
	 * Returns the datasource with its table list, using the cache entry "datasource.<jndi>". An
	 * entry without members is treated as missing and rebuilt from metadata, so an empty listing
	 * is retried on the next call. saveTableSetup drops this entry so that new display names
	 * appear on the next read.
	 */
	private SecurityObject getDatasource(RbtDatasource ds) throws BaseException {
		SecurityObject retval = null;
		if (ds != null) {

			if (logger.isDebugEnabled()) {
				logger.debug("available datasource found: " + ds.getJndiName() + ", displayName: " + ds.getDisplayName() + ", schema: " + ds.getSchema());
			}

			retval = (SecurityObject)this.dbObjectCache.get("datasource." + ds.getJndiName());


			if (retval == null || retval.getMembers()==null || retval.getMembers().getMember().size()==0) {

				retval = this.datasourceToSecurityObject(ds);
				retval.setDisplayName(ds.getDisplayName());
				retval.setMembers(this.getDatasourceTables(ds));
				this.dbObjectCache.put("datasource."+ds.getJndiName(),retval);
			}
		}

		// Reached only with a null ds, since every other path builds an object.
		if (retval == null) {
			throw new DatasourceNotFoundException(ds);
		}

		return retval;
	}

	/**
	 * Builds the list in configuration order, each entry passing through the cache in
	 * getDatasource.
	 */
	public List<SecurityObject> getAllDatasources() throws BaseException {
		ArrayList<SecurityObject> retval = new ArrayList<SecurityObject>();

		try {
			Iterator<RbtDatasource> it = this.config.getDatasources().getData().iterator();
			while (it.hasNext()) {
				retval.add(this.getDatasource(it.next()));
			}
		} catch (Exception ex) {
			Helper.handleException(ex);
		}

		return retval;
	}

	/**
	 * Turns the configured table type names into the array that DatabaseMetaData.getTables takes;
	 * with none configured the array is empty.
	 */
	private String[] getTableTypes(RbtDatasource ds) {
		String[] retval = new String[0];
		if (ds.getTableTypes() != null) {
			List<String> l = ds.getTableTypes().getTableTypeName();
			retval = l.toArray(new String[l.size()]);
		}
		return retval;
	}

	/**
	 * Configured table names to list; an empty array makes getDatasourceTables list every table of
	 * the catalog and schema.
	 */
	private String[] getIncludeTables(RbtDatasource ds) {
		String[] retval = new String[0];
		if (ds.getTables() != null) {
			List<String> l = ds.getTables().getTableName();
			retval = l.toArray(new String[l.size()]);
		}
		return retval;
	}

	/**
	 * Confirms through metadata that the table exists, throwing TableNotFoundException if not. It
	 * builds an object with the table name, the JNDI name as data and the qualified table name as
	 * data2, and takes its members from getTableColumns. Display names for the table and its
	 * columns then come from RbtTableInfo and RbtColumnInfo in the security datasource.
	 */
	public SecurityObject getTableSetup(String jndiName, String tableName) throws BaseException {

		SecurityObject retval = new SecurityObject();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {

			RbtDatasource ds = this.availableDatasources.get(jndiName);

			conn = Helper.getConnection(ds.getJndiName(),true);
			DatabaseMetaData dmd = conn.getMetaData();

			if (logger.isDebugEnabled()) {
				logger.debug("retrieving table info for table " + tableName + " from datasource: " + jndiName);
			}

			String[] tableTypes = this.getTableTypes(ds);
			// Catalog and schema go through getValidDMDString and the table name is upper-cased,
			// so all three metadata filters are upper case.
			res = dmd.getTables(
					getValidDMDString(ds.getCatalog()),
					getValidDMDString(ds.getSchema()),
					tableName.toUpperCase(),
					tableTypes
			);

			if (res.next()) {

				if (logger.isDebugEnabled()) {
					logger.debug("found table info for table " + tableName);
				}

				retval = new SecurityObject();
				retval.setDisplayName("");
				retval.setName(tableName);
				retval.setData(jndiName);
				retval.setData2(Helper.buildFullTableName(ds,tableName));

				// The metadata result is closed here because res is reused for the display-name
				// queries.
				res.close();

				// Columns come from getTableColumns, which may return the cached list for this
				// table.
				retval.setMembers(this.getTableColumns(jndiName,tableName));

			} else {
				throw new TableNotFoundException(jndiName,tableName);
			}

			// The data connection is closed and conn switches to the security datasource, where
			// RbtTableInfo and RbtColumnInfo live; the finally block closes only this second
			// connection.
			conn.close();
			conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

			pstmt = conn.prepareStatement("select displayName from " + this.buildSecurityTableName("RbtTableInfo") + " where datasource = ? and tableName = ?");
			pstmt.setString(1,jndiName);
			// Rows are keyed by JNDI name and qualified table name, the same pair that
			// saveTableSetup writes.
			pstmt.setString(2,Helper.buildFullTableName(ds,tableName));
			res = pstmt.executeQuery();
			if (res.next()) {
				retval.setDisplayName(res.getString(1));
			} else {
				retval.setDisplayName("");
			}
			pstmt.close();


			// Index of columns by exact name; unlike getTableColumns this match is case-sensitive,
			// so a stored column name must equal the reported one.
			HashMap<String,MemberType> hm = new HashMap<String,MemberType>();
			Iterator<MemberType> it = retval.getMembers().getMember().iterator();
			while (it.hasNext()) {
				MemberType m = it.next ();

				if (logger.isDebugEnabled()) {
					logger.debug("MemberType.name: " + m.getName());
				}

				hm.put(m.getName(),m);
			}

			String cname;
			String cdname;
			MemberType m;
			String sql = "select columnName, displayName from " + this.buildSecurityTableName("RbtColumnInfo") + " where datasource = ? and tableName = ?";
			pstmt = conn.prepareStatement(sql);

			if (logger.isDebugEnabled()) {
				logger.debug("sql: " + sql);
				logger.debug("datasourceName: " + jndiName);
				logger.debug("tableName: " + tableName);
			}

			pstmt.setString(1,jndiName);
			pstmt.setString(2,Helper.buildFullTableName(ds,tableName));
			res = pstmt.executeQuery();
			while (res.next()) {
				cname = res.getString(1);
				cdname = res.getString(2);

				if (logger.isDebugEnabled()) {
					logger.debug("cname: " + cname + ", cdname: " + cdname);
				}

				m = hm.get(cname);
				// Stored names for columns that are no longer reported are ignored.
				if (m != null) {
					m.setDisplayName(cdname);
				}
			}


		} catch (Exception ex) {
			logger.error(ex.toString(),ex);
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		return retval;
	}

	public List<SecurityObject> getAllGroups() throws BaseException {
		List<SecurityObject> retval = this.getAllSecurityObjects(Constants.GROUP_TYPE);
		return retval;
	}

	public List<SecurityObject> getAllRoles() throws BaseException {
		List<SecurityObject> retval = this.getAllSecurityObjects(Constants.ROLE_TYPE);
		return retval;
	}

	public List<SecurityObject> getAllForeignKeys() throws BaseException {
		List<SecurityObject> retval = this.getAllSecurityObjects(Constants.FOREIGNKEY_TYPE);
		return retval;
	}

	/**
	 * Loads the user through getSecurityObject, which replaces the stored password with the
	 * placeholder, adds members inherited from groups and recomputes the access flags.
	 */
	public SecurityObject getUser(String userName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("userName: " + userName);
		}

		SecurityObject retval = this.getSecurityObject(null,Constants.USER_TYPE,userName);


		if (logger.isDebugEnabled()) {
			Helper.logSecurityObject(logger,retval);
		}

		return retval;

	}

	public SecurityObject getGroup(String groupName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("groupName: " + groupName);
		}

		SecurityObject retval = this.getSecurityObject(null,Constants.GROUP_TYPE,groupName);

		return retval;

	}

	public SecurityObject getRole(String roleName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("roleName: " + roleName);
		}

		SecurityObject retval = this.getSecurityObject(null,Constants.ROLE_TYPE,roleName);

		return retval;
	}

	public SecurityObject getForeignKey(String foreignKeyName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("foreignKeyName: " + foreignKeyName);
		}

		SecurityObject retval = this.getSecurityObject(null,Constants.FOREIGNKEY_TYPE,foreignKeyName);

		return retval;
	}

	/**
	 * Loads one object with its members. Users use a union query that also returns the non-user
	 * members of every group the user is in, with the member type suffixed by ".g"; other types
	 * use the plain join. A given connection is left open, so callers inside a transaction can
	 * read their own uncommitted writes. For users the data2 flags are recomputed from the groups
	 * and memberOf is filled; for groups memberOf lists their roles.
	 */
	private SecurityObject getSecurityObject(Connection conn, String type, String name) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("type: " + type + ", name: " + name);
		}

		SecurityObject retval = null;

		// Only a connection opened here is closed in the finally block.
		boolean closeConn = (conn == null);
		PreparedStatement stmt = null;
		ResultSet res = null;

		try {


			if (conn == null) {
				conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);
			}

			if (Constants.USER_TYPE.equals(type)) {
				stmt = conn.prepareStatement(this.getUserSecurityObjectSelect());
				stmt.setString(1,name);
			} else {
				stmt = conn.prepareStatement(this.getSecurityObjectSelect(type));
				stmt.setString(1,type);
			}

			// Both statements take the name at parameter 2: for users the union repeats it in its
			// subquery, and for other types parameter 1 is the type.
			HashSet<String> hs = new HashSet<String>();
			stmt.setString(2,name);
			res = stmt.executeQuery();


			while (res.next()) {

				String nm = res.getString(1);
				if (retval == null) {
					retval = new SecurityObject();
					retval.setMembers(new MembersType());
				}

				// Union rows for inherited members carry a null name, so the object's own fields
				// come from the first row with a real name and later rows only add members.
				if (Helper.isValid(nm) && !Helper.isValid(retval.getName())) {

					retval.setName(nm);

					retval.setData(res.getString(2));
					retval.setData2(res.getString(3));

					Timestamp ts = res.getTimestamp(4);
					if (ts != null) {
						retval.setLastModified(Helper.tsToXmlGregorianCalendar(ts));
					}
				}

				String mnm = res.getString(5);

				if (mnm != null) {

					String mtype = res.getString(6);
					// Type and name together form the key. The same member reached through two
					// groups is added once, while an own member of type x and an inherited one of
					// type x.g are both kept.
					String key = mtype + "." + mnm;
					if (!hs.contains(key)) {

						hs.add(key);

						MemberType m = new MemberType();
						m.setName(mnm);
						m.setType(mtype);
						m.setData(res.getString(7));
						m.setData2(res.getString(8));
						m.setDisplayName(res.getString(9));

						if (Constants.HIDDEN_COLUMN_TYPE.equals(m.getType())) {
							hs.add(m.getName());
						}

						retval.getMembers().getMember().add(m);
					}
				}
			}   

			if (retval != null && (Constants.USER_TYPE.equals(type) || Constants.GROUP_TYPE.equals(type))) {

				if (Constants.USER_TYPE.equals(type)) {

					// The groups are loaded before memberOf is built, because the user's data2
					// flags are derived from each group's data2.
					List<SecurityObject> l = this.getMemberParents(conn,Constants.GROUP_TYPE,Constants.USER_TYPE,retval.getName());


					this.updateAccessControlFlags(retval,l);

					retval.setMemberOf(this.buildMemberOfNameString(l));

				} else if (Constants.GROUP_TYPE.equals(type)) {

					retval.setMemberOf(this.buildMemberOfNameString(this.getMemberParents(conn,Constants.ROLE_TYPE,Constants.GROUP_TYPE,retval.getName())));

				}

			}

			// An object that Helper.isValid rejects is returned as null, the same as when no rows
			// match.
			if (!Helper.isValid(retval)) {
				retval = null;
			}

			if (logger.isDebugEnabled()) {
				if (retval == null) {
					logger.debug("SecurityObject not found");
				} else if (retval.getMembers()==null) {
					logger.debug("SecurityObject found, no members");
				} else {
					logger.debug("number members found: " + retval.getMembers().getMember().size());
				}
			}

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			if (closeConn) {
				Helper.closeDbObjects(conn,stmt,res);
			} else {
				Helper.closeDbObjects(null,stmt,res);
			}
		}

		return retval;
	}

	/**
	 * Combines up to four comma-separated true/false flags from each group's data2 into the user's
	 * data2. With groups "true,false,true,true" and "true,true,false", the first group clears the
	 * second flag and the second group clears the third, giving "true,false,false,true". A user in
	 * no group gets all four true, and any token other than true in any letter case counts as
	 * false.
	 */
	private void updateAccessControlFlags(SecurityObject user,List groups) {
		Boolean[] flags = {Boolean.TRUE,Boolean.TRUE,Boolean.TRUE,Boolean.TRUE};

		Iterator<SecurityObject> it = groups.iterator();
		while (it.hasNext()) {

			SecurityObject so = it.next();

			String gflags = so.getData2();
			if (gflags != null) {

				StringTokenizer st = new StringTokenizer(gflags,",");
				int indx = 0;

				if (logger.isDebugEnabled()) {
					logger.debug("group (" + so.getName() + ") access flags: " + gflags);
				}

				// a flag stays set only if every group grants it
				while (st.hasMoreTokens()) {
					Boolean flag = Boolean.valueOf(st.nextToken());
					if (flags[indx]==true) {
						flags[indx] = flag;
					}
					++indx;
				}
			}
		}

		String comma = "";
		StringBuilder s = new StringBuilder(16);
		for (int i=0; i<flags.length; ++i) {
			s.append(comma);
			s.append(flags[i].toString());
			comma = ",";
		}

		user.setData2(s.toString());

		if (logger.isDebugEnabled()) {
			logger.debug("user access flags: " + user.getData2());
		}

	}

	/**
	 * Direct groups of a user, each loaded in full with its roles listed in memberOf.
	 */
	public List<SecurityObject> getUserGroups(String userName) throws BaseException {
		return this.getMemberParents(null,Constants.GROUP_TYPE,Constants.USER_TYPE,userName);
	}

	public List<SecurityObject> getGroupRoles(String groupName) throws BaseException {
		return this.getMemberParents(null,Constants.ROLE_TYPE,Constants.GROUP_TYPE,groupName);
	}

	/**
	 * Finds the parent names for one member in name order through getMemberOfSelect and loads each
	 * parent with getSecurityObject on the same connection. A user's groups therefore arrive with
	 * their members and roles. Names whose object does not load are skipped, and a passed
	 * connection is left open.
	 */
	private List<SecurityObject> getMemberParents(Connection conn, String parentType, String memberType, String name) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("parentType: " + parentType + ", memberType: " + memberType + ", name: " + name);
		}

		List<SecurityObject> retval = new ArrayList<SecurityObject>();

		boolean closeConn = (conn == null);
		PreparedStatement stmt = null;
		ResultSet res = null;

		try {

			if (conn == null) {
				conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);
			}

			stmt = conn.prepareStatement(getMemberOfSelect());
			stmt.setString(1,parentType);
			stmt.setString(2,memberType);
			stmt.setString(3,name);
			res = stmt.executeQuery();


			while (res.next()) {

				String nm = res.getString(1);
				SecurityObject so = this.getSecurityObject(conn,parentType,nm);
				if (so != null) {
					retval.add(so);
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug("number parent types found: " + retval.size());
			}

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			if (closeConn) {
				Helper.closeDbObjects(conn,stmt,res);
			} else {
				Helper.closeDbObjects(null,stmt,res);
			}
		}

		return retval;
	}


	/**
	 * Inserts or updates one object and rewrites its members in one transaction. A non-null
	 * lastModified marks an existing object, whose member rows are deleted and whose row is
	 * updated; otherwise a new row is inserted. Members are then inserted again from the input,
	 * and the result is reread on the same connection before commit. Any exception rolls back all
	 * of it.
	 */
	private SecurityObject saveSecurityObject(String type, SecurityObject so) throws BaseException {
		SecurityObject retval = null;

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			conn = Helper.getConnection(this.securityDatasource.getJndiName(),false);
			conn.setAutoCommit(false);

			if (logger.isDebugEnabled()) {
				logger.debug("security object: type=" + type + ", name=" + so.getName() + ", data=" + so.getData());
			}

			StringBuilder sql = new StringBuilder(256);
			// The caller has to send back the lastModified it read to update; an object without
			// one is inserted as new.
			if (so.getLastModified() != null) {

				// Every member row goes first, so the inserts below leave exactly the submitted
				// set.
				sql.append("delete from ");
				sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
				sql.append(" where parentType = ? ");
				sql.append(" and parentName = ? ");

				if (logger.isDebugEnabled()) {
					logger.debug("delete member sql: " + sql.toString());
				}

				pstmt = conn.prepareStatement(sql.toString());
				pstmt.setString(1,type);
				pstmt.setString(2,so.getName());
				pstmt.executeUpdate();

				sql.setLength(0);
				sql.append("update ");
				sql.append(this.buildSecurityTableName("RbtSecurityObject"));

				// the placeholder means the stored data was not changed, so it is kept
				if (Constants.PASSWORD_PLACEHOLDER.equals(so.getData())) {
					sql.append(" set data2 = ?, lastModified = ? ");
				} else {
					sql.append(" set data = ?, data2 = ?, lastModified = ? ");
				}

				sql.append("where type = ? and name = ?");

				if (logger.isDebugEnabled()) {
					logger.debug("security object update sql : " + sql.toString());
				}

				pstmt.close();
				pstmt = conn.prepareStatement(sql.toString());
				// Parameter positions shift by one when data is skipped: with the placeholder,
				// data2 is 1 and name is 4; otherwise data is 1 and name is 5.
				int indx = 1;

				if (!Constants.PASSWORD_PLACEHOLDER.equals(so.getData())) {
					// User passwords get a fresh random salt on every save, so saving the same
					// password twice stores different strings.
					pstmt.setString(indx++,Constants.USER_TYPE.equals(type) ? hashPassword(so.getData(),null) : so.getData());
				}

				pstmt.setString(indx++,so.getData2());
				pstmt.setTimestamp(indx++,new Timestamp(new Date().getTime()));
				pstmt.setString(indx++,type);
				pstmt.setString(indx++,so.getName());
				pstmt.executeUpdate();

			} else {

				sql.append("insert into ");
				sql.append(this.buildSecurityTableName("RbtSecurityObject"));
				sql.append(" (type, name, data, data2) values (?, ?, ?, ?)");

				if (logger.isDebugEnabled()) {
					logger.debug("security object insert sql : " + sql.toString());
				}

				pstmt = conn.prepareStatement(sql.toString());
				pstmt.setString(1,type);
				pstmt.setString(2,so.getName());
				pstmt.setString(3,Constants.USER_TYPE.equals(type) ? hashPassword(so.getData(),null) : so.getData());
				pstmt.setString(4,so.getData2());
				pstmt.executeUpdate();
			}

			if (so.getMembers() != null) {

				sql.setLength(0);
				sql.append("insert into ");
				sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
				sql.append("(parentName, parentType, ");
				sql.append("memberName, memberType, data, data2, displayName) values (?, ?, ?, ?, ?, ?, ?)");

				if (logger.isDebugEnabled()) {
					logger.debug("security object member insert sql : " + sql.toString());
				}

				pstmt.close();
				pstmt = conn.prepareStatement(sql.toString());

				// clearInheritedMembers also removes entries with a null name from the caller's
				// own member list.
				List<MemberType> ml = this.clearInheritedMembers(so.getMembers().getMember());
				Iterator<MemberType> it = ml.iterator();
				while (it.hasNext()) {
					MemberType m = it.next();


					if (logger.isDebugEnabled()) {
						logger.debug("security object member: name=" + m.getName() + ", type=" + m.getType() + ", data=" + m.getData() + ", data2=" + m.getData2() + ", displayName=" + m.getDisplayName());
					}

					// Inherited members and members lacking a name or type are not stored, so only
					// the object's own members persist.
					if (!Helper.isInherited(m) && m.getName() != null && m.getType() != null) {

						pstmt.setString(1,so.getName());
						pstmt.setString(2,type);
						pstmt.setString(3,m.getName());
						pstmt.setString(4,m.getType());
						pstmt.setString(5,m.getData());
						pstmt.setString(6,m.getData2());
						pstmt.setString(7,m.getDisplayName());
						pstmt.executeUpdate();
					}
				}
			}

			// Read through the open transaction, so the returned object shows the rows just
			// written before commit; for users the password comes back as the placeholder.
			retval = this.getSecurityObject(conn,type,so.getName());
			if (retval != null) {
				// memberOf is copied from the input, replacing the value getSecurityObject
				// computed.
				retval.setMemberOf(so.getMemberOf());
			}
			conn.commit();

			 if (logger.isInfoEnabled()) {
				 if (retval != null) {
					 logger.info("saved security object: type=" + type + ", name=" + retval.getName());
				 } else {
					 logger.info("getSecurityObject() retval is null");
				 }
			 }

		} catch (Exception ex) {
			// Errors from the rollback itself are dropped, so the original exception is the one
			// handled.
			try { conn.rollback(); } catch (Exception ex2) {}
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,null);
		}

		return retval;
	}


	/**
	 * Filters a member list in two passes. The first pass removes nameless members from the given
	 * list itself and collects the data2 of every member that Helper.isInherited accepts. The
	 * second pass keeps every member except those whose data2 is set and whose data is among the
	 * collected values. An inherited member with data2 "g1" thus leaves out any member with data
	 * "g1" and a non-null data2.
	 */
	private List clearInheritedMembers(List<MemberType> l) {
		ArrayList<MemberType> retval = new ArrayList<MemberType>();
		HashSet<String> hs = new HashSet<String>();
		Iterator<MemberType> it = l.iterator();
		while (it.hasNext()) {
			MemberType m = it.next();
			if (m.getName() == null) {
				it.remove();
				continue;
			}
			if (m.getData2() != null) {
				if (Helper.isInherited(m)) {
					hs.add(m.getData2());
				}
			}
		}

		it = l.iterator();
		while (it.hasNext()) {
			MemberType m = it.next();
			if (m.getData2() != null) {
				if (hs.contains(m.getData())) {
					continue;
				}
			}
			retval.add(m);
		}
		return retval;
	}

	public SecurityObject saveUser(SecurityObject userData) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("userName: " + userData.getName());
		}

		SecurityObject retval = this.saveSecurityObject(Constants.USER_TYPE,userData);
		return retval;

	}

	public SecurityObject saveGroup(SecurityObject groupData) throws BaseException {

		SecurityObject retval = this.saveSecurityObject(Constants.GROUP_TYPE,groupData);
		return retval;

	}

	public SecurityObject saveRole(SecurityObject roleData) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("roleName: " + roleData.getName());
		}

		SecurityObject retval = this.saveSecurityObject(Constants.ROLE_TYPE,roleData);

		return retval;

	}

	public SecurityObject saveForeignKey(SecurityObject foreignKeyData) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("foreignKeyName: " + foreignKeyData.getName());
		}

		SecurityObject retval = this.saveSecurityObject(Constants.FOREIGNKEY_TYPE,foreignKeyData);

		return retval;

	}


	/**
	 * Removes an object in one transaction. Its own member rows go first, then its row, then every
	 * row naming it as a member, so it also leaves the groups or roles that held it.
	 */
	private void deleteObject(String type,String name) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("type: " + type + ", name: " + name);
		}

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = Helper.getConnection(this.securityDatasource.getJndiName(),false);
			conn.setAutoCommit(false);

			StringBuilder sql = new StringBuilder(256);
			sql.append("delete from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
			sql.append(" where parentType = ? and parentName = ?");

			if (logger.isDebugEnabled()) {
				logger.debug("security object member (parent) delete sql : " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1,type);
			pstmt.setString(2,name);
			pstmt.executeUpdate();

			sql.setLength(0);
			sql.append("delete from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObject"));
			sql.append(" where type = ? and name = ?");

			if (logger.isDebugEnabled()) {
				logger.debug("security object delete sql : " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1,type);
			pstmt.setString(2,name);

			pstmt.executeUpdate();

			sql.setLength(0);
			sql.append("delete from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
			sql.append(" where memberType = ? and memberName = ?");

			if (logger.isDebugEnabled()) {
				logger.debug("security object member(member) delete sql : " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1,type);
			pstmt.setString(2,name);

			pstmt.executeUpdate();

			conn.commit();

		} catch (Exception ex) {
			try {conn.rollback(); } catch (Exception ex2) {}
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,null);
		}
	}

	public void deleteUser(String userName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("userName: " + userName);
		}

		this.deleteObject(Constants.USER_TYPE,userName);

	}

	public void deleteGroup(String groupName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("groupName: " + groupName);
		}

		this.deleteObject(Constants.GROUP_TYPE,groupName);
	}

	public void deleteRole(String roleName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("roleName: " + roleName);
		}

		this.deleteObject(Constants.ROLE_TYPE,roleName);
	}

	public void deleteForeignKey(String foreignKeyName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("foreignKeyName: " + foreignKeyName);
		}

		this.deleteObject(Constants.FOREIGNKEY_TYPE,foreignKeyName);
	}

	/**
	 * Opens and closes its own connection.
	 */
	public RbtDocument getDocument(String groupName, String ownerName, String documentName) throws BaseException {

		return this.getDocument(null,groupName,ownerName,documentName);

	}

	/**
	 * Reads the XML in the document column for the group, owner and name key and unmarshals it
	 * into an RbtDocument with JAXB. Only the first row is used, and no row gives null. A passed
	 * connection stays open, which lets saveDocument read back its own uncommitted write.
	 */
	private RbtDocument getDocument(Connection conn, String groupName, String ownerName, String documentName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("datasource: " + this.securityDatasource + ", groupName: " + groupName + ", ownerName: " + ownerName + ", documentName: " + documentName);
		}

		RbtDocument retval = null;

		boolean closeConn = (conn == null);
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {

			if (conn == null) {
				conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);
			}

			StringBuilder sql = new StringBuilder(128);
			sql.append("select document from ");
			sql.append(this.buildSecurityTableName("RbtDocument"));
			sql.append(" where groupName = ? and ownerName = ? and documentName = ?");

			if (logger.isDebugEnabled()) {
				// Builds a literal form of the query for the log only; the statement itself binds
				// the values.
				logger.debug("select document from " + this.buildSecurityTableName("RbtDocument") + " where groupName = '" + groupName + "' and ownerName = '" + ownerName + "' and documentName = '" + documentName +"'");
			}

			pstmt = conn.prepareStatement(sql.toString());

			pstmt.setString(1,groupName);
			pstmt.setString(2,ownerName);
			pstmt.setString(3,documentName);

			res = pstmt.executeQuery();
			if (res.next()) {

				String doc = res.getString(1);

				if (logger.isDebugEnabled()) {
					logger.debug("found result: documentName=" + documentName);
				}
				if (logger.isDebugEnabled()) {
					logger.debug(doc);
				}

				JAXBContext jc = JAXBContext.newInstance(Constants.RBT_XML_OBJECT_PACKAGE);
				Unmarshaller u = jc.createUnmarshaller();
				JAXBElement<RbtDocument> root = u.unmarshal(new StreamSource(new StringReader(doc)),RbtDocument.class);
				retval = root.getValue();
				if (logger.isDebugEnabled()) {
					logger.debug("loaded doc last modified: " + Helper.formatTimestamp(retval.getLastModified()));
				}
				// A document that Helper.isValid rejects is returned as null.
				if (!Helper.isValid(retval)) {
					retval = null;
				}
			}
		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			if (closeConn) {
				Helper.closeDbObjects(conn,pstmt,res);
			} else {
				Helper.closeDbObjects(null,pstmt,res);
			}
		}

		return retval;

	}

	/**
	 * Lists documents whose groupName is the user's own name or the name of any group the user
	 * directly belongs to, without duplicates and sorted by document name. A document is editable
	 * when the user owns it or is an administrator.
	 */
	public List<UserDocument> getUserDocuments(String userName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("userName: " + userName);
		}

		ArrayList<UserDocument> retval = new ArrayList<UserDocument>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {

			conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

			StringBuilder sql = new StringBuilder(256);
			sql.append("select distinct groupName, ownerName, documentName ");
			sql.append("from ");
			sql.append(this.buildSecurityTableName("RbtDocument"));
			sql.append(" where groupName = ? ");
			sql.append("or groupName in (select parentName from ");
			sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
			sql.append(" where memberType = '");
			sql.append(Constants.USER_TYPE);
			sql.append("' and parentType = '");
			sql.append(Constants.GROUP_TYPE);
			sql.append("' and memberName = ?) order by documentName");

			if (logger.isDebugEnabled()) {
				logger.debug("sql : " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());
			// The user name is bound twice: once compared with groupName and once as the member in
			// the subquery.
			pstmt.setString(1,userName);
			pstmt.setString(2,userName);
			res = pstmt.executeQuery();
			while (res.next()) {
				UserDocument u = new UserDocument();
				u.setGroup(res.getString(1));
				u.setOwner(res.getString(2));
				u.setName(res.getString(3));
				// isAdministrator opens its own connection and runs one query for each listed
				// document.
				u.setEditable(userName.equals(u.getOwner()) || this.isAdministrator(userName));

				retval.add(u);
			}

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		return retval;
	}

	/**
	 * Deletes by the full group, owner and name key; when nothing matches, nothing is deleted and
	 * no error is raised.
	 */
	public void deleteDocument(String groupName, String ownerName, String documentName) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("groupName: " + groupName + ", ownerName: " + ownerName + ", documentName: " + documentName);
		}

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			conn = Helper.getConnection(this.securityDatasource.getJndiName(),false);
			conn.setAutoCommit(false);
			StringBuilder sql = new StringBuilder(256);
			sql.append("delete from ");
			sql.append(this.buildSecurityTableName("RbtDocument"));
			sql.append(" where groupName = ? and ownerName = ? and documentName = ?");

			if (logger.isDebugEnabled()) {
				logger.debug("sql : " + sql.toString());
			}

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1,groupName);
			pstmt.setString(2,ownerName);
			pstmt.setString(3,documentName);
			pstmt.executeUpdate();

			conn.commit();

		} catch (Exception ex) {
			try { conn.rollback(); } catch (Exception ex2) {}
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,null);
		}
	}

	/**
	 * Saves a document with an optimistic check on its timestamp, reading the stored lastModified
	 * first. If both the stored and incoming document carry a timestamp the row is updated, but a
	 * stored stamp later than the incoming one throws StaleDataException unless the owner is the
	 * current user. A stored row with no incoming timestamp throws ExistingDocumentException. With
	 * no stored row the document is inserted.
	 */
	public RbtDocument saveDocument(RbtDocument docData) throws BaseException {

		if (logger.isDebugEnabled()) {
			logger.debug("name: " + docData.getName() + ", group: " + docData.getGroup() + ", owner: " + docData.getOwner());
		}

		RbtDocument retval = null;

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = Helper.getConnection(this.securityDatasource.getJndiName(),false);
			conn.setAutoCommit(false);
			boolean newdoc = false;

			// The stored timestamp decides between update and insert; its statement and result are
			// closed before the write statement replaces them.
			pstmt = conn.prepareStatement("select lastModified from " + this.buildSecurityTableName("RbtDocument") + " where groupName = ? and ownerName = ? and documentName = ?");
			pstmt.setString(1,docData.getGroup());
			pstmt.setString(2,docData.getOwner());
			pstmt.setString(3,docData.getName());
			Timestamp lastModified = null;
			ResultSet res = pstmt.executeQuery();
			if (res.next()) {
				lastModified = res.getTimestamp(1);
				if (logger.isDebugEnabled()) {
					logger.debug("lastModified: " + lastModified);
				}
			}
			res.close();
			pstmt.close();

			StringBuilder sql = new StringBuilder(256);

			// A stored stamp later than the incoming one, with an owner other than currentUser,
			// throws; equal or earlier stored stamps always pass.
			if (lastModified != null && docData.getLastModified() != null) {

				if (logger.isDebugEnabled()) {
					logger.debug("existing last modified: " + Helper.formatTimestamp(lastModified.getTime()));
					logger.debug("incoming doc lastModified: " + Helper.formatTimestamp(docData.getLastModified()));
				}

				Calendar cdoc1 = Calendar.getInstance();
				cdoc1.setTime(lastModified);
				Calendar cdoc2 = Helper.xmlGCtoCalendar(docData.getLastModified());

				// a newer stored copy may only be overwritten by the document owner
				if (cdoc1.after(cdoc2)) {
					if (!docData.getOwner().equals(this.getCurrentUserName())) {
						throw new StaleDataException(docData);
					}
				}


				sql.append("update ");
				sql.append(this.buildSecurityTableName("RbtDocument"));
				sql.append(" set lastModified = ?, modifiedBy = ?, document = ? ");
				sql.append("where groupName = ? and ownerName = ? and documentName = ?");

				if (logger.isDebugEnabled()) {
					logger.debug("update sql: " + sql.toString());
				}

			} else {

				// Reached when either timestamp is missing: a stored row with no incoming stamp
				// means a new document would overwrite an existing one.
				if (lastModified != null) {
					throw new ExistingDocumentException(docData.getName());
				}

				newdoc = true;

				sql.append("insert into ");
				sql.append(this.buildSecurityTableName("RbtDocument"));
				sql.append("(");
				sql.append("groupName, ");
				sql.append("ownerName, ");
				sql.append("documentName, ");
				sql.append("document, ");
				sql.append("modifiedBy ");
				sql.append(") values (?, ?, ?, ?, ?)");

				if (logger.isDebugEnabled()) {
					logger.debug("insert sql : " + sql.toString());
				}
			}

			pstmt = conn.prepareStatement(sql.toString());
			int index = 1;
			// The new time is set on docData before marshalling, so on update the stored XML
			// carries the same stamp as the lastModified column.
			Timestamp ts = new Timestamp(new Date().getTime());
			docData.setLastModified(Helper.tsToXmlGregorianCalendar(ts));

			// The two statements bind in different orders. Insert takes group, owner, name,
			// document and modifiedBy; update takes lastModified, modifiedBy and document, then
			// the group, owner and name key.
			if (newdoc) {
				pstmt.setString(index++,docData.getGroup());
				pstmt.setString(index++,docData.getOwner());
				pstmt.setString(index++,docData.getName());
			} else {
				pstmt.setTimestamp(index++, ts);
				pstmt.setString(index++,this.currentUser);
			}

			StringWriter sw = new StringWriter(1024);
			JAXBContext jc = JAXBContext.newInstance(Constants.RBT_XML_OBJECT_PACKAGE);
			Marshaller m = jc.createMarshaller();
			// The document is wrapped in a JAXBElement named RbtDocument in
			// Constants.RBT_NAMESPACE, the form getDocument unmarshals.
			m.marshal( new JAXBElement(new QName(Constants.RBT_NAMESPACE,"RbtDocument"), RbtDocument.class, docData), sw);

			if (logger.isDebugEnabled()) {
				logger.debug("document xml : " + sw.toString());
			}

			pstmt.setString(index++,sw.toString());
			if (newdoc) {
				pstmt.setString(index++,this.currentUser);
			} else {
				pstmt.setString(index++,docData.getGroup());
				pstmt.setString(index++,docData.getOwner());
				pstmt.setString(index++,docData.getName());
			}

			pstmt.executeUpdate();

			// Reread before commit on the same connection, so the returned document is the one
			// just written.
			retval = this.getDocument(conn,docData.getGroup(),docData.getOwner(),docData.getName());

			conn.commit();

			if (logger.isDebugEnabled()) {
				if (retval != null) {
					logger.debug("document : " + retval.getName());
				} else {
					logger.debug("return document is null");
				}
			}

		} catch (Exception ex) {
			try { conn.rollback(); } catch (Exception ex2) {}
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,null);
		}

		return retval;
	}


	/**
	 * Replaces the stored display names for one table, where data holds the JNDI name and data2
	 * the qualified table name, as getTableSetup produces them. The old rows are deleted, then the
	 * table row and a row for each column with a valid display name are inserted. All of this runs
	 * in one transaction with currentUser as modifiedBy. After commit the column cache entry and
	 * the datasource's cache entry are dropped, so the next reads rebuild them.
	 */
	public void saveTableSetup(MemberType tableData) throws BaseException {

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {


			conn = Helper.getConnection(this.securityDatasource.getJndiName(),false);
			conn.setAutoCommit(false);

			if (logger.isDebugEnabled()) {
				logger.debug("saving table setup for table: " + tableData.getData2());
			}

			// Column rows go first, then the table row, and both are rebuilt from the input, so
			// the stored set is exactly what was sent.
			pstmt = conn.prepareStatement("delete from " + this.buildSecurityTableName("RbtColumnInfo") + " where datasource = ? and tableName = ?");
			pstmt.setString(1,tableData.getData());
			pstmt.setString(2,tableData.getData2());
			pstmt.executeUpdate();

			pstmt = conn.prepareStatement("delete from " + this.buildSecurityTableName("RbtTableInfo") + " where datasource = ? and tableName = ?");
			pstmt.setString(1,tableData.getData());
			pstmt.setString(2,tableData.getData2());
			pstmt.executeUpdate();

			pstmt = conn.prepareStatement("insert into " + this.buildSecurityTableName("RbtTableInfo") + " (datasource, tableName, displayName, modifiedBy) values (?, ?, ?, ?)");
			pstmt.setString(1,tableData.getData());
			pstmt.setString(2,tableData.getData2());
			pstmt.setString(3,tableData.getDisplayName());
			pstmt.setString(4,this.getCurrentUserName());
			pstmt.executeUpdate();

			pstmt = conn.prepareStatement("insert into " + this.buildSecurityTableName("RbtColumnInfo") + " (datasource, tableName, columnName, displayName, modifiedBy) values (?, ?, ?, ?, ?)");

			Iterator<MemberType> it = tableData.getMembers().getMember().iterator();
			while(it.hasNext()) {
				MemberType m = it.next();

				if (logger.isDebugEnabled()) {
					logger.debug("saving table setup for column: " + m.getName() + " - " + m.getDisplayName());
				}

				// Columns without a valid display name get no row, so clearing a name removes it.
				if (Helper.isValid(m.getDisplayName())) {

					pstmt.setString(1,tableData.getData());
					pstmt.setString(2,tableData.getData2());
					pstmt.setString(3,m.getName());
					pstmt.setString(4,m.getDisplayName());
					pstmt.setString(5,this.getCurrentUserName());
					pstmt.executeUpdate();
				}
			}

			conn.commit();

			// This key has to equal the one getTableColumns builds with buildFullTableName(ds,
			// tableName, true), or the old column list stays in the cache.
			String cacheKey = tableData.getData2().toLowerCase(); 

			if (logger.isDebugEnabled()) {
				logger.debug("get updated table datasource: ds=" + tableData.getData() + ", cacheKey: " + cacheKey);
			}

			// The column entry goes first, then the datasource entry, which getDatasource would
			// otherwise serve with the old display names.
			this.removeCachedColumns(cacheKey);
			if (this.dbObjectCache != null) {
				this.dbObjectCache.removeObject("datasource." + tableData.getData());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error(ex.toString(),ex);
			try { conn.rollback(); } catch (Exception ex2) {}
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,null);
		}
	}


	/**
	 * Lists a datasource's tables through JDBC metadata: either every table of the configured
	 * catalog, schema and types, or only the configured names. Each table becomes a member with
	 * its name, lower-cased table type, JNDI name as data and qualified name as data2. Display
	 * names from RbtTableInfo are then applied. An empty result throws TablesNotFoundException;
	 * otherwise the members are sorted with MemberTypeComparator.
	 */
	private MembersType getDatasourceTables(RbtDatasource ds) throws BaseException {
		MembersType retval = null;

		if (logger.isDebugEnabled()) {
			logger.debug("datasource=" + ds.getJndiName() + ", schema=" + ds.getSchema());
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {				

			retval = new MembersType();

			conn = Helper.getConnection(ds.getJndiName(),true);

			if (logger.isDebugEnabled()) {
				logger.debug("retrieving table names from datasource: " + ds.getJndiName());
			}

			DatabaseMetaData dmd = conn.getMetaData();

			String[] tableTypes = this.getTableTypes(ds);

			HashMap<String,MemberType> hm = new HashMap<String,MemberType>();
			ArrayList<String[]> tdata = new ArrayList<String[]>();

			String[] includeTables = this.getIncludeTables(ds);
			if (logger.isDebugEnabled()) {
				logger.debug("# table elements in configuration: " + includeTables.length);
			}
			if (includeTables.length == 0) {

				res = dmd.getTables(
						getValidDMDString(ds.getCatalog()),
						getValidDMDString(ds.getSchema()),
						null,
						tableTypes
				);

				while (res.next()) {
					// In a JDBC getTables row, columns 1, 3 and 4 are the catalog, table name and
					// table type.
					String[] s = { res.getString(1), res.getString(3), res.getString(4).toLowerCase() };
					tdata.add(s);

					if (logger.isDebugEnabled()) {
						logger.debug("Datasource: " + ds.getJndiName() + ", schema: " + ds.getSchema() + ", table: " + s[1]);
					}
				}

			} else {

				for (int i=0; i<includeTables.length; ++i) {
					res = dmd.getTables(
							getValidDMDString(ds.getCatalog()),
							getValidDMDString(ds.getSchema()),
							includeTables[i],
							tableTypes
					);

					// Only the first match is taken for each configured name, and a name with no
					// match is left out.
					if (res.next()) {
						String[] s = { res.getString(1), res.getString(3), res.getString(4).toLowerCase() };
						tdata.add(s);

						if (logger.isDebugEnabled()) {
							logger.debug("Datasource: " + ds.getJndiName() + ", schema: " + ds.getSchema() + ", table: " + s[1]);
						}
					}
					res.close();
				}
			}

			Iterator<String[]> ittd = tdata.iterator();

			while(ittd.hasNext()) {

				String[] s = ittd.next();

				MemberType member = new MemberType();
				member.setName(s[1]);
				member.setType(s[2]);
				member.setData(ds.getJndiName());
				member.setDisplayName("");
				member.setData2(Helper.buildFullTableName(ds,s[1]));

				retval.getMember().add(member);

				if (logger.isDebugEnabled()) {
					logger.debug("full table name: " + member.getData2());
				}

				if (logger.isDebugEnabled()) {
					logger.debug("db schema: " + ds.getSchema() + ", table: " + member.getName());
				}

				// Keys are lower-cased qualified names, so RbtTableInfo rows match regardless of
				// case.
				hm.put(member.getData2().toLowerCase(), member);
			}

			res.close();
			conn.close();


			// Metadata reads are finished; the remaining query runs against the security
			// datasource.
			conn = Helper.getConnection(securityDatasource.getJndiName(),true);

			StringBuilder sql = new StringBuilder(256);
			sql.append("select tableName, displayName ");
			sql.append("from ");
			sql.append(this.buildSecurityTableName("RbtTableInfo"));
			sql.append(" where datasource = ?");

			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1,ds.getJndiName());

			res = pstmt.executeQuery();
			while (res.next()) {
				String tname = res.getString(1);
				String tdname = res.getString(2);
				if (logger.isDebugEnabled()) {
					logger.debug("RbtTableInfo - tableName: " + tname + ", tableDisplayName: " + tdname);
				}
				MemberType m = hm.get(tname.toLowerCase());
				// stored info for a table that is not listed any more
				if (m == null) {
					continue;
				}
				// A stored row with a null display name falls back to the table name, while tables
				// with no stored row keep the empty display name.
				if (tdname != null) {
					m.setDisplayName(tdname);
				} else {
					m.setDisplayName(m.getName());
				}
			}

			if (retval.getMember().size() == 0) {
				throw new TablesNotFoundException(ds);
			}

			Collections.sort(retval.getMember(),new MemberTypeComparator());

		} catch (Exception ex) {
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("tables found=" + retval.getMember().size());
		}

		return retval;
	}

	/**
	 * Looks the name up in the map built by init; an unknown name throws
	 * DatasourceNotFoundException.
	 */
	public MembersType getTableColumns(String jndiName, String tableName) throws BaseException {
		MembersType retval = null;

		if (logger.isDebugEnabled()) {
			logger.debug("looking for datasource: " + jndiName);
		}

		RbtDatasource ds = this.availableDatasources.get(jndiName);

		if (ds != null) {
			retval =this.getTableColumns(ds,tableName);
		} else {
			throw new DatasourceNotFoundException(jndiName);
		}

		return retval;
	}

	/**
	 * Returns a table's columns from the cache when present. Otherwise it reads them from JDBC
	 * metadata, sorts them and applies display names from RbtColumnInfo. The result is cached
	 * under "column." plus the key from buildFullTableName(ds, tableName, true). A table that
	 * reports no columns throws ColumnsNotFoundException.
	 */
	private MembersType getTableColumns(RbtDatasource ds, String tableName) throws BaseException {
		MembersType retval = null;

		if (logger.isDebugEnabled()) {
			logger.debug("datasource=" + ds.getJndiName() + ", tableName=" + tableName);
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;

		try {				
			MemberType m;

			String cacheKey = Helper.buildFullTableName(ds,tableName,true); 

			if (logger.isDebugEnabled()) {
				logger.debug("retrieving table columns from datasource: " + ds.getJndiName() + ", schema: " + ds.getSchema() + ", table: " + tableName + ", cacheKey: " + cacheKey);
			}

			retval = this.getCachedColumns(cacheKey);
			// A cached list that Helper.isValid rejects is rebuilt like a missing one.
			if (!Helper.isValid(retval)) {

				retval = new MembersType();

				conn = Helper.getConnection(ds.getJndiName(),true);

				DatabaseMetaData dmd = conn.getMetaData();

				// The catalog is not filtered here, unlike in getTables; schema and table name are
				// upper-cased.
				res = dmd.getColumns(
						null,
						getValidDMDString(ds.getSchema()),
						tableName.toUpperCase(),
						null
				);

				while (res.next()) {
					m = new MemberType();
					m.setName(res.getString(4));

					if (logger.isDebugEnabled()) {
						logger.debug("column: " + m.getName());
					}

					// In a JDBC getColumns row, columns 5 and 9 are the java.sql.Types code and
					// the decimal digits, which Helper.getTypeName turns into the type text kept
					// in data.
					int type = res.getInt(5);
					int dd = res.getInt(9);
					m.setData(Helper.getTypeName(type,dd));
					m.setType(Constants.COLUMN_TYPE);
					retval.getMember().add(m);
				}

				if (logger.isDebugEnabled()) {
					logger.debug("column count: " + retval.getMember().size());
				}

				if (retval.getMember().size() == 0) {
					throw new ColumnsNotFoundException(ds.getJndiName(),ds.getSchema(),tableName);
				}

				Collections.sort(retval.getMember(),new MemberTypeComparator());

				HashMap<String,MemberType> hm = new HashMap<String,MemberType>();
				Iterator<MemberType> it = retval.getMember().iterator();
				while (it.hasNext()) {
					m = it.next();

					// A RbtColumnInfo row finds its column only when this key equals the
					// lower-cased "table.column" form built from that row below.
					String key = Helper.buildFullColumnName(ds,tableName,m.getName(),true); 

					if (logger.isDebugEnabled()) {
						logger.debug("column MemberType put key: " + key);
					}

					hm.put(key,m);
				}

				conn.close();

				conn = Helper.getConnection(this.securityDatasource.getJndiName(),true);

				StringBuilder sql = new StringBuilder(256);
				sql.append("select tableName, columnName, displayName ");
				sql.append("from ");
				sql.append(this.buildSecurityTableName("RbtColumnInfo"));
				sql.append(" where datasource = ? and tableName = ?");

				if (logger.isDebugEnabled()) {
					logger.debug("sql: " + sql.toString());
					logger.debug("datasource: " + ds.getJndiName() + ", tableName: " + Helper.buildFullTableName(ds,tableName));
				}

				pstmt = conn.prepareStatement(sql.toString());
				pstmt.setString(1,ds.getJndiName());
				pstmt.setString(2,Helper.buildFullTableName(ds,tableName));

				res = pstmt.executeQuery();
				while (res.next()) {
					String tname = res.getString(1);
					String cname = res.getString(2);
					String cdname = res.getString(3);
					if (logger.isDebugEnabled()) {
						logger.debug("RbtColumnInfo - tableName: " + tname + ", columnName " + cname + ", columnDisplayName: " + cdname);
					}

					if (cname != null) {
						String key = tname.toLowerCase() + "." + cname.toLowerCase(); 

						if (logger.isDebugEnabled()) {
							logger.debug("column MemberType get key: " + key);
						}

						m = hm.get(key);
						if (m != null) {
							// A null display name is stored as an empty string.
							if (cdname != null) {
								m.setDisplayName(cdname);
							} else {
								m.setDisplayName("");
							}
						}
					}
				}

				this.cacheColumns(cacheKey,retval);

			}

		} catch (Exception ex) {
			logger.error(ex.toString(),ex);
			Helper.handleException(ex);
		} finally {
			Helper.closeDbObjects(conn,pstmt,res);
		}

		return retval;
	}

	/**
	 * Parent names for one member in name order; the parameters are parent type, member type and
	 * member name.
	 */
	private String getMemberOfSelect() {
		StringBuilder sql = new StringBuilder(512);
		sql.append("select ");
		sql.append("parentName ");
		sql.append("from ");
		sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
		sql.append(" where parentType = ? ");
		sql.append("and memberType = ? ");
		sql.append("and memberName = ? ");
		sql.append("order by parentName ");

		if (logger.isDebugEnabled()) {
			logger.debug("sql: " + sql.toString());
		}

		return sql.toString();
	}

	/**
	 * Builds the user query for getSecurityObject. The first half returns the user's row, with the
	 * password replaced by the placeholder, plus its own members. The union half returns every
	 * non-user member of each group the user belongs to, with null object columns. Both halves
	 * bind the user name, at parameters 1 and 2.
	 */
	private String getUserSecurityObjectSelect() {

		String concatOperator;

		StringBuilder sql = new StringBuilder(512);
		sql.append("select so.name, '");
		sql.append(Constants.PASSWORD_PLACEHOLDER);
		sql.append("', ");
		sql.append("so.data2, ");
		sql.append("so.lastModified, ");
		sql.append("som.memberName, ");
		sql.append("som.memberType, ");
		sql.append("som.data, ");
		sql.append("som.data2, ");
		sql.append("som.displayName ");
		sql.append("from ");
		sql.append(this.buildSecurityTableName("RbtSecurityObject"));
		sql.append(" so left outer join ");
		sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
		sql.append(" som on (");
		sql.append("som.parentType = so.type ");
		sql.append("and som.parentName = so.name ) ");
		sql.append("where so.type = 'user' and so.name = ? ");
		sql.append("union ");
		sql.append("select ");
		sql.append("null, ");
		sql.append("null, ");
		sql.append("null, ");
		sql.append("null, ");
		sql.append("memberName, ");


		// members inherited from the user's groups get ".g" appended to their type
		concatOperator = this.securityDatasource.getDbmsConcatOperator();
		// A configured operator produces memberType followed by that operator and '.g'; without
		// one the SQL concat function is used.
		if (Helper.isValid(concatOperator)) {
			sql.append("memberType ");
			sql.append(concatOperator);
			sql.append("'.g',");
		} else {
			sql.append("concat(memberType, '.g'), ");
		}

		sql.append("data, ");
		sql.append("data2, ");
		sql.append("displayName ");
		sql.append("from ");
		sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
		sql.append(" where parentType = 'group' and memberType != 'user' ");
		sql.append("and parentName in (select parentName ");
		sql.append("from ");
		sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
		sql.append(" where parentType = 'group' ");
		sql.append("and memberType = 'user' and memberName = ?) ");

		if (logger.isDebugEnabled()) {
			logger.debug("sql: " + sql.toString());
		}

		return sql.toString();
	}

	/**
	 * Plain object query whose parameters are type then name, ordered so that members group by
	 * type.
	 */
	private String getSecurityObjectSelect(String type) {
		StringBuilder sql = new StringBuilder(512);
		sql.append("select ");
		sql.append("so.name, ");
		sql.append("so.data, ");
		sql.append("so.data2, ");
		sql.append("so.lastModified, ");
		sql.append("som.memberName, ");
		sql.append("som.memberType, ");
		sql.append("som.data, ");
		sql.append("som.data2, ");
		sql.append("som.displayName ");
		sql.append("from ");
		sql.append(this.buildSecurityTableName("RbtSecurityObject"));
		sql.append(" so left outer join ");
		sql.append(this.buildSecurityTableName("RbtSecurityObjectMember"));
		sql.append(" som on (");
		sql.append("som.parentType = so.type ");
		sql.append("and som.parentName = so.name) ");
		sql.append("where so.type = ? and so.name = ? ");
		sql.append("order by so.name, som.memberType, som.memberName ");

		if (logger.isDebugEnabled()) {
			logger.debug("sql: " + sql.toString());
		}

		return sql.toString();
	}

	/**
	 * Reads "column." plus the key, giving null when no cache was supplied.
	 */
	private MembersType getCachedColumns(String key) {
		if (logger.isDebugEnabled()) {
			logger.debug("cache key: " + key);
		}

		MembersType retval = null;

		if (this.dbObjectCache != null) {
			retval = (MembersType)this.dbObjectCache.get("column." + key);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("retval: " + retval);
		}

		return retval;

	}

	/**
	 * Stores the list under the same "column." prefix that getCachedColumns reads.
	 */
	private void cacheColumns(String key,MembersType mt) {

		if (logger.isDebugEnabled()) {
			logger.debug("cache key: " + key);
		}

		this.dbObjectCache.put("column." + key,mt);

	}

	/**
	 * Drops the entry and returns what was removed; without a cache it gives null.
	 */
	private MembersType removeCachedColumns(String key) {

		if (logger.isDebugEnabled()) {
			logger.debug("cache key: " + key);
		}

		MembersType retval = null;

		if (this.dbObjectCache != null) {
			retval = (MembersType)this.dbObjectCache.removeObject("column." + key);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("retval: " + retval);
		}

		return retval;
	}


	/**
	 * Prepares a catalog or schema filter for DatabaseMetaData. Null stays null, and a value
	 * Helper.isValid rejects also becomes null, which JDBC treats as no filter. Any other value is
	 * upper-cased, so "sales" becomes "SALES".
	 */
	public static String getValidDMDString(String in) {
		String retval = in;
		if (retval != null) {
			if (!Helper.isValid(retval)) {
				retval = null;
			} else {
				retval = in.toUpperCase();
			}
		}
		return retval;
	}

	/**
	 * Parses one drill-down entry. The text before the first "|" names the document, and
	 * Helper.getDocNameParts splits it into group, owner and name. Each later section is a
	 * "parent,child" pair stored as child to parent, both lower-cased; a section without a comma
	 * is skipped. For example, "X|Cust_Id,ORDERS.CUST" maps "orders.cust" to "cust_id".
	 */
	private DrillDownConfigData loadDrillDownConfigFromInputString(String in) {

		DrillDownConfigData retval = new DrillDownConfigData();

		StringTokenizer st = new StringTokenizer(in,"|");

		if (st.hasMoreTokens()) {

			String docstr = st.nextToken();
			retval.setDocumentString(docstr);

			String[] s = Helper.getDocNameParts(docstr);
			retval.setDocumentGroup(s[0]);
			retval.setDocumentOwner(s[1]);
			retval.setDocumentName(s[2]);
		}

		while (st.hasMoreTokens()) {
			StringTokenizer st2 = new StringTokenizer(st.nextToken(),",");
			if (st2.countTokens()>1) {
				String pcol = st2.nextToken();
				String ccol = st2.nextToken();
				if (logger.isDebugEnabled()) {
					logger.debug("mapping child column (" + ccol + ") to parent column (" + pcol + ")");
				}
				retval.addColumnMapping(ccol.toLowerCase(), pcol.toLowerCase());
			}
		}

		return retval;

	}


	/**
	 * Builds query parameters for drill-down documents. documentColumnValues is a "|" list of
	 * name=value pairs, and drillDownDocumentList is a "!" list of entries parsed by
	 * loadDrillDownConfigFromInputString. For each document that loads and has where columns,
	 * every condition whose value is "?" becomes a table.column parameter. Its value comes from
	 * the pair that the entry's mapping names for that column, and documents that do not load are
	 * skipped.
	 */
	public List<QueryParameters> getDrillDownDocumentConfig(String drillDownDocumentList, String documentColumnValues) throws BaseException {

		ArrayList<QueryParameters> retval = new ArrayList<QueryParameters>();

		if (logger.isDebugEnabled()) {
			logger.debug("documentList: " + drillDownDocumentList);
			logger.debug("columnValues: " + documentColumnValues);
		}

		HashMap<String,String> hm = new HashMap<String,String>();

		StringTokenizer st = new StringTokenizer(documentColumnValues,"|");
		while (st.hasMoreTokens()) {
			String nvpair = st.nextToken();
			if (logger.isDebugEnabled()) {
				logger.debug("column name/value pair " + nvpair);
			}
			StringTokenizer st2 = new StringTokenizer(nvpair,"=");
			// Only pairs that split into exactly two tokens count: "a=1" is kept, while "c=" and
			// "d=1=2" are dropped.
			if (st2.countTokens() == 2) {
				String name = st2.nextToken().toLowerCase();
				String val = st2.nextToken();
				hm.put(name,val);
			}
		}

		DrillDownConfigData ddconfig;
		RbtDocument doc;

		st = new StringTokenizer(drillDownDocumentList,"!");
		while (st.hasMoreTokens()) {

			ddconfig = this.loadDrillDownConfigFromInputString(st.nextToken());

			if (logger.isDebugEnabled()) {
				logger.debug("document: " + ddconfig.getDocumentString());
				logger.debug("documentGroup: (" + ddconfig.getDocumentGroup() + "), documentOwner(" + ddconfig.getDocumentOwner() + "), documentName(" + ddconfig.getDocumentName() + ")");
			}

			doc = this.getDocument(ddconfig.getDocumentGroup(),ddconfig.getDocumentOwner(),ddconfig.getDocumentName());

			if (logger.isDebugEnabled()) {
				if (doc == null) {
					logger.debug("document " + ddconfig.getDocumentString() + " is null");
				} else if (doc.getWhereColumns() == null) {
					logger.debug("document " + ddconfig.getDocumentString() + " where column list is null");
				}
			}

			if (doc != null && doc.getWhereColumns() != null) {

				QueryParameters qp = new QueryParameters();
				qp.setGroup(ddconfig.getDocumentGroup());
				qp.setOwner(ddconfig.getDocumentOwner());
				qp.setName(ddconfig.getDocumentName());
				// Each generated QueryParameters asks for cached results and not RSS output.
				qp.setUseCache(true);
				qp.setForRss(false);
				QueryParameter p;

				Iterator<WhereColumn> itw = doc.getWhereColumns().getWhereColumn().iterator();
				while (itw.hasNext()) {

					WhereColumn w = itw.next();
					WhereValue v = w.getComparisonValue();

					// Conditions with fixed values are not turned into parameters; only "?"
					// conditions take a value from the parent.
					if (Helper.isValid(v.getValue()) && "?".equals(v.getValue().trim())) {
						p = new QueryParameter();
						p.setColumnName(w.getTable() + "." + w.getColumn().getName());

						if (logger.isDebugEnabled()) {
							logger.debug("where column name: " + w.getTable() + "." + w.getColumn().getName());
						}

						p.setType(w.getColumn().getTypeName());

						// When the mapped parent column has no pair, the parameter gets a null
						// value.
						String val = hm.get(ddconfig.getParentColumnName(p.getColumnName()));

						if (logger.isDebugEnabled()) {
							logger.debug("where value: " + val);
						}

						p.setValue(val);
						qp.getParameter().add(p);
					}
				}

				retval.add(qp);
			}
		}

		return retval;
	}

}
