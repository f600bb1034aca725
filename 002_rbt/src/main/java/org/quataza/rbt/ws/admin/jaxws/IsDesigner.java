package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":isDesigner}.
 */
@XmlRootElement(name = "isDesigner", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isDesigner", namespace = "http://admin.ws.rbt.quataza.org/")
public class IsDesigner {
		/**
		 * The element is written unqualified (empty namespace) even though the root element is in
		 * the admin namespace, so a request whose userName carries a namespace prefix will not
		 * bind and the field stays null.
		 */
		@XmlElement(name = "userName", namespace = "")
		private String userName;

		/**
		 * Gets the property value for userName.
		 * 
		 * @return possible object is
		 *         {@link String }
		 */
		public String getUserName() {
			return userName;
		}

		/**
		 * Sets the property value for userName.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 */
		public void setUserName(String value) {
			this.userName = value;
		}
}
