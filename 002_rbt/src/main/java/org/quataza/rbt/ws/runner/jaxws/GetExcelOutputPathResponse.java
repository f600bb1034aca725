package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Gets the Excel output file path response.
 */

@XmlRootElement(name="getExcelOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getExcelOutputPathResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetExcelOutputPathResponse{
    /** 
     * Excel file path 
     */
    @XmlElement(name="excelFilePath", namespace="")
    private String excelFilePath;

    /**
     * Gets the excel file path.
     *
     * @return Excel file path.
     */
    public String getExcelFilePath(){
        // The excelFilePath element is unqualified because its namespace is the empty string.
        return this.excelFilePath;
    }

    /**
     * Sets the excel file path.
     *
     * @param excelFilePath the new excel file path
     */
    public void setExcelFilePath(String excelFilePath){
        // A null value leaves the element out of the response.
        this.excelFilePath = excelFilePath;
    }
}
