package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WhereColumn complex type.
 * <p/>
 * <pre>
 * <complexType name="WhereColumn">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="table" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="tableDisplayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="tableAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="column" type="{http://xml.rbt.quataza.org/schemas}Column"/>
 *         <element name="prompt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="comparisonOperator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="comparisonValue" type="{http://xml.rbt.quataza.org/schemas}WhereValue"/>
 *         <element name="logicalOperator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="leadingParenthesis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="trailingParenthesis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="customSql" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="foreignKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereColumn", propOrder = {
        "id",
        "table",
        "tableDisplayName",
        "tableAlias",
        "column",
        "prompt",
        "comparisonOperator",
        "comparisonValue",
        "logicalOperator",
        "leadingParenthesis",
        "trailingParenthesis",
        "customSql",
        "foreignKeyName"
})
public class WhereColumn {

    // The first five fields match SelectColumn in name and order, but the two classes share no
    // supertype, so a change to one must be repeated in the other.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String table;
    @XmlElement(required = true)
    protected String tableDisplayName;
    @XmlElement(required = true)
    protected String tableAlias;
    @XmlElement(required = true)
    protected Column column;
    // prompt is optional and sits between column and comparisonOperator in propOrder. Moving it
    // would change the order in which elements are expected and written.
    protected String prompt;
    // comparisonOperator is a free string with no enumeration, so any operator text is accepted
    // unchecked.
    @XmlElement(required = true)
    protected String comparisonOperator;
    // comparisonValue wraps a value and an optional WhereLookup, so a lookup-driven condition
    // carries its lookup inside the comparison value.
    @XmlElement(required = true)
    protected WhereValue comparisonValue;
    // logicalOperator and the two parenthesis fields are free strings. Nothing here checks that
    // leading and trailing parentheses balance across a list of conditions.
    protected String logicalOperator;
    protected String leadingParenthesis;
    protected String trailingParenthesis;
    // customSql is stored and returned verbatim, with no escaping or validation in this class.
    protected String customSql;
    protected String foreignKeyName;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        // Returns null if the required id element was missing from the input.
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
     * Gets the value of the prompt property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * Sets the value of the prompt property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPrompt(String value) {
        this.prompt = value;
    }

    /**
     * Gets the value of the comparisonOperator property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComparisonOperator() {
        return comparisonOperator;
    }

    /**
     * Sets the value of the comparisonOperator property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComparisonOperator(String value) {
        this.comparisonOperator = value;
    }

    /**
     * Gets the value of the comparisonValue property.
     *
     * @return possible object is
     * {@link WhereValue }
     */
    public WhereValue getComparisonValue() {
        // Returns the stored WhereValue, which may be null despite the required flag.
        return comparisonValue;
    }

    /**
     * Sets the value of the comparisonValue property.
     *
     * @param value allowed object is
     *              {@link WhereValue }
     */
    public void setComparisonValue(WhereValue value) {
        this.comparisonValue = value;
    }

    /**
     * Gets the value of the logicalOperator property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLogicalOperator() {
        return logicalOperator;
    }

    /**
     * Sets the value of the logicalOperator property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLogicalOperator(String value) {
        // Accepts any string, including null, which omits the element on marshal.
        this.logicalOperator = value;
    }

    /**
     * Gets the value of the leadingParenthesis property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLeadingParenthesis() {
        return leadingParenthesis;
    }

    /**
     * Sets the value of the leadingParenthesis property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLeadingParenthesis(String value) {
        this.leadingParenthesis = value;
    }

    /**
     * Gets the value of the trailingParenthesis property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTrailingParenthesis() {
        return trailingParenthesis;
    }

    /**
     * Sets the value of the trailingParenthesis property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrailingParenthesis(String value) {
        this.trailingParenthesis = value;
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
