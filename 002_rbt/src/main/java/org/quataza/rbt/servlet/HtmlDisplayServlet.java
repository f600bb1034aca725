package org.quataza.rbt.servlet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.quataza.rbt.util.Constants;

/**
 * Purpose: Displays HTML files in a browser.
 */
public class HtmlDisplayServlet extends HttpServlet {

    private static Logger logger = Logger.getLogger(HtmlDisplayServlet.class);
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
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException      if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String fname = request.getParameter("fname");
        if (fname != null) {
            if (logger.isInfoEnabled()) {
                logger.info("fname: " + fname);
            }
            // Only a case-sensitive ".xml" suffix selects XML; every other name is served as HTML.
            boolean isxml = fname.endsWith(".xml");
            if (isxml) {
                response.setContentType(Constants.CONTENT_TYPE_XML);
            } else {
                response.setContentType(Constants.CONTENT_TYPE_HTML);
            }
            // The stream is opened before the file is checked, so a missing or out-of-root file
            // yields an empty response that still has the content type set.
            BufferedOutputStream out = new BufferedOutputStream(
                    response.getOutputStream());
            FileInputStream fis = null;
            try {
                File f = new File(getServletContext().getRealPath(fname));
                if (logger.isInfoEnabled()) {
                    if (isxml) {
                        logger.info("xml file: " + f.getPath());
                    } else {
                        logger.info("html file: " + f.getPath());
                    }
                }
                // isInside compares canonical paths, so ".." segments or links that resolve
                // outside the web root are refused.
                if (f.exists() && isInside(new File(getServletContext().getRealPath("")), f)) {
                    fis = new FileInputStream(f);
                    byte buf[] = new byte[1024];
                    int bytes = 0;
                    while ((bytes = fis.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, bytes);
                    }
                    fis.close();
                    // Clearing fis after closing it keeps the finally block from closing it a
                    // second time.
                    fis = null;
                }
            } finally {
                if (fis != null) {
                    fis.close();
                }
                out.close();
            }
        }

    }

    /**
     * True when f is base itself or lies below it. The separator is appended so that base
     * "/srv/app" does not accept "/srv/app2/x".
     */
    static boolean isInside(File base, File f) throws IOException {
        String b = base.getCanonicalPath();
        String p = f.getCanonicalPath();
        return p.equals(b) || p.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
    }


}
