package org.quataza.rbt.ws.runner.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.QueryParameters;

/** 
 * The JAX-WS wrapper bean for getting the drill down document configuration from the runner web service.
 */

@XmlRootElement(name="getDrillDownDocumentConfigResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDrillDownDocumentConfigResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDrillDownDocumentConfigResponse{    
    
    /**
     * Query parameters.
     */
    @XmlElement(name="QueryParameters", namespace="http://xml.rbt.quataza.org/schemas")
    private List<QueryParameters>queryParameters;

    /**
     * Gets the query parameters.
     *
     * @return Query parameters.
     */
    public List<QueryParameters> getQueryParameters(){
        // Each QueryParameters in the list marshals as a repeated element, and a null or empty
        // list writes none.
        return this.queryParameters;
    }

    /**
     * Sets the query parameters.
     *
     * @param queryParameters the new query parameters
     */
    public void setQueryParameters(List<QueryParameters> queryParameters){
        // The list is kept by reference, so later changes by the caller show up in the marshalled
        // response.
        this.queryParameters = queryParameters;
    }
}
