/*
 * Maps the deleteRoleResponse root element to a bean without fields, so the marshalled element in
 * the admin namespace is empty and holds no result.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteRoleResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteRoleResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteRoleResponse {
  public DeleteRoleResponse() {
  }
}
