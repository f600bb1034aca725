/*
 * Maps the getAllForeignKeys root element to a bean with no fields, so the element carries nothing
 * beyond its name and the admin namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getAllForeignKeys", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllForeignKeys", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAllForeignKeys {
  public GetAllForeignKeys() {
  }
}
