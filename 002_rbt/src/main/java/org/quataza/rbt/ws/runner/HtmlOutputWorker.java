/*
 * Renders a report document as one HTML page file with absolutely positioned elements and a
 * companion CSS file. When the query still needs values, it instead renders a parameter-entry form
 * and returns the document marshalled to XML. The constructor loads sub reports and page geometry.
 * generateReport then calls writeHtmlHeader, which writes the scripts and builds the CSS file, and
 * writeHtml, which runs the query and lays rows out page by page through the header, body, summary
 * and footer writers. Each object's section and position become a key such as r.o.1.3 when the CSS
 * is built, and the same key is looked up in cssMap at render time. The pagingData offset and the
 * pageNumber counter are shared by the root and sub report writers, and a page-count placeholder
 * is replaced in the finished file.
 */
package org.quataza.rbt.ws.runner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.exceptions.InvalidSubReportConfig;
import org.quataza.rbt.ws.util.WSConstants;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.Column;
import org.quataza.rbt.xml.DataSet;
import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.DocumentSection;
import org.quataza.rbt.xml.QueryParameter;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.RbtConfiguration;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.RowData;
import org.quataza.rbt.xml.SelectColumn;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereLookup;

public class HtmlOutputWorker {
    static private Logger logger = Logger.getLogger(HtmlOutputWorker.class);
    /**
     * The strict doctype is written for rendered report pages, and the transitional one below for
     * the parameter-entry form; writeHtmlHeader picks between them.
     */
    static private final String STRICT_HTML_DTD =
        "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Strict//EN\">\n";
    static private final String TRANSITIONAL_HTML_DTD =
        "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n";

    /**
     * Sub report settings keyed by getSubReportDocKey, which is the first pipe-separated token of
     * the object's data plus "." plus the object id. Two sub report objects that point at the same
     * document therefore still get separate entries and separate subkeys.
     */
    private HashMap<String, SubReportInfo> subReportCache = new HashMap<String, SubReportInfo>();

    /**
     * The document being rendered. It is changed in place: its section objects are sorted by
     * z-index, and hidden data objects are appended to its body section for invisible select
     * columns.
     */
    private RbtDocument rootdoc;

    /**
     * When either forRSS or fromApi is set, writeHtml leaves out the toolbar and
     * writeOpeningBodyTag leaves out the drill-down click handlers.
     */
    private boolean forRSS = false;
    private boolean fromApi = false;
    /**
     * Holds Format instances keyed by their pattern string, shared across calls. When it is null,
     * no formatting is applied and values are written as escaped text.
     */
    private Cache formatCache;
    private SecurityInterface security;
    private RbtConfiguration rbtconfig;
    private String contextPath;
    private QueryRunner queryRunner;
    /**
     * Maps a position key of the form type.o.section.object (type is r for the root or s plus a
     * subkey) to the CSS class name chosen for that object. createDocumentCssFile fills it and
     * getCssClass reads it.
     */
    private HashMap<String, String> cssMap;
    /**
     * Returned by getRootReport when set; otherwise that method returns this worker.
     */
    private HtmlOutputWorker rootReport;
    /**
     * One-based number of the page being written. Footers increment it at each page break, so once
     * writing ends it equals the total page count, which replacePageCountPlaceHolder writes into
     * the file.
     */
    private int pageNumber = 1;
    /**
     * While this stays 0, page counts are written as WSConstants.PAGE_COUNT_PLACEHOLDER and
     * replaced after the file is complete.
     */
    private int numPages = 0;
    /**
     * Running counters for body row element ids, one for root rows and one for sub report rows.
     * Their parity also decides which rows get the alternate background colour.
     */
    private int rootRowIndx = 1;
    private int subRowIndx = 1;
    /**
     * Relative path of the generated CSS file. writeHtmlHeader sets it before calling
     * createDocumentCssFile, which writes the file under contextPath.
     */
    private String documentCssFileName;
    /**
     * Holds the running vertical offset across all pages together with the precomputed root body
     * start and footer top within a page.
     */
    private PagingData pagingData;
    /**
     * Set when any root sub report object lets its content overflow. Root body rows then get
     * overflow: visible so that the taller sub report content is not clipped.
     */
    private boolean bodyOverflowRequired = false;
    /**
     * Set by loadSubReports when two sub report objects resolve to the same group.owner.name
     * document key.
     */
    private boolean multiSubDocCopies = false;
    /**
     * Passed through to the generated handleRun script as the second argument of
     * top.runParametersQuery.
     */
    private boolean fromDesign = false;

    /**
     * Only stores its arguments and calls init. Sub reports are therefore loaded, and the root
     * document's objects re-sorted, as soon as the worker is built, before any report is
     * generated.
     */
    public HtmlOutputWorker(RbtDocument rootdoc, Cache formatCache,
            SecurityInterface security,
            RbtConfiguration rbtconfig, String contextPath, boolean useCache,
            boolean forRSS, boolean fromDesign, boolean fromApi) {
        this.rootdoc = rootdoc;
        this.formatCache = formatCache;
        this.security = security;
        this.rbtconfig = rbtconfig;
        this.contextPath = contextPath;
        this.forRSS = forRSS;
        this.fromDesign = fromDesign;
        this.fromApi = fromApi;
        this.cssMap = new HashMap<String, String>();
        this.init();
    }

    /**
     * loadSubReports must run first because it reorders the root sections and fills
     * subReportCache. The paging positions are then computed once from the root document's page
     * size and reused for every page.
     */
    private void init() {
        this.loadSubReports();
        this.queryRunner = new QueryRunner(this.security, this.rbtconfig);
        pagingData = new PagingData();
        int[] pageSize = this.getPageSize(this.rootdoc);
        // The body start equals the header height. For example, a 10% header on a 297 by 210 page
        // with 10mm top and bottom margins starts the body at 27.7.
        pagingData.setBodyPos(this.getBodyPos(this.rootdoc, pageSize));
        pagingData.setFooterPos(this.getFooterPos(this.rootdoc, pageSize));
    }
    /**
     * Writes the document head. For a report it also writes the drill-down and paging scripts and
     * generates the CSS file. When user input is required it hands off to writeUserInputHtml and
     * returns that method's XML; otherwise it returns null.
     */
    private String writeHtmlHeader(BufferedWriter writer,
            boolean userInputRequired, String[] outputPaths, String rootUrl) throws Exception {
        String retval = null;
        // The report page gets the strict doctype and the parameter form gets the transitional
        // one. The same flag also decides the IE=7 compatibility meta tag, the document stylesheet
        // link and which script block follows.
        if (!userInputRequired) {
            writer.write(STRICT_HTML_DTD);
        } else {
            writer.write(TRANSITIONAL_HTML_DTD);
        }
        writer.write("<html><head>\n<title>");
        writer.write(this.rootdoc.getName());
        writer.write("</title>\n");

        if (!userInputRequired) {
        	writer.write("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=7\" />\n");
        }	
        writer.write("<link rel=\"stylesheet\" href=\"" + rootUrl + "css/doc.css\" type=\"text/css\">\n");
        writer.write("<link rel=\"stylesheet\" href=\"" + rootUrl + "css/button.css\" type=\"text/css\"> \n");
        writer.write("<link rel=\"stylesheet\" href=\"" + rootUrl + "css/base.css\" type=\"text/css\">\n");        
        writer.write("<link rel=\"stylesheet\" href=\"" + rootUrl + "css/popup.css\" type=\"text/css\">\n");
        // The CSS file is named after the output HTML file's root name, so each generated page
        // links to its own stylesheet.
        this.documentCssFileName = "work/" + Helper.getRootFileName(outputPaths[0], false) + ".css";
        if (!userInputRequired) {
            writer.write("<link rel=\"stylesheet\" href=\"" + rootUrl + documentCssFileName + "\" type=\"text/css\">\n");
        }
        writer.write("<script src=\"" + rootUrl + "js/base.js\"></script>\n");
        writer.write("<script src=\"" + rootUrl + "js/dhtmldlg.js\"></script>\n");

        if (!userInputRequired) {
            writer.write("<script src=\"" + rootUrl + "js/runner.js\"></script>\n");
            writer.write("<script type=\"text/javascript\">\n");
            writer.write("\tvar envelope;\n");

            // Drill-down support writes the root document's group, owner and name, then ddroot, a
            // string of the drill-down targets joined with "!".
            if (RunnerHelper.hasDrillDown(this.rootdoc)) {
                writer.write("\tvar rootdoc = new Array('");
                writer.write(this.rootdoc.getGroup());
                writer.write("', '");
                writer.write(this.rootdoc.getOwner());
                writer.write("', '");
                writer.write(this.rootdoc.getName());
                writer.write("');\n");
                writer.write(this.createDrillDownDocsArray(this.rootdoc, "ddroot"));
            }
            // Each sub report with drill-down objects gets its own s<subkey>doc array, so click
            // handlers in its rows can name their document.
            Iterator<SubReportInfo> it = this.subReportCache.values().iterator();
            while (it.hasNext()) {
                SubReportInfo si = it.next();
                RbtDocument doc = si.getSubdoc();
                if (RunnerHelper.hasDrillDown(doc)) {
                    writer.write("\tvar s" + si.getSubkey() + "doc");
                    writer.write(" = new Array('");
                    writer.write(doc.getGroup());
                    writer.write("', '");
                    writer.write(doc.getOwner());
                    writer.write("', '");
                    writer.write(doc.getName());
                    writer.write("');\n");
                }
            }
            // Column info arrays (rootcols, s<subkey>cols) give the client each select column's
            // table.column name, type and display format. They are written only for documents that
            // have drill-down objects.
            if (RunnerHelper.hasDrillDown(this.rootdoc)) {
                writer.write(this.createColumnInfoArray(this.rootdoc, "root"));
            }
            it = this.subReportCache.values().iterator();
            while (it.hasNext()) {
                SubReportInfo si = it.next();
                if (RunnerHelper.hasDrillDown(si.getSubdoc())) {
                    writer.write(this.createColumnInfoArray(
                            si.getSubdoc(), "s" + si.getSubkey()));
                    writer.write(this.createDrillDownDocsArray(si.getSubdoc(), "sdd" + si.getSubkey()));
                }
            }
            // Page navigation script. Absolute jumps set the page field directly, relative moves
            // never go below page 1, and the move happens only if an anchor named p<n> exists,
            // which writeHeaderHtml writes at the top of each root page.
            writer.write("\n\tfunction goToPage(inc, abs) {\n");
            writer.write("\t\tvar input = document.getElementById('pgnum');\n");
            writer.write("\t\tvar pg;\n");
            writer.write("\t\tif (abs) {\n");
            writer.write("\t\t\tinput.value=inc;\n");
            writer.write("\t\t\tpg=inc;\n");
            writer.write("\t\t} else if (inc < 0) {\n");
            writer.write("\t\t\tpg = Math.max(Number(input.value) + inc, 1);\n");
            writer.write("\t\t} else {\n");
            writer.write("\t\t\tpg = Number(input.value) + inc;\n");
            writer.write("\t\t}\n");
            writer.write("\n");
            writer.write(
                    "\t\tif (document.getElementsByName('p' + pg).length > 0) {\n");
            writer.write("\t\t\tinput.value = pg;\n");
            writer.write("\t\t\twindow.location = ('#p' + pg);\n");
            writer.write("\t\t}\n\n");
            writer.write("\t\treturn false;\n");
            writer.write("\t}\n\n");
            writer.write("</script>\n\n");
            // The CSS file is generated here, after documentCssFileName has been set above. This
            // runs before writeHtml adds hidden objects, so those objects get no class entries and
            // getDataLabel gives them the dh class instead.
            this.createDocumentCssFile();
            writer.write("</head>\n");
        } else {
        	// The form writer writes its own script, closing head tag and body content, and
        	// returns the XML that generateReport saves next to the page.
        	retval = this.writeUserInputHtml(writer);
        }
        
        return retval;
    }
                                   
    /**
     * Returns the web path of the generated page, taken from outputPaths[1], while the file itself
     * goes to outputPaths[0]. Failures are logged and the same path is still returned, so callers
     * get a path even when the page only holds an error message.
     */
    public String generateReport(QueryParameters parameters, String rootUrl) {
        String retval = null;
        BufferedWriter writer = null;

        if (logger.isDebugEnabled()) logger.debug("document=" + this.rootdoc.getName());
        
        try {
        	  boolean userInputRequired = false;
        	  // When parameter values are supplied they are copied into the document's where
        	  // columns. With none supplied, the document is checked for prompts; if it has any, a
        	  // form is produced instead of data.
        	  if (parameters.getParameter().size() > 0) {
        		  WSHelper.populateUserInput(this.rootdoc, parameters);
        	  } else {
        		  userInputRequired = WSHelper.requiresUserInput(this.rootdoc, parameters);
        	  }
              String xml = null;
              String[] outputPaths = null;
              outputPaths =
                  RunnerHelper.getOutputFilePaths(this.rootdoc.getGroup(),
                          this.rootdoc.getOwner(),
                          this.rootdoc.getName(),
                          userInputRequired,
                          "html",
                          this.contextPath,
                          this.security.getCurrentUserName());
              // The form and the report use different output paths because the userInputRequired
              // flag is passed to getOutputFilePaths.
              retval = outputPaths[1];
              File f = WSHelper.getWorkFile(outputPaths[0]);
              writer = new BufferedWriter(new FileWriter(f));
              xml = this.writeHtmlHeader(writer, userInputRequired, outputPaths, rootUrl);
              // Only the report path opens a body here; the form path opened its body inside
              // writeUserInputHtml, and both paths share the closing tags below.
              if (!userInputRequired) {
            	  writer.write("<body>");
            	  this.writeHtml(writer, this.rootdoc, parameters, rootUrl);
              }
              writer.write("</body>");
              writer.write("</html>");
              writer.flush();
              writer.close();
              // Only the form path returns XML. It is written to a file with the same root name
              // and an .xml extension.
              if (xml != null) {
            	  writer = new BufferedWriter(new FileWriter(Helper.getRootFileName(outputPaths[0]) + ".xml"));
            	  writer.write(xml);
            	  writer.flush();
            	  writer.close();
              }
              // The page count is known only after every row has been laid out, so the finished
              // file is rewritten to replace the placeholder with pageNumber.
              if (this.numPages == 0) {
            	  this.replacePageCountPlaceHolder(f);
              }
              
              if (logger.isDebugEnabled()) logger.info("html file: " + retval);
          } catch (Exception ex) {
              logger.error(ex.toString(), ex);
              try {
                  writer.write(ex.toString());
                  writer.write("<html><body><h2>");
                  writer.write(ex.toString());
                  writer.write("</h2></body></html>");
              }
              catch(Exception ex2) {
              }
          } finally {
              try { writer.flush(); } catch(Exception ex2) {}
              try { writer.close(); } catch(Exception ex2) {}
          }
          return retval;
      }
    /**
     * Builds the parameter form. It writes the script that gathers each prompted value into a
     * QueryParameters XML string and input fields numbered userInput1, userInput2 and so on, then
     * returns the root document marshalled to XML. Three loops walk the where columns with the
     * same filter and order, and must stay in step so the numbers match.
     */
    private String writeUserInputHtml(BufferedWriter writer) throws Exception {
        if(logger.isDebugEnabled()) logger.debug("document=" + this.rootdoc.getName());
        
        writer.write("<script type=\"text/javascript\">\n");
        writer.write("\tvar select_date_dlg;\n");
        writer.write("\tfunction init() {\n");
        writer.write("\t\t$('userInput1').focus()\n");
        writer.write("\t}\n");
        writer.write("\tfunction handleDateEntry(id, wanttime) {\n");
        writer.write("\t\tvar url = 'date_select.html?id=' + id + '&targetwin=parameters';\n");
        writer.write("\t\tselect_date_dlg = top.dhtmldlg.open('select_date', url,\n");
        writer.write("\t\t\t'Select Date', getWindowPositionString(20, 20, 290, 320));\n");
        writer.write("\t}\n");
        writer.write("\tfunction handleTimestampEntry(id, wanttime) {\n");
        writer.write("\t\tvar url = 'date_select.html?id=' + id + '&targetwin=parameters&wanttime=true';\n");
        writer.write("\t\tselect_date_dlg = top.dhtmldlg.open('select_date', url,\n");
        writer.write("\t\t\t'Select Timestamp', getWindowPositionString(20, 20, 290, 320));\n");
        writer.write("\t}\n");
        writer.write("\tfunction setSelectedDate(id, dt) {\n");
        writer.write("\t\t$(id).value = dt;\n");
        writer.write("\t}\n");
        writer.write("\tfunction handleCancel() {\n");
        writer.write("\t\ttop.parameters_dlg.cancel();\n");
        writer.write("\t}\n");
        writer.write("\tfunction handleRun() {\n");
        // The handleRun script concatenates a QueryParameters XML string. It carries the
        // document's group, owner and name, with caching and RSS turned off, and one parameter
        // element per prompted column.
        StringBuilder s = new StringBuilder(512);
        s.append("\t\tvar params = '<ns1:QueryParameters");
        s.append(" xmlns:ns1=\"http://xml.rbt.quataza.org/schemas\">");
        s.append("<ns1:group>");
        s.append(this.rootdoc.getGroup());
        s.append("</ns1:group><ns1:owner>");
        s.append(this.rootdoc.getOwner());
        s.append("</ns1:owner>");
        s.append("<ns1:name>");
        s.append(this.rootdoc.getName());
        s.append("</ns1:name><ns1:useCache>false</ns1:useCache><ns1:forRss>false</ns1:forRss>'");
        int indx = 1;
        List l = this.rootdoc.getWhereColumns().getWhereColumn();
        WhereColumn[] wc = (WhereColumn[])l.toArray(new WhereColumn[l.size()]);
        if (logger.isInfoEnabled()) {
            logger.info("# where columns: " + wc.length);
        }
        for (int i=0; i < wc.length; i++) {
            if (logger.isInfoEnabled()) {
                logger.info("column: " + wc[i].getColumn().getName()
                      + ", comparison operator: " + wc[i].getComparisonOperator()
                      + ", comparisonValue: " + wc[i].getComparisonValue().getValue());
            }
            // A where column is prompted when its comparison value is a question or when it has a
            // lookup. Every other column is left out of the request and gets no input field.
            if ((WSHelper.isQuestionComparison(wc[i]))
            		|| (WSHelper.hasWhereLookup(wc[i]))) {

                s.append("\n\t\t\t+ '<ns1:parameter><ns1:columnName>");
                s.append(wc[i].getTable());
                s.append(".");
                s.append(wc[i].getColumn().getName());
                s.append("</ns1:columnName><ns1:type>");
                s.append(wc[i].getColumn().getTypeName());
                s.append("</ns1:type><ns1:value>'\n");
                // For example, the second prompted column reads its value through
                // getInput('userInput2'), which matches the field id written by the third loop.
                s.append("\n\t\t\t+ getInput('userInput" + indx++ + "')\n");
                s.append("\t\t\t + '</ns1:value></ns1:parameter>'\n");
            }
        }
        // Closes the string expression that the prompted-parameter fragments above were appended
        // to.
        s.append(" + '\t\t</ns1:QueryParameters>';\n");
        writer.write(s.toString());


        writer.write("\t\ttop.runParametersQuery(params, " + this.fromDesign + ");\n");


        writer.write("\t}\n");
        writer.write("\tfunction getInput(id) {\n");
        writer.write("\t\tvar retval;\n");

        // getInput becomes an if/else-if chain on the field id. The first prompted column opens
        // the chain and each later one closes the previous branch, so the brace written after the
        // loop closes the last branch.
        indx=0;
        for (int i=0; i < wc.length; i++) {
            if ((WSHelper.isQuestionComparison(wc[i]))
            		|| (WSHelper.hasWhereLookup(wc[i]))) {
            	if (indx == 0) {
                    writer.write("\t\tif(id == 'userInput1') {\n");
            	} else {
                    writer.write("\t\t} else if (id == 'userInput");
                    writer.write("" + (indx+1));
                    writer.write("') {");
            	}
            	
            	// from lookup?
            	if (WSHelper.hasWhereLookup(wc[i])) {
            		writer.write("\t\t\tvar sel = $(id);\n");
            		if (! wc[i].getComparisonValue().getWhereLookup().isMultiSelect()) {
                		writer.write("\t\t\tretval = sel.options[sel.selectedIndex].value;\n");
            		} else {
                		writer.write("\t\t\tretval = getMultiSelectValue(sel);\n");
            		}
            	} else {
                   writer.write("\t\t\tretval = $(id).value;\n");
            	}
                indx++;
            }
        }

        writer.write("\t\t}\n");
        writer.write("\t\treturn retval;\n");
        writer.write("\t}\n");

        writer.write("\tfunction getMultiSelectValue(sel) {\n");
        writer.write("\t\tvar retval = '';\n");
        writer.write("\t\tvar comma = '';\n");
        writer.write("\t\tfor (var i = 0; i < sel.options.length; ++i) {\n");
        writer.write("\t\t\tif (sel.options[i].selected == true) {\n");
        writer.write("\t\t\t\tretval = (retval + comma + sel.options[i].value);\n");
        writer.write("\t\t\t\tcomma = ',';\n");
        writer.write("\t\t\t}\n");
        writer.write("\t\t}\n");
        writer.write("\t\treturn retval;\n");
        writer.write("\t}\n");
        writer.write("</script>\n");
        writer.write("\t</head><body id=\"popup\" style=\"z-index: 3; border: 0;\" onload=\"init()\">\n");
        writer.write("\t\t\t<table style='font-size: 100%; width: 95%;'>\n");
        writer.write("<tr><td class='headerlogo'><img src='images/logo.png'/>&nbsp;&nbsp;Input Parameters&nbsp;&nbsp;<span id=\"user_message\" class=\"user_message\"></span></td></tr>\n");
        writer.write("<tr><td id='header_separator'></td></tr>");
        writer.write("\t\t\t<tr><td>\n");
        writer.write("\t\t\t<div style='width: 100%; height: 250px; overflow: hidden;'><table style='font-size: 100%; width: 95%;'>\n");
        // The counter is pre-incremented below, so fields are numbered from 1 in the same order as
        // the handleRun fragments and getInput branches.
        indx=0;
        for (int i=0; i < wc.length; i++) {
        	writer.write("<tr><td style='text-align: right; font-weight: bold;'>\n");
            if ((WSHelper.isQuestionComparison(wc[i]))
            		|| (WSHelper.hasWhereLookup(wc[i]))) {
                // The label is the column's prompt when one is set, otherwise the column's display
                // name.
                if (Helper.isValid(wc[i].getPrompt())) {
                    writer.write(wc[i].getPrompt());
                } else {
                    writer.write(wc[i].getColumn().getDisplayName());
                }
                writer.write(":</td><td>");
                //
                // is this a field with a lookup associated with it?
                //
                if (WSHelper.hasWhereLookup(wc[i])) {
            		writer.write("\t\t<select id='userInput");
            		writer.write("" + ++indx);
            		writer.write("' ");
                    if (wc[i].getComparisonValue().getWhereLookup().isMultiSelect()) {
                        // A multi-select list shows at least 5 rows; for example, a configured
                        // value of 3 gives size 5 and a value of 8 gives size 8.
                        int rows = Math.max(wc[i].getComparisonValue().getWhereLookup().getMultiSelectRows(), 5);
                   		writer.write(" multiple='multiple' size='");
                    	writer.write("" + rows);
                   		writer.write("' ");
                    }
            		writer.write(">");
                    // The lookup document's query runs now, while the form is built. Its first
                    // result column becomes each option's value and its second column the visible
                    // text, both escaped with replaceSpecial.
                    DataSet ds = this.getLookupQueryResults(wc[i].getComparisonValue().getWhereLookup());
                    if (ds != null) {
                        Iterator<RowData> it = ds.getRow().iterator();
                        while (it.hasNext()) {
                            List<String> col = it.next().getCol();
                    		writer.write("\t\t\t<option value='");
                    		writer.write(this.replaceSpecial(col.get(0)));
                    		writer.write("'>");
                    		writer.write(this.replaceSpecial(col.get(1)));
                    		writer.write("</option>\n");
                        }
                    }
            		writer.write("\t\t</select>");
                } else {
	                writer.write("<input type='text' id='userInput");
	                writer.write("" + ++indx);
	                writer.write("' ");
	                // Numeric columns get a key filter. Date and timestamp fields are read-only
	                // and followed by an image button that opens the date picker, and the shared
	                // "/>" below closes whichever input tag was written last.
	                if (Helper.isNumeric(wc[i].getColumn())) {
	                    writer.write("onkeydown='return isNumeric(event)' value=''");
	                } else if (Helper.isDate(wc[i].getColumn())) {
	                    writer.write(" readonly='true' onfocus=\"this.select()\"/>");
	                    writer.write("&nbsp;<input class='image'  type='image' src='images/date.png' onclick=\"handleDateEntry('userInput");
	                    writer.write("" + indx);
	                    writer.write("')\"");
	                } else if (Helper.isTimestamp(wc[i].getColumn())) {
	                    writer.write(" readonly='true' onfocus=\"this.select()\" />");
	                    writer.write("&nbsp;<input class='image'  type='image' src='images/date.png' onclick=\"handleTimestampEntry('userInput");
	                    writer.write("" + indx);
	                    writer.write("', true)\"");
	                }
	                writer.write("/>");
		         }
            }
        }
        writer.write("</td></tr></table></div></td></tr>");
        writer.write("<tr><td id='footer_separator'></td></tr>");
        writer.write("<tr><td id='buttonbar'><a class='button' href='#' onclick='this.blur(); handleRun()'><span>Run</span></a>");
        writer.write("<a class='button' href='#' onclick='this.blur();handleCancel()'><span>Cancel</span></a></td></tr>");
        writer.write("\t\t\t</table>\n");

        // The root document, now holding any values populated earlier, is marshalled as an
        // RbtDocument element in the RBT namespace and returned for generateReport to save.
        StringWriter sw = new StringWriter(512);
        JAXBContext jc = JAXBContext.newInstance(Constants.RBT_XML_OBJECT_PACKAGE);
        Marshaller m = jc.createMarshaller();
        m.marshal(new JAXBElement(
    		     new QName(Constants.RBT_NAMESPACE, "RbtDocument"),
    			 org.quataza.rbt.xml.RbtDocument.class,
    	         this.rootdoc), sw);
        return sw.toString();
    }

    // loads cached formatters for the specified SelectColumn[]
    private Format [] loadOutputFormats(SelectColumn[] selcols) {
        // The result has one entry per select column, at the same index. Columns that are neither
        // date nor numeric, or whose format cannot be made, keep a null entry, and getDataLabel
        // then writes their raw text escaped.
        Format[] retval = new Format[selcols.length];
        for (int i=0; i < selcols.length; ++i) {
            if (Helper.isDateType(selcols[i].getColumn())) {
                retval[i] = this.getOutputDateFormat(selcols[i], selcols[i].getDisplayFormat());
            } else if (Helper.isNumeric(selcols[i].getColumn())) {
                retval[i] = this.getOutputNumberFormat(selcols[i].getDisplayFormat());
            }
            if (logger.isDebugEnabled()) {
                logger.debug("column: " + selcols[i].getColumn().getName()
                        + ", format: " + selcols[i].getDisplayFormat());
            }
        }
        return retval;
    }


    /**
     * Chooses a date pattern and returns its cached formatter. An explicit pattern wins; otherwise
     * the configured default for the column's date, timestamp or time type is used. Any exception
     * is swallowed and gives null, which means no formatting.
     */
    private Format getOutputDateFormat(SelectColumn sel, String formatString) {
        Format retval = null;
        try {
            if (Helper.isValid(formatString)) {
                retval = this.getFormatFromCache(formatString, true);
            } else {
                // The date default is kept when the column matches none of the three types.
                String key = this.rbtconfig.getDefaultDateFormat(); // initial default
                if (logger.isDebugEnabled()) logger.debug("default format key before: " + key);

                // A null select column, as passed for current-date labels, selects the default
                // timestamp pattern.
                if (sel == null) {
                	key = this.rbtconfig.getDefaultTimestampFormat();
                } else {
                	Column c = sel.getColumn();
                	if (Helper.isDate(c)) {
                		key = this.rbtconfig.getDefaultDateFormat();
                	} else if (Helper.isTimestamp(c)) {
                		key = this.rbtconfig.getDefaultTimestampFormat();
                	} else if (Helper.isTime(c)) {
                		key = this.rbtconfig.getDefaultTimeFormat();
                	}
                }

                if (logger.isDebugEnabled()) {
                	logger.debug("default format key after: " + key);
                }

                // Falls back to the date pattern if the configuration had no default for the
                // chosen type.
                if (key == null) { // still? something's screwy with the config
                	key = this.rbtconfig.getDefaultDateFormat();
                }

                retval = this.getFormatFromCache(key, true);
            }
        } catch(Exception ex) {
            // log error and move on
            if (logger.isDebugEnabled()) logger.debug(ex.toString());
        }
        return retval;
    }


    /**
     * Numbers are formatted only when a pattern is given; there is no configured default, so an
     * empty pattern gives null.
     */
    private Format getOutputNumberFormat(String formatString) {
        Format retval = null;
        try {
            if (Helper.isValid(formatString)) {
                retval = this.getFormatFromCache(formatString, false);
            }
        } catch(Exception ex) {
            // log error and move on
            if (logger.isDebugEnabled()) logger.debug(ex.toString());
        }
        return retval;
    }

    /**
     * Looks up a formatter by its pattern string and, on a miss, builds a SimpleDateFormat or
     * DecimalFormat and stores it. An invalid key or a missing cache gives null, and a pattern
     * that fails to parse is logged and also gives null.
     */
    private Format getFormatFromCache(String key, boolean typeDate) {
        if (logger.isDebugEnabled()) {
            logger.debug("key=" + key + ", type date=" + typeDate);
        }
        Format retval = null;
        try {
            if (Helper.isValid(key)) {
                Cache c = this.getFormatCache();
                if (c != null) {
                    retval = (Format)c.get(key);
                    if (retval == null) {
                        if (typeDate) {
                            retval = new SimpleDateFormat(key);
                        } else {
                            retval = new DecimalFormat(key);
                        }
                        this.addFormatToCache(key, retval);
                    }
                }
            }
        } catch (Exception ex) {
            // log error
            logger.error(ex.toString(), ex);
        }
        return retval;
    }

    /**
     * Errors while storing are logged and ignored, so a caching failure never stops rendering.
     */
    private void addFormatToCache(String key, Format f) {
        if (logger.isDebugEnabled()) {
            logger.debug("key=" + key + ", format=" + f.toString());
        }
        try {
            Cache c = this.getFormatCache();
            if (c != null) {
                c.put(key, f);
            }
        } catch(Exception ex) {
            // log, ignore & move on
            logger.error(ex.toString(), ex);
        }
    }

    private Cache getFormatCache() {
        return this.formatCache;
    }

	/**
	 * Converts a section's percentage height into a length, using the page height minus the top
	 * and bottom margins. For example, "25%" on a 297 page with 10 and 10 margins gives 0.25 times
	 * 277, which is 69.25. An empty height gives 0.
	 */
	private double getSectionHeight(RbtDocument doc, List sections, int indx, int[] pageSize) {
        double retval = 0;
        DocumentSection sec;

        sec = (DocumentSection)sections.get(indx);
        if (logger.isDebugEnabled()) logger.debug("section=" + sec.getId());

        String percent = sec.getHeight();
        if (Helper.isValid(percent)) {
        	// The trailing percent sign is optional, so "25" and "25%" give the same result.
        	if (percent.endsWith("%")) {
        		percent = percent.substring(0, percent.length()-1);
        	}
            retval = ((Double.parseDouble(percent) / 100.0 ) * (pageSize[1] -
                (doc.getTopMargin() + doc.getBottomMargin())));
        }
        if (logger.isInfoEnabled()) logger.info("height(mm)=" + retval);
        // A negative percentage is clamped to 0.
        return Math.max(0, retval);
    }

    /**
     * Top of the footer within a page: page height minus bottom margin minus footer height. For
     * example, 297 minus (10 plus 27.7) gives 259.3 for a 10% footer with 10mm margins.
     */
    private double getFooterPos(RbtDocument doc, int[] pageSize) {
        return (pageSize[1] - (doc.getBottomMargin()
               + this.getSectionHeight(doc, doc.getLayout().getSection(), WSConstants.FOOTER_INDEX, pageSize)));
    }

    /**
     * The body section's percentage height is used as the height of a single row, not of the whole
     * body area.
     */
    private double getBodyRowHeight(RbtDocument doc, int[] pageSize) {
        return this.getSectionHeight(doc, doc.getLayout().getSection(), WSConstants.BODY_INDEX, pageSize);
    }

    private double getHeaderHeight(RbtDocument doc, int[] pageSize) {
         return this.getSectionHeight(doc, doc.getLayout().getSection(), WSConstants.HEADER_INDEX, pageSize);
    }

    private double getFooterHeight(RbtDocument doc, int[] pageSize) {
         return this.getSectionHeight(doc, doc.getLayout().getSection(), WSConstants.FOOTER_INDEX, pageSize);
    }

    /**
     * The body starts directly under the header, so its offset within the content box equals the
     * header height.
     */
    private double getBodyPos(RbtDocument doc, int[] pageSize) {
        return this.getHeaderHeight(doc, pageSize);
    }

    /**
     * The summary has no percentage height; its height is the lowest bottom edge of its objects.
     * Objects without a height count as 5, so tops of 0 and 12 with heights of 8 and 0 give max(8,
     * 17), which is 17.
     */
    private double getSummaryHeight(DocumentObject[] objs) {
        double retval = 0;
        for (int i=0; i < objs.length; ++i) {
            double y = RunnerHelper.getDoubleFromCssDim(objs[i].getTop());
            double cy = RunnerHelper.getDoubleFromCssDim(objs[i].getHeight());
            if (cy == 0) cy = 5;
            double pos = y + cy;
            if (retval < pos) {
                retval = pos;
            }
        }
        if (logger.isInfoEnabled()) logger.info("height=" + retval);
        return retval;
    }

    private DocumentSection[] getDocumentSections(RbtDocument doc) {
		List l = doc.getLayout().getSection();
		return (DocumentSection[])l.toArray(new DocumentSection[l.size()]);
    }

    
    /**
     * Writes the page and section rules and then one class per distinct object style, filling
     * cssMap with the position key of every object. Sub report objects are keyed
     * s<subkey>.o.<section>.<object> and are written before the sub report object's own r.o key.
     */
    private void createDocumentCssFile() throws Exception {
        if (logger.isDebugEnabled()) logger.debug("document=" + this.rootdoc.getName());
        BufferedWriter csswriter = null;
        try {
            File f = WSHelper.getWorkFile(this.contextPath + "/" +  this.documentCssFileName);
            csswriter = new BufferedWriter(new FileWriter(f));
            // Hidden data objects use this class regardless of the key map, so they never need
            // their own entry.
            csswriter.write(".dh { display: none; visibility: hidden; }\n");
            DocumentSection[] sections = this.getDocumentSections(this.rootdoc);
            this.writeDocumentSectionCss(csswriter, sections);
            int indx = 0;
            // Maps a style signature to a class name, so objects whose signatures match share one
            // CSS class.
            HashMap<String, String> hm = new HashMap<String, String>();
            for (int i=0; i < sections.length; ++i) {
                DocumentObject[] objs = RunnerHelper.getSectionObjects(sections[i]);
                for (int j=0; j < objs.length; ++j) {
                    DocumentObject o = objs[j];
                    // Hidden root objects are skipped, but the index j still advances, so keys
                    // stay aligned with the object arrays used when rendering.
                    if (o.isHidden()) continue;
                    if (RunnerHelper.isSubReport(o)) {
                        SubReportInfo si = this.subReportCache.get(this.getSubReportDocKey(o));
                        if (si != null) {
                            RbtDocument subdoc = si.getSubdoc();
                            int subsecindx=0;
                            Iterator<DocumentSection> itsubsec = subdoc.getLayout().getSection().iterator();
                            while(itsubsec.hasNext()) {
                                DocumentObject[] subobjs = RunnerHelper.getSectionObjects(itsubsec.next());
                                for (int k=0; k < subobjs.length; ++k) {
                                    StringBuilder csskey = new StringBuilder(32);
                                    // The sub document's sections are counted with their own
                                    // index, matching the section index that
                                    // writeDocumentObjectHtml passes with the sub report's
                                    // s<subkey> type.
                                    csskey.append("s" + si.getSubkey() + ".o.");
                                    csskey.append(subsecindx);
                                    csskey.append(".");
                                    csskey.append(k);
                                    if (logger.isDebugEnabled()) {
                                        logger.debug("sub report object cache key: " + csskey.toString());
                                    }
                                    csswriter.write(this.createCssClass(hm, subobjs[k], indx++, csskey.toString()));
                                }
                                ++subsecindx;
                            }
                        }
                    }
                    StringBuilder csskey = new StringBuilder(32);
                    csskey.append("r.o.");
                    csskey.append(i);
                    csskey.append(".");
                    csskey.append(j);
                    if (logger.isDebugEnabled()) logger.debug("object cache key: " + csskey.toString());
                    csswriter.write(this.createCssClass(hm , o, indx++, csskey.toString()));
                }
            }
        } finally {
            try { csswriter.flush(); } catch(Exception ex2) {}
            try { csswriter.close(); } catch(Exception ex2) {}
        }
    }

    /**
     * Returns CSS text only the first time a style signature is seen; later objects with the same
     * signature reuse that class and return an empty string. Either way their position key is
     * mapped to the class name, unless the signature is empty, in which case the object gets no
     * class.
     */
    private String createCssClass(HashMap<String, String> hm, DocumentObject o, int indx, String csskey) {
        StringBuilder retval = new StringBuilder(256);
        String key = this.buildDocObjCssKey(o);
        if (Helper.isValid(key)) {
            String cssClassName = hm.get(key);
            if (cssClassName == null) {
                if (RunnerHelper.isData(o)) {
                    // The class name takes the running index of the first object with this style:
                    // d for data objects, s for everything else. For example, the fifth object, if
                    // it is data, creates class d4.
                    cssClassName = "d" + indx;
                } else {
                    cssClassName = "s" + indx;
                }
                retval.append(this.createCssClass(o, indx++));
                hm.put(key, cssClassName);
            }
            this.cssMap.put(csskey, cssClassName);
        }
        return retval.toString();
    }

    /**
     * Builds the floating toolbar with Excel and PDF export and page navigation. The Excel call
     * carries the document name parts and the current parameter values, and the page total is
     * written as a placeholder while numPages is 0.
     */
    private String getToolbarHtml(QueryParameters parameters, String rootUrl) {
        StringBuilder retval = new StringBuilder(256);
        retval.append("<div id='tb' class='toolbar'><table>");
        retval.append("<tr><td style='text-align: center;'>\n");
        retval.append("<input class='image'  type='image' title='Export results to excel' src='"
        		+ rootUrl + "images/excel.png' onclick=\"exportToExcel('");
        // Values are JavaScript-escaped and then HTML-escaped, because they sit inside a quoted
        // string within a double-quoted onclick attribute.
        retval.append(this.escapeJsAttribute(parameters.getGroup()));
        retval.append("', '");
        retval.append(this.escapeJsAttribute(parameters.getOwner()));
        retval.append("', '");
        retval.append(this.escapeJsAttribute(parameters.getName()));
        retval.append("'");

        // The parameters are flattened to column,type,value triples joined by "|". For example,
        // two parameters give "t.a,int,5|t.b,varchar,x"; the argument is left out when there are
        // none.
        Iterator<QueryParameter> it = parameters.getParameter().iterator();
        StringBuilder paramString = new StringBuilder(128);
        String pipe = "";
        while (it.hasNext()) {
            QueryParameter p = it.next();
            paramString.append(pipe);
            paramString.append(p.getColumnName());
            paramString.append(",");
            paramString.append(p.getType());
            paramString.append(",");
            paramString.append(p.getValue());
            pipe="|";
        }
        if (paramString.length() > 0) {
            retval.append(", '");
            retval.append(this.escapeJsAttribute(paramString.toString()));
            retval.append("'");
        }

        retval.append(")\"/>\n");
        retval.append("</td></tr><tr><td style='text-align: center;'><input class='image'  type='image' title='Export results to pdf' src='" + rootUrl + "images/pdf.png' onclick=\"exportToPdf()\"/></td></tr>\n");
        retval.append("<tr><td style='text-align: center;'><a href='#' title='Go to first page' onclick='return goToPage(1, true)'><img src='" + rootUrl + "images/first_page.png'/></a></td></tr>\n");
        retval.append("<tr><td style='text-align: center;'><a href='#' title='Go to previous page' onclick='return goToPage(-1)'><img src='" + rootUrl + "images/prev_page.png'/></a></td></tr>\n");
        retval.append("<tr><td style='text-align: center;'>Pg:</td></tr><tr><td style='text-align: center;'><input onkeydown='return isNumeric(event)' title='Go to page' id='pgnum' type='text' size='1' onchange='goToPage(0)' value='1'/></td></tr>");
        retval.append("<tr><td style='text-align: center;'>of</td></tr><tr><td style='text-align: center;'>");
        if (this.numPages > 0) {
            retval.append(this.numPages);
        } else {
            retval.append(WSConstants.PAGE_COUNT_PLACEHOLDER);
        }
        retval.append("</td></tr><tr><td style='text-align: center;'><a href='#' title='Go to next page' onclick='return goToPage(1)'><img src='" + rootUrl + "images/next_page.png'/></a></td></tr><tr><td style='text-align: center;'>\n");
        // The last-page link passes the total as a string with the absolute flag, so goToPage
        // jumps straight to that anchor.
        retval.append("<tr><td style='text-align: center;'><a href='#' title='Go to last page' onclick='return goToPage(\"");
        
        if (this.numPages > 0) {
            retval.append(this.numPages);
        } else {
            retval.append(WSConstants.PAGE_COUNT_PLACEHOLDER);
        }
        
        retval.append("\", true)'><img src='" + rootUrl + "images/last_page.png'/></a></td></tr>\n");

        retval.append("</table></div>\n");
        return retval.toString();
    }

    /**
     * For each of the sections up to the footer, builds an array giving, per object, the index of
     * the select column whose id equals the object's id, or -1. For example, select ids [a,b,c]
     * and body object ids [c, none, a] give [2, -1, 0].
     */
    private ArrayList getSelectPosXref(ArrayList<DocumentObject[]> docObjects, SelectColumn[] selcols) {
        ArrayList retval = new ArrayList();
        HashMap<String, Integer> hm = new HashMap<String, Integer>();
        for (int i=0; i < selcols.length; ++i) {
            hm.put(selcols[i].getId(), i);
        }
        for (int i=0; i <= WSConstants.FOOTER_INDEX; ++i) {

            DocumentObject[] objs = docObjects.get(i);
            int[] xref = new int[objs.length];
            for (int j=0; j < objs.length; ++j) {
                xref[j] = -1;
                if (Helper.isValid(objs[j].getId())) {
                    Integer pos = hm.get(objs[j].getId());
                    if (pos != null) {
                        xref[j] = pos.intValue();
                        if (logger.isDebugEnabled()) {
                            logger.debug("object id: " + objs[j].getId()
                                + "position: " + j
                                + ", xref: " + xref[j]);
                        }
                    }
                }
            }
            retval.add(xref);
        }
        return retval;
    }

    /**
     * Writes every object of one section for one row. secindx both picks the object and
     * cross-reference arrays and forms the CSS lookup key, so it must be the real section index of
     * docObjects.
     */
    private void writeDocumentObjectHtml(BufferedWriter mywriter, int secindx,
            RowData row, ArrayList<DocumentObject[]> docObjects, SelectColumn[] selcols,
            ArrayList<int[]> selxref, HashMap<Integer, CalculatedFieldData> calcMap,
            Format[] formats, String subkey) throws Exception {

        DocumentObject[] objs = docObjects.get(secindx);
        int[] xref = selxref.get(secindx);
        for (int i=0; i < objs.length; ++i) {
            // Root objects are looked up under r and sub report objects under s plus their subkey,
            // matching the keys built in createDocumentCssFile.
            String type = "r";
            if(Helper.isValid(subkey)) {
                type="s" + subkey;
            }
            String cssclass = this.getCssClass(type, secindx, i);
            // Objects bound to a select column are written as data labels before any type check;
            // the row's column values follow select-column order.
            if (xref[i] > -1) {
                String data = null;
                if (row.getCol() != null) {
                    data = row.getCol().get(xref[i]);
                    if (logger.isDebugEnabled()) {
                        logger.debug("data=" + data);
                    }
                }
                mywriter.write(this.getDataLabel(objs[i], selcols[xref[i]], data, formats[xref[i]], cssclass));
            } else if (RunnerHelper.isLabel(objs[i])) {
                mywriter.write(this.getDisplayLabel(objs[i], cssclass));
            } else if (RunnerHelper.isLine(objs[i])) {
                mywriter.write(this.getDisplayLine(objs[i], cssclass));
            } else if (RunnerHelper.isVLine(objs[i])) {
                    mywriter.write(this.getDisplayVLine(objs[i], cssclass));
                } else if (RunnerHelper.isCurrentDate(objs[i])) {
                mywriter.write(this.getCurrentDateLabel(objs[i], cssclass));
            } else if (RunnerHelper.isImage(objs[i])) {
                mywriter.write(this.getImage(objs[i], cssclass));
            } else if (RunnerHelper.isPageNum(objs[i])) {
                mywriter.write(this.getPageNum(objs[i], cssclass));
            } else if (RunnerHelper.isSubReport(objs[i])) {
                // A sub report object writes straight to the page writer and may itself emit root
                // footers, headers and page breaks.
                this.writeSubReport(mywriter, selcols, formats, docObjects,
                        objs[i], selxref, row, cssclass);
            } else if (RunnerHelper.isCalculatedField(objs[i])) {
                // Only the summary writer passes a map, keyed by object position. Calculated
                // fields in other sections get null and are written as empty divs.
                CalculatedFieldData cf = null;
                if (calcMap != null) {
                    cf = calcMap.get(i);
                }
                mywriter.write(this.getCalculatedField(objs[i], cf, cssclass));
            }
        }
    }

    /**
     * The summary height is written inline because the section CSS deliberately leaves out a
     * height for the summary.
     */
    private void writeSummaryHtml(BufferedWriter mywriter,
            ArrayList<DocumentObject[]> docObjects, SelectColumn[] selcols,
            ArrayList<int[]> selxref, RowData row, double summaryHeight, HashMap calcMap,
            Format[] formats, double pos, String subkey) throws Exception {
        mywriter.write("<div class='");
        mywriter.write("dsum");
        mywriter.write(subkey);
        mywriter.write("' style=\"height: ");
        mywriter.write("" + summaryHeight);
        mywriter.write("mm; top: ");
        mywriter.write(RunnerHelper.getRoundedCSSPosition(pos));
        mywriter.write("\">");
        this.writeDocumentObjectHtml(mywriter, WSConstants.SUMMARY_INDEX, row, docObjects, selcols, selxref, calcMap, formats, subkey);
        mywriter.write("</div>");
        mywriter.newLine();
    }

    /**
     * For the root document, which has no subkey, this also opens the page box (pg), placed at the
     * page's absolute top, and its content box (pgc), and drops the p<n> anchor used by goToPage.
     * Sub reports write only their header div.
     */
    private void writeHeaderHtml(BufferedWriter mywriter, ArrayList<DocumentObject[]> docObjects,
            SelectColumn[] selcols, ArrayList<int[]> selxref, RowData row,
            Format[] formats, double pageTop,String subkey) throws Exception {

        if (! Helper.isValid(subkey)) {
            mywriter.write("<div class='");
            mywriter.write("pg");
            mywriter.write(subkey);
            mywriter.write("' style='top: ");
            mywriter.write(RunnerHelper.getRoundedCSSPosition(pageTop));
            mywriter.write("'>");
            mywriter.write("<div class='");
            mywriter.write("pgc");
            mywriter.write(subkey);
            mywriter.write("'>");
            if (! Helper.isValid(subkey)) mywriter.write("<a name='p" + this.pageNumber + "'/>");
        }

        mywriter.write("<div class='");
        mywriter.write("dhdr");
        mywriter.write(subkey);
        mywriter.write("'>");

        this.writeDocumentObjectHtml(mywriter, WSConstants.HEADER_INDEX, row, docObjects, selcols, selxref, null,
                formats, subkey);
        mywriter.write("</div>");
        mywriter.newLine();
    }

    /**
     * Opens a body row div. Root rows get ids r1, r2 and so on, and sub report rows s<subkey>.1,
     * .2 and so on. Rows get a click handler only when the document has drill-down objects and the
     * output is not for RSS or the API.
     */
    private void writeOpeningBodyTag(BufferedWriter mywriter, double pos,
            String altbkcolor, String subkey, boolean drilldown) throws Exception {
        mywriter.write("<div id='");
        if(!Helper.isValid(subkey)) {
            mywriter.write("r" + (this.rootRowIndx++));
        } else {
            mywriter.write("s" + subkey + "." + (this.subRowIndx++));
        }
        if (! this.forRSS && drilldown && !fromApi) {
            if (!Helper.isValid(subkey)) {
                mywriter.write("' onclick='hc(ddroot, this)'"
                    + " class='");
            } else {
                mywriter.write("' onclick='hc(sdd" + subkey + ")'"
                    + " class='");
            }
        } else {
            mywriter.write("' class='");
        }
        mywriter.write("db");
        mywriter.write(subkey);
        mywriter.write("' style='");
        // Root rows may need to show overflowing sub report content past their fixed height.
        if(! Helper.isValid(subkey) && this.bodyOverflowRequired) {
           mywriter.write(" overflow: visible; ");
        }
        mywriter.write(" top: ");
        mywriter.write(RunnerHelper.getRoundedCSSPosition(pos));
        // The counter has already been advanced, so the row with id r1 sees the value 2 and gets
        // the alternate colour; r3 and r5 get it too, and r2 does not.
        int rowIndx = this.rootRowIndx;
        if(Helper.isValid(subkey)) {
            rowIndx = this.subRowIndx;
        }
        if (WSHelper.isValidCSSProperty(altbkcolor) && rowIndx%2==0) {
            mywriter.write(" background-color: " + altbkcolor + "; ");
        }
        mywriter.write("'>");
    }

    /**
     * Body rows are positioned by pos relative to the page content box; the caller advances the
     * running offset afterwards.
     */
    private void writeBodyHtml(BufferedWriter mywriter, ArrayList<DocumentObject[]> docObjects,
            SelectColumn[] selcols, ArrayList<int[]> selxref,
            RowData row, double pos, String altbkcolor,
            Format[] formats, String subkey, boolean drilldown) throws Exception {
        this.writeOpeningBodyTag(mywriter, pos, altbkcolor, subkey, drilldown);
        this.writeDocumentObjectHtml(mywriter, WSConstants.BODY_INDEX, row, docObjects, selcols, selxref, null,
                formats, subkey);
        mywriter.write("</div>");
        mywriter.newLine();
    }

    /**
     * For the root document this also closes the content box and page box opened by
     * writeHeaderHtml, so every root header must be paired with exactly one root footer.
     */
    private void writeFooterHtml(BufferedWriter mywriter, ArrayList<DocumentObject[]> docObjects,
            SelectColumn[] selcols, ArrayList<int[]> selxref, RowData row,
            Format[] formats, double footerPos, String subkey) throws Exception {
        mywriter.write("<div class='");
        mywriter.write("dft");
        mywriter.write(subkey);
        mywriter.write("' style=\"top: ");
        mywriter.write(RunnerHelper.getRoundedCSSPosition(footerPos));
        mywriter.write("\">");
        this.writeDocumentObjectHtml(mywriter, WSConstants.FOOTER_INDEX, row, docObjects, selcols, selxref, null,
                formats, subkey);

        if (! Helper.isValid(subkey)) {
            mywriter.write("</div></div></div>");
        } else {
            mywriter.write("</div>");
        }
        mywriter.newLine();
    }

    /**
     * Returns a ready-made class attribute, or an empty string when the object has no mapped
     * class, so callers can insert it directly into a tag.
     */
    private String getCssClass(String type, int secindex, int objindex) {
        String retval = "";
        String clazz  = this.cssMap.get(type + ".o." + secindex + "." + objindex);
        if (clazz != null) {
            StringBuilder buf = new StringBuilder(16);
            buf.append("class=\"");
            buf.append(clazz);
            buf.append("\"");
            retval = buf.toString();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("css class: " + retval);
        }
        return retval;
    }

    /**
     * Writes one bound value. The object's data field, read as bit flags, can turn the value into
     * an image, and otherwise the value is written through its Format or as escaped text. Hidden
     * objects keep the value in the markup but use the dh class.
     */
    private String getDataLabel(DocumentObject obj, SelectColumn selcol,
                    String data, Format format, String cssclass) {
    	StringBuilder retval = new StringBuilder(128);

    	retval.append("<div ");

    	if(obj.isHidden()) {
    		retval.append(" class='dh' ");
    	} else {
            retval.append(cssclass);
    	}

    	// check format exists or obj has display format and data
    	if ((format != null || Helper.isValid(selcol.getDisplayFormat()))
    			&& Helper.isValid(data)) {
    		// When the value will be formatted, the raw value is also kept in the element id, so
    		// the unformatted value stays available in the page.
    		retval.append(" id='");
            retval.append(this.replaceSpecial(data));
            retval.append("' ");
    	}
	    retval.append(">");
	    if (Helper.isValid(data)) {
	    	if (Helper.isValid(obj.getData())) {
	    		try {
		    		// Bit 1 renders the value as an image source and bit 2 stretches it to the
		    		// box. For example, "3" gives a full-size image and "1" a natural-size one.
		    		// Data that is not a number falls through with no content.
		    		int i = Integer.parseInt(obj.getData());
		    		if ((i & 1) == 1) {
		    			retval.append("<img src='");
		    			retval.append(this.replaceSpecial(data));
		    			retval.append("' ");
		    			if ((i & 2) == 2) {
		    				retval.append(" width='100%' height='100%' ");
		    			}
	    				retval.append("/>");
		    		}
	    		} catch(NumberFormatException ex) {
	    		}
	    	} else if (format != null) {
	    		// Numbers are parsed from the raw text and dates go through a Calendar; a date
	    		// that cannot be parsed writes nothing.
	    		Column c = selcol.getColumn();
	    		if (Helper.isNumeric(c)) {
				    retval.append(format.format(
					    Double.valueOf(Helper.doubleFromData(data))));
	    		} else {
	    			Calendar cal = Helper.stringToCalendar(data);
	    			if (cal != null) {
	    				retval.append(format.format(cal.getTime()));
	    			}
	    		}
	    	} else {
	    		// Unformatted values are XML-escaped so that markup in the data is shown as text.
	    		retval.append(StringEscapeUtils.escapeXml(data));
	    	}
	    }
	    retval.append("</div>");
	    if (logger.isDebugEnabled()) {
	        logger.debug("data label: " + retval.toString());
	    }
	    return retval.toString();
    }

    /**
     * For example, a"b becomes a\"b after the JavaScript step and a\&quot;b after the HTML step.
     */
    private String escapeJsAttribute(String in) {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(in));
    }

    /**
     * Replaces the five markup characters with numeric references. The ampersand goes first so the
     * references added later are not escaped again; for example, a<b becomes a&#060;b.
     */
    private String replaceSpecial(String in) {
        return in.replace("&", "&#038;")
            .replace("<", "&#060;")
            .replace(">", "&#062;")
            .replace("'", "&#039;")
            .replace("\"", "&#034;");
    }
    /**
     * Static labels write the object's name as markup, without escaping.
     */
    private String getDisplayLabel(DocumentObject obj, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<div ");
        retval.append(cssclass);
        retval.append(">");
        retval.append(obj.getName());
        retval.append("</div>");
        if (logger.isDebugEnabled()) {
            logger.debug("display label: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * Horizontal lines are empty spans whose height is the border width; the zero font size keeps
     * text metrics from making them taller. The line itself comes from the border-top rules in the
     * object's class.
     */
    private String getDisplayLine(DocumentObject obj, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<span ");
        retval.append(cssclass);
        retval.append(" style='");
        retval.append("height: ");
        retval.append(obj.getBorderWidth());
        retval.append("; font-size: 0%;'>");
        retval.append("</span>");
        if (logger.isDebugEnabled()) {
            logger.debug("display line: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * Vertical lines mirror horizontal ones, using the width and the border-left rules.
     */
    private String getDisplayVLine(DocumentObject obj, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<span ");
        retval.append(cssclass);
        retval.append(" style='");
        retval.append("width: ");
        retval.append(obj.getBorderWidth());
        retval.append("; font-size: 0%;'>");
        retval.append("</span>");
        if (logger.isDebugEnabled()) {
            logger.debug("display line: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * The object's data is the date pattern; without one, the default timestamp pattern is used
     * because no select column is passed. A formatter that cannot be made leaves the div empty.
     */
    private String getCurrentDateLabel(DocumentObject obj, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<div ");
        retval.append(cssclass);
        retval.append(">");
        Format f = this.getOutputDateFormat(null, obj.getData());
        if (f != null) {
            retval.append(f.format(new Date()));
        }
        retval.append("</div>");
        if (logger.isDebugEnabled()) {
            logger.debug("current date label: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * The object's name is used directly as the image source.
     */
    private String getImage(DocumentObject obj, String cssclass) {
        if (logger.isDebugEnabled()) {
            logger.debug("imageName=" + obj.getName());
        }
        StringBuilder retval = new StringBuilder(128);
        retval.append("<img ");
        retval.append(cssclass);
        retval.append(" src=\"");
        retval.append(obj.getName());
        retval.append("\"/>");
        if (logger.isDebugEnabled()) {
            logger.debug("image: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * The data field picks the style: 1 or missing or not a number gives "5", 2 gives "5.", and 3
     * gives "5 of N", with a placeholder for N while numPages is 0. Any other number leaves the
     * div empty.
     */
    private String getPageNum(DocumentObject obj, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<div ");
        retval.append(cssclass);
        retval.append(">");
        int pf = 1;
        try {
            pf = Integer.parseInt(obj.getData());
        } catch (NumberFormatException ex) {
            // ignore
        }
        switch(pf) {
            case 1:
                retval.append(this.pageNumber);
                break;
            case 2:
                retval.append(this.pageNumber);
                retval.append(".");
                break;
            case 3:
                retval.append(this.pageNumber);
                retval.append(" of ");
                if (this.numPages > 0) {
                    retval.append(this.numPages);
                } else {
                    retval.append(WSConstants.PAGE_COUNT_PLACEHOLDER);
                }
                break;
        }

        retval.append("</div>");
        if (logger.isDebugEnabled()) {
            logger.debug("page number label: " + retval.toString());
        }
        return retval.toString();
    }

    /**
     * Writes a sub report inside a root row. A fixed-size sub report is written once. One that may
     * overflow repeats: write the rows that fit, close the root page with its footer, open a new
     * page with header and body div, and continue from the returned row until writeSubReportHtml
     * returns null.
     */
    private void writeSubReport(BufferedWriter mywriter, SelectColumn[] selcols,
            Format[] formats, ArrayList<DocumentObject[]> docObjects, DocumentObject obj,
            ArrayList<int[]> selxref, RowData row, String cssclass) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("subreport: " + obj.getName());
        }
        // Whether the sub report may grow past its box and break pages. This also decides, in
        // createCssClass, that its height is set inline here rather than in the stylesheet.
        boolean canOverflow = RunnerHelper.isOverflowVisible(obj);
        // Copies the current row's key values into the sub document's where columns before its
        // query runs.
        SubReportInfo si = this.getPopulatedSubReportInfo(obj, row.getCol());
        SubReportResults res = null;
        // Vertical offset at which this sub report chunk starts, used to size its wrapper div.
        double starty = this.pagingData.getY();
        int[] pageSize = this.getPageSize(this.rootdoc);
        double initialHeight = RunnerHelper.getDoubleFromCssDim(obj.getHeight());
        BufferedWriter bufWriter = null;
        try {
            int cnt = 0;
            do {
                // Continuation passes start a new root page. The page header and an untinted body
                // div are written at the top before the next chunk.
                if (res != null) {
                    this.pagingData.setY(((this.pageNumber - 1) * pageSize[1]));
                    starty=this.pagingData.getY();
                    this.writeHeaderHtml(mywriter, docObjects, selcols, selxref, row, formats, this.pagingData.getY(),"");
                    this.writeOpeningBodyTag(mywriter, 0, "", "",  si.hasDrillDown());
                }
                // The chunk is rendered into a string first, because the wrapper's height depends
                // on how far the running offset moved while rendering, and the wrapper must be
                // written before the content.
                StringWriter strWriter = new StringWriter(1024);
                bufWriter = new BufferedWriter(strWriter);
                if (res == null) {
                    res = this.writeSubReportHtml(bufWriter, si, canOverflow, null, null, null, 0);
                } else {
                    res = this.writeSubReportHtml(bufWriter, si, canOverflow, res.getRowdata(),
                        res.getCfdata(), res.getCalcMap(), res.getNextRow());
                }
                bufWriter.flush();
                mywriter.write("<div ");
                mywriter.write(cssclass);
                // For example, a start offset of 100, an offset of 160 after rendering and a
                // declared height of 40 give a height of 60; the declared height is kept when the
                // content is shorter.
                if(canOverflow) {
                    mywriter.write(" style='height: ");
                    mywriter.write(RunnerHelper.getRoundedCSSPosition(
                        Math.max((pagingData.getY() - starty), initialHeight)));
                    mywriter.write("'");
                }
                mywriter.write(">");
                mywriter.write(strWriter.toString());
                mywriter.write("</div>\n");
                // More rows remain, so the current root page is finished here and the page number
                // advances before the next pass.
                if (canOverflow && res != null) {
                    this.writeFooterHtml(mywriter, docObjects, selcols, selxref,
                        row, formats, this.pagingData.getFooterPos(), "");
                    if (cnt == 0 ) mywriter.write("</div>");
                    ++this.pageNumber;
                }
                ++cnt;
            } while(canOverflow && res != null);
        } finally {
            try { bufWriter.close(); } catch(Exception ex) {}
        }
    }

    /**
     * Writes an aggregate. The third pipe-separated field of the object's data names it: sum, max,
     * min, count or avg. Any other name, or a max or min still at its starting sentinel, writes an
     * empty div.
     */
    private String getCalculatedField(DocumentObject obj, CalculatedFieldData cf, String cssclass) {
        StringBuilder retval = new StringBuilder(128);
        retval.append("<div ");
        retval.append(cssclass);
        retval.append(">");
        
        if (cf != null) {

        	double d=0;
        	boolean noval=false;
        	
        	String[] s = Helper.buildStringArray(obj.getData(), "|");
        	if("sum".equals(s[2])) {
	            d = cf.getSum();
        	} else if("max".equals(s[2])) {
	            d = cf.getMax();
                // Max is treated as having no value while it still equals Double.MIN_VALUE, and
                // min below while it still equals Double.MAX_VALUE.
                noval = d==Double.MIN_VALUE;
        	} else if("min".equals(s[2])) {
	            d = cf.getMin();
                noval = d==Double.MAX_VALUE;
       	} else if("count".equals(s[2])) {
	            d = cf.getCount();
        	} else if("avg".equals(s[2])) {
	            d = cf.getAverage();
        	} else {
                noval = true;
        	}
            if(logger.isDebugEnabled()) logger.debug(cf.toString());
            if (!noval) {
                // The format and rounding are looked up per aggregate name; without a format the
                // plain double is written.
                Format f = this.getOutputNumberFormat(cf.getFormat(s[2]));
                if (f != null) {
                    retval.append(f.format(Double.valueOf(cf.round(d, s[2]))));
                } else {
                    retval.append(d + "");
                }
            } else {
                retval.append("");
            }
        }
        retval.append("</div>");
        if (logger.isDebugEnabled()) {
            logger.debug("calculated field: " + retval.toString());
        }
        return retval.toString();

    }

	/**
	 * Builds the class rule for one object, with absolute positioning, clipping and only the style
	 * properties that pass isValidCSSProperty. The class is named d or s plus the index, as in the
	 * caller.
	 */
	private String createCssClass(DocumentObject o, int indx) {
        if (logger.isDebugEnabled()) logger.debug("object=" + o.getId());
		StringBuilder retval = new StringBuilder(256);
    	retval.append(".");

    	if (RunnerHelper.isData(o)) {
    		retval.append("d");
    	} else {
    		retval.append("s");
    	}

		retval.append(indx);
    	retval.append(" {\n");
    	retval.append("\tposition: absolute;\n");
    	retval.append("\toverflow: hidden;\n");

    	if (WSHelper.isValidCSSProperty(o.getFontFamily())) {
    		retval.append("\tfont-family: ");
    		retval.append(o.getFontFamily());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontSize())) {
    		retval.append("\tfont-size: ");
    		retval.append(o.getFontSize());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontStyle())) {
    		retval.append("\tfont-style: ");
    		retval.append(o.getFontStyle());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontWeight())) {
    		retval.append("\tfont-weight: ");
    		retval.append(o.getFontWeight());
    		retval.append(";\n");
    	}
    	// Lines carry their stroke on the top border and vertical lines on the left border, so
    	// their colour, style and width go to those sides only.
    	if (WSHelper.isValidCSSProperty(o.getBorderColor())) {

            if(RunnerHelper.isLine(o)) {
	    		retval.append("\tborder-top-color: ");
	    		retval.append(o.getBorderColor());
	    		retval.append(";\n");
            } else if(RunnerHelper.isVLine(o)) {
	    		retval.append("\tborder-left-color: ");
	    		retval.append(o.getBorderColor());
	    		retval.append(";\n");
            } else {
	    		retval.append("\tborder-color: ");
	    		retval.append(o.getBorderColor());
	    		retval.append(";\n");
    		}
    	}
    	if (WSHelper.isValidCSSProperty(o.getBorderStyle())) {
            if(RunnerHelper.isLine(o)) {
	    		retval.append("\tborder-top-style: ");
	    		retval.append(o.getBorderStyle());
	    		retval.append(";\n");
            } else if(RunnerHelper.isVLine(o)) {
	    		retval.append("\tborder-left-style: ");
	    		retval.append(o.getBorderStyle());
	    		retval.append(";\n");
            } else {
	    		retval.append("\tborder-style: ");
	    		retval.append(o.getBorderStyle());
	    		retval.append(";\n");
    		}
        }
    	if (WSHelper.isValidCSSProperty(o.getBorderWidth())) {
            if(RunnerHelper.isLine(o)) {
	    		retval.append("\tborder-top-width: ");
	    		retval.append(o.getBorderWidth());
	    		retval.append(";\n");
            } else if(RunnerHelper.isVLine(o)) {
	    		retval.append("\tborder-left-width: ");
	    		retval.append(o.getBorderWidth());
	    		retval.append(";\n");
            } else {
	    		retval.append("\tborder-width: ");
	    		retval.append(o.getBorderWidth());
	    		retval.append(";\n");
    		}
        }
        if (WSHelper.isValidCSSProperty(o.getColor())) {
            retval.append("\tcolor: ");
            retval.append(o.getColor());
            retval.append(";\n");
        }
        // A z-index of 0 is left out, as in buildDocObjCssKey.
        if (this.isValidZIndex(o.getZIndex()) && WSHelper.isValidCSSProperty(o.getZIndex())) {
            retval.append("\tz-index: ");
            retval.append(o.getZIndex());
            retval.append(";\n");
        }
    	// Lines and vertical lines never get a background, so their box shows only the border
    	// stroke.
    	if (WSHelper.isValidCSSProperty(o.getBackgroundColor()) && !RunnerHelper.isLine(o)
                && !RunnerHelper.isVLine(o)) {
    		retval.append("\tbackground-color: ");
    		retval.append(o.getBackgroundColor());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getTextAlign())) {
    		retval.append("\ttext-align: ");
    		retval.append(o.getTextAlign());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getLeft())) {
    		retval.append("\tleft: ");
    		retval.append(RunnerHelper.getRoundedCSSPosition(o.getLeft()));
    		retval.append("\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getTop())) {
    		retval.append("\ttop: ");
    		retval.append(RunnerHelper.getRoundedCSSPosition(o.getTop()));
    		retval.append("\n");
    	}
    	// Overflowing sub reports get their height inline from writeSubReport, so the class leaves
    	// it out.
    	if ((!RunnerHelper.isSubReport(o) || !RunnerHelper.isOverflowVisible(o))
            && WSHelper.isValidCSSProperty(o.getHeight())) {
            retval.append("\theight: ");
    		retval.append(RunnerHelper.getRoundedCSSPosition(o.getHeight()));
    		retval.append("\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getWidth())) {
    		retval.append("\twidth: ");
    		retval.append(RunnerHelper.getRoundedCSSPosition(o.getWidth()));
    		retval.append("\n");
    	}

	   	// Only nowrap is written; other white-space values fall back to the browser default.
	   	if (WSHelper.isValidCSSProperty(o.getWhiteSpace()) && "nowrap".equals(o.getWhiteSpace())) {
			retval.append("\twhite-space: ");
	   		retval.append(o.getWhiteSpace());
	   		retval.append(";\n");
		}
    	retval.append("}\n\n"); // close curly

        if (logger.isDebugEnabled()) {
            logger.debug("css class=" + retval.toString());
        }
    	return retval.toString();
    }

    /**
     * Returns the property lines for a section's class body without selector or braces. Font size
     * falls back to 100% so sections inherit the body's base size.
     */
    private String getCustomSectionCss(DocumentSection o) {

        if (logger.isDebugEnabled()) logger.debug("object=" + o.getId());

		StringBuilder retval = new StringBuilder(256);

    	if (WSHelper.isValidCSSProperty(o.getFontFamily())) {
    		retval.append("\tfont-family: ");
    		retval.append(o.getFontFamily());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontSize())) {
    		retval.append("\tfont-size: ");
    		retval.append(o.getFontSize());
    		retval.append(";\n");
    	} else {
    		retval.append("\tfont-size: 100%;\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontStyle())) {
    		retval.append("\tfont-style: ");
    		retval.append(o.getFontStyle());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getFontWeight())) {
    		retval.append("\tfont-weight: ");
    		retval.append(o.getFontWeight());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getBorderStyle())) {
    		retval.append("\tborder-style: ");
    		retval.append(o.getBorderStyle());
    		retval.append(";\n");
    	}
    	// A section whose id is docbody gets no background image here; getDocumentPageCss applies
    	// the body section's image to the page content box.
    	if (!"docbody".equals(o.getId()) && WSHelper.isValidCSSProperty(o.getBackgroundImage())) {
    		retval.append("\tbackground-image: url(");
    		retval.append(o.getBackgroundImage());
    		retval.append(");\n");
    		if (WSHelper.isValidCSSProperty(o.getBackgroundRepeat())) {
    			retval.append("\tbackground-repeat: ");
    			retval.append(o.getBackgroundRepeat());
    			retval.append(";\n");
    		} else {
    			retval.append("\tbackground-repeat: no-repeat;\n");
    		}
    		if (WSHelper.isValidCSSProperty(o.getBackgroundPosition())) {
    			retval.append("\tbackground-position: ");
    			retval.append(o.getBackgroundPosition());
    			retval.append(";\n");
    		}
    	}
    	if (WSHelper.isValidCSSProperty(o.getBorderWidth())) {
    		retval.append("\tborder-width: ");
    		retval.append(o.getBorderWidth());
    		retval.append(";\n");
    	}
    	if (WSHelper.isValidCSSProperty(o.getBorderColor())) {
    		retval.append("\tborder-color: ");
    		retval.append(o.getBorderColor());
    		retval.append(";\n");
    	}
        if (WSHelper.isValidCSSProperty(o.getColor())) {
            retval.append("\tcolor: ");
            retval.append(o.getColor());
            retval.append(";\n");
        }
    	if (WSHelper.isValidCSSProperty(o.getBackgroundColor())) {
    		retval.append("\tbackground-color: ");
    		retval.append(o.getBackgroundColor());
    		retval.append(";\n");
    	}
        if (logger.isDebugEnabled()) {
            logger.debug("css class=" + retval.toString());
        }
    	return retval.toString();
    }

    /**
     * Resolves the lookup's document through the security layer and runs it without calculated
     * fields. Errors are logged and rethrown, so a failing lookup aborts the parameter form.
     */
    private DataSet getLookupQueryResults(WhereLookup l) throws Exception {
        DataSet retval = null;
        try {
            if (logger.isDebugEnabled()) {logger.debug("lookup document: "
                    + l.getDocument());
            }
            String[] docparts = Helper.getDocNameParts(l.getDocument());
            retval = this.queryRunner.getDocumentDataSet(
                    this.security.getDocument(docparts[0], docparts[1],
                    docparts[2]), null);
        } catch(Exception ex) {
            logger.error(ex.toString(), ex);
            throw ex;
        }
        return retval;
    }

    /**
     * Builds a dot-joined signature of the object's style and geometry, used to share CSS classes
     * between objects with identical styling. An object with none of these properties gets an
     * empty key and no class.
     */
    private String buildDocObjCssKey(DocumentObject o) {
        StringBuilder retval = new StringBuilder(256);

        if (logger.isDebugEnabled()) logger.debug("object=" + o.getId());

        if(Helper.isValid(o.getFontFamily())) {
            retval.append(o.getFontFamily());
            retval.append(".");
        }
        if(Helper.isValid(o.getFontSize())) {
            retval.append(o.getFontSize());
            retval.append(".");
        }
        if(Helper.isValid(o.getFontStyle())) {
            retval.append(o.getFontStyle());
            retval.append(".");
        }
        if(Helper.isValid(o.getFontWeight())) {
            retval.append(o.getFontWeight());
            retval.append(".");
        }

        if(Helper.isValid(o.getBorderStyle())) {
            retval.append(o.getBorderStyle());
            retval.append(".");
        }
        if(Helper.isValid(o.getBorderWidth())) {
            retval.append(o.getBorderWidth());
            retval.append(".");
        }
        if(Helper.isValid(o.getColor())) {
            retval.append(o.getColor());
            retval.append(".");
        }
        if(Helper.isValid(o.getBackgroundColor())) {
            retval.append(o.getBackgroundColor());
            retval.append(".");
        }
        if(Helper.isValid(o.getTextAlign())) {
            retval.append(o.getTextAlign());
            retval.append(".");
        }
        if ((!RunnerHelper.isSubReport(o) || !RunnerHelper.isOverflowVisible(o))
            && Helper.isValid(o.getHeight())) {
            retval.append(o.getHeight());
            retval.append(".");
        }
        if(Helper.isValid(o.getLeft())) {
            retval.append(o.getLeft());
            retval.append(".");
        }
        if(Helper.isValid(o.getTop())) {
            retval.append(o.getTop());
            retval.append(".");
        }
        if(Helper.isValid(o.getHeight())) {
            retval.append(o.getHeight());
            retval.append(".");
        }
        if(Helper.isValid(o.getWidth())) {
            retval.append(o.getWidth());
        }
        if(Helper.isValid(o.getWhiteSpace())) {
            retval.append(o.getWhiteSpace());
        }
        if (this.isValidZIndex(o.getZIndex())) {
            retval.append(o.getZIndex());
            retval.append(".");
        } else {
            // As a side effect, a missing or zero z-index is reset to an empty string on the
            // object itself.
            o.setZIndex("");
        }
        if (logger.isDebugEnabled()) logger.debug("csskey=" + retval.toString());
        return retval.toString();
    }

    /**
     * Null, empty and "0" are treated as having no z-index.
     */
    private boolean isValidZIndex(String in) {
        return (Helper.isValid(in) && !"0".equals(in));
    }

    /**
     * Writes a JavaScript array of [table.column, type, format] for each select column, with the
     * names lowercased. For example, a column T.Amount of type decimal with format #,##0 becomes
     * new Array('t.amount','decimal','#,##0').
     */
    private String createColumnInfoArray(RbtDocument doc, String prefix) {
        StringBuilder retval = new StringBuilder(256);
        retval.append("\n\tvar ");
        retval.append(prefix);
        retval.append("cols = new Array(");
        Iterator<SelectColumn> it = doc.getSelectColumns().getSelectColumn().iterator();
        String comma = "";
        while(it.hasNext()) {
            SelectColumn sc = it.next();
            retval.append(comma);
            retval.append("\n");
            retval.append("\t\tnew Array(");
            retval.append("'");
            retval.append(sc.getTable().toLowerCase());
            retval.append(".");
            retval.append(sc.getColumn().getName().toLowerCase());
            retval.append("','");
            retval.append(sc.getColumn().getTypeName());
            retval.append("','");
            if (Helper.isValid(sc.getDisplayFormat())) {
                retval.append(sc.getDisplayFormat());
            }
            retval.append("')");
            comma = ",";
        }
        retval.append(");\n\n");
        return retval.toString();
    }

    /**
     * Writes a JavaScript string variable holding the data of each drill-down object across all
     * sections, joined with "!". For example, objects with data X and Y give 'X!Y'.
     */
    private String createDrillDownDocsArray(RbtDocument doc, String prefix) throws Exception {
        StringBuilder retval = new StringBuilder(256);
        retval.append("\n\tvar ");
        retval.append(prefix);
        retval.append(" = '");
        Iterator<DocumentSection> its = doc.getLayout().getSection().iterator();
        String bang = "";
        while(its.hasNext()) {
            Iterator<DocumentObject> itd = its.next().getDocObject().iterator();
            while(itd.hasNext()) {
                DocumentObject d = itd.next();
                if (RunnerHelper.isDrillDown(d)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Drill down document info: " + d.getData());
                    }
                    // A drill-down object without data makes the whole header write fail, so
                    // generateReport falls into its error handling.
                    if (!Helper.isValid(d.getData())) {
                        throw new InvalidSubReportConfig("Drill down document key not found");
                    }
                    retval.append(bang);
                    retval.append(d.getData());
                    bang = "!";
                }
            }
        }
        retval.append("';\n\n");
        return retval.toString();
    }

    /**
     * Loads every sub report referenced anywhere in the root layout, in section order, giving
     * subkeys 0, 1, 2 and so on. It records whether any of them overflows or repeats a document,
     * then sorts the first three sections by z-index. Any exception is logged, leaving the sub
     * reports loaded so far.
     */
    private void loadSubReports() {
        try {
            int indx = 0;
            HashSet hs = new HashSet();
            ZIndexComparator zc = new ZIndexComparator();
            Iterator<DocumentSection> it = this.rootdoc.getLayout().getSection().iterator();
            while(it.hasNext()) {
                Iterator<DocumentObject> ito = it.next().getDocObject().iterator();
                while(ito.hasNext()) {
                    DocumentObject o = ito.next();
                    if (RunnerHelper.isSubReport(o)) {
                        if (! this.bodyOverflowRequired && RunnerHelper.isOverflowVisible(o)) {
                            this.bodyOverflowRequired = true;
                        }
                        // The running index becomes the subkey, which prefixes that sub report's
                        // CSS class names and element ids.
                        RbtDocument subdoc = this.loadSubReportDoc(o, indx++);
                        String sdockey = this.getDocumentKey(subdoc);

                        // see if document already loaded
                        if (! this.multiSubDocCopies && hs.contains(sdockey)) {
                            this.multiSubDocCopies = true;
                        }
                        hs.add(sdockey);
                    }
                }
            }
            // The first overflowing sub report in the body is taken out before sorting and
            // re-added at the end, so it is written after every other body object of the row. Any
            // page break it causes then follows the row's own content.
            List<DocumentObject> lbody = this.rootdoc.getLayout().getSection().get(WSConstants.BODY_INDEX).getDocObject();
            DocumentObject subrep = null;
            Iterator<DocumentObject> ito = lbody.iterator();
            while(ito.hasNext()) {
                DocumentObject o = ito.next();
                if (RunnerHelper.isSubReport(o) && RunnerHelper.isOverflowVisible(o)) {
                    subrep=o;
                    ito.remove();
                    break;
                }
            }

            // sort section objects in z-index order
            for (int i=0; i < 3; ++i) {
                // Sorting reorders the live lists that the CSS key walk and the render walk both
                // read later, which keeps their indexes consistent.
                List<DocumentObject> ltmp = this.rootdoc.getLayout().getSection().get(i).getDocObject();
                Collections.sort(ltmp, zc);
            }
            if (subrep != null) lbody.add(subrep);
        } catch(Exception ex) {
            logger.error(ex.toString(), ex);
        }
    }

    /**
     * Builds group.owner.name, used only to detect duplicate sub report documents.
     */
    private String getDocumentKey(RbtDocument doc) {
        StringBuilder retval = new StringBuilder(128);
        retval.append(doc.getGroup());
        retval.append(".");
        retval.append(doc.getOwner());
        retval.append(".");
        retval.append(doc.getName());
        return retval.toString();
    }

    /**
     * Returns the first "|" token of the object's data, or an empty string when there is none.
     */
    private String getDrillDownDocKey(DocumentObject obj) {
        StringBuilder retval = new StringBuilder(64);
        if (logger.isDebugEnabled()) logger.debug("data: " + obj.getData());
        StringTokenizer st = new StringTokenizer(obj.getData(), "|");
        if (st.hasMoreTokens()) {
            retval.append(st.nextToken());
        }
        return retval.toString();
    }

    /**
     * The first "|" token of the data plus "." plus the object id. For example, data "A|B|C" and
     * id sub1 give "A.sub1". It serves both as the cache key and as the input to getDocNameParts.
     */
    private String getSubReportDocKey(DocumentObject obj) {
        StringBuilder retval = new StringBuilder(64);
        StringTokenizer st = new StringTokenizer(obj.getData(), "|");
        if (logger.isDebugEnabled()) logger.debug("data: " + obj.getData());
        if (st.hasMoreTokens()) {
            retval.append(st.nextToken());
        }
        retval.append(".");
        retval.append(obj.getId());
        return retval.toString();
    }

    /**
     * Fetches a sub report's document and caches everything needed to render it repeatedly:
     * subkey, select columns and formats, hidden objects, z-ordered section objects, and a map
     * from parent select column to child where column. A mapping that does not resolve throws
     * InvalidSubReportConfig.
     */
    private RbtDocument loadSubReportDoc(DocumentObject obj, int sindx) throws Exception {
        RbtDocument retval = null;
        String dockey = this.getSubReportDocKey(obj);
        if (dockey == null) {
            throw new InvalidSubReportConfig("Sub report document key not found");
        }
        String[] docparts = Helper.getDocNameParts(dockey);
        retval = this.security.getDocument(docparts[0], docparts[1], docparts[2]);

        SubReportInfo si = new SubReportInfo();
        si.setSubkey(Integer.toString(sindx));
        si.setSubdoc(retval);
        SelectColumn[] selcols = (SelectColumn[]) retval.getSelectColumns().getSelectColumn().toArray(
                new SelectColumn[retval.getSelectColumns().getSelectColumn().size()]);
        si.setSelectColumns(selcols);
        si.setFormats(this.loadOutputFormats(selcols));
        // Invisible select columns become hidden data objects in the body, so their values still
        // reach the page as dh-classed divs.
        for (int i=0; i < selcols.length; ++i) {
            if (selcols[i].getVisible() == 0) {
                DocumentObject o = new DocumentObject();
                o.setId(selcols[i].getId());
                o.setType("data");
                o.setHidden(true);
                retval.getLayout().getSection().get(WSConstants.BODY_INDEX).getDocObject().add(o);
            }
        }

        // sort section objects in z-index order, before the rendering arrays are taken from them
        for (int i=0; i < 3; ++i) {
            List<DocumentObject> ltmp = retval.getLayout().getSection().get(i).getDocObject();
            Collections.sort(ltmp, new ZIndexComparator());
        }
        // The object arrays are taken once and reused for every parent row, so the CSS keys from
        // createDocumentCssFile keep matching.
        ArrayList<DocumentObject[]> docObjects = new ArrayList<DocumentObject[]>();
        List l = retval.getLayout().getSection();
        for (int i=0; i <= WSConstants.FOOTER_INDEX; ++i) {
            docObjects.add(RunnerHelper.getSectionObjects(l, i));
        }
        si.setDocObjects(docObjects);
        if (logger.isDebugEnabled()) logger.debug("found subreport: " + dockey);

        List colxref = new ArrayList();
        HashMap<String, Integer> hmwhere = new HashMap<String, Integer>();
        HashMap<String, Integer> hmsel = new HashMap<String, Integer>();

        // Parent positions come from the root document's select columns, keyed table.column,
        // matching the order of the values in each root row.
        Iterator<SelectColumn> its = this.rootdoc.getSelectColumns().getSelectColumn().iterator();
        int indx = 0;
        while(its.hasNext()) {
            SelectColumn sel = its.next();
            if (logger.isDebugEnabled()) logger.debug("select column: " + sel.getTable() + "." +
                    sel.getColumn().getName());
            hmsel.put(sel.getTable() + "." + sel.getColumn().getName(), indx++);
        }

        // Child positions count only question-comparison where columns, so a position is an index
        // among the prompted columns.
        Iterator<WhereColumn> it = retval.getWhereColumns().getWhereColumn().iterator();
        indx=0;
        while(it.hasNext()) {
            WhereColumn w = it.next();
            if (WSHelper.isQuestionComparison(w)) {
                if (logger.isDebugEnabled()) logger.debug("where column: " + w.getTable() + "." +
                        w.getColumn().getName());
                hmwhere.put(w.getTable() + "." + w.getColumn().getName(), indx++);
            }
        }

        // The first two "|" tokens are skipped, and each remaining token must be a parent,child
        // pair of table.column names.
        StringTokenizer st = new StringTokenizer(obj.getData(), "|");
        st.nextToken();
        st.nextToken(); // skip the two leading tokens before the column mappings
        if (! st.hasMoreTokens()) {
            throw new InvalidSubReportConfig("No sub report column mappings found");
        }

        // For example, a token "o.id,l.order_id" maps the root's o.id select position to the sub
        // report's o.id question position; a name found on neither side throws.
        while (st.hasMoreTokens()) {
            StringTokenizer st2 = new StringTokenizer(st.nextToken(), ",");
            String parentColumn = st2.nextToken();
            String childColumn = st2.nextToken();
            if (logger.isDebugEnabled()) {
                logger.debug("parentColumn: " + parentColumn + ", childColumn: " +
                        childColumn);
            }
            Integer ppos = hmsel.get(parentColumn);
            Integer cpos = hmwhere.get(childColumn);
            if (ppos == null || cpos == null) {
                throw new InvalidSubReportConfig(
                        "Sub report to parent report column mismatch");
            }
            colxref.add(new int[]{ppos.intValue(), cpos.intValue()});
        }
        si.setColxref(colxref);
        // Stored under the same key that getSubReportDocKey rebuilds at render time.
        this.subReportCache.put(dockey, si);
        return retval;
    }

    /**
     * Returns the cached entry after writing the current parent row's key values into the sub
     * document's where columns. The cached document is shared, so each call replaces the values
     * set for the previous row. Returns null if no entry exists for the object.
     */
    private SubReportInfo getPopulatedSubReportInfo(DocumentObject obj, List cols)
            throws Exception {
        // get subreport doc from cache and populated with key column values from row
        SubReportInfo retval = this.subReportCache.get(getSubReportDocKey(obj));
        if (retval != null) {
            RbtDocument subdoc = retval.getSubdoc();
            List colxref = retval.getColxref();
            if (colxref == null) {
                throw new InvalidSubReportConfig("Sub report column map not found");
            }
            Iterator<int[]> it = colxref.iterator();
            while(it.hasNext()) {
                int[] i = it.next();
                // i[0] indexes the parent row's columns and i[1] the child's where columns, as
                // built in loadSubReportDoc.
                WhereColumn wc = subdoc.getWhereColumns().getWhereColumn().get(i[1]);
                wc.getComparisonValue().setValue((String)cols.get(i[0]));
            }
        }
        return retval;
    }


    /**
     * Returns the page width at index 0 and height at index 1, as used by every geometry
     * calculation in this class.
     */
    private int[] getPageSize(RbtDocument doc) {
        return WSHelper.getPageDimensions(doc.getPageSize(), doc.getOrientation());
    }

    public HtmlOutputWorker getRootReport() {
        if (this.rootReport == null) {
            return this;
        } else {
            return this.rootReport;
        }

    }
    
    /**
     * Writes the page box (pg) and content box (pgc) rules for a document, suffixed by the subkey.
     * Screen pages are absolutely positioned and the root gets a grey border; print pages break
     * after each page and sit at a fixed 10mm top and 18mm left offset.
     */
    private String getDocumentPageCss(RbtDocument doc, String subkey, boolean forScreen) {
        StringBuilder retval = new StringBuilder(512);
        if (logger.isDebugEnabled()) logger.debug("subkey: " + subkey);

        int[] myPageSize = WSHelper.getPageDimensions(doc.getPageSize(), doc.getOrientation());

        retval.append(".pg");
        retval.append(subkey);
        retval.append(" {\n");
        if (! forScreen) retval.append("\tpage-break-after: always;\n");
        retval.append("\tfont-size: 100%;\n");
        if (forScreen) retval.append("\tposition:absolute;\n");
        // On screen, a sub report's page box sits at the origin of its container instead of the
        // root page offset.
        if (Helper.isValid(subkey) && forScreen) {
            retval.append("\ttop: 0mm;\n");
            retval.append("\tleft: 0mm;\n");
        } else {
            retval.append("\ttop: 10mm;\n");
            retval.append("\tleft: 18mm;\n");
        }
        retval.append("\twidth:");
        retval.append(RunnerHelper.getRoundedCSSPosition(myPageSize[0]));
        retval.append("\n");
        retval.append("\theight:");
        retval.append(RunnerHelper.getRoundedCSSPosition(myPageSize[1]));
        if (forScreen && !Helper.isValid(subkey) ) {
            retval.append("\n\tborder: gray solid 1px;\n");
        } else {
            retval.append("\n");
        }
        retval.append("}\n");
        
        // The content box is inset by the left and top margins and sized to the page minus all
        // four margins; it clips anything outside.
        retval.append(".pgc");
        retval.append(subkey);
        retval.append(" {\n");
        retval.append("\tfont-size: 100%;\n");
        retval.append("\toverflow: hidden;\n");
        retval.append("\tposition:relative;\n");
        retval.append("\tleft:");
        retval.append(RunnerHelper.getRoundedCSSPosition(doc.getLeftMargin()));
        retval.append("\n");
        retval.append("\ttop:");
        retval.append(RunnerHelper.getRoundedCSSPosition(doc.getTopMargin()));
        retval.append("\n");
        retval.append("\twidth:");
        retval.append(RunnerHelper.getRoundedCSSPosition((myPageSize[0] - (doc.getLeftMargin() + doc.getRightMargin()))));
        retval.append("\n");
        retval.append("\theight:");
        retval.append(RunnerHelper.getRoundedCSSPosition((myPageSize[1] - (doc.getTopMargin() + doc.getBottomMargin()))));
        retval.append("\n");
        
        DocumentSection[] sections = this.getDocumentSections(doc);
        
        // The body section's background image is painted on the whole content box, with no-repeat
        // as the default.
        if (Helper.isValid(sections[WSConstants.BODY_INDEX].getBackgroundImage())) {
            retval.append("\tbackground-image: url(");
            retval.append(sections[WSConstants.BODY_INDEX].getBackgroundImage());
            retval.append(");\n");
            if (Helper.isValid(sections[WSConstants.BODY_INDEX].getBackgroundRepeat())) {
                retval.append("\tbackground-repeat: ");
                retval.append(sections[WSConstants.BODY_INDEX].getBackgroundRepeat());
                retval.append(";\n");
            } else {
                retval.append("\tbackground-repeat: no-repeat;\n");
            }
            if (Helper.isValid(sections[WSConstants.BODY_INDEX].getBackgroundPosition())) {
                retval.append("\tbackground-position: ");
                retval.append(sections[WSConstants.BODY_INDEX].getBackgroundPosition());
                retval.append(";\n");
            }			            }
        retval.append("}\n");
        return retval.toString();
    }
    

    /**
     * Writes the header, body, summary and footer rules (dhdr, db, dsum, dft plus the subkey) by
     * section index. Every section except the summary gets a height from its percentage, because
     * the summary's height is written inline by writeSummaryHtml.
     */
    private String getDocumentSectionCss(RbtDocument doc, String subkey) {
        StringBuilder retval = new StringBuilder(512);

        int[] myPageSize = WSHelper.getPageDimensions(doc.getPageSize(), doc.getOrientation());

        DocumentSection[] sections = this.getDocumentSections(doc);
        for (int i=0; i < sections.length; ++i) {
            switch(i) {
            case 0:
                retval.append(".dhdr");
                retval.append(subkey);
                retval.append(" {\n");
                retval.append("\ttop: 0mm;\n");
                break;
            case 1:
                retval.append(".db");
                retval.append(subkey);

                if (RunnerHelper.hasDrillDown(doc)) {
                    retval.append(" {\n");
                    retval.append("\tcursor:pointer;\n");
                } else {
                    retval.append(" {\n");
                }
                break;
            case 2:
                retval.append(".dsum");
                retval.append(subkey);
                retval.append(" {\n");
                break;
            case 3:
                retval.append(".dft");
                retval.append(subkey);
                retval.append(" {\n");
                break;
            }
            // The last character is dropped before parsing, so the height is expected to end in %.
            // For example, "10%" on a 297 page with 20 of margins gives 27.7.
            if (i != 2) {
                double d = (Double.parseDouble(sections[i].getHeight().substring(0, sections[i].getHeight().length()-1)) / 100);
                d = d * (myPageSize[1] - (doc.getBottomMargin() + doc.getTopMargin()));
                retval.append("\theight: ");
                retval.append(RunnerHelper.getRoundedCSSPosition(d));
                retval.append("\n");
            }
            retval.append("\twidth: ");
            retval.append(sections[i].getWidth());
            retval.append(";\n");
            retval.append("\t-moz-box-sizing: border-box;\n");
            retval.append("\tbox-sizing: border-box;\n");

            retval.append("\tposition:absolute;\n");
            retval.append("\toverflow:hidden;\n");

            retval.append(this.getCustomSectionCss(sections[i]));
            retval.append("}\n\n");
        }
        return retval.toString();
    }
    
    /**
     * Writes three media blocks: screen page boxes, print page boxes, and section rules shared by
     * both. Each block repeats the root document's rules for every cached sub report under its
     * subkey.
     */
    private void writeDocumentSectionCss(BufferedWriter mywriter, DocumentSection[] sections) throws Exception {
        
        mywriter.write("@media screen {\n");
        
        mywriter.write("body {\n");
        mywriter.write("\tposition: absolute;\n");
        mywriter.write("\tfont-family: ");
        mywriter.write(this.rbtconfig.getDefaultFontFamily());
        mywriter.write(";\n\theight: 100%;");
        mywriter.write("\tcolor: black;");
        mywriter.write("\tfont-size: ");
        if (Helper.isValid(this.rootdoc.getBaseFontSize())) {
            mywriter.write(this.rootdoc.getBaseFontSize());
        } else {
            mywriter.write(this.rbtconfig.getDefaultFontSize());
        }
        mywriter.write(";\n");
        mywriter.write("}\n\n");
        
        mywriter.write(this.getDocumentPageCss(this.rootdoc, "", true));
        if (this.subReportCache.size() > 0) {
            Iterator<SubReportInfo> it = this.subReportCache.values().iterator();
            while(it.hasNext()) {
                SubReportInfo si = it.next();
                mywriter.write(this.getDocumentPageCss(si.getSubdoc(), si.getSubkey(), true));
            }
        }
        
        mywriter.write("}\n\n");
        
        mywriter.write("@media print {\n");
        mywriter.write("body {\n");
        mywriter.write("\tbackground-color: white;\n");
        mywriter.write("\tposition: static;\n");
        mywriter.write("\toverflow: visible;\n");
        mywriter.write("\tfont-family: ");
        mywriter.write(this.rbtconfig.getDefaultFontFamily());
        mywriter.write(";\n\tfont-size: ");
        if (Helper.isValid(this.rootdoc.getBaseFontSize())) {
            mywriter.write(this.rootdoc.getBaseFontSize());
        } else {
            mywriter.write(this.rbtconfig.getDefaultFontSize());
        }
        mywriter.write(";\n}\n\n");

        mywriter.write(this.getDocumentPageCss(this.rootdoc, "", false));
        if (this.subReportCache.size() > 0) {
            Iterator<SubReportInfo> it = this.subReportCache.values().iterator();
            while(it.hasNext()) {
                SubReportInfo si = it.next();
                mywriter.write(this.getDocumentPageCss(si.getSubdoc(), si.getSubkey(), false));
            }
        }
        mywriter.write("}\n\n");
        
        mywriter.write("@media all {\n");
        mywriter.write(this.getDocumentSectionCss(this.rootdoc, ""));
        
        if (this.subReportCache.size() > 0) {
            Iterator<SubReportInfo> it = this.subReportCache.values().iterator();
            while(it.hasNext()) {
                SubReportInfo si = it.next();
                mywriter.write(this.getDocumentSectionCss(si.getSubdoc(), si.getSubkey()));
            }
        }
        
        mywriter.write("}\n");

    }

    /**
     * Body space per page: page height minus both margins, the header and the footer. For example,
     * 297 minus (10 + 10 + 27.7 + 27.7) gives 221.6.
     */
    private double getBodyPageHeight(RbtDocument doc, int[] pageSize) {
        if (logger.isDebugEnabled()) {
            logger.debug("pad width=" + pageSize[0]
                    + ", page height=" + pageSize[1]);
        }
        double retval = 0;
        retval = pageSize[1] - (doc.getTopMargin() + doc.getBottomMargin() +
                this.getHeaderHeight(doc, pageSize) + this.getFooterHeight(doc, pageSize));
        if (logger.isInfoEnabled()) {
            logger.info("height: " + retval);
        }
        return retval;
    }
    
    /**
     * Maps each object position listed by a calculated field to that field's data; one field can
     * appear at several positions.
     */
    private HashMap<Integer, CalculatedFieldData> loadCalculatedFieldMap(CalculatedFieldData [] cfdata) {
        HashMap<Integer, CalculatedFieldData> retval = new HashMap<Integer, CalculatedFieldData>();
        for (int i=0; i < cfdata.length; ++i) {
            if (cfdata[i] != null) {
                Iterator<Integer> itpos = cfdata[i].getPositions().iterator();
                while (itpos.hasNext()) {
                    retval.put(itpos.next(), cfdata[i]);
                }
            }
        }
         return retval;
     }
     

    /**
     * Runs the document's query and writes all rows page by page. Each row goes below the last;
     * when the next row would cross the footer top, the page is closed with a footer and a new
     * page is opened with a header. Finally it writes the summary, moving it to a new page if
     * needed, and the last footer.
     */
    private void writeHtml(BufferedWriter mywriter, RbtDocument doc, QueryParameters parameters, String rootUrl) throws Exception {
        SelectColumn[] selcols = (SelectColumn[])doc.getSelectColumns().getSelectColumn().toArray(new SelectColumn[doc.getSelectColumns().getSelectColumn().size()]);
        Format[] formats = this.loadOutputFormats(selcols);

        // Hidden data objects are added for invisible select columns after the CSS was generated,
        // so they rely on the dh class.
        for (int i=0; i < selcols.length; ++i) {
            if (selcols[i].getVisible() == 0) {
                DocumentObject o = new DocumentObject();
                o.setId(selcols[i].getId());
                o.setType("data");
                o.setHidden(true);
                doc.getLayout().getSection().get(WSConstants.BODY_INDEX).getDocObject().add(o);
            }    	
        }	
 
        ArrayList<DocumentObject[]> docObjects = new ArrayList<DocumentObject[]>();
        List l = doc.getLayout().getSection();
        for (int i=0; i <= WSConstants.FOOTER_INDEX; ++i) {
            docObjects.add(RunnerHelper.getSectionObjects(l, i));
        }
        DocumentSection bodySection = doc.getLayout().getSection().get(WSConstants.BODY_INDEX);
        // The body section's data holds the alternate row background colour; an empty value turns
        // the feature off.
        String altbkcolor = bodySection.getData();
        if (! Helper.isValid(altbkcolor)) altbkcolor = null;

        // Calculated field accumulators are passed to the query runner, which fills them while
        // reading rows.
        CalculatedFieldData[] cfdata = RunnerHelper.getCalculatedFieldData(docObjects, selcols);
        DataSet ds = this.queryRunner.getDocumentDataSet(doc, cfdata);
        if (logger.isDebugEnabled()) {
            logger.debug("dataset rows: " + ds.getRow().size());
            for (int i=0; i < cfdata.length; ++i) {
                if (cfdata[i] != null) {
                    logger.debug(cfdata[i].toString() + "\n\n");
                }
            }
        }
        
        RowData[] rows = (RowData[])ds.getRow().toArray(new RowData[ds.getRow().size()]);
        // The toolbar is written only when there are rows and the output is neither RSS nor API.
        if (rows.length > 0 && ! this.forRSS && !fromApi) {mywriter.write(this.getToolbarHtml(parameters, rootUrl));}
        
        ArrayList<int[]> selxref = this.getSelectPosXref(docObjects, selcols);
        HashMap<Integer, CalculatedFieldData> calcMap = this.loadCalculatedFieldMap(cfdata);
        
        int[] pageSize = this.getPageSize(doc);
        double bodyRowHeight = this.getBodyRowHeight(doc, pageSize);
        double headerHeight = this.getHeaderHeight(doc, pageSize);
	    double curYpos = 0;
	    double pagePos = 0;
        this.pagingData.setY(0);

        boolean drilldown = RunnerHelper.hasDrillDown(doc);
        // The first header is written only when there are rows; with none, the page shows only the
        // no-results message.
        if (rows.length > 0) {
            // write 1st row header
            this.writeHeaderHtml(mywriter, docObjects, selcols, selxref, rows[0], formats, this.pagingData.getY(),"");
            this.pagingData.incY(headerHeight);
	        curYpos = this.pagingData.getBodyPos();
        }
        for (int i=0; i < rows.length; i++) {
            // pagePos is the offset within the current page; for example, an offset of 640 on page
            // 3 of a 297-high page gives 640 minus 594, which is 46.
            pagePos = (this.pagingData.getY() - ((this.pageNumber-1) * pageSize[1]));

            // With a footer top of 259.3 and a row height of 8, a row at 255 does not fit, because
            // 263 exceeds 259.3.
            if ((pagePos + bodyRowHeight) > this.pagingData.getFooterPos()) {
                this.writeFooterHtml(mywriter, docObjects, selcols,	selxref, rows[i], formats, this.pagingData.getFooterPos(), "");
                ++this.pageNumber;
                this.pagingData.setY(((this.pageNumber-1) * pageSize[1]));
                this.writeHeaderHtml(mywriter, docObjects, selcols, selxref, rows[i], formats, this.pagingData.getY(),"");
                this.pagingData.incY(headerHeight);
                curYpos = this.pagingData.getBodyPos();
			}

            // An overflowing sub report inside the row may already have advanced the offset,
            // possibly across pages.
            double savey = this.pagingData.getY();
            this.writeBodyHtml(mywriter, docObjects, selcols, selxref,
                    rows[i], curYpos, altbkcolor, formats, "", drilldown);

            // If nothing moved, the row takes its normal height. If a sub report moved it less
            // than a row, the gap is topped up: a move of 3 with a row height of 8 adds 5. Larger
            // moves are kept as they are.
            if (savey == this.pagingData.getY()) {
                this.pagingData.incY(bodyRowHeight);
            } else if((this.pagingData.getY() - savey) < bodyRowHeight) {
                this.pagingData.incY(bodyRowHeight - this.pagingData.getY() + savey);
            }
            
            // The next row is placed at the new offset within the page.
            pagePos = (this.pagingData.getY() - ((this.pageNumber-1) * pageSize[1]));
            curYpos = pagePos;
        }
        
        if (rows.length > 0) { // summary
            DocumentObject[] summaryObjects = docObjects.get(WSConstants.SUMMARY_INDEX);
            if (summaryObjects.length > 0) {
                double summaryHeight = this.getSummaryHeight(summaryObjects);
                // The summary needs its full object height before the footer, or it goes to a new
                // page directly under that page's header.
                if ((pagePos + summaryHeight) > this.pagingData.getFooterPos()) {
                    this.writeFooterHtml(mywriter,docObjects, selcols,
                            selxref, rows[rows.length-1], formats, this.pagingData.getFooterPos(), "");
                    ++this.pageNumber;
                    this.pagingData.setY(((this.pageNumber-1) * pageSize[1]));
                    this.writeHeaderHtml(mywriter, docObjects, selcols, selxref,
                            rows[rows.length-1], formats, this.pagingData.getY(), "");
                    this.pagingData.incY(headerHeight);
                    pagePos = this.pagingData.getBodyPos();
                }
                this.writeSummaryHtml(mywriter, docObjects, selcols, selxref,
                        rows[rows.length-1], summaryHeight, calcMap, formats, pagePos, "");
                this.pagingData.incY(summaryHeight);
            }
            // last footer
            this.writeFooterHtml(mywriter, docObjects, selcols, selxref,
                    rows[rows.length-1], formats, this.pagingData.getFooterPos(), "");
	    } else { // no results message
            // No rows means no pages, headers or footers; pageNumber stays 1.
            mywriter.write("<h3 style='paddint: top 10px; color: #342D7E;'>No results found</h3>");
	    }
    }

    // writes the sub report rows starting at startrow; returns the data needed to
    // continue on the next page when the sub report overflows, otherwise null
    private SubReportResults writeSubReportHtml(BufferedWriter mywriter, 
            SubReportInfo si, boolean canOverflow, RowData[] rows, 
            CalculatedFieldData[] cfdata, HashMap<Integer, CalculatedFieldData> calcMap, 
            int startrow) throws Exception {
        // When the sub report cannot overflow, rows stop at the first one that would not fit
        // inside one root body row; the rest are dropped and null is returned. When it can
        // overflow, a full page returns the rows, accumulators and next index for writeSubReport
        // to continue on a new page.
        SubReportResults retval = null;
        RbtDocument doc = si.getSubdoc();
        ArrayList<DocumentObject[]> docObjects = si.getDocObjects();
        SelectColumn[] selcols = si.getSelectColumns();
        Format[] formats = si.getFormats();
        String subkey = si.getSubkey();
        DocumentSection bodySection = doc.getLayout().getSection().get(WSConstants.BODY_INDEX);
        String altbkcolor = bodySection.getData();
        if (! Helper.isValid(altbkcolor)) altbkcolor = null;

        // On continuation pages the accumulators, map and rows from the first pass are reused, so
        // the query runs once and the aggregates cover every row.
        if (cfdata == null) cfdata = RunnerHelper.getCalculatedFieldData(docObjects, selcols);
        if (rows == null) {
            DataSet ds = this.queryRunner.getDocumentDataSet(doc, cfdata);
            if (logger.isDebugEnabled()) {
                logger.debug("dataset rows: " + ds.getRow().size());
            }
            rows = (RowData[])ds.getRow().toArray(new RowData[ds.getRow().size()]);
        }
        ArrayList<int[]> selxref = this.getSelectPosXref(docObjects, selcols);

        if (calcMap == null) calcMap = this.loadCalculatedFieldMap(cfdata);
        
        int[] pageSize = this.getPageSize(doc);
        int[] rootPageSize = this.getPageSize(this.rootdoc);
        // The root row height limits a fixed sub report, whose content lives inside one root body
        // row.
        double rootRowHeight = this.getBodyRowHeight(this.rootdoc, rootPageSize);
        double bodyRowHeight = this.getBodyRowHeight(doc, pageSize);
        double footerHeight = this.getFooterHeight(doc, pageSize);
        double footerPos = this.getFooterPos(doc, pageSize);
        double bodyPos = this.getBodyPos(doc, pageSize);
	    // The sub report's footer height is reserved below the last row when checking whether an
	    // overflowing row fits.
	    double subextra = this.getFooterHeight(doc, pageSize);
        double curYpos = this.pagingData.getY();
        // The sub report header is written on every pass, even on continuation pages, at the
        // current absolute offset.
        if (rows.length > 0) {
            // write 1st row header
            this.writeHeaderHtml(mywriter, docObjects, selcols, selxref, rows[0], formats, curYpos,subkey);
            // Only an overflowing sub report moves the shared offset, so a fixed one leaves the
            // root row layout unchanged.
            if (canOverflow) {
                this.pagingData.incY(bodyPos);
            }
	        curYpos = bodyPos;
        }
        int i=startrow;
        while(i < rows.length) {
            double pagePos = (this.pagingData.getY() - ((this.pageNumber-1) * rootPageSize[1]));
            double breakPos = rootRowHeight;
            // In the fixed case, positions are relative to the sub report's box; with a row height
            // of 30, a next row at 25 plus a footer of 8 breaks, because 33 exceeds 30.
            double checkPos = curYpos + footerHeight;
			     
            // make sure row will fit on current page & not just root doc
            if (canOverflow) {
                // In the overflow case the check uses the root page's footer top and the offset
                // within the current root page, reserving the sub footer and one row.
                breakPos = this.pagingData.getFooterPos();
                checkPos = pagePos + subextra + bodyRowHeight;
            }
            // Fixed sub reports just stop here; only overflowing ones record where to resume.
            if (checkPos > breakPos) {
                // need new page
                if (canOverflow) {
                    retval = new SubReportResults();
                    retval.setCfdata(cfdata);
                    retval.setCalcMap(calcMap);
                    retval.setNextRow(i);
                    retval.setRowdata(rows);
                }
                break;
            }
            this.writeBodyHtml(mywriter, docObjects, selcols, selxref,
                rows[i], curYpos, altbkcolor, formats, subkey, si.hasDrillDown());

            // Each written row advances the shared offset as well as the local one when the sub
            // report can overflow.
            if (canOverflow) this.pagingData.incY(bodyRowHeight);
            curYpos += bodyRowHeight;
            ++i;
        }
        
        // The footer is written for every pass that produced rows, and the summary only once all
        // rows are written and it fits.
        if (i > 0) { // summary
            DocumentObject[] summaryObjects = docObjects.get(WSConstants.SUMMARY_INDEX);
            double summaryHeight = this.getSummaryHeight(summaryObjects);
            // A summary that does not fit makes an overflowing sub report return with its next
            // index equal to the row count, so the next pass writes only its header, summary and
            // footer.
            if (i==rows.length && summaryObjects.length > 0) {
                double pagePos = (this.pagingData.getY() - ((this.pageNumber-1) *
                    rootPageSize[1]));
                double breakPos = rootRowHeight;
                double checkPos = curYpos + footerHeight;
                // make sure it will fit on current page & not just root doc
                if (canOverflow) {
                    breakPos = this.pagingData.getFooterPos();
                    checkPos = pagePos + subextra + bodyRowHeight;
                }
                if (checkPos > breakPos) {
                    // need new page for summary
                    if (canOverflow) {
                        retval = new SubReportResults();
                        retval.setCfdata(cfdata);
                        retval.setNextRow(i);
                        retval.setRowdata(rows);
                        retval.setCalcMap(calcMap);
                    }
                } else {
                    this.writeSummaryHtml(mywriter, docObjects, selcols, selxref,
                            rows[rows.length-1], summaryHeight, calcMap, formats, curYpos, subkey);

                    curYpos += summaryHeight;
                    if (canOverflow) this.pagingData.incY(summaryHeight);
                }
            }
            // last footer
            if (canOverflow) {
                // An overflowing sub report places its footer one row below the last content; a
                // fixed one uses its document's normal footer position.
                curYpos += bodyRowHeight;
            } else {
                curYpos = footerPos;
            }
            this.writeFooterHtml(mywriter, docObjects, selcols, selxref,
                rows[rows.length-1], formats, curYpos, subkey);
            // Reserves two rows plus the footer height on the shared offset after an overflowing
            // pass.
            if (canOverflow) this.pagingData.incY((bodyRowHeight * 2) + footerHeight);

	    } else { // no results message
            // An empty sub report writes the same no-results message as an empty root report,
            // inside its box.
            mywriter.write("<h3 style='paddint: top 10px; color: #342D7E;'>No results found</h3>");
	    }
        return retval;
    }

    /**
     * Copies the file line by line to a .tmp sibling, replacing the first placeholder on each line
     * with the final page number, then deletes the original and renames the copy into its place.
     * Lines are rewritten with "\n" endings.
     */
    private void replacePageCountPlaceHolder(File f) throws Exception {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            reader = new BufferedReader(new FileReader(f));
            File ftmp = new File(f.getPath() + ".tmp");
            writer = new BufferedWriter(new FileWriter(ftmp));
            String line;
            // Only the first occurrence on each line is replaced; later occurrences on the same
            // line are copied unchanged.
            while ((line = reader.readLine()) != null) {
                int pos = line.indexOf(WSConstants.PAGE_COUNT_PLACEHOLDER);
                if (pos > -1) {
                    writer.write(line.substring(0, pos));
                    writer.write("" + this.pageNumber);
                    writer.write(line.substring(pos + 4));
                    writer.write("\n");
                } else {
                    writer.write(line);
                    writer.write("\n");
                }
            }
            reader.close();
            writer.flush();
            writer.close();
            // The reader and writer are closed before the delete and rename, so neither file is
            // still open when it is replaced.
            f.delete();
            ftmp.renameTo(f);
        } finally {
            try { reader.close(); } catch(Exception ex) {}
            try { writer.close(); } catch(Exception ex) {}
        }
    }

}
