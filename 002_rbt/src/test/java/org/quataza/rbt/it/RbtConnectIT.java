/*
 * Checks that RbtConnect, given one typed parameter per query column, gets each output of a saved
 * document with only the rows those parameters select. Class setup creates the report tables,
 * grants them and saves one document whose five where columns all wait for a value. connect builds
 * a new RbtConnect naming that document and supplies all five values. The test reads the data set,
 * HTML, PDF and Excel streams in turn, each from its own connect call.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quataza.rbt.it.Designer.BASE;
import static org.quataza.rbt.it.Designer.JOINED;
import static org.quataza.rbt.it.RbtClient.RUN;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quataza.rbt.util.RbtConnect;

public class RbtConnectIT {
	/**
	 * Name of the document saved in setup, which RbtConnect is given to find it.
	 */
	private static String name;

	/** A document with a "?" where column of each parameter type. */
	@BeforeClass
	public static void document() throws Exception {
		RbtClient.reportTables();
		RbtClient admin = new RbtClient("admin", "admin");
		Designer.grantTables(admin);
		// Five "?" where columns, one per parameter kind the connector offers: integer, string,
		// date, timestamp and double.
		Designer d = new Designer(admin, "admin", "api" + RUN).select(BASE, "ID").select(BASE, "AMOUNT").select(JOINED, "NAME")
			.where(BASE, "CUSTOMER_ID", "=", "?").where(JOINED, "CITY", "=", "?").where(BASE, "ORDERED", "=", "?")
			.where(BASE, "CREATED", "=", "?").where(BASE, "AMOUNT", "=", "?");
		d.save();
		name = d.name;
	}

	private static RbtConnect connect() throws Exception {
		RbtConnect retval = new RbtConnect("admin", "admin", "admin", "admin", name, RbtClient.URL);
		// Each parameter is keyed by its table-qualified column. Together the values match only
		// order 2 of customer 1, the one at 20.00, so order 1 at 10.50 is the row that must be
		// left out.
		retval.addIntegerParameter("PUBLIC.ORDERS.CUSTOMER_ID", 1);
		retval.addStringParameter("PUBLIC.CUSTOMERS.CITY", "Oslo");
		retval.addDateParameter("PUBLIC.ORDERS.ORDERED", new SimpleDateFormat("yyyy-MM-dd").parse("2026-02-03"));
		retval.addTimestampParameter("PUBLIC.ORDERS.CREATED", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-02-03 11:00:00"));
		retval.addDoubleParameter("PUBLIC.ORDERS.AMOUNT", 20.0);
		return retval;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream retval = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Reads until read returns no more bytes, then closes the stream.
		for (int n; (n = in.read(buf)) > 0;) {
			retval.write(buf, 0, n);
		}
		in.close();
		return retval.toByteArray();
	}

	@Test
	public void everyOutputHoldsOnlyTheRowsThatTheParametersSelect() throws Exception {
		String data = new String(read(connect().getDataSet()), StandardCharsets.UTF_8);
		assertTrue(data, data.contains(">20.00<") && !data.contains(">10.50<"));

		String html = new String(read(connect().getHtml()), StandardCharsets.UTF_8);
		assertTrue(html.contains(">20.00<") && !html.contains(">10.50<"));

		try (PDDocument p = PDDocument.load(read(connect().getPdf()))) {
			String text = new PDFTextStripper().getText(p);
			assertTrue(text, text.contains("20.00"));
			assertFalse(text, text.contains("10.50"));
		}

		try (HSSFWorkbook wb = new HSSFWorkbook(connect().getExcel())) {
			// Last row index 1 means a header row plus exactly one data row; cell 1 is AMOUNT, the
			// second select column.
			assertEquals(1, wb.getSheetAt(0).getLastRowNum());
			assertEquals(20.0, wb.getSheetAt(0).getRow(1).getCell(1).getNumericCellValue(), 0.001);
		}
	}
}
