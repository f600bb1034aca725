/*
 * Maps the getAdminObjectsResponse root element to a bean wrapping one SecurityConfiguration,
 * placed as a child element in the schemas namespace under the admin-namespace root.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getAdminObjectsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAdminObjectsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetAdminObjectsResponse {
  @XmlElement(name = "SecurityConfiguration", namespace = "http://xml.rbt.quataza.org/schemas")
  private org.quataza.rbt.xml.SecurityConfiguration securityConfiguration;
  
  public GetAdminObjectsResponse() {
  }
  
  public org.quataza.rbt.xml.SecurityConfiguration getSecurityConfiguration() {
    return this.securityConfiguration;
  }
  
  public void setSecurityConfiguration(org.quataza.rbt.xml.SecurityConfiguration newSecurityConfiguration) {
    this.securityConfiguration = newSecurityConfiguration;
  }
}
