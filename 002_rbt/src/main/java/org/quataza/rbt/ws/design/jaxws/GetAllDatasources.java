/*
 * Empty JAXB type bound to the getAllDatasources root element; having no fields, it marshals to a
 * childless element whose name is its whole content.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getAllDatasources", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllDatasources", namespace = "http://design.ws.rbt.quataza.org/")
public class GetAllDatasources {

}
