/*
 * A BaseException subtype whose no-argument constructor always supplies one fixed mismatch
 * message.
 */
package org.quataza.rbt.ws.exceptions;

import org.quataza.rbt.exceptions.BaseException;

public class RSSParameterMismatchException extends BaseException
{
    public RSSParameterMismatchException()
    {
        super("Request parameters do not match required document parameters");
    }
}
