/*
 * Always carries a fixed message that at least one datasource must be configured; toString shows
 * it after the class name and a newline.
 */
package org.quataza.rbt.exceptions;

public class NoAvailableDatasourcesException extends BaseException {

    private String msg = "At least 1 available datasource must be specified in the the configuration file";
    
    @Override
    public String toString() {
        return this.getClass().getName() + ":\n" + getMessage();
    }
    
    @Override
    public String getMessage() {
        return msg;
    }
}
