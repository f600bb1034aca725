/*
 * Gives SOAP handlers a common base. close does nothing, getHeaders declares no header names, and
 * faults pass along the chain unchanged, so subclasses only implement handleMessage.
 * getMessageAsString serializes the current message with a direction prefix so it can be logged.
 */
package org.quataza.rbt.ws.handler;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public abstract class BaseHandler implements SOAPHandler<SOAPMessageContext>
{
    @Override
    public void close(MessageContext context)
    {

    }

    @Override
    public Set<QName> getHeaders()
    {
        return null;
    }

    @Override
    public boolean handleFault(SOAPMessageContext context)
    {
        return true;
    }

    @Override
    public abstract boolean handleMessage(SOAPMessageContext context);

    /**
     * Returns null if anything fails while writing, because every exception is swallowed; the
     * stream is closed in finally either way.
     */
    protected String getMessageAsString(SOAPMessageContext context)
    {
        ByteArrayOutputStream out = null;
        String retval = null;
        try
        {
            out = new ByteArrayOutputStream();
            // Unboxing throws if the direction property is absent, and the catch below then makes
            // the method return null.
            Boolean outboundProperty = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
            if (outboundProperty.booleanValue())
            {
                out.write("\nOutbound message:".getBytes());
            }
            else
            {
                out.write("\nInbound message:".getBytes());
            }
            context.getMessage().writeTo(out);
            retval = new String(out.toByteArray());
        }
        catch (Exception ex)
        {

        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (Exception ex)
            {

            }
        }
        return retval;
    }
}
