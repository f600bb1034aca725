package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveForeignKey}.
 */
@XmlRootElement(name = "saveForeignKey", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveForeignKey", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveForeignKey {
		/**
		 * Unlike the admin wrapper elements, this child is qualified with the schemas namespace;
		 * an unqualified or differently qualified foreignKeyData element is skipped on unmarshal
		 * and leaves this field null.
		 */
		@XmlElement(name = "foreignKeyData", namespace = "http://xml.rbt.quataza.org/schemas")
		private SecurityObject foreignKeyData;

		/**
		 * Gets the property value for foreignKeyData.
		 * 
		 * @return possible object is
		 *         {@link SecurityObject}
		 */
		public SecurityObject getForeignKeyData() {
			return foreignKeyData;
		}

		/**
		 * Sets the property value for foreignKeyData.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link SecurityObject}
		 */
		public void setForeignKeyData(SecurityObject value) {
			this.foreignKeyData = value;
		}
}
