/*
 * Reports a missing configuration file either from a File, whose path is put into a fixed
 * sentence, or from a message used as is. toString adds the class name and a newline before it.
 */
package org.quataza.rbt.exceptions;

import java.io.File;

/**
 * RBT configuration file not found
 */
public class RbtConfigNotFoundException extends BaseException {
    private String msg;
    
    public RbtConfigNotFoundException(File f) {
        this.msg = "RBT configuration file not found at path: " + f.getPath(); 
    }
    public RbtConfigNotFoundException(String msg) {
        this.msg = msg;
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
