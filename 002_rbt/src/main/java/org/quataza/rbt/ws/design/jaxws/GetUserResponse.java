/*
 * JAXB response wrapper for getUser that returns the user as a SecurityObject, the same type
 * GetRoleResponse uses for a role.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getUserResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetUserResponse {

    /**
     * Qualified in the schema namespace under the name user. It is absent from the XML when the
     * field is null, and it is null again after such a message is unmarshalled.
     */
    @XmlElement(name = "user", namespace = "http://xml.rbt.quataza.org/schemas")
    private SecurityObject user;

    /**
     *
     * @return
     *     returns SecurityObject
     */
    public SecurityObject getUser() {
        return this.user;
    }

    /**
     *
     * @param user
     *     the value for the user property
     */
    public void setUser(SecurityObject user) {
        this.user = user;
    }

}
