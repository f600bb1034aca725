package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveGroupResponse}.
 */
@XmlRootElement(name = "saveGroupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveGroupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveGroupResponse {
		/**
		 * The response element is "group" in the schemas namespace while the request uses
		 * "groupData"; the two names are distinct and must each match the contract separately.
		 */
		@XmlElement(name = "group", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject group;

		/**
		 * Gets the property value for group.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getGroup() {
			return group;
		}

		/**
		 * Sets the property value for group.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setGroup(SecurityObject value) {
			this.group = value;
		}
}
