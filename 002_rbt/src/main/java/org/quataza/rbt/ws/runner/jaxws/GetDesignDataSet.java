package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;

/** 
 * The JAX-WS wrapper bean for getting a design data set from the runner web service.
 */

@XmlRootElement(name="getDesignDataSet", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getDesignDataSet", namespace="http://runner.ws.rbt.quataza.org/")
public class GetDesignDataSet{    

    /**
     * Design specification.
     */
    @XmlElement(name="DesignSpecification", namespace="http://xml.rbt.quataza.org/schemas")
    private DesignSpecification designSpecification;

    /**
     * Gets the design specification.
     *
     * @return The design specification object.
     */
    public DesignSpecification getDesignSpecification(){
        // The wrapper element is in the service namespace but DesignSpecification is in the
        // schemas namespace, and a mismatch leaves this null.
        return this.designSpecification;
    }

    /**
     * Sets the design specification.
     *
     * @param designSpec the new design specification
     */
    public void setDesignSpecification(DesignSpecification designSpec){
        // The parameter is named designSpec but the field keeps the name designSpecification, and
        // that field name sets the propOrder name, not the XML name.
        this.designSpecification = designSpec;
    }
}
