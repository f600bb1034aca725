/*
 * Integration tests of the Runner service and of the webapp's HTTP outputs over the ORDERS and
 * CUSTOMERS tables. Class setup creates the tables and grants them to group designers. Each test
 * then saves a document through Designer, usually ordersByCity, and runs it through a Runner
 * operation or an HTTP path with the admin client. A saved document is run through QueryParameters
 * naming its group, owner and name, while an unsaved design goes in as a whole
 * DesignSpecification. Answers are read by local name through RbtClient.text and texts, and
 * outputs as HTML, CSS, PDF, Excel or RSS text.
 */
package org.quataza.rbt.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quataza.rbt.it.Designer.BASE;
import static org.quataza.rbt.it.Designer.JOINED;
import static org.quataza.rbt.it.RbtClient.RUN;
import static org.quataza.rbt.it.RbtClient.op;
import static org.quataza.rbt.it.RbtClient.text;
import static org.quataza.rbt.it.RbtClient.texts;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RunnerIT {
	/**
	 * A string parameter for the city column; Oslo belongs to customer 1 only, so it selects
	 * orders 1 and 2 and leaves out order 3.
	 */
	private static final String CITY = "<x:parameter><x:columnName>PUBLIC.CUSTOMERS.CITY</x:columnName><x:type>string</x:type>"
		+ "<x:value>Oslo</x:value></x:parameter>";
	/**
	 * Each test instance has its own admin client; once its first answer sets a cookie, later
	 * calls send no credentials.
	 */
	private final RbtClient admin = new RbtClient("admin", "admin");

	@BeforeClass
	public static void grants() throws Exception {
		RbtClient.reportTables();
		Designer.grantTables(new RbtClient("admin", "admin"));
	}

	/** Orders with their customer's name, for the customers of the city given at run time. */
	private Designer ordersByCity(String name) throws Exception {
		// The "?" makes CITY a run-time parameter, and RUN keeps the name apart from documents of
		// earlier runs.
		Designer retval = new Designer(admin, "admin", name + RUN).select(BASE, "ID").select(BASE, "AMOUNT")
			.select(JOINED, "NAME").where(JOINED, "CITY", "=", "?");
		retval.save();
		return retval;
	}

	private Document runner(String operation, String inner) throws Exception {
		return admin.call("Runner", op("Runner", operation, inner));
	}

	private String get(String path) throws Exception {
		return new String(admin.get(path), StandardCharsets.UTF_8);
	}

	@Test
	public void userDocumentsComeSortedWithTheirEditableFlags() throws Exception {
		// Saved out of name order and across two groups, so the listing has to sort them.
		new Designer(admin, "admin", "b" + RUN).select(BASE, "ID").save();
		new Designer(admin, "admin", "a" + RUN).select(BASE, "ID").save();
		new Designer(admin, "designers", "c" + RUN).select(BASE, "ID").save();
		List<String> docs = RbtClient.documents(runner("getUserDocuments", ""));
		// a comes before b, both in group admin, and both come before c of group designers.
		assertTrue(docs.indexOf("a" + RUN) < docs.indexOf("b" + RUN));
		assertTrue(docs.indexOf("b" + RUN) < docs.indexOf("c" + RUN));

		RbtClient rss = new RbtClient("rss", "rss");
		// User rss does not see the documents of group admin.
		assertFalse(RbtClient.documents(rss.call("Runner", op("Runner", "getUserDocuments", ""))).contains("a" + RUN));
		Element c = document(runner("getUserDocuments", ""), "c" + RUN);
		// admin gets the document of group designers with the editable flag true.
		assertEquals("true", c.getAttribute("editable"));
	}

	private static Element document(Document d, String name) {
		org.w3c.dom.NodeList l = d.getElementsByTagNameNS("*", "document");
		for (int i = 0; i < l.getLength(); i++) {
			if (name.equals(((Element) l.item(i)).getAttribute("name"))) {
				return (Element) l.item(i);
			}
		}
		// Null when no listed document has this name.
		return null;
	}

	@Test
	public void dataSetsHoldTheMetaDataAndOnlyTheSelectedRows() throws Exception {
		Designer d = ordersByCity("data");
		Document ds = runner("getDataSet", d.queryParameters(CITY));
		// index and type describe the three select columns; col lists values row by row, so six
		// values are two rows of three, orders 1 and 2.
		assertEquals("[1, 2, 3]", texts(ds.getDocumentElement(), "index").toString());
		assertEquals("[integer, double, string]", texts(ds.getDocumentElement(), "type").toString());
		assertEquals("[1, 10.50, Ann, 2, 20.00, Ann]", texts(ds.getDocumentElement(), "col").toString());

		// Never saved: the literal Rome sits in the design itself, and getDesignDataSet runs the
		// DesignSpecification directly, giving order 3 only.
		Designer design = new Designer(admin, "admin", "unsaved" + RUN).select(BASE, "ID").select(JOINED, "NAME")
			.where(JOINED, "CITY", "=", "Rome");
		assertEquals("[3, Bob]", texts(runner("getDesignDataSet", design.designSpecification()).getDocumentElement(), "col").toString());
		String sql = text(runner("getSqlSelect", design.designSpecification()), "sqlSelect");
		// Whitespace is collapsed before matching, so the check does not depend on line breaks in
		// the generated SQL.
		assertTrue(sql, sql.replaceAll("\\s+", " ").contains(" join \"PUBLIC\".\"CUSTOMERS\" t1 on (t0.\"CUSTOMER_ID\"=t1.\"ID\")"));
	}

	@Test
	public void htmlOutputShowsTheRowsLayoutAndCss() throws Exception {
		Designer d = ordersByCity("html");
		String path = text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath");
		// The HTML file lies under WEB-INF/work for the user and is served by the rbthtml servlet
		// through its file name.
		assertTrue(path, path.startsWith("/rbt/rbthtml?fname=/WEB-INF/work/admin/"));
		String html = get(path);
		assertTrue(html.contains("Orders report"));
		assertTrue(html.contains(">10.50<") && html.contains(">20.00<") && !html.contains(">7.25<"));
		// The greedy leading pattern keeps the path of the last stylesheet href on an http URL, so
		// the CSS is fetched through the same client.
		String css = html.replaceAll("(?s).*href=\"http://[^/]*(/rbt/work/[^\"]*\\.css)\".*", "$1");
		assertTrue(get(css).contains(".pg"));

		// The design variant takes the DesignSpecification followed by the QueryParameters in one
		// operation.
		String designPath = text(runner("getDesignHtmlOutputPath", d.designSpecification() + d.queryParameters(CITY)),
			"htmlFilePath");
		assertTrue(get(designPath).contains(">20.00<"));
	}

	@Test
	public void pdfHoldsTheReportRows() throws Exception {
		Designer d = ordersByCity("pdf");
		// a quoted font name goes into an attribute of the PDF's layout; an object with no style has no class
		d.style(d.columnId(BASE, "AMOUNT"), "fontFamily", "'Times New Roman'");
		for (String e : new String[] {"backgroundColor", "left", "top", "width", "height", "whiteSpace"}) {
			d.style(d.columnId(BASE, "ID"), e, "");
		}
		// This second save sends back the lastModified from the save in ordersByCity.
		d.save();
		String path = text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath");
		// The file name is everything after the first '=' of the HTML path, handed to rbtpdf.
		byte[] pdf = admin.get("/rbt/rbtpdf?fname=" + path.substring(path.indexOf('=') + 1));
		try (PDDocument p = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(p);
			assertTrue(text, text.contains("10.50") && text.contains("20.00"));
		}
	}

	@Test
	public void excelHoldsAHeaderRowAndTheRowsWithNumbersAsNumbers() throws Exception {
		Designer d = ordersByCity("excel");
		String path = text(runner("getExcelOutputPath", d.queryParameters(CITY)), "excelFilePath");
		// The Excel path is appended to the servlet path as returned.
		try (HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(admin.get("/rbt/rbtexcel" + path)))) {
			HSSFSheet s = wb.getSheetAt(0);
			// Row 0 holds the column names; rows 1 and 2 are orders 1 and 2, with AMOUNT in cell
			// 1.
			assertEquals("AMOUNT", s.getRow(0).getCell(1).getStringCellValue());
			assertEquals(CellType.NUMERIC, s.getRow(2).getCell(1).getCellTypeEnum());
			assertEquals(20.0, s.getRow(2).getCell(1).getNumericCellValue(), 0.001);
			assertEquals("Ann", s.getRow(1).getCell(2).getStringCellValue());
			assertEquals(2, s.getLastRowNum());
		}
	}

	@Test
	public void drillDownFillsTheParametersFromTheClickedRow() throws Exception {
		Designer d = ordersByCity("drill");
		// The list names the document as group.owner.name, then pairs a value name with the column
		// it fills; the clicked row comes as name=value pairs, and only city has a target column.
		Document qp = runner("getDrillDownDocumentConfig", "<drillDownDocumentList>admin.admin." + d.name
			+ "|city,PUBLIC.CUSTOMERS.CITY</drillDownDocumentList><documentColumnValues>id=7|city=Rome</documentColumnValues>");
		assertEquals(d.name, text(qp, "name"));
		assertEquals("PUBLIC.CUSTOMERS.CITY", text(qp, "columnName"));
		assertEquals("string", text(qp, "type"));
		assertEquals("Rome", text(qp, "value"));
	}

	@Test
	public void rssFeedsADocumentOfUserRss() throws Exception {
		Designer d = new Designer(admin, "rss", "feed" + RUN).select(BASE, "ID").select(BASE, "AMOUNT").select(JOINED, "NAME")
			.where(JOINED, "CITY", "=", "?");
		// Set before save because rbtDocument writes the owner field from this value.
		d.owner = "rss";
		d.save();
		// param-1 fills the only "?" with Rome, so only order 3 is fed; header-1 renames the first
		// column and format-2 gives AMOUNT three decimals, 7.25 becoming 7.250.
		String rss = get("/rbt/rss?documentName=" + d.name + "&param-1=Rome&header-1=Order&format-2=0.000");
		Document feed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)));
		assertEquals("2.0", feed.getDocumentElement().getAttribute("version"));
		// The second description element holds the item's HTML table as text.
		String item = feed.getElementsByTagName("description").item(1).getTextContent();
		assertTrue(item, item.contains("<th>Order</th>") && item.contains("<td>7.250</td>") && item.contains("Bob"));

		Designer all = new Designer(admin, "rss", "all" + RUN).select(BASE, "ID");
		all.owner = "rss";
		all.save();
		// With no where column all rows are fed, and in the raw feed text the item's HTML appears
		// escaped.
		assertTrue(get("/rbt/rss?documentName=" + all.name).contains("&lt;td&gt;3&lt;/td&gt;"));
		String channel = get("/rbt/rss");
		assertTrue(channel, channel.contains("<title>RBT reports</title>"));
		assertTrue(get("/rbt/rss?channel=rbt.rss").contains("<title>RBT reports</title>"));
		// A channel name that leaves its folder yields no web.xml content, and that answer's
		// status is 404.
		assertFalse(get("/rbt/rss?channel=../WEB-INF/web.xml").contains("web-app"));
		assertEquals(404, admin.status);
	}

	@Test
	public void sqlHoldsJoinsWhereComparisonsAndSorting() throws Exception {
		// ID has sort position 1 and direction desc; the where values are a quoted in-list and a
		// like pattern.
		Designer d = new Designer(admin, "admin", "sql" + RUN).select(BASE, "ID", "", 1, "desc", 1).select(JOINED, "NAME")
			.where(JOINED, "CITY", "in", "'Oslo','Rome'").where(JOINED, "NAME", "like", "A%");
		String sql = text(runner("getSqlSelect", d.designSpecification()), "sqlSelect").replaceAll("\\s+", " ");
		assertTrue(sql, sql.contains("join \"PUBLIC\".\"CUSTOMERS\" t1 on (t0.\"CUSTOMER_ID\"=t1.\"ID\")"));
		assertTrue(sql, sql.contains("t1.\"CITY\" in ('Oslo','Rome') and t1.\"NAME\" like ('A%')"));
		assertTrue(sql, sql.endsWith("order by t0.\"ID\" desc"));
		// Orders 2 and 1 of customer 1, in descending ID order.
		assertEquals("[2, Ann, 1, Ann]", texts(runner("getDesignDataSet", d.designSpecification()).getDocumentElement(), "col").toString());

		// values are bound, so a quote is data and a number may pass the int range
		d = new Designer(admin, "admin", "sqlq" + RUN).select(BASE, "ID").where(JOINED, "NAME", "like", "O'%")
			.where(JOINED, "CITY", "in", "'Oslo','O''Hara'").where(BASE, "ID", "in", "1, 3");
		// None of the three conditions matches a row, and the answer carries no faultstring.
		Document none = runner("getDesignDataSet", d.designSpecification());
		assertEquals(null, text(none, "faultstring"));
		assertEquals("[]", texts(none.getDocumentElement(), "col").toString());
		// &lt; is passed escaped because where inserts the operator as raw XML; 3000000000 is
		// above the int maximum 2147483647.
		d = new Designer(admin, "admin", "sqlbig" + RUN).select(BASE, "ID").where(BASE, "ID", "&lt;", "3000000000")
			.where(JOINED, "CITY", "in", "'Oslo'");
		// IDs 1 and 2 lie under the bound and belong to Oslo.
		assertEquals("[1, 2]", texts(runner("getDesignDataSet", d.designSpecification()).getDocumentElement(), "col").toString());
	}

	@Test
	public void aParameterOfAnotherTypeOrNoneIsRefused() throws Exception {
		Designer d = ordersByCity("typed");
		// Only the type element changes from string to integer, while the column itself is a
		// string.
		String fault = text(runner("getDataSet", d.queryParameters(CITY.replace("string", "integer"))), "faultstring");
		assertTrue(fault, fault.contains("(string) does not match the query input type (integer)"));
		// With no parameter at all, the fault names the missing column.
		fault = text(runner("getDataSet", d.queryParameters("")), "faultstring");
		assertTrue(fault, fault.contains("No query parameter for PUBLIC.CUSTOMERS.CITY"));
	}

	@Test
	public void calculatedFieldsTotalTheRows() throws Exception {
		// Only AMOUNT is selected and the city is a parameter, so the totals cover orders 1 and 2.
		Designer d = new Designer(admin, "admin", "calc" + RUN).select(BASE, "AMOUNT").where(JOINED, "CITY", "=", "?");
		String amount = d.columnId(BASE, "AMOUNT");
		for (String f : new String[] {"sum", "count", "min", "max"}) {
			// data has the form calc|column id|function|number format, and each field goes into
			// the summary section.
			d.object("calc" + f, "calcfield", "calc|" + amount + "|" + f + "|#0.00", true);
		}
		// the average 15.25 rounds to the format's one decimal
		d.object("calcavg", "calcfield", "calc|" + amount + "|avg|#0.0", true);
		d.save();
		String html = get(text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath"));
		// Takes the text from the first dsum on, drops the tags and collapses spaces, so the five
		// totals read in order.
		String totals = html.substring(html.indexOf("dsum")).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
		// Sum 10.50+20.00=30.50, count 2 shown as 2.00, min 10.50, max 20.00, and the rounded
		// average.
		assertTrue(totals, totals.contains(" 30.50 2.00 10.50 20.00 15.3 "));
	}

	@Test
	public void rowsThatDoNotFitOnAPageGoOnTheNext() throws Exception {
		Designer d = new Designer(admin, "admin", "pages" + RUN).select(BASE, "ID");
		// A body of 45% of the page, with all three rows since no parameters are given.
		d.bodyHeight = "45%";
		d.save();
		String html = get(text(runner("getHtmlOutputPath", d.queryParameters("")), "htmlFilePath"));
		// Row 1 comes before the page 2 anchor, row 3 after the page 3 anchor, and no fourth page
		// exists, so the three rows take three pages.
		assertTrue(html.indexOf("<a name='p2'/>") > html.indexOf("\">1</div>"));
		assertTrue(html.indexOf("\">3</div>") > html.indexOf("<a name='p3'/>"));
		assertFalse(html.contains("<a name='p4'/>"));

		// a summary that does not fit under the last row goes under the header of a new page
		d = new Designer(admin, "admin", "sumpage" + RUN).select(BASE, "ID");
		d.bodyHeight = "80%";
		// object returns the Designer, so save can follow in the chain.
		d.object("calcsum", "calcfield", "calc|" + d.columnId(BASE, "ID") + "|sum|#0", true).save();
		html = get(text(runner("getHtmlOutputPath", d.queryParameters("")), "htmlFilePath"));
		// The 20mm summary has to come after the page 4 anchor.
		assertTrue(html.indexOf("dsum' style=\"height: 20.0mm; top: 25.36mm; \">") > html.indexOf("<a name='p4'/>"));
	}

	@Test
	public void eachSubReportObjectKeepsItsOwnStyle() throws Exception {
		// A's objects are saved against their z-index order, B's stand at the same places as A's
		Designer a = new Designer(admin, "admin", "suba" + RUN).select(BASE, "ID").select(JOINED, "CITY").where(BASE, "ID", "=", "?");
		// style returns the Designer, so the three changes and the save chain on a.
		a.style(a.columnId(BASE, "ID"), "zIndex", "2").style(a.columnId(JOINED, "CITY"), "zIndex", "1")
			.style(a.columnId(JOINED, "CITY"), "fontFamily", "Courier").save();
		Designer b = new Designer(admin, "admin", "subb" + RUN).select(BASE, "ID").select(JOINED, "NAME").where(BASE, "ID", "=", "?");
		b.style(b.columnId(JOINED, "NAME"), "fontFamily", "Georgia").save();
		// The literal 3 fixes the parent to order 3, whose customer lives in Rome.
		Designer p = new Designer(admin, "admin", "subs" + RUN).select(BASE, "AMOUNT").select(BASE, "ID").where(BASE, "ID", "=", "3");
		p.bodyHeight = "50%";
		for (Designer s : new Designer[] {a, b}) {
			// Each subreport object is named after its document; its data gives admin.admin.name,
			// then false, then a column pair, here ORDERS.ID twice.
			p.object(s.name, "subrep", "admin.admin." + s.name + "|false|" + BASE + ".ID," + BASE + ".ID", false);
		}
		p.save();
		String html = get(text(runner("getHtmlOutputPath", p.queryParameters("")), "htmlFilePath"));
		// The page links its stylesheet under /rbt/work, and the first such link is fetched.
		Matcher link = Pattern.compile("href=\"[^\"]*(/rbt/work/[^\"]*)\"").matcher(html);
		assertTrue(link.find());
		String css = get(link.group(1));
		// a shows the city of order 3 and b the customer's name; each must keep the font its own
		// design set.
		assertEquals("Courier", font(html, css, "Rome"));
		assertEquals("Georgia", font(html, css, "Bob"));
	}

	/** The font family of the class of the div that shows this text. */
	private static String font(String html, String css, String text) {
		// Finds the element whose text is exactly this value; its single-word class is then looked
		// up in the CSS.
		Matcher m = Pattern.compile("class=\"(\\w+)\"[^>]*>" + text + "<").matcher(html);
		assertTrue(text, m.find());
		Matcher c = Pattern.compile("\\." + m.group(1) + " \\{[^}]*font-family: ([^;]*);").matcher(css);
		// Null when the class has no font-family rule.
		return c.find() ? c.group(1) : null;
	}
}
