package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WhereValue complex type.
 * <p/>
 * <pre>
 * <complexType name="WhereValue">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="whereLookup" type="{http://xml.rbt.quataza.org/schemas}WhereLookup" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereValue", propOrder = {
        "value",
        "whereLookup"
})
public class WhereValue {

    // value is required and comes first in propOrder. The optional lookup, when present, follows
    // it.
    @XmlElement(required = true)
    protected String value;
    // Optional nested lookup. Null omits it, leaving only the plain value.
    protected WhereLookup whereLookup;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the whereLookup property.
     *
     * @return possible object is
     * {@link WhereLookup }
     */
    public WhereLookup getWhereLookup() {
        // May return null, so callers must check before using the lookup.
        return whereLookup;
    }

    /**
     * Sets the value of the whereLookup property.
     *
     * @param value allowed object is
     *              {@link WhereLookup }
     */
    public void setWhereLookup(WhereLookup value) {
        this.whereLookup = value;
    }

}
