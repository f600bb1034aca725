package org.quataza.rbt.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for DataSetMetaData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DataSetMetaData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rowCount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="columnCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="columnDef" type="{}ColumnDefinition" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSetMetaData", propOrder = {
    "rowCount",
    "columnCount",
    "columnDef"
})
public class DataSetMetaData {

    // rowCount is required by the schema. Nothing here checks it against the actual size of the
    // row list.
    protected int rowCount;
    // columnCount is optional in the schema but primitive here, so if it is absent it reads as 0,
    // not as unknown.
    protected int columnCount;
    // This holds the column definitions in schema order. It stays null until getColumnDef is
    // called.
    protected List<ColumnDefinition> columnDef;

    /**
     * Gets the value of the rowCount property.
     * 
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Sets the value of the rowCount property.
     * 
     */
    public void setRowCount(int value) {
        this.rowCount = value;
    }

    /**
     * Gets the value of the columnCount property.
     * 
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Sets the value of the columnCount property.
     * 
     */
    public void setColumnCount(int value) {
        this.columnCount = value;
    }

    /**
     * Gets the value of the columnDef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the columnDef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColumnDef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ColumnDefinition }
     * 
     * 
     */
    public List<ColumnDefinition> getColumnDef() {
        // The list is created lazily, so the getter never returns null.
        if (columnDef == null) {
            columnDef = new ArrayList<ColumnDefinition>();
        }
        return this.columnDef;
    }

}
