/*
 * Carries a list of SecurityObject entries inside a getAllForeignKeysResponse element; the list is
 * exposed through accessors named roles, matching the child element name.
 */
package org.quataza.rbt.ws.design.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllForeignKeysResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllForeignKeysResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetAllForeignKeysResponse {

    /**
     * Every entry marshals as its own roles element in the schemas namespace, in list order; a
     * null or empty list produces no roles children at all.
     */
    @XmlElement(name = "roles", namespace = "http://xml.rbt.quataza.org/schemas")
    private List<SecurityObject> roles;

    /**
     * 
     * @return
     *     returns List<SecurityObject>
     */
    public List<SecurityObject> getRoles() {
        return this.roles;
    }

    /**
     * 
     * @param roles
     *     the value for the roles property
     */
    public void setRoles(List<SecurityObject> roles) {
        this.roles = roles;
    }

}
