/*
 * Always carries one fixed message about the security datasource setting, returned by getMessage
 * and shown after the class name by toString.
 */
package org.quataza.rbt.exceptions;

public class InvalidSecurityDatasourceException extends BaseException {
    private String msg = "Security datasouce must be specified in the web.xml.";
    
    @Override
    public String toString() {
        return this.getClass().getName() + ":\n" + getMessage();
    }
    
    @Override
    public String getMessage() {
        return msg;
    }
}
