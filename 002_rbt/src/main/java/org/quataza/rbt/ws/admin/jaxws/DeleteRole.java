/*
 * Maps the deleteRole root element of the admin namespace to a bean with a single string, the role
 * name, read and written through the field.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteRole", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteRole", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteRole {
  /**
   * Unqualified child element; a null name is left out when marshalled.
   */
  @XmlElement(name = "roleName", namespace = "")
  private String roleName;
  
  public DeleteRole() {
  }
  
  public String getRoleName() {
    return this.roleName;
  }
  
  public void setRoleName(String newRoleName) {
    this.roleName = newRoleName;
  }
}
