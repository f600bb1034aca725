/*
 * Empty JAXB request wrapper for logout; the operation takes no parameters, so it marshals as a
 * bare logout element.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logout", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "logout", namespace = "http://design.ws.rbt.quataza.org/")
public class Logout {


}
