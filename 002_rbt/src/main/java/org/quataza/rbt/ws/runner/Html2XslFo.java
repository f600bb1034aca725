/*
 * Converts an HTML report into a PDF by way of an XSL-FO file. generatePdf first has
 * createStyleMap read the print-media rules of a css file into a map keyed by class, and cut the
 * HTML down to the part after a marker, written to a .tmp file. It then writes the FO page master
 * to an .xml file and SAX-parses the .tmp file with this same object as handler, so startElement
 * and endElement append FO elements through the shared writer. A stack carries each element's
 * class from start to end, and text is buffered until the element closes. Finally FOP renders the
 * .xml file into a .pdf beside it.
 */
package org.quataza.rbt.ws.runner;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.log4j.Logger;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Conversion state lives in instance fields shared between generatePdf and the SAX callbacks, so
 * two conversions running at once on one instance would mix their output.
 */
public class Html2XslFo extends DefaultHandler {

    private static Logger logger = Logger.getLogger(Html2XslFo.class);
    /**
     * Only text after the first occurrence of this marker in the HTML is copied into the .tmp file
     * that gets parsed.
     */
    private static final String DOCUMENT_DATA_START_KEY = "</table></div>";
    /**
     * Text gathered by characters since the last div, span or img end; endElement writes it and
     * then clears it.
     */
    private StringBuilder divdata = new StringBuilder(256);
    /**
     * Maps a css selector, with its leading dot removed, to its declarations; "dh" is always
     * seeded as hidden, while "body" and "pg" are read by generatePdf.
     */
    private HashMap<String, Properties> cssMap;
    /**
     * FO output, opened in generatePdf before the parse and written to by the SAX callbacks.
     */
    private BufferedWriter fowriter;
    /**
     * One entry per open div, span or img: its class, "img" for images, or "" when unclassed, so
     * endElement knows what it is closing.
     */
    private Stack<String> stack = new Stack<String>();
    /**
     * Both defaults are replaced by the body rule's font-size and font-family when present, and
     * are used on each page's outer block.
     */
    private String baseFontSize = Constants.DEFAULT_FONT_SIZE;
    private String baseFontFamily = Constants.DEFAULT_FONT_FAMILY;
    
    /**
     * With path "/srv/app/WEB-INF/out" and root "r1" this reads /srv/app/work/r1.css and
     * out/r1.html, and writes r1.tmp, r1.xml and r1.pdf into out. Exceptions are logged, not
     * thrown, so a caller only sees failure as missing output.
     */
    public void generatePdf(String path, String rootFileName) 
    {
        BufferedOutputStream out = null;
        
        try 
        {
            //parse the style definitions
            cssMap = createStyleMap(path, rootFileName);

            // The css needs body and pg rules in its print section; if either is missing the
            // lookup yields null and the resulting exception is logged by the catch below, with no
            // PDF written.
            Properties p = cssMap.get("body");
            if (p.getProperty("font-size") != null) {
                baseFontSize = p.getProperty("font-size");
            }
            if (p.getProperty("font-family") != null) {
                baseFontFamily = p.getProperty("font-family");
            }
            
            // The pg rule sets the page size, e.g. width "210mm" and height "297mm" give
            // page-width="210mm" page-height="297mm"; the values are written as read.
            p = cssMap.get("pg");
            String pgcx = p.getProperty("width");
            String pgcy = p.getProperty("height");

            if (logger.isDebugEnabled()) {
                logger.debug("font-size: " + baseFontSize + ", font-family: " + baseFontFamily);
            }

            fowriter = new BufferedWriter(new FileWriter(path + "/" + rootFileName + ".xml"));
            fowriter.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            fowriter.write("<fo:root xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n");
            fowriter.write("<fo:layout-master-set>");
            fowriter.write("<fo:simple-page-master master-name=\"master\" page-height=\"");
            fowriter.write(pgcy + "\" page-width=\"" + pgcx + "\">");
        
            // No margin, because elements are placed absolutely from their css left and top.
            fowriter.write("<fo:region-body region-name=\"xsl-region-body\" margin=\"0.0mm\"/>");
            fowriter.write("</fo:simple-page-master>");
            fowriter.write("</fo:layout-master-set>");

            //parse the extracted document body
            parseXHtml(path + "/" + rootFileName + ".tmp");

            // The writer must be closed, and so flushed, before FOP reads the same file back
            // below.
            fowriter.write("</fo:root>");
            fowriter.close();
            
            FopFactory fopFactory = FopFactory.newInstance();
            FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
            out = new BufferedOutputStream(new FileOutputStream(path + "/" + rootFileName + ".pdf"));

            Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);

            // An identity transform streams the FO file as SAX events into FOP's handler, which
            // lays out and writes the PDF.
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            Source src = new StreamSource(new File(path + "/" + rootFileName + ".xml"));
            Result res = new SAXResult(fop.getDefaultHandler());

            transformer.transform(src, res);

            if (logger.isDebugEnabled()) {
                logger.debug("Generated pages: " + fop.getResults().getPageCount());
            }
        
        } catch (Exception ex) {
            logger.error(ex.toString(), ex);
        } finally {
            // Each close is tried even when the stream is null or already closed, and any
            // exception from it is ignored.
            try {
                fowriter.close();
            } catch (Exception ex) { }

            try {
                out.close();
            } catch (Exception ex) { }
        }
    }

    /**
     * Besides returning the selector map, this writes the .tmp file that parseXHtml reads. When
     * the css file is absent the map holds only "dh" and no .tmp is written.
     */
    private HashMap<String, Properties> createStyleMap(String path, String rootFileName) throws Exception 
    {
        HashMap<String, Properties> retval = new HashMap<String, Properties>();
        BufferedReader reader = null;
        BufferedWriter writer = null;
        
        try {
            Properties p = new Properties();
            p.setProperty("display", "none");
            p.setProperty("visibility", "hidden");

            retval.put("dh", p);

            // The css sits next to WEB-INF in a work directory: "/srv/app/WEB-INF/out" gives
            // "/srv/app/work/" plus the root name and ".css".
            int pos = path.indexOf("/WEB-INF");
            File f = new File(path.substring(0, pos) + "/work/" + rootFileName + ".css");
            if (f.exists()) 
            {
                //parse the html externalized style file
                reader = new BufferedReader(new FileReader(f));

                //advance to the print media definition
                String line = null;
                while ((line = reader.readLine()) != null && line.indexOf("@media print") <= -1);

                //collect the style blocks, skipping media definition lines
                while ((line = reader.readLine()) != null) 
                {
                    // The expected layout is a selector and "{" on one line, one declaration per
                    // line, and "}" on its own line; anything else on the "{" or "}" line is
                    // ignored. Lines holding "@media" are skipped so the print section's own brace
                    // is not read as a rule.
                    if (line.indexOf("{") > -1 && line.indexOf("@media") < 0) 
                    {
                        String sel = getSelector(line);

                        // A later block with the same selector replaces the earlier one in the
                        // map.
                        p = new Properties();
                        if (sel != null) 
                        {
                            //read until we hit a style block termination
                            while ((line = reader.readLine()) != null && line.indexOf("}") <= -1) 
                            {
                                String[] style = getStyle(line);
                                if (logger.isDebugEnabled()) {
                                    logger.debug("style line: " + line);
                                }

                                if (style != null) {
                                    p.setProperty(style[0], style[1]);
                                }
                            }

                            retval.put(sel, p);
                            if (logger.isDebugEnabled()) {
                                logger.debug(p.toString());
                            }
                        }
                    }
                }
                reader.close();
                
                //copy the document body following the offset into the temp file
                writer = new BufferedWriter(new FileWriter(path + "/" + rootFileName + ".tmp"));

                reader = new BufferedReader(new FileReader(path + "/" + rootFileName + ".html"));
                boolean canwrite = false;

                while ((line = reader.readLine()) != null) 
                {
                    // Until the marker is seen nothing is written; the marker line contributes
                    // only the text after it, prefixed with an XML prolog and opening html and
                    // body tags so the fragment parses as one document, e.g.
                    // "...</table></div><div class='pg'>" keeps "<div class='pg'>".
                    if (!canwrite) {
                        pos = line.indexOf(DOCUMENT_DATA_START_KEY);
                        if (pos > -1) {
                            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html><body>");
                            writer.write(line.substring(pos + DOCUMENT_DATA_START_KEY.length()));
                            canwrite = true;
                        }
                    } else {
                        // Each later line is copied whole and followed by a line break.
                        writer.write(line);
                        writer.newLine();
                    }
                }
                writer.close();
                reader.close();
            }

            if (logger.isDebugEnabled()) {
                logger.debug(retval.toString());
            }
        } finally {
            // Either stream may be null or already closed here; errors on close are ignored.
            try {
                reader.close();
            } catch (Exception ex) { }

            try {
                writer.close();
            } catch (Exception ex) { }
        }

        return retval;
    }

    /**
     * Requires cssMap and fowriter to be set first, since the callbacks use both. The two features
     * stop external entities declared in the file from being expanded.
     */
    private void parseXHtml(String src) throws Exception {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser sp = spf.newSAXParser();
        sp.parse(new File(src), this);
    }

    /**
     * ".box {" gives "box" and "td.x {" gives "td.x"; a line starting with "{" gives null.
     */
    private String getSelector(String line) 
    {
        String retval = null;
        int pos = line.indexOf("{");
        if (pos > 0) {
            retval = line.substring(0, pos).trim();
            if (retval.startsWith(".")) {
                retval = retval.substring(1);
            }
        }
        return retval;
    }

    /**
     * Matches by substring, so any key containing one of the listed words is dropped: "z-index"
     * passes while "position" and "display" fail. "background-position" also contains "position",
     * which is why it is tested first.
     */
    private boolean isValidStyle(String in) {
        //background-position is always kept
        if (in.indexOf("background-position") > -1) {
            return true;
        }

        //drop styles that have no FO counterpart
        return (in.indexOf("box-sizing") < 0 &&
                in.indexOf("cursor") < 0 &&
                in.indexOf("position") < 0 &&
                in.indexOf("display") < 0);
    }

    /**
     * "  color: #333;" gives {"color", "#333"}. The split is at the first colon, so
     * "background-image: url(a:b)" keeps "url(a:b)"; a line with no colon, a leading colon, or the
     * value "null" gives null.
     */
    private String[] getStyle(String line) 
    {
        String[] retval = null;
        int pos = line.indexOf(":");

        if (pos > 0) 
        {
            String s1 = line.substring(0, pos).trim();
            String s2 = line.substring(pos + 1).trim();
            if (s2.endsWith(";")) {
                s2 = s2.substring(0, s2.length() - 1);
            }
            
            if (!"null".equals(s2.trim())) {
                retval = new String[]{s1, s2};
            }
        }
        return retval;
    }

    private boolean isBorder(String in) {
        return (in.indexOf("border-") > -1);
    }

    /**
     * For any key containing "border-" only the first whitespace token of the value is kept, so
     * "1px solid black" becomes "1px".
     */
    private String formatStyle(String key, String style) {
        String retval = style;

        if (isBorder(key)) {
            StringTokenizer st = new StringTokenizer(style);
            if (st.hasMoreTokens()) {
                retval = st.nextToken();
            }
        }
        // the value goes into a quoted attribute
        return StringEscapeUtils.escapeXml(retval);
    }

    private boolean isPageClass(String in) {
        return "pg".equalsIgnoreCase(in);
    }

    private boolean isHidden(String in) {
        return "dh".equalsIgnoreCase(in);
    }

    private boolean isImage(String in) {
        return "img".equalsIgnoreCase(in);
    }

    private boolean isDocTag(String in) {
        return ("div".equalsIgnoreCase(in) ||
                "span".equalsIgnoreCase(in) ||
                isImage(in));
    }

    /**
     * Exact names only; these attributes go on the positioned fo:block-container, and every other
     * accepted key goes on the inner fo:block or graphic.
     */
    private boolean isContainerStyle(String in) {
        return ("left".equals(in) ||
                "top".equals(in) ||
                "width".equals(in) ||
                "height".equals(in) ||
                "color".equals(in) ||
                "background-color".equals(in) ||
                "border-width".equals(in) ||
                "border-color".equals(in) ||
                "border-style".equals(in) ||
                "border-top-width".equals(in) ||
                "border-top-color".equals(in) ||
                "border-top-style".equals(in) ||
                "border-left-width".equals(in) ||
                "border-left-color".equals(in) ||
                "border-left-style".equals(in) ||
                "background-image".equals(in) ||
                "background-repeat".equals(in) ||
                "background-position".equals(in) ||
                "overflow".equals(in) ||
                "z-index".equals(in));
    }

    /**
     * Returns {container attributes, block attributes}, each a run of " key='value' " pairs. The
     * inline style is handled first and its keys are recorded in hs, so a class rule with the same
     * key is skipped: inline wins and no attribute is written twice. Example: class rule color red
     * and width 10mm with style "color: blue" yields the container text " color='blue'
     * width='10mm' ".
     */
    private String[] getStyleAttributes(String clazz, String style, boolean image) 
    {
        String[] retval = {"", ""};
        Properties p = cssMap.get(clazz);
        HashSet hs = new HashSet();
        StringBuilder block = new StringBuilder(128);
        StringBuilder bcont = new StringBuilder(128);
            
        if (Helper.isValid(style)) 
        {
            if (p == null) {
                p = new Properties();
            }

            // Declarations in a style attribute are separated by semicolons, each then split by
            // getStyle.
            StringTokenizer st = new StringTokenizer(style, ";");
            
            while (st.hasMoreTokens()) 
            {
                String cssPair = st.nextToken();
                if (Helper.isValid(cssPair)) 
                {
                    String[] s = getStyle(cssPair);
                    if (s != null && isValidStyle(s[0])) 
                    {
                        hs.add(s[0]);
                        if (isContainerStyle(s[0])) 
                        {
                            bcont.append(" ");
                            bcont.append(s[0]);
                            bcont.append("='");
                            bcont.append(formatStyle(s[0], s[1]));
                            bcont.append("' ");
                        } else {
                            block.append(" ");
                            block.append(s[0]);
                            block.append("='");
                            block.append(formatStyle(s[0], s[1]));
                            block.append("' ");
                        }
                    }
                }
            }
        }

        if (p != null) 
        {
            Iterator it = p.keySet().iterator();

            while (it.hasNext()) 
            {
                String key = (String) it.next();
                String val = p.getProperty(key);

                if (!hs.contains(key) && isValidStyle(key)) 
                {
                    if (logger.isDebugEnabled()) {
                        logger.debug("key: " + key + ", val: " + val);
                    }

                    // The image and background-position handling below applies to class-rule
                    // values only; inline values were routed by isContainerStyle alone.
                    if (!image) 
                    {
                        if (isContainerStyle(key)) 
                        {
                            // "left top" becomes background-position-horizontal='left' and
                            // background-position-vertical='top'; a one-token value makes the
                            // second nextToken throw, which startElement wraps in a SAXException.
                            if ("background-position".equals(key)) 
                            {
                                StringTokenizer st = new StringTokenizer(val);

                                bcont.append(" ");
                                bcont.append("background-position-horizontal");
                                bcont.append("='");
                                bcont.append(st.nextToken());
                                bcont.append("' ");

                                bcont.append(" ");
                                bcont.append("background-position-vertical");
                                bcont.append("='");
                                bcont.append(st.nextToken());
                                bcont.append("' ");
                            } else {
                                bcont.append(" ");
                                bcont.append(key);
                                bcont.append("='");
                                bcont.append(formatStyle(key, val));
                                bcont.append("' ");
                            }
                        } else {
                            block.append(" ");
                            block.append(key);
                            block.append("='");
                            block.append(formatStyle(key, val));
                            block.append("' ");
                        }
                    } else {
                        // For images, width and height go onto the external-graphic rather than
                        // the container, while other container keys stay on the container.
                        if ("height".equals(key) || "width".equals(key)) {
                            block.append(" ");
                            block.append(key);
                            block.append("='");
                            block.append(formatStyle(key, val));
                            block.append("' ");
                        } else if (isContainerStyle(key)) {
                            bcont.append(" ");
                            bcont.append(key);
                            bcont.append("='");
                            bcont.append(formatStyle(key, val));
                            bcont.append("' ");
                        } else {
                            block.append(" ");
                            block.append(key);
                            block.append("='");
                            block.append(formatStyle(key, val));
                            block.append("' ");
                        }
                    }                        
                }
            }
        }

        retval[0] = bcont.toString();
        retval[1] = block.toString();
        if (logger.isDebugEnabled()) {
            logger.debug("block-container: " + retval[0]);
            logger.debug("block: " + retval[1]);
        }
        return retval;
    }
    
    /**
     * Only div, span and img produce output; other tags are passed over, though their text still
     * reaches divdata.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
    {
        if (isDocTag(qName)) 
        {
            String clazz = attributes.getValue("class");
            String style = attributes.getValue("style");

            try {
                boolean image = isImage(qName);
                
                if (Helper.isValid(clazz))
                {
                    //remember what endElement has to close
                    if (image) {
                        // An image pushes "img" rather than its class, so endElement closes its
                        // container by tag name.
                        stack.push(qName);
                    } else {
                        stack.push(clazz);
                    }

                    if (isPageClass(clazz)) 
                    {
                        //start a new page sequence
                        fowriter.write("<fo:page-sequence master-reference=\"master\">\n");
                        fowriter.write("<fo:flow flow-name=\"xsl-region-body\">");
                        fowriter.write("<fo:block font-size=\"" + baseFontSize + "\" font-family=\"" + baseFontFamily + "\">");
                    } else if (!isHidden(clazz)) {
                        //process the image or div block
                        String[] att = getStyleAttributes(clazz, style, image);
                        
                        // The container opened here and the inner block or graphic block are both
                        // closed in endElement.
                        fowriter.write("<fo:block-container position=\"absolute\"" + att[0].toString() + ">");
                        fowriter.newLine();

                        if (image) 
                        {
                            fowriter.write("<fo:block>");
                            // The src value is escaped and wrapped in url(), and the image's block
                            // attributes, such as width and height, are placed on the graphic.
                            fowriter.write("<fo:external-graphic src=\"url(" + StringEscapeUtils.escapeXml(attributes.getValue("src")) + ")\" " + 
                                                att[1].toString() + " " +
                                                "content-height=\"scale-to-fit\" " + 
                                                "content-width=\"scale-to-fit\" />");
                        } else {
                            fowriter.write("<fo:block" + att[1].toString() + ">");
                        }
                    }
                } else {
                    // Unclassed elements produce no FO output; the empty placeholder keeps the stack
                    // in step with endElement, which writes nothing for it.
                    stack.push(""); //placeholder so endElement pops a matching entry
                }
            } catch (Exception ex) {
                // Wrapping stops the parse, and generatePdf then logs the cause.
                throw new SAXException(ex);
            }
        }
    }

    /**
     * Collects all character data, including text from unhandled tags, until the next handled end
     * tag.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        divdata.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException 
    {
        if (isDocTag(qName)) 
        {
            // Pops the entry pushed by the matching startElement, so one push for every handled
            // start keeps this in step.
            String clazz = stack.pop();

            try {
                if (Helper.isValid(clazz)) 
                {
                    if (isPageClass(clazz)) 
                    {
                        fowriter.write("</fo:block>");
                        fowriter.write("</fo:flow>");
                        fowriter.newLine();
                        fowriter.write("</fo:page-sequence>");
                    } else if (!isHidden(clazz)) {
                        // The accumulated text is XML-escaped before writing, as are attribute
                        // values built from css, in formatStyle.
                        if (Helper.isValid(divdata.toString())) {
                            // Text gathered since the last handled end is written here, so text of
                            // an enclosing element that comes before a nested div is emitted
                            // inside the nested block.
                            fowriter.write(StringEscapeUtils.escapeXml(divdata.toString()));
                        }
                        fowriter.write("</fo:block>");
                        fowriter.newLine();
                        fowriter.write("</fo:block-container>");
                    }

                    fowriter.newLine();
                }
                // Cleared on every handled end, including pg, hidden and unclassed ones, so text
                // inside hidden elements is dropped.
                divdata.setLength(0);
            } catch (Exception ex) {
                throw new SAXException(ex);
            }
        }
    }

    /**
     * Recoverable errors and warnings are logged and parsing goes on; fatal errors keep
     * DefaultHandler's behaviour of throwing.
     */
    @Override
    public void error(SAXParseException e) throws SAXException {
        logger.error(e.toString(), e);
    }

    @Override
    public void warning(SAXParseException e) throws SAXException {
        logger.warn(e.toString(), e);
    }    
}
