package org.quataza.rbt.it;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Test helper: a user of the running webapp, talking SOAP and HTTP to it with one HTTP session.
 */
public class RbtClient {
	/**
	 * The webapp base URL, without a trailing slash; paths passed to open start with "/".
	 */
	public static final String URL = System.getProperty("rbt.url", "http://localhost:8080");
	/** Set apart the documents of this test run from those of earlier runs on the same databases. */
	public static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	public static final String XML_NS = "http://xml.rbt.quataza.org/schemas";

	public final String user;
	private final String password;
	private String cookie;
	/**
	 * Response code of the last request, including error statuses.
	 */
	public int status;

	public RbtClient(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Posts one operation to /rbt/{service}; credentials go in the header while withCredentials is true. */
	public Document call(String service, String operation, boolean withCredentials) throws Exception {
		// The x prefix is declared once here. Every fragment built with x: and every xml() copy
		// relies on it.
		StringBuilder env = new StringBuilder("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:x=\"" + XML_NS + "\"><S:Header>");
		if (withCredentials) {
			env.append("<wsse:Security xmlns:wsse=\"http://schemas.xmlsoap.org/ws/2003/06/secext\"><wsse:UsernameToken>")
				.append("<wsse:Username>").append(user).append("</wsse:Username>")
				.append("<wsse:Password>").append(password).append("</wsse:Password>")
				.append("</wsse:UsernameToken></wsse:Security>");
		}
		env.append("</S:Header><S:Body>").append(operation).append("</S:Body></S:Envelope>");
		HttpURLConnection c = open("/rbt/" + service);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// An empty quoted SOAPAction.
		c.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = c.getOutputStream()) {
			out.write(env.toString().getBytes(StandardCharsets.UTF_8));
		}
		// Faults are parsed as well, since read() returns the error body for statuses of 400 and
		// above.
		return parse(read(c));
	}

	public Document call(String service, String operation) throws Exception {
		// Credentials are sent only until a session cookie arrives; after that the cookie
		// identifies the user.
		return call(service, operation, cookie == null);
	}

	/** An operation element in the service's namespace, with the given inner XML. */
	public static String op(String service, String name, String inner) {
		return "<o:" + name + " xmlns:o=\"http://" + service.toLowerCase() + ".ws.rbt.quataza.org/\">" + inner + "</o:" + name + ">";
	}

	public byte[] get(String path) throws Exception {
		return read(open(path));
	}

	private HttpURLConnection open(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		return c;
	}

	private byte[] read(HttpURLConnection c) throws Exception {
		status = c.getResponseCode();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null) {
			// Only the name=value part before the first ";" is kept, and it replaces any earlier
			// cookie.
			cookie = set.split(";")[0];
		}
		// The error stream may be null, and then the body is empty.
		InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				bos.write(buf, 0, n);
			}
			in.close();
		}
		return bos.toByteArray();
	}

	public static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness is required; without it, getLocalName and the "*" lookups by local
		// name find nothing.
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	/** Text of the first element with this local name, or null. */
	public static String text(Document d, String localName) {
		NodeList l = d.getElementsByTagNameNS("*", localName);
		// "*" matches any namespace, so SOAP prefixes do not matter.
		return l.getLength() == 0 ? null : l.item(0).getTextContent();
	}

	/** Texts of every element with this local name. */
	public static java.util.List<String> texts(Element e, String localName) {
		java.util.List<String> retval = new java.util.ArrayList<String>();
		NodeList l = e.getElementsByTagNameNS("*", localName);
		for (int i = 0; i < l.getLength(); i++) {
			retval.add(l.item(i).getTextContent());
		}
		return retval;
	}

	/** The names of the documents listed in a UserDocuments answer. */
	public static java.util.List<String> documents(Document d) {
		java.util.List<String> retval = new java.util.ArrayList<String>();
		NodeList l = d.getElementsByTagNameNS("*", "document");
		for (int i = 0; i < l.getLength(); i++) {
			retval.add(((Element) l.item(i)).getAttribute("name"));
		}
		return retval;
	}

	/** The report-data database, opened beside the running webapp. */
	public static Connection dataDb() throws Exception {
		// AUTO_SERVER=TRUE lets this process and the running webapp open the same H2 file at once.
		// rbt.db.dir must be set.
		return DriverManager.getConnection("jdbc:h2:" + System.getProperty("rbt.db.dir") + "/rbtdata;AUTO_SERVER=TRUE", "sa", "sa");
	}

	/** The report tables the tests run on: CUSTOMERS, and ORDERS joined to it by a foreign key. */
	public static void reportTables() throws Exception {
		// IF NOT EXISTS and MERGE by primary key let every run repeat this. Orders 1 (10.50) and 2
		// (20.00) belong to Ann in Oslo, and order 3 (7.25) to Bob in Rome. The tests' expected
		// values rest on these rows.
		sql("CREATE TABLE IF NOT EXISTS CUSTOMERS(ID INT PRIMARY KEY, NAME VARCHAR(50), CITY VARCHAR(50))",
			"CREATE TABLE IF NOT EXISTS ORDERS(ID INT PRIMARY KEY, CUSTOMER_ID INT REFERENCES CUSTOMERS(ID),"
				+ " AMOUNT DECIMAL(10,2), ORDERED DATE, CREATED TIMESTAMP)",
			"MERGE INTO CUSTOMERS VALUES(1, 'Ann', 'Oslo'), (2, 'Bob', 'Rome')",
			"MERGE INTO ORDERS VALUES(1, 1, 10.50, '2026-01-02', '2026-01-02 10:00:00'),"
				+ " (2, 1, 20.00, '2026-02-03', '2026-02-03 11:00:00'), (3, 2, 7.25, '2026-03-04', '2026-03-04 12:00:00')");
	}

	/** A SecurityObject element: name, data, data2, lastModified when given, and members. */
	public static String securityObject(String tag, String name, String data, String data2, String lastModified, String members) {
		return "<x:" + tag + "><x:name>" + name + "</x:name><x:data>" + data + "</x:data><x:data2>" + data2 + "</x:data2>"
			+ (lastModified == null ? "" : "<x:lastModified>" + lastModified + "</x:lastModified>")
			+ "<x:members>" + members + "</x:members></x:" + tag + ">";
	}

	public static String member(String name, String type, String data, String data2) {
		return "<x:member><x:name>" + name + "</x:name><x:type>" + type + "</x:type><x:data>" + data + "</x:data><x:data2>"
			+ data2 + "</x:data2></x:member>";
	}

	public static void sql(String... statements) throws Exception {
		// Statements run in order on one connection, and the first failure stops the rest.
		try (Connection c = dataDb(); Statement s = c.createStatement()) {
			for (String st : statements) {
				s.execute(st);
			}
		}
	}
}
