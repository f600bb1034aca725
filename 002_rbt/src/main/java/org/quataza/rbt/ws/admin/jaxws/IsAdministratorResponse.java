/*
 * Response wrapper for isAdministrator. It carries a single boolean result under an
 * admin-namespace root element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "isAdministratorResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isAdministratorResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class IsAdministratorResponse {
    /**
     * "return" is a Java reserved word, so the field is named _return while the XML element keeps
     * the name return. Being a primitive, it is always marshalled and reads as false when the
     * element is missing.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    public boolean isReturn() {
        return this._return;
    }

    public void setReturn(boolean _return) {
        this._return = _return;
    }
}
