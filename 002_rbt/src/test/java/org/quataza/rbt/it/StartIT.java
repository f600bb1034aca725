/*
 * Checks the server over plain HTTP without a browser: the Runner, Admin and Design services each
 * answer their WSDL with status 200 and a namespace built from the lowercased service name. It
 * also calls Runner's getUserDocuments with a wrong password, expecting a fault and no user name,
 * then as admin twice on one client, once with the flag true and once with false, expecting the
 * user name both times.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.w3c.dom.Document;

public class StartIT {

	@Test
	public void servicesPublishTheirWsdl() throws Exception {
		for (String s : new String[] {"Runner", "Admin", "Design"}) {
			RbtClient c = new RbtClient(null, null);
			String wsdl = new String(c.get("/rbt/" + s + "?wsdl"), StandardCharsets.UTF_8);
			assertEquals(s, 200, c.status);
			assertTrue(s, wsdl.contains("targetNamespace=\"http://" + s.toLowerCase() + ".ws.rbt.quataza.org/\""));
		}
	}

	@Test
	public void loginKeepsTheSessionAndRefusesAWrongPassword() throws Exception {
		String op = RbtClient.op("Runner", "getUserDocuments", "");
		RbtClient wrong = new RbtClient("admin", "nope");
		Document d = wrong.call("Runner", op, true);
		assertEquals("Invalid username/password", RbtClient.text(d, "faultstring"));
		assertNull(RbtClient.text(d, "userName"));

		RbtClient admin = new RbtClient("admin", "admin");
		assertEquals("admin", RbtClient.text(admin.call("Runner", op, true), "userName"));
		d = admin.call("Runner", op, false);
		assertNull(RbtClient.text(d, "faultstring"));
		assertEquals("admin", RbtClient.text(d, "userName"));
	}
}
