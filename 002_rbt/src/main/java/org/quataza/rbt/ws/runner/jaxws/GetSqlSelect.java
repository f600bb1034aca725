package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignSpecification;

/**
 * The JAX-WS wrapper bean for getting the SQL SELECT of a design specification from the runner web service.
 */

@XmlRootElement(name="getSqlSelect", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getSqlSelect", namespace="http://runner.ws.rbt.quataza.org/")
public class GetSqlSelect{
    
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
        // This is the only input, a DesignSpecification in the schemas namespace, and it is null
        // if the namespace does not match.
        return this.designSpecification;
    }

    /**
     * Sets the design specification.
     *
     * @param designSpec the new design specification
     */
    public void setDesignSpecification(DesignSpecification designSpec){
        // The field name designSpecification is what JAXB binds, and the parameter name does not
        // matter.
        this.designSpecification = designSpec;
    }
}
