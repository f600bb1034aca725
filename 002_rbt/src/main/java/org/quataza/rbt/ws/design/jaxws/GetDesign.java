/*
 * Carries a whole RbtDocument, not a name, as the content of a getDesign element, so the full
 * document travels inside the element that JAXB marshals.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.RbtDocument;

@XmlRootElement(name = "getDesign", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDesign", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDesign {

    /**
     * The child element is RbtDocument in the schemas namespace; the getter returns the same
     * object that was set or unmarshalled, not a copy.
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
