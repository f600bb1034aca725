/*
 * Holds shared values only: MIME types, security object type names, servlet context and attribute
 * keys, default layout and format settings, unit conversion factors and a font list. The class has
 * static final fields and no methods; CacheContextListener reads its configuration and cache keys,
 * and DataSetHandler reads the namespace.
 */
package org.quataza.rbt.util;

/**
 * Constants that are used by all applications that belong to RBT.
 */

public class Constants {
	
	public static final String	SECURITY_KEY					= "_security_key";
	
	public static final String CONTENT_TYPE_XML 				= "text/xml";
	public static final String CONTENT_TYPE_HTML 				= "text/html";
	public static final String CONTENT_TYPE_TEXT 				= "text/plain";
	public static final String CONTENT_TYPE_SOAP 				= "application/soap+xml";
	public static final String CONTENT_TYPE_RSS 				= "application/rss+xml";

	public static final String ADMINISTRATOR_ROLE				= "administrator";
	public static final String DESIGNER_ROLE					= "designer";
	
	public static final String ROLE_TYPE						= "role";
	public static final String GROUP_TYPE						= "group";
	public static final String USER_TYPE						= "user";
	public static final String DATASOURCE_TYPE					= "datasource";
	public static final String DOCUMENT_TYPE					= "document";
	public static final String COLUMN_TYPE						= "column";
	public static final String SETUP_TYPE						= "setup";
	public static final String TABLE_TYPE						= "table";
	public static final String HIDDEN_COLUMN_TYPE				= "hiddencolumn";
	/**
	 * Equals HIDDEN_COLUMN_TYPE followed by INHERITED_MEMBER_SUFFIX: "hiddencolumn" + ".g".
	 */
	public static final String HIDDEN_COLUMN_INHERITED_TYPE		= "hiddencolumn.g";
	public static final String VIEW_TYPE						= "view";
	public static final String FOREIGNKEY_TYPE					= "foreignKey";
	
	public static final String PASSWORD_PLACEHOLDER				= "----";
	/**
	 * DataSetHandler declares this as the namespace of the prefix on each DataSet element it
	 * rebuilds.
	 */
	public static final String RBT_NAMESPACE					= "http://xml.rbt.quataza.org/schemas";
	
	public static final String INPUT_SECURITY_OBJECT			= "input_security_object";
	public static final String INPUT_SERVER_SETUP				= "input_server_setup";
	public static final String INPUT_DESIGN_SPECIFICATION		= "input_design_specification";
	public static final String INPUT_PARAMETERS					= "input_parameters";
	
	public static final String SECURITY_OBJECT_NODE_NAME		= "security-object";
	public static final String DESIGN_SPECIFICATION_NODE_NAME 	= "design-specification";
	
	/**
	 * Passed to JAXBContext.newInstance as the context path when the configuration file is
	 * unmarshalled.
	 */
	public static final String RBT_XML_OBJECT_PACKAGE			= "org.quataza.rbt.xml";
	
	public static final String LOGGING_INITIALIZED_FLAG			= "logging.initialized";
	
	/**
	 * Names a context init parameter holding the file path, whereas RBT_CONFIGURATION_KEY names
	 * the context attribute that holds the parsed object.
	 */
	public static final String RBT_CONFIGURATION_FILE_PATH_KEY	= "rbt.configuration.file.path";
	public static final String RBT_CONFIGURATION_KEY			= "rbt.configuration";
	public static final String SECURITY_DATASOURCE_KEY			= "security.datasource";
	public static final String AVAILABLE_DATASOURCES_KEY		= "available.datasources";
	
	/**
	 * 60 seconds times 1000 milliseconds.
	 */
	public static final long MILLIS_PER_MINUTE	= 60000L;

	public static final String SOAP_SECURITY_EXTENSION_HEADER_NS = "http://schemas.xmlsoap.org/ws/2003/06/secext";

	public static final int DEFAULT_RECURSION_DEPTH		= 5;
	public static final String DEFAULT_FONT_SIZE		= "10pt";
	public static final String DEFAULT_FONT_NAME		= "Times New Roman";
	public static final String DEFAULT_MEASUREMENT_UNITS	= "inches";
	public static final String DEFAULT_PAGE_SIZE		= "8.5inX11in";		
	public static final String DEFAULT_PAGE_ORIENTATION	= "portrait";
	public static final String DEFAULT_DATE_FORMAT		= "yyyy-MM-dd";
	public static final String DEFAULT_TIME_FORMAT		= "HH:mm";
	public static final String DEFAULT_TIMESTAMP_FORMAT	= "yyyy-MM-dd HH:mm:ss";
	/**
	 * In DecimalFormat each # is an optional digit and each 0 a required one, so 3.5 prints as
	 * "3.50", 0.5 as ".50" with no leading zero, and 1234567.891 as "1234567.89".
	 */
	public static final String DEFAULT_FLOAT_FORMAT		= "######.00";
	public static final String DEFAULT_PAGE_MARGINS		= "0.5,0.5,0.5,0.5";
	/**
	 * Same text as the first entry of DEFAULT_AVAILABLE_FONTS.
	 */
	public static final String DEFAULT_FONT_FAMILY		= "Arial,Helvetica,sans-serif";
	
	public static final double CENTIMETERS_PER_INCH		= 2.54;
	public static final double MILLIMETERS_PER_INCH		= 25.4;
	public static final int DEFAULT_MAX_SUBREPORT_WORKER_THREADS = 10;

	/**
	 * CacheContextListener creates the caches under FORMAT_CACHE_KEY and DB_OBJECT_CACHE_KEY, but
	 * only stops the one under DATASET_CACHE_KEY if present.
	 */
	public static final	String DATASET_CACHE_KEY			= "dataset.cache.key";
	public static final	String FORMAT_CACHE_KEY			= "format.cache.key";
	public static final	String DB_OBJECT_CACHE_KEY		= "db.object.cache.key";
	public static final	String PRIMARY_KEY_MAP_KEY		= "primary.key.map.key";
	public static final	String TABLE_COLUMNS_KEY		= "table.columns.key";
	
	public static final String BASE_DATE_FORMAT				= "yyyy-MM-dd";
	public static final String BASE_TIMESTAMP_FORMAT		= "yyyy-MM-dd HH:mm:ss";
	/**
	 * Unlike DEFAULT_TIME_FORMAT, this base time pattern keeps seconds.
	 */
	public static final String BASE_TIME_FORMAT				= "HH:mm:ss";
	
	public static final String FILE_NAME_TIMESTAMP_FORMAT_SHORT = "HHmmssSSSS";
	/**
	 * In SimpleDateFormat, SSSS pads milliseconds to four digits, so 7 ms prints as "0007"; the
	 * short pattern gives 2+2+2+4 = 10 digits and the long one 4+2+2+2+2+2+4 = 18.
	 */
	public static final String FILE_NAME_TIMESTAMP_FORMAT_LONG = "yyyyMMddHHmmssSSSS";
	public static final double MM_TO_PIXEL_SCALE			= 3.78;
	/**
	 * Reciprocal of MM_TO_PIXEL_SCALE: 1 / 3.78 = 0.26455..., so converting millimetres to pixels
	 * and back returns the start value up to rounding.
	 */
	public static final double PIXEL_TO_MM_SCALE			= 0.2645502645502646;
	
	/**
	 * Same value as MILLIMETERS_PER_INCH.
	 */
	public static final double INCH_TO_MM_SCALE				= 25.4;
	public static final String INHERITED_MEMBER_SUFFIX		= ".g";

	/**
	 * Each entry is a comma-separated family list; the first six end in a generic family (serif,
	 * sans-serif or monospace), and the last five are generic families alone.
	 */
	public static final String[] DEFAULT_AVAILABLE_FONTS =
	{
		"Arial,Helvetica,sans-serif",
		"Times New Roman,Times,serif",
		"'Courier New',Courier,monospace",
		"Georgia,Times New Roman,times,serif",
		"Verdana,Arial,Helvetica,sans-serif",
		"Geneva,Arial,Helvetica,sans-serif",
		"serif",
		"sans-serif",
		"monospace",
		"cursive",
		"fantasy"
	};
};
