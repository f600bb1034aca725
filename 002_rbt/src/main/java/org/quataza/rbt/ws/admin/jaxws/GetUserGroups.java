/*
 * Request wrapper for getUserGroups. It carries one unqualified userName under an admin-namespace
 * root element, naming the user whose groups are requested.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getUserGroups")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserGroups", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetUserGroups {
    /**
     * The element is written and read without a namespace, so it must arrive unprefixed for this
     * field to be set.
     */
    @XmlElement(name = "userName", namespace = "")
    private String userName;

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
