/*
 * Wraps one DesignSpecification as the payload of an editDocumentResponse element, so JAXB can
 * marshal the specification inside that root and hand it back through the getter after
 * unmarshalling.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;

@XmlRootElement(name = "editDocumentResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "editDocumentResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class EditDocumentResponse {

    /**
     * Unlike the request's unqualified children, this child is qualified with the schemas
     * namespace, not the root's, and its name starts with a capital D; a reply without it leaves
     * the field null.
     */
    @XmlElement(name = "DesignSpecification", namespace = "http://xml.rbt.quataza.org/schemas")
    private DesignSpecification designSpecification;

    /**
     * 
     * @return
     *     returns DesignSpecification
     */
    public DesignSpecification getDesignSpecification() {
        return this.designSpecification;
    }

    /**
     * 
     * @param designSpecification
     *     the value for the designSpecification property
     */
    public void setDesignSpecification(DesignSpecification designSpecification) {
        this.designSpecification = designSpecification;
    }

}
