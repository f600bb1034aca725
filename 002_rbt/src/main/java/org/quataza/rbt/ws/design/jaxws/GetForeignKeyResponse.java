/*
 * Carries one SecurityObject as the body of a getForeignKeyResponse element; the same type also
 * carries the datasource and group in the sibling replies.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getForeignKeyResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getForeignKeyResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetForeignKeyResponse {

    /**
     * The foreignKey child is qualified by the schemas namespace; JAXB writes the field directly,
     * and an absent child leaves it null.
     */
    @XmlElement(name = "foreignKey", namespace = "http://xml.rbt.quataza.org/schemas")
    private SecurityObject foreignKey;

    /**
     * 
     * @return
     *     returns SecurityObject
     */
    public SecurityObject getForeignKey() {
        return this.foreignKey;
    }

    /**
     * 
     * @param foreignKey
     *     the value for the foreignKey property
     */
    public void setForeignKey(SecurityObject foreignKey) {
        this.foreignKey = foreignKey;
    }

}
