/*
 * Holds one sub-report's rows, its calculated field data as both an array and a map keyed by
 * integer, and nextRow as a cursor for the next row to process. Callers fill and advance every
 * value through the setters.
 */
package org.quataza.rbt.ws.runner;

import java.util.HashMap;
import java.util.List;

import org.quataza.rbt.xml.RowData;

public class SubReportResults {
	private CalculatedFieldData[] cfdata;
	HashMap<Integer,CalculatedFieldData> calcMap;
	private RowData[] rowdata;
	private int nextRow = 0;

	public CalculatedFieldData[] getCfdata() {
		return cfdata;
	}
	public void setCfdata(CalculatedFieldData[] cfdata) {
		this.cfdata = cfdata;
	}
	public int getNextRow() {
		return nextRow;
	}
	public void setNextRow(int nextRow) {
		this.nextRow = nextRow;
	}
	public RowData[] getRowdata() {
		return rowdata;
	}
	public void setRowdata(RowData[] rowdata) {
		this.rowdata = rowdata;
	}

	/**
	 * indx must lie between 0 and getRowCount() minus 1.
	 */
	public List<String> getDataList(int indx) {
		return rowdata[indx].getCol();
	}

	/**
	 * Returns 0 until rows are set.
	 */
	public int getRowCount() {
		if(rowdata == null) return 0;
		return rowdata.length;
	}
	public HashMap<Integer, CalculatedFieldData> getCalcMap() {
		return calcMap;
	}
	public void setCalcMap(HashMap<Integer, CalculatedFieldData> calcMap) {
		this.calcMap = calcMap;
	}
}
