package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserDocuments complex type.
 * <p/>
 * <pre>
 * <complexType name="UserDocuments">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="userName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="document" type="{http://xml.rbt.quataza.org/schemas}UserDocument" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserDocuments", propOrder = {
        "userName",
        "document"
})
public class UserDocuments {

    // Optional, so null means no userName element is written on marshal.
    protected String userName;
    // Zero or more entries are allowed. Duplicate documents are not checked here.
    protected List<UserDocument> document;

    /**
     * Gets the value of the userName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Gets the value of the document property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the document property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocument().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link UserDocument }
     */
    public List<UserDocument> getDocument() {
        // Lazy creation keeps the return value non-null. The first read also swaps a null field
        // for an empty list.
        if (document == null) {
            document = new ArrayList<UserDocument>();
        }
        // Live reference. Changes to it are reflected in this object and in what is marshalled.
        return this.document;
    }

}
