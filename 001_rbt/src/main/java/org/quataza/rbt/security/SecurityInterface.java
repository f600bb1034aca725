/*
 * Declares, without code or state, the contract an implementation must fulfil: setup from a
 * property map, authentication from a SOAP header, role checks, lookups, saves and deletes of
 * users, groups, roles and foreign keys, datasource and table setup queries, and document storage.
 * Every method except getCurrentUserName declares the checked BaseException, so callers must
 * handle it.
 */
package org.quataza.rbt.security;

import java.util.List;
import java.util.Map;

import javax.xml.soap.SOAPHeader;

import org.quataza.rbt.exceptions.BaseException;
import org.quataza.rbt.xml.MemberType;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SecurityObject;
import org.quataza.rbt.xml.UserDocument;

public interface SecurityInterface {

	/**
	 * The map is raw, so implementations receive untyped keys and values and must cast them.
	 */
	public void init(Map properties) throws BaseException;

	/**
	 * Receives the whole SOAP header element rather than extracted credentials; the boolean
	 * reports the outcome.
	 */
	public boolean authenticate(SOAPHeader security) throws BaseException;

	public boolean isAdministrator(String userName) throws BaseException;

	public boolean isDesigner(String userName) throws BaseException;

	/**
	 * Takes no user argument, so an implementation must answer from state it keeps itself.
	 */
	public String getCurrentUserName();

	public List<SecurityObject> getAllUsers() throws BaseException;

	public List<SecurityObject> getAllGroups() throws BaseException;

	public List<SecurityObject> getAllRoles() throws BaseException;

	public List<SecurityObject> getAllForeignKeys() throws BaseException;

	public List<SecurityObject> getAllDatasources() throws BaseException;

	public MembersType getTableColumns(String datasourceName, String tableName) throws BaseException;

	public SecurityObject getUser(String userName) throws BaseException;

	public List<SecurityObject> getUserGroups(String userName) throws BaseException;

	public SecurityObject getGroup(String groupName) throws BaseException;

	public List<SecurityObject> getGroupRoles(String groupName) throws BaseException;

	public SecurityObject getRole(String roleName) throws BaseException;

	public SecurityObject getForeignKey(String foreignKeyName) throws BaseException;

	public SecurityObject getDatasource(String datasourceName) throws BaseException;

	public SecurityObject getTableSetup(String datasourceName, String tableName) throws BaseException;

	/**
	 * Four plain strings with no grouping type; swapping the group and role names still compiles,
	 * so callers must keep this order.
	 */
	public boolean isMember(String authenticatedUserName,
							String documentOwner,
							String requiredGroupName,
							String requiredRoleName) throws BaseException;

	/**
	 * The save methods for users, groups, roles and foreign keys return a SecurityObject, while
	 * saveTableSetup takes a MemberType and returns nothing.
	 */
	public SecurityObject saveUser(SecurityObject user) throws BaseException;

	public SecurityObject saveGroup(SecurityObject group) throws BaseException;

	public SecurityObject saveRole(SecurityObject role) throws BaseException;

	public SecurityObject saveForeignKey(SecurityObject foreignKey) throws BaseException;

	public void saveTableSetup(MemberType ts) throws BaseException;

	public void deleteUser(String userName) throws BaseException;

	public void deleteGroup(String groupName) throws BaseException;

	public void deleteRole(String groupName) throws BaseException;

	public void deleteForeignKey(String foreignKeyName) throws BaseException;

	/**
	 * A document is addressed by user name, group name and document name, the same triple
	 * deleteDocument takes; saveDocument instead takes and returns a whole RbtDocument.
	 */
	public RbtDocument getDocument(String userName,
								   String groupName,
								   String documentName) throws BaseException;

	/**
	 * Unlike getDocument, this takes a single name rather than separate user and group names.
	 */
	public List<UserDocument> getUserDocuments(String userGroupName
							  ) throws BaseException;

	public void deleteDocument(String userName,
							   String groupName,
							   String documentName
							  ) throws BaseException;

	public RbtDocument saveDocument(RbtDocument docSetup) throws BaseException;

	public List<QueryParameters> getDrillDownDocumentConfig(String groupName, String documentName)
			throws BaseException;
}
