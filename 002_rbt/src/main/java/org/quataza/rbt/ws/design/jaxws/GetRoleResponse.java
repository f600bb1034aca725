/*
 * JAXB response wrapper that carries a single role as a SecurityObject in the body of a
 * getRoleResponse message. Marshalling reads and writes the field directly rather than going
 * through the accessors.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRoleResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getRoleResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetRoleResponse {

    /**
     * This element is qualified in the schema namespace, unlike the wrapper itself. When the field
     * is null, the element is left out of the XML.
     */
    @XmlElement(name = "role", namespace = "http://xml.rbt.quataza.org/schemas")
    private SecurityObject role;

    /**
     *
     * @return
     *     returns SecurityObject
     */
    public SecurityObject getRole() {
        return this.role;
    }

    /**
     *
     * @param role
     *     the value for the role property
     */
    public void setRole(SecurityObject role) {
        this.role = role;
    }

}
