/*
 * Maps the getAvailableMemberTemplateResponse root element to a bean wrapping one AvailableMember
 * object, placed as an availableMember child in the schemas namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.AvailableMember;

@XmlRootElement(name = "getAvailableMemberTemplateResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableMemberTemplateResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAvailableMemberTemplateResponse {
  /**
   * Unlike the string fields of the beans that carry names, this child is qualified by the schemas
   * namespace, so readers must match it there; a null value is omitted.
   */
  @XmlElement(name = "availableMember", namespace = "http://xml.rbt.quataza.org/schemas")
  private AvailableMember availableMember;
  
  public GetAvailableMemberTemplateResponse() {
  }
  
  public AvailableMember getAvailableMember() {
    return this.availableMember;
  }
  
  public void setAvailableMember(AvailableMember newAvailableMember) {
    this.availableMember = newAvailableMember;
  }
}
