package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Table complex type.
 * <p/>
 * <pre>
 * <complexType name="Table">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="datasource" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="schema" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="columns" type="{http://xml.rbt.quataza.org/schemas}Columns"/>
 *         <element name="relatedTables" type="{http://xml.rbt.quataza.org/schemas}RelatedTables"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Table", propOrder = {
        "name",
        "type",
        "datasource",
        "schema",
        "displayName",
        "columns",
        "relatedTables"
})
public class Table {

    // All seven elements are required and held as references. None is set by a constructor, so a
    // new Table has every field null until it is populated.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String datasource;
    @XmlElement(required = true)
    protected String schema;
    @XmlElement(required = true)
    protected String displayName;
    // Columns and RelatedTables are nested complex types. A null value here means the element is
    // omitted on marshal, even though the schema says it is required.
    @XmlElement(required = true)
    protected Columns columns;
    @XmlElement(required = true)
    protected RelatedTables relatedTables;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        // Accessors return stored references directly, with no null check or copy.
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the datasource property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDatasource() {
        return datasource;
    }

    /**
     * Sets the value of the datasource property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDatasource(String value) {
        this.datasource = value;
    }

    /**
     * Gets the value of the schema property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSchema(String value) {
        this.schema = value;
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
     * Gets the value of the columns property.
     *
     * @return possible object is
     * {@link Columns }
     */
    public Columns getColumns() {
        return columns;
    }

    /**
     * Sets the value of the columns property.
     *
     * @param value allowed object is
     *              {@link Columns }
     */
    public void setColumns(Columns value) {
        // Replaces the whole Columns object. Any earlier reference a caller holds keeps pointing
        // at the old instance.
        this.columns = value;
    }

    /**
     * Gets the value of the relatedTables property.
     *
     * @return possible object is
     * {@link RelatedTables }
     */
    public RelatedTables getRelatedTables() {
        return relatedTables;
    }

    /**
     * Sets the value of the relatedTables property.
     *
     * @param value allowed object is
     *              {@link RelatedTables }
     */
    public void setRelatedTables(RelatedTables value) {
        this.relatedTables = value;
    }

}
