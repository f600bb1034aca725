/*
 * Carries one RbtDocument inside a getDocumentTemplateResponse element, using the same child
 * binding as the getDesign element, so a returned document can be placed there unchanged.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.RbtDocument;

@XmlRootElement(name = "getDocumentTemplateResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDocumentTemplateResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDocumentTemplateResponse {

    /**
     * The RbtDocument child lives in the schemas namespace; an unmarshalled reply without it
     * leaves the field null.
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
