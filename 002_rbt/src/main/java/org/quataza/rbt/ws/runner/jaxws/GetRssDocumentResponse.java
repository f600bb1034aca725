package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAX-WS Wrapper class for getting the RSS document response.
 */

@XmlRootElement(name="getRssDocumentResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getRssDocumentResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetRssDocumentResponse{
    
    /** 
     * Result of getting the document.
     */
    @XmlElement(name="result", namespace="")
    private String result;

    /**
     * Gets the result.
     *
     * @return The result.
     */
    public String getResult(){
        // The result is an unqualified string element, and it is null when the response leaves it
        // out.
        return this.result;
    }

    /**
     * Sets the result.
     *
     * @param result the new result
     */
    public void setResult(String result){
        // A null value leaves the result element out.
        this.result = result;
    }
}
