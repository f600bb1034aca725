package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveRole}.
 */
@XmlRootElement(name = "saveRole", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveRole", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveRole {
		/**
		 * roleData is bound in the schemas namespace; a mismatched namespace or name on the wire
		 * leaves this null without an error.
		 */
		@XmlElement(name = "roleData", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject roleData;

		/**
		 * Gets the property value for roleData.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getRoleData() {
			return roleData;
		}

		/**
		 * Sets the property value for roleData.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setRoleData(SecurityObject value) {
			this.roleData = value;
		}
}
