package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveTableSetupResponse}.
 */
@XmlRootElement(name = "saveTableSetupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveTableSetupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveTableSetupResponse {
    /**
     * The reply is a single unqualified string element named "response"; this class places no
     * format or value rules on it, and it is null when the element is absent.
     */
    @XmlElement(name = "response", namespace = "")
    private String response;

	/**
	 * Gets the property value for response.
	 * 
	 * @return possible object is
	 *         {@link String }
	 */
	public String getResponse() {
		return response;
	}

	/**
	 * Sets the property value for response.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setResponse(String value) {
		this.response = value;
	}
}
