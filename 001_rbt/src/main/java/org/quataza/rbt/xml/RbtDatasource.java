package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RbtDatasource complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RbtDatasource", propOrder = {
    "jndiName",
    "displayName",
    "catalog",
    "schema",
    "useCatalog",
    "dbms",
    "quotedFieldChar",
    "dbmsConcatOperator",
    "tableTypes",
    "tables",
    "foreignKeyDisplayNames"
})
public class RbtDatasource {

    // The name used to look up the datasource through JNDI; schema validation alone requires it.
    @XmlElement(required = true)
    protected String jndiName;
    @XmlElement(required = true)
    protected String displayName;
    // Optional, so it stays null when absent; whether it is used is decided by useCatalog.
    protected String catalog;
    @XmlElement(required = true)
    protected String schema;
    // A primitive boolean, so an absent element reads as false.
    protected boolean useCatalog;
    // Optional strings below stay null when absent, and callers must supply their own fallback.
    protected String dbms;
    // Kept as a String rather than a char, so it may be empty or longer than one character.
    protected String quotedFieldChar;
    protected String dbmsConcatOperator;
    @XmlElement(required = true)
    protected TableTypes tableTypes;
    @XmlElement(required = true)
    protected Tables tables;
    // Required only under schema validation; without it, this field and the tables and tableTypes
    // fields may be null after unmarshalling.
    @XmlElement(required = true)
    protected ForeignKeyNames foreignKeyDisplayNames;

    /**
     * Gets the value of the jndiName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJndiName() {
        return jndiName;
    }

    /**
     * Sets the value of the jndiName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJndiName(String value) {
        this.jndiName = value;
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

    /**
     * Gets the value of the catalog property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCatalog() {
        return catalog;
    }

    /**
     * Sets the value of the catalog property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCatalog(String value) {
        this.catalog = value;
    }

    /**
     * Gets the value of the schema property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchema(String value) {
        this.schema = value;
    }

    /**
     * Gets the value of the useCatalog property.
     * 
     */
    public boolean isUseCatalog() {
        return useCatalog;
    }

    /**
     * Sets the value of the useCatalog property.
     * 
     */
    public void setUseCatalog(boolean value) {
        this.useCatalog = value;
    }

    /**
     * Gets the value of the dbms property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDbms() {
        return dbms;
    }

    /**
     * Sets the value of the dbms property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDbms(String value) {
        this.dbms = value;
    }

    /**
     * Gets the value of the quotedFieldChar property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuotedFieldChar() {
        return quotedFieldChar;
    }

    /**
     * Sets the value of the quotedFieldChar property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuotedFieldChar(String value) {
        this.quotedFieldChar = value;
    }

    /**
     * Gets the value of the dbmsConcatOperator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDbmsConcatOperator() {
        return dbmsConcatOperator;
    }

    /**
     * Sets the value of the dbmsConcatOperator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDbmsConcatOperator(String value) {
        this.dbmsConcatOperator = value;
    }

    /**
     * Gets the value of the tableTypes property.
     * 
     * @return
     *     possible object is
     *     {@link TableTypes }
     *     
     */
    public TableTypes getTableTypes() {
        return tableTypes;
    }

    /**
     * Sets the value of the tableTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link TableTypes }
     *     
     */
    public void setTableTypes(TableTypes value) {
        this.tableTypes = value;
    }

    /**
     * Gets the value of the tables property.
     * 
     * @return
     *     possible object is
     *     {@link Tables }
     *     
     */
    public Tables getTables() {
        return tables;
    }

    /**
     * Sets the value of the tables property.
     * 
     * @param value
     *     allowed object is
     *     {@link Tables }
     *     
     */
    public void setTables(Tables value) {
        this.tables = value;
    }

    /**
     * Gets the value of the foreignKeyDisplayNames property.
     * 
     * @return
     *     possible object is
     *     {@link ForeignKeyNames }
     *     
     */
    public ForeignKeyNames getForeignKeyDisplayNames() {
        return foreignKeyDisplayNames;
    }

    /**
     * Sets the value of the foreignKeyDisplayNames property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForeignKeyNames }
     *     
     */
    public void setForeignKeyDisplayNames(ForeignKeyNames value) {
        this.foreignKeyDisplayNames = value;
    }

}
