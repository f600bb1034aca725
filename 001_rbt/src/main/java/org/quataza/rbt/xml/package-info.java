/**
 * Puts every JAXB-mapped type in this package into one XML namespace and namespace-qualifies their
 * local elements.
 */
@XmlSchema(namespace = "http://xml.rbt.quataza.org/schemas", elementFormDefault = XmlNsForm.QUALIFIED)
package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
