package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveRoleResponse}.
 */
@XmlRootElement(name = "saveRoleResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveRoleResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveRoleResponse {
		/**
		 * The response element is "role" in the schemas namespace, not "roleData" as in the
		 * request; both names are fixed by their annotations, not by the field names.
		 */
		@XmlElement(name = "role", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject role;

		/**
		 * Gets the property value for role.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getRole() {
			return role;
		}

		/**
		 * Sets the property value for role.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setRole(SecurityObject value) {
			this.role = value;
		}
}
