/*
 * Response wrapper for getForeignKey. It carries a single SecurityObject under an admin-namespace
 * root element, and JAXB reads and writes the field directly.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getForeignKeyResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getForeignKeyResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetForeignKeyResponse {

    /**
     * The child is qualified by the schemas namespace, unlike request parameters, which are
     * unqualified. A null value leaves the foreignKey element out of the marshalled response.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "foreignKey")
    private SecurityObject foreignKey;

    public SecurityObject getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(SecurityObject foreignKey) {
        this.foreignKey = foreignKey;
    }
}
