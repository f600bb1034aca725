package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Gets the design HTML file path response.
 */

@XmlRootElement(name="getDesignHtmlOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDesignHtmlOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDesignHtmlOutputPathResponse{
    /** 
     * HTML file path 
     */
    @XmlElement(name="htmlFilePath", namespace="")
    private String htmlFilePath;

    /**
     * Gets the HTML file path.
     *
     * @return HTML file path.
     */
    public String getHtmlFilePath(){
        // Unlike the schema-typed elements, htmlFilePath has an empty namespace, so it is written
        // unqualified.
        return this.htmlFilePath;
    }

    /**
     * Sets the HTML file path.
     *
     * @param htmlFilePath the new HTML file path
     */
    public void setHtmlFilePath(String htmlFilePath){
        // A null path leaves the htmlFilePath element out of the response rather than writing it
        // as nil.
        this.htmlFilePath = htmlFilePath;
    }
}
