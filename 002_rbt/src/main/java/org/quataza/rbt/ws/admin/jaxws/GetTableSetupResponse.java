/*
 * Response wrapper for getTableSetup. It returns one SecurityObject under the
 * getTableSetupResponse root element in the admin namespace.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.SecurityObject;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getTableSetupResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTableSetupResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetTableSetupResponse {

    /**
     * The payload element is called tableData even though its type is SecurityObject, and it is
     * qualified by the schemas namespace. A null value omits the element.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "tableData")
    private SecurityObject tableData;

    public SecurityObject getTableData() {
        return tableData;
    }

    public void setTableData(SecurityObject tableData) {
        this.tableData = tableData;
    }
}
