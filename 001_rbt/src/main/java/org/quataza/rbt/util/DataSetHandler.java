package org.quataza.rbt.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DataSetHandler collects the elements and text of the DataSet element found
 * while parsing and rebuilds them as an XML string with the RBT namespace declared.
 */

class DataSetHandler extends DefaultHandler {

	private StringBuilder dataset = new StringBuilder(1024);
	/**
	 * True only between the start and end of the DataSet element; content outside it is ignored.
	 */
	boolean inds = false;

	// -------------------------------------------------
	/**
	 * Called by the parser at the start of an element; opens the data set
	 * or appends a nested element tag.
	 */
	public void startElement (String uri,
							  String localName,
							  String qName,
							  Attributes attributes
							 ) throws SAXException {

		// The element is matched by a prefixed qName only, so an unprefixed DataSet is not
		// captured.
		if (qName.endsWith(":DataSet")) {

			// The namespace is declared for the prefix found, so the fragment parses on its own.
			// For "r:DataSet" the output is <r:DataSet xmlns:r="...">.
			int pos = qName.indexOf(":");
			String prefix = qName.substring(0, pos);

			this.inds = true;
			this.dataset.append("<");
			this.dataset.append(qName);
			this.dataset.append(" xmlns:");
			this.dataset.append(prefix);
			this.dataset.append("=\"");
			this.dataset.append(Constants.RBT_NAMESPACE);
			this.dataset.append("\">");

		} else if (this.inds) {

			// Attributes of nested elements are dropped; only the tag names are rebuilt.
			this.dataset.append("<");
			this.dataset.append(qName);
			this.dataset.append(">");
		}
	}

	// -------------------------------------------------
	/**
	 * Called by the parser when character data is encountered.
	 */
	public void characters(char[] ch, int start, int length)
	{
		if (this.inds) {
			// escape markup characters so the rebuilt XML stays well-formed
			for (int i = start; i < start + length; i++) {
				char chr = ch[i];
				if (chr == '&') {
					this.dataset.append("&amp;");
				} else if (chr == '<') {
					this.dataset.append("&lt;");
				} else if (chr == '>') {
					this.dataset.append("&gt;");
				} else {
					this.dataset.append(chr);
				}
			}
		}
	}

	// -------------------------------------------------
	/**
	 * Called by the parser when an end of data element is encountered.
	 */
	public void endElement(String uri, String localName, String qName)
	   throws SAXException
	{
		// Text after this end tag is no longer collected, but a later DataSet would be appended to
		// the same buffer.
		if (qName.endsWith(":DataSet")) {

			this.inds = false;
			this.dataset.append("</");
			this.dataset.append(qName);
			this.dataset.append(">");

		} else if (this.inds) {

			this.dataset.append("</");
			this.dataset.append(qName);
			this.dataset.append(">");
		}
	}

	// -------------------------------------------------
	/**
	 * Returns the collected data set as an XML string.
	 */
	public String getDataSet()
	{
		return dataset.toString();
	}
}
