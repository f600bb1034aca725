/*
 * Request wrapper for getTableColumns. It carries a jndiName and a tableName as unqualified
 * strings under an admin-namespace root element; the two together name the table whose columns are
 * requested.
 */
package org.quataza.rbt.ws.admin.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes jndiName before tableName. Its entries must match the field names, or JAXB
 * rejects the class when the context is created.
 */
@XmlRootElement(namespace = "http://admin.ws.rbt.quataza.org/", name = "getTableColumns")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://admin.ws.rbt.quataza.org/", propOrder = {
        "jndiName",
        "tableName"
}, name = "getTableColumns")
public class GetTableColumns {
    // Both children use the empty namespace and so appear without a prefix. A missing element
    // leaves its field null.
    @XmlElement(name = "jndiName", namespace = "")
    private String jndiName;
    @XmlElement(name = "tableName", namespace = "")
    private String tableName;

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
