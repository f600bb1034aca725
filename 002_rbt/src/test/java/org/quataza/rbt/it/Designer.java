/*
 * Builds report designs against the running webapp and saves them. The constructor asks getDesign
 * for the table tree of ORDERS, and later calls look up related tables and columns in that answer
 * to write XML fragments. select and where add column fragments, and each visible select also adds
 * a data object to the body; object and style edit the body and summary layouts. rbtDocument joins
 * these fragments with fixed page settings and four sections. designSpecification wraps that
 * document with the design's table tree for save and for the Runner operations. save keeps the
 * returned lastModified, so a later save of the same Designer sends it back.
 */
package org.quataza.rbt.it;

import static org.quataza.rbt.it.RbtClient.op;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Test helper: builds a report document over ORDERS (joined to CUSTOMERS) the way a designer does,
 * from the tables that getDesign answers, and saves it with saveDocumentDesign.
 */
public class Designer {
	public static final String BASE = "PUBLIC.ORDERS";
	public static final String JOINED = "PUBLIC.CUSTOMERS";

	private final RbtClient client;
	private final Document design;
	/**
	 * Fragments that select and where append to; rbtDocument reads them on every call, so columns
	 * added after a save are part of the next save.
	 */
	private final StringBuilder selects = new StringBuilder();
	private final StringBuilder wheres = new StringBuilder();
	/**
	 * Layout objects for the docbody and docsummary sections; style only searches and edits body.
	 */
	private final StringBuilder body = new StringBuilder();
	private final StringBuilder summary = new StringBuilder();
	public String group;
	/**
	 * owner starts as the client's user; rbtDocument and queryParameters read group, owner and
	 * name on each call, so changing owner before save changes what is saved.
	 */
	public String owner;
	public String name;
	/**
	 * Null until save stores the answer's lastModified; rbtDocument writes the element only when
	 * it is set.
	 */
	public String lastModified;
	/**
	 * Height of the docbody section only; header, summary and footer stay at 10%.
	 */
	public String bodyHeight = "10%";

	public Designer(RbtClient client, String group, String name) throws Exception {
		this.client = client;
		this.group = group;
		this.owner = client.user;
		this.name = name;
		// The answer is kept whole because relatedTable, common, foreignKey and
		// designSpecification all read from it later.
		design = client.call("Design", op("Design", "getDesign", "<x:RbtDocument><x:group>" + group + "</x:group><x:name>" + name
			+ "</x:name><x:basetable>" + BASE + "</x:basetable><x:datasource>rbtdata</x:datasource></x:RbtDocument>"));
	}

	/** The relatedTable element of the design that holds this table. */
	public Element relatedTable(String table) {
		// Searches at any depth and in any namespace; the first relatedTable whose table name
		// equals the argument wins.
		NodeList l = design.getElementsByTagNameNS("*", "relatedTable");
		for (int i = 0; i < l.getLength(); i++) {
			Element e = (Element) l.item(i);
			Element t = child(e, "table");
			if (t != null && table.equals(child(t, "name").getTextContent())) {
				return e;
			}
		}
		// An unknown table name fails here instead of yielding a fragment without its table.
		throw new IllegalArgumentException(table);
	}

	public String columnId(String table, String column) {
		// For instance, an id attribute R on the CUSTOMERS entry and column CITY give R.CITY; the
		// same string is the id of the body object of a visible select, which is how style and the
		// tests find that object.
		return relatedTable(table).getAttribute("id") + "." + column;
	}

	private String common(String table, String column) {
		Element rt = relatedTable(table);
		Element col = null;
		// Only element children of the columns list are checked, and a later column with the same
		// name would replace an earlier one; the column has to be present, since its element is
		// then passed to xml.
		NodeList l = child(child(rt, "table"), "columns").getChildNodes();
		for (int i = 0; i < l.getLength(); i++) {
			if (l.item(i) instanceof Element && column.equals(child((Element) l.item(i), "name").getTextContent())) {
				col = (Element) l.item(i);
			}
		}
		// The column element is copied as getDesign answered it, renamed into the x prefix by xml.
		return "<x:id>" + columnId(table, column) + "</x:id><x:table>" + table + "</x:table><x:tableDisplayName></x:tableDisplayName>"
			+ "<x:tableAlias>" + child(rt, "tableAlias").getTextContent() + "</x:tableAlias>" + xml(col);
	}

	private String foreignKey(String table) {
		// When the related table has no join child, the foreignKeyName element is still written,
		// but empty.
		Element j = child(relatedTable(table), "join");
		return "<x:foreignKeyName>" + (j == null ? "" : child(j, "foreignKeyName").getTextContent()) + "</x:foreignKeyName>";
	}

	/** A select column, shown in the body as a data object; aggregate, sort and visible as the designer sets them. */
	public Designer select(String table, String column, String aggregate, int sortPosition, String sortDirection, int visible) {
		// The display name is the bare column; the aggregate, sort and visible values go in as raw
		// text, and id, table, alias and column metadata come from common.
		selects.append("<x:selectColumn>").append(common(table, column)).append("<x:displayName>").append(column)
			.append("</x:displayName><x:displayFormat></x:displayFormat><x:aggregateFunction>").append(aggregate)
			.append("</x:aggregateFunction><x:sortPosition>").append(sortPosition).append("</x:sortPosition><x:sortDirection>")
			.append(sortDirection).append("</x:sortDirection><x:customSql></x:customSql><x:visible>").append(visible)
			.append("</x:visible>").append(foreignKey(table)).append("</x:selectColumn>");
		// Only visible == 1 adds a body object; any other value keeps the column in the select
		// list with nothing laid out for it.
		if (visible == 1) {
			body.append(object(columnId(table, column), "data", ""));
		}
		return this;
	}

	public Designer select(String table, String column) {
		// No aggregate, sort position 0, an empty direction, and visible.
		return select(table, column, "", 0, "", 1);
	}

	public Designer where(String table, String column, String operator, String value) {
		// Operator and value are inserted as raw XML text, so callers pass markup characters
		// escaped, for example &lt; for less-than. Each where column carries the logical operator
		// and, and its prompt is the column name.
		wheres.append("<x:whereColumn>").append(common(table, column)).append("<x:prompt>").append(column)
			.append("</x:prompt><x:comparisonOperator>").append(operator).append("</x:comparisonOperator><x:comparisonValue><x:value>")
			.append(value).append("</x:value></x:comparisonValue><x:logicalOperator>and</x:logicalOperator>")
			.append("<x:leadingParenthesis></x:leadingParenthesis><x:trailingParenthesis></x:trailingParenthesis><x:customSql></x:customSql>")
			.append(foreignKey(table)).append("</x:whereColumn>");
		return this;
	}

	/** A document object in the body (or the summary, for calculated fields). */
	public Designer object(String id, String type, String data, boolean inSummary) {
		(inSummary ? summary : body).append(object(id, type, data));
		return this;
	}

	/** Sets one element, such as zIndex or fontFamily, of the body object with this id. */
	public Designer style(String id, String element, String value) {
		// Finds the object by its id text, then the first element of that name after it; object
		// writes every element in one fixed order, so that is the object's own element.
		int at = body.indexOf("<x:id>" + id + "</x:id>");
		// Replaces everything from the start of the opening tag to the start of the closing tag
		// with the opening tag plus the new value, so the old text goes and the closing tag stays;
		// an empty value leaves an empty element.
		body.replace(body.indexOf("<x:" + element + ">", at), body.indexOf("</x:" + element + ">", at), "<x:" + element + ">" + value);
		return this;
	}

	private static String object(String id, String type, String data) {
		// Each object starts at 0,0, is 80 wide and 20 high, has a transparent background, nowrap
		// and hidden false; data is written as both name and data, and type as both class and
		// type.
		return "<x:docObject><x:id>" + id + "</x:id><x:class>" + type + "</x:class><x:type>" + type + "</x:type><x:name>" + data + "</x:name>"
			+ "<x:left>0</x:left><x:top>0</x:top><x:width>80</x:width><x:height>20</x:height><x:borderColor></x:borderColor>"
			+ "<x:borderStyle></x:borderStyle><x:borderWidth></x:borderWidth><x:textAlign></x:textAlign><x:fontSize></x:fontSize>"
			+ "<x:fontWeight></x:fontWeight><x:fontStyle></x:fontStyle><x:fontFamily></x:fontFamily><x:color></x:color>"
			+ "<x:backgroundColor>transparent</x:backgroundColor><x:data>" + data + "</x:data><x:whiteSpace>nowrap</x:whiteSpace>"
			+ "<x:hidden>false</x:hidden><x:zIndex></x:zIndex></x:docObject>";
	}

	private static String section(String id, String height, String objects) {
		return "<x:section><x:id>" + id + "</x:id><x:width>100%</x:width><x:height>" + height + "</x:height><x:fontSize>100%</x:fontSize>"
			+ "<x:backgroundColor>transparent</x:backgroundColor><x:backgroundImage></x:backgroundImage>"
			+ "<x:backgroundRepeat></x:backgroundRepeat><x:backgroundPosition></x:backgroundPosition><x:data></x:data>" + objects
			+ "</x:section>";
	}

	public String rbtDocument(String tag) {
		// The joins element is always empty, and the header section always holds one label object
		// with id title.
		return "<x:" + tag + "><x:owner>" + owner + "</x:owner><x:group>" + group + "</x:group><x:name>" + name + "</x:name>"
			+ "<x:description></x:description><x:pageSize>8.5inX11in</x:pageSize><x:baseFontSize>10pt</x:baseFontSize>"
			+ "<x:orientation>portrait</x:orientation><x:measurementType>inches</x:measurementType><x:leftMargin>12.7</x:leftMargin>"
			+ "<x:rightMargin>12.7</x:rightMargin><x:topMargin>12.7</x:topMargin><x:bottomMargin>12.7</x:bottomMargin>"
			+ "<x:basetable>" + BASE + "</x:basetable><x:baseTableDisplayName>Orders</x:baseTableDisplayName>"
			+ "<x:datasource>rbtdata</x:datasource>"
			+ (lastModified == null ? "" : "<x:lastModified>" + lastModified + "</x:lastModified>")
			+ "<x:selectColumns><x:distinct>false</x:distinct>" + selects + "</x:selectColumns><x:joins/>"
			+ "<x:whereColumns>" + wheres + "</x:whereColumns><x:layout>"
			+ section("docheader", "10%", object("title", "label", "Orders report"))
			+ section("docbody", bodyHeight, body.toString()) + section("docsummary", "10%", summary.toString())
			+ section("docfooter", "10%", "") + "</x:layout></x:" + tag + ">";
	}

	/** The DesignSpecification as the designer sends it: the document and the design's table tree. */
	public String designSpecification() {
		// Only the first DesignSpecification of the getDesign answer is used, and only its first
		// relatedTable child, copied through xml, goes along with the document.
		Element root = (Element) design.getElementsByTagNameNS("*", "DesignSpecification").item(0);
		return "<x:DesignSpecification><x:modified>true</x:modified><x:editable>true</x:editable>" + rbtDocument("rbtDocument")
			+ xml(child(root, "relatedTable")) + "</x:DesignSpecification>";
	}

	/** Saves the document; the answer is the saved RbtDocument (or a fault). */
	public Document save() throws Exception {
		Document retval = client.call("Design", op("Design", "saveDocumentDesign", designSpecification()));
		// text returns null when the answer holds no lastModified, for instance a fault, so the
		// next rbtDocument then omits the element.
		lastModified = RbtClient.text(retval, "lastModified");
		return retval;
	}

	/** The document as query parameters name it. */
	public String queryParameters(String parameters) {
		return "<x:QueryParameters><x:group>" + group + "</x:group><x:owner>" + owner + "</x:owner><x:name>" + name
			+ "</x:name>" + parameters + "</x:QueryParameters>";
	}

	/** Grants ORDERS and CUSTOMERS to group designers, whose users are admin and the given ones. */
	public static void grantTables(RbtClient admin, String... designers) throws Exception {
		// The group is read first for its lastModified, which saveGroup receives back.
		Document g = admin.call("Admin", op("Admin", "getGroup", "<groupName>designers</groupName>"));
		// admin always comes first, then each given user in order, then the two tables under the
		// rbtdata datasource with their full names.
		StringBuilder members = new StringBuilder(RbtClient.member("admin", "user", "", ""));
		for (String d : designers) {
			members.append(RbtClient.member(d, "user", "", ""));
		}
		members.append(RbtClient.member("ORDERS", "table", "rbtdata", BASE)).append(RbtClient.member("CUSTOMERS", "table", "rbtdata", JOINED));
		// The group is saved with empty data and the flag list true,true,true,true.
		admin.call("Admin", op("Admin", "saveGroup", RbtClient.securityObject("groupData", "designers", "", "true,true,true,true",
			RbtClient.text(g, "lastModified"), members.toString())));
	}

	static Element child(Element e, String localName) {
		// Looks only at direct children and matches the local name in any namespace; returns null
		// when none matches.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The element again as XML, every element in the schema namespace under the prefix x. */
	static String xml(Node n) {
		if (!(n instanceof Element)) {
			// Text is escaped for & and < only; comments and other nodes that are neither element
			// nor text are dropped.
			return n.getNodeType() == Node.TEXT_NODE ? n.getTextContent().replace("&", "&amp;").replace("<", "&lt;") : "";
		}
		// Whatever its namespace, each element is written under the x prefix with its local name.
		StringBuilder retval = new StringBuilder("<x:").append(n.getLocalName());
		NamedNodeMap a = n.getAttributes();
		for (int i = 0; i < a.getLength(); i++) {
			// Namespace declarations are skipped because the envelope built by RbtClient.call
			// already declares x; other attributes keep their qualified names.
			if (!a.item(i).getNodeName().startsWith("xmlns")) {
				retval.append(' ').append(a.item(i).getNodeName()).append("=\"").append(a.item(i).getNodeValue()).append('"');
			}
		}
		retval.append('>');
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			retval.append(xml(c));
		}
		return retval.append("</x:").append(n.getLocalName()).append('>').toString();
	}
}
