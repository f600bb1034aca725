package org.quataza.rbt.util;

import java.util.HashMap;

/**
 * DrillDownConfigData holds the document identity, the document definition and
 * the child to parent column name mapping for nested (drill down) documents.
 */

public class DrillDownConfigData {

	private String				documentGroup;
	private String				documentOwner;
	private String				documentName;
	private String				documentString;
	/**
	 * Child column names are stored lowercased so lookups ignore case; parent column names are
	 * kept as given.
	 */
	private HashMap<String, String> columnXref = new HashMap<String, String> ();

	// -------------------------------------------------------------------------------
	/**
	 * getDocumentGroup returns group name to which document belongs.
	 * 
	 */
	public String getDocumentGroup() {
		
		return documentGroup;
	}

	// -------------------------------------------------------------------------------
	/**
	 * setDocumentGroup sets name of the document group.
	 * 
	 * @param  documentGroup	name of document group
	 * 
	 */
	public void setDocumentGroup(String documentGroup) {
		
		this.documentGroup = documentGroup;
	}

	// -------------------------------------------------------------------------------
	/**
	 * getDocumentName returns document name.
	 * 
	 */
	public String getDocumentName() {
		
		return documentName;
	}

	// -------------------------------------------------------------------------------
	/**
	 * setDocumentName sets name of the document.
	 * 
	 * @param  documentName		name of document 
	 * 
	 */
	public void setDocumentName(String documentName) {
		
		this.documentName = documentName;
	}

	// -------------------------------------------------------------------------------
	/**
	 * getDocumentOwner returns document owner name.
	 * 
	 */
	public String getDocumentOwner() {
		
		return documentOwner;
	}

	// -------------------------------------------------------------------------------
	/**
	 * setDocumentOwner sets name of the document owner.
	 * 
	 * @param  documentOwner	name of owner of the document 
	 * 
	 */
	public void setDocumentOwner(String documentOwner) {
		
		this.documentOwner = documentOwner;
	}

	// -------------------------------------------------------------------------------
	/**
	 * getParentColumnName looks up parent column name in the column 
	 * cross-reference table and returns the name of the parent column.
	 * 
	 * @param  childColumnName	name of child column
	 * 
	 */
	public String getParentColumnName(String childColumnName) {
		
		// A null childColumnName throws NullPointerException; an unmapped name returns null.
		String retval = columnXref.get(childColumnName.toLowerCase());
		
		return retval;
	}
	
	// -------------------------------------------------------------------------------
	/**
	 * getDocumentString returns the complete document definition as an XML string.
	 * 
	 */
	public String getDocumentString() {

		return documentString;
	}

	// -------------------------------------------------------------------------------
	/**
	 * setDocumentString sets the XML document string.
	 * 
	 * @param	documentString XML document string
	 * 
	 */
	public void setDocumentString(String documentString) {
		
		this.documentString = documentString;
	}

	// -------------------------------------------------------------------------------
	/**
	 * addColumnMapping adds column mapping pair to columnXref hash map. A column mapping
	 * is a set of names of child and parent columns which are used to associate the 
	 * child drill down with the parent table. 
	 * 
	 * @param	childColumn name of the child column
	 * @param	parentColumn name of the corresponding column in parent
	 * 
	 */
	public void addColumnMapping(String childColumn, String parentColumn) {
		
		// A second mapping for the same child column, in any letter case, replaces the first.
		columnXref.put(childColumn.toLowerCase(), parentColumn);
	}
}
