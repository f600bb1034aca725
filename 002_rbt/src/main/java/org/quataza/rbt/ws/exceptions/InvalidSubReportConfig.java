/*
 * An exception type, a BaseException subtype, that carries only a caller-supplied message.
 */
package org.quataza.rbt.ws.exceptions;

import org.quataza.rbt.exceptions.BaseException;

public class InvalidSubReportConfig
    extends BaseException
{
    public InvalidSubReportConfig(String msg)
    {
        super(msg);
    }
}
