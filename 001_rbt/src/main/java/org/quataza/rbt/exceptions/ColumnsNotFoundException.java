/*
 * Builds a message naming datasource, schema and table and keeps it in its own field. getMessage
 * returns that field rather than Throwable's message, and toString puts the class name and a
 * newline before it.
 */
package org.quataza.rbt.exceptions;

/**
 * Exception when no columns can be found for a table
 */
public class ColumnsNotFoundException extends BaseException {
    private String msg;
    
    public ColumnsNotFoundException(String datasourceName, String schemaName, String tableName) {
        this.msg = "No columns found for datasource=" + datasourceName +
        ", schema=" + schemaName + ", table=" + tableName;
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
