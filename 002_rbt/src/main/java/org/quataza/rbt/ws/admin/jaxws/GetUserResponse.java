/*
 * Response wrapper for getUser. It carries one SecurityObject under the getUserResponse root
 * element in the admin namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getUserResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetUserResponse {

    /**
     * The user element is qualified by the schemas namespace. When the field is null, the element
     * is omitted from the marshalled response.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "user")
    private SecurityObject user;

    public SecurityObject getUser() {
        return user;
    }

    public void setUser(SecurityObject user) {
        this.user = user;
    }
}
