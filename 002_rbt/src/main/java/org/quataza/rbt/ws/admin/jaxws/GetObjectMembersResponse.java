/*
 * Response wrapper for getObjectMembers. It holds one AvailableMembers value under an
 * admin-namespace root element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.AvailableMembers;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getObjectMembersResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getObjectMembersResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetObjectMembersResponse {

    /**
     * The element name is capitalised, AvailableMembers, unlike the other payload elements, and
     * must match exactly in the schemas namespace. A null value omits the element.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "AvailableMembers")
    private AvailableMembers availableMembers;

    public AvailableMembers getAvailableMembers() {
        return availableMembers;
    }

    public void setAvailableMembers(AvailableMembers availableMembers) {
        this.availableMembers = availableMembers;
    }
}
