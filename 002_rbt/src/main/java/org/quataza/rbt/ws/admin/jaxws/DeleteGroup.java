/*
 * Maps the deleteGroup root element of the admin namespace to a bean holding one string, the group
 * name, which is bound straight to its field because of field access.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteGroup", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteGroup", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteGroup {
  @XmlElement(name = "groupName", namespace = "")
  private String groupName;
  
  /**
   * JAXB calls this no-argument constructor when it unmarshals, then sets the field itself.
   */
  public DeleteGroup() {
  }
  
  public String getGroupName() {
    return this.groupName;
  }
  
  public void setGroupName(String newGroupName) {
    this.groupName = newGroupName;
  }
}
