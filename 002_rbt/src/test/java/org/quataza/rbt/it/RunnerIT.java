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
	private static final String CITY = "<x:parameter><x:columnName>PUBLIC.CUSTOMERS.CITY</x:columnName><x:type>string</x:type>"
		+ "<x:value>Oslo</x:value></x:parameter>";
	private final RbtClient admin = new RbtClient("admin", "admin");

	@BeforeClass
	public static void grants() throws Exception {
		RbtClient.reportTables();
		Designer.grantTables(new RbtClient("admin", "admin"));
	}

	/** Orders with their customer's name, for the customers of the city given at run time. */
	private Designer ordersByCity(String name) throws Exception {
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
		new Designer(admin, "admin", "b" + RUN).select(BASE, "ID").save();
		new Designer(admin, "admin", "a" + RUN).select(BASE, "ID").save();
		new Designer(admin, "designers", "c" + RUN).select(BASE, "ID").save();
		List<String> docs = RbtClient.documents(runner("getUserDocuments", ""));
		assertTrue(docs.indexOf("a" + RUN) < docs.indexOf("b" + RUN));
		assertTrue(docs.indexOf("b" + RUN) < docs.indexOf("c" + RUN));

		RbtClient rss = new RbtClient("rss", "rss");
		assertFalse(RbtClient.documents(rss.call("Runner", op("Runner", "getUserDocuments", ""))).contains("a" + RUN));
		Element c = document(runner("getUserDocuments", ""), "c" + RUN);
		assertEquals("true", c.getAttribute("editable"));
	}

	private static Element document(Document d, String name) {
		org.w3c.dom.NodeList l = d.getElementsByTagNameNS("*", "document");
		for (int i = 0; i < l.getLength(); i++) {
			if (name.equals(((Element) l.item(i)).getAttribute("name"))) {
				return (Element) l.item(i);
			}
		}
		return null;
	}

	@Test
	public void dataSetsHoldTheMetaDataAndOnlyTheSelectedRows() throws Exception {
		Designer d = ordersByCity("data");
		Document ds = runner("getDataSet", d.queryParameters(CITY));
		assertEquals("[1, 2, 3]", texts(ds.getDocumentElement(), "index").toString());
		assertEquals("[integer, double, string]", texts(ds.getDocumentElement(), "type").toString());
		assertEquals("[1, 10.50, Ann, 2, 20.00, Ann]", texts(ds.getDocumentElement(), "col").toString());

		Designer design = new Designer(admin, "admin", "unsaved" + RUN).select(BASE, "ID").select(JOINED, "NAME")
			.where(JOINED, "CITY", "=", "Rome");
		assertEquals("[3, Bob]", texts(runner("getDesignDataSet", design.designSpecification()).getDocumentElement(), "col").toString());
		String sql = text(runner("getSqlSelect", design.designSpecification()), "sqlSelect");
		assertTrue(sql, sql.replaceAll("\\s+", " ").contains(" join \"PUBLIC\".\"CUSTOMERS\" t1 on (t0.\"CUSTOMER_ID\"=t1.\"ID\")"));
	}

	@Test
	public void htmlOutputShowsTheRowsLayoutAndCss() throws Exception {
		Designer d = ordersByCity("html");
		String path = text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath");
		assertTrue(path, path.startsWith("/rbt/rbthtml?fname=/WEB-INF/work/admin/"));
		String html = get(path);
		assertTrue(html.contains("Orders report"));
		assertTrue(html.contains(">10.50<") && html.contains(">20.00<") && !html.contains(">7.25<"));
		String css = html.replaceAll("(?s).*href=\"http://[^/]*(/rbt/work/[^\"]*\\.css)\".*", "$1");
		assertTrue(get(css).contains(".pg"));

		String designPath = text(runner("getDesignHtmlOutputPath", d.designSpecification() + d.queryParameters(CITY)),
			"htmlFilePath");
		assertTrue(get(designPath).contains(">20.00<"));
	}

	@Test
	public void pdfHoldsTheReportRows() throws Exception {
		Designer d = ordersByCity("pdf");
		String path = text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath");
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
		try (HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(admin.get("/rbt/rbtexcel" + path)))) {
			HSSFSheet s = wb.getSheetAt(0);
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
		d.owner = "rss";
		d.save();
		String rss = get("/rbt/rss?documentName=" + d.name + "&param-1=Rome&header-1=Order&format-2=0.000");
		Document feed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)));
		assertEquals("2.0", feed.getDocumentElement().getAttribute("version"));
		String item = feed.getElementsByTagName("description").item(1).getTextContent();
		assertTrue(item, item.contains("<th>Order</th>") && item.contains("<td>7.250</td>") && item.contains("Bob"));

		Designer all = new Designer(admin, "rss", "all" + RUN).select(BASE, "ID");
		all.owner = "rss";
		all.save();
		assertTrue(get("/rbt/rss?documentName=" + all.name).contains("&lt;td&gt;3&lt;/td&gt;"));
		String channel = get("/rbt/rss");
		assertTrue(channel, channel.contains("<title>RBT reports</title>"));
	}

	@Test
	public void sqlHoldsJoinsWhereComparisonsAndSorting() throws Exception {
		Designer d = new Designer(admin, "admin", "sql" + RUN).select(BASE, "ID", "", 1, "desc", 1).select(JOINED, "NAME")
			.where(JOINED, "CITY", "in", "'Oslo','Rome'").where(JOINED, "NAME", "like", "A%");
		String sql = text(runner("getSqlSelect", d.designSpecification()), "sqlSelect").replaceAll("\\s+", " ");
		assertTrue(sql, sql.contains("join \"PUBLIC\".\"CUSTOMERS\" t1 on (t0.\"CUSTOMER_ID\"=t1.\"ID\")"));
		assertTrue(sql, sql.contains("t1.\"CITY\" in ('Oslo','Rome') and t1.\"NAME\" like ('A%')"));
		assertTrue(sql, sql.endsWith("order by t0.\"ID\" desc"));
		assertEquals("[2, Ann, 1, Ann]", texts(runner("getDesignDataSet", d.designSpecification()).getDocumentElement(), "col").toString());
	}

	@Test
	public void aParameterOfAnotherTypeOrNoneIsRefused() throws Exception {
		Designer d = ordersByCity("typed");
		String fault = text(runner("getDataSet", d.queryParameters(CITY.replace("string", "integer"))), "faultstring");
		assertTrue(fault, fault.contains("(string) does not match the query input type (integer)"));
		assertTrue(text(runner("getDataSet", d.queryParameters("")), "faultstring") != null);
	}

	@Test
	public void calculatedFieldsTotalTheRows() throws Exception {
		Designer d = new Designer(admin, "admin", "calc" + RUN).select(BASE, "AMOUNT").where(JOINED, "CITY", "=", "?");
		String amount = d.columnId(BASE, "AMOUNT");
		for (String f : new String[] {"sum", "count", "min", "max"}) {
			d.object("calc" + f, "calcfield", "calc|" + amount + "|" + f + "|#0.00", true);
		}
		d.save();
		String html = get(text(runner("getHtmlOutputPath", d.queryParameters(CITY)), "htmlFilePath"));
		String totals = html.substring(html.indexOf("dsum")).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
		assertTrue(totals, totals.contains(" 30.50 2.00 10.50 20.00 "));
	}

	@Test
	public void rowsThatDoNotFitOnAPageGoOnTheNext() throws Exception {
		Designer d = new Designer(admin, "admin", "pages" + RUN).select(BASE, "ID");
		d.bodyHeight = "45%";
		d.save();
		String html = get(text(runner("getHtmlOutputPath", d.queryParameters("")), "htmlFilePath"));
		assertTrue(html.indexOf("<a name='p2'/>") > html.indexOf("\">1</div>"));
		assertTrue(html.indexOf("\">3</div>") > html.indexOf("<a name='p3'/>"));
		assertFalse(html.contains("<a name='p4'/>"));
	}
}
