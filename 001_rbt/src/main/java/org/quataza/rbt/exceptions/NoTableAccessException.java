/*
 * Names the user in a message built at construction; getMessage returns it and toString puts it
 * after the class name and a newline.
 */
package org.quataza.rbt.exceptions;

public class NoTableAccessException extends BaseException {
    private String msg;
    
    public NoTableAccessException(String user) {
        this.msg = "User " + user + " has no table access";
    }
    
    @Override
    public String toString() {
        return this.getClass().getName() + ":\n" + getMessage();
    }
    
    @Override
    public String getMessage() {
        return msg;
    }
}
