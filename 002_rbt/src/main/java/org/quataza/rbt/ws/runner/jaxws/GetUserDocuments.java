/*
 * Empty JAXB request element getUserDocuments for the runner service: it declares no fields, so
 * the call sends no parameters, and GetUserDocumentsResponse carries the result back.
 */
package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Gets the users documents.
 */

@XmlRootElement(name="getUserDocuments", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getUserDocuments", namespace="http://runner.ws.rbt.quataza.org/")
public class GetUserDocuments{
    /**
     * JAXB needs a no-argument constructor to create this bean when unmarshalling a request.
     */
    public GetUserDocuments(){

    }
}
