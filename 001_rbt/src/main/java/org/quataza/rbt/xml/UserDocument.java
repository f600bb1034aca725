package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserDocument complex type.
 * <p/>
 * <pre>
 * <complexType name="UserDocument">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="group" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="owner" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="editable" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserDocument")
public class UserDocument {

    /**
     * All four are attributes, not elements, so propOrder does not apply and attribute order on
     * marshal is not set by this class.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String group;
    @XmlAttribute(required = true)
    protected String owner;
    /**
     * A primitive boolean, so a document missing the editable attribute reads as false rather than
     * failing.
     */
    @XmlAttribute(required = true)
    protected boolean editable;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        // Returns null when the name attribute was not present in the unmarshalled document.
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the owner property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOwner(String value) {
        this.owner = value;
    }

    /**
     * Gets the value of the editable property.
     */
    public boolean isEditable() {
        // False both when the attribute is "false" and when it is missing, and the two cases
        // cannot be told apart.
        return editable;
    }

    /**
     * Sets the value of the editable property.
     */
    public void setEditable(boolean value) {
        this.editable = value;
    }

}
