package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveUser}.
 */
@XmlRootElement(name = "saveUser", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveUser", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveUser {
	/**
	 * userData must be qualified with the schemas namespace; otherwise it is not bound and
	 * getUserData returns null without an exception.
	 */
	@XmlElement(name = "userData", namespace = "http://xml.rbt.quataza.org/schemas")
	private SecurityObject userData;

	/**
	 * Gets the property value for userData.
	 * 
	 * @return possible object is
	 *         {@link SecurityObject}
	 */
	public SecurityObject getUserData() {
		return userData;
	}

	/**
	 * Sets the property value for userData.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link SecurityObject}
	 */
	public void setUserData(SecurityObject value) {
		this.userData = value;
	}
}
