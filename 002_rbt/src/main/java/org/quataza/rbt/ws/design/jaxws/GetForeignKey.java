/*
 * Holds the name of one foreign key as the only child of a getForeignKey element, bound by JAXB
 * straight to this field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getForeignKey", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getForeignKey", namespace = "http://design.ws.rbt.quataza.org/")
public class GetForeignKey {

    /**
     * The foreignKeyName child carries no namespace, unlike the root; omitting it leaves the field
     * null, and the setter is bypassed when JAXB fills the field.
     */
    @XmlElement(name = "foreignKeyName", namespace = "")
    private String foreignKeyName;

    /**
     * 
     * @return
     *     returns String
     */
    public String getForeignKeyName() {
        return this.foreignKeyName;
    }

    /**
     * 
     * @param foreignKeyName
     *     the value for the foreignKeyName property
     */
    public void setForeignKeyName(String foreignKeyName) {
        this.foreignKeyName = foreignKeyName;
    }

}
