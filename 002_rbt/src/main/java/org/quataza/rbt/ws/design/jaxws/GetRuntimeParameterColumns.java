/*
 * JAXB request wrapper for getRuntimeParameterColumns that identifies one document by group, owner
 * and name, each as its own child element. JAXB binds the fields directly, so the accessors serve
 * only callers who build or read the request in Java.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML sequence as group, owner, name. If a field is renamed, this list must
 * change too, or JAXB rejects the mapping because the list names a property that does not exist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRuntimeParameterColumns", namespace = "http://design.ws.rbt.quataza.org/", propOrder = {
    "documentGroup",
    "documentOwner",
    "documentName"
})
@XmlRootElement(name = "getRuntimeParameterColumns", namespace = "http://design.ws.rbt.quataza.org/")
public class GetRuntimeParameterColumns {

    // The namespace is empty, so these three elements are unqualified children even though the
    // wrapper sits in the design service namespace. A null field is simply omitted.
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
