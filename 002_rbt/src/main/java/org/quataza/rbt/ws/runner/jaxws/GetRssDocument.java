package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAX-WS Wrapper class used to get an RSS Document.
 */

@XmlRootElement(name="getRssDocument", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getRssDocument", namespace="http://runner.ws.rbt.quataza.org/", propOrder={"documentName", "param", "header", "format", "style"})
public class GetRssDocument{
    /** 
     * Document name
     */
    @XmlElement(name="documentName", namespace="")
    private String documentName;

    /** 
     * Document parameters
     */
    @XmlElement(name="param", namespace="", nillable=true)
    private String[] param;

    /** 
     * Document headers
     */
    @XmlElement(name="header", namespace="", nillable=true)
    private String[] header;

    /** 
     * Document formats
     */
    @XmlElement(name="format", namespace="", nillable=true)
    private String[] format;

    /**
     * Document styles
     */
    @XmlElement(name="style", namespace="", nillable=true)
    private String[] style;

    /**
     * Gets the document name.
     *
     * @return Document name.
     */
    public String getDocumentName(){
        // documentName is not nillable, so a null value leaves the element out rather than writing
        // it as nil.
        return this.documentName;
    }
    /**
     * Sets the document name.
     *
     * @param documentName the new document name
     */
    public void setDocumentName(String documentName){
        // propOrder requires this element to come before the four arrays.
        this.documentName = documentName;
    }

    /**
     * Gets the parameters.
     *
     * @return the parameters
     */
    public String[] getParam(){
        // Each array entry marshals as its own repeated param element, and because it is nillable
        // a null entry is written as xsi:nil.
        return this.param;
    }

    /**
     * Sets the parameters.
     *
     * @param param the new parameters
     */
    public void setParam(String[] param){
        // The array is kept by reference, not copied.
        this.param = param;
    }

    /**
     * Gets the headers.
     *
     * @return the headers
     */
    public String[] getHeader(){
        // The header elements follow all the param elements, and arrays that line up by index are
        // not enforced here.
        return this.header;
    }

    /**
     * Sets the headers.
     *
     * @param header the new headers
     */
    public void setHeader(String[] header){
        // This is stored by reference with no length check against the other arrays.
        this.header = header;
    }

    /**
     * Gets the formats.
     *
     * @return the formats
     */
    public String[] getFormat(){
        // The format elements come third among the arrays in propOrder.
        return this.format;
    }

    /**
     * Sets the formats.
     *
     * @param format the new formats
     */
    public void setFormat(String[] format){
        // This is stored by reference, and nillable entries allow null slots.
        this.format = format;
    }

    /**
     * Gets the styles.
     *
     * @return the styles
     */
    public String[] getStyle(){
        // The style elements come last in propOrder, and renaming the field breaks that list.
        return this.style;
    }

    /**
     * Sets the styles.
     *
     * @param style the new styles
     */
    public void setStyle(String[] style){
        // This is stored by reference with no checks.
        this.style = style;
    }
}
