/*
 * Response wrapper for getTableColumns. It carries one MembersType value under an admin-namespace
 * root element.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.MembersType;

@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getTableColumnsResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTableColumnsResponse", namespace = "http://admin.ws.rbt.quataza.org/")
public class GetTableColumnsResponse {

    /**
     * The members element is bound in the schemas namespace. A null value omits it, which a client
     * cannot tell apart from a response that carries no column data.
     */
    @XmlElement(namespace = "http://xml.rbt.quataza.org/schemas", name = "members")
    private MembersType members;

    public MembersType getMembers() {
        return members;
    }

    public void setMembers(MembersType members) {
        this.members = members;
    }
}
