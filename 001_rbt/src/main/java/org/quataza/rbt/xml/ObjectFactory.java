package org.quataza.rbt.xml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the org.quataza.rbt.xml package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.quataza.rbt.xml
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ImageInfo }
     * 
     */
    public ImageInfo createImageInfo() {
        // JAXB discovers the bound classes of this package through this XmlRegistry class. Each
        // create method returns a new empty instance: string and object fields are null, booleans
        // are false, and list fields stay null until their getter is called.
        return new ImageInfo();
    }

    /**
     * Create an instance of {@link JoinColumn }
     * 
     */
    public JoinColumn createJoinColumn() {
        return new JoinColumn();
    }

    /**
     * Create an instance of {@link DesignConfiguration }
     * 
     */
    public DesignConfiguration createDesignConfiguration() {
        return new DesignConfiguration();
    }

    /**
     * Create an instance of {@link DocumentObject }
     * 
     */
    public DocumentObject createDocumentObject() {
        // The returned object has hidden false and every string null, including the fields the
        // schema requires.
        return new DocumentObject();
    }

    /**
     * Create an instance of {@link RbtConfiguration }
     * 
     */
    public RbtConfiguration createRbtConfiguration() {
        return new RbtConfiguration();
    }

    /**
     * Create an instance of {@link QueryParameters }
     * 
     */
    public QueryParameters createQueryParameters() {
        // useCache, forRss and fromApi start as false, which matches their schema defaults. group,
        // owner and name start null.
        return new QueryParameters();
    }

    /**
     * Create an instance of {@link Columns }
     * 
     */
    public Columns createColumns() {
        return new Columns();
    }

    /**
     * Create an instance of {@link WhereValue }
     * 
     */
    public WhereValue createWhereValue() {
        return new WhereValue();
    }

    /**
     * Create an instance of {@link RbtDatasource }
     * 
     */
    public RbtDatasource createRbtDatasource() {
        return new RbtDatasource();
    }

    /**
     * Create an instance of {@link QueryParameter }
     * 
     */
    public QueryParameter createQueryParameter() {
        return new QueryParameter();
    }

    /**
     * Create an instance of {@link SelectColumns }
     * 
     */
    public SelectColumns createSelectColumns() {
        return new SelectColumns();
    }

    /**
     * Create an instance of {@link SecurityConfiguration.Datasources }
     * 
     */
    public SecurityConfiguration.Datasources createSecurityConfigurationDatasources() {
        // Methods for nested static classes are named outer class plus inner class. For example,
        // SecurityConfiguration.Datasources gets createSecurityConfigurationDatasources.
        return new SecurityConfiguration.Datasources();
    }

    /**
     * Create an instance of {@link DocumentSection }
     * 
     */
    public DocumentSection createDocumentSection() {
        // The new section has all fields null. docObject becomes an empty list on the first
        // getDocObject call.
        return new DocumentSection();
    }

    /**
     * Create an instance of {@link Joins }
     * 
     */
    public Joins createJoins() {
        return new Joins();
    }

    /**
     * Create an instance of {@link ColumnDefinition }
     * 
     */
    public ColumnDefinition createColumnDefinition() {
        return new ColumnDefinition();
    }

    /**
     * Create an instance of {@link SecurityConfiguration }
     * 
     */
    public SecurityConfiguration createSecurityConfiguration() {
        return new SecurityConfiguration();
    }

    /**
     * Create an instance of {@link WhereColumns }
     * 
     */
    public WhereColumns createWhereColumns() {
        return new WhereColumns();
    }

    /**
     * Create an instance of {@link Templates }
     * 
     */
    public Templates createTemplates() {
        return new Templates();
    }

    /**
     * Create an instance of {@link SecurityConfiguration.Users }
     * 
     */
    public SecurityConfiguration.Users createSecurityConfigurationUsers() {
        return new SecurityConfiguration.Users();
    }

    /**
     * Create an instance of {@link UserDocuments }
     * 
     */
    public UserDocuments createUserDocuments() {
        return new UserDocuments();
    }

    /**
     * Create an instance of {@link Tables }
     * 
     */
    public Tables createTables() {
        return new Tables();
    }

    /**
     * Create an instance of {@link Table }
     * 
     */
    public Table createTable() {
        return new Table();
    }

    /**
     * Create an instance of {@link ForeignKeyNames }
     * 
     */
    public ForeignKeyNames createForeignKeyNames() {
        return new ForeignKeyNames();
    }

    /**
     * Create an instance of {@link DataSetMetaData }
     * 
     */
    public DataSetMetaData createDataSetMetaData() {
        return new DataSetMetaData();
    }

    /**
     * Create an instance of {@link Column }
     * 
     */
    public Column createColumn() {
        return new Column();
    }

    /**
     * Create an instance of {@link SecurityConfiguration.Groups }
     * 
     */
    public SecurityConfiguration.Groups createSecurityConfigurationGroups() {
        return new SecurityConfiguration.Groups();
    }

    /**
     * Create an instance of {@link UserGroups }
     * 
     */
    public UserGroups createUserGroups() {
        return new UserGroups();
    }

    /**
     * Create an instance of {@link TableTypes }
     * 
     */
    public TableTypes createTableTypes() {
        return new TableTypes();
    }

    /**
     * Create an instance of {@link AvailableMember }
     * 
     */
    public AvailableMember createAvailableMember() {
        return new AvailableMember();
    }

    /**
     * Create an instance of {@link AvailableMembers }
     * 
     */
    public AvailableMembers createAvailableMembers() {
        return new AvailableMembers();
    }

    /**
     * Create an instance of {@link DesignSpecification }
     * 
     */
    public DesignSpecification createDesignSpecification() {
        // modified and editable start false. templates, rbtDocument and relatedTable start null
        // and need to be set before marshalling for the output to satisfy the schema.
        return new DesignSpecification();
    }

    /**
     * Create an instance of {@link WhereColumn }
     * 
     */
    public WhereColumn createWhereColumn() {
        return new WhereColumn();
    }

    /**
     * Create an instance of {@link CacheParameters }
     * 
     */
    public CacheParameters createCacheParameters() {
        return new CacheParameters();
    }

    /**
     * Create an instance of {@link SecurityConfiguration.Roles }
     * 
     */
    public SecurityConfiguration.Roles createSecurityConfigurationRoles() {
        return new SecurityConfiguration.Roles();
    }

    /**
     * Create an instance of {@link RelatedTable }
     * 
     */
    public RelatedTable createRelatedTable() {
        return new RelatedTable();
    }

    /**
     * Create an instance of {@link MemberType }
     * 
     */
    public MemberType createMemberType() {
        // members starts null, and the required string elements start null.
        return new MemberType();
    }

    /**
     * Create an instance of {@link RbtDatasources }
     * 
     */
    public RbtDatasources createRbtDatasources() {
        return new RbtDatasources();
    }

    /**
     * Create an instance of {@link Join }
     * 
     */
    public Join createJoin() {
        // The new Join has no join columns. At least one must be added through getJoinColumn for
        // the output to match the schema.
        return new Join();
    }

    /**
     * Create an instance of {@link Layout }
     * 
     */
    public Layout createLayout() {
        // The new Layout has no sections. The schema expects at least one, added through
        // getSection.
        return new Layout();
    }

    /**
     * Create an instance of {@link WhereLookup }
     * 
     */
    public WhereLookup createWhereLookup() {
        return new WhereLookup();
    }

    /**
     * Create an instance of {@link UserDocument }
     * 
     */
    public UserDocument createUserDocument() {
        return new UserDocument();
    }

    /**
     * Create an instance of {@link RowData }
     * 
     */
    public RowData createRowData() {
        return new RowData();
    }

    /**
     * Create an instance of {@link RelatedTables }
     * 
     */
    public RelatedTables createRelatedTables() {
        return new RelatedTables();
    }

    /**
     * Create an instance of {@link AvailableImages }
     * 
     */
    public AvailableImages createAvailableImages() {
        return new AvailableImages();
    }

    /**
     * Create an instance of {@link ForeignKeyName }
     * 
     */
    public ForeignKeyName createForeignKeyName() {
        return new ForeignKeyName();
    }

    /**
     * Create an instance of {@link MembersType }
     * 
     */
    public MembersType createMembersType() {
        return new MembersType();
    }

    /**
     * Create an instance of {@link DataSet }
     * 
     */
    public DataSet createDataSet() {
        return new DataSet();
    }

    /**
     * Create an instance of {@link SecurityObject }
     * 
     */
    public SecurityObject createSecurityObject() {
        return new SecurityObject();
    }

    /**
     * Create an instance of {@link SecurityConfiguration.ForeignKeys }
     * 
     */
    public SecurityConfiguration.ForeignKeys createSecurityConfigurationForeignKeys() {
        return new SecurityConfiguration.ForeignKeys();
    }

    /**
     * Create an instance of {@link SelectColumn }
     * 
     */
    public SelectColumn createSelectColumn() {
        return new SelectColumn();
    }

    /**
     * Create an instance of {@link AdditionalFonts }
     * 
     */
    public AdditionalFonts createAdditionalFonts() {
        return new AdditionalFonts();
    }

    /**
     * Create an instance of {@link RbtDocument }
     * 
     */
    public RbtDocument createRbtDocument() {
        return new RbtDocument();
    }

}
