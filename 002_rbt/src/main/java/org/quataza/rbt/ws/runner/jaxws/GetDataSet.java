package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.QueryParameters;

/**
 * The JAX-WS wrapper bean for getDataSet method.
 */

@XmlRootElement(name="getDataSet", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDataSet", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDataSet{
    
    /**
     * Query parameters.
     */
    @XmlElement(name="QueryParameters", namespace="http://xml.rbt.quataza.org/schemas")
    private QueryParameters queryParameters;

    /**
     * Gets the query parameters object.
     *
     * @return the query parameters
     */
    public QueryParameters getQueryParameters(){
        // JAXB maps this field to the QueryParameters element in the schemas namespace, not the
        // service namespace, so it is left null when a request's element is in any other
        // namespace.
        return this.queryParameters;
    }

    /**
     * Sets the query parameters.
     *
     * @param queryParameters the new query parameters
     */
    public void setQueryParameters(QueryParameters queryParameters){
        // This is stored by reference, so the request carries the same object the caller passed
        // in.
        this.queryParameters = queryParameters;
    }
}
