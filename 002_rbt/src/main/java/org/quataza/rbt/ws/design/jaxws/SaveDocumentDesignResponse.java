/*
 * JAXB response wrapper for saveDocumentDesign that returns an RbtDocument, with no logic beyond
 * field access.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.RbtDocument;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveDocumentDesignResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "saveDocumentDesignResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class SaveDocumentDesignResponse {

    /**
     * Bound as a capitalised RbtDocument element in the schema namespace, the same namespace as
     * the request's DesignSpecification. A null value leaves the response as an empty
     * saveDocumentDesignResponse element.
     */
    @XmlElement(name = "RbtDocument", namespace = "http://xml.rbt.quataza.org/schemas")
    private RbtDocument rbtDocument;

    /**
     *
     * @return
     *     returns RbtDocument
     */
    public RbtDocument getRbtDocument() {
        return this.rbtDocument;
    }

    /**
     *
     * @param rbtDocument
     *     the value for the rbtDocument property
     */
    public void setRbtDocument(RbtDocument rbtDocument) {
        this.rbtDocument = rbtDocument;
    }

}
