/*
 * Wraps a single AvailableImages object as the payload of a getAvailableImagesResponse element, so
 * JAXB can write it out and read it back through the accessor pair.
 */
package org.quataza.rbt.ws.design.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.quataza.rbt.xml.AvailableImages;

@XmlRootElement(name = "getAvailableImagesResponse", namespace = "http://design.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableImagesResponse", namespace = "http://design.ws.rbt.quataza.org/")
public class GetAvailableImagesResponse {

    /**
     * The child is named AvailableImages, capitalized like its type, and is qualified by the
     * schemas namespace rather than the root's; a missing child leaves the field null.
     */
    @XmlElement(name = "AvailableImages", namespace = "http://xml.rbt.quataza.org/schemas")
    private AvailableImages availableImages;

    /**
     * 
     * @return
     *     returns AvailableImages
     */
    public AvailableImages getAvailableImages() {
        return this.availableImages;
    }

    /**
     * 
     * @param availableImages
     *     the value for the availableImages property
     */
    public void setAvailableImages(AvailableImages availableImages) {
        this.availableImages = availableImages;
    }

}
