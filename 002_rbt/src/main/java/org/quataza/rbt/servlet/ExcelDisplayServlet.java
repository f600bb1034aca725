package org.quataza.rbt.servlet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Purpose: Sends the Excel file named by the path info, from inside the web application; GET, POST
 * and the inside check are HtmlDisplayServlet's.
 */
public class ExcelDisplayServlet extends HtmlDisplayServlet {

    private static Logger logger = Logger.getLogger(ExcelDisplayServlet.class);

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
        // A null path info sends nothing, not even a content type.
        String fname = request.getPathInfo();
        if (fname != null) {
            if (logger.isInfoEnabled()) {
                logger.info("fname: " + fname);
            }
            response.setContentType("application/vnd.ms-excel");
            BufferedOutputStream out = new BufferedOutputStream(
                    response.getOutputStream());
            FileInputStream fis = null;
            try {
                File f = new File(getServletContext().getRealPath(fname));
                // A missing file, or one that resolves outside the web application root, leaves an
                // empty body with the Excel content type already set and no error status.
                if (f.exists() && isInside(new File(getServletContext().getRealPath("")), f)) {
                    fis = new FileInputStream(f);
                    byte buf[] = new byte[1024];
                    int bytes = 0;
                    while ((bytes = fis.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, bytes);
                    }
                    // Closed and nulled here so the finally block does not close it twice. The
                    // finally still closes the response stream on every path.
                    fis.close();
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
}
