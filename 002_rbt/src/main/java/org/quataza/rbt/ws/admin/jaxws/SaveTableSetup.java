package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.MemberType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":saveTableSetup}.
 */
@XmlRootElement(name = "saveTableSetup", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveTableSetup", namespace = "http://admin.ws.rbt.quataza.org/")
public class SaveTableSetup {
	/**
	 * Unlike its siblings this wraps a MemberType rather than a SecurityObject, still in the
	 * schemas namespace; an element outside that namespace leaves member null.
	 */
	@XmlElement(name = "member", namespace = "http://xml.rbt.quataza.org/schemas")
	private MemberType member;

	/**
	 * Gets the property value for member.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MemberType }
	 *     
	 */
	public MemberType getMember() {
		return member;
	}

	/**
	 * Sets the property value for member.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MemberType }
	 *     
	 */
	public void setMember(MemberType value) {
		this.member = value;
	}
}
