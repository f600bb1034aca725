package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for DesignConfiguration complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DesignConfiguration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="userName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="administrator" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="documents" type="{}UserDocuments"/>
 *         &lt;element name="groups" type="{}UserGroups"/>
 *         &lt;element name="tables" type="{}MembersType"/>
 *         &lt;element name="baseFontSize" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultFontName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultPageSize" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultPageOrientation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultMeasurementUnits" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultLeftMargin" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="defaultTopMargin" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="defaultRightMargin" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="defaultBottomMargin" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="customColumnAccess" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="sqlDisplayAccess" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="nonOwnerColumnAccess" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="noWhereRequired" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="availableFonts" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DesignConfiguration", propOrder = {
    "userName",
    "administrator",
    "documents",
    "groups",
    "tables",
    "baseFontSize",
    "defaultFontName",
    "defaultPageSize",
    "defaultPageOrientation",
    "defaultMeasurementUnits",
    "defaultLeftMargin",
    "defaultTopMargin",
    "defaultRightMargin",
    "defaultBottomMargin",
    "customColumnAccess",
    "sqlDisplayAccess",
    "nonOwnerColumnAccess",
    "noWhereRequired",
    "availableFonts"
})
public class DesignConfiguration {

    // userName and the other String and object fields marked required are mandatory in the schema.
    // Nothing here checks them, though, so the getters can still return null.
    @XmlElement(required = true)
    protected String userName;
    // Primitive flags default to false when absent, so a missing administrator element reads the
    // same as an explicit false.
    protected boolean administrator;
    @XmlElement(required = true)
    protected UserDocuments documents;
    @XmlElement(required = true)
    protected UserGroups groups;
    @XmlElement(required = true)
    protected MembersType tables;
    // baseFontSize is a string, not a number, so any unit or format is passed through unchanged.
    @XmlElement(required = true)
    protected String baseFontSize;
    @XmlElement(required = true)
    protected String defaultFontName;
    @XmlElement(required = true)
    protected String defaultPageSize;
    @XmlElement(required = true)
    protected String defaultPageOrientation;
    // The four margins below are in the units named by defaultMeasurementUnits. They are stored as
    // plain doubles, with no unit attached.
    @XmlElement(required = true)
    protected String defaultMeasurementUnits;
    // If a margin is absent, it reads as 0.0, which cannot be told apart from a zero margin.
    protected double defaultLeftMargin;
    protected double defaultTopMargin;
    protected double defaultRightMargin;
    protected double defaultBottomMargin;
    // The four access flags below are independent booleans. Each one defaults to false when
    // absent.
    protected boolean customColumnAccess;
    protected boolean sqlDisplayAccess;
    protected boolean nonOwnerColumnAccess;
    protected boolean noWhereRequired;
    // The schema requires at least one font, but the field stays null until getAvailableFonts is
    // called, and nothing here enforces a non-empty list.
    @XmlElement(required = true)
    protected List<String> availableFonts;

    /**
     * Gets the value of the userName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Gets the value of the administrator property.
     * 
     */
    public boolean isAdministrator() {
        return administrator;
    }

    /**
     * Sets the value of the administrator property.
     * 
     */
    public void setAdministrator(boolean value) {
        this.administrator = value;
    }

    /**
     * Gets the value of the documents property.
     * 
     * @return
     *     possible object is
     *     {@link UserDocuments }
     *     
     */
    public UserDocuments getDocuments() {
        return documents;
    }

    /**
     * Sets the value of the documents property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserDocuments }
     *     
     */
    public void setDocuments(UserDocuments value) {
        this.documents = value;
    }

    /**
     * Gets the value of the groups property.
     * 
     * @return
     *     possible object is
     *     {@link UserGroups }
     *     
     */
    public UserGroups getGroups() {
        return groups;
    }

    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserGroups }
     *     
     */
    public void setGroups(UserGroups value) {
        this.groups = value;
    }

    /**
     * Gets the value of the tables property.
     * 
     * @return
     *     possible object is
     *     {@link MembersType }
     *     
     */
    public MembersType getTables() {
        return tables;
    }

    /**
     * Sets the value of the tables property.
     * 
     * @param value
     *     allowed object is
     *     {@link MembersType }
     *     
     */
    public void setTables(MembersType value) {
        this.tables = value;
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
     * Gets the value of the defaultFontName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultFontName() {
        return defaultFontName;
    }

    /**
     * Sets the value of the defaultFontName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultFontName(String value) {
        this.defaultFontName = value;
    }

    /**
     * Gets the value of the defaultPageSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultPageSize() {
        return defaultPageSize;
    }

    /**
     * Sets the value of the defaultPageSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultPageSize(String value) {
        this.defaultPageSize = value;
    }

    /**
     * Gets the value of the defaultPageOrientation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultPageOrientation() {
        return defaultPageOrientation;
    }

    /**
     * Sets the value of the defaultPageOrientation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultPageOrientation(String value) {
        this.defaultPageOrientation = value;
    }

    /**
     * Gets the value of the defaultMeasurementUnits property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultMeasurementUnits() {
        return defaultMeasurementUnits;
    }

    /**
     * Sets the value of the defaultMeasurementUnits property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultMeasurementUnits(String value) {
        this.defaultMeasurementUnits = value;
    }

    /**
     * Gets the value of the defaultLeftMargin property.
     * 
     */
    public double getDefaultLeftMargin() {
        return defaultLeftMargin;
    }

    /**
     * Sets the value of the defaultLeftMargin property.
     * 
     */
    public void setDefaultLeftMargin(double value) {
        this.defaultLeftMargin = value;
    }

    /**
     * Gets the value of the defaultTopMargin property.
     * 
     */
    public double getDefaultTopMargin() {
        return defaultTopMargin;
    }

    /**
     * Sets the value of the defaultTopMargin property.
     * 
     */
    public void setDefaultTopMargin(double value) {
        this.defaultTopMargin = value;
    }

    /**
     * Gets the value of the defaultRightMargin property.
     * 
     */
    public double getDefaultRightMargin() {
        return defaultRightMargin;
    }

    /**
     * Sets the value of the defaultRightMargin property.
     * 
     */
    public void setDefaultRightMargin(double value) {
        this.defaultRightMargin = value;
    }

    /**
     * Gets the value of the defaultBottomMargin property.
     * 
     */
    public double getDefaultBottomMargin() {
        return defaultBottomMargin;
    }

    /**
     * Sets the value of the defaultBottomMargin property.
     * 
     */
    public void setDefaultBottomMargin(double value) {
        this.defaultBottomMargin = value;
    }

    /**
     * Gets the value of the customColumnAccess property.
     * 
     */
    public boolean isCustomColumnAccess() {
        return customColumnAccess;
    }

    /**
     * Sets the value of the customColumnAccess property.
     * 
     */
    public void setCustomColumnAccess(boolean value) {
        this.customColumnAccess = value;
    }

    /**
     * Gets the value of the sqlDisplayAccess property.
     * 
     */
    public boolean isSqlDisplayAccess() {
        return sqlDisplayAccess;
    }

    /**
     * Sets the value of the sqlDisplayAccess property.
     * 
     */
    public void setSqlDisplayAccess(boolean value) {
        this.sqlDisplayAccess = value;
    }

    /**
     * Gets the value of the nonOwnerColumnAccess property.
     * 
     */
    public boolean isNonOwnerColumnAccess() {
        return nonOwnerColumnAccess;
    }

    /**
     * Sets the value of the nonOwnerColumnAccess property.
     * 
     */
    public void setNonOwnerColumnAccess(boolean value) {
        this.nonOwnerColumnAccess = value;
    }

    /**
     * Gets the value of the noWhereRequired property.
     * 
     */
    public boolean isNoWhereRequired() {
        return noWhereRequired;
    }

    /**
     * Sets the value of the noWhereRequired property.
     * 
     */
    public void setNoWhereRequired(boolean value) {
        this.noWhereRequired = value;
    }

    /**
     * Gets the value of the availableFonts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the availableFonts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvailableFonts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAvailableFonts() {
        // The list is created lazily, so the getter never returns null, although it can return an
        // empty list that breaks the schema's minimum of one.
        if (availableFonts == null) {
            availableFonts = new ArrayList<String>();
        }
        return this.availableFonts;
    }

}
