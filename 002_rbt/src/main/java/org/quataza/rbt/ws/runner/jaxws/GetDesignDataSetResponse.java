package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DataSet;

/** 
 * The JAX-WS wrapper bean for getting a design data set from the runner web service.
 */

@XmlRootElement(name="getDesignDataSetResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDesignDataSetResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDesignDataSetResponse{
    
    /**
     * The data set.
     */
    @XmlElement(name="DataSet", namespace="http://xml.rbt.quataza.org/schemas")
    private DataSet dataSet;

    /**
     * Gets the data set.
     *
     * @return The data set object.
     */
    public DataSet getDataSet(){
        // This mirrors GetDataSetResponse but has its own root name, so the two response types are
        // kept apart on the wire.
        return this.dataSet;
    }

    /**
     * Sets the data set.
     *
     * @param dataSet the new data set
     */
    public void setDataSet(DataSet dataSet){
        // This is stored by reference and marshalled as the DataSet element in the schemas
        // namespace.
        this.dataSet = dataSet;
    }
}
