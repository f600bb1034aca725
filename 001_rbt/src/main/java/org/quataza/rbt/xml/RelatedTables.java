package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RelatedTables complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelatedTables", propOrder = {
    "relatedTable"
})
public class RelatedTables {

    // No @XmlElement, so each item is the "relatedTable" element named after the field; a null
    // list is replaced with an empty one on first access.
    protected List<RelatedTable> relatedTable;

    /**
     * Gets the value of the relatedTable property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relatedTable property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRelatedTable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedTable }
     * 
     * 
     */
    public List<RelatedTable> getRelatedTable() {
        // An empty list and a list that was never set marshal the same way, with no elements.
        if (relatedTable == null) {
            relatedTable = new ArrayList<>();
        }
        return this.relatedTable;
    }

}
