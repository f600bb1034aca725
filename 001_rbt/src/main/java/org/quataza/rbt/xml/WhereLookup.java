package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WhereLookup complex type.
 * <p/>
 * <pre>
 * <complexType name="WhereLookup">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="document" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="multiSelect" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="multiSelectRows" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereLookup", propOrder = {
        "document",
        "multiSelect",
        "multiSelectRows"
})
public class WhereLookup {

    // document is the only required element. The two primitives cannot be absent in Java and fall
    // back to false and 0.
    @XmlElement(required = true)
    protected String document;
    // A missing multiSelect element reads as false and is still written on marshal, because
    // primitives are never null.
    protected boolean multiSelect;
    // No range check, so 0 or negative values are stored unchanged.
    protected int multiSelectRows;

    /**
     * Gets the value of the document property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocument() {
        return document;
    }

    /**
     * Sets the value of the document property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocument(String value) {
        this.document = value;
    }

    /**
     * Gets the value of the multiSelect property.
     */
    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Sets the value of the multiSelect property.
     */
    public void setMultiSelect(boolean value) {
        this.multiSelect = value;
    }

    /**
     * Gets the value of the multiSelectRows property.
     */
    public int getMultiSelectRows() {
        // Returns 0 when the element was not set.
        return multiSelectRows;
    }

    /**
     * Sets the value of the multiSelectRows property.
     */
    public void setMultiSelectRows(int value) {
        this.multiSelectRows = value;
    }

}
