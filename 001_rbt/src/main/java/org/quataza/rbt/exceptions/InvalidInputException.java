package org.quataza.rbt.exceptions;

/**
 * Exception thrown when an action cannot complete
 * because of invalid input
 */
public class InvalidInputException extends BaseException {

    /**
     * The text is passed to Throwable unchanged.
     */
    public InvalidInputException(String msg) {
        super(msg);
    }
}
