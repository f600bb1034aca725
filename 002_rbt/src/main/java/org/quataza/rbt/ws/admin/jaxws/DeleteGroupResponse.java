/*
 * Maps the deleteGroupResponse root element to a bean without fields; when marshalled, it gives an
 * empty element in the admin namespace and carries no data back.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteGroupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteGroupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteGroupResponse {
  public DeleteGroupResponse() {
  }
}
