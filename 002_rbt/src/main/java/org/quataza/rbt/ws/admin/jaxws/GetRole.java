/*
 * Request wrapper for getRole. JAXB binds it to an admin-namespace root element carrying one
 * unqualified roleName string.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getRole")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRole", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetRole {
    /**
     * Because the namespace is empty, the element is unprefixed. A qualified roleName in incoming
     * XML would not bind to this field.
     */
    @XmlElement(name = "roleName", namespace = "")
    private String roleName;

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
