package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An object model representation of the XML type
 * {@link "http://admin.ws.rbt.quataza.org/":logout}.
 */
@XmlRootElement(name = "logout", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logout", namespace = "http://admin.ws.rbt.quataza.org/")
public class Logout {
}
