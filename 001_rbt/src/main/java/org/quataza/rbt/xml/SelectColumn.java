package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SelectColumn complex type.
 * <p/>
 * <pre>
 * <complexType name="SelectColumn">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="table" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="tableDisplayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="tableAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="column" type="{http://xml.rbt.quataza.org/schemas}Column"/>
 *         <element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="displayFormat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="aggregateFunction" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sortPosition" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="sortDirection" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="customSql" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="visible" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="foreignKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectColumn", propOrder = {
        "id",
        "table",
        "tableDisplayName",
        "tableAlias",
        "column",
        "displayName",
        "displayFormat",
        "aggregateFunction",
        "sortPosition",
        "sortDirection",
        "customSql",
        "visible",
        "foreignKeyName"
})
public class SelectColumn {

    // Marked required, so JAXB treats it as mandatory in the schema it derives, but unmarshalling
    // does not reject a document that omits it, and the field stays null.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String table;
    @XmlElement(required = true)
    protected String tableDisplayName;
    @XmlElement(required = true)
    protected String tableAlias;
    // Column is a complex type in the same namespace. Leaving it null on marshal drops the element
    // rather than writing an empty one.
    @XmlElement(required = true)
    protected Column column;
    // These optional strings map to minOccurs="0". A null value means the element is absent, which
    // is not the same as an empty string.
    protected String displayName;
    protected String displayFormat;
    protected String aggregateFunction;
    // As a primitive int, a missing sortPosition element reads back as 0. A column with no sort
    // position cannot be told apart from one explicitly set to 0.
    protected int sortPosition;
    protected String sortDirection;
    protected String customSql;
    // Visible is an int flag rather than a boolean and defaults to 0 when absent. Code that reads
    // it must decide which integers count as shown.
    protected int visible;
    protected String foreignKeyName;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        // Plain accessors with no validation or copying. The object returned is the one stored, so
        // changes to a returned Column are seen by this SelectColumn.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the table property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTable(String value) {
        this.table = value;
    }

    /**
     * Gets the value of the tableDisplayName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTableDisplayName() {
        return tableDisplayName;
    }

    /**
     * Sets the value of the tableDisplayName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTableDisplayName(String value) {
        this.tableDisplayName = value;
    }

    /**
     * Gets the value of the tableAlias property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTableAlias() {
        return tableAlias;
    }

    /**
     * Sets the value of the tableAlias property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTableAlias(String value) {
        this.tableAlias = value;
    }

    /**
     * Gets the value of the column property.
     *
     * @return possible object is
     * {@link Column }
     */
    public Column getColumn() {
        return column;
    }

    /**
     * Sets the value of the column property.
     *
     * @param value allowed object is
     *              {@link Column }
     */
    public void setColumn(Column value) {
        this.column = value;
    }

    /**
     * Gets the value of the displayName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the displayFormat property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDisplayFormat() {
        return displayFormat;
    }

    /**
     * Sets the value of the displayFormat property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDisplayFormat(String value) {
        this.displayFormat = value;
    }

    /**
     * Gets the value of the aggregateFunction property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAggregateFunction() {
        return aggregateFunction;
    }

    /**
     * Sets the value of the aggregateFunction property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAggregateFunction(String value) {
        this.aggregateFunction = value;
    }

    /**
     * Gets the value of the sortPosition property.
     */
    public int getSortPosition() {
        // Returns 0 when the element was never set, the same value an explicit 0 gives.
        return sortPosition;
    }

    /**
     * Sets the value of the sortPosition property.
     */
    public void setSortPosition(int value) {
        this.sortPosition = value;
    }

    /**
     * Gets the value of the sortDirection property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSortDirection() {
        return sortDirection;
    }

    /**
     * Sets the value of the sortDirection property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSortDirection(String value) {
        this.sortDirection = value;
    }

    /**
     * Gets the value of the customSql property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomSql() {
        return customSql;
    }

    /**
     * Sets the value of the customSql property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomSql(String value) {
        this.customSql = value;
    }

    /**
     * Gets the value of the visible property.
     */
    public int getVisible() {
        // Returns the raw int exactly as unmarshalled, with no clamping to 0 or 1.
        return visible;
    }

    /**
     * Sets the value of the visible property.
     */
    public void setVisible(int value) {
        this.visible = value;
    }

    /**
     * Gets the value of the foreignKeyName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getForeignKeyName() {
        return foreignKeyName;
    }

    /**
     * Sets the value of the foreignKeyName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setForeignKeyName(String value) {
        this.foreignKeyName = value;
    }

}
