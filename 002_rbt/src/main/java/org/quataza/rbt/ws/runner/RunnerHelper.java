/*
 * Static helpers for running reports: they build per-user work file paths under the web
 * application's WEB-INF/work folder, convert millimetre CSS positions between strings and doubles,
 * classify layout objects by their class string, and collect objects from document sections.
 * getOutputFilePaths keeps making timestamped names until it finds one that does not exist, and it
 * checks by canonical path that each name stays inside the user's folder. getCalculatedFieldData
 * links each calculated field in the summary section to the select column it refers to. The logger
 * is the only shared state.
 */
package org.quataza.rbt.ws.runner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.util.WSConstants;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.DocumentSection;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.SelectColumn;

public class RunnerHelper
{
	public static Logger logger = Logger.getLogger(RunnerHelper.class);

	//types of object
	public static final String DATA_OBJECT_TYPE = "data";
	public static final String LINE_OBJECT_TYPE = "line";
	public static final String VERTICAL_LINE_OBJECT_TYPE = "vline";
	public static final String LABEL_OBJECT_TYPE = "label";
	public static final String CURRENT_DATE_OBJECT_TYPE = "curdate";
	public static final String IMAGE_OBJECT_TYPE = "image";
	public static final String CALCULATED_FIELD_OBJECT_TYPE = "calcfield";
	public static final String SUBREPORT_OBJECT_TYPE = "subrep";
	public static final String DRILLDOWN_OBJECT_TYPE = "drilldown";
	public static final String PAGE_NUMBER_OBJECT_TYPE = "pagenum";

	/**
	 * Returns the absolute path and the path relative to realPath. A name is built as optional
	 * "params." + name with spaces turned to underscores + timestamp + "." + fileType, so "My
	 * Report" with "pdf" gives /WEB-INF/work/<user>/My_Report<timestamp>.pdf. It makes up to five
	 * attempts and throws if every name already exists; group and owner are only logged.
	 */
	public static String[] getOutputFilePaths(String group,String owner,String name,boolean isparams,String fileType,String realPath,String curuser) throws Exception
	{
		if(logger.isDebugEnabled())
			logger.debug("group=" + group + ", owner=" + owner + ", name=" + name + ", fileType=" + fileType);
		
		File ftest = null;
		StringBuilder relpath = null;
		int tries = 0;
		String uname = curuser;
		
		//Determine unique file names (keep trying until we get one that does not exist yet)
		while((relpath == null) && (tries < 5))
		{
			relpath = new StringBuilder(256);
			
			//Work files are written into the user directory in the WEB-INF work directory
			relpath.append("/WEB-INF/work/");
			
			relpath.append(uname);
			relpath.append("/");

			//Create the file
			if(isparams)
				relpath.append("params.");
			
			relpath.append(name.replace(' ','_'));  //no spaces in file names
			relpath.append(WSHelper.getFileTimestamp());
			relpath.append(".");
			relpath.append(fileType);

			if(logger.isInfoEnabled())
				logger.info("Output file paths: " + realPath + relpath.toString() + ", " + relpath.toString());
			
			ftest = new File(realPath + relpath.toString());
			// Rejects any name that resolves outside the user's work folder, for example through
			// "../" in name, user or fileType, and throws at once instead of retrying.
			if(!isInsideFolder(new File(realPath + "/WEB-INF/work/" + uname), ftest))
				throw new Exception("Invalid work file name");
			
			// Clearing relpath is the only thing that repeats the loop; an existing file is
			// skipped and the next attempt gets a new timestamp.
			if(ftest.exists())
				relpath = null;  //try again
			
			++tries;
		}
		
		if(relpath == null)
			throw new Exception("Failed to create work file");
		
		return new String[]{realPath + relpath.toString(),relpath.toString()};
	}

	/**
	 * Canonical paths resolve "..", "." and links before comparing; the added separator stops a
	 * sibling such as "/work/bob2" from matching the base "/work/bob".
	 */
	private static boolean isInsideFolder(File base, File f) throws IOException
	{
		String b = base.getCanonicalPath();
		String p = f.getCanonicalPath();
		return p.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
	}

	/**
	 * Accepts a number with or without "mm" and returns it rounded, such as "20.697mm; ". Input
	 * that Helper.isValid rejects comes back unchanged, and text that does not parse comes back
	 * with ";" appended, so "auto" becomes "auto;".
	 */
	public static String getRoundedCSSPosition(String in)
	{
		String retval = in;
		
		if(Helper.isValid(in))
		{
			try
			{
				Double d = null;
				
				// Only the last two characters are removed, so the value parses as a number only
				// when "mm" ends the string.
				if(in.indexOf("mm") > -1)
				{
					//Contains units after the number
					d = Double.parseDouble(in.substring(0, in.length() - 2));
				}
				else
					d = Double.parseDouble(in);

				retval = RunnerHelper.getRoundedCSSPosition(d.doubleValue());
			}
			catch(NumberFormatException ex)
			{
				//Not a number, return the original value terminated with ';'
				retval += ";";
			}
		}
		
		return retval;
	}
	
	//Output a css position attribute (left/top/width/height) -- e.g. 20.697mm;
	public static String getRoundedCSSPosition(double in)
	{
		//Round to 3 decimals
		return Helper.round(in, WSConstants.NUM_COORDINATE_DECIMALS) + "mm; ";
	}
	
	/**
	 * Turns "12.5mm" or "12.5" into 12.5; invalid or unparseable input gives 0 because the
	 * NumberFormatException is ignored.
	 */
	public static double getDoubleFromCssDim(String in)
	{
		if(logger.isDebugEnabled())
			logger.debug("input=" + in);
		
		double retval = 0;
		
		//NOTE: validation should occur before this method is called, but just in case just return 0 if invalid
		if(Helper.isValid(in))
		{
			String num = in;
			
			if(in.endsWith("mm"))
			{
				num = in.substring(0, in.length() - 2);
			}
			
			try
			{
				retval = Double.parseDouble(num);
			}
			catch(NumberFormatException ex)
			{
			}
		}

		if(logger.isInfoEnabled())
			logger.info("output=" + retval);
		
		return retval;
	}
	
	/**
	 * The result has one slot per select column, in selcols order, and slots whose column no
	 * calculated field uses stay null. Each calculated field's data is split on "|" and its second
	 * item is looked up as a column id. For example, "x|col3" with col3 at index 2 records field
	 * index j in retval[2]. An id that is not in selcols gives a null pos and a
	 * NullPointerException.
	 */
	public static CalculatedFieldData[] getCalculatedFieldData(ArrayList docObjects,SelectColumn[] selcols)
	{
		//select columns -- id to position index
		CalculatedFieldData[] retval = new CalculatedFieldData[selcols.length];
		HashMap<String,Integer> hm = new HashMap<String,Integer>();
		
		for(int i=0; i < selcols.length; i++)
			hm.put(selcols[i].getId(), i);
		
		//iterate over calculated fields
		DocumentObject[] objs = (DocumentObject[])docObjects.get(WSConstants.SUMMARY_INDEX);
		
		for(int j=0; j < objs.length; j++)	
		{
			if(isCalculatedField(objs[j]))
			{
				//data is '|' separated, the second item is the select column id
				String[] s = Helper.buildStringArray(objs[j].getData(), "|");

				if(logger.isDebugEnabled())
					logger.debug("calculated field data: " + objs[j].getData());
				
				//one column can be used in multiple calculated fields
				Integer pos = hm.get(s[1]);
				
				if(retval[pos.intValue()] == null)
					retval[pos.intValue()] = new CalculatedFieldData(j,s);
				else
					retval[pos.intValue()].addCalcField(j, s);
			}
		}
		
		return retval;
	}
	
	/**
	 * Each is-predicate compares the object's class string with one type constant; because equals
	 * is called on the constant, a null class gives false.
	 */
	public static boolean isData(DocumentObject o)
	{
		return DATA_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isLine(DocumentObject o)
	{
		return LINE_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isVLine(DocumentObject o)
	{
		return VERTICAL_LINE_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isLabel(DocumentObject o)
	{
		return LABEL_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isDrillDown(DocumentObject o)
	{
		return DRILLDOWN_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isCurrentDate(DocumentObject o)
	{
		return CURRENT_DATE_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isImage(DocumentObject o)
	{
		return IMAGE_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isCalculatedField(DocumentObject o)
	{
		return CALCULATED_FIELD_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isPageNum(DocumentObject o)
	{
		return PAGE_NUMBER_OBJECT_TYPE.equals(o.getClazz());
	}
	
	public static boolean isSubReport(DocumentObject o)
	{
		return SUBREPORT_OBJECT_TYPE.equals(o.getClazz());
	}

	public static DocumentObject[] getSectionObjects(DocumentSection section)
	{
		if(logger.isDebugEnabled())
			logger.debug("section: " + section.getId());
		
		// Copies the section's objects into an array in list order.
		DocumentObject[] retval =(DocumentObject[])section.getDocObject().toArray(new DocumentObject[section.getDocObject().size()]);
		return retval;
	}
	
	public static DocumentObject[] getSectionObjects(List sections,int indx)
	{
		if(logger.isDebugEnabled())
			logger.debug("section index: " + indx);
		
		DocumentObject[] retval = getSectionObjects((DocumentSection)sections.get(indx));
		return retval;
	}
	
	//data: overflow|boolean variable
	public static boolean isOverflowVisible(DocumentObject obj)
	{
		StringTokenizer st = new StringTokenizer(obj.getData(),"|");
		st.nextToken(); //overflow
		
		return "true".equals(st.nextToken());
	}
	
	/**
	 * Scans the objects of every layout section and stops at the first drill-down object; break
	 * ends the inner loop, and retval ends the outer one.
	 */
	public static boolean hasDrillDown(RbtDocument doc)
	{
		boolean retval = false;
		
		Iterator<DocumentSection> its = doc.getLayout().getSection().iterator();
		
		while(!retval && its.hasNext())
		{
			Iterator<DocumentObject> itd = its.next().getDocObject().iterator();
			
			while(itd.hasNext())
			{
				if(RunnerHelper.isDrillDown(itd.next()))
				{
					retval = true;
					break;
				}
			}
		}
		
		return retval;
	}
}
