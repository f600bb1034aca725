/*
 * Checks that the JAXB classes in org.quataza.rbt.xml survive a marshal and unmarshal cycle, for a
 * report document with one select column and for a data set with one column definition.
 */
package org.quataza.rbt.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class XmlBindingTest {
	private static final String NS = "http://xml.rbt.quataza.org/schemas";

	@SuppressWarnings("unchecked")
	private <T> T roundTrip(JAXBContext ctx, String name, Class<T> cls, T value) throws Exception {
		StringWriter sw = new StringWriter();
		ctx.createMarshaller().marshal(new JAXBElement(new QName(NS, name), cls, value), sw);
		return ctx.createUnmarshaller().unmarshal(new StreamSource(new StringReader(sw.toString())), cls).getValue();
	}

	@Test
	public void documentAndDataSetSurviveMarshalling() throws Exception {
		JAXBContext ctx = JAXBContext.newInstance("org.quataza.rbt.xml");

		RbtDocument doc = new RbtDocument();
		doc.setName("orders");
		doc.setSelectColumns(new SelectColumns());
		SelectColumn sc = new SelectColumn();
		sc.setTable("PUBLIC.ORDERS");
		sc.setColumn(new Column());
		sc.getColumn().setName("AMOUNT");
		doc.getSelectColumns().getSelectColumn().add(sc);
		// Only the document name and the first select column's column name are compared after the
		// cycle.
		RbtDocument doc2 = roundTrip(ctx, "RbtDocument", RbtDocument.class, doc);
		assertEquals("orders", doc2.getName());
		assertEquals("AMOUNT", doc2.getSelectColumns().getSelectColumn().get(0).getColumn().getName());

		DataSet ds = new DataSet();
		ds.setMetaData(new DataSetMetaData());
		ColumnDefinition cd = new ColumnDefinition();
		cd.setIndex(1);
		cd.setName("AMOUNT");
		cd.setType("double");
		ds.getMetaData().getColumnDef().add(cd);
		// The index, name and type of the single column definition must all come back unchanged.
		ColumnDefinition cd2 = roundTrip(ctx, "DataSet", DataSet.class, ds).getMetaData().getColumnDef().get(0);
		assertEquals(1, cd2.getIndex());
		assertEquals("AMOUNT", cd2.getName());
		assertEquals("double", cd2.getType());
	}
}
