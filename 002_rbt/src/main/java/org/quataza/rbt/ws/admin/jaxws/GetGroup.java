/*
 * Request wrapper for getGroup. JAXB binds it to an admin-namespace root element carrying one
 * unqualified groupName string.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroup", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetGroup {
    /**
     * The empty namespace means the element appears without a prefix. If incoming XML qualifies
     * it, the field is not filled.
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
