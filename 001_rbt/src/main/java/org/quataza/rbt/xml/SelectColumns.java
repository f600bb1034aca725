package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SelectColumns complex type.
 * <p/>
 * <pre>
 * <complexType name="SelectColumns">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="distinct" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         <element name="selectColumn" type="{http://xml.rbt.quataza.org/schemas}SelectColumn" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectColumns", propOrder = {
        "distinct",
        "selectColumn"
})
public class SelectColumns {

    // defaultValue only applies when the element is present but empty. A missing element leaves
    // the Java field at false through the primitive default.
    @XmlElement(defaultValue = "false")
    protected boolean distinct;
    // Required with maxOccurs unbounded, so the schema expects at least one entry. This class does
    // not check that, and an empty list marshals to no elements.
    @XmlElement(required = true)
    protected List<SelectColumn> selectColumn;

    /**
     * Gets the value of the distinct property.
     */
    public boolean isDistinct() {
        return distinct;
    }

    /**
     * Sets the value of the distinct property.
     */
    public void setDistinct(boolean value) {
        this.distinct = value;
    }

    /**
     * Gets the value of the selectColumn property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the selectColumn property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSelectColumn().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SelectColumn }
     */
    public List<SelectColumn> getSelectColumn() {
        // The list is created lazily so callers never get null. JAXB fills this same field through
        // field access during unmarshalling.
        if (selectColumn == null) {
            selectColumn = new ArrayList<SelectColumn>();
        }
        // Returns the live list, not a copy. Adding to or removing from it changes what is
        // marshalled, and there is no setter, so any other changes must go through this list.
        return this.selectColumn;
    }

}
