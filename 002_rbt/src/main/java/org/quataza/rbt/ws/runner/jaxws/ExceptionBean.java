package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAX-WS fault bean carrying an exception message.
 */

@XmlRootElement(name="Exception", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Exception", namespace="http://runner.ws.rbt.quataza.org/")
public class ExceptionBean{
    
    /**
     * The message.
     */
    private String message;

    /**
     * Gets the message.
     *
     * @return the message
     */
    public String getMessage(){
        // Because access is FIELD, JAXB reads the message field directly when it marshals the
        // fault, so this getter is not what fills the fault XML.
        return this.message;
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(String message){
        // This sets only the field, and JAXB also sets that field directly when it unmarshals the
        // fault.
        this.message = message;
    }
}
