/*
 * Guards inbound SOAP requests. handleMessage logs the message at debug level and runs
 * checkSecurity for inbound messages. On any error text it adds a Client fault to the message body
 * and returns false. checkSecurity reuses a SecurityInterface stored in the HTTP session when the
 * header carries no WS-Security Username. Otherwise it creates the configured implementation
 * reflectively, initializes it from servlet context data and authenticates the SOAP header.
 * checkAccess then gates URIs containing Admin or Design on the user's role, and an object that
 * passes is stored in the session for later calls.
 */
package org.quataza.rbt.ws.handler;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.xml.RbtConfiguration;
import org.w3c.dom.NodeList;

public class SecurityHandler
    extends BaseHandler
{
    private static Logger logger            = Logger.getLogger(SecurityHandler.class);
    @Override
    public boolean handleMessage(SOAPMessageContext context)
    {
        // Stays true for outbound messages and for inbound ones that pass; any error message sets
        // it false, which tells JAX-WS to stop normal processing of this message.
        boolean retval = true;
        SOAPMessage msg = context.getMessage();

        try
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(getMessageAsString(context));
            }
            Boolean outbound = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
            String errmsg    = null;
            // A missing direction property is treated as inbound, so the check still runs.
            if (outbound == null || !outbound.booleanValue())
            {
                errmsg = checkSecurity(context);
            }

            if (errmsg != null)
            {
                retval = false;
                SOAPFactory soapFactory = SOAPFactory.newInstance();
                SOAPBody body = msg.getSOAPBody();
                SOAPFault fault = body.addFault();
                SOAPHeader soapHeader = msg.getSOAPHeader();
                // Clearing the header's text content removes its child elements, including any
                // credentials, from the message that carries the fault.
                if (soapHeader != null) soapHeader.setTextContent("");
                // Create fault code
                Name faultName = soapFactory.createName("Client", "",
                    SOAPConstants.URI_NS_SOAP_ENVELOPE);
                fault.setFaultCode(faultName);
                fault.setFaultString(errmsg);
                // This exception is caught by the catch just below, which only logs it; the method
                // still returns false with the fault already in the body.
                throw new RuntimeException(errmsg);
            }
        }
        catch (Exception ex)
        {
            logger.error(ex.toString(), ex);
        }
        return retval;
    }

    /**
     * Returns false only when a session object already exists and there is no Username element in
     * the WS-Security extension namespace. For example, a stored session plus a request carrying a
     * Username token forces re-authentication.
     */
    private boolean isAuthenticationRequired(SecurityInterface sec, SOAPHeader sh)
    {
        boolean retval = true;
        //If the security is already in the session and there is no security header don't try to authenticate.
        if(sec != null)
        {
            NodeList nodes = (sh == null) ? null : sh.getElementsByTagNameNS(
                Constants.SOAP_SECURITY_EXTENSION_HEADER_NS,
                "Username");
            if (nodes == null || nodes.getLength() == 0)
            {
                retval = false;
            }
        }
        return retval;
    }
    /**
     * Checks roles by case-sensitive substring of the request URI: a URI like /ws/AdminReports
     * needs an administrator and /ws/DesignTool needs a designer, so a URI containing both words
     * needs both roles. Returns null on success, or the denial text.
     */
    private String checkAccess(SecurityInterface security, String uri) throws Exception
    {
        String curuser = security.getCurrentUserName();
        if (uri != null && uri.indexOf("Admin") > -1 && !security.isAdministrator(curuser))
        {
            return "Access denied";
        }
        if (uri != null && uri.indexOf("Design") > -1 && !security.isDesigner(curuser))
        {
            return "Access denied";
        }
        return null;
    }
    /**
     * Returns null when the caller may proceed, otherwise a message that handleMessage puts in the
     * fault string. Denials set HTTP 401 on the response; exceptions caught here return their text
     * without changing the status.
     */
    private String checkSecurity(SOAPMessageContext ctx) throws Exception
    {
        String                  retval      = null;
        try
        {
            HttpServletRequest      req         = (HttpServletRequest) ctx.get(MessageContext.SERVLET_REQUEST);
            HttpServletResponse     resp        = (HttpServletResponse) ctx.get(MessageContext.SERVLET_RESPONSE);
            // Needs a servlet request in the context; getSession with no argument creates a
            // session if none exists.
            SecurityInterface       sec         = (SecurityInterface) req.getSession().getAttribute(Constants.SECURITY_KEY);
            SOAPHeader              sh          = ctx.getMessage().getSOAPHeader();

            if(isAuthenticationRequired(sec, sh))
            {
                ServletContext          ssc         = (ServletContext) ctx.get(MessageContext.SERVLET_CONTEXT);
                RbtConfiguration        config      = (RbtConfiguration)ssc.getAttribute(Constants.RBT_CONFIGURATION_KEY);

                // A fresh instance is built and initialized for every authentication. The class
                // needs a public no-argument constructor, and a bad class name ends up in the
                // catch below.
                SecurityInterface       security    = (SecurityInterface)Class.forName(
                    config.getSecurityInterfaceClass()).newInstance();
                // init receives every servlet context init parameter by name, plus the shared
                // cache if present and the configuration, each under its Constants key.
                HashMap hm = new HashMap();
                Enumeration names = ssc.getInitParameterNames();
                while(names.hasMoreElements())
                {
                    Object key = names.nextElement();
                    hm.put(key, ssc.getInitParameter(key.toString()));
                }
                //Check if the cache is in the servlet context.  If it is there then add it to the map.
                Cache cache = (Cache)ssc.getAttribute(Constants.DB_OBJECT_CACHE_KEY);
                if(cache != null)
                {
                    hm.put(Constants.DB_OBJECT_CACHE_KEY, cache);
                }
                hm.put(Constants.RBT_CONFIGURATION_KEY, config);
                security.init(hm);
                if(security.authenticate(sh))
                {
                    String uri = req.getRequestURI();
                    if (logger.isInfoEnabled())
                    {
                        logger.info("requestURI: " +  uri);
                    }
                    retval = checkAccess(security, uri);
                    if (retval == null)
                    {
                        // Only an object that passed both authentication and the URI check is kept
                        // for later requests in this session.
                        req.getSession().setAttribute(Constants.SECURITY_KEY, security);
                    }
                }
                else
                {
                    retval = "Invalid username/password";
                }
                if(retval != null)
                {
                    resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                }
            }
            else
            {
                // The session object is non-null here, because isAuthenticationRequired returns
                // false only in that case.
                retval = checkAccess(sec, req.getRequestURI());
                if(retval != null)
                {
                    resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                }
            }
        }
        catch(Exception ex)
        {
            logger.error(ex.toString(), ex);
            // A non-null result marks the request as rejected, so any failure here, such as a
            // missing configuration attribute, denies access.
            retval = ex.toString();
        }
        if (logger.isInfoEnabled())
        {
            logger.info("authenticated=" + (retval == null));
        }
        return retval;
    }
}
