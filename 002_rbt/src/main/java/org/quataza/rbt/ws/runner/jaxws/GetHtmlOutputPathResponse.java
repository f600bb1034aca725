package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Gets the HTML file path response.
 */

@XmlRootElement(name="getHtmlOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getHtmlOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetHtmlOutputPathResponse{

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
        // Same shape as GetDesignHtmlOutputPathResponse, and only the root element name tells the
        // two apart.
        return this.htmlFilePath;
    }

    /**
     * Sets the HTML file path.
     *
     * @param htmlFilePath the new HTML file path
     */
    public void setHtmlFilePath(String htmlFilePath){
        // A null value leaves htmlFilePath out of the response.
        this.htmlFilePath = htmlFilePath;
    }
}
