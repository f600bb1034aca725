/*
 * Passes both type names into the standard Throwable message, the where type first and the query
 * input type second.
 */
package org.quataza.rbt.exceptions;

public class DrillDownTypeMismatchException extends BaseException {

    public DrillDownTypeMismatchException(String whereType, String quertInputType) {
        super("The data type of input where parameters (" + whereType + ") does not match the query " +
                "input type (" + quertInputType + ")");
    }
}
