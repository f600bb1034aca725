/*
 * Response wrapper for getSecurityObjectTemplate. It holds one SecurityObject under an
 * admin-namespace root element, and JAXB binds the field directly rather than through the
 * accessors.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getSecurityObjectTemplateResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSecurityObjectTemplateResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetSecurityObjectTemplateResponse {
    /**
     * The securityObject element is qualified by the schemas namespace, like the other response
     * payloads. A null value omits it, so callers must handle a response with no template.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "securityObject")
    private SecurityObject securityObject;

    public SecurityObject getSecurityObject() {
        return this.securityObject;
    }

    public void setSecurityObject(SecurityObject securityObject) {
        this.securityObject = securityObject;
    }
}
