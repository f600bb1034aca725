/*
 * JAXB request wrapper for isDesigner that sends one user name. JAXB binds the field directly, so
 * the accessors exist for callers only.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isDesigner", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "isDesigner", namespace = "http://design.ws.rbt.quataza.org/")
public class IsDesigner {

    /**
     * An unqualified userName element. A null value is omitted from the marshalled request rather
     * than sent as an empty element.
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
