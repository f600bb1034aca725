package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveSecurityObject}.
 */
@XmlRootElement(name = "saveSecurityObject", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveSecurityObject", namespace = "http://admin.ws.rbt.quataza.org/", propOrder = {
    "securityObjectType",
    "securityObject"
})
public class SaveSecurityObject {
		// The two fields use different namespaces: securityObjectType is unqualified while
		// securityObject is in the schemas namespace; propOrder above fixes the type element to
		// come first when marshalled.
		@XmlElement(name = "securityObjectType", namespace = "")
		private String securityObjectType;
		// Both elements are independent and optional at this level, so either may be null after
		// unmarshal; this class does not check that the type string matches the object.
		@XmlElement(name = "securityObject", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject securityObject;

		/**
		 * Gets the property value for securityObjectType.
		 * 
		 * @return possible object is
		 *         {@link String }
		 */
		public String getSecurityObjectType() {
			return securityObjectType;
		}

		/**
		 * Sets the property value for securityObjectType.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 */
		public void setSecurityObjectType(String value) {
			this.securityObjectType = value;
		}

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
