/*
 * Maps the deleteUser root element to a bean holding one string, the user name, which JAXB binds
 * through the field as an unqualified child element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteUser", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteUser", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteUser {
  @XmlElement(name = "userName", namespace = "")
  private String userName;
  
  /**
   * JAXB needs this constructor to create the bean before it fills userName during unmarshalling.
   */
  public DeleteUser() {
  }
  
  public String getUserName() {
    return this.userName;
  }
  
  public void setUserName(String newUserName) {
    this.userName = newUserName;
  }
}
