package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RbtDocument complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RbtDocument", propOrder = {
    "owner",
    "group",
    "name",
    "description",
    "pageSize",
    "baseFontSize",
    "orientation",
    "measurementType",
    "leftMargin",
    "rightMargin",
    "topMargin",
    "bottomMargin",
    "basetable",
    "baseTableDisplayName",
    "datasource",
    "lastModified",
    "modifiedBy",
    "selectColumns",
    "joins",
    "whereColumns",
    "layout"
})
public class RbtDocument {

    // The order of elements in the XML follows propOrder, not the order of these fields.
    @XmlElement(required = true)
    protected String owner;
    @XmlElement(required = true)
    protected String group;
    @XmlElement(required = true)
    protected String name;
    // Optional, so it stays null when absent.
    protected String description;
    // pageSize, baseFontSize, orientation and measurementType are kept as free text; nothing here
    // checks them against the configuration defaults.
    @XmlElement(required = true)
    protected String pageSize;
    @XmlElement(required = true)
    protected String baseFontSize;
    @XmlElement(required = true)
    protected String orientation;
    @XmlElement(required = true)
    protected String measurementType;
    // Primitive doubles: an absent margin reads as 0.0, and it is in the units named by
    // measurementType.
    protected double leftMargin;
    protected double rightMargin;
    protected double topMargin;
    protected double bottomMargin;
    // Both the raw table name and its display name are stored; they are independent and can drift
    // apart.
    @XmlElement(required = true)
    protected String basetable;
    @XmlElement(required = true)
    protected String baseTableDisplayName;
    // Refers to a datasource by name as a String rather than holding an object reference, so its
    // resolution happens elsewhere.
    @XmlElement(required = true)
    protected String datasource;
    // Not marked required, so it may be null; it is serialized as an xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastModified;
    @XmlElement(required = true)
    protected String modifiedBy;
    @XmlElement(required = true)
    protected SelectColumns selectColumns;
    @XmlElement(required = true)
    protected Joins joins;
    @XmlElement(required = true)
    protected WhereColumns whereColumns;
    @XmlElement(required = true)
    protected Layout layout;

    /**
     * Gets the value of the owner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwner(String value) {
        this.owner = value;
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroup(String value) {
        this.group = value;
    }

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
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the pageSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Sets the value of the pageSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageSize(String value) {
        this.pageSize = value;
    }

    /**
     * Gets the value of the baseFontSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBaseFontSize() {
        return baseFontSize;
    }

    /**
     * Sets the value of the baseFontSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBaseFontSize(String value) {
        this.baseFontSize = value;
    }

    /**
     * Gets the value of the orientation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * Sets the value of the orientation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrientation(String value) {
        this.orientation = value;
    }

    /**
     * Gets the value of the measurementType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasurementType() {
        return measurementType;
    }

    /**
     * Sets the value of the measurementType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasurementType(String value) {
        this.measurementType = value;
    }

    /**
     * Gets the value of the leftMargin property.
     * 
     */
    public double getLeftMargin() {
        return leftMargin;
    }

    /**
     * Sets the value of the leftMargin property.
     * 
     */
    public void setLeftMargin(double value) {
        this.leftMargin = value;
    }

    /**
     * Gets the value of the rightMargin property.
     * 
     */
    public double getRightMargin() {
        return rightMargin;
    }

    /**
     * Sets the value of the rightMargin property.
     * 
     */
    public void setRightMargin(double value) {
        this.rightMargin = value;
    }

    /**
     * Gets the value of the topMargin property.
     * 
     */
    public double getTopMargin() {
        return topMargin;
    }

    /**
     * Sets the value of the topMargin property.
     * 
     */
    public void setTopMargin(double value) {
        this.topMargin = value;
    }

    /**
     * Gets the value of the bottomMargin property.
     * 
     */
    public double getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Sets the value of the bottomMargin property.
     * 
     */
    public void setBottomMargin(double value) {
        this.bottomMargin = value;
    }

    /**
     * Gets the value of the basetable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBasetable() {
        return basetable;
    }

    /**
     * Sets the value of the basetable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBasetable(String value) {
        this.basetable = value;
    }

    /**
     * Gets the value of the baseTableDisplayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBaseTableDisplayName() {
        return baseTableDisplayName;
    }

    /**
     * Sets the value of the baseTableDisplayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBaseTableDisplayName(String value) {
        this.baseTableDisplayName = value;
    }

    /**
     * Gets the value of the datasource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatasource() {
        return datasource;
    }

    /**
     * Sets the value of the datasource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatasource(String value) {
        this.datasource = value;
    }

    /**
     * Gets the value of the lastModified property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLastModified() {
        return lastModified;
    }

    /**
     * Sets the value of the lastModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLastModified(XMLGregorianCalendar value) {
        this.lastModified = value;
    }

    /**
     * Gets the value of the modifiedBy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModifiedBy() {
        return modifiedBy;
    }

    /**
     * Sets the value of the modifiedBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModifiedBy(String value) {
        this.modifiedBy = value;
    }

    /**
     * Gets the value of the selectColumns property.
     * 
     * @return
     *     possible object is
     *     {@link SelectColumns }
     *     
     */
    public SelectColumns getSelectColumns() {
        return selectColumns;
    }

    /**
     * Sets the value of the selectColumns property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectColumns }
     *     
     */
    public void setSelectColumns(SelectColumns value) {
        this.selectColumns = value;
    }

    /**
     * Gets the value of the joins property.
     * 
     * @return
     *     possible object is
     *     {@link Joins }
     *     
     */
    public Joins getJoins() {
        return joins;
    }

    /**
     * Sets the value of the joins property.
     * 
     * @param value
     *     allowed object is
     *     {@link Joins }
     *     
     */
    public void setJoins(Joins value) {
        this.joins = value;
    }

    /**
     * Gets the value of the whereColumns property.
     * 
     * @return
     *     possible object is
     *     {@link WhereColumns }
     *     
     */
    public WhereColumns getWhereColumns() {
        return whereColumns;
    }

    /**
     * Sets the value of the whereColumns property.
     * 
     * @param value
     *     allowed object is
     *     {@link WhereColumns }
     *     
     */
    public void setWhereColumns(WhereColumns value) {
        this.whereColumns = value;
    }

    /**
     * Gets the value of the layout property.
     * 
     * @return
     *     possible object is
     *     {@link Layout }
     *     
     */
    public Layout getLayout() {
        return layout;
    }

    /**
     * Sets the value of the layout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Layout }
     *     
     */
    public void setLayout(Layout value) {
        this.layout = value;
    }

}
