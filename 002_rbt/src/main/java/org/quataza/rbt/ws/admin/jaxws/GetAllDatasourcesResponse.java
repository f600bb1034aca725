/*
 * Maps the getAllDatasourcesResponse root element to a bean holding a list of SecurityObject
 * items, each written as its own datasources element in the schemas namespace, with no wrapping
 * element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllDatasourcesResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllDatasourcesResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAllDatasourcesResponse {
  @XmlElement(name = "datasources", namespace = "http://xml.rbt.quataza.org/schemas")
  private List<SecurityObject> datasources;
  
  public GetAllDatasourcesResponse() {
  }
  
  public List<SecurityObject> getDatasources() {
    // Returns the stored list itself, so changes the caller makes show up in the bean; the list
    // stays null until it is set or filled.
    return this.datasources;
  }
  
  public void setDatasources(List<SecurityObject> newDatasources) {
    this.datasources = newDatasources;
  }
}
