/*
 * Builds a not-found message from a JNDI name, given directly or read from an RbtDatasource, and
 * returns it from getMessage; toString puts the class name and a newline first.
 */
package org.quataza.rbt.exceptions;

import org.quataza.rbt.xml.RbtDatasource;

/**
 * Exception when datasource cannot be found
 */
public class DatasourceNotFoundException extends BaseException {
    private String msg;
    
    public DatasourceNotFoundException(String jndiName) {
        this.msg = "Datasource " + jndiName + " not found";
    }
    
    /**
     * getJndiName is called at once, so a null ds throws NullPointerException here.
     */
    public DatasourceNotFoundException(RbtDatasource ds) {
        this.msg = "Datasource " + ds.getJndiName() + " not found";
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
