/*
 * Builds the caches the web application shares through its servlet context and stops them when the
 * context shuts down. On start, contextInitialized gets the RbtConfiguration from
 * getConfiguration. That method reuses a copy already stored in the context, or unmarshals the XML
 * file named by an init parameter with JAXB and then stores it. createCache turns each optional
 * cache section of that configuration into a Cache, and the Format cache is seeded with formatter
 * objects keyed by their pattern strings. On shutdown, contextDestroyed looks the caches up by the
 * same Constants keys and stops each one present, including a DataSet cache this class never
 * creates.
 */
package org.quataza.rbt.listeners;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;
import org.quataza.rbt.cache.Cache;
import org.quataza.rbt.exceptions.RbtConfigNotFoundException;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.xml.CacheParameters;
import org.quataza.rbt.xml.RbtConfiguration;
import org.quataza.rbt.xml.RbtDatasource;

/**
 * CacheContextListener creates the DBObject and Format caches when the web application
 * context starts and stops the caches when the context is shut down. It uses the
 * RbtConfiguration object to determine the cache parameters and default formats.
 * 
 * @see 	org.quataza.rbt.xml.RbtConfiguration
 */

public class CacheContextListener
				implements ServletContextListener {
	
	/**
	 * One logger shared by all instances; most calls below are guarded by isDebugEnabled or
	 * isInfoEnabled, so message strings are only built when that level is on.
	 */
	private static Logger logger = Logger.getLogger(CacheContextListener.class);

	// -------------------------------------------------
	/**
	 * Constructs Cache object with the specified name using the given cache
	 * parameters, or with default parameters if none are given.
	 * 
	 * @param  name  name of the cache (arbitrary) - must be unique
	 * @param  cp    cache parameters, may be null
	 */
	private Cache createCache(String name, CacheParameters cp) {
		
		Cache retval = null;
		
		// With a section, the four numbers and the enabled flag all come from the file; without
		// one, the one-argument Cache constructor supplies its own settings and setEnabled is
		// never called.
		if (cp != null) {
			retval = new Cache(name,
					cp.getMaxSize(),
					cp.getCheckInterval(),
					cp.getClearInterval(),
					cp.getTimeToLive());
			
			retval.setEnabled(cp.isEnabled());
		} else {
			retval = new Cache(name);
		}
		
		return retval;
	}

	// -------------------------------------------------------------------------------
	/**
	 * contextInitialized is called when servlet engine creates web application
	 * context for RBT.
	 * 
	 */
	public void contextInitialized(ServletContextEvent sce) {
		
		ServletContext sc = sce.getServletContext();
		
		// Read before either cache is built, because both cache sections and the default format
		// patterns come from this object.
		RbtConfiguration config = getConfiguration(sc);
 
		// create DBObject cache
		if (sc.getAttribute(Constants.DB_OBJECT_CACHE_KEY)  == null) {
			// Reached only when no cache is stored under the key yet, so a cache already placed
			// there is kept rather than replaced.
			Cache c = createCache("DBObject", config.getDbObjectCache());
			sc.setAttribute(Constants.DB_OBJECT_CACHE_KEY, c);
		}
		
		// create  Format cache
		if (sc.getAttribute(Constants.FORMAT_CACHE_KEY)  == null) {
			// Only the date, timestamp and float patterns are preloaded, each stored with its own
			// pattern text as the key, so the key "yyyy-MM-dd" maps to a SimpleDateFormat built
			// from "yyyy-MM-dd".
			Cache c = createCache("Format", config.getFormatCache());
			
			// add formats for standard displays
			String df = config.getDefaultDateFormat();
			String tsf = config.getDefaultTimestampFormat();
			String ff = config.getDefaultFloatFormat();
			
			if (logger.isInfoEnabled()) {
				logger.info("default date format: " + df +
							", default timestamp format: " + tsf +
							", default float format: " + ff);
			}
			
			// A null pattern is simply not cached; an invalid one makes the SimpleDateFormat or
			// DecimalFormat constructor throw IllegalArgumentException, which nothing here
			// catches.
			if (df != null) {
				c.put(df, new SimpleDateFormat(df));
			}
			if (tsf != null) {
				c.put(tsf, new SimpleDateFormat(tsf));
			}
			if (ff != null) {
				c.put(ff, new DecimalFormat(ff));
			}
			
			// Published only after its default formats are in, so readers of the attribute get the
			// cache already seeded.
			sc.setAttribute(Constants.FORMAT_CACHE_KEY, c);
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * getConfiguration reads RbtConfiguration object from the context attribute 
	 * or - if no such attribute exists - reads from the file and puts it into the context
	 * for later retrieval. 
	 * 
	 */
	private RbtConfiguration getConfiguration(ServletContext sc) {

		RbtConfiguration retval = null;

		try {
			// A configuration stored by an earlier call is returned as is, without reading the
			// file again.
			retval = (RbtConfiguration) sc.getAttribute(Constants.RBT_CONFIGURATION_KEY);
			
			if (logger.isDebugEnabled()) {
				logger.debug("config object: " + retval);
			}

			if (retval == null) {
				// The path is a context init parameter; a relative path is resolved by File
				// against the process working directory.
				String fpath = sc.getInitParameter(Constants.RBT_CONFIGURATION_FILE_PATH_KEY);

				if (logger.isDebugEnabled()) {
					logger.debug("config file path: " + fpath);
				}
				File f = new File(fpath);

				// A missing file is reported as RbtConfigNotFoundException, which, like any
				// exception in this block, is caught at the bottom and logged, not rethrown.
				if (f.exists()) {

					// The package name is the JAXB context path, and the unmarshalled root is cast
					// to RbtConfiguration, so a file with a different root element ends in a
					// ClassCastException caught below.
					JAXBContext jc = JAXBContext.newInstance(Constants.RBT_XML_OBJECT_PACKAGE);
					Unmarshaller u = jc.createUnmarshaller();
					retval = (RbtConfiguration) u.unmarshal(f);
					
					if (logger.isDebugEnabled()) {
						logger.debug("config object: " + retval);
					}
					
					if (retval == null) {
						throw new RbtConfigNotFoundException("RbtConfiguration unmarshall failed");
					} else {
						if (logger.isInfoEnabled()) {
							// Everything down to the closing banner only logs the values just read
							// and changes nothing in retval.
							logger.info("");
							logger.info("============================= rbt configuration ======================");
							logger.info("securityInterfaceClass: " + retval.getSecurityInterfaceClass());
							logger.info("maxRecursionLevel: " + retval.getMaxRecursionDepth());
							logger.info("defaultFontSize: " + retval.getDefaultFontSize());
							logger.info("defaultFontName: " + retval.getDefaultFontName());
							logger.info("defaultTimeFormat: " + retval.getDefaultTimeFormat());
							logger.info("defaultDateFormat: " + retval.getDefaultDateFormat());
							logger.info("defaultTimestampFormat: " + retval.getDefaultTimestampFormat());
							logger.info("defaultFloatFormat: " + retval.getDefaultFloatFormat());
							logger.info("defaultPageSize: " + retval.getDefaultPageSize());
							logger.info("defaultPageMargins: " + retval.getDefaultPageMargins());
							logger.info("defaultmeasurementUnits: " + retval.getDefaultMeasurementUnits());
							logger.info("imageRootDirectory: " + retval.getImageRootDirectory());
							logger.info("security datasource: " + retval.getDatasources().getSecurity().getJndiName());

							// The datasource header line sits inside the loop, so it is logged
							// once per datasource.
							for (Iterator<RbtDatasource> it = retval.getDatasources().getData().iterator(); it.hasNext();) {
								logger.info("------------------------------  datasources  -------------------------");
								RbtDatasource ds = it.next();
								
								logger.info("data datasource: " +
											ds.getJndiName() +
											", displayName: " + ds.getDisplayName());
								// A datasource with no tables element or an empty table list logs
								// no table lines.
								if ((ds.getTables() != null) &&
									(ds.getTables().getTableName().size() > 0)) {
									
									for (Iterator<String> itt = ds.getTables().getTableName().iterator(); itt.hasNext();) {
										logger.info("include table: " + itt.next());
									}
								}
							}
							logger.info("------------------------------  cache parameters  -------------------------------");
							// A cache without a section in the file logs no parameters; createCache
							// gives it the defaults.
							CacheParameters cp = retval.getDbObjectCache();
							logger.info("dbObjectCache: ");
							if (cp != null) {
								logger.info("enabled: " + cp.isEnabled());
								logger.info("maxSize: " + cp.getMaxSize());
								logger.info("checkInterval: " + cp.getCheckInterval());
								logger.info("clearInterval: " + cp.getClearInterval());
								logger.info("timeToLilve: " + cp.getTimeToLive());
							}
							logger.info("");
							cp = retval.getFormatCache();
							logger.info("formatCache: ");
							if (cp != null) {
								logger.info("enabled: " + cp.isEnabled());
								logger.info("maxSize: " + cp.getMaxSize());
								logger.info("checkInterval: " + cp.getCheckInterval());
								logger.info("clearInterval: " + cp.getClearInterval());
								logger.info("timeToLilve: " + cp.getTimeToLive());
							}

							if ((retval.getAdditionalFonts() != null) &&
								(retval.getAdditionalFonts().getFontName().size() > 0)) {
								logger.info("------------------------------  fonts  -------------------------------");
								for (Iterator<String> itf = retval.getAdditionalFonts().getFontName().iterator(); itf.hasNext();) {
									logger.info("\tadditional font: " + itf.next());
								}
							}
							logger.info("======================================================================");
							logger.info("");
						}
					}

					// Stored only after unmarshalling and logging finish, so later calls reuse
					// this object; if anything above throws, the attribute stays unset.
					sc.setAttribute(Constants.RBT_CONFIGURATION_KEY, retval);

				} else {
					throw new RbtConfigNotFoundException(f);
				}
			}

		} catch (Exception ex) {
			
			// The exception is logged with its stack trace and swallowed; retval is then null when
			// the path parameter is absent, the file is missing or unmarshalling throws.
			logger.error(ex.toString(), ex);
		}

		return retval;
	}

	// -------------------------------------------------
	/**
	 * Called when the web application context is being shut down.
	 */
	public void contextDestroyed(ServletContextEvent sce) {

		// stop DataSet cache
		Cache dataSetCache = (Cache) sce.getServletContext().getAttribute(Constants.DATASET_CACHE_KEY);
		
		// Each cache is stopped on its own and only if present, so a context where some caches
		// were never stored shuts down without a NullPointerException.
		if (dataSetCache != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Attempting to stop DataSet cache");
			}

			dataSetCache.stop();
		}
		
		// stop Db Object cache
		Cache dbObjectCache = (Cache) sce.getServletContext().getAttribute(Constants.DB_OBJECT_CACHE_KEY);
		
		if (dbObjectCache != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Attempting to stop admin object cache");
			}

			dbObjectCache.stop();
		}
		
		// stop Format cache
		Cache formatCache = (Cache) sce.getServletContext().getAttribute(Constants.FORMAT_CACHE_KEY);
		
		if (formatCache != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Attempting to stop Format cache");
			}

			formatCache.stop();
		}
	}
}
