/*
 * Empty JAXB type bound to the deleteDocumentResponse root element; with no fields it marshals to
 * an element with no children, and any such element unmarshals to a fresh instance with nothing to
 * read.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteDocumentResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteDocumentResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class DeleteDocumentResponse {

}
