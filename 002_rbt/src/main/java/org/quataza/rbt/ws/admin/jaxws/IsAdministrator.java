/*
 * Request wrapper for isAdministrator. JAXB binds it to an admin-namespace root element carrying
 * one unqualified userName to test.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "isAdministrator")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isAdministrator", namespace = "http://admin.ws.rbt.quataza.org/")
public class IsAdministrator {
    /**
     * The empty namespace leaves userName unprefixed. A qualified element in incoming XML would
     * not bind, leaving the field null.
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
