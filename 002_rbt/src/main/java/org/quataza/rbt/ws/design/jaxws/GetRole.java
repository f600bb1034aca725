/*
 * Holds one role name as the only child of a getRole element; JAXB maps the field directly and
 * does not use the accessors.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getRole", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRole", namespace = "http://design.ws.rbt.quataza.org/")
public class GetRole {

    /**
     * The roleName child has no namespace, unlike the root element, and the field stays null when
     * the element is missing.
     */
    @XmlElement(name = "roleName", namespace = "")
    private String roleName;

    /**
     * 
     * @return
     *     returns String
     */
    public String getRoleName() {
        return this.roleName;
    }

    /**
     * 
     * @param roleName
     *     the value for the roleName property
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
