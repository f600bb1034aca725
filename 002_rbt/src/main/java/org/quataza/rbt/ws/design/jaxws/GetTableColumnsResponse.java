/*
 * JAXB response wrapper for getTableColumns that holds the resulting columns as one MembersType,
 * bound through its field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.MembersType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTableColumnsResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getTableColumnsResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetTableColumnsResponse {

    /**
     * Appears as a columns element in the schema namespace, unlike the unqualified string elements
     * used by the sibling request wrappers. A null value leaves the element out.
     */
    @XmlElement(name = "columns", namespace = "http://xml.rbt.quataza.org/schemas")
    private MembersType columns;

    /**
     *
     * @return
     *     returns MembersType
     */
    public MembersType getColumns() {
        return this.columns;
    }

    /**
     *
     * @param columns
     *     the value for the columns property
     */
    public void setColumns(MembersType columns) {
        this.columns = columns;
    }

}
