/*
 * Superclass of the other exceptions here; isWrapper is true only when a cause is set, as the
 * Throwable constructor does.
 */
package org.quataza.rbt.exceptions;

/**
 * Base rbt exception
 */
public class BaseException extends Exception {
    
    public BaseException() {
    }
    
    public BaseException(String msg) {
        super(msg);
    }
    
    public BaseException(Throwable t) {
        super(t);
    }
     
    public boolean isWrapper() {
        return this.getCause() != null;
    }
}
