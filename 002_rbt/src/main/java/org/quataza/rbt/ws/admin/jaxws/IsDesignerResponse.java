package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":isDesignerResponse}.
 */
@XmlRootElement(name = "isDesignerResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isDesignerResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class IsDesignerResponse {
    /**
     * The XML element is named "return", a Java keyword, so the field is called result; with FIELD
     * access the element name comes from this annotation, not from the field or the accessors.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean result;

	/**
	 * Gets the property value for result.
	 * 
	 * @return possible object is
	 *         boolean 
	 */
	public boolean isReturn() {
		// A primitive boolean cannot tell an absent element from false: a response missing
		// "return" reads as false here.
		return result;
	}
	
	/**
	 * Sets the property value for result.
	 * 
	 * @param value
	 *            allowed object is
	 *            boolean 
	 */
	public void setReturn(boolean value) {
		this.result = value;
	}
}
