package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de DesignSpecification complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="DesignSpecification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="modified" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="editable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="templates" type="Templates"/>
 *         &lt;element name="rbtDocument" type="RbtDocument"/>
 *         &lt;element name="relatedTable" type="RelatedTable"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DesignSpecification", propOrder = {
    "modified",
    "editable",
    "templates",
    "rbtDocument",
    "relatedTable"
})
public class DesignSpecification {

    // modified and editable are primitive booleans. They can never be null, so they are always
    // written when marshalling. If the element is missing on input, they read as false, even
    // though the schema makes both mandatory.
    protected boolean modified;
    protected boolean editable;
    // required = true only marks the element as mandatory in the schema. Unmarshalling without a
    // validating schema leaves this field null when the element is absent, so check it before
    // dereferencing.
    @XmlElement(required = true)
    protected Templates templates;
    @XmlElement(required = true)
    protected RbtDocument rbtDocument;
    @XmlElement(required = true)
    protected RelatedTable relatedTable;

    /**
     * Obtient la valeur de la propri?t? modified.
     * 
     */
    public boolean isModified() {
        return modified;
    }

    /**
     * D?finit la valeur de la propri?t? modified.
     * 
     */
    public void setModified(boolean value) {
        this.modified = value;
    }

    /**
     * Obtient la valeur de la propri?t? editable.
     * 
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * D?finit la valeur de la propri?t? editable.
     * 
     */
    public void setEditable(boolean value) {
        this.editable = value;
    }

    /**
     * Obtient la valeur de la propri?t? templates.
     * 
     * @return
     *     possible object is
     *     {@link Templates }
     *     
     */
    public Templates getTemplates() {
        return templates;
    }

    /**
     * D?finit la valeur de la propri?t? templates.
     * 
     * @param value
     *     allowed object is
     *     {@link Templates }
     *     
     */
    public void setTemplates(Templates value) {
        // The setter accepts null. A null value is left out when marshalling, which produces
        // output the schema would reject.
        this.templates = value;
    }

    /**
     * Obtient la valeur de la propri?t? rbtDocument.
     * 
     * @return
     *     possible object is
     *     {@link RbtDocument }
     *     
     */
    public RbtDocument getRbtDocument() {
        return rbtDocument;
    }

    /**
     * D?finit la valeur de la propri?t? rbtDocument.
     * 
     * @param value
     *     allowed object is
     *     {@link RbtDocument }
     *     
     */
    public void setRbtDocument(RbtDocument value) {
        this.rbtDocument = value;
    }

    /**
     * Obtient la valeur de la propri?t? relatedTable.
     * 
     * @return
     *     possible object is
     *     {@link RelatedTable }
     *     
     */
    public RelatedTable getRelatedTable() {
        return relatedTable;
    }

    /**
     * D?finit la valeur de la propri?t? relatedTable.
     * 
     * @param value
     *     allowed object is
     *     {@link RelatedTable }
     *     
     */
    public void setRelatedTable(RelatedTable value) {
        this.relatedTable = value;
    }

}
