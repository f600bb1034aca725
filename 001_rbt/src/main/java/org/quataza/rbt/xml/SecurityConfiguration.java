package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the SecurityConfiguration root element.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "users",
    "groups",
    "roles",
    "foreignKeys",
    "datasources"
})
@XmlRootElement(name = "SecurityConfiguration")
public class SecurityConfiguration {

    // All five sections share the same shape: a list of SecurityObject items under a wrapper
    // element; only the element name tells them apart.
    @XmlElement(required = true)
    protected SecurityConfiguration.Users users;
    @XmlElement(required = true)
    protected SecurityConfiguration.Groups groups;
    @XmlElement(required = true)
    protected SecurityConfiguration.Roles roles;
    @XmlElement(required = true)
    protected SecurityConfiguration.ForeignKeys foreignKeys;
    @XmlElement(required = true)
    protected SecurityConfiguration.Datasources datasources;

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfiguration.Users }
     *     
     */
    public SecurityConfiguration.Users getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfiguration.Users }
     *     
     */
    public void setUsers(SecurityConfiguration.Users value) {
        this.users = value;
    }

    /**
     * Gets the value of the groups property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfiguration.Groups }
     *     
     */
    public SecurityConfiguration.Groups getGroups() {
        return groups;
    }

    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfiguration.Groups }
     *     
     */
    public void setGroups(SecurityConfiguration.Groups value) {
        this.groups = value;
    }

    /**
     * Gets the value of the roles property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfiguration.Roles }
     *     
     */
    public SecurityConfiguration.Roles getRoles() {
        return roles;
    }

    /**
     * Sets the value of the roles property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfiguration.Roles }
     *     
     */
    public void setRoles(SecurityConfiguration.Roles value) {
        this.roles = value;
    }

    /**
     * Gets the value of the foreignKeys property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfiguration.ForeignKeys }
     *     
     */
    public SecurityConfiguration.ForeignKeys getForeignKeys() {
        return foreignKeys;
    }

    /**
     * Sets the value of the foreignKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfiguration.ForeignKeys }
     *     
     */
    public void setForeignKeys(SecurityConfiguration.ForeignKeys value) {
        this.foreignKeys = value;
    }

    /**
     * Gets the value of the datasources property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfiguration.Datasources }
     *     
     */
    public SecurityConfiguration.Datasources getDatasources() {
        return datasources;
    }

    /**
     * Sets the value of the datasources property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfiguration.Datasources }
     *     
     */
    public void setDatasources(SecurityConfiguration.Datasources value) {
        this.datasources = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityObject"
    })
    public static class Datasources {

        // Each nested wrapper class holds repeated "securityObject" elements; "required" is
        // checked only under schema validation.
        @XmlElement(required = true)
        protected List<SecurityObject> securityObject;

        /**
         * Gets the value of the securityObject property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the securityObject property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSecurityObject().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SecurityObject }
         * 
         * 
         */
        public List<SecurityObject> getSecurityObject() {
            // Lazily created, so an absent section still yields an empty, mutable list that is
            // live.
            if (securityObject == null) {
                securityObject = new ArrayList<>();
            }
            return this.securityObject;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityObject"
    })
    public static class ForeignKeys {

        @XmlElement(required = true)
        protected List<SecurityObject> securityObject;

        /**
         * Gets the value of the securityObject property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the securityObject property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSecurityObject().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SecurityObject }
         * 
         * 
         */
        public List<SecurityObject> getSecurityObject() {
            // Lazily created, so the getter never returns null.
            if (securityObject == null) {
                securityObject = new ArrayList<>();
            }
            return this.securityObject;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityObject"
    })
    public static class Groups {

        @XmlElement(required = true)
        protected List<SecurityObject> securityObject;

        /**
         * Gets the value of the securityObject property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the securityObject property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSecurityObject().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SecurityObject }
         * 
         * 
         */
        public List<SecurityObject> getSecurityObject() {
            // Lazily created, so the getter never returns null.
            if (securityObject == null) {
                securityObject = new ArrayList<>();
            }
            return this.securityObject;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityObject"
    })
    public static class Roles {

        @XmlElement(required = true)
        protected List<SecurityObject> securityObject;

        /**
         * Gets the value of the securityObject property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the securityObject property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSecurityObject().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SecurityObject }
         * 
         * 
         */
        public List<SecurityObject> getSecurityObject() {
            // Lazily created, so the getter never returns null.
            if (securityObject == null) {
                securityObject = new ArrayList<>();
            }
            return this.securityObject;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityObject"
    })
    public static class Users {

        @XmlElement(required = true)
        protected List<SecurityObject> securityObject;

        /**
         * Gets the value of the securityObject property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the securityObject property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSecurityObject().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SecurityObject }
         * 
         * 
         */
        public List<SecurityObject> getSecurityObject() {
            // Lazily created, so the getter never returns null.
            if (securityObject == null) {
                securityObject = new ArrayList<>();
            }
            return this.securityObject;
        }

    }

}
