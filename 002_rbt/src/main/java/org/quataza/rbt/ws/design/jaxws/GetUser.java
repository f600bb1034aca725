/*
 * JAXB request wrapper for getUser that holds only the user name, which JAXB reads and writes
 * through the field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUser", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getUser", namespace = "http://design.ws.rbt.quataza.org/")
public class GetUser {

    /**
     * The empty namespace makes this an unqualified element. A null name marshals as a getUser
     * element with no child.
     */
    @XmlElement(name = "userName", namespace = "")
    private String userName;

    /**
     *
     * @return
     *     returns String
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     *
     * @param userName
     *     the value for the userName property
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

}
