/*
 * Serves RSS documents in one of three ways, chosen by request parameters. A documentName request
 * has its numbered param-, header-, format- and style- parameters packed into a SOAP
 * getRssDocument call, posted to the Runner service next to this servlet. The reply is then
 * scanned for a WEB-INF file path, and the request is forwarded there. A channel request is
 * forwarded to a file under /rsschannel/. With neither parameter, the default feed
 * /rsschannel/rbt.rss is served.
 */
package org.quataza.rbt.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.quataza.rbt.util.Constants;

/**
 * Purpose: Get an RSS feed document from the Runner web service and forward
 * the request to it.
 */
public class RSSServlet extends HttpServlet {
    private static Logger logger = Logger.getLogger(RSSServlet.class);
    /**
     * Parameters are named as a prefix plus a number, such as param-1 or header-3. The number
     * after the first dash sets their order, and for header, format and style it also sets their
     * array slot.
     */
    private static final String PARAMETER_PREFIX = "param-";
    private static final String HEADER_PREFIX = "header-";
    private static final String FORMAT_PREFIX = "format-";
    private static final String STYLE_PREFIX = "style-";
    public static final String RSS_GROUP = "rss";
    public static final String RSS_OWNER = "rss";    
    /**
     * Placed with RSS_PASSWORD in the WS-Security UsernameToken of every SOAP message that
     * getRssSoapMessage builds.
     */
    public static final String RSS_USERNAME = "rss";
    public static final String RSS_PASSWORD = "rss";
    /**
     * Process rss feed requests, sending the appropriate rss feed to the
     * output stream.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException      if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // documentName takes precedence over channel when both are given.
        String name = request.getParameter("documentName");
        String channel = request.getParameter("channel");
        BufferedReader reader = null;
        try {
            // The content type is set before any branch runs, so it applies whether the response
            // is forwarded or is a 404.
            response.setContentType(Constants.CONTENT_TYPE_RSS);
            if (name != null) {
                if (logger.isInfoEnabled()) {
                    logger.info("documentName: " + name);
                }
                // Filter params are collapsed into a dense list. Header, format and style values
                // keep their numbered positions, and gaps are left as nulls.
                String params[] = loadFilterParams(request);
                String header[] = loadHeaderParams(request);
                String format[] = loadFormatParams(request);
                String style[] = loadStyleParams(request);
                // create URL
                String stmp = request.getRequestURL().toString();
                int pos = stmp.lastIndexOf("/");
                URL url = new URL(stmp.substring(0, pos) + "/Runner");
                // Created secured SOAP POST data
                URLConnection conn = url.openConnection();
                // setDoOutput must come before getOutputStream, and the request body must be
                // written and closed before getInputStream sends the POST.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", Constants.CONTENT_TYPE_XML);
                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());

                out.write(getRssSoapMessage(name, params, header, format, style));
                out.close();
                // Read Response
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line = null;
                StringBuilder buf = new StringBuilder(512);

                // Lines are joined without separators, which is enough for the marker search in
                // getRSSFilePath.
                while ((line = reader.readLine()) != null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(line);
                    }
                    buf.append(line);
                }
                reader.close();
                // If the reply has no usable path, getRSSFilePath returns null and replace throws.
                // The catch below then turns that into a ServletException. Backslashes from a
                // Windows path are turned into forward slashes before dispatching.
                String path = getRSSFilePath(buf.toString());
                request.getRequestDispatcher(path.replace('\\', '/')).forward(request, response);
            } else if (channel != null) {
                // the channel file has to stay inside rsschannel
                String path = new java.net.URI(null, null, "/rsschannel/" + channel, null).normalize().getRawPath();
                // The path is normalized before the prefix check. For example, channel "../x"
                // normalizes to /x, fails the check and gets a 404.
                if (path.startsWith("/rsschannel/")) {
                    request.getRequestDispatcher(path).forward(request, response);
                } else {
                    response.sendError(HttpServletResponse.SC_NOT_FOUND);
                }
            } else {
                request.getRequestDispatcher("/rsschannel/rbt.rss").forward(request, response);
            }
        } catch (Exception ex) {
            // Every failure, including a URI syntax error or a failed connection, is logged and
            // rethrown wrapped in a ServletException.
            logger.error(ex.toString(), ex);
            throw new ServletException(ex);
        } finally {
            // reader is still null in the channel and default branches. The empty catch absorbs
            // both that case and a second close of an already closed reader.
            try {
                reader.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Collects every request parameter whose name starts with prefix and sorts the list by the
     * number after the dash. Every matching name must end in an integer, or getIndex throws during
     * the sort or in later callers.
     */
    private List<InputData> loadParams(HttpServletRequest request, String prefix) {
        ArrayList <InputData> retval = new ArrayList<InputData>();
        Enumeration e = request.getParameterNames();

        while (e.hasMoreElements()) {
            String pname = (String) e.nextElement();
            if (pname.startsWith(prefix)) {
                String param = request.getParameter(pname);
                retval.add(new InputData(pname, param));
                if (logger.isDebugEnabled()) {
                    logger.debug(pname + "=" + param);
                }
            }
        }
        // The sort is numeric, so param-10 comes after param-2 rather than between param-1 and
        // param-2.
        Collections.sort(retval);
        return retval;
    }

    /**
     * Only the order of the numbers matters here. For example, param-1 and param-4 give an array
     * of two values.
     */
    private String[] loadFilterParams(HttpServletRequest request) {
        List<InputData> l = loadParams(request, PARAMETER_PREFIX);
        String retval[] = new String[l.size()];
        for (int i = 0; i < retval.length; i++) {
            retval[i] = l.get(i).getData();
        }
        return retval;
    }

    /**
     * Starts at 0, so an empty list gives 0 and the callers build empty arrays.
     */
    private int getMaxIndex(List<InputData> l) {
        int retval = 0;
        Iterator<InputData> it = l.iterator();

        while (it.hasNext()) {
            Integer indx = it.next().getIndex();
            if (indx > retval) {
                retval = indx;
            }
        }
        return retval;
    }

    /**
     * The array length is the highest index, and each value goes to slot index minus 1. For
     * example, header-1 and header-3 give a length-3 array with a null middle slot. Indices must
     * be 1 or more.
     */
    private String[] loadHeaderParams(HttpServletRequest request) {
        List <InputData> l = loadParams(request, HEADER_PREFIX);
        int maxIndx = getMaxIndex(l);
        String retval[] = new String[maxIndx]; 
        Iterator<InputData> it = l.iterator();

        while (it.hasNext()) {
            InputData d = it.next();
            retval[d.getIndex() - 1] = d.getData();
        }
        return retval;
    }

    /**
     * Fills the array the same way as loadHeaderParams, by numbered position, with nulls in gaps.
     */
    private String[] loadStyleParams(HttpServletRequest request) {
        List<InputData> l = loadParams(request, STYLE_PREFIX);
        int maxIndx = getMaxIndex(l);
        String retval[] = new String[maxIndx];
        Iterator<InputData> it = l.iterator();

        while (it.hasNext()) {
            InputData d = it.next();
            retval[d.getIndex() - 1] = d.getData();
        }
        return retval;
    }

    /**
     * Fills the array the same way as loadHeaderParams, by numbered position, with nulls in gaps.
     */
    private String[] loadFormatParams(HttpServletRequest request) {
        List <InputData> l = loadParams(request, FORMAT_PREFIX);
        int maxIndx = getMaxIndex(l);
        String retval[] = new String[maxIndx];
        Iterator<InputData> it = l.iterator();

        while (it.hasNext()) {
            InputData d = it.next();
            retval[d.getIndex() - 1] = d.getData();
        }
        return retval;
    }

    /**
     * Returns the text from just after the first "/WEB-INF" slash up to the first "</result>". For
     * example, ".../app/WEB-INF/rss/a.rss</result>" yields "WEB-INF/rss/a.rss". If either marker
     * is missing, or "</result>" comes first, it returns null.
     */
    private String getRSSFilePath(String msg) {
        String retval = null;
        int pos = msg.indexOf("/WEB-INF");
        int pos2 = msg.indexOf("</result>");
        if (pos > -1 && pos2 > pos) {
            retval = msg.substring(pos + 1, pos2);
        }
        return retval;
    }

    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException      if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException      if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Builds the SOAP envelope as a string. The username token goes in the header, and the body
     * holds one getRssDocument element. Each user value is XML-escaped so markup in parameters
     * cannot break the envelope.
     */
    private String getRssSoapMessage(String name, String params[], String header[],
                                     String format[], String style[]) {
        StringBuilder retval = new StringBuilder(512);
        // Write SOAP Header for Security
        retval.append("<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' ");
        retval.append("xmlns:xsd='http://www.w3.org/2001/XMLSchema' "); 
        retval.append("xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'> ");
        retval.append("<soap:Header>"); 
        retval.append("<wsse:Security xmlns:wsse='http://schemas.xmlsoap.org/ws/2003/06/secext'>");
        retval.append("<wsse:UsernameToken>"); retval.append("<wsse:Username>");
        retval.append(RSS_USERNAME);
        retval.append("</wsse:Username>");
        retval.append("<wsse:Password>"); retval.append(RSS_PASSWORD);
        retval.append("</wsse:Password>");
        retval.append("</wsse:UsernameToken>");
        retval.append("</wsse:Security>"); retval.append("</soap:Header>");

        // write SOAP Body
        retval.append("<soap:Body>");
        retval.append("<ns0:getRssDocument xmlns:ns0='http://runner.ws.rbt.quataza.org/'>");
        retval.append("<documentName>"); retval.append(StringEscapeUtils.escapeXml(name));
        retval.append("</documentName>");

        // Filter values are never null, because they come straight from present request
        // parameters.
        for (int i = 0; i < params.length; i++) {
            retval.append("<param>");
            retval.append(StringEscapeUtils.escapeXml(params[i]));
            retval.append("</param>");
        }

        // Null gap slots still produce an empty element, so the service receives one element per
        // position. For example, [a, null, c] becomes three header elements with an empty middle
        // one.
        for (int i = 0; i < header.length; i++) {
            retval.append("<header>");
            if (header[i] != null) {
                retval.append(StringEscapeUtils.escapeXml(header[i]));
            }
            retval.append("</header>");
        }

        for (int i = 0; i < format.length; i++) {
            retval.append("<format>");
            if (format[i] != null) {
                retval.append(StringEscapeUtils.escapeXml(format[i]));
            }
            retval.append("</format>");
        }

        for (int i = 0; i < style.length; i++) {
            retval.append("<style>");
            if (style[i] != null) {
                retval.append(StringEscapeUtils.escapeXml(style[i]));
            }
            retval.append("</style>");
        }
        retval.append("</ns0:getRssDocument>");
        retval.append("</soap:Body>"); 
        retval.append("</soap:Envelope>");
        return retval.toString();
    }

    /**
     * Holds one prefixed request parameter and orders it by the integer suffix of its name.
     */
    private class InputData implements Comparable {
        String name;
        String data;

        public InputData(String name, String data) {
            this.name = name;
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getIndex() {
            // Takes everything after the first dash as the index. For example, "style-12" gives
            // 12, and a non-numeric suffix throws NumberFormatException.
            int pos = name.indexOf("-");
            return Integer.valueOf(name.substring(pos + 1));
        }

        /**
         * The cast means it can only be compared with other InputData instances.
         */
        public int compareTo(Object o) {
            InputData d = (InputData) o;
            return getIndex().compareTo(d.getIndex());
        }
    }


}
