/*
 * Wraps one SecurityObject as the getDatasourceResponse root element in the admin namespace, so
 * JAXB can turn a datasource lookup result into a SOAP response body and back.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getDatasourceResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDatasourceResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetDatasourceResponse {

    /**
     * The payload element is qualified by the schemas namespace rather than the admin one. Field
     * access binds this field directly, and a null value omits the element when marshalling.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "datasource")
    private SecurityObject datasource;

    public SecurityObject getDatasource() {
        return datasource;
    }

    public void setDatasource(SecurityObject datasource) {
        this.datasource = datasource;
    }
}
