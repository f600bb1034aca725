package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for AvailableMember complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AvailableMember">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="selected" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="member" type="{}MemberType"/>
 *         &lt;element name="availableMembers" type="{}AvailableMembers" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailableMember", propOrder = {
    "selected",
    "member",
    "availableMembers"
})
public class AvailableMember {

    // "selected" is kept as a string, not a boolean. The schema requires it to be present.
    @XmlElement(required = true)
    protected String selected;
    // The schema requires member to be present.
    @XmlElement(required = true)
    protected MemberType member;
    // This is optional, and it nests AvailableMembers again, so a tree of members of any depth can
    // be represented.
    protected AvailableMembers availableMembers;

    /**
     * Gets the value of the selected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelected() {
        return selected;
    }

    /**
     * Sets the value of the selected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelected(String value) {
        this.selected = value;
    }

    /**
     * Gets the value of the member property.
     * 
     * @return
     *     possible object is
     *     {@link MemberType }
     *     
     */
    public MemberType getMember() {
        return member;
    }

    /**
     * Sets the value of the member property.
     * 
     * @param value
     *     allowed object is
     *     {@link MemberType }
     *     
     */
    public void setMember(MemberType value) {
        this.member = value;
    }

    /**
     * Gets the value of the availableMembers property.
     * 
     * @return
     *     possible object is
     *     {@link AvailableMembers }
     *     
     */
    public AvailableMembers getAvailableMembers() {
        return availableMembers;
    }

    /**
     * Sets the value of the availableMembers property.
     * 
     * @param value
     *     allowed object is
     *     {@link AvailableMembers }
     *     
     */
    public void setAvailableMembers(AvailableMembers value) {
        // Setting this to null drops the whole nested subtree.
        this.availableMembers = value;
    }

}
