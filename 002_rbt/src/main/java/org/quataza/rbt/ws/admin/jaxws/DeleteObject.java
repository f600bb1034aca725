/*
 * Maps the deleteObject root element to a bean that names one object by two strings, its type and
 * its name, both written as unqualified child elements.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteObject", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteObject", namespace = "http://admin.ws.rbt.quataza.org/", propOrder = {"objectType", "objectName"})
public class DeleteObject {
  @XmlElement(name = "objectType", namespace = "")
  private String objectType;
  @XmlElement(name = "objectName", namespace = "")
  private String objectName;
  
  public DeleteObject() {
  }
  
  public String getObjectType() {
    return this.objectType;
  }
  
  public void setObjectType(String newObjectType) {
    this.objectType = newObjectType;
  }
  
  public String getObjectName() {
    return this.objectName;
  }
  
  public void setObjectName(String newObjectName) {
    this.objectName = newObjectName;
  }
}
