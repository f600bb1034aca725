package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de JoinColumn complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="JoinColumn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="foreignColumnName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="primaryColumnName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JoinColumn")
public class JoinColumn {

    /**
     * Both names are bound as XML attributes, not elements. That is why the XmlType above has no
     * propOrder. The schema marks them required, but without validation a missing attribute leaves
     * the field null.
     */
    @XmlAttribute(required = true)
    protected String foreignColumnName;
    @XmlAttribute(required = true)
    protected String primaryColumnName;

    /**
     * Obtient la valeur de la propri?t? foreignColumnName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForeignColumnName() {
        return foreignColumnName;
    }

    /**
     * D?finit la valeur de la propri?t? foreignColumnName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForeignColumnName(String value) {
        // A null value drops the attribute from the output.
        this.foreignColumnName = value;
    }

    /**
     * Obtient la valeur de la propri?t? primaryColumnName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryColumnName() {
        return primaryColumnName;
    }

    /**
     * D?finit la valeur de la propri?t? primaryColumnName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryColumnName(String value) {
        this.primaryColumnName = value;
    }

}
