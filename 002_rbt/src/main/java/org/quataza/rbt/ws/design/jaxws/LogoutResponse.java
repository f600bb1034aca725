/*
 * Empty JAXB response wrapper for logout; with no fields, it marshals as an empty logoutResponse
 * element and carries no result.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logoutResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "logoutResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class LogoutResponse {


}
