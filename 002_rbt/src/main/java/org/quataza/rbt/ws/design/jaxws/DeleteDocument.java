/*
 * Carries the group, owner and name that pick out a document to delete, as the body JAXB marshals
 * to and unmarshals from a deleteDocument element; a caller fills it with the setters, and the
 * receiver reads it with the getters.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB sets the fields directly, so the setters are skipped during
 * unmarshalling; propOrder fixes the child order as group, owner, name and must name every mapped
 * field.
 */
@XmlRootElement(name = "deleteDocument", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteDocument", namespace = "http://design.ws.rbt.quataza.org/", propOrder = {
    "documentGroup",
    "documentOwner",
    "documentName"
})
public class DeleteDocument {

    // An empty namespace makes these children unqualified even though the root element is
    // namespaced; a missing child leaves its field null.
    @XmlElement(name = "documentGroup", namespace = "")
    private String documentGroup;
    @XmlElement(name = "documentOwner", namespace = "")
    private String documentOwner;
    @XmlElement(name = "documentName", namespace = "")
    private String documentName;

    /**
     * 
     * @return
     *     returns String
     */
    public String getDocumentGroup() {
        return this.documentGroup;
    }

    /**
     * 
     * @param documentGroup
     *     the value for the documentGroup property
     */
    public void setDocumentGroup(String documentGroup) {
        this.documentGroup = documentGroup;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getDocumentOwner() {
        return this.documentOwner;
    }

    /**
     * 
     * @param documentOwner
     *     the value for the documentOwner property
     */
    public void setDocumentOwner(String documentOwner) {
        this.documentOwner = documentOwner;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getDocumentName() {
        return this.documentName;
    }

    /**
     * 
     * @param documentName
     *     the value for the documentName property
     */
    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

}
