package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.QueryParameters;

/**
 * Gets the path to the HTML formatted file.
 */

@XmlRootElement(name="getHtmlOutputPath", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getHtmlOutputPath", namespace="http://runner.ws.rbt.quataza.org/")
public class GetHtmlOutputPath{
    
    /** 
     * Query parameters. 
     */
    @XmlElement(name="QueryParameters", namespace="http://xml.rbt.quataza.org/schemas")
    private QueryParameters queryParameters;

    /**
     * Gets the query parameters.
     *
     * @return Query parameters object.
     */
    public QueryParameters getQueryParameters(){
        // This holds the same single QueryParameters as GetExcelOutputPath but sits under a
        // different root element.
        return this.queryParameters;
    }

    /**
     * Sets the query parameters.
     *
     * @param queryParameters the new query parameters
     */
    public void setQueryParameters(QueryParameters queryParameters){
        // This is stored as given, and a null value leaves the element out.
        this.queryParameters = queryParameters;
    }
}
