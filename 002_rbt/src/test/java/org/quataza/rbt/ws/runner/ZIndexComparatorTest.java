/*
 * Sorts three labels whose z-index texts are "10", "9" and "" and expects the order "", 9, 10.
 * This is numeric order, since text order would put "10" before "9", with the empty z-index first.
 */
package org.quataza.rbt.ws.runner;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.quataza.rbt.xml.DocumentObject;

public class ZIndexComparatorTest {

	@Test
	public void objectsAreLayeredByTheNumberOfTheirZIndex() {
		List<DocumentObject> l = new ArrayList<DocumentObject>();
		List<String> order = new ArrayList<String>();
		for (String z : new String[] {"10", "9", ""}) {
			DocumentObject o = new DocumentObject();
			o.setType("label");
			o.setZIndex(z);
			l.add(o);
		}
		Collections.sort(l, new ZIndexComparator());
		for (DocumentObject o : l) {
			order.add(o.getZIndex());
		}
		assertEquals("[, 9, 10]", order.toString());
	}
}
