/*
 * Holds the name of one datasource as the only child of a getDatasource element, which JAXB
 * marshals from and unmarshals into this field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDatasource", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDatasource", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDatasource {

    /**
     * The datasourceName child is unqualified, unlike the namespaced root, and if it is omitted
     * the getter returns null.
     */
    @XmlElement(name = "datasourceName", namespace = "")
    private String datasourceName;

    /**
     * 
     * @return
     *     returns String
     */
    public String getDatasourceName() {
        return this.datasourceName;
    }

    /**
     * 
     * @param datasourceName
     *     the value for the datasourceName property
     */
    public void setDatasourceName(String datasourceName) {
        this.datasourceName = datasourceName;
    }

}
