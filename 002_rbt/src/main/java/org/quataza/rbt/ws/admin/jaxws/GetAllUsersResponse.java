/*
 * Maps the getAllUsersResponse root element to a bean holding a list of SecurityObject items, each
 * written as a separate users element in the schemas namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllUsersResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllUsersResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAllUsersResponse {
  @XmlElement(name = "users", namespace = "http://xml.rbt.quataza.org/schemas")
  private List<SecurityObject> users;
  
  public GetAllUsersResponse() {
  }
  
  public List<SecurityObject> getUsers() {
    // Returns the live list held by the bean; it is null if nothing has been set or read in.
    return this.users;
  }
  
  public void setUsers(List<SecurityObject> newUsers) {
    this.users = newUsers;
  }
}
