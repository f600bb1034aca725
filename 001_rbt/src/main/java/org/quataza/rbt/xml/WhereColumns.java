package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WhereColumns complex type.
 * <p/>
 * <pre>
 * <complexType name="WhereColumns">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="whereColumn" type="{http://xml.rbt.quataza.org/schemas}WhereColumn" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereColumns", propOrder = {
        "whereColumn"
})
public class WhereColumns {

    // An empty list is valid here because the element is minOccurs="0".
    protected List<WhereColumn> whereColumn;

    /**
     * Gets the value of the whereColumn property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the whereColumn property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWhereColumn().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link WhereColumn }
     */
    public List<WhereColumn> getWhereColumn() {
        // Lazy creation means callers never need a null check, but reading the list also installs
        // an empty one.
        if (whereColumn == null) {
            whereColumn = new ArrayList<WhereColumn>();
        }
        // Returns the live list. Its order is the order in which the conditions are marshalled.
        return this.whereColumn;
    }

}
