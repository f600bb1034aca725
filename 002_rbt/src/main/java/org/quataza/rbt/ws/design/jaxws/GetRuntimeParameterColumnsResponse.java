/*
 * JAXB response wrapper for getRuntimeParameterColumns that returns one WhereColumns object, bound
 * field by field with no logic of its own.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.WhereColumns;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRuntimeParameterColumnsResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getRuntimeParameterColumnsResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetRuntimeParameterColumnsResponse {

    /**
     * The element name keeps the capitalised WhereColumns form in the schema namespace. This
     * annotation, not the field name, fixes the XML side, so renaming the field leaves the wire
     * format unchanged.
     */
    @XmlElement(name = "WhereColumns", namespace = "http://xml.rbt.quataza.org/schemas")
    private WhereColumns whereColumns;

    /**
     *
     * @return
     *     returns WhereColumns
     */
    public WhereColumns getWhereColumns() {
        return this.whereColumns;
    }

    /**
     *
     * @param whereColumns
     *     the value for the whereColumns property
     */
    public void setWhereColumns(WhereColumns whereColumns) {
        this.whereColumns = whereColumns;
    }

}
