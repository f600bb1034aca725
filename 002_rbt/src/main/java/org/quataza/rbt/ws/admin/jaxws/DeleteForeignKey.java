/*
 * Maps the deleteForeignKey root element of the admin namespace to a bean carrying one string, the
 * name of the foreign key; with field access, JAXB reads and writes the field directly rather than
 * through the accessors.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteForeignKey", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteForeignKey", namespace = "http://admin.ws.rbt.quataza.org/")
public class DeleteForeignKey {
  /**
   * The empty namespace keeps this child unqualified under the qualified root element.
   */
  @XmlElement(name = "foreignKeyName", namespace = "")
  private String foreignKeyName;
  
  public DeleteForeignKey() {
  }
  
  public String getForeignKeyName() {
    return this.foreignKeyName;
  }
  
  public void setForeignKeyName(String newForeignKeyName) {
    this.foreignKeyName = newForeignKeyName;
  }
}
