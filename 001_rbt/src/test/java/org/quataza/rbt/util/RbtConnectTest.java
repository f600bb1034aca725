/*
 * Tests RbtConnect by parsing its SOAP envelope and by pointing it at a local HTTP server. The
 * first test proves that credentials, the document name and parameter values holding markup
 * characters come back verbatim once the envelope is parsed as XML. The second answers each Runner
 * SOAP call with an HTML or Excel path and a session cookie, then records every later download URL
 * together with the Cookie header it carried.
 */
package org.quataza.rbt.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpServer;

public class RbtConnectTest {

	/**
	 * Takes the first element with this local name in any namespace; if there is none, item(0) is
	 * null and the call throws a NullPointerException.
	 */
	private static String text(Document d, String localName) {
		return d.getElementsByTagNameNS("*", localName).item(0).getTextContent();
	}

	@Test
	public void theEnvelopeEscapesValuesAndCredentialsAndTagsEachType() throws Exception {
		// Username, password and document name each hold a character that XML needs escaped, so a
		// missing escape breaks the parse below or changes a value.
		RbtConnect c = new RbtConnect("a<b", "p&'\"", "g", "o", "n>1", "http://localhost");
		c.addStringParameter("T.C", "x<&y");
		c.addDoubleParameter("T.D", 1.5);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(c.getSoapEnvelope(2).getBytes(StandardCharsets.UTF_8)));
		assertEquals("a<b", text(d, "Username"));
		assertEquals("p&'\"", text(d, "Password"));
		assertEquals("n>1", text(d, "name"));
		assertEquals("x<&y", text(d, "value"));
		// The second type element belongs to the second parameter, the double one.
		assertEquals("double", d.getElementsByTagNameNS("*", "type").item(1).getTextContent());
	}

	@Test
	public void theOutputPathIsReadFromTheAnswerForEachOutputType() throws Exception {
		final List<String> fetched = new ArrayList<String>();
		// Port 0 lets the system choose a free port, which is read back through getAddress() when
		// building the client URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String answer = "ok";
			// Only the SOAP endpoint's body is read; any other path is a download, and its URL and
			// cookie are logged instead.
			if (exchange.getRequestURI().getPath().equals("/rbt/Runner")) {
				String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
				// The body picks the answer: a getExcelOutputPath call gets an excelFilePath
				// element, and every other call gets htmlFilePath.
				String tag = body.contains("getExcelOutputPath") ? "excelFilePath" : "htmlFilePath";
				String path = tag.startsWith("excel") ? "/WEB-INF/work/u/r.xls"
					: "/rbt/rbthtml?fname=/WEB-INF/work/u/r.html";
				// Logs whether the call sent fromApi true; the expected log has true for HTML and
				// Excel but false for PDF.
				fetched.add("fromApi " + body.contains("<rbt:fromApi>true</rbt:fromApi>"));
				answer = "<S:Envelope><S:Body><r><" + tag + ">" + path + "</" + tag + "></r></S:Body></S:Envelope>";
				// the Excel answer's cookie has no attributes, so no ';'
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1" + (tag.startsWith("excel") ? "" : "; Path=/rbt"));
			} else {
				fetched.add(exchange.getRequestURI().toString() + " " + exchange.getRequestHeaders().getFirst("Cookie"));
			}
			byte[] b = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, b.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(b);
			}
		});
		server.start();
		try {
			RbtConnect c = new RbtConnect("u", "p", "g", "o", "n", "http://127.0.0.1:" + server.getAddress().getPort());
			// Calls HTML, PDF and Excel in that order and closes each stream, so the recorded log
			// follows this order.
			for (InputStream in : new InputStream[] {c.getHtml(), c.getPdf(), c.getExcel()}) {
				in.close();
			}
		} finally {
			server.stop(0);
		}
		// Each download must send back the cookie name and value whether or not attributes
		// followed it; the PDF reuses the HTML file under rbtpdf, and the Excel path is appended
		// straight to rbtexcel.
		assertEquals("[fromApi true, /rbt/rbthtml?fname=/WEB-INF/work/u/r.html JSESSIONID=s1,"
			+ " fromApi false, /rbt/rbtpdf?fname=/WEB-INF/work/u/r.html JSESSIONID=s1,"
			+ " fromApi true, /rbt/rbtexcel/WEB-INF/work/u/r.xls JSESSIONID=s1]", fetched.toString());
	}
}
