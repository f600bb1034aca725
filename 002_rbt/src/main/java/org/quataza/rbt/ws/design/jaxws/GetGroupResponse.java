/*
 * Carries one SecurityObject as the body of a getGroupResponse element, marshalled as a single
 * child and returned by reference through the getter.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getGroupResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroupResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetGroupResponse {

    /**
     * The group child sits in the schemas namespace; an element with that name in any other
     * namespace is not bound, which leaves the field null.
     */
    @XmlElement(name = "group", namespace = "http://xml.rbt.quataza.org/schemas")
    private SecurityObject group;

    /**
     * 
     * @return
     *     returns SecurityObject
     */
    public SecurityObject getGroup() {
        return this.group;
    }

    /**
     * 
     * @param group
     *     the value for the group property
     */
    public void setGroup(SecurityObject group) {
        this.group = group;
    }

}
