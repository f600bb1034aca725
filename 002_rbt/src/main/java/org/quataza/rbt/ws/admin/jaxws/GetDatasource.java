/*
 * Maps the getDatasource root element of the admin namespace to a bean carrying one string, the
 * datasource name, which JAXB reads and writes through the field.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDatasource", namespace = "http://admin.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDatasource", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetDatasource {
  /**
   * The empty namespace writes datasourceName unqualified; a null name produces no child element.
   */
  @XmlElement(name = "datasourceName", namespace = "")
  private String datasourceName;
  
  public GetDatasource() {
  }
  
  public String getDatasourceName() {
    return this.datasourceName;
  }
  
  public void setDatasourceName(String newDatasourceName) {
    this.datasourceName = newDatasourceName;
  }
}
