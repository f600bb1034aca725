/*
 * Maps the getAllRolesResponse root element to a bean holding a list of SecurityObject items, each
 * written as a separate roles element in the schemas namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllRolesResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllRolesResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAllRolesResponse {
  @XmlElement(name = "roles", namespace = "http://xml.rbt.quataza.org/schemas")
  private List<SecurityObject> roles;
  
  public GetAllRolesResponse() {
  }
  
  public List<SecurityObject> getRoles() {
    return this.roles;
  }
  
  public void setRoles(List<SecurityObject> newRoles) {
    // Stores the caller's list by reference, so later changes to that list alter what is
    // marshalled.
    this.roles = newRoles;
  }
}
