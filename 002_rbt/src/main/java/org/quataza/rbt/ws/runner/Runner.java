/*
 * Declares the SOAP operations of the report runner service: fetching data sets for a saved query
 * or a design, producing HTML or Excel output paths, drill-down configuration, an RSS document,
 * the SQL text of a design and the caller's documents. Only the contract is shown; the annotations
 * fix the wire names of operations, parameters and results.
 */
package org.quataza.rbt.ws.runner;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import org.quataza.rbt.xml.DataSet;
import org.quataza.rbt.xml.DesignSpecification;
import org.quataza.rbt.xml.QueryParameters;
import org.quataza.rbt.xml.UserDocuments;

@WebService
public abstract interface Runner {

    /**
     * Takes a QueryParameters element and returns a DataSet element, both in the schemas
     * namespace.
     */
    @WebMethod(operationName = "getDataSet")
    @WebResult(name = "DataSet", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public DataSet getDataSet(
            @WebParam(name = "QueryParameters", targetNamespace = "http://xml.rbt.quataza.org/schemas") QueryParameters queryParameters)
            throws Exception;

    @WebMethod(operationName = "getDesignDataSet")
    @WebResult(name = "DataSet", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public DataSet getDesignDataSet(
            @WebParam(name = "DesignSpecification", targetNamespace = "http://xml.rbt.quataza.org/schemas") DesignSpecification designSpecification)
            throws Exception;

    /**
     * The result element htmlFilePath carries no target namespace, unlike the DataSet results.
     */
    @WebMethod(operationName = "getHtmlOutputPath")
    @WebResult(name = "htmlFilePath")
    public String getHtmlOutputPath(
            @WebParam(name = "QueryParameters", targetNamespace = "http://xml.rbt.quataza.org/schemas") QueryParameters queryParameters)
            throws Exception;

    /**
     * Takes both a design specification and query parameters as separate schema elements.
     */
    @WebMethod(operationName = "getDesignHtmlOutputPath")
    @WebResult(name = "htmlFilePath")
    public String getDesignHtmlOutputPath(
            @WebParam(name = "DesignSpecification", targetNamespace = "http://xml.rbt.quataza.org/schemas") DesignSpecification designSpecification,
            @WebParam(name = "QueryParameters", targetNamespace = "http://xml.rbt.quataza.org/schemas") QueryParameters queryParameters)
            throws Exception;

    /**
     * Both inputs are plain strings; the result is a list whose items are QueryParameters
     * elements.
     */
    @WebMethod(operationName = "getDrillDownDocumentConfig")
    @WebResult(name = "QueryParameters", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public List<QueryParameters> getDrillDownDocumentConfig(
            @WebParam(name = "drillDownDocumentList") String drillDownDocumentList,
            @WebParam(name = "documentColumnValues") String documentColumnValues)
            throws Exception;

    @WebMethod(operationName = "getExcelOutputPath")
    @WebResult(name = "excelFilePath")
    public String getExcelOutputPath(
            @WebParam(name = "QueryParameters", targetNamespace = "http://xml.rbt.quataza.org/schemas") QueryParameters queryParameters)
            throws Exception;

    /**
     * Takes a document name plus four string arrays named param, header, format and style, and
     * returns a string element named result.
     */
    @WebMethod(operationName = "getRssDocument")
    @WebResult(name = "result")
    public String getRssDocument(
            @WebParam(name = "documentName") String documentName,
            @WebParam(name = "param") String[] param,
            @WebParam(name = "header") String[] header,
            @WebParam(name = "format") String[] format,
            @WebParam(name = "style") String[] style)
            throws Exception;

    @WebMethod(operationName = "getSqlSelect")
    @WebResult(name = "sqlSelect")
    public String getSqlSelect(
            @WebParam(name = "DesignSpecification", targetNamespace = "http://xml.rbt.quataza.org/schemas") DesignSpecification designSpecification)
            throws Exception;

    /**
     * Takes no parameters; the caller is not named in the request.
     */
    @WebMethod(operationName = "getUserDocuments")
    @WebResult(name = "UserDocuments", targetNamespace = "http://xml.rbt.quataza.org/schemas")
    public UserDocuments getUserDocuments()
            throws Exception;
}
