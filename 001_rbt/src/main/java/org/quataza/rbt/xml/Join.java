package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de Join complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Join">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="foreignKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="foreignKeyDisplayName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="foreignTable" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="foreignTableAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="primaryTable" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="primaryTableAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="joinColumn" type="JoinColumn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Join", propOrder = {
    "type",
    "foreignKeyName",
    "foreignKeyDisplayName",
    "foreignTable",
    "foreignTableAlias",
    "primaryTable",
    "primaryTableAlias",
    "joinColumn"
})
public class Join {

    // type, both table names and both aliases are required by the schema. Without validation on
    // unmarshal, any of them can still be null.
    @XmlElement(required = true)
    protected String type;
    // foreignKeyName and foreignKeyDisplayName are optional. Null means the element was absent,
    // and a null value is not written out.
    protected String foreignKeyName;
    protected String foreignKeyDisplayName;
    @XmlElement(required = true)
    protected String foreignTable;
    @XmlElement(required = true)
    protected String foreignTableAlias;
    @XmlElement(required = true)
    protected String primaryTable;
    @XmlElement(required = true)
    protected String primaryTableAlias;
    // The schema requires at least one joinColumn. The runtime does not enforce this, and an empty
    // list marshals to no joinColumn elements at all.
    @XmlElement(required = true)
    protected List<JoinColumn> joinColumn;

    /**
     * Obtient la valeur de la propri?t? type.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * D?finit la valeur de la propri?t? type.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Obtient la valeur de la propri?t? foreignKeyName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignKeyName() {
        // May be null, because the schema makes this element optional.
        return foreignKeyName;
    }

    /**
     * D?finit la valeur de la propri?t? foreignKeyName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignKeyName(String value) {
        this.foreignKeyName = value;
    }

    /**
     * Obtient la valeur de la propri?t? foreignKeyDisplayName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignKeyDisplayName() {
        return foreignKeyDisplayName;
    }

    /**
     * D?finit la valeur de la propri?t? foreignKeyDisplayName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignKeyDisplayName(String value) {
        this.foreignKeyDisplayName = value;
    }

    /**
     * Obtient la valeur de la propri?t? foreignTable.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignTable() {
        return foreignTable;
    }

    /**
     * D?finit la valeur de la propri?t? foreignTable.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignTable(String value) {
        this.foreignTable = value;
    }

    /**
     * Obtient la valeur de la propri?t? foreignTableAlias.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignTableAlias() {
        return foreignTableAlias;
    }

    /**
     * D?finit la valeur de la propri?t? foreignTableAlias.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignTableAlias(String value) {
        this.foreignTableAlias = value;
    }

    /**
     * Obtient la valeur de la propri?t? primaryTable.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryTable() {
        return primaryTable;
    }

    /**
     * D?finit la valeur de la propri?t? primaryTable.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryTable(String value) {
        this.primaryTable = value;
    }

    /**
     * Obtient la valeur de la propri?t? primaryTableAlias.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryTableAlias() {
        return primaryTableAlias;
    }

    /**
     * D?finit la valeur de la propri?t? primaryTableAlias.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryTableAlias(String value) {
        this.primaryTableAlias = value;
    }

    /**
     * Gets the value of the joinColumn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the joinColumn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJoinColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JoinColumn }
     * 
     * 
     */
    public List<JoinColumn> getJoinColumn() {
        // Created on first access so callers never get null. A Join unmarshalled without
        // joinColumn elements comes back empty here, not null.
        if (joinColumn == null) {
            joinColumn = new ArrayList<JoinColumn>();
        }
        // Returns the live list. Each entry pairs one foreign column with one primary column, and
        // list order is element order on marshal.
        return this.joinColumn;
    }

}
