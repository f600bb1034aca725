/*
 * Response wrapper for getRole. It carries a single SecurityObject under the getRoleResponse root
 * element in the admin namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getRoleResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRoleResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetRoleResponse {

    /**
     * The role element is qualified by the schemas namespace. When the field is null, the element
     * is left out of the marshalled XML.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "role")
    private SecurityObject role;

    public SecurityObject getRole() {
        return role;
    }

    public void setRole(SecurityObject role) {
        this.role = role;
    }
}
