package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DataSet;

/** 
 * The JAX-WS wrapper bean for getting a data set from the runner web service.
 */

@XmlRootElement(name="getDataSetResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDataSetResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDataSetResponse{
    
    /**
     * The data set.
     */
    @XmlElement(name="DataSet", namespace="http://xml.rbt.quataza.org/schemas")
    private DataSet dataSet;

    /**
     * Gets the data set.
     *
     * @return Data set object.
     */
    public DataSet getDataSet(){
        // This is null when the response holds no DataSet element in the schemas namespace.
        return this.dataSet;
    }

    /**
     * Sets the data set.
     *
     * @param dataSet the new data set
     */
    public void setDataSet(DataSet dataSet){
        // A null value here leaves the DataSet element out of the marshalled response.
        this.dataSet = dataSet;
    }
}
