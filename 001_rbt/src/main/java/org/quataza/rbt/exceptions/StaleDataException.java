/*
 * Asks for a reload because a security object or a document changed. The security object form puts
 * the given type label before the object's name in brackets, and both forms read the name at
 * construction.
 */
package org.quataza.rbt.exceptions;

import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SecurityObject;

public class StaleDataException extends BaseException {

    public StaleDataException(String type, SecurityObject so) {
        super("Security object " + type + "(" + so.getName() + ") has been modified by another user - please reload.");
    }
    
    public StaleDataException(RbtDocument doc) {
        super("Document " + doc.getName() + " has been modified by another user - please reload.");
    }
}
