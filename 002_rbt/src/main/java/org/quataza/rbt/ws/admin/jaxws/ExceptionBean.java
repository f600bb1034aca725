/*
 * Maps a root element named Exception in the admin namespace to a bean carrying one string, the
 * message.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "Exception", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Exception", namespace = "http://admin.ws.rbt.quataza.org/")
public class ExceptionBean {
  /**
   * Even without an XmlElement annotation, field access still binds this field as a child element
   * named message.
   */
  private String message;
  
  public ExceptionBean() {
  }
  
  public String getMessage() {
    return this.message;
  }
  
  public void setMessage(String newMessage) {
    this.message = newMessage;
  }
}
