package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Gets the drill down document configuration.
 */

@XmlRootElement(name="getDrillDownDocumentConfig", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDrillDownDocumentConfig", namespace="http://runner.ws.rbt.quataza.org/", propOrder={"drillDownDocumentList", "documentColumnValues"})
public class GetDrillDownDocumentConfig{
    
    /** 
     * Drill-down document configurations 
     */
    @XmlElement(name="drillDownDocumentList", namespace="")
    private String drillDownDocumentList;

    /**
     * Document column values
     */
    @XmlElement(name="documentColumnValues", namespace="")
    private String documentColumnValues;

    /**
     * Gets the drill down document list.
     *
     * @return Drill-down document configurations.
     */
    public String getDrillDownDocumentList(){
        // Both elements are plain strings in no namespace, and propOrder sends this one first.
        return this.drillDownDocumentList;
    }

    /**
     * Sets the drill down document list.
     *
     * @param list the new drill down document list
     */
    public void setDrillDownDocumentList(String list){
        // The setter parameter is named list, but the value is a single String and not a
        // collection.
        this.drillDownDocumentList = list;
    }

    /**
     * Gets the document column values.
     *
     * @return Document column values.
     */
    public String getDocumentColumnValues(){
        // This is the second element, given by propOrder, and it is null when the request leaves
        // it out.
        return this.documentColumnValues;
    }

    /**
     * Sets the document column values.
     *
     * @param documentColumnValues the new document column values
     */
    public void setDocumentColumnValues(String documentColumnValues){
        // This stores the string as given, and no parsing or checks happen in this bean.
        this.documentColumnValues = documentColumnValues;
    }
}
