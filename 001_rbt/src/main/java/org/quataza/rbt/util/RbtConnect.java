package org.quataza.rbt.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * This is a java interface for the RBT web service. It is very
 * soap-light (ha ha) and not very strict about generating legal
 * soap xml - the result of this decision is you may have some
 * difficulty with the open-source soap-based libraries.
 *
 */
public class RbtConnect
{
	/**
	 * SimpleDateFormat is not thread-safe, and these two formatters are static, so every
	 * RbtConnect instance shares them; the date and timestamp adders use each one thread at a time.
	 */
	private static SimpleDateFormat df = new SimpleDateFormat(Constants.BASE_DATE_FORMAT);
	private static SimpleDateFormat tsf = new SimpleDateFormat(Constants.BASE_TIMESTAMP_FORMAT);
	
	/**
	 * The four document codes drive the switch statements in getSoapBody and getUrlFromXml. A new
	 * code has to be added to both, or it produces an unwrapped body and a null path.
	 */
	private final static int EXCEL_DOCUMENT = 0;
	private final static int PDF_DOCUMENT = 1;
	private final static int HTML_DOCUMENT = 2;
	private final static int DATASET_DOCUMENT = 3;
	
	private String username;
	private String password;
	private String documentGroup;
	private String documentOwner;
	private String documentName;
	private String rbturl;
	/**
	 * This stays null until the first add call, and getSoapBody treats null as having no
	 * parameters. Each entry is {columnName, type, value}, and entries are sent in the order they
	 * were added, with duplicates kept.
	 */
	private List<String[]> parameters;

	/**
	 * Create a RBT object using the provide parameters.
	 *
	 * @param username is the login to your RBT account
	 * @param password is the password to your RBT account
	 * @param documentGroup is the group containing the document you will run
	 * @param documentOwner is the owner of the document you will run
	 * @param documentName is the name of the document you will run
	 * @param rbturl is the url of your RBT installation
	 */
	public RbtConnect(String username, String password, String documentGroup, String documentOwner, String documentName, String rbturl)
	{
		this.username = username;
		this.password = password;
		this.documentGroup = documentGroup;
		this.documentOwner = documentOwner;
		this.documentName = documentName;
		this.rbturl = rbturl;
	}

	/**
	 * Add an integer parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the value of the parameter
	 */
	public void addIntegerParameter(String columnName, int value)
	{
		// The list is created lazily, so an object that never gets a parameter sends no
		// rbt:parameter elements at all.
		if (parameters==null) parameters = new ArrayList<String[]>();
		// The int is turned into a decimal string, so -5 is sent as "-5".
		parameters.add(new String[] {columnName, "integer", ""+value});
	}
	
	/**
	 * Add a String parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the string value for the parameter
	 */
	public void addStringParameter(String columnName, String value)
	{
		if (parameters==null) parameters = new ArrayList<String[]>();
		parameters.add(new String[] {columnName, "string", value});
	}

	/**
	 * Add a date parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the date value for the parameter
	 */
	public void addDateParameter(String columnName, Date value)
	{
		if (parameters==null) parameters = new ArrayList<String[]>();
		// The time of day is dropped. A Date at 2020-03-04 17:30 is sent as "2020-03-04",
		// formatted in the JVM's default time zone.
		synchronized (df) {
			parameters.add(new String[] {columnName, "date", df.format(value)});
		}
	}

	/**
	 * Add a date parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the date value for the parameter
	 */
	public void addDateParameter(String columnName, Calendar value)
	{
		addDateParameter(columnName,value.getTime());
	}

	/**
	 * Add a timestamp parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the timestamp value for the parameter
	 */
	public void addTimestampParameter(String columnName, Date value)
	{
		if (parameters==null) parameters = new ArrayList<String[]>();
		// This is sent with seconds precision, so milliseconds are lost. For example, 17:30:05.250
		// becomes "... 17:30:05".
		synchronized (tsf) {
			parameters.add(new String[] {columnName, "timestamp", tsf.format(value)});
		}
	}

	/**
	 * Add a timestamp parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the timestamp value for the parameter
	 */
	public void addTimestampParameter(String columnName, Calendar value)
	{
		addTimestampParameter(columnName,value.getTime());
	}

	/**
	 * Add a double parameter to your document.
	 *
	 * @param columnName is the name of the parameter
	 * @param value is the double value for the parameter
	 */
	public void addDoubleParameter(String columnName, double value)
	{
		if (parameters==null) parameters = new ArrayList<String[]>();
		// The value is Double.toString output, for example 1.5 becomes "1.5" and 1e10 becomes
		// "1.0E10".
		parameters.add(new String[] {columnName, "double", ""+value});
	}

	/**
	 * Run the RBT document and return the html ouput.
	 *
	 * @return InputStream containing the html output of the report.
	 */
	public InputStream getHtml() throws Exception
	{
		String[] s = getDocumentUrl(HTML_DOCUMENT);
		// A null path means the first response line did not contain the expected element, and the
		// caller then gets null instead of an exception.
		if (s[0] != null) return getDocumentData(s[0], s[1]);
		return null;
	}

	/**
	 * Run the RBT document and return the excel ouput.
	 *
	 * @return InputStream containing the excel output of the report.
	 */
	public InputStream getExcel() throws Exception
	{
		String[] s = getDocumentUrl(EXCEL_DOCUMENT);
		if (s[0] != null) return getDocumentData(s[0], s[1]);
		return null;
	}

	/**
	 * Run the RBT document and return the pdf ouput.
	 *
	 * @return InputStream containing the pdf output of the report.
	 */
	public InputStream getPdf() throws Exception
	{
		String[] s = getDocumentUrl(PDF_DOCUMENT);
		if (s[0] != null) return getDocumentData(s[0], s[1]);
		return null;
	}

	/**
	 * Run the RBT document and return the data as an InputStream.
	 * The dataset is sent back in xml format, so you will need to
	 * parse it using xml.
	 *
	 * @return InputStream containing xml representing the dataset output by the report.
	 */
	public InputStream getDataSet() throws Exception
	{
		// Unlike the other formats, the dataset is parsed directly from the service response,
		// without a second fetch by path.
		return getDataSetData();
	}

	/**
	 *
	 * This method is used to generate the soap envelope for making the web service
	 * request.
	 *
	 * @param doctype is the document type requested
	 * @return String containing soap xml to submit to the service
	 */
	protected String getSoapEnvelope(int doctype)
	{
		// The prefixes declared here (soap, rbt) are the ones the header and body rely on. The ns0
		// prefix is declared inline on the operation element.
		StringBuilder retval = new StringBuilder(512);
		retval.append("<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' ");
		retval.append("xmlns:xsd='http://www.w3.org/2001/XMLSchema' ");
		retval.append("xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/' ");
		retval.append("xmlns:rbt='http://xml.rbt.quataza.org/schemas'> ");
		retval.append("<soap:Header>");
		// The header must come before the body inside the envelope, so the order of these appends
		// matters.
		retval.append(getSoapSecurityHeader());
		retval.append("</soap:Header>");
		retval.append("<soap:Body>");
		retval.append(getSoapBody(doctype));
		retval.append("</soap:Body>");
		retval.append("</soap:Envelope>");
		return retval.toString();
	}

	/**
	 * This method is used to generate the body part of the soap envelope.
	 *
	 * @param doctype is the document type requested
	 * @return String containing the soap body for the requested document type
	 */
	protected String getSoapBody(int doctype)
	{
		StringBuilder retval = new StringBuilder(256);
		// PDF asks for the HTML output path. getUrlFromXml then rewrites that path to the pdf
		// servlet. An unknown doctype appends no wrapper element.
		switch (doctype)
		{
			case (EXCEL_DOCUMENT) :
				retval.append("<ns0:getExcelOutputPath xmlns:ns0='http://runner.ws.rbt.quataza.org/'>");
				break;
			case (PDF_DOCUMENT) :
			case (HTML_DOCUMENT) :
				retval.append("<ns0:getHtmlOutputPath xmlns:ns0='http://runner.ws.rbt.quataza.org/'>");
				break;
			case (DATASET_DOCUMENT) :
				retval.append("<ns0:getDataSet xmlns:ns0='http://runner.ws.rbt.quataza.org/'>");
				break;
		}
		retval.append("<rbt:QueryParameters>");
		retval.append("<rbt:group>");
		retval.append(escapeXml(documentGroup));
		retval.append("</rbt:group><rbt:owner>");
		retval.append(escapeXml(documentOwner));
		retval.append("</rbt:owner><rbt:name>");
		retval.append(escapeXml(documentName));
		retval.append("</rbt:name>");
		// The cache is always bypassed, so each call runs the document on the server.
		retval.append("<rbt:useCache>false</rbt:useCache>");
		retval.append("<rbt:forRss>false</rbt:forRss>");
		// The pdf is made from the html page with its toolbar, after which the pdf body starts.
		retval.append("<rbt:fromApi>" + (doctype != PDF_DOCUMENT) + "</rbt:fromApi>");
		if (parameters != null)
		{
			Iterator<String[]> it = parameters.iterator();
			while (it.hasNext())
			{
				String[] s = it.next();
				retval.append("<rbt:parameter>");
				retval.append("<rbt:columnName>");
				// Every value is escaped, because a raw '<' or '&' in a parameter would break the
				// envelope.
				retval.append(escapeXml(s[0]));
				retval.append("</rbt:columnName>");
				retval.append("<rbt:type>");
				retval.append(escapeXml(s[1]));
				retval.append("</rbt:type>");
				retval.append("<rbt:value>");
				retval.append(escapeXml(s[2]));
				retval.append("</rbt:value></rbt:parameter>");
			}
		}
		retval.append("</rbt:QueryParameters>");
		switch (doctype)
		{
			case (EXCEL_DOCUMENT) :
				retval.append("</ns0:getExcelOutputPath>");
				break;
			case (PDF_DOCUMENT) :
			case (HTML_DOCUMENT) :
				retval.append("</ns0:getHtmlOutputPath>");
				break;
			case (DATASET_DOCUMENT) :
				retval.append("</ns0:getDataSet>");
				break;
		}
		return retval.toString();
	}

	/**
	 * This method is used to generate the security header for the soap envelope.
	 *
	 * @return String containing the soap security header
	 */
	protected String getSoapSecurityHeader()
	{
		StringBuilder retval = new StringBuilder(256);
		// The credentials travel as plain UsernameToken text inside the request body.
		retval.append("<wsse:Security ");
		retval.append("xmlns:wsse='http://schemas.xmlsoap.org/ws/2003/06/secext'>");
		retval.append("<wsse:UsernameToken><wsse:Username>");
		retval.append(escapeXml(username));
		retval.append("</wsse:Username><wsse:Password>");
		retval.append(escapeXml(password));
		retval.append("</wsse:Password></wsse:UsernameToken></wsse:Security>");
		return retval.toString();
	}

	/**
	 * Escapes the xml special characters of a value placed in the soap envelope.
	 *
	 * @param value is the raw value, may be null
	 * @return the escaped value, or null when the value is null
	 */
	private static String escapeXml(String value)
	{
		if (value == null) return null;
		// '&' has to be replaced first. Otherwise the '&' of the entities added later would be
		// escaped again, for example "<" would become "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * This method is used to fetch the requested document from the web service. Only
	 * the first line of the response is examined for the document url.
	 *
	 * @param doctype is the type of document to be run.
	 * @return String array containing 0 the url of the document to display, 1 the session key for the url
	 */
	private String[] getDocumentUrl(int doctype) throws Exception
	{
		String[] retval = {null,null};
		URL url = new URL(rbturl+"/rbt/Runner");
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.addRequestProperty("CONTENT-TYPE",Constants.CONTENT_TYPE_XML);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
		out.write(getSoapEnvelope(doctype));
		out.close();
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		// Headers have to be read after the request body is sent. getInputStream above has already
		// sent it, and it throws on an HTTP error status.
		String line, cookieVal = conn.getHeaderField("Set-Cookie");
		if (cookieVal != null)
		{
			// this is used to maintain session where required; a cookie without attributes has no ';'
			int pos = cookieVal.indexOf(";");
			retval[1] = (pos < 0) ? cookieVal : cookieVal.substring(0, pos);
		}
		// The whole response is expected on one line. A response that is split across lines yields
		// no path.
		if ((line = in.readLine()) != null)
		{
			retval[0] = getUrlFromXml(line,doctype);
		}
		in.close();
		return retval;
	}

	/**
	 * This method strips some cruftiness around using a web browser to generate pdf.
	 *
	 * @param url is the path of the pdf document
	 * @return the part of the path starting at the first '=', or null if there is none
	 */
	private String getPdfFileName(String url)
	{
		String retval = null;
		if (url != null)
		{
			int pos = url.indexOf("=");
			// The returned text keeps the '=' itself, so "a?f=x.html" gives "=x.html", and the
			// caller prefixes it with "fname".
			if (pos > -1) retval = url.substring(pos);
		}
		return retval;
	}

	/**
	 *
	 * This method hideously finds the document url amidst the xml verbage.
	 *
	 * @param url is the xml containing the path of the document.
	 * @param doctype indicates the type of document requested
	 * @return String containing the url of the requested document
	 */
	private String getUrlFromXml(String url, int doctype)
	{
		String retval = null;
		String cmp1 = null;
		String cmp2 = null;
		int pos1, pos2;
		// DATASET_DOCUMENT leaves cmp1 null here, and indexOf(null) throws. For that reason the
		// dataset path never calls this method.
		switch(doctype)
		{
			case(EXCEL_DOCUMENT) :
				cmp1 = "<excelFilePath";
				cmp2 = "</excelFilePath";
				break;
			case(PDF_DOCUMENT) : 
			case(HTML_DOCUMENT) :
				cmp1 = "<htmlFilePath";
				cmp2 = "</htmlFilePath";
				break;
		}
		pos1 = url.indexOf(cmp1);
		if (pos1 > -1)
		{
			// The search moves to the '>' that closes the opening tag, so any attributes on it are
			// skipped. The text runs from pos1+1 up to the closing tag.
			pos1 = url.indexOf(">",pos1);
			// Only the first closing tag is used. If it comes before the opening tag, nothing is
			// returned.
			pos2 = url.indexOf(cmp2);
			if (pos2 > -1)
			{
				if (pos2 > pos1)
				{
					switch(doctype)
					{
						case(EXCEL_DOCUMENT) :
							// The extracted path is appended directly to "/rbt/rbtexcel", so it
							// must start with its own separator.
							retval = "/rbt/rbtexcel" + url.substring(pos1+1, pos2);
							break;
						case(PDF_DOCUMENT) :
							// The fragment returned by getPdfFileName starts with '=', which gives
							// "/rbt/rbtpdf?fname=...".
							retval = "/rbt/rbtpdf?fname" + getPdfFileName(url.substring(pos1+1,pos2));
							break;
						case(HTML_DOCUMENT) :
							retval = url.substring(pos1+1,pos2);
							break;
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Fetch the document from the provided url.
	 *
	 * @param urlstr is the url of the document
	 * @param session is the session key for the document if required
	 */
	private InputStream getDocumentData(String urlstr, String session) throws Exception
	{
		// urlstr is a path relative to rbturl, not an absolute URL.
		URL url = new URL(rbturl + urlstr);
		URLConnection conn = url.openConnection();
		// The cookie from the run request carries the server session. The generated file may be
		// reachable only within that session.
		conn.setRequestProperty("Cookie", session);
		conn.setDoInput(true);
		// The caller owns the returned stream and must close it.
		return new BufferedInputStream(conn.getInputStream());
	}
	
	/**
	 * Fetch the data set and return the data as xml
	 */
	private InputStream getDataSetData() throws Exception
	{
		URL url = new URL(rbturl + "/rbt/Runner");
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.addRequestProperty("CONTENT-TYPE",Constants.CONTENT_TYPE_XML);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
		out.write(getSoapEnvelope(DATASET_DOCUMENT));
		out.close();
		
		DataSetHandler handler = new DataSetHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// do not resolve external entities in the service response
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		parser.parse(conn.getInputStream(), handler);
		// getBytes uses the platform default charset, so the consumer must decode the bytes with
		// that same charset.
		return new ByteArrayInputStream(handler.getDataSet().getBytes());
	}
}
