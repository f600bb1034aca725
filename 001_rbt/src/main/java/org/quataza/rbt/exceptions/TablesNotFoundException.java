/*
 * Reports a datasource with no tables, naming it by a string or by an RbtDatasource's JNDI name;
 * toString adds the class name and a newline.
 */
package org.quataza.rbt.exceptions;

import org.quataza.rbt.xml.RbtDatasource;

/**
 * Tables not found for this data source
 */
public class TablesNotFoundException extends BaseException {
    private String msg;
    
    public TablesNotFoundException(String datasourceName) {
        this.msg = "No tables found for datasource=" + datasourceName;
    }
    
    /**
     * getJndiName is read at once, so a null ds throws NullPointerException here.
     */
    public TablesNotFoundException(RbtDatasource ds) {
        this.msg = "No tables found for datasource=" + ds.getJndiName();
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
