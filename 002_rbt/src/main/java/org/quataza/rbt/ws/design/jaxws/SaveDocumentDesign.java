/*
 * JAXB request wrapper for saveDocumentDesign that carries a whole DesignSpecification as its
 * single child. JAXB binds it through the field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveDocumentDesign", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "saveDocumentDesign", namespace = "http://design.ws.rbt.quataza.org/")
public class SaveDocumentDesign {

    /**
     * The element keeps the capitalised DesignSpecification name in the schema namespace, so the
     * Java field name can change without altering the XML. A null specification is omitted from
     * the request.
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
