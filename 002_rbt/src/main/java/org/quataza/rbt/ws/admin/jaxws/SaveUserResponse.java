package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveUserResponse}.
 */
@XmlRootElement(name = "saveUserResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveUserResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveUserResponse {
		/**
		 * The reply element is "user", not "userData", and lives in the schemas namespace; element
		 * names come from this annotation because access is by field.
		 */
		@XmlElement(name = "user", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject user;

		/**
		 * Gets the property value for user.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getUser() {
			return user;
		}

		/**
		 * Sets the property value for user.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setUser(SecurityObject value) {
			this.user = value;
		}
}
