package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de DocumentSection complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="DocumentSection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="width" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="height" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="borderColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="borderStyle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="borderWidth" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fontSize" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fontWeight" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fontStyle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fontFamily" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="color" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="backgroundColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="backgroundImage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="backgroundRepeat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="backgroundPosition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="docObject" type="DocumentObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentSection", propOrder = {
    "id",
    "width",
    "height",
    "borderColor",
    "borderStyle",
    "borderWidth",
    "fontSize",
    "fontWeight",
    "fontStyle",
    "fontFamily",
    "color",
    "backgroundColor",
    "backgroundImage",
    "backgroundRepeat",
    "backgroundPosition",
    "data",
    "docObject"
})
public class DocumentSection {

    // Field access applies here too: the runtime binds these fields directly, and accessor logic
    // is not run during unmarshal or marshal.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String width;
    // Unlike DocumentObject, height is required on a section. Without schema validation it can
    // still be null after unmarshalling.
    @XmlElement(required = true)
    protected String height;
    // The styling fields from here on are optional. Null means the element was absent, and null
    // fields are not written on marshal.
    protected String borderColor;
    protected String borderStyle;
    protected String borderWidth;
    protected String fontSize;
    protected String fontWeight;
    protected String fontStyle;
    protected String fontFamily;
    protected String color;
    protected String backgroundColor;
    // backgroundImage, backgroundRepeat and backgroundPosition exist only on sections, not on
    // DocumentObject. Each is stored as unparsed text.
    protected String backgroundImage;
    protected String backgroundRepeat;
    protected String backgroundPosition;
    protected String data;
    // There is no setter for this list. It stays null until unmarshalling meets a docObject
    // element or getDocObject is first called.
    protected List<DocumentObject> docObject;

    /**
     * Obtient la valeur de la propri?t? id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        // Required by the schema, but null if the input lacked it and no validating schema was
        // used.
        return id;
    }

    /**
     * D?finit la valeur de la propri?t? id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Obtient la valeur de la propri?t? width.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWidth() {
        return width;
    }

    /**
     * D?finit la valeur de la propri?t? width.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWidth(String value) {
        this.width = value;
    }

    /**
     * Obtient la valeur de la propri?t? height.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeight() {
        return height;
    }

    /**
     * D?finit la valeur de la propri?t? height.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeight(String value) {
        this.height = value;
    }

    /**
     * Obtient la valeur de la propri?t? borderColor.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBorderColor() {
        return borderColor;
    }

    /**
     * D?finit la valeur de la propri?t? borderColor.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBorderColor(String value) {
        this.borderColor = value;
    }

    /**
     * Obtient la valeur de la propri?t? borderStyle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBorderStyle() {
        return borderStyle;
    }

    /**
     * D?finit la valeur de la propri?t? borderStyle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBorderStyle(String value) {
        this.borderStyle = value;
    }

    /**
     * Obtient la valeur de la propri?t? borderWidth.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBorderWidth() {
        return borderWidth;
    }

    /**
     * D?finit la valeur de la propri?t? borderWidth.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBorderWidth(String value) {
        this.borderWidth = value;
    }

    /**
     * Obtient la valeur de la propri?t? fontSize.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontSize() {
        return fontSize;
    }

    /**
     * D?finit la valeur de la propri?t? fontSize.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontSize(String value) {
        this.fontSize = value;
    }

    /**
     * Obtient la valeur de la propri?t? fontWeight.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontWeight() {
        return fontWeight;
    }

    /**
     * D?finit la valeur de la propri?t? fontWeight.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontWeight(String value) {
        this.fontWeight = value;
    }

    /**
     * Obtient la valeur de la propri?t? fontStyle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontStyle() {
        return fontStyle;
    }

    /**
     * D?finit la valeur de la propri?t? fontStyle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontStyle(String value) {
        this.fontStyle = value;
    }

    /**
     * Obtient la valeur de la propri?t? fontFamily.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * D?finit la valeur de la propri?t? fontFamily.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontFamily(String value) {
        this.fontFamily = value;
    }

    /**
     * Obtient la valeur de la propri?t? color.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColor() {
        return color;
    }

    /**
     * D?finit la valeur de la propri?t? color.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColor(String value) {
        this.color = value;
    }

    /**
     * Obtient la valeur de la propri?t? backgroundColor.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * D?finit la valeur de la propri?t? backgroundColor.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    /**
     * Obtient la valeur de la propri?t? backgroundImage.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * D?finit la valeur de la propri?t? backgroundImage.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundImage(String value) {
        this.backgroundImage = value;
    }

    /**
     * Obtient la valeur de la propri?t? backgroundRepeat.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundRepeat() {
        return backgroundRepeat;
    }

    /**
     * D?finit la valeur de la propri?t? backgroundRepeat.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundRepeat(String value) {
        this.backgroundRepeat = value;
    }

    /**
     * Obtient la valeur de la propri?t? backgroundPosition.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundPosition() {
        return backgroundPosition;
    }

    /**
     * D?finit la valeur de la propri?t? backgroundPosition.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundPosition(String value) {
        this.backgroundPosition = value;
    }

    /**
     * Obtient la valeur de la propri?t? data.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getData() {
        return data;
    }

    /**
     * D?finit la valeur de la propri?t? data.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setData(String value) {
        this.data = value;
    }

    /**
     * Gets the value of the docObject property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the docObject property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocObject().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentObject }
     * 
     * 
     */
    public List<DocumentObject> getDocObject() {
        // The list is created on first access, so callers never get null. A section with no
        // docObject elements unmarshals with this field null and gets an empty list here.
        if (docObject == null) {
            docObject = new ArrayList<DocumentObject>();
        }
        // Returns the live list, not a copy. Adds and removals change what is marshalled, list
        // order becomes element order, and an empty list writes no docObject elements.
        return this.docObject;
    }

}
