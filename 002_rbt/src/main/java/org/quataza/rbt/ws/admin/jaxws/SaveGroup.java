package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveGroup}.
 */
@XmlRootElement(name = "saveGroup", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveGroup", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveGroup {
		/**
		 * groupData must arrive in the schemas namespace; with any other namespace JAXB ignores
		 * the element and getGroupData returns null rather than failing.
		 */
		@XmlElement(name = "groupData", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject groupData;

		/**
		 * Gets the property value for groupData.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getGroupData() {
			return groupData;
		}

		/**
		 * Sets the property value for groupData.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setGroupData(SecurityObject value) {
			this.groupData = value;
		}
}
