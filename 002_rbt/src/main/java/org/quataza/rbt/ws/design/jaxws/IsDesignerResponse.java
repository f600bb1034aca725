/*
 * JAXB response wrapper for isDesigner that holds a single boolean result.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isDesignerResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "isDesignerResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class IsDesignerResponse {

    /**
     * Marshalled as an unqualified return element and read through isReturn. As a primitive it is
     * always written, and a message that lacks the element unmarshals to false, which cannot be
     * told apart from a real negative answer.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     *
     * @return
     *     returns boolean
     */
    public boolean isReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(boolean _return) {
        this._return = _return;
    }

}
