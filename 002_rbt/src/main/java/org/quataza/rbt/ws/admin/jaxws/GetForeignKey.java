/*
 * Request wrapper for getForeignKey. JAXB maps it to an admin-namespace root element that holds
 * one foreignKeyName string, which the caller sets before marshalling.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getForeignKey")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getForeignKey", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetForeignKey {
    /**
     * The empty namespace keeps this child unqualified even though its parent is namespaced, so
     * incoming XML must not prefix it or the field stays null.
     */
    @XmlElement(name = "foreignKeyName", namespace = "")
    private String foreignKeyName;

    public String getForeignKeyName() {
        return this.foreignKeyName;
    }

    public void setForeignKeyName(String foreignKeyName) {
        this.foreignKeyName = foreignKeyName;
    }
}
