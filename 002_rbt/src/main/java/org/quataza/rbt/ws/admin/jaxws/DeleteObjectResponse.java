/*
 * Maps the deleteObjectResponse root element to a bean carrying one SecurityConfiguration object,
 * written as a child element in the schemas namespace rather than in the admin namespace of the
 * root.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityConfiguration;

@XmlRootElement(name = "deleteObjectResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteObjectResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteObjectResponse {
  /**
   * The element name keeps the capitalised SecurityConfiguration form in the schemas namespace; if
   * the field is null, nothing is written for it.
   */
  @XmlElement(name = "SecurityConfiguration", namespace = "http://xml.rbt.quataza.org/schemas")
  private SecurityConfiguration securityConfiguration;
  
  public DeleteObjectResponse() {
  }
  
  public SecurityConfiguration getSecurityConfiguration() {
    return this.securityConfiguration;
  }
  
  public void setSecurityConfiguration(SecurityConfiguration newSecurityConfiguration) {
    this.securityConfiguration = newSecurityConfiguration;
  }
}
