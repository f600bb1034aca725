/*
 * Holds the loaded state of one sub report: its key, its document, its select columns with their
 * formats, its section objects as arrays, and colxref. The setters store the given references, so
 * arrays and lists stay shared with the caller. Only hasDrillDown does any work.
 */
package org.quataza.rbt.ws.runner;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SelectColumn;

/**
 * A sub report document loaded by HtmlOutputWorker, with its columns, formats, section objects and
 * the map of parent select column to sub report where column positions.
 */
public class SubReportInfo {
	private String subkey;
	private RbtDocument subdoc;
	private SelectColumn[] selectColumns;
	private Format[] formats;
	private ArrayList<DocumentObject[]> docObjects;
	/**
	 * A raw List, so its element type is not checked here.
	 */
	private List colxref;

	public String getSubkey() {
		return subkey;
	}
	public void setSubkey(String subkey) {
		this.subkey = subkey;
	}
	public RbtDocument getSubdoc() {
		return subdoc;
	}
	public void setSubdoc(RbtDocument subdoc) {
		this.subdoc = subdoc;
	}
	public SelectColumn[] getSelectColumns() {
		return selectColumns;
	}
	public void setSelectColumns(SelectColumn[] selectColumns) {
		this.selectColumns = selectColumns;
	}
	public Format[] getFormats() {
		return formats;
	}
	public void setFormats(Format[] formats) {
		this.formats = formats;
	}
	public ArrayList<DocumentObject[]> getDocObjects() {
		return docObjects;
	}
	public void setDocObjects(ArrayList<DocumentObject[]> docObjects) {
		this.docObjects = docObjects;
	}
	public List getColxref() {
		return colxref;
	}
	public void setColxref(List colxref) {
		this.colxref = colxref;
	}
	/**
	 * Reads subdoc at call time, so setSubdoc must come first; until then RunnerHelper receives
	 * null.
	 */
	public boolean hasDrillDown() {
		return RunnerHelper.hasDrillDown(subdoc);
	}
}
