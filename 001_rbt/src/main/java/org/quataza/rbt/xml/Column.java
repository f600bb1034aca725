package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Column complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Column">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sqlType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="length" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="decimalDigits" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nullable" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="typeName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="primaryKeyIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Column", propOrder = {
    "name",
    "sqlType",
    "length",
    "decimalDigits",
    "nullable",
    "typeName",
    "primaryKeyIndex",
    "displayName"
})
public class Column {

    // The three string fields are required by the schema. The int fields are primitives, so if
    // they are absent they read as 0, which cannot be told apart from an explicit 0.
    @XmlElement(required = true)
    protected String name;
    // sqlType holds a plain integer type code, passed through as received.
    protected int sqlType;
    protected int length;
    protected int decimalDigits;
    // nullable is an int code, not a boolean, so it can hold more than two states.
    protected int nullable;
    @XmlElement(required = true)
    protected String typeName;
    // primaryKeyIndex is a plain int. A column that is not part of the key cannot be told apart
    // from a missing value here, because both read as 0.
    protected int primaryKeyIndex;
    // displayName is separate from name, so the label shown can differ from the column's own name.
    @XmlElement(required = true)
    protected String displayName;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the sqlType property.
     * 
     */
    public int getSqlType() {
        return sqlType;
    }

    /**
     * Sets the value of the sqlType property.
     * 
     */
    public void setSqlType(int value) {
        this.sqlType = value;
    }

    /**
     * Gets the value of the length property.
     * 
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     * 
     */
    public void setLength(int value) {
        this.length = value;
    }

    /**
     * Gets the value of the decimalDigits property.
     * 
     */
    public int getDecimalDigits() {
        return decimalDigits;
    }

    /**
     * Sets the value of the decimalDigits property.
     * 
     */
    public void setDecimalDigits(int value) {
        this.decimalDigits = value;
    }

    /**
     * Gets the value of the nullable property.
     * 
     */
    public int getNullable() {
        return nullable;
    }

    /**
     * Sets the value of the nullable property.
     * 
     */
    public void setNullable(int value) {
        this.nullable = value;
    }

    /**
     * Gets the value of the typeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }

    /**
     * Gets the value of the primaryKeyIndex property.
     * 
     */
    public int getPrimaryKeyIndex() {
        return primaryKeyIndex;
    }

    /**
     * Sets the value of the primaryKeyIndex property.
     * 
     */
    public void setPrimaryKeyIndex(int value) {
        this.primaryKeyIndex = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        // This may return null for an object that has not been unmarshalled, even though the
        // schema requires displayName.
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

}
