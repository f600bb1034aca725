package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de QueryParameters complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="QueryParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="group" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="owner" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="useCache" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="forRss" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="fromApi" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="parameter" type="QueryParameter" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryParameters", propOrder = {
    "group",
    "owner",
    "name",
    "useCache",
    "forRss",
    "fromApi",
    "parameter"
})
public class QueryParameters {

    // group, owner and name are required by the schema but can be null after unmarshalling without
    // validation.
    @XmlElement(required = true)
    protected String group;
    @XmlElement(required = true)
    protected String owner;
    @XmlElement(required = true)
    protected String name;
    // For these primitive booleans, defaultValue applies only to a present but empty element. An
    // absent element also gives false, because that is the Java default. They are always written
    // on marshal.
    @XmlElement(defaultValue = "false")
    protected boolean useCache;
    @XmlElement(defaultValue = "false")
    protected boolean forRss;
    @XmlElement(defaultValue = "false")
    protected boolean fromApi;
    // Optional and repeatable. The field is null until unmarshalling finds a parameter element or
    // getParameter is first called, and there is no setter.
    protected List<QueryParameter> parameter;

    /**
     * Obtient la valeur de la propri?t? group.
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
     * D?finit la valeur de la propri?t? group.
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
     * Obtient la valeur de la propri?t? owner.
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
     * D?finit la valeur de la propri?t? owner.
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
     * Obtient la valeur de la propri?t? name.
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
     * D?finit la valeur de la propri?t? name.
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
     * Obtient la valeur de la propri?t? useCache.
     * 
     */
    public boolean isUseCache() {
        return useCache;
    }

    /**
     * D?finit la valeur de la propri?t? useCache.
     * 
     */
    public void setUseCache(boolean value) {
        this.useCache = value;
    }

    /**
     * Obtient la valeur de la propri?t? forRss.
     * 
     */
    public boolean isForRss() {
        return forRss;
    }

    /**
     * D?finit la valeur de la propri?t? forRss.
     * 
     */
    public void setForRss(boolean value) {
        this.forRss = value;
    }

    /**
     * Obtient la valeur de la propri?t? fromApi.
     * 
     */
    public boolean isFromApi() {
        return fromApi;
    }

    /**
     * D?finit la valeur de la propri?t? fromApi.
     * 
     */
    public void setFromApi(boolean value) {
        this.fromApi = value;
    }

    /**
     * Gets the value of the parameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueryParameter }
     * 
     * 
     */
    public List<QueryParameter> getParameter() {
        // Created on first access so callers never receive null. With zero parameter elements, the
        // result is an empty list.
        if (parameter == null) {
            parameter = new ArrayList<QueryParameter>();
        }
        // Returns the live list. Added parameters are marshalled in list order, and an empty list
        // writes no parameter elements.
        return this.parameter;
    }

}
