package org.quataza.rbt.ws.runner.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAX-WS wrapper bean for the SQL SELECT returned by the runner web service.
 */

@XmlRootElement(name="getSqlSelectResponse", namespace="http://runner.ws.rbt.quataza.org/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getSqlSelectResponse", namespace="http://runner.ws.rbt.quataza.org/")
public class GetSqlSelectResponse{
    
    /**
     * SQL SELECT statement. 
     */
    @XmlElement(name="sqlSelect", namespace="")
    private String sqlSelect;

    /**
     * Gets the SQL SELECT.
     *
     * @return String.
     */
    public String getSqlSelect(){
        // The statement is returned as text, and this bean does not change it.
        return this.sqlSelect;
    }

    /**
     * Sets the SQL SELECT.
     *
     * @param sqlSelect the new SQL SELECT
     */
    public void setSqlSelect(String sqlSelect){
        // A null value leaves the sqlSelect element out.
        this.sqlSelect = sqlSelect;
    }
}
