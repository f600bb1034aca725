/*
 * Holds one group name as the only child of a getGroup element, which JAXB reads and writes
 * through the field itself.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getGroup", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getGroup", namespace = "http://design.ws.rbt.quataza.org/")
public class GetGroup {

    /**
     * The groupName child is unqualified while the root is namespaced; a request without it
     * unmarshals with a null name.
     */
    @XmlElement(name = "groupName", namespace = "")
    private String groupName;

    /**
     * 
     * @return
     *     returns String
     */
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * 
     * @param groupName
     *     the value for the groupName property
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
