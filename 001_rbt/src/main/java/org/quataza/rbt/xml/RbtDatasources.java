package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RbtDatasources complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RbtDatasources", propOrder = {
    "security",
    "data"
})
public class RbtDatasources {

    // The datasource that security lookups use, held apart from the list of data datasources.
    @XmlElement(required = true)
    protected RbtDatasource security;
    // A repeated "data" element; JAXB fills this list in through the field, with no setter
    // involved.
    @XmlElement(required = true)
    protected List<RbtDatasource> data;

    /**
     * Gets the value of the security property.
     * 
     * @return
     *     possible object is
     *     {@link RbtDatasource }
     *     
     */
    public RbtDatasource getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     * 
     * @param value
     *     allowed object is
     *     {@link RbtDatasource }
     *     
     */
    public void setSecurity(RbtDatasource value) {
        this.security = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the data property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RbtDatasource }
     * 
     * 
     */
    public List<RbtDatasource> getData() {
        // Created lazily so callers never get null, even when the document had no data elements;
        // an empty list marshals to no elements at all.
        if (data == null) {
            data = new ArrayList<>();
        }
        return this.data;
    }

}
