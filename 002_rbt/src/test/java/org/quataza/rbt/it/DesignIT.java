/*
 * Integration tests for the Design SOAP service, using Designer to build and save report documents
 * over the BASE and JOINED tables. A second user it_d2 with table grants is set up once, so owner
 * rules can be tested against admin. The tests cover the design configuration and table display
 * names, the document template, finding joins through a foreign key, save, edit, list and delete
 * by owner, refusal of duplicate and stale saves, the image listing, and denial of access to
 * non-designers.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quataza.rbt.it.Designer.BASE;
import static org.quataza.rbt.it.Designer.JOINED;
import static org.quataza.rbt.it.RbtClient.RUN;
import static org.quataza.rbt.it.RbtClient.op;
import static org.quataza.rbt.it.RbtClient.text;
import static org.quataza.rbt.it.RbtClient.texts;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DesignIT {
	private final RbtClient admin = new RbtClient("admin", "admin");

	@BeforeClass
	public static void grants() throws Exception {
		RbtClient.reportTables();
		RbtClient admin = new RbtClient("admin", "admin");
		admin.call("Admin", op("Admin", "saveUser", RbtClient.securityObject("userData", "it_d2", "d2", "", null, "")));
		Designer.grantTables(admin, "it_d2");
	}

	private Document design(RbtClient c, String operation, String inner) throws Exception {
		return c.call("Design", op("Design", operation, inner));
	}

	/**
	 * A saved document is named by group, owner and name, as editDocument, deleteDocument and
	 * getRuntimeParameterColumns expect.
	 */
	private static String doc(String group, String owner, String name) {
		return "<documentGroup>" + group + "</documentGroup><documentOwner>" + owner + "</documentOwner><documentName>" + name
			+ "</documentName>";
	}

	@Test
	public void configurationHasDefaultsGroupsAndGrantedTables() throws Exception {
		Document d = design(admin, "getDesignConfiguration", "");
		assertEquals("admin", text(d, "userName"));
		assertEquals("8.5inX11in", text(d, "defaultPageSize"));
		assertTrue(texts(d.getDocumentElement(), "availableFonts").contains("serif"));
		assertTrue(texts(d.getDocumentElement(), "group").contains("designers"));
		assertTrue(texts(d.getDocumentElement(), "data2").containsAll(java.util.Arrays.asList(BASE, JOINED)));

		// A table setup with a display name for BASE changes what the configuration shows, while
		// JOINED is expected to still show CUSTOMERS.
		admin.call("Admin", op("Admin", "saveTableSetup", "<x:member><x:name>ORDERS</x:name><x:type>table</x:type><x:data>rbtdata</x:data>"
			+ "<x:data2>" + BASE + "</x:data2><x:displayName>Order lines</x:displayName><x:members/></x:member>"));
		d = design(admin, "getDesignConfiguration", "");
		assertEquals("Order lines", tableDisplayName(d, BASE));
		assertEquals("CUSTOMERS", tableDisplayName(d, JOINED));
	}

	/** The display name of the listed table member whose data2 is this table. */
	private static String tableDisplayName(Document d, String table) {
		// Scans member elements in document order and stops at the first whose data2 equals the
		// table; returns null if none matches or that member has no displayName.
		org.w3c.dom.NodeList l = d.getElementsByTagNameNS("*", "member");
		for (int i = 0; i < l.getLength(); i++) {
			Element m = (Element) l.item(i);
			if (Designer.child(m, "data2") != null && table.equals(Designer.child(m, "data2").getTextContent())) {
				Element n = Designer.child(m, "displayName");
				return n == null ? null : n.getTextContent();
			}
		}
		return null;
	}

	@Test
	public void templateAndTableColumns() throws Exception {
		Document t = design(admin, "getDocumentTemplate", "");
		assertEquals("new document", text(t, "name"));
		// A new document has four sections, in this order.
		assertEquals("[docheader, docbody, docsummary, docfooter]", texts(t.getDocumentElement(), "id").toString());
		Document c = design(admin, "getTableColumns", "<x:member><x:name>ORDERS</x:name><x:type>table</x:type><x:data>rbtdata</x:data>"
			+ "<x:data2>" + BASE + "</x:data2><x:displayName></x:displayName></x:member>");
		assertTrue(texts(c.getDocumentElement(), "name").containsAll(java.util.Arrays.asList("ID", "CUSTOMER_ID", "AMOUNT")));
	}

	@Test
	public void designFindsTheJoinedTableThroughItsForeignKey() throws Exception {
		// The join is expected with BASE as the foreign table and JOINED as the primary table,
		// linked from CUSTOMER_ID to ID.
		Element rt = new Designer(admin, "admin", "it_design").relatedTable(JOINED);
		Element join = Designer.child(rt, "join");
		assertEquals(BASE, first(join, "foreignTable"));
		assertEquals(JOINED, first(join, "primaryTable"));
		Element jc = Designer.child(join, "joinColumn");
		assertEquals("CUSTOMER_ID", jc.getAttribute("foreignColumnName"));
		assertEquals("ID", jc.getAttribute("primaryColumnName"));
	}

	private static String first(Element e, String localName) {
		return texts(e, localName).get(0);
	}

	@Test
	public void aSavedDesignIsEditedListedAndDeletedByItsOwnerOnly() throws Exception {
		// Selects columns from both tables and puts a "?" runtime parameter on JOINED's CITY.
		Designer d = new Designer(admin, "admin", "it_saved" + RUN).select(BASE, "ID").select(BASE, "AMOUNT").select(JOINED, "NAME")
			.where(JOINED, "CITY", "=", "?");
		Document saved = d.save();
		assertNull(text(saved, "faultstring"));

		Document edit = design(admin, "editDocument", doc("admin", "admin", "it_saved" + RUN));
		assertEquals("true", text(edit, "editable"));
		Element rbtDocument = (Element) edit.getElementsByTagNameNS("*", "rbtDocument").item(0);
		// The edited document's select columns must match those the save returned, compared as
		// text lists.
		assertEquals(texts(saved.getDocumentElement(), "selectColumn").toString(), texts(rbtDocument, "selectColumn").toString());
		// The "?" placeholder makes CITY the first runtime parameter column.
		assertEquals("CITY", first((Element) design(admin, "getRuntimeParameterColumns", doc("admin", "admin", "it_saved" + RUN))
			.getElementsByTagNameNS("*", "whereColumn").item(0), "name"));
		assertTrue(RbtClient.documents(design(admin, "getDesignConfiguration", "")).contains("it_saved" + RUN));

		RbtClient other = new RbtClient("it_d2", "d2");
		// it_d2 may open admin's document but not edit it, and its delete is refused; after admin
		// deletes it, listing and editing no longer find it.
		assertEquals("false", text(design(other, "editDocument", doc("admin", "admin", "it_saved" + RUN)), "editable"));
		assertTrue(text(design(other, "deleteDocument", doc("admin", "admin", "it_saved" + RUN)), "faultstring").contains("Not authorized"));
		assertNull(text(design(admin, "deleteDocument", doc("admin", "admin", "it_saved" + RUN)), "faultstring"));
		assertFalse(RbtClient.documents(design(admin, "getDesignConfiguration", "")).contains("it_saved" + RUN));
		assertTrue(text(design(admin, "editDocument", doc("admin", "admin", "it_saved" + RUN)), "faultstring") != null);
	}

	@Test
	public void joinsFollowTheSelectAndWhereColumns() throws Exception {
		Designer d = new Designer(admin, "admin", "it_joins" + RUN).select(BASE, "ID");
		// A design using one table needs no join; a where column on JOINED adds one, with BASE as
		// t0 and the primary alias equal to the where column's alias.
		assertEquals(0, d.save().getElementsByTagNameNS("*", "join").getLength());
		d = new Designer(admin, "admin", "it_joins2" + RUN).select(BASE, "ID").where(JOINED, "CITY", "=", "'Oslo'");
		Document saved = d.save();
		assertEquals(1, saved.getElementsByTagNameNS("*", "join").getLength());
		assertEquals("t0", text(saved, "foreignTableAlias"));
		assertEquals(first((Element) saved.getElementsByTagNameNS("*", "whereColumn").item(0), "tableAlias"),
			text(saved, "primaryTableAlias"));
	}

	@Test
	public void aNewDocumentUnderAnExistingNameAndAStaleCopyOfAnotherOwnerAreRefused() throws Exception {
		Designer d = new Designer(admin, "admin", "it_stale" + RUN).select(BASE, "ID");
		d.save();
		String first = d.lastModified;
		// A new Designer under the same name carries no lastModified, so the save is refused as an
		// existing document.
		assertTrue(text(new Designer(admin, "admin", "it_stale" + RUN).select(BASE, "ID").save(), "faultstring")
			.contains("ExistingDocumentException"));

		// Waits before saving again, so the second save cannot share the first one's time stamp.
		Thread.sleep(20);
		d.select(BASE, "AMOUNT").save();
		Designer old = new Designer(new RbtClient("it_d2", "d2"), "admin", "it_stale" + RUN).select(BASE, "ID");
		// it_d2 saves a copy holding the first time stamp with admin as owner; the newer stored
		// copy makes this a StaleDataException.
		old.lastModified = first;
		old.owner = "admin";
		String fault = text(old.save(), "faultstring");
		assertTrue(fault, fault.contains("StaleDataException"));
	}

	@Test
	public void imagesComeFromTheImageFolderAndTheUsersGroupFolders() throws Exception {
		// Writes one-byte files under the webapp's images folder: one at the top, one in the
		// designers group folder and one in a group folder admin lacks.
		File root = new File(System.getProperty("rbt.webapp.dir"), "images");
		new File(root, "designers").mkdirs();
		new File(root, "nobody").mkdirs();
		Files.write(new File(root, "it_logo.png").toPath(), new byte[] {1});
		Files.write(new File(root, "designers/it_group.png").toPath(), new byte[] {1});
		Files.write(new File(root, "nobody/it_other.png").toPath(), new byte[] {1});
		Document d = design(admin, "getAvailableImages", "");
		// Paths come back relative to the webapp, and the file in the other group's folder must
		// not be listed.
		assertTrue(texts(d.getDocumentElement(), "path").containsAll(
			java.util.Arrays.asList("images/it_logo.png", "images/designers/it_group.png")));
		assertFalse(texts(d.getDocumentElement(), "name").contains("it_other.png"));
	}

	@Test
	public void onlyDesignersGetIn() throws Exception {
		// rss can log in but is not a designer, so the Design service answers Access denied.
		assertEquals("Access denied", text(design(new RbtClient("rss", "rss"), "getDocumentTemplate", ""), "faultstring"));
	}
}
