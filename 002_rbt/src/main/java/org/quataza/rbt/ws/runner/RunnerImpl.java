/*
 * Serves the Runner web service: it lists the current user's documents and runs a document into a
 * data set, an HTML report link, an Excel workbook, SQL text or an RSS feed. Named documents are
 * looked up through getSecurity() by group, owner and name, while design calls first run
 * updateJoins on the design and then use its embedded document. Every query goes through
 * getDocumentDataSet, which hands the document to a new QueryRunner. File outputs take two paths
 * from RunnerHelper.getOutputFilePaths: the first is the file written, the second is returned to
 * the caller. Most public methods pass failures to throwServiceException.
 */
package org.quataza.rbt.ws.runner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.comparators.UserDocumentComparator;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.BaseService;
import org.quataza.rbt.ws.exceptions.RSSParameterMismatchException;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.ColumnDefinition;
import org.quataza.rbt.xml.DataSet;
import org.quataza.rbt.xml.DesignSpecification;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.RowData;
import org.quataza.rbt.xml.SelectColumn;
import org.quataza.rbt.xml.UserDocuments;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereValue;

@WebService(serviceName = "Runner", portName = "RunnerPort", endpointInterface = "org.quataza.rbt.ws.runner.Runner")
@HandlerChain(file = "/RunnerService_handler.xml")
public class RunnerImpl extends BaseService implements Runner {
	private static Logger logger = Logger.getLogger(Runner.class);
	/**
	 * Shared by all requests; the pattern has no zone part, so feed dates carry server local time
	 * with no offset.
	 */
	private static SimpleDateFormat rssdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");

	/**
	 * Fills the user name and that user's documents, then sorts them with a comparator that is
	 * given the same user name.
	 */
	public UserDocuments getUserDocuments() throws Exception {
		UserDocuments retval = new UserDocuments();

		try {
			SecurityInterface security = getSecurity();

			retval.setUserName(security.getCurrentUserName());
			retval.getDocument().addAll(security.getUserDocuments(security.getCurrentUserName()));

			// now sort the user documents
			Collections.sort(retval.getDocument(), new UserDocumentComparator(security.getCurrentUserName()));
		} catch(Exception ex) {
			throwServiceException(ex);
		}

		return retval;
	}

	/**
	 * Loads the named document and builds its report with fromDesign false, so it is treated as a
	 * saved document rather than a design.
	 */
	public String getHtmlOutputPath(QueryParameters parameters) throws Exception {
		if(logger.isDebugEnabled()) logger.debug("group=" + parameters.getGroup() + ", owner=" + parameters.getOwner() + "name=" + parameters.getName());
		String retval = null;

		try {
			RbtDocument doc = getSecurity().getDocument(parameters.getGroup(), parameters.getOwner(), parameters.getName());
			retval = getHtmlOutputPath(doc, parameters, false);
		} catch(Exception ex) {
			throwServiceException(ex);
		}

		return retval;
	}

	/**
	 * Returns null without writing a file when getDataSet finds no document. Otherwise it writes a
	 * one-sheet .xls whose first row holds the bold column names and whose later rows hold one
	 * data row each, with numeric columns stored as numbers and all others as text.
	 */
	public String getExcelOutputPath(QueryParameters parameters) throws Exception {
		if(logger.isDebugEnabled()) {
			logger.debug("group: " + parameters.getGroup() + ", owner: " + parameters.getOwner() + ", document: " + parameters.getName());
			logger.debug("# parameters: " + parameters.getParameter().size());
		}
		String retval = null;
		FileOutputStream fos = null;

		try {
			DataSet ds = getDataSet(parameters);
			if(ds != null) {
				// Backslashes become forward slashes so the context path matches the separators
				// used in the other output paths.
				String p1 = getContextPath(true).replace('\\', '/');
				String[] finfo = RunnerHelper.getOutputFilePaths(parameters.getGroup(), parameters.getOwner(), parameters.getName(), false, "xls", p1, getSecurity().getCurrentUserName());
				File file = new File(finfo[0]);
				
				// Creates the output folders the first time a path is used.
				if(!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				fos = new FileOutputStream(file);

				HSSFWorkbook wb = new HSSFWorkbook();
				HSSFSheet s = wb.createSheet();
				HSSFRow r = null;
				HSSFCell c = null;
				HSSFCellStyle cs = wb.createCellStyle();
				HSSFCellStyle cs2 = wb.createCellStyle();
				// cs is the bold header text style, cs2 is plain text, and cs3 shows numbers with
				// the "0" format, so a stored 3.7 displays as 4 while the cell keeps 3.7.
				HSSFCellStyle cs3 = wb.createCellStyle();
				HSSFFont f = wb.createFont();
				HSSFFont f2 = wb.createFont();

				f.setFontHeightInPoints((short) 10);
				f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
				f2.setFontHeightInPoints((short) 10);

				cs.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
				cs.setFont(f);
				cs2.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
				cs2.setFont(f2);
				cs3.setDataFormat(HSSFDataFormat.getBuiltinFormat("0"));
				cs3.setFont(f2);

				wb.setSheetName(0, parameters.getName());
				int rindex = 0;
				// The column definitions choose numeric or text handling for each cell by
				// position.
				ColumnDefinition[] cd = ds.getMetaData().getColumnDef().toArray(new ColumnDefinition[ds.getMetaData().getColumnDef().size()]);

				// create the header row
				r = s.createRow(rindex++);
				// The short index matches the short createCell parameter used here.
				for(short i = 0; i < cd.length; i++) {
					c = r.createCell(i);
					c.setCellStyle(cs);
					c.setCellValue(new HSSFRichTextString(cd[i].getName()));
				}

				Iterator<RowData> itrow = ds.getRow().iterator();
				while(itrow.hasNext()) {
					r = s.createRow(rindex++);

					// Sized to the column count, so a row with fewer values than columns leaves
					// the remaining entries null.
					String[] row = itrow.next().getCol().toArray(new String[cd.length]);
					for(short i = 0; i < row.length; i++) {
						c = r.createCell(i);

						if(WSHelper.isNumeric(cd[i].getType())) {
							c.setCellStyle(cs3);
							// Empty numeric values leave the cell blank instead of writing zero.
							if(Helper.isValid(row[i])) {
								c.setCellValue(Helper.doubleFromData(row[i]));
							}
						} else {
							c.setCellStyle(cs2);
							c.setCellValue(new HSSFRichTextString(row[i]));
						}
					}
				}

				wb.write(fos);
				// The second path is returned, not the file location written above.
				retval = finfo[1];
				if(logger.isDebugEnabled()) logger.debug("output path: " + finfo[1]);
			}
		} catch(Exception ex) {
			throwServiceException(ex);
		} finally {
			// Closed in finally so the file handle is released even when building the workbook
			// fails.
			if(fos != null) {
				try { fos.close(); } catch(Exception ex) { }
			}
		}

		return retval;
	}

	/**
	 * Reads the format cache stored in the servlet context; returns null when there is no servlet
	 * context or no attribute, and that null is passed on to HtmlOutputWorker.
	 */
	private Cache getFormatCache() {
		Cache retval = null;
		ServletContext sc = (ServletContext) ctx.getMessageContext().get(MessageContext.SERVLET_CONTEXT);
		if(sc != null) {
			retval = (Cache) sc.getAttribute(Constants.FORMAT_CACHE_KEY);
		} else {
			logger.warn("Unable to get format cache from servlet context.");
		}

		if(logger.isDebugEnabled()) logger.debug("found format cache=" + (retval != null));

		return retval;
	}

	/**
	 * HtmlOutputWorker receives the document, the format cache, security, configuration, the
	 * slash-normalised context path and the cache, RSS, design and API flags. The name returned by
	 * generateReport becomes the fname query value of the context path plus "/rbthtml".
	 */
	private String getHtmlOutputPath(RbtDocument doc, QueryParameters parameters, boolean fromDesign) throws Exception {
		String retval = null;
		
		HtmlOutputWorker t = new HtmlOutputWorker(
			doc,
			getFormatCache(),
			getSecurity(),
			getRbtConfiguration(),
			getContextPath(true).replace('\\', '/'),
			parameters.isUseCache(),
			parameters.isForRss(),
			fromDesign,
			parameters.isFromApi()
		);
		HttpServletRequest req = getRequest();

		// Built from scheme, "://", server name, ":", port, context path and a trailing slash. The
		// port is always written, even when it is the default one.
		StringBuilder rootUrl = new StringBuilder(128);
		rootUrl.append(req.getScheme()).append("://");
		rootUrl.append(req.getServerName()).append(":").append(req.getServerPort());
		rootUrl.append(req.getContextPath()).append("/");

		retval = req.getContextPath() + "/rbthtml?fname=" + t.generateReport(parameters, rootUrl.toString());

		if(logger.isDebugEnabled()) logger.debug("html file: " + retval);
		return retval;
	}

	/**
	 * Joins are updated before the report is built so the query follows the design's current
	 * tables; fromDesign is true.
	 */
	public String getDesignHtmlOutputPath(DesignSpecification design, QueryParameters parameters) throws Exception {
		if(logger.isDebugEnabled()) logger.debug("document=" + design.getRbtDocument().getName());
		String retval = null;

		try {
			updateJoins(design);
			retval = getHtmlOutputPath(design.getRbtDocument(), parameters, true);
		} catch(Exception ex) {
			throwServiceException(ex);
		}

		return retval;
	}

	/**
	 * Every data set in this class is built here; the second QueryRunner argument is always null.
	 */
	private DataSet getDocumentDataSet(RbtDocument doc) throws Exception {
		if(logger.isDebugEnabled()) logger.debug("document=" + doc.getName());
		DataSet retval = null;
		QueryRunner q = new QueryRunner(getSecurity(), getRbtConfiguration());
		retval = q.getDocumentDataSet(doc, null);

		return retval;
	}

	@Override
	public List<QueryParameters> getDrillDownDocumentConfig(String drillDownDocumentList, String documentColumnValues) throws Exception {
		if(logger.isDebugEnabled()) {
			logger.debug("drillDownDocumentList: " + drillDownDocumentList);
			logger.debug("documentColumnValues: " + documentColumnValues);
		}

		return getSecurity().getDrillDownDocumentConfig(drillDownDocumentList, documentColumnValues);
	}

	/**
	 * Returns null when no document matches, unlike getDesignDataSet. Values from the parameters
	 * are copied into the document only when WSHelper reports that user input is needed.
	 * Exceptions are not wrapped here; callers such as getExcelOutputPath wrap them.
	 */
	public DataSet getDataSet(QueryParameters parameters) throws Exception {
		DataSet retval = null;

		if(logger.isDebugEnabled()) {
			logger.debug("document=" + parameters.getName());
		}

		if(logger.isInfoEnabled()) {
			logger.info("group: (" + parameters.getGroup() + "), owner: (" + parameters.getOwner() + "), name: (" + parameters.getName() + ")");
		}

		RbtDocument doc = getSecurity().getDocument(parameters.getGroup(), parameters.getOwner(), parameters.getName());
		if(doc != null) {
			if(logger.isDebugEnabled()) {
				logger.debug("found document=" + parameters.getName());
			}
			if(WSHelper.requiresUserInput(doc, parameters)) {
				WSHelper.populateUserInput(doc, parameters);
			}

			retval = getDocumentDataSet(doc);
		} else {
			if(logger.isDebugEnabled()) {
				logger.debug("did not find document=" + parameters.getName());
			}
		}

		return retval;
	}

	public DataSet getDesignDataSet(DesignSpecification design) throws Exception {
		if(logger.isDebugEnabled()) {
			logger.debug("document=" + design.getRbtDocument().getName());
		}
		// Starts as an empty set so the row count can be logged after the query.
		DataSet retval = new DataSet();

		try {
			updateJoins(design);
			retval = getDocumentDataSet(design.getRbtDocument());
		} catch(Exception ex) {
			throwServiceException(ex);
		}
	
		if(logger.isInfoEnabled()) {
			logger.info("query rows returned: " + retval.getRow().size());
		}

		return retval;
	}

	/**
	 * Builds SQL text from the design's select columns after updating joins, passing true as the
	 * third argument of buildSqlSelect.
	 */
	@SuppressWarnings("unchecked")
	public String getSqlSelect(DesignSpecification design) throws Exception {
		if(logger.isDebugEnabled()) {
			logger.debug("document=" + design.getRbtDocument().getName());
		}
		String retval = null;

		try {
			updateJoins(design);

			List l = design.getRbtDocument().getSelectColumns().getSelectColumn();
			SelectColumn[] selcols = (SelectColumn[]) l.toArray(new SelectColumn[l.size()]);	

			QueryRunner q = new QueryRunner(getSecurity(), getRbtConfiguration());
			retval = q.buildSqlSelect(design.getRbtDocument(), selcols, true);
		} catch(Exception ex) {
			throwServiceException(ex);
		}

		if(logger.isInfoEnabled()) {
			logger.info("sql: " + retval);
		}

		return retval;
	}

	/**
	 * Runs a document from group "rss", owner "rss". Each param value goes, in order, to a where
	 * column that uses a question comparison. header, format and style are optional per-column
	 * arrays that may be null or shorter than the column list. param is read without a null check,
	 * so callers pass an empty array when there are no values.
	 */
	@SuppressWarnings("unchecked")
    public String getRssDocument(String documentName, String[] param, String[] header, String[] format, String[] style) throws Exception {
		String retval = null;
		FileOutputStream fos = null;

		if(logger.isDebugEnabled()) {
			logger.debug("documentName=" + documentName);

			for(int i=0; i< param.length; i++) {
				logger.debug("param." + (i+1) + "=" + param[i]);
			}
			for(int i=0; header != null && i< header.length; i++) {
				logger.debug("header." + (i+1) + "=" + header[i]);
			}
			for(int i=0; format != null && i< format.length; i++) {
				logger.debug("format." + (i+1) + "=" + format[i]);
			}
			for(int i=0; style != null && i< style.length; i++) {
				logger.debug("style." + (i+1) + "=" + style[i]);
			}
		}

		try {
			RbtDocument doc = getSecurity().getDocument("rss", "rss", documentName);
			// A document without where columns takes no values; the else branch rejects any that
			// are given.
			if(doc.getWhereColumns() != null) {
				ArrayList<WhereValue> userInputList = new ArrayList<WhereValue>();
				Iterator<WhereColumn> it = doc.getWhereColumns().getWhereColumn().iterator();
				while(it.hasNext()) {
					WhereColumn c = it.next();
					if(WSHelper.isQuestionComparison(c)) userInputList.add(c.getComparisonValue());
				}
				// For where columns A with "?", B with "= 5" and C with "?", the list holds A and
				// C, so exactly two values are needed: param[0] goes to A and param[1] goes to C.
				if(userInputList.size() != param.length) {
					throw new RSSParameterMismatchException();
				}
				for(int i=0; i < param.length; i++) {
					WhereValue v = userInputList.get(i);
					v.setValue(param[i]);
				}

				DataSet ds = getDocumentDataSet(doc);
				StringBuilder html = new StringBuilder(512);

				html.append("<table>\n\t<tr>");
				ColumnDefinition[] coldefs = ds.getMetaData().getColumnDef().toArray(new ColumnDefinition[ds.getMetaData().getColumnCount()]);
				Format[] formats = new Format[coldefs.length];
				for(int i=0; i < coldefs.length; i++) {
					html.append("<th>");
					if(header != null && header.length > i && Helper.isValid(header[i])) {
						html.append(StringEscapeUtils.escapeHtml(header[i]));
					} else {
						html.append(StringEscapeUtils.escapeHtml(coldefs[i].getName()));
					}
					html.append("</th>");

					// A pattern is used only for date or timestamp columns, with SimpleDateFormat,
					// and for double or integer columns, with DecimalFormat. For example,
					// "#,##0.00" on a double value "1234.5" gives "1,234.50". An invalid pattern
					// throws, and the error reaches throwServiceException.
					if(format != null && format.length > i && Helper.isValid(format[i])) {
						if("date".equals(coldefs[i].getType()) || "timestamp".equals(coldefs[i].getType())) {
							formats[i] = new SimpleDateFormat(format[i]);
						} else if("double".equals(coldefs[i].getType()) || "integer".equals(coldefs[i].getType())) {
							formats[i] = new DecimalFormat(format[i]);
						}
					}
				}
				html.append("\t</tr>\n");

				Iterator<RowData> itrd = ds.getRow().iterator();
				while(itrd.hasNext()) {
					RowData rd = itrd.next();

					html.append("\t<tr>");
					for(int i=0; i < coldefs.length; i++) {
						String s = rd.getCol().get(i);
						// The style is escaped so quotes in it cannot close the attribute.
						if(style != null && style.length > i && Helper.isValid(style[i])) {
							html.append("<td style=\"").append(StringEscapeUtils.escapeHtml(style[i])).append("\">");
						} else {
							html.append("<td>");
						}
						if(Helper.isValid(s)) {
							// formats[i] is set only for the four types tested below, so each
							// formatted value takes one of the two branches.
							if(formats[i] != null) {
								if("date".equals(coldefs[i].getType()) || "timestamp".equals(coldefs[i].getType())) {
									Calendar c = Helper.stringToCalendar(s);
									html.append(StringEscapeUtils.escapeHtml(formats[i].format(c.getTime())));
								} else if("double".equals(coldefs[i].getType()) || "integer".equals(coldefs[i].getType())) {
									// Integer columns are parsed as double too before
									// DecimalFormat is applied.
									html.append(StringEscapeUtils.escapeHtml(formats[i].format(Double.valueOf(s))));
								}
							} else {
								html.append(StringEscapeUtils.escapeHtml(s));
							}
						} else {
							// Empty values write a non-breaking space so the cell is not empty.
							html.append("&nbsp;");
						}
						html.append("</td>");
					}

					html.append("</tr>\n");
				}

				html.append("</table>\n");

				// Passes the literal "rss" where getExcelOutputPath passes the current user name.
				String[] outputPaths = RunnerHelper.getOutputFilePaths("rss", "rss", documentName, false, "rss", getContextPath(true), "rss");
				File f = WSHelper.getWorkFile(outputPaths[0]);
				fos = new FileOutputStream(f);
				// Written as UTF-8, which matches the XML default because the declaration names no
				// encoding.
				fos.write(getRssXml(doc, html.toString()).getBytes("UTF-8"));
				retval = outputPaths[1];

				if(logger.isInfoEnabled()) {
					logger.info(retval);
				}
			} else if(param.length > 0) {
				throw new RSSParameterMismatchException();
			}
		} catch(Exception ex) {
			throwServiceException(ex);
		} finally {
			// Close errors are ignored, including the case where no stream was opened.
			try { fos.close(); } catch(Exception ex) { }
		}

		return retval;
	}

	/**
	 * Builds an RSS 2.0 channel with a single item whose description is the HTML table escaped
	 * again, so it appears as text inside the XML. Channel title and description are inserted
	 * unescaped.
	 */
	private String getRssXml(RbtDocument doc, String html) throws Exception {
		StringBuilder retval = new StringBuilder(1024);
		retval.append("<?xml version=\"1.0\"?>\n");
		retval.append("<rss version=\"2.0\">\n");
		retval.append("<channel>\n");
		retval.append("\t<title>").append(getRssTitle()).append("</title>\n");
		retval.append("\t<description>").append(getRssDescription()).append("</description>\n");
		retval.append("\t<language>en-us</language>\n");

		String dt;
		// rssdf is shared by every request, so it is used by one at a time
		synchronized (rssdf) {
			// One timestamp is used for the channel and item dates.
			dt = rssdf.format(new Date());
		}
		retval.append("\t<pubDate>").append(dt).append("</pubDate>\n");
		retval.append("\t<lastBuildDate>").append(dt).append("</lastBuildDate>\n");
		retval.append("\t<generator>RBT</generator>\n");
		retval.append("\t<item>\n");
		retval.append("\t\t<title>").append(StringEscapeUtils.escapeXml(doc.getName()));
		if(Helper.isValid(doc.getDescription())) {
			retval.append(" - ").append(StringEscapeUtils.escapeXml(doc.getDescription()));
		}
		retval.append("</title>\n");
		retval.append("\t\t<description>").append(StringEscapeUtils.escapeHtml(html)).append("</description>\n");
		retval.append("\t\t<pubDate>").append(dt).append("</pubDate>\n");
		retval.append("\t</item>\n");
		retval.append("</channel>\n");
		retval.append("</rss>\n");

		return retval.toString();
	}
}
