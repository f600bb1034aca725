/*
 * Request wrapper for getGroupRoles. JAXB binds it to an admin-namespace root element that carries
 * one unqualified groupName naming the group to look up.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getGroupRoles")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroupRoles", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetGroupRoles {
    /**
     * The empty namespace leaves the element unprefixed. XML that sends it namespace-qualified
     * leaves this field null.
     */
    @XmlElement(name = "groupName", namespace = "")
    private String groupName;

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
