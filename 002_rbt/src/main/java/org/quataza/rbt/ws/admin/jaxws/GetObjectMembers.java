/*
 * Request wrapper for getObjectMembers. It carries four unqualified string parameters under an
 * admin-namespace root element, and the service reads them together to choose which members to
 * return.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled child order as objectType, objectName, objectData, then
 * memberType. Each entry must match a bound field name, so renaming a field without updating this
 * list makes JAXB fail when it builds its context.
 */
@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getObjectMembers")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getObjectMembers", namespace = "http://admin.ws.rbt.quataza.org/", propOrder = {
        "objectType",
        "objectName",
        "objectData",
        "memberType"
})
public class GetObjectMembers {

    // All four children use the empty namespace, so they are written and expected without a
    // prefix. Any of them may be null, which omits that element.
    @XmlElement(name = "objectType", namespace = "")
    private String objectType;
    @XmlElement(name = "objectName", namespace = "")
    private String objectName;
    @XmlElement(name = "objectData", namespace = "")
    private String objectData;
    @XmlElement(name = "memberType", namespace = "")
    private String memberType;

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectData() {
        return objectData;
    }

    public void setObjectData(String objectData) {
        this.objectData = objectData;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
