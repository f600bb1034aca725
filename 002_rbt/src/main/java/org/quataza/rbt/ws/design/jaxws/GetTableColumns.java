/*
 * JAXB request wrapper for getTableColumns that carries a single MemberType; JAXB reads and writes
 * it through the field.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.MemberType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTableColumns", namespace = "http://design.ws.rbt.quataza.org/")
@XmlRootElement(name = "getTableColumns", namespace = "http://design.ws.rbt.quataza.org/")
public class GetTableColumns {

    /**
     * The element is named member in the schema namespace. If the field is null, the request is
     * marshalled with no member child at all.
     */
    @XmlElement(name = "member", namespace = "http://xml.rbt.quataza.org/schemas")
    private MemberType member;

    /**
     *
     * @return
     *     returns MemberType
     */
    public MemberType getMember() {
        return this.member;
    }

    /**
     *
     * @param member
     *     the value for the member property
     */
    public void setMember(MemberType member) {
        this.member = member;
    }

}
