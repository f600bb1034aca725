package org.quataza.rbt.exceptions;

/**
 * Exception when trying to insert a document of the same name as
 * an existing document
 */
public class ExistingDocumentException extends BaseException {
    
    /**
     * The message names the clashing document.
     */
    public ExistingDocumentException(String docName) {
        super("Document " + docName + " already exists");
    }
}
