package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":logoutResponse}.
 */
@XmlRootElement(name = "logoutResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logoutResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class LogoutResponse {
}
