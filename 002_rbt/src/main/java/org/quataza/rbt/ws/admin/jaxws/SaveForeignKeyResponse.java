package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveForeignKeyResponse}.
 */
@XmlRootElement(name = "saveForeignKeyResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveForeignKeyResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveForeignKeyResponse {
		/**
		 * Qualified with the schemas namespace, not the admin one; renaming the field has no
		 * effect on the wire because FIELD access takes the element name from this annotation.
		 */
		@XmlElement(name = "foreignKey", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject foreignKey;

		/**
		 * Gets the property value for foreignKey.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getForeignKey() {
			return foreignKey;
		}

		/**
		 * Sets the property value for foreignKey.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setForeignKey(SecurityObject value) {
			this.foreignKey = value;
		}
}
