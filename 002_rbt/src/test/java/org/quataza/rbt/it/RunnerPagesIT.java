/*
 * Drives the web runner at /rbt/ in an HtmlUnit Chrome browser against a running server. Setup
 * saves five documents once as admin, each name suffixed with RbtClient.RUN. Each test logs in
 * through the page form, clicks a document link and reads the named iframes of the top page
 * (parameters, report, select_date) after waiting for background JavaScript. The top field, set by
 * login and read by run, frame, isOpen and drillDownFromRome, is shared state, so every test must
 * call login first.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quataza.rbt.it.Designer.BASE;
import static org.quataza.rbt.it.Designer.JOINED;
import static org.quataza.rbt.it.RbtClient.RUN;

import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.TopLevelWindow;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

/** The runner pages at /rbt/ in a headless browser, as a user logs in, runs, exports and drills down. */
public class RunnerPagesIT {
	private static final RbtClient ADMIN = new RbtClient("admin", "admin");
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own browser, which
	 * close shuts after the test.
	 */
	private final WebClient browser = new WebClient(BrowserVersion.CHROME);
	private HtmlPage top;

	/**
	 * Runs once before all tests; RbtClient.reportTables and Designer.grantTables are called
	 * before any document selecting from BASE and JOINED is saved.
	 */
	@BeforeClass
	public static void documents() throws Exception {
		RbtClient.reportTables();
		Designer.grantTables(ADMIN);
		new Designer(ADMIN, "admin", "webcity" + RUN).select(BASE, "ID").select(BASE, "AMOUNT").select(JOINED, "NAME")
			.where(JOINED, "CITY", "=", "?").save();
		// webdrill has no "?" condition, so it opens straight into the report frame; its drilldown
		// object links to webcity.
		new Designer(ADMIN, "admin", "webdrill" + RUN).select(BASE, "ID").select(JOINED, "CITY")
			.object("dd", "drilldown", "admin.admin.webcity" + RUN + "|public.customers.city,PUBLIC.CUSTOMERS.CITY", false).save();
		// websub needs an ID parameter and drills to webcity like webdrill; webparent embeds it as
		// a sub-report.
		new Designer(ADMIN, "admin", "websub" + RUN).select(BASE, "ID").select(JOINED, "CITY").where(BASE, "ID", "=", "?")
			.object("dd", "drilldown", "admin.admin.webcity" + RUN + "|public.customers.city,PUBLIC.CUSTOMERS.CITY", false).save();
		// The fixed ID = 3 condition has no "?", so webparent also opens straight into the report
		// frame.
		Designer parent = new Designer(ADMIN, "admin", "webparent" + RUN).select(BASE, "AMOUNT").select(BASE, "ID")
			.where(BASE, "ID", "=", "3");
		parent.bodyHeight = "50%";
		parent.object("sub", "subrep", "admin.admin.websub" + RUN + "|false|" + BASE + ".ID," + BASE + ".ID", false).save();
		// A "?" on the ORDERED column gives webday the date parameter used by the date dialog
		// test.
		new Designer(ADMIN, "admin", "webday" + RUN).select(BASE, "AMOUNT").where(BASE, "ORDERED", "=", "?").save();
	}

	@After
	public void close() {
		browser.close();
	}

	private HtmlPage frame(String name) {
		// Frames are filled by JavaScript, so this waits up to 10000 ms before reading the
		// iframe's page.
		browser.waitForBackgroundJavaScript(10000);
		return (HtmlPage) top.getFrameByName(name).getEnclosedPage();
	}

	private void login(String password) throws Exception {
		// Loads a fresh page on each call, so a second login starts clean rather than from the
		// failed one.
		top = browser.getPage(RbtClient.URL + "/rbt/");
		((HtmlInput) top.getElementById("user")).type("admin");
		((HtmlInput) top.getElementById("password")).type(password);
		top.getElementById("loginButton").click();
		browser.waitForBackgroundJavaScript(10000);
	}

	/** Chooses the document in the list, and answers its report page or its parameter dialog's page. */
	private HtmlPage run(String document, String frame) throws Exception {
		// The anchor text must equal the document name; the caller names "parameters" for
		// documents with a "?" condition and "report" otherwise.
		top.getAnchorByText(document).click();
		return frame(frame);
	}

	private boolean isOpen(String frame) {
		// Only the name attribute of iframe elements is checked; the tests use a false answer to
		// show that a dialog closed itself.
		for (DomElement f : top.getElementsByTagName("iframe")) {
			if (frame.equals(f.getAttribute("name"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aUserLogsInAndRunsADocumentThroughItsParameterDialog() throws Exception {
		login("wrong");
		assertEquals("Invalid username/password", top.getElementById("message").getTextContent());
		login("admin");
		assertEquals("admin", top.getElementById("userName").getTextContent());

		HtmlPage parameters = run("webcity" + RUN, "parameters");
		((HtmlInput) parameters.getElementById("userInput1")).type("Oslo");
		parameters.getAnchorByText("Run").click();
		String report = frame("report").asNormalizedText();
		// With city Oslo the report holds the 10.50 and 20.00 rows but not 7.25, the amount the
		// Rome tests expect.
		assertTrue(report, report.contains("10.50") && report.contains("20.00") && !report.contains("7.25"));
		assertFalse(isOpen("parameters"));
	}

	/** The page of the newest top-level window, once the toolbar button's window has opened. */
	private Page opened(HtmlPage report, String title) throws Exception {
		// Every input whose title equals the given text is clicked, and the new window is taken as
		// the last in the top-level list.
		for (HtmlElement e : report.getBody().getElementsByTagName("input")) {
			if (title.equals(e.getAttribute("title"))) {
				e.click();
			}
		}
		browser.waitForBackgroundJavaScript(10000);
		List<TopLevelWindow> windows = browser.getTopLevelWindows();
		return windows.get(windows.size() - 1).getEnclosedPage();
	}

	@Test
	public void theToolbarExportsTheReportToExcelAndPdf() throws Exception {
		login("admin");
		HtmlPage parameters = run("webcity" + RUN, "parameters");
		((HtmlInput) parameters.getElementById("userInput1")).type("Rome");
		parameters.getAnchorByText("Run").click();
		HtmlPage report = frame("report");
		HtmlInput page = (HtmlInput) report.getElementById("pgnum");
		// Clearing and then typing "x2" must leave "2", showing the page-number field drops
		// non-digit keystrokes.
		page.setValueAttribute("");
		page.type("x2");
		assertEquals("2", page.getValueAttribute());

		Page excel = opened(report, "Export results to excel");
		assertEquals("application/vnd.ms-excel", excel.getWebResponse().getContentType());
		try (HSSFWorkbook wb = new HSSFWorkbook(excel.getWebResponse().getContentAsStream())) {
			// Only rows 0 and 1 exist, row 1 being the single Rome row; cell 2 is the third
			// selected column, NAME.
			assertEquals("Bob", wb.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
			assertEquals(1, wb.getSheetAt(0).getLastRowNum());
		}
		Page pdf = opened(report, "Export results to pdf");
		try (PDDocument p = PDDocument.load(pdf.getWebResponse().getContentAsStream())) {
			String text = new PDFTextStripper().getText(p);
			// The PDF, also built from the Rome run, holds Rome's 7.25 but not Oslo's 10.50.
			assertTrue(text, text.contains("7.25") && !text.contains("10.50"));
		}
	}

	/** Clicks the report's row, a root row or a sub-report row as the id pattern says, that shows Rome. */
	private void drillDownFromRome(String document, String rowId) throws Exception {
		HtmlPage report = run(document, "report");
		// Divs are scanned in document order, and only the first one whose id matches and that
		// shows Rome is clicked.
		for (HtmlElement row : report.getBody().getElementsByTagName("div")) {
			if (row.getId().matches(rowId) && row.asNormalizedText().contains("Rome")) {
				row.click();
				break;
			}
		}
		// The linked webcity report, filtered to Rome, replaces the content of the report frame.
		String linked = frame("report").asNormalizedText();
		assertTrue(linked, linked.contains("7.25") && linked.contains("Bob") && !linked.contains("10.50"));
	}

	@Test
	public void aClickedRowDrillsDownToTheLinkedDocumentForItsValue() throws Exception {
		login("admin");
		// Root rows have ids such as r0.
		drillDownFromRome("webdrill" + RUN, "r\\d+");
		// Rows inside the embedded websub sub-report have ids starting with s and ending in a dot
		// and a number.
		drillDownFromRome("webparent" + RUN, "s.+\\.\\d+");
	}

	@Test
	public void theDateDialogFillsADateParameter() throws Exception {
		login("admin");
		HtmlPage parameters = run("webday" + RUN, "parameters");
		// Clicks each image input, which opens the select_date dialog.
		for (HtmlElement e : parameters.getBody().getElementsByTagName("input")) {
			if ("image".equals(e.getAttribute("type"))) {
				e.click();
			}
		}
		HtmlPage dates = frame("select_date");
		((HtmlInput) dates.getElementById("date")).setValueAttribute("2026-02-03");
		dates.getElementById("ok").click();
		// The dialog writes the date into the parameters frame, which is read again through frame.
		assertEquals("2026-02-03", ((HtmlInput) frame("parameters").getElementById("userInput1")).getValueAttribute());
		assertFalse(isOpen("select_date"));

		// The parameters page obtained before the dialog opened is still the one whose Run link is
		// clicked.
		parameters.getAnchorByText("Run").click();
		String report = frame("report").asNormalizedText();
		// Of the three known amounts only 20.00 belongs to an order on that date.
		assertTrue(report, report.contains("20.00") && !report.contains("10.50"));
		assertFalse(report.contains("7.25"));
	}
}
