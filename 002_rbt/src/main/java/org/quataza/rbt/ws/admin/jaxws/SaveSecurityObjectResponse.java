package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveSecurityObjectResponse}.
 */
@XmlRootElement(name = "saveSecurityObjectResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveSecurityObjectResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveSecurityObjectResponse {
		/**
		 * Element name and namespace match the request's securityObject element, so the same
		 * SecurityObject mapping serves both directions.
		 */
		@XmlElement(name = "securityObject", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject securityObject;

		/**
		 * Gets the property value for securityObject.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getSecurityObject() {
			return securityObject;
		}

		/**
		 * Sets the property value for securityObject.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setSecurityObject(SecurityObject value) {
			this.securityObject = value;
		}
}
