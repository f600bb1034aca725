/*
 * Carries one SecurityObject as the body of a getDatasourceResponse element; the object is
 * marshalled as a single child and read back through the getter.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getDatasourceResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDatasourceResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDatasourceResponse {

    /**
     * This datasource child is qualified by the schemas namespace, so a reply whose child lacks
     * that namespace is not bound and the field stays null.
     */
    @XmlElement(name = "datasource", namespace = "http://xml.rbt.quataza.org/schemas")
    private SecurityObject datasource;

    /**
     * 
     * @return
     *     returns SecurityObject
     */
    public SecurityObject getDatasource() {
        return this.datasource;
    }

    /**
     * 
     * @param datasource
     *     the value for the datasource property
     */
    public void setDatasource(SecurityObject datasource) {
        this.datasource = datasource;
    }

}
