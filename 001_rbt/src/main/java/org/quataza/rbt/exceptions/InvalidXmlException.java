/*
 * Builds one message from a document name and a collection of errors, with one error per line;
 * toString puts the class name and a newline in front of it.
 */
package org.quataza.rbt.exceptions;

import java.util.Collection;
import java.util.Iterator;

public class InvalidXmlException extends BaseException {
        
    private String msg;
   
    public InvalidXmlException(String docname, Collection errors) {
        StringBuilder s = new StringBuilder(256);
        s.append("XML document ");
        s.append(docname);
        s.append(" errors:\n");
        // Each element goes through StringBuilder.append(Object), so a null element becomes
        // "null"; an empty collection leaves only the header line.
        Iterator it = errors.iterator();
        while(it.hasNext()) {
            s.append(it.next());
            s.append("\n");
        }
        msg = s.toString();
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
