/*
 * Names the missing table and the JNDI datasource in a message built at construction; getMessage
 * returns it, and toString adds the class name and a newline before it.
 */
package org.quataza.rbt.exceptions;

/**
 * Exception when table cannot be found
 */
public class TableNotFoundException extends BaseException {
    private String msg;
    
    public TableNotFoundException(String jndiName, String tableName) {
        this.msg = "Table " + tableName + " not found in datasource " + jndiName;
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
