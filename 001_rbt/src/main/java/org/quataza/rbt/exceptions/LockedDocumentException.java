/*
 * The message naming the locked document is held by Throwable itself.
 */
package org.quataza.rbt.exceptions;

public class LockedDocumentException extends BaseException {
    
    public LockedDocumentException(String docName) {
        super("Document " + docName + " is currently locked by another user.");
    }
}
