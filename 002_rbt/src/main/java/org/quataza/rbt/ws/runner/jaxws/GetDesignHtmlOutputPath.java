package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;
import org.quataza.rbt.xml.QueryParameters;

/**
 * Gets the path to the design HTML formatted file.
 */

@XmlRootElement(name="getDesignHtmlOutputPath", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDesignHtmlOutputPath", namespace="http://runner.ws.rbt.quataza.org/", propOrder={"designSpecification", "queryParameters"})
public class GetDesignHtmlOutputPath{
    
    /** 
     * Design specification. 
     */
    @XmlElement(name="DesignSpecification", namespace="http://xml.rbt.quataza.org/schemas")
    private DesignSpecification designSpecification;

    /** 
     * Query parameters 
     */
    @XmlElement(name="QueryParameters", namespace="http://xml.rbt.quataza.org/schemas")
    private QueryParameters queryParameters;

    /**
     * Gets the design specification.
     *
     * @return The design specification object.
     */
    public DesignSpecification getDesignSpecification(){
        // propOrder puts DesignSpecification before QueryParameters on the wire, and those names
        // are field names, so renaming a field breaks propOrder until it is updated.
        return this.designSpecification;
    }

    /**
     * Sets the design specification.
     *
     * @param designSpec the new design specification
     */
    public void setDesignSpecification(DesignSpecification designSpec){
        // This is stored as given, and a null value leaves the element out because the field is
        // not nillable.
        this.designSpecification = designSpec;
    }

    /**
     * Gets the query parameters.
     *
     * @return Query parameters object.
     */
    public QueryParameters getQueryParameters(){
        // The second child element in the schemas namespace, and it is null if the request leaves
        // it out.
        return this.queryParameters;
    }

    /**
     * Sets the query parameters.
     *
     * @param queryParameters the new query parameters
     */
    public void setQueryParameters(QueryParameters queryParameters){
        // Changing the order of these fields in the class has no effect, because propOrder alone
        // fixes the element order.
        this.queryParameters = queryParameters;
    }
}
