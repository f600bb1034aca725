/*
 * Request wrapper for getUser. JAXB binds it to an admin-namespace root element carrying one
 * unqualified userName string.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getUser")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUser", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetUser {
    /**
     * The empty namespace makes userName unprefixed. A namespace-qualified element in incoming XML
     * would leave this field null.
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
