package org.quataza.rbt.exceptions;

/**
 * Exception when the SecurityInterface of a request cannot be retrieved
 */
public class SecurityInterfaceException extends BaseException {
    
    /**
     * Carries only a message; the cause of the failed retrieval is not kept.
     */
    public SecurityInterfaceException(String msg) {
        super(msg);
    }
}
