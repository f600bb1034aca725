package org.quataza.rbt.ws.admin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.BaseService;
import org.quataza.rbt.xml.AvailableMember;
import org.quataza.rbt.xml.AvailableMembers;
import org.quataza.rbt.xml.MemberType;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.SecurityConfiguration;
import org.quataza.rbt.xml.SecurityObject;

/**
 * This class allows for the management of security and assigning access. It is exposed
 * as a web service.
 * @see org.quataza.rbt.security.SecurityInterface
 */
@WebService
@HandlerChain(file = "/AdminService_handler.xml")
public class Admin extends BaseService {

    private static Logger logger = Logger.getLogger(Admin.class);

    
    /**
     * Get all the users, groups, etc. along with the assigned privileges
     * @return the SecurityConfiguration object that describes the current setup.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getAdminObjects")
    @WebResult(name = "SecurityConfiguration", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
	public SecurityConfiguration getAdminObjects() throws Exception {
		// Every section stays null when no security interface is configured, so callers receive an
		// empty configuration rather than an error.
		SecurityConfiguration retval = new SecurityConfiguration();
		try {
			SecurityInterface security = getSecurity();
			if( security != null ) {
				Cache c = getDBObjectCache();
				// The five section containers are created before filling because the lists are
				// reached through their getters; the sections are filled in the order users,
				// groups, roles, foreign keys, datasources.
				retval.setUsers( new SecurityConfiguration.Users() );
				retval.setGroups( new SecurityConfiguration.Groups() );
				retval.setRoles( new SecurityConfiguration.Roles() );
				retval.setForeignKeys( new SecurityConfiguration.ForeignKeys() );
				retval.setDatasources( new SecurityConfiguration.Datasources() );
				retval.getUsers().getSecurityObject().addAll( getAllAdminObjects( security, c, Constants.USER_TYPE ) );
				retval.getGroups().getSecurityObject().addAll( getAllAdminObjects( security, c, Constants.GROUP_TYPE ) );
				retval.getRoles().getSecurityObject().addAll( getAllAdminObjects( security, c, Constants.ROLE_TYPE ) );
				retval.getForeignKeys().getSecurityObject().addAll( getAllAdminObjects( security, c, Constants.FOREIGNKEY_TYPE ) );
				retval.getDatasources().getSecurityObject().addAll( getAllAdminObjects( security, c, Constants.DATASOURCE_TYPE ) );
			}
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
	}
    
    
	/**
	 * Gets all the given admin objects.
	 * @param security The SecurityInterface to get the data with.
	 * @param c The object cache.
	 * @param type The type of object to get.
	 * @return List of filled security objects.
	 */
	private List<SecurityObject> getAllAdminObjects( SecurityInterface security, Cache c, String type ) throws Exception {
		// Only the five type names below are recognised; any other type leaves this null.
		List<SecurityObject> retval = null;
		if( Constants.USER_TYPE.equals( type ) ) retval = security.getAllUsers();
		else if( Constants.GROUP_TYPE.equals( type ) ) retval = security.getAllGroups();
		else if( Constants.ROLE_TYPE.equals( type ) ) retval = security.getAllRoles();
		else if( Constants.FOREIGNKEY_TYPE.equals( type ) ) retval = security.getAllForeignKeys();
		else if( Constants.DATASOURCE_TYPE.equals( type ) ) retval = security.getAllDatasources();
		return retval;
	}
	
	
	/**
	 * Gets the columns for a table.
	 * @param jndiName The JNDI name.
	 * @param tableName The table name.
	 * @return The MembersType containig the found MemberType objects for the columns.
	 */
    @Override
    @WebMethod(operationName = "getTableColumns")
    @WebResult(name = "members", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public MembersType getTableColumns( @WebParam(name = "jndiName") String jndiName, 
										@WebParam(name = "tableName") String tableName ) throws Exception {
    	// Stays null if the lookup fails and throwServiceException returns normally.
    	MembersType retval = null;
        if( logger.isDebugEnabled() )
        	logger.debug( "jndiName=" + jndiName + ", tableName=" + tableName );
		try {
			retval = getSecurity().getTableColumns( jndiName, tableName );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
    }

    
    /**
     * Deletes an admin object from the system.
     * @param objectType The object type to delete.
     * @param objectName The name of the object to delete.
     * @return SecurityConfiguration A SecurityConfiguration object that describes the current setup.
     * @throws java.lang.Exception Any errors.
     */
    @WebMethod(operationName = "deleteObject")
    @WebResult(name = "SecurityConfiguration", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
	public SecurityConfiguration deleteObject( @WebParam(name = "objectType") String objectType,
											   @WebParam(name = "objectName") String objectName ) throws Exception {
        if( logger.isDebugEnabled() ) logger.debug( "objectType=" + objectType + ", objectName=" + objectName );
		// Any object type other than the four below deletes nothing, but the cache entry is still
		// cleared and the current configuration is still returned.
		SecurityConfiguration retval = null;
		try {
			SecurityInterface security = getSecurity();
			if( Constants.USER_TYPE.equals( objectType ) ) {
				security.deleteUser( objectName );
			} else if( Constants.GROUP_TYPE.equals( objectType ) ) {
				security.deleteGroup( objectName );
			} else if( Constants.ROLE_TYPE.equals( objectType ) ) {
				security.deleteRole( objectName );
			} else if( Constants.FOREIGNKEY_TYPE.equals( objectType ) ) {
				security.deleteForeignKey( objectName );
			}
			// The cache key is the object type plus ".list", for example "user.list", and must
			// match the key used in saveSecurityObject so a later list read does not return the
			// deleted object.
			Cache c = getDBObjectCache();
			if( c != null ) c.removeObject( objectType + ".list" );
			retval = getAdminObjects();
		} catch( Exception ex ) {
			// On failure a fresh configuration is built before throwServiceException is called, so
			// it reflects whatever the delete managed to change; its own failure does not hide ex.
			try {
				if( retval == null ) retval = getAdminObjects();
			} catch( Exception ex2 ) {}
			throwServiceException( ex );
		}
        return retval;
	}
	
	    
	/**
	 * Gets the password for the user.
	 * @param security The SecurityInterface to look the user up with.
	 * @param user The user to get the password for.
	 * @return The user's password data or null if not found.
	 */
	private String getUserPassword( SecurityInterface security, String user )
		throws Exception {
        if( logger.isDebugEnabled() ) {
        	logger.debug( "user=" + user );
        }
		// A null result tells saveSecurityObject to keep the "----" placeholder as the user data.
		String retval = null;
		SecurityObject u = security.getUser( user );
		if( u != null ) {
	        if( logger.isInfoEnabled() ) {
	        	logger.info( "found user: " + u.getName() );
	        }
			retval = u.getData();
		}
		return retval;
	}


	/**
	 * Gets a list of available group members for the security object.
	 * @param objectName The name of the security object to get members for.
	 * @param objectType The type of security object to get members for.
	 * @param objectData The data about the parent object (ie, if member type is HiddenColumn).
	 * @param memberType The type of security object member to get.
	 * @return The available members for the security object.
	 */
    @WebMethod(operationName = "getObjectMembers")
    @WebResult(name = "AvailableMembers", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
	public AvailableMembers getObjectMembers( @WebParam(name = "objectType") String objectType,
											  @WebParam(name = "objectName") String objectName, 
											  @WebParam(name = "objectData") String objectData, 
											  @WebParam(name = "memberType") String memberType ) throws Exception {
        if( logger.isDebugEnabled() )
        	logger.debug( "objectType=" + objectType + ", objectData=" + objectData + 
					 	  ", objectName=" + objectName + ", memberType=" + memberType );
		// Every branch below falls back to a blank object with only the name set when the lookup
		// finds nothing. The full list of candidates is still returned, with none of them
		// selected.
		AvailableMembers retval = new AvailableMembers();
		try {
			SecurityObject so = null;
			// For "table" or "view", any object type other than "user" is looked up as a group.
			if( Constants.TABLE_TYPE.equals( memberType ) || Constants.VIEW_TYPE.equals( memberType ) ) {
				if( Constants.USER_TYPE.equals( objectType ) ) so = getSecurity().getUser( objectName );
				else so = getSecurity().getGroup( objectName );
				if( so == null ) {
					so = new SecurityObject();
					so.setName( objectName );
				}
				retval.getAvailableMember().addAll( getAvailableDatasourceObjects( so ) );
			} else if( Constants.HIDDEN_COLUMN_TYPE.equals( memberType ) ) {
				if( Constants.USER_TYPE.equals( objectType ) ) so = getSecurity().getUser( objectName );
				else so = getSecurity().getGroup( objectName );
				if( so == null ) {
					so = new SecurityObject();
					so.setName( objectName );
				}
				// objectData is expected as "jndiName,tableName"; any other number of
				// comma-separated parts yields an empty result.
				String[] s = Helper.buildStringArray( objectData, "," );
		        if( logger.isDebugEnabled() ) logger.debug( "data: " + objectData );
				if( s.length == 2 ) {
					retval.getAvailableMember().addAll( getAvailableHiddenColumns( s[0], s[1], so ) );
				}
			} else {
				// In this branch the member type decides which kind of parent is fetched: "user"
				// members belong to a group, "group" members to a role, and anything else to a
				// foreign key.
				if( Constants.USER_TYPE.equals( memberType ) ) so = getSecurity().getGroup( objectName );
				else if( Constants.GROUP_TYPE.equals( memberType ) ) so = getSecurity().getRole( objectName );
				else so = getSecurity().getForeignKey( objectName );
				if( so == null ) {
					so = new SecurityObject();
					so.setName( objectName );
				}
				retval.getAvailableMember().addAll( getObjectMembers( so, memberType ) );
			}
	    } catch( Exception ex ) {
			throwServiceException( ex );
	    }
        if( logger.isDebugEnabled() ) logger.debug( "members found=" + retval.getAvailableMember().size() );
		return retval;
    }

	
	/**
	 * Gets a copy of a member with data corresponding to the passed-in member type.
	 * @param m The MemberType to clone.
	 * @return A copy of the MemberType.
	 */
	private MemberType cloneMember( MemberType m ) {
		// This builds a fresh copy so that later changes to selection and type do not touch the
		// datasource's own member list. When no display name is set, the display name falls back
		// to the member name.
		MemberType retval = new MemberType();
		retval.setName( m.getName() );
		retval.setData( m.getData() );
		retval.setData2( m.getData2() );
		retval.setType( m.getType() );
		retval.setDisplayName( m.getDisplayName() );
		if( !Helper.isValid( retval.getDisplayName() ) )
			retval.setDisplayName( m.getName() );
		return retval;
	}
	
	
	/**
	 * Gets a list of available group members for the security object.
	 * @param so The AdminObject to get members for.
	 * @return List of AvailableMember elements corresponding to the available members.
	 */
	private ArrayList getAvailableDatasourceObjects( SecurityObject so ) throws Exception {
        // This runs in two passes. The first lists every datasource with all of its tables
        // unselected. The second marks the tables the object already holds, matching them by
        // data2.
        if( logger.isDebugEnabled() ) logger.debug( "name: " + so.getName() );
		ArrayList retval = new ArrayList();
		SecurityInterface security = getSecurity();
		AvailableMember amds = null;
		AvailableMember amt = null;
		SecurityObject ds;
		MemberType m, mt;
		Iterator<SecurityObject> itds = security.getAllDatasources().iterator();
		Iterator<MemberType> itt;
		while( itds.hasNext() ) {
			ds = itds.next();
			amds = new AvailableMember();
			m = new MemberType();
			m.setName( ds.getName() );
			m.setType( Constants.DATASOURCE_TYPE );
			m.setData( ds.getData() );
			m.setDisplayName( ds.getDisplayName() );
			amds.setMember( m );
			// Datasource entries themselves are never marked selected; only their tables are.
			amds.setSelected( "0" );
	        if( logger.isDebugEnabled() ) logger.debug( "available datasource: " + m.getName() );
			retval.add( amds );
			itt = ds.getMembers().getMember().iterator();
			while( itt.hasNext() ) {
				// The child container is created only when the datasource has at least one table,
				// so a datasource with no tables has null available members.
				if( amds.getAvailableMembers() == null ) 
					amds.setAvailableMembers( new AvailableMembers() );
				mt = itt.next();
				amt = new AvailableMember();
				amt.setMember( cloneMember( mt ) );
				amt.setSelected( "0" );
		        if( logger.isDebugEnabled() ) 
		        	logger.debug( "available table: " + mt.getName() + ", data: " + 
		        			mt.getData() + ", data2: " + mt.getData2() + ", selected: " + amt.getSelected() );
				amds.getAvailableMembers().getAvailableMember().add( amt );
			}
		}
        // This map is keyed by data2. If two of the object's table members share the same data2,
        // the later one wins.
        HashMap<String,MemberType> hm = new HashMap<String,MemberType>();
        if( logger.isDebugEnabled() ) {
        	if( so != null && so.getMembers() != null )
        		logger.debug( "member count: " + so.getMembers().getMember().size() );
        	else logger.debug( "member count: 0" );
        }
        if( so != null && so.getMembers() != null ) {
        	itt = so.getMembers().getMember().iterator();
        	while( itt.hasNext() ) {
        		mt = itt.next();
        		if( isMemberType( Constants.TABLE_TYPE, mt.getType() ) ) {
        	        if( logger.isDebugEnabled() ) 
        	        	logger.debug( "member type: " + mt.getData2() );
        			hm.put( mt.getData2(), mt );
        		}
        	}
        }
        Iterator<AvailableMember> itamds = retval.iterator();
        Iterator<AvailableMember> itamt;
        while( itamds.hasNext() ) {
        	amds = itamds.next();
        	if( amds.getAvailableMembers() != null ) {
        		itamt = amds.getAvailableMembers().getAvailableMember().iterator();
        		while( itamt.hasNext() ) {
        			amt = itamt.next();
        	        if( logger.isDebugEnabled() ) 
        	        	logger.debug( "available member: " + amt.getMember().getData2() );
        			mt = hm.get( amt.getMember().getData2() );
        			if( mt != null ) { 
        		        if( logger.isDebugEnabled() ) 
        		        	logger.debug( "member table: " + mt.getName() );
        				// The type is copied from the stored member, so a stored "view" keeps its
        				// own type instead of the datasource's.
        				amt.setSelected( "1" );
        				amt.getMember().setType( mt.getType() );
        			}
        		}
        	}
        }
        if( logger.isDebugEnabled() ) logger.debug( "tables found=" + retval.size() );
        return retval;
	}
	

	/**
	 * Gets a list of available hidden columns for a table.
	 * @param jndiName The JNDI name of the table.
	 * @param tableName The table name.
	 * @param so The AdminObject to perform the lookup for.
	 * @return List of AvailableMember elements corresponding to the available columns.
	 */
	private ArrayList getAvailableHiddenColumns( String jndiName, String tableName, SecurityObject so ) 
		throws Exception {
        if( logger.isDebugEnabled() ) 
        	logger.debug( "datasource: " + jndiName + ", table: " + tableName + ", parent: " + so.getName() );
		ArrayList retval = new ArrayList();
		SecurityInterface security = getSecurity();
		// Only the third name part is passed to the column lookup. The names built below still use
		// the full tableName, for example "schema.orders" plus "id" gives "schema.orders.id".
		String[] nameParts = Helper.getTableNameParts( tableName );
		MembersType cols = security.getTableColumns( jndiName, nameParts[2] );
		if( cols != null ) {
			// The map is keyed by the full "table.column" name so the object's stored
			// hidden-column names can be matched against it directly.
			HashMap<String,AvailableMember> hm = new HashMap<String,AvailableMember>();
			AvailableMember amhc;
			Iterator<MemberType> itc = cols.getMember().iterator();
			MemberType m, hcm;
			while( itc.hasNext() ) {
				m = itc.next();
				hcm = new MemberType();
				hcm.setName( tableName + "." + m.getName() );
				hcm.setType( Constants.HIDDEN_COLUMN_TYPE );
				hcm.setData( jndiName );
				hcm.setData2( tableName );
				hcm.setDisplayName( m.getDisplayName() );
				amhc = new AvailableMember();
				amhc.setMember( hcm );
				amhc.setSelected( "0" );
				hm.put( hcm.getName(), amhc );
		        if( logger.isDebugEnabled() ) 
		        	logger.debug( "available column: " + tableName + "." + hcm.getName() );
				retval.add( amhc );
			}
	        if( logger.isDebugEnabled() ) logger.debug( "column count: " + cols.getMember().size() );
			// The stored hidden columns come back already selected from getObjectMembers. Only
			// those whose names match a column of this table are carried over; the rest are
			// ignored.
			Iterator<AvailableMember> itc2 = 
				getObjectMembers( so, Constants.HIDDEN_COLUMN_TYPE ).iterator();
			AvailableMember am;
			while( itc2.hasNext() ) {
				am = itc2.next();
		        if( logger.isDebugEnabled() ) 
		        	logger.debug( "hidden column=" + am.getMember().getName() );
				amhc = hm.get( am.getMember().getName() );
				if( amhc != null ) {
					amhc.setSelected( "1" );
					// The stored member replaces the generated one, but it takes the generated
					// display name, which comes from the table's column data.
					am.getMember().setDisplayName( amhc.getMember().getDisplayName() );
					amhc.setMember( am.getMember() );
			        if( logger.isDebugEnabled() ) 
			        	logger.debug( "member hidden column=" + am.getMember().getName() );
				}
			}
		}
		return retval;
	}
	
	
	/**
	 * Gets a list of available group members for the user or group.
	 * @param so The SecurityObject to get members for.
	 * @param memberType The type of security object member to get.
	 * @return List of AvailableMember elements corresponding to the available members.
	 */
	private ArrayList getObjectMembers( SecurityObject so, String memberType ) 
		throws Exception {
        // Candidates are listed only for "user" and "group". For any other member type the result
        // holds just the object's own matching members.
        if( logger.isDebugEnabled() ) 
        	logger.debug( "securityObject name: " + so.getName() + ", memberType=" + memberType );
        ArrayList retval = new ArrayList();
		AvailableMember am;
		MemberType m;
		List solist = null;
		if( Constants.USER_TYPE.equals( memberType ) ) solist = getSecurity().getAllUsers();
		else if( Constants.GROUP_TYPE.equals( memberType ) ) solist = getSecurity().getAllGroups();
		if( solist != null ) {
			Iterator<SecurityObject> it = solist.iterator();
			SecurityObject som;
			while( it.hasNext() ) {
				som = it.next();
				am = new AvailableMember();
				retval.add( am );
				m = new MemberType();
				m.setType( memberType );
				m.setName( som.getName() );
				am.setMember( m );
				am.setSelected( "0" );
		        if( logger.isDebugEnabled() ) logger.debug( "available child: " + m.getName() );
			}
		}
        HashMap<String,MemberType> hm = new HashMap<String,MemberType>();
        if( so != null && so.getMembers() != null ) {
        	MemberType om;
        	Iterator<MemberType> it = so.getMembers().getMember().iterator();
        	while( it.hasNext() ) {
        		om = it.next();
                if( logger.isDebugEnabled() ) 
                	logger.debug( "member type: " + om.getType() + ", member name: " + om.getName() );
        		if( isMemberType( memberType, om.getType() ) ) {
        			// Columns and hidden columns have no candidate list, so each stored member of
        			// that type is appended directly as selected.
        			if( Constants.COLUMN_TYPE.equals( memberType ) || 
        				isHiddenColumnType( memberType ) ) {
        				am = new AvailableMember();
        				retval.add( am );
        				am.setMember( om );
    					am.setSelected( "1" );
        		        if( logger.isDebugEnabled() ) 
        		        	logger.debug( "member child: " + om.getName() );
        			} else hm.put( om.getName(), om );
        		}
        	}
        }
        // This second pass swaps each matching candidate for the stored member, keeping its extra
        // data, and marks it selected.
        if( !Constants.COLUMN_TYPE.equals( memberType ) && 
			!isHiddenColumnType( memberType ) ) {
			Iterator<AvailableMember> it = retval.iterator();
			while( it.hasNext() ) {
	    		am = it.next();
	    		m = hm.get( am.getMember().getName() );
	    		if( m != null ) {
	    			am.setMember( m );
	    			am.setSelected( "1" );
	    		}
	    	}
        }
        if( logger.isDebugEnabled() ) logger.debug( "members found=" + retval.size() );
		return retval;
	}
	
	/**
	 * Both spellings count as hidden columns for listing members.
	 */
	private boolean isHiddenColumnType( String type ) {
		return( Constants.HIDDEN_COLUMN_TYPE.equals( type ) ||
				Constants.HIDDEN_COLUMN_INHERITED_TYPE.equals( type ) );
	}
	
	/**
	 * Save a SecurityObject.
	 * @param securityObjectType The SecurityObject type ("user", "group", etc.).
	 * @param securityObject A populated SecurityObject to save.
	 * @return The saved SecurityObject.
	 */
    @WebMethod(operationName = "saveSecurityObject")
    @WebResult(name = "securityObject", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public SecurityObject saveSecurityObject( @WebParam(name = "securityObjectType") String securityObjectType,
											  @WebParam(name = "securityObject",
													 	targetNamespace = "http://xml.rbt.quataza.org/schemas") 
													 SecurityObject securityObject ) throws Exception {
    	// Any object type other than the four below saves nothing and returns null, but the type's
    	// cache entry is still cleared.
    	SecurityObject retval = null;
		try {
			SecurityInterface security = getSecurity();
			if( Constants.USER_TYPE.equals( securityObjectType ) ) {
				SecurityObject user = securityObject;
				// "----" means the password is unchanged, so keep the stored one
				if( Constants.PASSWORD_PLACEHOLDER.equals( user.getData() ) ) {
					String pass = getUserPassword( security, user.getName() );
					if( pass != null ) user.setData( pass );
				}
				retval = security.saveUser( securityObject );
			} else if( Constants.GROUP_TYPE.equals( securityObjectType ) ) {
				retval = security.saveGroup( securityObject );
			} else if( Constants.ROLE_TYPE.equals( securityObjectType ) ) {
				retval = security.saveRole( securityObject );
			} else if( Constants.FOREIGNKEY_TYPE.equals( securityObjectType ) ) {
				retval = security.saveForeignKey( securityObject );
			}
			Cache c = getDBObjectCache();
			// This clears the same "<type>.list" key that deleteObject uses.
			if( c != null ) c.removeObject( securityObjectType + ".list" );
		} catch( Exception ex ) {
			// On failure the submitted object is returned as-is, including any password data
			// already swapped in for the placeholder.
			if( retval == null ) retval = securityObject;
			throwServiceException( ex );
		}
		return retval;
    }
    
    
    /**
     * Get an empty SecurityObject template.
     * @return The template to fill in.
     */
    @WebMethod(operationName = "getSecurityObjectTemplate")
    @WebResult(name = "securityObject", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public SecurityObject getSecurityObjectTemplate( ) throws Exception {
    	// Setting lastModified to null leaves it unset, so a template can be told apart from a
    	// stored object.
    	SecurityObject retval = new SecurityObject();
		try {
			retval.setData( "" );
			retval.setData2( "" );
			retval.setName( "" );
			retval.setLastModified( null );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
	}
    
    
    /**
     * Gets a template for an AvailableMember object.
     * @param memberType The member type, like "user".
     * @return The AvailableMember with an empty MemberType of the given type.
     */
    @WebMethod(operationName = "getAvailableMemberTemplate")
    @WebResult(name = "availableMember", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public AvailableMember getAvailableMemberTemplate( @WebParam(name = "memberType") String memberType ) 
		throws Exception {
        if( logger.isDebugEnabled() ) logger.debug( "memberType=" + memberType );
    	AvailableMember retval = new AvailableMember();
		try {
			// Templates start out selected, so a newly added member counts as chosen.
			retval.setSelected( "1" );
			MemberType m = new MemberType();
			m.setData( "" );
			m.setData2( "" );
			m.setDisplayName( "" );
			m.setName( "" );
			m.setType( memberType );
			retval.setMember( m );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
	}
	
    
    /**
     * Get the setup information for a database table.
     * @param jndiName The JNDI name of the datasource the table is in.
     * @param tableName The table name.
     * @return A SecurityObject that describes the table's security settings.
     */
    @WebMethod(operationName = "getTableSetup")
    @WebResult(name = "tableData", targetNamespace = "http://xml.rbt.quataza.org/schemas") 
    public SecurityObject getTableSetup( @WebParam(name = "jndiName") String jndiName, 
										 @WebParam(name = "tableName") String tableName ) 
    	throws Exception {
    	SecurityObject retval = null;
        if( logger.isDebugEnabled() )
        	logger.debug( "jndiName=" + jndiName + ", tableName=" + tableName );
		try {
			retval = getSecurity().getTableSetup( jndiName, tableName );
	        // This debug line reads the result's members, so it expects the lookup to return a
	        // table setup with a member list.
	        if( logger.isDebugEnabled() )
	        	logger.debug( "#columns found: " + retval.getMembers().getMember().size() );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
    }
    
	
    /**
     * Save the table setup.
     * This returns the error message on error rather than throwing an error.
     * @param tableData The table data to save.
     * @return "success" or the error message.
     */
    @WebMethod(operationName = "saveTableSetup")
    @WebResult(name = "response") 
    public String saveTableSetup( @WebParam(name = "member", 
    									    targetNamespace = "http://xml.rbt.quataza.org/schemas")
										MemberType tableData ) {
    	// Errors are returned in the response instead of being thrown. A BaseException gives only
    	// its message, while any other exception gives toString(), which includes the class name.
    	String retval = null;
		try {
	        getSecurity().saveTableSetup( tableData );
	        retval = "success";
		} catch( BaseException ex ) {
			logger.error( ex.toString(), ex );
	        retval = ex.getMessage();
		} catch( Exception ex ) {
			logger.error( ex.toString(), ex );
	        retval = ex.toString();
		}
        if( logger.isDebugEnabled() ) logger.debug( "retval: " + retval );
        return retval;
	}
    
    
    
    /**
     * Gets a list of available users.
     * @return List of filled SecurityObject objects.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getAllUsers")
    @WebResult(name = "users", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getAllUsers() throws Exception {
		List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getAllUsers();
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
        return retval;
	}
	
	
    /**
     * Gets a list of available groups.
     * @return List of filled SecurityObject objects.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getAllGroups")
    @WebResult(name = "groups", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getAllGroups() throws Exception {
		List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getAllGroups();
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
        return retval;
	}
	
	
    /**
     * Gets a list of available roles.
     * @return List of filled SecurityObject objects.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getAllRoles")
    @WebResult(name = "roles", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getAllRoles() throws Exception {
		List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getAllRoles();
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
	    return retval;
	}


    /**
     * Gets a list of available groups for a user.
     * @param userName Name of user to get groups for.
     * @return List of filled SecurityObject objects.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getUserGroups")
    @WebResult(name = "userGroups", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getUserGroups( @WebParam(name = "userName") String userName ) throws Exception {
        List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getUserGroups( userName );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
	    return retval;
	}
    

    /**
     * Gets a list of available roles for a group.
     * @param groupName Name of group to get roles for.
     * @return List of filled SecurityObject objects.
     * @throws java.lang.Exception
     */
    @WebMethod(operationName = "getGroupRoles")
    @WebResult(name = "groupRoles", targetNamespace = "http://xml.rbt.quataza.org/schemas")
	public List<SecurityObject> getGroupRoles( @WebParam(name = "groupName") String groupName ) throws Exception {
	    List<SecurityObject> retval = null;
		try {
			retval = getSecurity().getGroupRoles( groupName );
		} catch( Exception ex ) {
			throwServiceException( ex );
		}
		return retval;
	}
	
    /**
     * Saves a user.
     * @param userData New or modified user data.
     * @return SecurityObject filled with the saved user information.
     */
    @WebMethod(operationName = "saveUser")
    @WebResult(name = "user", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
    public SecurityObject saveUser( @WebParam(name = "userData",
    									  	  targetNamespace = "http://xml.rbt.quataza.org/schemas") 
										SecurityObject userData ) throws Exception {
        // This delegates to saveSecurityObject, so the "----" password placeholder rule also
        // applies here.
        return saveSecurityObject( Constants.USER_TYPE, userData );
	}
    
    
    /**
     * Saves a group.
     * @param groupData New or modified group data.
     * @return SecurityObject filled with the saved group information.
     */
    @WebMethod(operationName = "saveGroup")
    @WebResult(name = "group", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
    public SecurityObject saveGroup( @WebParam(name = "groupData",
    									  	  targetNamespace = "http://xml.rbt.quataza.org/schemas") 
										SecurityObject groupData ) throws Exception {
        return saveSecurityObject( Constants.GROUP_TYPE, groupData );
	}


    /**
     * Saves a role.
     * @param roleData New or modified role data.
     * @return SecurityObject filled with the saved role information.
     */
    @WebMethod(operationName = "saveRole")
    @WebResult(name = "role", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
    public SecurityObject saveRole( @WebParam(name = "roleData",
    									  	  targetNamespace = "http://xml.rbt.quataza.org/schemas") 
										SecurityObject roleData ) throws Exception {
        return saveSecurityObject( Constants.ROLE_TYPE, roleData );
	}


    /**
     * Saves a foreign key.
     * @param foreignKeyData New or modified foreign key data.
     * @return SecurityObject filled with the saved foreign key information.
     */
    @WebMethod(operationName = "saveForeignKey")
    @WebResult(name = "foreignKey", targetNamespace = "http://xml.rbt.quataza.org/schemas")    
    public SecurityObject saveForeignKey( @WebParam(name = "foreignKeyData",
    									  	  		targetNamespace = "http://xml.rbt.quataza.org/schemas") 
										  SecurityObject foreignKeyData ) throws Exception {
        return saveSecurityObject( Constants.FOREIGNKEY_TYPE, foreignKeyData );
	}

    
    /**
     * Deletes a user and related items from the system.
     * @param userName Name of user to delete.
     */
    @WebMethod(operationName = "deleteUser")
	public void deleteUser( @WebParam(name = "userName") String userName ) throws Exception {
		// The returned configuration is discarded; only the side effects and any thrown error
		// reach the caller.
		deleteObject( Constants.USER_TYPE, userName );
	}


    /**
     * Deletes a group and related items from the system.
     * @param groupName Name of group to delete.
     */
    @WebMethod(operationName = "deleteGroup")
	public void deleteGroup( @WebParam(name = "groupName") String groupName ) throws Exception {
		deleteObject( Constants.GROUP_TYPE, groupName );
	}


    /**
     * Deletes a role and related items from the system.
     * @param roleName Name of role to delete.
     */
    @WebMethod(operationName = "deleteRole")
	public void deleteRole( @WebParam(name = "roleName") String roleName ) throws Exception {
        deleteObject( Constants.ROLE_TYPE, roleName );
	}


    /**
     * Deletes a foreign key and related items from the system.
     * @param foreignKeyName Name of foreign key to delete.
     */
    @WebMethod(operationName = "deleteForeignKey")
	public void deleteForeignKey( @WebParam(name = "foreignKeyName") String foreignKeyName ) 
		throws Exception {
		deleteObject( Constants.FOREIGNKEY_TYPE, foreignKeyName );
	}
}
