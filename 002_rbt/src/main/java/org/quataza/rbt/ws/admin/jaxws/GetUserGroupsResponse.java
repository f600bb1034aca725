/*
 * Response wrapper for getUserGroups. It holds a list of SecurityObjects under an admin-namespace
 * root element, and each entry is written as its own schemas-namespace element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getUserGroupsResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserGroupsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetUserGroupsResponse {

    /**
     * Entries appear as repeated userGroups elements with no wrapper around them. A null list
     * marshals to no elements.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "userGroups")
    private List<SecurityObject> userGroups;

    /**
     * Hands back the stored list itself rather than a copy, so edits by the caller change this
     * response.
     */
    public List<SecurityObject> getUserGroups() {
        return userGroups;
    }

    public void setUserGroups(List<SecurityObject> userGroups) {
        this.userGroups = userGroups;
    }
}
