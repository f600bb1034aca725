package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ForeignKeyNames complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="ForeignKeyNames">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="foreignKeyName" type="ForeignKeyName" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForeignKeyNames", propOrder = {
    "foreignKeyName"
})
public class ForeignKeyNames {

    // The field is null until unmarshalling finds a foreignKeyName element or the getter is first
    // called. There is no setter, so change the contents through the returned list.
    protected List<ForeignKeyName> foreignKeyName;

    /**
     * Gets the value of the foreignKeyName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the foreignKeyName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForeignKeyName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForeignKeyName }
     * 
     * 
     */
    public List<ForeignKeyName> getForeignKeyName() {
        // Created lazily so callers never see null. Zero foreignKeyName elements is valid for this
        // type and yields an empty list.
        if (foreignKeyName == null) {
            foreignKeyName = new ArrayList<ForeignKeyName>();
        }
        // Returns the live list. Changes to it are what gets marshalled, in list order.
        return this.foreignKeyName;
    }

}
