/*
 * Response wrapper for getGroupRoles. It carries a list of SecurityObjects under an
 * admin-namespace root element, with each entry written as a separate schemas-namespace element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getGroupRolesResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroupRolesResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetGroupRolesResponse {

    /**
     * Each list entry becomes its own repeated groupRoles element, with no enclosing wrapper
     * element. A null list produces no elements at all.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "groupRoles")
    private List<SecurityObject> groupRoles;

    /**
     * Returns the stored list itself, so changes a caller makes are seen by this object.
     */
    public List<SecurityObject> getGroupRoles() {
        return groupRoles;
    }

    public void setGroupRoles(List<SecurityObject> groupRoles) {
        this.groupRoles = groupRoles;
    }
}
