package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the RbtConfiguration root element.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "securityInterfaceClass",
    "maxRecursionDepth",
    "defaultFontSize",
    "defaultFontName",
    "defaultFontFamily",
    "defaultTimeFormat",
    "defaultDateFormat",
    "defaultTimestampFormat",
    "defaultFloatFormat",
    "defaultPageSize",
    "defaultPageOrientation",
    "defaultPageMargins",
    "defaultMeasurementUnits",
    "imageRootDirectory",
    "rssTitle",
    "rssDescription",
    "rssUrl",
    "datasources",
    "dbObjectCache",
    "formatCache",
    "additionalFonts"
})
@XmlRootElement(name = "RbtConfiguration")
public class RbtConfiguration {

    // JAXB enforces none of these defaults on its own: defaultValue is only applied when the
    // element is present but empty, and "required" only matters under schema validation. A missing
    // element leaves the field null (or 0 for ints).
    @XmlElement(required = true, defaultValue = "org.quataza.rbt.security.JdbcSecurity")
    protected String securityInterfaceClass;
    // A primitive int, so an absent element unmarshals as 0, not 5; readers cannot tell "missing"
    // from an explicit zero.
    @XmlElement(defaultValue = "5")
    protected int maxRecursionDepth;
    // The order of fields here does not control the XML order; the propOrder list on the class
    // does, and every field must appear in it or JAXB rejects the context.
    @XmlElement(required = true, defaultValue = "10pt")
    protected String defaultFontSize;
    @XmlElement(required = true, defaultValue = "Times New Roman")
    protected String defaultFontName;
    @XmlElement(required = true, defaultValue = "Arial,Helvetica,sans-serif")
    protected String defaultFontFamily;
    @XmlElement(required = true, defaultValue = "HH:mm")
    protected String defaultTimeFormat;
    @XmlElement(required = true, defaultValue = "yyyy-MM-dd")
    protected String defaultDateFormat;
    @XmlElement(required = true, defaultValue = "yyyy-MM-dd HH:mm:ss")
    protected String defaultTimestampFormat;
    // A DecimalFormat-style pattern; with "######.00", 3.5 formats as "3.50" and 0.25 as ".25",
    // since '#' drops the leading zero.
    @XmlElement(required = true, defaultValue = "######.00")
    protected String defaultFloatFormat;
    // A single string of width and height joined by "X", e.g. "8.5inX11in"; readers must split and
    // parse it themselves.
    @XmlElement(required = true, defaultValue = "8.5inX11in")
    protected String defaultPageSize;
    @XmlElement(required = true, defaultValue = "portrait")
    protected String defaultPageOrientation;
    // Four comma-separated numbers in one string, expressed in defaultMeasurementUnits rather than
    // carrying their own unit.
    @XmlElement(required = true, defaultValue = "0.5,0.5,0.5,0.5")
    protected String defaultPageMargins;
    @XmlElement(required = true, defaultValue = "inches")
    protected String defaultMeasurementUnits;
    @XmlElement(required = true)
    protected String imageRootDirectory;
    @XmlElement(required = true)
    protected String rssTitle;
    @XmlElement(required = true)
    protected String rssDescription;
    @XmlElement(required = true)
    protected String rssUrl;
    // Holds the security datasource apart from the data datasources; see RbtDatasources.
    @XmlElement(required = true)
    protected RbtDatasources datasources;
    // dbObjectCache and formatCache share the CacheParameters type, so each one is told apart only
    // by its element name.
    @XmlElement(required = true)
    protected CacheParameters dbObjectCache;
    @XmlElement(required = true)
    protected CacheParameters formatCache;
    @XmlElement(required = true)
    protected AdditionalFonts additionalFonts;

    /**
     * Gets the value of the securityInterfaceClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecurityInterfaceClass() {
        // Returns the class name as configured; nothing here loads or checks it.
        return securityInterfaceClass;
    }

    /**
     * Sets the value of the securityInterfaceClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecurityInterfaceClass(String value) {
        this.securityInterfaceClass = value;
    }

    /**
     * Gets the value of the maxRecursionDepth property.
     * 
     */
    public int getMaxRecursionDepth() {
        // Callers see 0 when the element was absent, so a depth check against this value must
        // allow for that.
        return maxRecursionDepth;
    }

    /**
     * Sets the value of the maxRecursionDepth property.
     * 
     */
    public void setMaxRecursionDepth(int value) {
        this.maxRecursionDepth = value;
    }

    /**
     * Gets the value of the defaultFontSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultFontSize() {
        return defaultFontSize;
    }

    /**
     * Sets the value of the defaultFontSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultFontSize(String value) {
        this.defaultFontSize = value;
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
     * Gets the value of the defaultFontFamily property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultFontFamily() {
        return defaultFontFamily;
    }

    /**
     * Sets the value of the defaultFontFamily property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultFontFamily(String value) {
        this.defaultFontFamily = value;
    }

    /**
     * Gets the value of the defaultTimeFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultTimeFormat() {
        return defaultTimeFormat;
    }

    /**
     * Sets the value of the defaultTimeFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultTimeFormat(String value) {
        this.defaultTimeFormat = value;
    }

    /**
     * Gets the value of the defaultDateFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultDateFormat() {
        return defaultDateFormat;
    }

    /**
     * Sets the value of the defaultDateFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultDateFormat(String value) {
        this.defaultDateFormat = value;
    }

    /**
     * Gets the value of the defaultTimestampFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultTimestampFormat() {
        return defaultTimestampFormat;
    }

    /**
     * Sets the value of the defaultTimestampFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultTimestampFormat(String value) {
        this.defaultTimestampFormat = value;
    }

    /**
     * Gets the value of the defaultFloatFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultFloatFormat() {
        return defaultFloatFormat;
    }

    /**
     * Sets the value of the defaultFloatFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultFloatFormat(String value) {
        this.defaultFloatFormat = value;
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
     * Gets the value of the defaultPageMargins property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultPageMargins() {
        return defaultPageMargins;
    }

    /**
     * Sets the value of the defaultPageMargins property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultPageMargins(String value) {
        this.defaultPageMargins = value;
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
     * Gets the value of the imageRootDirectory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageRootDirectory() {
        return imageRootDirectory;
    }

    /**
     * Sets the value of the imageRootDirectory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageRootDirectory(String value) {
        this.imageRootDirectory = value;
    }

    /**
     * Gets the value of the rssTitle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRssTitle() {
        return rssTitle;
    }

    /**
     * Sets the value of the rssTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRssTitle(String value) {
        this.rssTitle = value;
    }

    /**
     * Gets the value of the rssDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRssDescription() {
        return rssDescription;
    }

    /**
     * Sets the value of the rssDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRssDescription(String value) {
        this.rssDescription = value;
    }

    /**
     * Gets the value of the rssUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRssUrl() {
        return rssUrl;
    }

    /**
     * Sets the value of the rssUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRssUrl(String value) {
        this.rssUrl = value;
    }

    /**
     * Gets the value of the datasources property.
     * 
     * @return
     *     possible object is
     *     {@link RbtDatasources }
     *     
     */
    public RbtDatasources getDatasources() {
        return datasources;
    }

    /**
     * Sets the value of the datasources property.
     * 
     * @param value
     *     allowed object is
     *     {@link RbtDatasources }
     *     
     */
    public void setDatasources(RbtDatasources value) {
        this.datasources = value;
    }

    /**
     * Gets the value of the dbObjectCache property.
     * 
     * @return
     *     possible object is
     *     {@link CacheParameters }
     *     
     */
    public CacheParameters getDbObjectCache() {
        return dbObjectCache;
    }

    /**
     * Sets the value of the dbObjectCache property.
     * 
     * @param value
     *     allowed object is
     *     {@link CacheParameters }
     *     
     */
    public void setDbObjectCache(CacheParameters value) {
        this.dbObjectCache = value;
    }

    /**
     * Gets the value of the formatCache property.
     * 
     * @return
     *     possible object is
     *     {@link CacheParameters }
     *     
     */
    public CacheParameters getFormatCache() {
        return formatCache;
    }

    /**
     * Sets the value of the formatCache property.
     * 
     * @param value
     *     allowed object is
     *     {@link CacheParameters }
     *     
     */
    public void setFormatCache(CacheParameters value) {
        this.formatCache = value;
    }

    /**
     * Gets the value of the additionalFonts property.
     * 
     * @return
     *     possible object is
     *     {@link AdditionalFonts }
     *     
     */
    public AdditionalFonts getAdditionalFonts() {
        return additionalFonts;
    }

    /**
     * Sets the value of the additionalFonts property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdditionalFonts }
     *     
     */
    public void setAdditionalFonts(AdditionalFonts value) {
        this.additionalFonts = value;
    }

}
