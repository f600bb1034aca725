/*
 * Wraps one DesignSpecification as the payload of a getDesignResponse element; its child binding
 * is the same as in the edit reply, so both carry the specification identically.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;

@XmlRootElement(name = "getDesignResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDesignResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDesignResponse {

    /**
     * The child is named DesignSpecification and sits in the schemas namespace, not the root's;
     * the same object reference passes through the setter and getter, and a missing child yields
     * null.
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
