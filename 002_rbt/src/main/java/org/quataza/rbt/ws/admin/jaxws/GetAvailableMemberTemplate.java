/*
 * Maps the getAvailableMemberTemplate root element to a bean holding one string, the member type,
 * bound through its field as an unqualified child element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getAvailableMemberTemplate", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableMemberTemplate", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAvailableMemberTemplate {
  /**
   * The value is passed on as given; this bean places no limit on which member types are allowed,
   * and a null value is omitted.
   */
  @XmlElement(name = "memberType", namespace = "")
  private String memberType;
  
  public GetAvailableMemberTemplate() {
  }
  
  public String getMemberType() {
    return this.memberType;
  }
  
  public void setMemberType(String newMemberType) {
    this.memberType = newMemberType;
  }
}
