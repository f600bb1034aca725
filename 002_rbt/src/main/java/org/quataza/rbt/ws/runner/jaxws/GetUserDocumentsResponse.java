package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.UserDocuments;

/** 
 * The JAX-WS wrapper bean for getting the user documents from the runner web service.
 */

@XmlRootElement(name="getUserDocumentsResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getUserDocumentsResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetUserDocumentsResponse{
    
    /**
     * The user documents.
     */
    @XmlElement(name="UserDocuments", namespace="http://xml.rbt.quataza.org/schemas")
    private UserDocuments userDocuments;

    /**
     * Gets the user documents.
     *
     * @return the UserDocuments object
     */
    public UserDocuments getUserDocuments(){
        // The UserDocuments element is bound in the schemas namespace, not the service namespace.
        return this.userDocuments;
    }

    /**
     * Sets the user documents.
     *
     * @param userDocuments the new user documents
     */
    public void setUserDocuments(UserDocuments userDocuments){
        // This is stored by reference, and a null value leaves the element out.
        this.userDocuments = userDocuments;
    }
}
