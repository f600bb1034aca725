/*
 * Maps the getAllGroupsResponse root element to a bean holding a list of SecurityObject items,
 * each written as a separate groups element in the schemas namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllGroupsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllGroupsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAllGroupsResponse {
  @XmlElement(name = "groups", namespace = "http://xml.rbt.quataza.org/schemas")
  private List<SecurityObject> groups;
  
  public GetAllGroupsResponse() {
  }
  
  public List<SecurityObject> getGroups() {
    // Hands back the field itself, not a copy; it is null unless a list was set or read in.
    return this.groups;
  }
  
  public void setGroups(List<SecurityObject> newGroups) {
    this.groups = newGroups;
  }
}
