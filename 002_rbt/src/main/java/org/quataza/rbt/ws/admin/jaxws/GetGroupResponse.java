/*
 * Response wrapper for getGroup. It holds one SecurityObject under the getGroupResponse root
 * element in the admin namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getGroupResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetGroupResponse {

    /**
     * This child is bound in the schemas namespace. A null group is simply omitted when
     * marshalling, so clients must allow the element to be absent.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "group")
    private SecurityObject group;

    public SecurityObject getGroup() {
        return group;
    }

    public void setGroup(SecurityObject group) {
        this.group = group;
    }
}
