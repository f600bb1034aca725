package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Templates complex type.
 * <p/>
 * <pre>
 * <complexType name="Templates">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="selectColumn" type="{http://xml.rbt.quataza.org/schemas}SelectColumn"/>
 *         <element name="whereColumn" type="{http://xml.rbt.quataza.org/schemas}WhereColumn"/>
 *         <element name="whereLookup" type="{http://xml.rbt.quataza.org/schemas}WhereLookup"/>
 *         <element name="docObject" type="{http://xml.rbt.quataza.org/schemas}DocumentObject"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Templates", propOrder = {
        "selectColumn",
        "whereColumn",
        "whereLookup",
        "docObject"
})
public class Templates {

    // Each field holds a single sample instance of the matching type rather than a list. All four
    // are marked required, but a missing element leaves the field null.
    @XmlElement(required = true)
    protected SelectColumn selectColumn;
    @XmlElement(required = true)
    protected WhereColumn whereColumn;
    @XmlElement(required = true)
    protected WhereLookup whereLookup;
    // The Java field docObject maps to the XML element named docObject, whose type is
    // DocumentObject.
    @XmlElement(required = true)
    protected DocumentObject docObject;

    /**
     * Gets the value of the selectColumn property.
     *
     * @return possible object is
     * {@link SelectColumn }
     */
    public SelectColumn getSelectColumn() {
        // Returns the shared instance, so a caller that changes it alters the template for every
        // later reader of this Templates object.
        return selectColumn;
    }

    /**
     * Sets the value of the selectColumn property.
     *
     * @param value allowed object is
     *              {@link SelectColumn }
     */
    public void setSelectColumn(SelectColumn value) {
        this.selectColumn = value;
    }

    /**
     * Gets the value of the whereColumn property.
     *
     * @return possible object is
     * {@link WhereColumn }
     */
    public WhereColumn getWhereColumn() {
        return whereColumn;
    }

    /**
     * Sets the value of the whereColumn property.
     *
     * @param value allowed object is
     *              {@link WhereColumn }
     */
    public void setWhereColumn(WhereColumn value) {
        this.whereColumn = value;
    }

    /**
     * Gets the value of the whereLookup property.
     *
     * @return possible object is
     * {@link WhereLookup }
     */
    public WhereLookup getWhereLookup() {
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

    /**
     * Gets the value of the docObject property.
     *
     * @return possible object is
     * {@link DocumentObject }
     */
    public DocumentObject getDocObject() {
        return docObject;
    }

    /**
     * Sets the value of the docObject property.
     *
     * @param value allowed object is
     *              {@link DocumentObject }
     */
    public void setDocObject(DocumentObject value) {
        this.docObject = value;
    }

}
