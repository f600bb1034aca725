/*
 * Serves the design side of report documents as a SOAP web service: callers delete, load, save and
 * template documents, list selectable images, and read per-user design settings. Most web methods
 * get a SecurityInterface from the base service, act through it, and pass any exception to
 * throwServiceException. getDesign builds a document's table tree from JDBC foreign-key metadata,
 * starting at the base table and recursing through loadTableInformation. That recursion shares one
 * connection per datasource through a map that getDesign closes at the end, and it gives each
 * related table an alias and an id derived from its path. Saving runs updateJoins, then blanks
 * every style value that fails the CSS check, then stores the document.
 */
package org.quataza.rbt.ws.design;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.quataza.rbt.comparators.ColumnComparator;
import org.quataza.rbt.comparators.MemberComparator;
import org.quataza.rbt.comparators.MemberTypeComparator;
import org.quataza.rbt.comparators.UserDocumentComparator;
import org.quataza.rbt.exceptions.NoTableAccessException;
import org.quataza.rbt.security.SecurityInterface;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;
import org.quataza.rbt.ws.BaseService;
import org.quataza.rbt.ws.util.WSConstants;
import org.quataza.rbt.ws.util.WSHelper;
import org.quataza.rbt.xml.AvailableImages;
import org.quataza.rbt.xml.Column;
import org.quataza.rbt.xml.Columns;
import org.quataza.rbt.xml.DesignConfiguration;
import org.quataza.rbt.xml.DesignSpecification;
import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.DocumentSection;
import org.quataza.rbt.xml.ForeignKeyName;
import org.quataza.rbt.xml.ForeignKeyNames;
import org.quataza.rbt.xml.ImageInfo;
import org.quataza.rbt.xml.Join;
import org.quataza.rbt.xml.JoinColumn;
import org.quataza.rbt.xml.Joins;
import org.quataza.rbt.xml.Layout;
import org.quataza.rbt.xml.MemberType;
import org.quataza.rbt.xml.MembersType;
import org.quataza.rbt.xml.RbtDatasource;
import org.quataza.rbt.xml.RbtDocument;
import org.quataza.rbt.xml.RelatedTable;
import org.quataza.rbt.xml.RelatedTables;
import org.quataza.rbt.xml.SecurityObject;
import org.quataza.rbt.xml.SelectColumn;
import org.quataza.rbt.xml.SelectColumns;
import org.quataza.rbt.xml.Table;
import org.quataza.rbt.xml.Templates;
import org.quataza.rbt.xml.UserDocument;
import org.quataza.rbt.xml.UserDocuments;
import org.quataza.rbt.xml.UserGroups;
import org.quataza.rbt.xml.WhereColumn;
import org.quataza.rbt.xml.WhereColumns;
import org.quataza.rbt.xml.WhereLookup;
import org.quataza.rbt.xml.WhereValue;

/**
 * The Design WebService class.  The Design WebService provides the functionality required to create or update a
 * document, which works as a report specification template when run.  This includes the layout of the document
 * itself, the set of objects comprising its layout, the hierarchy of tables and relationship definitions used for
 * the query for its contents and general document information such as its size, measurement units and margins.
 */
@WebService
@HandlerChain(file="/DesignService_handler.xml")
public class Design extends BaseService {
	/**
	 * Every debug and info message below is guarded by a level check, so the string concatenation
	 * only runs when that level is enabled.
	 */
	private static Logger logger=Logger.getLogger(Design.class);
	/**
	 * Deletes the document specified by the supplied arguments.  Will throw an exception if the caller is not
	 * the document owner or does not have administrator privileges.
	 * @param group The document group.
	 * @param owner The document owner.
	 * @param name The document name.
	 * @throws Exception
	 */
	@WebMethod(operationName="deleteDocument")
	@WebResult(name="documents",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public void deleteDocument(@WebParam(name="documentGroup")String group,@WebParam(name="documentOwner")String owner,
			@WebParam(name="documentName")String name) throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("group="+group+", owner="+owner+"name="+name);
		}
		try{
			SecurityInterface security=getSecurity();
			String curuser=security.getCurrentUserName();
			// Only the owner named in the request, or an administrator, gets past this check. The
			// delete then receives exactly the group, owner and name that were passed in.
			if(!curuser.equals(owner)&&!security.isAdministrator(curuser))throw new SecurityException("Not authorized to delete document");
			security.deleteDocument(group,owner,name);
		}catch(Exception ex){
			// Failures, including the SecurityException thrown just above, all go through
			// throwServiceException.
			throwServiceException(ex);
		}
	}
	/**
	 * Returns the DesignSpecification given the supplied arguments.  This includes the document itself as well as
	 * the editable flag, which restricts whether a user may edit the document.
	 * @param group The document group.
	 * @param owner The document owner.
	 * @param name The document name.
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="editDocument")
	@WebResult(name="DesignSpecification",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public DesignSpecification editDocument(@WebParam(name="documentGroup")String group,
			@WebParam(name="documentOwner")String owner,@WebParam(name="documentName")String name) throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("group="+group+", owner="+owner+", name="+name);
		}
		// This empty specification is returned only if throwServiceException returns normally and
		// getDesign never completed.
		DesignSpecification retval=new DesignSpecification();
		try{
			SecurityInterface security=getSecurity();
			// getDesign always sets editable to true, so the line after it is the one that
			// actually limits editing.
			retval=getDesign(security.getDocument(group,owner,name));
			String userName=security.getCurrentUserName();
			// Editable only when the caller is the owner named in the request or an administrator.
			retval.setEditable(userName.equals(owner)||security.isAdministrator(userName));	
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Returns a list of all runtime parameter (i.e. comparison value is "?" syntax) WhereColumn(s) belonging to the
	 * supplied document.
	 * @param group The document group.
	 * @param owner The document owner.
	 * @param name The document name.
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="getRuntimeParameterColumns")
	@WebResult(name="WhereColumns",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public WhereColumns getRuntimeParameterColumns(@WebParam(name="documentGroup")String group,
			@WebParam(name="documentOwner")String owner,	@WebParam(name="documentName")String name) throws Exception{
		// An empty WhereColumns is the result when the document or its where list is missing, so
		// the caller gets an empty list instead of an error.
		WhereColumns retval=new WhereColumns();
		if(logger.isDebugEnabled()){
			logger.debug("group="+group+", owner="+owner+", name="+name);
		}
		try{
			SecurityInterface security=getSecurity();
			RbtDocument doc=security.getDocument(group,owner,name);
			if(doc!=null){
				WhereColumns wc=doc.getWhereColumns();
				if(wc!=null){
					Iterator<WhereColumn> it=wc.getWhereColumn().iterator();
					WhereColumn c=null;
					while(it.hasNext()){
						c=it.next();
						// Keeps where columns whose comparison uses the '?' runtime form, except
						// those for which isMultiSelectWhereLookup is true. The document's own
						// WhereColumn objects are added to the result.
						if(WSHelper.isQuestionComparison(c)&&!isMultiSelectWhereLookup(c)){
							retval.getWhereColumn().add(c);
						}
					}	
				}
			}
			if(logger.isDebugEnabled()){
				logger.debug("# runtime parameters found: "+retval.getWhereColumn().size());
			}	
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Parses "link" href value from the specified html tag (e.g. a href).  Returns null if href is
	 * not found or is zero length (e.g. href="").
	 * @param line
	 * @return
	 */
	private String parseHrefFromLine(String line){
		String retval=null;
		if(Helper.isValid(line)){
			// Only the first "href=" on the line is considered; any later links on the same line
			// are ignored.
			int pos=line.indexOf("href=");
			if(pos>-1){
				int len=line.length();
				// Skips the five characters of "href=" before looking for the opening quote.
				int start=pos+5;
				char c=0;
				// Scans forward to the first single or double quote and steps past it. If no quote
				// is found, start reaches len and the method returns null.
				for(;start<len;start++){
					c=line.charAt(start);
					if(c=='\''||c=='"'){
						++start;
						break;
					}
				}
				int end=start;
				// The value ends at the next quote of either kind. Without a closing quote, end
				// reaches len and the rest of the line is taken. Example: for <a
				// href="img/logo.png">, start lands on 'i', end stops at the closing quote, and
				// the result is "/img/logo.png".
				for(;end<len;end++){
					c=line.charAt(end);
					if(c=='"'||c=='\''){
						break;
					}
				}
				// An empty value such as href="" leaves end equal to start, so null is returned.
				if(end>start){
					retval=line.substring(start,end);
					// A leading '/' is added when missing, so "a.png" becomes "/a.png".
					if(retval.charAt(0)!='/'){
						retval="/"+retval;
					}
				}
			}
		}
		if(logger.isDebugEnabled()){
			logger.debug("parsed href: "+retval);
		}
		return retval;
	}
	/**
	 * Reads images and image root directory paths from the stream reader of the image root url.  Root images are 
	 * returned in List[0] and any subdirectories (which are assumed to correspond to security Groups) are returned 
	 * in List[1].
	 * @param url
	 * @param rd
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private List[] getImagesFromHttpResults(String url,BufferedReader rd) throws Exception{
		// Slot 0 collects ImageInfo entries and slot 1 collects subdirectory names. Raw ArrayList
		// types are used because Java cannot create arrays of a generic type.
		ArrayList[] retval=new ArrayList[]{new ArrayList<ImageInfo>(),new ArrayList<String>()};
		String line=null;
		String href=null;
		ImageInfo ii=null;
		// Reads the listing to the end of the stream; lines without a usable href add nothing.
		while((line=rd.readLine()) !=null){
			if(logger.isDebugEnabled()){
				logger.debug("input line: "+line);
			}
			href=parseHrefFromLine(line);
			if(href!=null){
				// Hrefs accepted by Helper.isImage become images; every other href is treated as a
				// directory entry.
				if(Helper.isImage(href)){
					ii=new ImageInfo();
					int pos=href.lastIndexOf('/');
					if(pos>-1){
						ii.setName(href.substring(pos+1));
					}else{
						ii.setName(href);
					}
					if(logger.isDebugEnabled()){
						logger.debug("url image name: "+ii.getName());
					}
					ii.setPath(url+'/'+ii.getName());
					retval[0].add(ii);
				}else{
					String dir=null;
					// A trailing slash is removed first, so "/imgs/sales/" yields "sales" instead
					// of an empty name.
					if(href.trim().endsWith("/")){
						href=href.substring(0,href.length()-1);
					}
					int pos=href.lastIndexOf('/');
					if(pos>-1){
						dir=href.substring(pos+1);
					}else{
						dir=href;
					}
					retval[1].add(dir);
				}
			}
		}
		return retval;
	}
	/**
	 * Reads and returns a list of all available images from the image root directory as a url, including the
	 * subfolders of the current user's groups.
	 * @param rooturl
	 * @return
	 */
	private AvailableImages getAvailableImagesFromHttpUrl(String rooturl){
		AvailableImages retval=new AvailableImages();
		BufferedReader rd=null;
		// Any failure is logged rather than thrown, and the images gathered up to that point are
		// still returned.
		try{
			if(logger.isDebugEnabled()){
				logger.debug("image root url: "+rooturl);
			}
			URL url=new URL(rooturl);
			// rd holds the reader so the finally block can close whichever reader was opened last.
			List l[]=getImagesFromHttpResults(rooturl,rd=new BufferedReader(new InputStreamReader(url.openStream())));
			retval.getImage().addAll(l[0]);
			// hs holds the current user's group names. A subdirectory is read only when its name
			// matches one of them.
			HashSet hs=new HashSet();
			SecurityInterface sec=getSecurity();
			Iterator<SecurityObject> it=getSecurity().getUserGroups(sec.getCurrentUserName()).iterator();
			while(it.hasNext()){
				hs.add(it.next().getName());
			}
			Iterator<String> it2=l[1].iterator();
			String grp=null,grpurl=null;
			while(it2.hasNext()){
				// The current reader is closed before a group listing may replace it; the finally
				// block closes the last one.
				rd.close();
				grp=it2.next();
				if(hs.contains(grp)){
					// Group images are listed from rooturl/groupName, and their paths are built on
					// that URL.
					grpurl=rooturl+'/'+grp;
					if(logger.isDebugEnabled()){
						logger.debug("group url: "+grpurl);
					}
					url=new URL(grpurl);
					// Only slot 0 of a group listing is used, so folders inside a group folder are
					// not descended into.
					l=getImagesFromHttpResults(grpurl,rd=new BufferedReader(new InputStreamReader(url.openStream())));
					retval.getImage().addAll(l[0]);
				}
			}
		}catch(Exception ex){
			logger.error(ex.toString(),ex);
		}finally{
			if(rd!=null){
				try{rd.close();}catch(Exception ex){}
			}
		}
		return retval; 
	}
	/**
	 * Reads and returns a list of all available images from the image root directory as a file path.
	 * @param imgdir
	 * @return
	 * @throws Exception
	 */
	private AvailableImages getAvailableImagesFromFile(String imgdir) throws Exception{
		AvailableImages retval=new AvailableImages();
		StringBuilder b=new StringBuilder(128);
		// The image directory is resolved under the context path from getContextPath(true).
		// Backslashes become '/' so the parts can be joined and searched with '/'.
		b.append(getContextPath(true).replace('\\','/'));
		imgdir=imgdir.replace('\\','/');
		// A separator is added only when imgdir does not already start with '/'. charAt(0) needs
		// at least one non-blank character; the caller passes a value already checked with
		// Helper.isValid.
		if(imgdir.trim().charAt(0)!='/'){
			b.append("/");
		}
		b.append(imgdir);
		if(logger.isDebugEnabled()){
			logger.debug("full image dir path: "+b.toString());
		}
		File f=new File(b.toString());
		ImageInfo ii=null;
		// isDirectory is the real test here. A missing root yields an empty result, and no group
		// folders are checked.
		if(f!=null&&f.isDirectory()){
			File[] files=f.listFiles();
			if(files!=null){
				for(int i=0;i<files.length;i++){
					if(files[i].isFile()){
						if(logger.isInfoEnabled()){
							logger.info("Available public image: "+files[i].getPath());
						}
						ii=new ImageInfo();
						ii.setName(files[i].getName());
						// Public image paths stay relative to imgdir; for imgdir "images" and file
						// "logo.png" the path is "images/logo.png".
						ii.setPath(imgdir+'/'+files[i].getName());
						retval.getImage().add(ii);
						if(logger.isInfoEnabled()){
							logger.info("ImageInfo image: "+ii.getPath());
						}
					}
				}
			}
			SecurityInterface sec=getSecurity();
			Iterator<SecurityObject> it=getSecurity().getUserGroups(sec.getCurrentUserName()).iterator();
			while(it.hasNext()){
				// Each of the current user's groups maps to a subfolder of the same name under the
				// root; folders that do not exist are skipped.
				f=new File(b.toString()+'/'+it.next().getName());
				if(f!=null&&f.exists()){
					files=f.listFiles();
					if(files!=null){
						for(int i=0;i<files.length;i++){
							if(files[i].isFile()){
								if(logger.isInfoEnabled()){
									logger.info("Available group image: "+files[i].getPath());
								}
								String fpath=files[i].getPath().replace('\\','/');
								// The relative path is cut from the absolute path at the first
								// occurrence of imgdir. "/app/images/sales/a.png" with imgdir
								// "images" gives "images/sales/a.png", and a file whose path lacks
								// imgdir is dropped.
								int pos=fpath.indexOf(imgdir);
								if(pos>-1){
									ii=new ImageInfo();
									ii.setPath(fpath.substring(pos));
									ii.setName(files[i].getName());
									retval.getImage().add(ii);	
								}
							}
						}
					}
				}
			}
		}
		return retval;
	}
	/**
	 * Returns a list of all available images from the image root directory and the subfolders of the current
	 * user's groups, sorted by name.
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="getAvailableImages")
	@WebResult(name="AvailableImages",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public AvailableImages getAvailableImages() throws Exception{
		AvailableImages retval=new AvailableImages();
		try{
			String imgdir=getImageRootDirectory();
			if(logger.isDebugEnabled()){
				logger.debug("image root directory: "+imgdir);
			}
			// When no valid root is configured, an empty, unsorted list is returned.
			if(Helper.isValid(imgdir)){
				// The configured root may be an http URL that serves a listing, or a path under
				// the web context. Both branches return the same AvailableImages shape.
				if(Helper.isHttpUrl(imgdir)){
					retval=getAvailableImagesFromHttpUrl(imgdir);
				}else{
					retval=getAvailableImagesFromFile(imgdir);
				}
				// Sorting compares names only. Because Collections.sort is stable, a public and a
				// group image with the same name keep the order in which they were listed.
				Collections.sort(retval.getImage(),new ImageInfoComparator());
			}
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Returns the first token of the supplied input representing the left value of a border expression.
	 * @param in
	 * @return
	 */
	private String getFirstBorderElement(String in){
		String retval=in;
		// Splits on whitespace; "1px solid black" gives "1px". A blank input has no tokens and is
		// returned unchanged.
		StringTokenizer st=new StringTokenizer(in);
		if(st.hasMoreTokens()){
			retval=st.nextToken();
		}
		return retval;
	}
	/**
	 * Verifies all properties for the supplied DocumentSection and sets invalid attributes to ""
	 * @param o
	 */
	private void checkUndefinedObject(DocumentSection o){
		if(logger.isDebugEnabled()){
			logger.trace("backroundColor: "+o.getBackgroundColor());
		}
		// Each property that WSHelper.isValidCSSProperty rejects is replaced with "", so the
		// stored section carries blanks instead of rejected values. Unlike the DocumentObject
		// version, sections get no textAlign or zIndex check.
		if(!WSHelper.isValidCSSProperty(o.getBackgroundColor()))o.setBackgroundColor("");	
		if(logger.isDebugEnabled()){
			logger.debug("borderColor: "+o.getBorderColor());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderColor()))o.setBorderColor("");
		if(logger.isDebugEnabled()){
			logger.debug("borderStyle: "+o.getBorderStyle());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderStyle()))o.setBorderStyle("");
		if(logger.isDebugEnabled()){
			logger.debug("borderWidth: "+o.getBorderWidth());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderWidth()))o.setBorderWidth("");
		if(logger.isDebugEnabled()){
			logger.debug("color: "+o.getColor());
		}
		if(!WSHelper.isValidCSSProperty(o.getColor()))o.setColor("");
		if(logger.isDebugEnabled()){
			logger.debug("fontFamily: "+o.getFontFamily());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontFamily()))o.setFontFamily("");
		if(logger.isDebugEnabled()){
			logger.debug("fontSize: "+o.getFontSize());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontSize()))o.setFontSize("");
		if(logger.isDebugEnabled()){
			logger.debug("fontStyle: "+o.getFontStyle());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontStyle()))o.setFontStyle("");
		if(logger.isDebugEnabled()){
			logger.debug("fontWeight: "+o.getFontWeight());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontWeight()))o.setFontWeight("");
		if(logger.isDebugEnabled()){
			logger.debug("height: "+o.getHeight());
		}
		if(!WSHelper.isValidCSSProperty(o.getHeight()))o.setHeight("");
		if(logger.isDebugEnabled()){
			logger.debug("width: "+o.getWidth());
		}
		if(!WSHelper.isValidCSSProperty(o.getWidth()))o.setWidth("");
	}
	/**
	 * Verifies all properties for the supplied DocumentObject and sets invalid attributes to ""
	 * @param o
	 */
	private void checkUndefinedObject(DocumentObject o){
		if(logger.isDebugEnabled()){
			logger.trace("backroundColor: "+o.getBackgroundColor());
		}
		// Uses the same blanking rule as for sections, and also checks textAlign and zIndex.
		if(!WSHelper.isValidCSSProperty(o.getBackgroundColor()))o.setBackgroundColor("");	
		if(logger.isDebugEnabled()){
			logger.debug("borderColor: "+o.getBorderColor());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderColor()))o.setBorderColor("");
		if(logger.isDebugEnabled()){
			logger.debug("borderStyle: "+o.getBorderStyle());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderStyle()))o.setBorderStyle("");
		if(logger.isDebugEnabled()){
			logger.debug("borderWidth: "+o.getBorderWidth());
		}
		if(!WSHelper.isValidCSSProperty(o.getBorderWidth()))o.setBorderWidth("");
		if(logger.isDebugEnabled()){
			logger.debug("color: "+o.getColor());
		}
		if(!WSHelper.isValidCSSProperty(o.getColor()))o.setColor("");
		if(logger.isDebugEnabled()){
			logger.debug("fontFamily: "+o.getFontFamily());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontFamily()))o.setFontFamily("");
		if(logger.isDebugEnabled()){
			logger.debug("fontSize: "+o.getFontSize());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontSize()))o.setFontSize("");
		if(logger.isDebugEnabled()){
			logger.debug("fontStyle: "+o.getFontStyle());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontStyle()))o.setFontStyle("");
		if(logger.isDebugEnabled()){
			logger.debug("fontWeight: "+o.getFontWeight());
		}
		if(!WSHelper.isValidCSSProperty(o.getFontWeight()))o.setFontWeight("");
		if(logger.isDebugEnabled()){
			logger.debug("height: "+o.getHeight());
		}
		if(!WSHelper.isValidCSSProperty(o.getHeight()))o.setHeight("");
		if(logger.isDebugEnabled()){
			logger.debug("textAlign: "+o.getTextAlign());
		}
		if(!WSHelper.isValidCSSProperty(o.getTextAlign()))o.setTextAlign("");
		if(logger.isDebugEnabled()){
			logger.debug("width: "+o.getWidth());
		}
		if(!WSHelper.isValidCSSProperty(o.getWidth()))o.setWidth("");
		if(logger.isDebugEnabled()){
			logger.debug("zIndex: "+o.getZIndex());
		}
		if(!WSHelper.isValidCSSProperty(o.getZIndex()))o.setZIndex("");
		// Objects of class "line" are drawn from their border settings. After the general checks,
		// border color, style and width are cut to their first token, and color and width are
		// copied into backgroundColor and height.
		if("line".equals(o.getClazz())){
			if(logger.isDebugEnabled()){
				logger.debug("incoming line border params:");
				logger.debug("borderStyle: "+o.getBorderStyle());
				logger.debug("borderWidth: "+o.getBorderWidth());
				logger.debug("borderColor: "+o.getBorderColor());
				logger.debug("backgroundColor: "+o.getBackgroundColor());
				logger.debug("height: "+o.getHeight());
			}
			// All three branches test borderColor, so a rejected border color also blanks the
			// style, the width and the height.
			if(!WSHelper.isValidCSSProperty(o.getBorderColor())){
				o.setBorderColor("");
				o.setBackgroundColor("");
			}else{
				// backgroundColor takes the first token of the already reduced borderColor, so the
				// two end up equal; "red solid" gives "red" for both.
				o.setBorderColor(getFirstBorderElement(o.getBorderColor()));
				o.setBackgroundColor(getFirstBorderElement(o.getBorderColor()));
			}
			if(!WSHelper.isValidCSSProperty(o.getBorderColor())){
				o.setBorderStyle("");
			}else{
				o.setBorderStyle(getFirstBorderElement(o.getBorderStyle()));
			}
			if(!WSHelper.isValidCSSProperty(o.getBorderColor())){
				o.setBorderWidth("");
				o.setHeight("");
			}else{
				// height mirrors the reduced border width; a borderWidth of "2px solid" gives
				// "2px" for both the width and the height.
				o.setBorderWidth(getFirstBorderElement(o.getBorderWidth()));
				o.setHeight(getFirstBorderElement(o.getBorderWidth()));
			}
			if(logger.isDebugEnabled()){
				logger.debug("outgoing line border params:");
				logger.debug("borderStyle: "+o.getBorderStyle());
				logger.debug("borderWidth: "+o.getBorderWidth());
				logger.debug("borderColor: "+o.getBorderColor());
				logger.debug("backgroundColor: "+o.getBackgroundColor());
				logger.debug("height: "+o.getHeight());
			}
		}
	}
	/**
	 * Calls checkUndefinedObject for all DocumentSection(s) and their DocumentObject(s) of the 
	 * supplied RbtDocument.
	 * @param doc
	 */
	private void checkUndefinedObjects(RbtDocument doc){
		if(logger.isDebugEnabled()){
			logger.debug("document="+doc.getName());
		}
		DocumentSection sec=null;	
		// Needs a non-null layout. Every section and each of its objects is changed in place, so
		// the caller's document is what gets cleaned.
		Iterator<DocumentSection> it=doc.getLayout().getSection().iterator();
		DocumentObject o=null;
		while(it.hasNext()){
			sec=it.next();
			checkUndefinedObject(sec);
			Iterator<DocumentObject> it2=sec.getDocObject().iterator();
			while(it2.hasNext()){
				o=it2.next();
				checkUndefinedObject(o);
			}
		}
	}
	/**
	 * Saves the supplied DesignSpecification to the Security database.
	 * @param design DesignSpecification to be saved.
	 * @return The RbtDocument representation of the DesignSpecification after being saved.
	 * @throws Exception
	 */
	@WebMethod(operationName="saveDocumentDesign")
	@WebResult(name="RbtDocument",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public RbtDocument saveDocumentDesign(@WebParam(name="DesignSpecification",targetNamespace="http://xml.rbt.quataza.org/schemas")
			DesignSpecification design) throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("document="+design.getRbtDocument().getName());
		}
		RbtDocument retval=null;
		try{
			// updateJoins runs first, before the owner is filled in and the styles are cleaned.
			updateJoins(design);
			RbtDocument doc=design.getRbtDocument();
			SecurityInterface security=getSecurity();
			// A document that has no owner yet is assigned to the caller.
			if(doc.getOwner()==null){
				doc.setOwner(security.getCurrentUserName());
			}
			if(logger.isDebugEnabled()){
				logger.debug("document: name="+doc.getName()+", group="+doc.getGroup()+", owner="+doc.getOwner());
			}
			// Cleaning runs on the same RbtDocument that design holds, just before it is handed to
			// saveDocument.
			checkUndefinedObjects(doc);
			retval=security.saveDocument(doc);
		}catch(Exception ex){
			// On failure retval becomes the incoming document, but it is returned only if
			// throwServiceException returns normally.
			if(retval==null)retval=design.getRbtDocument();
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Returns an RbtDocument template which may be used for initializing a new DesignSpecification.
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="getDocumentTemplate")
	@WebResult(name="RbtDocument",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public RbtDocument getDocumentTemplate() throws Exception{
		RbtDocument retval=new RbtDocument();
		try{
			SecurityInterface security=getSecurity();
			retval.setName("new document");
			retval.setPageSize(getDefaultPageSize());
			retval.setBaseFontSize(getDefaultFontSize());
			retval.setOrientation(getDefaultPageOrientation());
			// The group of a new document defaults to the current user's name.
			retval.setGroup(security.getCurrentUserName());
			retval.setBasetable("");
			retval.setDescription("");
			retval.setBaseTableDisplayName("");
			retval.setMeasurementType(getDefaultMeasurementUnits());
			// The margins array is read as left, top, right, bottom, the same order
			// getDesignConfiguration uses. Each value here is multiplied by
			// Constants.INCH_TO_MM_SCALE, whatever the default units are.
			double[] margins=getDefaultPageMargins();
			retval.setLeftMargin(margins[0]*Constants.INCH_TO_MM_SCALE);
			retval.setRightMargin(margins[2]*Constants.INCH_TO_MM_SCALE);		
			retval.setTopMargin(margins[1]*Constants.INCH_TO_MM_SCALE);
			retval.setBottomMargin(margins[3]*Constants.INCH_TO_MM_SCALE);
			retval.setSelectColumns(new SelectColumns());
			retval.getSelectColumns().setDistinct(false);
			retval.setWhereColumns(new WhereColumns());
			retval.setJoins(new Joins());
			retval.setLayout(new Layout());
			retval.setLastModified(null);
			// Four sections are created in this order: docheader, docbody, docsummary and
			// docfooter. Their heights of 10%, 10%, 70% and 10% add up to 100%.
			DocumentSection d=new DocumentSection();
			d.setId("docheader");
			d.setFontSize("100%");
			d.setWidth("100%");
			d.setHeight("10%");
			d.setBackgroundColor("transparent");
			d.setBackgroundImage("");
			d.setBackgroundRepeat("");
			d.setBackgroundPosition("");
			retval.getLayout().getSection().add(d);
			d=new DocumentSection();
			d.setId("docbody");
			d.setFontSize("100%");
			d.setWidth("100%");
			d.setHeight("10%");
			d.setBackgroundColor("transparent");
			d.setBackgroundImage("");
			d.setBackgroundRepeat("");
			d.setBackgroundPosition("");
			// docheader gets no data value, while the other three sections get an empty data
			// string.
			d.setData("");
			retval.getLayout().getSection().add(d);
			d=new DocumentSection();
			d.setId("docsummary");
			d.setWidth("100%");
			d.setFontSize("100%");
			d.setHeight("70%");
			d.setFontSize("100%");
			d.setBackgroundColor("transparent");
			d.setBackgroundImage("");
			d.setData("");
			d.setBackgroundRepeat("");
			d.setBackgroundPosition("");
			retval.getLayout().getSection().add(d);
			d=new DocumentSection();
			d.setId("docfooter");
			d.setFontSize("100%");
			d.setWidth("100%");
			d.setHeight("10%");
			d.setBackgroundColor("transparent");
			d.setBackgroundImage("");
			d.setData("");
			d.setBackgroundRepeat("");
			d.setBackgroundPosition("");
			retval.getLayout().getSection().add(d);
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Returns all MemberType columns belonging to the supplied datasource and table name.
	 * @param table
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="getTableColumns")
	@WebResult(name="columns",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public MembersType getTableColumns(@WebParam(name="member",targetNamespace="http://xml.rbt.quataza.org/schemas")MemberType table)
		throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("table="+table);
		}
		MembersType retval=null;
		try{
			Helper.getTableNameParts(table.getData2());
			// Delegates to the inherited getTableColumns, passing the member's data and name.
			retval=getTableColumns(table.getData(),table.getName());
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Returns a new DocumentObject initialized to all defaults intended for generating 
	 * a DesignSpec's DocObjectTemplate.
	 * @return
	 */
	private DocumentObject getInitializedDocObject(){
		DocumentObject retval=new DocumentObject();
		initializeDocObject(retval);
		return retval;
	}
	/**
	 * Resets values for the supplied DocumentObject to all defaults.
	 * @param dobj
	 */
	private void initializeDocObject(DocumentObject dobj){
		dobj.setClazz("");
		dobj.setName("");
		dobj.setWidth("");
		dobj.setHeight("");
		dobj.setLeft("");
		dobj.setTop("");
		dobj.setId("");
		dobj.setType("");
		dobj.setTextAlign("");
		dobj.setBorderStyle("");
		dobj.setBorderWidth("");
		dobj.setBorderColor("");
		dobj.setFontSize("");
		dobj.setFontWeight("");
		dobj.setFontStyle("");
		dobj.setFontFamily("");
		dobj.setColor("");
		dobj.setZIndex("");
		// Every field starts blank except backgroundColor, which is "transparent", and whiteSpace,
		// which is "nowrap".
		dobj.setBackgroundColor("transparent");
		dobj.setWhiteSpace("nowrap");
	}
	/**
	 * Returns a new DesignSpecification template initialized from the values of the supplied RbtDocument
	 * @param document The RbtDocument from which the DesignSpecification will be initialized.
	 * @return The new DesignSpecification created from the RbtDocument.
	 * @throws Exception
	 */
	@WebMethod(operationName="getDesign")
	@WebResult(name="DesignSpecification",targetNamespace="http://xml.rbt.quataza.org/schemas")
	public DesignSpecification getDesign(@WebParam(name="RbtDocument",targetNamespace="http://xml.rbt.quataza.org/schemas")
			RbtDocument document) throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("document="+document.getName());
		}
		DesignSpecification retval=new DesignSpecification();
		// connDataMap holds one Object[] per datasource JNDI name, containing the connection, its
		// metadata and the display names. The whole recursive load shares it, and the finally
		// block closes each connection whether or not loading failed.
		HashMap<String,Object[]> connDataMap=new HashMap();
		try{
			retval.setTemplates(new Templates());
			// The templates give the client blank prototypes for new select columns, where
			// columns, document objects and where lookups.
			SelectColumn sc=new SelectColumn();
			retval.getTemplates().setSelectColumn(sc);
			retval.setEditable(true);
			sc.setAggregateFunction("");
			sc.setDisplayName("");
			sc.setDisplayFormat("");
			sc.setCustomSql("");
			sc.setId("");
			sc.setSortDirection("");
			sc.setSortPosition(0);
			sc.setTable("");
			sc.setTableDisplayName("");
			sc.setDisplayName("");
			sc.setVisible(1);
			sc.setColumn(new Column());
			sc.getColumn().setName("");
			sc.setTableAlias("");
			WhereColumn wc=new WhereColumn();
			// New where columns default to the "=" operator and the "and" connector.
			wc.setComparisonOperator("=");
			wc.setComparisonValue(new WhereValue());
			wc.getComparisonValue().setValue("");
			wc.setCustomSql("");
			wc.setPrompt("");
			wc.setId("");
			wc.setLeadingParenthesis("");
			wc.setLogicalOperator("and");
			wc.setTable("");
			wc.setTrailingParenthesis("");
			wc.setColumn(new Column());
			wc.getColumn().setName("");
			wc.setTableAlias("");
			wc.setTableDisplayName("");
			retval.getTemplates().setWhereColumn(wc);
			retval.getTemplates().setDocObject(getInitializedDocObject());
			WhereLookup wl=new WhereLookup();
			wl.setDocument("");
			wl.setMultiSelect(false);
			wl.setMultiSelectRows(0);
			retval.getTemplates().setWhereLookup(wl);
			retval.setRbtDocument(document);
			SecurityInterface security=getSecurity();
			if(logger.isInfoEnabled()){
				logger.info("iterating over user tables - user: "+security.getCurrentUserName());
			}
			SecurityObject user=null;
			// A document without an owner takes the current user as owner. Tables are then read
			// from that owner's members, not from the caller's.
			if(document.getOwner()==null){
				document.setOwner(security.getCurrentUserName());
			}
			user=security.getUser(document.getOwner());
			MemberType m=null;
			Iterator<MemberType> itum=user.getMembers().getMember().iterator();
			HashMap<String,MemberType> hmtables=new HashMap();
			HashSet hshc=new HashSet();
			// Splits the owner's members into two sets: table members keyed by data2 in hmtables,
			// and hidden columns stored in hshc as data.name.
			while(itum.hasNext()){
				m=itum.next();
				if(isMemberType(Constants.TABLE_TYPE,m.getType())){
					if(logger.isInfoEnabled()){
						logger.info("member table: "+m.getData2());
					}
					hmtables.put(m.getData2(),m);
				}else if(isMemberType(Constants.HIDDEN_COLUMN_TYPE,m.getType())){
					if(logger.isInfoEnabled()){
						logger.info("member hidden column: "+m.getName());
					}
					hshc.add(m.getData()+"."+m.getName());
				}
			}
			// tref maps each table name to the id of its first occurrence in the tree, so a
			// repeated table becomes a reference instead of being loaded again.
			HashMap<String,String> tref=new HashMap();
			Stack st=new Stack();
			// The stack holds the path of table names from the base table outward; the base id is
			// the hash of the base name alone.
			st.push(document.getBasetable());
			String id=buildTid(st,null);
			tref.put(document.getBasetable(),id);
			Table t=new Table();
			t.setColumns(new Columns());
			t.setName(document.getBasetable());
			t.setRelatedTables(new RelatedTables());
			RelatedTable rt=new RelatedTable();
			rt.setTable(t);
			rt.setId(id);
			// The base table is alias t0. aliasIndex is a one-element array so every recursive
			// call advances the same counter, giving t1, t2 and so on in load order.
			rt.setTableAlias("t0");
			retval.setRelatedTable(rt);
			int[] aliasIndex={1};
			// A new fkset is passed and cleared at level 1. Custom foreign keys come from
			// getCustomFKMap, and the depth limit comes from getTableRecursionDepth.
			loadTableInformation(security,t,document.getBasetable(),hmtables,connDataMap,new HashSet(),
				getCustomFKMap(security),tref,hshc,st,1,getTableRecursionDepth(),aliasIndex);
			// Hidden columns are removed only after the whole tree has been built.
			removeHiddenColumns(t,hshc);
		}catch(Exception ex){
			throwServiceException(ex);
		}finally{
			Object[] cdata=null;
			Iterator<Object[]> it=connDataMap.values().iterator();
			while(it.hasNext()){
				cdata=it.next();
				// Only the connection slot needs closing; the metadata and the display-name map
				// hold nothing that must be released.
				Helper.closeDbObjects((Connection)cdata[WSConstants.CONNECTION_DATA_MAP_INDEX],null,null);
			}
		}
		return retval;
	}
	/**
	 * Removes filtered columns from the table and all sub-tables.
	 * @param t
	 * @param hs
	 */
	private void removeHiddenColumns(Table t,HashSet hs){
		if(t!=null){
			if(t.getColumns()!=null){
				Iterator<Column> itc=t.getColumns().getColumn().iterator();
				StringBuilder key=null;
				Column c=null;
				while(itc.hasNext()){
					c=itc.next();
					key=new StringBuilder(128);
					// The key has the form datasource.table.column. A matching column is removed
					// through the iterator, which keeps the loop valid while the list shrinks.
					key.append(t.getDatasource());
					key.append(".");
					key.append(t.getName());
					key.append(".");
					key.append(c.getName());
					if(logger.isDebugEnabled()){
						logger.debug("checking column: "+key.toString());
					}
					if(hs.contains(key.toString())){
						logger.debug("removing column: "+key.toString());
						itc.remove();
					}
				}
			}
			// Recurses into related tables. Entries whose table was set to null as references are
			// passed in and stopped by the null check at the top.
			if(t.getRelatedTables()!=null){
				Iterator<RelatedTable> itr=t.getRelatedTables().getRelatedTable().iterator();
				while(itr.hasNext()){
					removeHiddenColumns(itr.next().getTable(),hs);
				}
			}
		}
	}
	/**
	 * Constructs a HashMap of all custom foreign key relationships, where the HashMap key is the foreign
	 * table name and the value is a List of the CustomForeignKey SecurityObject(s) defined on it.
	 * @param security
	 * @return
	 * @throws Exception
	 */
	private HashMap<String,List> getCustomFKMap(SecurityInterface security) throws Exception{
		HashMap<String,List> retval=new HashMap();
		Iterator<SecurityObject> it=security.getAllForeignKeys().iterator();
		SecurityObject so=null;
		String[] s=null;
		ArrayList l=null;
		while(it.hasNext()){
			so=it.next();
			// The first comma-separated value of each foreign key's data is the map key;
			// loadTableInformation reads the second value as the primary table.
			s=Helper.buildStringArray(so.getData(),",");
			l=(ArrayList)retval.get(s[0]);
			if(l==null){
				retval.put(s[0],l=new ArrayList());
			}
			l.add(so);
		}
		return retval;
	}
	/**
	 * Returns the tables available to the supplied user and user groups, grouped by datasource.
	 * @param user
	 * @param userGroups
	 * @return
	 * @throws Exception
	 */
	private MembersType getUserTables(SecurityObject user,List userGroups)
		throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("user="+user.getName());
		}
		MembersType retval=new MembersType();
		// hs records table member names already added. A table granted both to the user and to a
		// group is listed once, and the user's own member is the one kept.
		HashSet hs=new HashSet();
		HashMap<String,MemberType> hmds=new HashMap();
		if(logger.isInfoEnabled()){
			logger.info("iterating over user members - user: "+user.getName());
		}
		Iterator<MemberType> itu=user.getMembers().getMember().iterator();
		MemberType m=null;
		while(itu.hasNext()){
			m=itu.next();
			if(isMemberType(Constants.TABLE_TYPE,m.getType())){
				if(logger.isInfoEnabled()){
					logger.info("member type: "+m.getType());
					logger.info("member data: "+m.getData());
				}
				if(!hs.contains(m.getName())){
					hs.add(m.getName());
					// Datasource entries are looked up by the member's data and stored under the
					// datasource's JNDI name; each entry collects its table members.
					MemberType mds=hmds.get(m.getData());
					if(mds==null){
						mds=new MemberType();
						RbtDatasource ds=getRbtDatasource(m.getData());
						mds.setName(ds.getJndiName());
						mds.setDisplayName(ds.getDisplayName());
						mds.setType(Constants.DATASOURCE_TYPE);
						mds.setMembers(new MembersType());
						retval.getMember().add(mds);
						hmds.put(mds.getName(),mds);
					}
					mds.getMembers().getMember().add(m);
				}
			}
		}
		if(logger.isInfoEnabled()){
			logger.info("iterating over user groups - user: "+user.getName());
		}
		// Group members are merged after the user's own, with the same check against duplicate
		// names.
		Iterator<SecurityObject> itg=userGroups.iterator();
		SecurityObject so=null;
		while(itg.hasNext()){
			so=itg.next();
			if(logger.isInfoEnabled()){
				logger.info("group: "+so.getName());
			}
			if(so.getMembers()!=null){
				if(logger.isInfoEnabled()){
					logger.info("iterating over group members - group: "+so.getName());
				}
				Iterator<MemberType> itm=so.getMembers().getMember().iterator();
				while(itm.hasNext()){
					m=itm.next();
					if(logger.isInfoEnabled()){
						logger.info("member type: "+m.getType()+", member name: "+m.getName());
					}
					if(isMemberType(Constants.TABLE_TYPE,m.getType())){
						if(!hs.contains(m.getName())){
							hs.add(m.getName());
							MemberType mds=hmds.get(m.getData());
							if(mds==null){
								mds=new MemberType();
								RbtDatasource ds=getRbtDatasource(m.getData());
								mds.setName(ds.getJndiName());
								mds.setDisplayName(ds.getDisplayName());
								mds.setType(Constants.DATASOURCE_TYPE);
								mds.setMembers(new MembersType());
								retval.getMember().add(mds);
								hmds.put(mds.getName(),mds);
							}
							mds.getMembers().getMember().add(m);
						}
					}
				}
			}
		}
		// Display names are fetched in one query for all datasources found. With none found,
		// getDatasourceDisplayNames throws NoTableAccessException.
		RbtDatasource[] ds=new RbtDatasource[hmds.size()];
		Iterator<String> itds=hmds.keySet().iterator();
		int indx=0;
		while(itds.hasNext()){
			ds[indx++]=getRbtDatasource(itds.next());
		}
		HashMap tdnames=getDatasourceDisplayNames(ds,true);
		itu=retval.getMember().iterator();
		while(itu.hasNext()){
			m=itu.next();
			// Tables within each datasource are sorted before their display names are set.
			Collections.sort(m.getMembers().getMember(),new MemberTypeComparator());
			Iterator<MemberType> it2=m.getMembers().getMember().iterator();
			MemberType m2=null;
			String dname=null;
			while(it2.hasNext()){
				m2=it2.next();
				// The display name is looked up, with the member name as a fallback, and stored on the member.
				dname=(String)tdnames.get(m2.getData()+"."+m2.getData2());
				if(!Helper.isValid(dname))dname=m2.getName();
				m2.setDisplayName(dname);
			}
		}
		// The datasource entries themselves are sorted last, with MemberComparator.
		Collections.sort(retval.getMember(),new MemberComparator());
		if(logger.isDebugEnabled()){
			logger.debug("tables found="+retval.getMember().size());
		}
		return retval;
	}
	/**
	 * Returns the last token of the table name, defined by the string after the last '.' character
	 * @param nm
	 * @return
	 */
	private String getDisplayNameFromName(String nm){
		String retval=nm;
		// "dbo.orders" gives "orders"; a name without '.' is returned as it is.
		int pos=nm.lastIndexOf(".");
		if(pos>-1)retval=nm.substring(pos+1);
		return retval;
	}
	/**
	 * Uses the DatabaseMetaData of the table to load all foreign key (imported) relationships defined on the table
	 * and their related table columns.  This method is called recursively to load relationship data from the 
	 * relationships defined on sub tables to the configured recursion level.
	 * @param security
	 * @param tinfo
	 * @param tablename
	 * @throws Exception
	 */
	private void loadTableInformation(SecurityInterface security,Table tinfo,String tablename,
			HashMap<String,MemberType> tinfomap,HashMap<String,Object[]> connDataMap,
			HashSet fkset,HashMap cfkmap,HashMap<String,String> tref,HashSet hshc,
			Stack idstack,int curlevel,int maxlevel,int[] aliasIndex) throws Exception{
		if(logger.isDebugEnabled()){
			logger.debug("table="+tablename);
		}
		Connection conn=null;
		ResultSet res=null;
		try{	
			// fkset is cleared only on the top-level call, and deeper calls share its contents.
			if(curlevel==1){
				fkset.clear();
			}
			MemberType m=tinfomap.get(tablename);
			// A table missing from tinfomap, meaning the owner was not granted it, keeps only what
			// the caller set on it, and recursion stops there.
			if(m!=null){
				RbtDatasource ds=getRbtDatasource(m.getData());
				HashMap hmdn=null;
				DatabaseMetaData dmd=null;
				Object[] connObjects=connDataMap.get(ds.getJndiName());
				// The first visit to a datasource opens its connection and reads its metadata and
				// its column-level display names. All three are stored for later tables and for
				// the closing step in getDesign.
				if(connObjects==null){
					connObjects=new Object[3];
					conn=Helper.getConnection(ds.getJndiName(),true);
					connObjects[WSConstants.CONNECTION_DATA_MAP_INDEX]=conn;
					dmd=conn.getMetaData();
					connObjects[WSConstants.METADATA_DATA_MAP_INDEX]=dmd;
					hmdn=getDatasourceDisplayNames(new RbtDatasource[]{ds},false);
					connObjects[WSConstants.DISPLAY_NAME_DATA_MAP_INDEX]=hmdn;
					connDataMap.put(ds.getJndiName(),connObjects);
				}else{
					conn=(Connection)connObjects[WSConstants.CONNECTION_DATA_MAP_INDEX];
					dmd=(DatabaseMetaData)connObjects[WSConstants.METADATA_DATA_MAP_INDEX];
					hmdn=(HashMap)connObjects[WSConstants.DISPLAY_NAME_DATA_MAP_INDEX];
				}
				// nameparts supplies catalog, schema and table, in that order, to the JDBC
				// metadata calls.
				String[] nameparts=Helper.getTableNameParts(tablename);
				tinfo.setDatasource(ds.getJndiName());
				tinfo.setSchema(ds.getSchema());
				tinfo.setType(m.getType());
				tinfo.setName(tablename);
				StringBuilder nmkey=new StringBuilder(128);
				nmkey.append(ds.getJndiName());
				nmkey.append(".");
				nmkey.append(tablename);
				if(logger.isDebugEnabled()){
					logger.debug("table name cache key: "+nmkey.toString());
				}
				// Display names are looked up under jndiName.table, falling back to the text after
				// the last '.'.
				String tdname=(String)hmdn.get(nmkey.toString());
				if(Helper.isValid(tdname)){
					tinfo.setDisplayName(tdname);
				}else{
					tinfo.setDisplayName(getDisplayNameFromName(tablename));
				}
				if(logger.isDebugEnabled()){
					logger.debug("datasource: "+tinfo.getDatasource()+
							", table: "+tinfo.getName()+", type: "+tinfo.getType()+", display name: "+tinfo.getDisplayName());
				}
				// Primary keys are cached per full table name; only an invalid cache entry
				// triggers a metadata query.
				String ckey=Constants.PRIMARY_KEY_MAP_KEY+"."+Helper.buildFullTableName(ds,tinfo.getName(),true);
				HashMap<String,Integer> pkeys=(HashMap)getCachedDBObject(ckey);
				if(!Helper.isValid(pkeys)){
					pkeys=new HashMap<String,Integer>();
					if(res!=null)res.close();
					res=dmd.getPrimaryKeys(nameparts[0],nameparts[1],nameparts[2]);
					String pk=null;
					Integer indx=null;
					while(res.next()){
						// In JDBC getPrimaryKeys, column 4 is COLUMN_NAME and column 5 is KEY_SEQ,
						// so pkeys maps each key column to its 1-based position in the key.
						pk=res.getString(4);
						indx=res.getInt(5);
						if(logger.isDebugEnabled()){
							logger.debug("primary key column: "+pk);
						}
						pkeys.put(pk,indx);
					}
					cacheDBObject(ckey,pkeys);
				}
				ckey=Constants.TABLE_COLUMNS_KEY+"."+Helper.buildFullTableName(ds,tinfo.getName(),true);
				Columns cols=(Columns)getCachedDBObject(ckey);
				// On a cache miss, the columns are read from getColumns and appended to tinfo's
				// own Columns list.
				if(!Helper.isValid(cols)){
					if(res!=null)res.close();
					res=dmd.getColumns(nameparts[0],nameparts[1],nameparts[2],null);
					Column c=null;
					String nm=null;
					int type=0;
					int dd=0;
					Integer i=null;
					String cdkey=null;
					String cdname=null;
					while(res.next()){
						// The getColumns result columns used are 4 COLUMN_NAME, 5 DATA_TYPE, 7
						// COLUMN_SIZE, 9 DECIMAL_DIGITS and 11 NULLABLE.
						nm=res.getString(4);
						cdkey=nmkey.toString()+"."+nm;
						c=new Column();
						c.setName(nm);
						type=res.getInt(5);
						c.setSqlType(type);
						c.setLength(res.getInt(7));
						dd=res.getInt(9);
						c.setTypeName(Helper.getTypeName(type,dd));
						c.setDecimalDigits(dd);
						c.setNullable(res.getInt(11));
						cdname=(String)hmdn.get(cdkey);
						if(logger.isDebugEnabled()){
							logger.debug("column name cache key: "+cdkey);
							logger.debug("column display name: "+cdname);	
						}
						if(Helper.isValid(cdname)){
							c.setDisplayName(cdname);
						}else{
							c.setDisplayName(getDisplayNameFromName(nm));
						}
						// Non-key columns get index 0 and key columns get their KEY_SEQ; the
						// second column of a composite key gets 2.
						i=pkeys.get(c.getName());
						if(i==null){
							c.setPrimaryKeyIndex(0);
						}else{
							c.setPrimaryKeyIndex(i);
						}
						if(logger.isDebugEnabled()){
							logger.debug("table column: "+c.getName()+
								", type: "+c.getTypeName());
						}
						tinfo.getColumns().getColumn().add(c);
					}
					cacheDBObject(ckey,cols);	
				}else{
					// On a cache hit, tinfo is given the Columns object the cache returned instead
					// of its own.
					tinfo.setColumns(cols);
				}
				Collections.sort(tinfo.getColumns().getColumn(),new ColumnComparator());
				// Relationships are expanded while curlevel is at most maxlevel+1. With a depth of
				// 2, levels 1, 2 and 3 load their foreign keys, and level 4 tables get columns
				// only.
				if(curlevel<=maxlevel+1){
					ArrayList l=new ArrayList();
					HashSet hs=new HashSet();
					if(res!=null)res.close();
					// getImportedKeys lists the keys this table references. Columns 1 to 4
					// describe the primary side, 5 to 8 the foreign side, and 12 is FK_NAME.
					res=dmd.getImportedKeys(nameparts[0],nameparts[1],nameparts[2]);
					RelatedTable rt=null;
					String pkcat=null,pkschema=null,pktable=null,pkcol=null;
					String fkpcat=null,fkschema=null,fktable=null,fkcol=null,fkname=null;
					String lastfk="";
					String reltablename=null;
					boolean skip=false;
					while(res.next()){
						pkcat=res.getString(1);
						pkschema=res.getString(2);
						pktable=res.getString(3);
						pkcol=res.getString(4);
						fkpcat=res.getString(5);
						fkschema=res.getString(6);
						fktable=res.getString(7);
						fkcol=res.getString(8);
						fkname=res.getString(12);
						if(logger.isDebugEnabled()){
							logger.debug("pkcat: "+pkcat+", pkschema: "+pkschema+", pktable: "+pktable+", pkcol: "+pkcol);
							logger.debug("foreign key: "+fkname+", fkcat: "+fkpcat+", fkschema: "+fkschema+
								", fktable: "+fktable+", fkcol: "+fkcol);
						}
						reltablename=Helper.buildFullTableName(ds,pktable);
						if(logger.isDebugEnabled()){
							logger.debug("reltablename: "+reltablename+", fkname: "+fkname);
						}
						// Only referenced tables that the owner may see are joined.
						if(tinfomap.containsKey(reltablename)){
							if(logger.isDebugEnabled()){
								logger.debug("tinfomap contains: "+reltablename);
							}
							// A row is skipped when its key name is in fkset, unless the row
							// continues the key handled by the row just before it.
							skip=(!lastfk.equals(fkname)&&fkset.contains(fkname));
							if(!skip){
								if(logger.isDebugEnabled()){
									logger.debug("skip=false");
								}
								// hs allows one RelatedTable per foreign key name. Later rows of a
								// multi-column key only add JoinColumns to rt, which still points
								// at that key's RelatedTable, so this depends on a key's rows
								// arriving together.
								if(!hs.contains(fkname)){
									rt=new RelatedTable();
									rt.setTableAlias("t"+(aliasIndex[0]++));
									rt.setJoin(new Join());
									rt.getJoin().setType("");
									tinfo.getRelatedTables().getRelatedTable().add(rt);
									rt.getJoin().setForeignKeyName(fkname);
									rt.getJoin().setForeignKeyDisplayName(findForeignKeyDisplayName(fkname,ds));
									rt.getJoin().setPrimaryTable(reltablename);
									// Join direction: this table is the foreign side, and the
									// referenced table is the primary side.
									rt.getJoin().setForeignTable(tinfo.getName());
									rt.setLevel(curlevel);
									hs.add(fkname);
									Table t=new Table();
									t.setColumns(new Columns());
									t.setRelatedTables(new RelatedTables());
									rt.setTable(t);
									t.setName(reltablename);
									if(logger.isDebugEnabled()){
										logger.debug("adding related table to list: "+reltablename);
									}
									l.add(rt);
									lastfk=fkname;
								}
								JoinColumn jc=new JoinColumn();
								rt.getJoin().getJoinColumn().add(jc);
								jc.setPrimaryColumnName(pkcol);
								jc.setForeignColumnName(fkcol);
							}
						}
					}
					// Custom foreign keys defined on this table add joins the database itself does
					// not declare. Their data reads "foreignTable,primaryTable", and each member
					// supplies a primary column in its data and a foreign column in its name.
					ArrayList cfk=(ArrayList)cfkmap.get(tablename);
					if(cfk!=null){
						MemberType m2=null;
						Iterator<SecurityObject> it=cfk.iterator();
						SecurityObject fk=null;
						while(it.hasNext()){
							fk=it.next();
							fkname=fk.getName();
							String[] s=Helper.buildStringArray(fk.getData(),",");
							if(tinfomap.containsKey(s[1])){
								if(!fkset.contains(fkname)){
									if(logger.isDebugEnabled()){
										logger.debug("custom foreign key: "+fkname+", foreign table: "+s[0]+
											", primary table: "+s[1]);
									}
									rt=new RelatedTable();
									rt.setTableAlias("t"+(aliasIndex[0]++));
									rt.setJoin(new Join());
									rt.getJoin().setType("");
									tinfo.getRelatedTables().getRelatedTable().add(rt);
									rt.setLevel(curlevel);
									rt.getJoin().setForeignKeyName(fkname);
									rt.getJoin().setForeignKeyDisplayName(findForeignKeyDisplayName(fkname,ds));
									rt.getJoin().setForeignTable(s[0]);
									rt.getJoin().setPrimaryTable(s[1]);
									Table t=new Table();
									t.setColumns(new Columns());
									t.setRelatedTables(new RelatedTables());
									rt.setTable(t);
									t.setName(s[1]);
									l.add(rt);
								}
								Iterator<MemberType> it2=fk.getMembers().getMember().iterator();
								JoinColumn jc=null;
								while(it2.hasNext()){
									m2=it2.next();
									jc=new JoinColumn();
									rt.getJoin().getJoinColumn().add(jc);
									jc.setPrimaryColumnName(m2.getData());
									jc.setForeignColumnName(m2.getName());
								}
							}
						}
					}
					// Children are expanded only after all joins of this table are collected. As a
					// result, a table's direct relations get their aliases before any relation of
					// theirs does.
					Iterator<RelatedTable> it=l.iterator();
					while(it.hasNext()){
						rt=it.next();
						String tname=rt.getTable().getName();
						// The id hashes the current path plus the child's name; with path [orders]
						// and child customers, the hashed string is "orderscustomers".
						String id=buildTid(idstack,tname);
						rt.setId(id);
						String refid=tref.get(tname);
						// Only the first occurrence of a table name anywhere in the tree is
						// loaded. Later occurrences drop their Table and carry a refid pointing to
						// it, which also stops cycles between tables.
						if(refid==null){
							tref.put(tname,id);
							// The child's name stays on the stack while it loads, so the ids of
							// its own children include it; it is popped afterwards.
							idstack.push(tname);
							loadTableInformation(security,rt.getTable(),tname,tinfomap,connDataMap,
								fkset,cfkmap,tref,hshc,idstack,curlevel+1,maxlevel,aliasIndex);
							idstack.pop();
						}else{
							rt.setTable(null);
							rt.setRefid(refid);
						}
					}
				}
			}
		}finally{
			// Only the result set is closed here. The connection is owned by connDataMap, and res
			// is reassigned several times above, each earlier one being closed first, so only the
			// last one is left for this block.
			Helper.closeDbObjects(null,null,res);
		}
	}
	/**
	 * Looks up the foreign key display name configured on the supplied datasource whose foreign key name
	 * matches the supplied fkname (ignoring case).  Returns "" if none is found.
	 * @param fkname
	 * @param ds
	 * @return
	 */
	private String findForeignKeyDisplayName(String fkname,RbtDatasource ds){
		String retval="";
		if(Helper.isValid(fkname)){
			ForeignKeyNames fknames=ds.getForeignKeyDisplayNames();
			if(fknames!=null&&fknames.getForeignKeyName()!=null){
				ForeignKeyName nm=null;
				Iterator<ForeignKeyName> it=fknames.getForeignKeyName().iterator();
				while(it.hasNext()){
					nm=it.next();
					if(fkname.equalsIgnoreCase(nm.getName())){
						retval=nm.getDisplayName();
						// The first case-insensitive match wins, even if later entries share the
						// same name.
						break;
					}
				}
			}
		}
		return retval;
	}
	/**
	 * Builds an id for the supplied Stack of table names and the specified table name, where the id 
	 * reflects the path to the supplied table.  The id is the hash code of the concatenation of the 
	 * s and tname String(s).
	 * @param s
	 * @param tname
	 * @return
	 */
	private String buildTid(Stack s,String tname){
		if(logger.isDebugEnabled()){
			logger.debug("table="+tname);
		}
		StringBuilder retval=new StringBuilder(256);
		// A Stack iterates from bottom to top, so the path reads from the base table outward. With
		// [orders, customers] and "regions", the hashed string is "orderscustomersregions".
		Iterator it=s.iterator();
		while(it.hasNext()){
			retval.append((String)it.next());
		}
		if(tname!=null)retval.append(tname);
		// The id is String.hashCode written in decimal, so it may begin with '-'.
		return ""+retval.toString().hashCode();
	}
	/**
	 * Returns the DesignConfiguration for the current user.
	 * @return
	 * @throws Exception
	 */
	@WebMethod(operationName="getDesignConfiguration")
	public @WebResult(name="DesignConfiguration",targetNamespace="http://xml.rbt.quataza.org/schemas")
	DesignConfiguration getDesignConfiguration() throws Exception{
		DesignConfiguration retval=new DesignConfiguration();
		try{
			SecurityInterface security=getSecurity();
			SecurityObject so=security.getUser(security.getCurrentUserName());
			retval.setUserName(so.getName());
			retval.setBaseFontSize(getDefaultFontSize());
			retval.setDefaultFontName(getDefaultFontName());
			retval.setDefaultPageSize(getDefaultPageSize());
			retval.setDefaultPageOrientation(getDefaultPageOrientation());
			retval.setDefaultMeasurementUnits(getDefaultMeasurementUnits());
			double[] d=getDefaultPageMargins();
			double scale=1;
			// Margins are multiplied by INCH_TO_MM_SCALE only when the default units are "inches";
			// otherwise the raw values are used.
			if("inches".equals(retval.getDefaultMeasurementUnits()))scale=Constants.INCH_TO_MM_SCALE;
			retval.setDefaultLeftMargin(d[0]*scale);
			retval.setDefaultTopMargin(d[1]*scale);
			retval.setDefaultRightMargin(d[2]*scale);
			retval.setDefaultBottomMargin(d[3]*scale);
			// The user's data2 holds up to four comma-separated flags in this order: non-owner
			// column access, custom column access, SQL display access and no-where-required.
			// "true,false" sets only the first two, and values past the fourth are ignored.
			// Boolean.parseBoolean turns anything other than "true" (any case) into false.
			if(Helper.isValid(so.getData2())){
				if(logger.isDebugEnabled()){
					logger.debug("access settings for data2: "+so.getData2());
				}
				String s[]=Helper.buildStringArray(so.getData2(),",");
				for(int i=0;i<s.length;i++){
					switch(i){
					case 0:
						retval.setNonOwnerColumnAccess(Boolean.parseBoolean(s[i]));
						break;
					case 1:
						retval.setCustomColumnAccess(Boolean.parseBoolean(s[i]));
						break;
					case 2:
						retval.setSqlDisplayAccess(Boolean.parseBoolean(s[i]));
						break;
					case 3:
						retval.setNoWhereRequired(Boolean.parseBoolean(s[i]));
						break;
					}
				}
			}
			retval.setAdministrator(security.isAdministrator(so.getName()));
			// Built-in fonts and any extra configured names are merged and sorted together;
			// duplicate names are kept.
			retval.getAvailableFonts().addAll(Arrays.asList(Constants.DEFAULT_AVAILABLE_FONTS));
			String[] fnames=getAdditionalFontNames();
			if(fnames!=null&&fnames.length>0){
				retval.getAvailableFonts().addAll(Arrays.asList(fnames));
			}
			Collections.sort(retval.getAvailableFonts());
			retval.setGroups(new UserGroups());
			List<SecurityObject> ug=security.getUserGroups(so.getName());
			SecurityObject tmp=null;
			Iterator<SecurityObject> itg=ug.iterator();
			while(itg.hasNext()){
				tmp=itg.next();
				retval.getGroups().getGroup().add(tmp.getName());
			}
			List groups=retval.getGroups().getGroup();
			Collections.sort(groups);
			retval.setDocuments(new UserDocuments());
			UserDocument ud=null;
			Iterator<UserDocument> itd=security.getUserDocuments(so.getName()).iterator();
			while(itd.hasNext()){
				ud=itd.next(); 
				retval.getDocuments().getDocument().add(ud);
			}
			// Documents are ordered by UserDocumentComparator, which is given the user's name.
			Collections.sort(retval.getDocuments().getDocument(),new UserDocumentComparator(so.getName()));
			// The tables come from the user's own members and from those of the groups listed
			// above.
			retval.setTables(getUserTables(so,ug));
		}catch(Exception ex){
			throwServiceException(ex);
		}
		return retval;
	}
	/**
	 * Comparator for sorting ImageInfo instances by name.
	 */
	private class ImageInfoComparator implements Comparator{
		public int compare(Object o1,Object o2){
			ImageInfo ii1=(ImageInfo)o1;
			ImageInfo ii2=(ImageInfo)o2;
			return ii1.getName().compareTo(ii2.getName());
		}
		public boolean equals(Object obj){
			return false;
		}
	}
	/**
	 * Returns the display names of the datasource tables and columns.
	 *	@param ds The datasources whose display names are read.
	 *	@param tablesOnly If true, only the table display names are returned, otherwise
	 *	column display names are also included.
	 *	@return Returns the table and column display names, where the key is the 
	 *	datasource.table[.column] and the value is the display name.
	 *	@exception Exception
	 */
	private HashMap<String,String> getDatasourceDisplayNames(RbtDatasource[] ds,boolean tablesOnly) throws Exception{
		HashMap<String,String> retval=new HashMap();
		PreparedStatement pstmt=null;
		ResultSet res=null;
		Connection conn=null;
		try{
			// Empty input throws NoTableAccessException for the current user.
			if(ds.length<=0)throw new NoTableAccessException(getSecurity().getCurrentUserName());
			StringBuilder sql=new StringBuilder(256);
			sql.append("select t.datasource, t.tableName, t.displayName ");
			if(!tablesOnly){
				sql.append(", c.columnName, c.displayName ");
			}
			sql.append("from ");
			// Names are read from RbtTableInfo in the security datasource, joined with
			// RbtColumnInfo when columns are wanted; both table names are qualified through
			// buildSecurityTableName.
			sql.append(buildSecurityTableName("RbtTableInfo"));
			sql.append(" t ");
			if(!tablesOnly){
				sql.append("left outer join ");
				sql.append(buildSecurityTableName("RbtColumnInfo"));
				sql.append(" c on (c.datasource = t.datasource and c.tableName = t.tableName) ");
			}
			// One placeholder is added per datasource, so three datasources give "in (?,?,?)", and
			// they are bound in the same order below.
			sql.append("where t.datasource in (");
			String comma="";
			for(int i=0;i<ds.length;i++){
				sql.append(comma);
				sql.append("?");
				comma=",";
			}
			sql.append(")");
			// A separate connection to the security datasource is opened here, and the finally
			// block closes it.
			conn=Helper.getConnection(getRbtSecurityDatasource().getJndiName(),true);
			pstmt=conn.prepareStatement(sql.toString());
			if(logger.isDebugEnabled()){
				logger.debug(sql.toString());
			}
			for(int i=0;i<ds.length;i++){
				pstmt.setString(i+1,ds[i].getJndiName());
			}
			res=pstmt.executeQuery();
			String datasource=null;
			String tname=null;
			String tdname=null;
			String cname=null;
			String cdname=null;
			String key=null;
			HashSet hs=new HashSet();
			while(res.next()){
				datasource=res.getString(1);
				tname=res.getString(2);
				tdname=res.getString(3);
				key=datasource+"."+tname;
				if(!hs.contains(tname)){
					// A blank table display name falls back to the table name.
					if(!Helper.isValid(tdname))tdname=tname;
					retval.put(key,tdname);
					hs.add(key);
				}
				if(!tablesOnly){
					cname=res.getString(4);
					cdname=res.getString(5);
					// Because of the outer join, a table with no column info yields a row whose
					// columnName is null, and that row adds only the table entry. A null column
					// display name falls back to the column name.
					if(cname!=null){
						if(cdname==null)cdname=cname;
						retval.put(key+"."+cname,cdname);
					}
				}else{
					if(logger.isDebugEnabled()){
						logger.debug("RbtTableInfo - tableName: "+tname+", tableDisplayName: "+tdname);
					}
					retval.put(key,tdname);
				}
			}
		}catch(Exception ex){
			// Errors are logged and rethrown unchanged; the finally block still closes the
			// connection, statement and result set.
			logger.error(ex.toString(),ex);
			throw ex;
		}finally{
			Helper.closeDbObjects(conn,pstmt,res);
		}
		return retval;
	}
	/**
	 * Returns the fully qualified RBT security datasource table name for the specified table.
	 * @param tname
	 * @return
	 * @throws Exception
	 */
	public String buildSecurityTableName(String tname) throws Exception{
		// Qualifies the table name with the settings of the RBT security datasource.
		return Helper.buildFullTableName(getRbtSecurityDatasource(),tname);
	}
}
