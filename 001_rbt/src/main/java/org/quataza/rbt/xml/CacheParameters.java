package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for CacheParameters complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CacheParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0" maxOccurs="1" default="true"/>
 *         &lt;element name="maxSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0" maxOccurs="1" default="100"/>
 *         &lt;element name="checkInterval" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0" maxOccurs="1" default="600000"/>
 *         &lt;element name="clearInterval" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0" maxOccurs="1" default="18000000"/>
 *         &lt;element name="timeToLive" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0" maxOccurs="1" default="900000"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CacheParameters", propOrder = {
    "enabled",
    "maxSize",
    "checkInterval",
    "clearInterval",
    "timeToLive"
})
public class CacheParameters {

    // The defaultValue applies only when JAXB unmarshals an empty element. A missing element, or
    // an object built with new, leaves the Java defaults (false and 0) instead.
    @XmlElement(defaultValue = "true")
    protected boolean enabled;
    // The schema default for maxSize is 100. A CacheParameters created in code gets 0 unless this
    // is set.
    @XmlElement(defaultValue = "100")
    protected int maxSize;
    // The interval values fit in int. For example, 18000000 is well below Integer.MAX_VALUE (about
    // 2.1e9), but a value above that would overflow.
    @XmlElement(defaultValue = "600000")
    protected int checkInterval;
    // The schema default for clearInterval is 18000000. Like the other fields, it only applies
    // during unmarshalling.
    @XmlElement(defaultValue = "18000000")
    protected int clearInterval;
    // The schema default for timeToLive is 900000. A CacheParameters created in code gets 0 unless
    // this is set.
    @XmlElement(defaultValue = "900000")
    protected int timeToLive;

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the maxSize property.
     * 
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Sets the value of the maxSize property.
     * 
     */
    public void setMaxSize(int value) {
        this.maxSize = value;
    }

    /**
     * Gets the value of the checkInterval property.
     * 
     */
    public int getCheckInterval() {
        return checkInterval;
    }

    /**
     * Sets the value of the checkInterval property.
     * 
     */
    public void setCheckInterval(int value) {
        this.checkInterval = value;
    }

    /**
     * Gets the value of the clearInterval property.
     * 
     */
    public int getClearInterval() {
        return clearInterval;
    }

    /**
     * Sets the value of the clearInterval property.
     * 
     */
    public void setClearInterval(int value) {
        this.clearInterval = value;
    }

    /**
     * Gets the value of the timeToLive property.
     * 
     */
    public int getTimeToLive() {
        return timeToLive;
    }

    /**
     * Sets the value of the timeToLive property.
     * 
     */
    public void setTimeToLive(int value) {
        this.timeToLive = value;
    }

}
