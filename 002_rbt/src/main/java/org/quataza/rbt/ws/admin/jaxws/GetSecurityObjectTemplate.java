/*
 * Request wrapper for getSecurityObjectTemplate, which has no parameters. It marshals to an empty
 * admin-namespace root element, so the element's presence alone selects the operation.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getSecurityObjectTemplate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSecurityObjectTemplate", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetSecurityObjectTemplate {
}
