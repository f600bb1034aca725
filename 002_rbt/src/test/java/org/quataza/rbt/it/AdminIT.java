/*
 * Integration tests for the Admin SOAP service, run against a live server and its H2 security
 * database. Each test creates users, groups, roles or foreign keys named it_..., checks what the
 * getters return and then deletes them again. Other tests cover table setup display names, the
 * editor's member lists, reseeding by the security script, and access rules for non-administrators
 * and after logout.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quataza.rbt.it.RbtClient.member;
import static org.quataza.rbt.it.RbtClient.securityObject;
import static org.quataza.rbt.it.RbtClient.text;
import static org.quataza.rbt.it.RbtClient.texts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

public class AdminIT {
	/**
	 * JUnit makes a new instance for each test method, so each test starts with a fresh admin
	 * client.
	 */
	private final RbtClient admin = new RbtClient("admin", "admin");

	@BeforeClass
	public static void tables() throws Exception {
		// Called once before any test; later tests expect the rbtdata source to list PUBLIC.ORDERS
		// and PUBLIC.CUSTOMERS.
		RbtClient.reportTables();
	}

	/**
	 * Any SOAP fault fails the test here, so tests that expect a fault call RbtClient directly.
	 */
	private Document admin(String operation, String inner) throws Exception {
		Document retval = admin.call("Admin", RbtClient.op("Admin", operation, inner));
		assertNull(text(retval, "faultstring"));
		return retval;
	}

	/**
	 * Builds a plain unprefixed element without escaping, so callers pass only values free of
	 * markup.
	 */
	private static String param(String name, String value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}

	@Test
	public void usersAreSavedUpdatedAndDeletedAndAnUpdateKeepsThePassword() throws Exception {
		admin("saveUser", securityObject("userData", "it_u1", "p1", "", null, ""));
		Document d = admin("getUser", param("userName", "it_u1"));
		// The stored password is never returned; getUser shows it masked as "----".
		assertEquals("----", text(d, "data"));
		assertTrue(texts(admin("getAllUsers", "").getDocumentElement(), "name").contains("it_u1"));

		// Saves the masked "----" back with the lastModified just read; the login as it_u1 with p1
		// below proves the password was kept.
		admin("saveUser", securityObject("userData", "it_u1", "----", "", text(d, "lastModified"),
			member("ORDERS", "table", "rbtdata", "PUBLIC.ORDERS")));
		// The name list holds the user's own name first, then its member.
		assertEquals("[it_u1, ORDERS]", texts(admin("getUser", param("userName", "it_u1")).getDocumentElement(), "name").toString());
		RbtClient user = new RbtClient("it_u1", "p1");
		assertEquals("it_u1", text(user.call("Runner", RbtClient.op("Runner", "getUserDocuments", "")), "userName"));
		// Reads the security database directly, using H2's AUTO_SERVER so this connection can
		// share the file with the running server.
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:h2:" + System.getProperty("rbt.db.dir")
				+ "/rbtsecurity;AUTO_SERVER=TRUE", "sa", "sa");
			java.sql.ResultSet r = c.createStatement().executeQuery("SELECT data FROM RbtSecurityObject WHERE name = 'it_u1'")) {
			assertTrue(r.next());
			// The stored data column must not contain the plain password.
			assertFalse(r.getString(1), r.getString(1).contains("p1"));
		}
		assertTrue(texts(admin("getUserGroups", param("userName", "it_u1")).getDocumentElement(), "name").isEmpty());

		admin("deleteUser", param("userName", "it_u1"));
		// After the delete, getUser returns no name and a login with the old password is refused.
		assertNull(text(admin("getUser", param("userName", "it_u1")), "name"));
		assertEquals("Invalid username/password",
			text(new RbtClient("it_u1", "p1").call("Runner", RbtClient.op("Runner", "getUserDocuments", "")), "faultstring"));
	}

	@Test
	public void groupsAndRolesKeepTheirMembersButNotInheritedOnesNorThoseOfADeletedGroup() throws Exception {
		admin("saveUser", securityObject("userData", "it_u2", "p2", "", null, ""));
		admin("saveGroup", securityObject("groupData", "it_g1", "", "true,true,true,true", null,
			member("it_u2", "user", "", "") + member("ORDERS", "table", "rbtdata", "PUBLIC.ORDERS")
			+ member("CUSTOMERS", "table.g", "rbtdata", "PUBLIC.CUSTOMERS")));
		// Only two member types come back, table before user: the table.g member is not kept as a
		// member of the group.
		assertEquals("[table, user]", texts(admin("getGroup", param("groupName", "it_g1")).getDocumentElement(), "type").toString());
		assertTrue(texts(admin("getAllGroups", "").getDocumentElement(), "name").contains("it_g1"));
		assertEquals("it_g1", text(admin("getUserGroups", param("userName", "it_u2")), "name"));

		admin("saveRole", securityObject("roleData", "it_r1", "", "", null, member("it_g1", "group", "", "")));
		// A role lists its own name first, then its group.
		assertEquals("[it_r1, it_g1]", texts(admin("getRole", param("roleName", "it_r1")).getDocumentElement(), "name").toString());
		assertTrue(texts(admin("getAllRoles", "").getDocumentElement(), "name").contains("it_r1"));
		assertEquals("it_r1", text(admin("getGroupRoles", param("groupName", "it_g1")), "name"));

		// Deleting the group also drops it from the user's groups and from the role, which keeps
		// only its own name.
		admin("deleteGroup", param("groupName", "it_g1"));
		assertNull(text(admin("getGroup", param("groupName", "it_g1")), "name"));
		assertNull(text(admin("getUserGroups", param("userName", "it_u2")), "name"));
		assertEquals("[it_r1]", texts(admin("getRole", param("roleName", "it_r1")).getDocumentElement(), "name").toString());

		admin("deleteRole", param("roleName", "it_r1"));
		assertNull(text(admin("getRole", param("roleName", "it_r1")), "name"));
		admin("deleteUser", param("userName", "it_u2"));
	}

	@Test
	public void foreignKeysAreSavedListedAndDeleted() throws Exception {
		// The data holds the two tables separated by a comma, and the column member pairs
		// CUSTOMER_ID with ID in its data.
		admin("saveForeignKey", securityObject("foreignKeyData", "it_fk1", "PUBLIC.ORDERS,PUBLIC.CUSTOMERS", "", null,
			member("CUSTOMER_ID", "column", "ID", "")));
		Document d = admin("getForeignKey", param("foreignKeyName", "it_fk1"));
		assertEquals("PUBLIC.ORDERS,PUBLIC.CUSTOMERS", text(d, "data"));
		// Index 1 skips the first name, which is the key's own.
		assertEquals("CUSTOMER_ID", texts(d.getDocumentElement(), "name").get(1));
		assertTrue(texts(admin("getAllForeignKeys", "").getDocumentElement(), "name").contains("it_fk1"));
		admin("deleteForeignKey", param("foreignKeyName", "it_fk1"));
		assertNull(text(admin("getForeignKey", param("foreignKeyName", "it_fk1")), "name"));
	}

	@Test
	public void tableSetupStoresDisplayNames() throws Exception {
		assertTrue(texts(admin("getAllDatasources", "").getDocumentElement(), "name").contains("rbtdata"));
		assertTrue(texts(admin("getDatasource", param("datasourceName", "rbtdata")).getDocumentElement(), "data2")
			.contains("PUBLIC.ORDERS"));
		// The columns are expected in alphabetical order.
		assertEquals("[AMOUNT, CREATED, CUSTOMER_ID, ID, ORDERED]", texts(admin("getTableColumns",
			param("jndiName", "rbtdata") + param("tableName", "ORDERS")).getDocumentElement(), "name").toString());

		// The table member carries its columns as nested members; the table and column display
		// names must then come back in that order.
		assertEquals("success", text(admin("saveTableSetup", "<x:member><x:name>ORDERS</x:name><x:type>table</x:type>"
			+ "<x:data>rbtdata</x:data><x:data2>PUBLIC.ORDERS</x:data2><x:displayName>Orders</x:displayName><x:members>"
			+ "<x:member><x:name>AMOUNT</x:name><x:type>column</x:type><x:data>double</x:data><x:data2></x:data2>"
			+ "<x:displayName>Amount</x:displayName></x:member></x:members></x:member>"), "response"));
		Document d = admin("getTableSetup", param("jndiName", "rbtdata") + param("tableName", "ORDERS"));
		assertEquals("[Orders, Amount]", texts(d.getDocumentElement(), "displayName").toString());
	}

	@Test
	public void editorHelpersListMembersAndDeleteObjectsOfEachType() throws Exception {
		assertTrue(texts(admin("getAdminObjects", "").getDocumentElement(), "name").contains("administrators"));
		admin("saveUser", securityObject("userData", "it_u3", "p3", "", null, ""));
		admin("saveGroup", securityObject("groupData", "it_g3", "", "", null,
			member("it_u3", "user", "", "") + member("CUSTOMERS", "table", "rbtdata", "PUBLIC.CUSTOMERS")));
		admin("saveRole", securityObject("roleData", "it_r3", "", "", null, member("it_g3", "group", "", "")));
		admin("saveForeignKey", securityObject("foreignKeyData", "it_fk3", "PUBLIC.ORDERS,PUBLIC.CUSTOMERS", "", null,
			member("CUSTOMER_ID", "column", "ID", "")));

		// "1" means the candidate already belongs to the object and "0" means it does not.
		assertEquals("1", selected("group", "it_g3", "", "user", "it_u3"));
		assertEquals("0", selected("group", "it_g3", "", "user", "admin"));
		assertEquals("1", selected("role", "it_r3", "", "group", "it_g3"));
		assertEquals("1", selected("foreignKey", "it_fk3", "", "column", "CUSTOMER_ID"));
		assertEquals("1", selected("group", "it_g3", "", "table", "CUSTOMERS"));
		assertEquals("0", selected("group", "it_g3", "", "table", "ORDERS"));
		// Hidden column candidates are asked with objectData naming the source and table; AMOUNT
		// is not hidden for it_g3.
		assertEquals("0", selected("group", "it_g3", "rbtdata,PUBLIC.ORDERS", "hiddencolumn", "PUBLIC.ORDERS.AMOUNT"));

		// The blank template has an empty name and no lastModified element.
		Document t = admin("getSecurityObjectTemplate", "");
		assertEquals("", text(t, "name"));
		assertNull(text(t, "lastModified"));
		t = admin("getAvailableMemberTemplate", param("memberType", "user"));
		assertEquals("1", text(t, "selected"));
		assertEquals("user", text(t, "type"));

		// deleteObject runs for all four types and answers with the remaining list, which must no
		// longer hold the deleted name.
		String[][] objects = {{"user", "it_u3"}, {"group", "it_g3"}, {"role", "it_r3"}, {"foreignKey", "it_fk3"}};
		for (String[] o : objects) {
			Document d = admin("deleteObject", param("objectType", o[0]) + param("objectName", o[1]));
			assertFalse(o[0], texts(d.getDocumentElement(), "name").contains(o[1]));
		}
	}

	/**
	 * Finds the availableMember whose first name matches and returns its selected value, or null
	 * when no candidate has that name.
	 */
	private String selected(String objectType, String objectName, String objectData, String memberType, String name)
		throws Exception {
		Document d = admin("getObjectMembers", param("objectType", objectType) + param("objectName", objectName)
			+ param("objectData", objectData) + param("memberType", memberType));
		org.w3c.dom.NodeList l = d.getElementsByTagNameNS("*", "availableMember");
		for (int i = 0; i < l.getLength(); i++) {
			org.w3c.dom.Element e = (org.w3c.dom.Element) l.item(i);
			if (name.equals(texts(e, "name").get(0))) {
				return texts(e, "selected").get(0);
			}
		}
		return null;
	}

	@Test
	public void aDeletedSeedStaysDeletedWhenTheSecurityScriptRunsAgain() throws Exception {
		// rss is expected to come from rbt-security.sql; running the script again through INIT
		// must not bring the deleted user back.
		admin("deleteUser", param("userName", "rss"));
		try {
			java.sql.DriverManager.getConnection("jdbc:h2:" + System.getProperty("rbt.db.dir")
				+ "/rbtsecurity;AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM 'classpath:/rbt-security.sql'", "sa", "sa").close();
			assertNull(text(admin("getUser", param("userName", "rss")), "name"));
		} finally {
			// Restores rss with password rss, since other tests in this package log in as rss.
			admin("saveUser", securityObject("userData", "rss", "rss", "", null, ""));
		}
	}

	@Test
	public void onlyAdministratorsGetInAndLogoutEndsTheSession() throws Exception {
		assertEquals("true", text(admin("isAdministrator", param("userName", "admin")), "return"));
		assertEquals("false", text(admin("isAdministrator", param("userName", "rss")), "return"));
		assertEquals("true", text(admin("isDesigner", param("userName", "admin")), "return"));
		// rss can log in but is not an administrator, so the Admin service answers Access denied.
		assertEquals("Access denied",
			text(new RbtClient("rss", "rss").call("Admin", RbtClient.op("Admin", "getAllUsers", "")), "faultstring"));

		// After logout the same client's next call is refused as an invalid login.
		admin("logout", "");
		assertEquals("Invalid username/password",
			text(admin.call("Admin", RbtClient.op("Admin", "getAllUsers", ""), false), "faultstring"));
	}
}
