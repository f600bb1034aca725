/*
 * Checks Helper's time parsing and file name helpers: text and XML times must land on whole
 * seconds, and only the last path segment may lose its extension.
 */
package org.quataza.rbt.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;

public class HelperTest {

	@Test
	public void timesAreParsedToTheWholeSecond() throws Exception {
		// The text has no fraction, so the milliseconds must be 0 and two parses of the same text
		// must give the same instant.
		Calendar c = Helper.stringToCalendar("2020-03-04 17:30:05");
		assertEquals(0, c.get(Calendar.MILLISECOND));
		assertEquals(Helper.stringToCalendar("2020-03-04 17:30:05").getTimeInMillis(), c.getTimeInMillis());
		c = Helper.xmlGCtoCalendar(DatatypeFactory.newInstance().newXMLGregorianCalendar("2020-03-04T17:30:05"));
		assertEquals("2020-03-04 17:30:05.000", Helper.formatTimestamp(c.getTimeInMillis()));
	}

	@Test
	public void onlyTheFileNameLosesItsExtension() {
		// The dot in the directory "u.1" must not count as an extension; with false only "r" is
		// left, and a name without an extension comes back unchanged.
		assertEquals("/work/u.1/r", Helper.getRootFileName("/work/u.1/r.html"));
		assertEquals("r", Helper.getRootFileName("/work/u.1/r.html", false));
		assertEquals("/work/u.1/r", Helper.getRootFileName("/work/u.1/r", true));
		assertEquals("/work/u.1/r", Helper.getRootFileName("/work/u.1/r", false));
	}
}
