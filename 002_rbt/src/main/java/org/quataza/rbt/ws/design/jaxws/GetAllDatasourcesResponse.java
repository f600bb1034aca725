/*
 * Carries a list of SecurityObject entries as the body of a getAllDatasourcesResponse element;
 * JAXB fills the list when unmarshalling, and callers read it through the getter.
 */
package org.quataza.rbt.ws.design.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(name = "getAllDatasourcesResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllDatasourcesResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetAllDatasourcesResponse {

    /**
     * Each list entry becomes one repeated datasources element in the schemas namespace; the
     * getter returns this same list rather than a copy, so changes made to it alter what is
     * marshalled next.
     */
    @XmlElement(name = "datasources", namespace = "http://xml.rbt.quataza.org/schemas")
    private List<SecurityObject> datasources;

    /**
     * 
     * @return
     *     returns List<SecurityObject>
     */
    public List<SecurityObject> getDatasources() {
        return this.datasources;
    }

    /**
     * 
     * @param datasources
     *     the value for the datasources property
     */
    public void setDatasources(List<SecurityObject> datasources) {
        this.datasources = datasources;
    }

}
