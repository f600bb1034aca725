/*
 * Maps the deleteForeignKeyResponse root element to a bean with no fields, so it marshals to an
 * empty element whose only content is its name and namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteForeignKeyResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteForeignKeyResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteForeignKeyResponse {
  public DeleteForeignKeyResponse() {
  }
}
