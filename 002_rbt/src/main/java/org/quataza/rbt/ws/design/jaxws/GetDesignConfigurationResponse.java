/*
 * Wraps one DesignConfiguration as the body of a getDesignConfigurationResponse element, letting
 * JAXB write the configuration out and hand it back through the getter after reading.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.DesignConfiguration;

@XmlRootElement(name = "getDesignConfigurationResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDesignConfigurationResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetDesignConfigurationResponse {

    /**
     * The DesignConfiguration child is qualified by the schemas namespace, which differs from the
     * root element's namespace; if the element is absent, unmarshalling leaves this field null and
     * callers must handle that.
     */
    @XmlElement(name = "DesignConfiguration", namespace = "http://xml.rbt.quataza.org/schemas")
    private DesignConfiguration designConfiguration;

    /**
     * 
     * @return
     *     returns DesignConfiguration
     */
    public DesignConfiguration getDesignConfiguration() {
        return this.designConfiguration;
    }

    /**
     * 
     * @param designConfiguration
     *     the value for the designConfiguration property
     */
    public void setDesignConfiguration(DesignConfiguration designConfiguration) {
        this.designConfiguration = designConfiguration;
    }

}
