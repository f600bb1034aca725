package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TableTypes complex type.
 * <p/>
 * <pre>
 * <complexType name="TableTypes">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="tableTypeName" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" default="TABLE"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TableTypes", propOrder = {
        "tableTypeName"
})
public class TableTypes {

    // defaultValue "TABLE" applies only to an element that is present but empty. An absent
    // tableTypeName leaves the list empty, not holding "TABLE".
    @XmlElement(required = true, defaultValue = "TABLE")
    protected List<String> tableTypeName;

    /**
     * Gets the value of the tableTypeName property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tableTypeName property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTableTypeName().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getTableTypeName() {
        // Lazy creation means an empty list and a list that was never set look the same to
        // callers. Both marshal to no tableTypeName elements.
        if (tableTypeName == null) {
            tableTypeName = new ArrayList<String>();
        }
        // Live list. Changes made through it are what gets marshalled.
        return this.tableTypeName;
    }

}
