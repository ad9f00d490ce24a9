/*
 * Exposes the local file system, or one configured network folder, as a tree of crawlable spaces,
 * and walks each crawl space's directory to produce content items. The root ServerSpace lists
 * file-system roots as FileSpaces. When a network folder is configured it lists only that folder,
 * after connecting to it through the shared folder handler. Each FileSpace lists its
 * subdirectories and builds a content query whose execute returns a DirectoryContentSet; that set
 * drives a filtered directory cursor and records each readable entry's file, encoded URI and, when
 * supported, ACL. Directory entries yield nested sets one depth level lower, and the ACL and
 * shared-folder handlers are created once per adapter and shared by all its spaces.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.crawler.adapter.Acl;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentQuery;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.Credentials;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.adapter.FieldType;
import com.ibm.es.nuvo.crawler.adapter.ItemFinder;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.adapter.URINormalizer;
import com.ibm.es.nuvo.crawler.adapter.UserPasswordCredentials;
import com.ibm.es.nuvo.crawler.common.CrawlerConstants;
import com.ibm.es.nuvo.util.archive.ArchiveEntryContent;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.uri.FSURIUtil;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.config.GlobalConfig;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * <p>Source adapter that handles the file system.</p>
 *  
 */
public class FileAdapter extends Adapter implements FileAdapterConstants {
    private static final String COPYRIGHT = 
        "Northwind Confidential " +
        "OCO Source Materials " +
        "5724-R21 " +
        "© Copyright Northwind Ltd.  2006, 2007.   All Rights Reserved. " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of " +
        "what has been deposited with the U.S. Copyright Office.";
    
    private static final String myClassName = FileAdapter.class.getName();
    
    private static final ExtendedLogger tracer =
        ExtendedLogger.getLogger("NuvoTracer." + myClassName);
    
    /**
     * A depth of -1 means no limit; any other negative depth makes a DirectoryContentSet reject
     * every entry.
     */
    private static final int NO_LIMIT_SUBDIR_LEVEL = -1;
    
    /**
     * The default equals the no-limit value, so a crawl space walks every depth unless
     * subdirectory_level is configured.
     */
    private static final int DEFAULT_SUBDIR_LEVEL = -1;
    
    private static final FieldDefinition FILENAME_FIELD =
        new FieldDefinition("filename", null, FieldType.STRING, true);
    
    private static final FieldDefinition DIRNAME_FIELD =
        new FieldDefinition("dirname", null, FieldType.STRING, true);
    
    private static final FieldDefinition CONTENT_SIZE_FIELD =
        new FieldDefinition("contentsize", null, FieldType.LONG, true);
    
    /**
     * Returned by getFields; every file content gets these three fields in createContentFromFile.
     */
    private static final FieldDefinition[] SYSTEM_FIELDS = {
        FILENAME_FIELD, DIRNAME_FIELD, CONTENT_SIZE_FIELD};
 	
 	private static final String RELINFO_SYSTEM = "System";
 	private static final String RELINFO_SECURITY = "SecuritySupported";   
    
	/**
	 * Cached answer of isGlobalACLSupport(); null means it has not been computed yet.
	 */
	private static Boolean isGlobalACLSupport = null;
	
	/**
	 * It is true only when release info exists, its security flag is true (default false), and the
	 * global authentication module requires local OS login. It is synchronized so that concurrent
	 * first calls compute it once. If a call throws before the assignment, the cache stays null
	 * and the next call tries again.
	 */
	static synchronized boolean isGlobalACLSupport() 
    		throws ExtendedException {
		if (isGlobalACLSupport == null) {
			boolean rc;
			ReleaseInfo ri = ReleaseInfo.getReleaseInfo();
			if (ri != null) {
				rc = ri.getValueAsBoolean(RELINFO_SYSTEM, RELINFO_SECURITY, false);
				if (rc) {
					GlobalConfig config = ConfigurationLoader.getGlobalConfig();
					rc = config.getAuthenticationModule().isLocalOSLoginRequired();;
				}
			} else {
				rc = false;
			}
			isGlobalACLSupport = rc;
		}
		return isGlobalACLSupport;
	}
	
	/**
	 * Shared by every DirectoryContentSet of this adapter; created by the first call to
	 * getAclHandler(File).
	 */
	private FileAclHandler aclHandler;
	
    /**
     * Returns null until getAclHandler(File) has run once; next() calls that overload first and
     * then this one.
     */
    synchronized FileAclHandler getAclHandler() {
    	return aclHandler;
    }
	
	/**
	 * The file argument is used only to build the handler on the first call; later calls return
	 * the existing handler whatever file they pass.
	 */
	synchronized FileAclHandler getAclHandler(File in_file) 
	        throws AdapterException {
    	if (aclHandler == null) {
    		aclHandler = new FileAclHandler(in_file);
    	}
    	return aclHandler;
    }
	
	private SharedFolderHandler sharedFolderHandler;
	
	/**
	 * Created on first use; in this code it is only needed when a network folder is configured.
	 */
	synchronized SharedFolderHandler getSharedFolderHandler() 
    		throws AdapterException {
		if (sharedFolderHandler == null) {
			sharedFolderHandler = new SharedFolderHandler();
    	}
    	return sharedFolderHandler;
	}
	
    public FileAdapter() {
    }

	public void close() throws AdapterException {
	}

	public Space getRootSpace() throws AdapterException {
		// The root is always named "localhost", and next() puts that name into every item URI.
		return new ServerSpace("localhost");
	}
	
    /**
     * The credentials must be UserPasswordCredentials or the cast throws; the finder keeps the
     * user and password for its per-item access checks.
     */
    public ItemFinder createItemFinder(Credentials credentail)
            throws AdapterException { 
        UserPasswordCredentials userCredential = (UserPasswordCredentials)credentail;
        String user = userCredential.getUser();
        String password = userCredential.getPassword();
        FileItemFinder fif = new FileItemFinder();
        fif.setUser(user);
        fif.setPassword(password);
        return fif;
    }
	
    /**
     * The root space holds the server-level settings: three optional network settings plus the
     * common crawler settings.
     */
    private class ServerSpace extends Space {
    	private final ConfigurationMap serverSpaceConfigs = new ConfigurationMap();
    	
    	/**
    	 * The elements returned by add are kept so that later reads see whatever values were
    	 * configured into the map.
    	 */
    	private ConfigurationElement networkUser = serverSpaceConfigs.add("network_user", null, false);
    	private ConfigurationElement networkPassword = serverSpaceConfigs.add("network_password", null, false);
    	private ConfigurationElement networkFolder = serverSpaceConfigs.add("network_folder", null, false);

		private ServerSpace(String serverName) {
			super(null, serverName, true, false);			
			CrawlerConstants.addCrawlerCommon(serverSpaceConfigs);		
		}
		
		public ConfigurationMap getConfigurations() {
			return serverSpaceConfigs;
		}

		/**
		 * With network_folder set, the requested name is not used and the network folder's space
		 * is returned, built with the constructor that marks it a crawl space without a permission
		 * check. Otherwise the name is taken as a path, and the crawl-space flag comes from the
		 * read-permission check.
		 */
		public Space getSubSpace(String name) throws AdapterException {
			if (networkFolder.getString() != null) {
				File netFolder = new File(networkFolder.getString());
				return new FileSpace(this, netFolder.getPath(), netFolder);
			} else {
				File spaceDir = new File(name);
				return new FileSpace(this, name, spaceDir, checkReadPermissionOnDirectory(spaceDir));
			}
		}

		public Space[] getSubSpaces() throws AdapterException {
			if (networkFolder.getString() != null) {
				// Connects with the configured user and password before the folder is exposed;
				// getSubSpace does not make this call.
				getSharedFolderHandler().netConnection(networkUser.getString(), 
						networkPassword.getString(), 
						networkFolder.getString());
				File netFolder = new File(networkFolder.getString());
				List<FileSpace> spaces = new ArrayList<FileSpace>(1);
				spaces.add(new FileSpace(this, netFolder.getPath(), netFolder));
				return spaces.toArray(new FileSpace[0]);
			} else {
				// Each root that is a directory becomes a FileSpace named by its full path, for
				// example "/" or "C:\", and is marked a crawl space only if it passes the
				// read-permission check.
				File[] children = File.listRoots();
				List<FileSpace> spaces = new ArrayList<FileSpace>(children.length);
				for(int i=0;i<children.length;i++) {
					if (children[i].isDirectory()){
						String name = children[i].getPath();
						if (name.charAt(name.length()-1) == '\\') {
							name = name.substring(0, name.length()-1);
						}
						spaces.add(new FileSpace(this, children[i].getPath(),
								children[i], checkReadPermissionOnDirectory(children[i])));
					}
				}
				return spaces.toArray(new FileSpace[0]);
			}
		}
		
		/**
		 * A FileSpace wraps one directory. Its settings map is built on the first call to
		 * getCrawlSpaceConfigurations, and until then queries use no exclusions and no depth
		 * limit.
		 */
		private class FileSpace extends Space {
			private final File dir;
			private ConfigurationMap fileSpaceConfigs;
			
			/**
			 * The name is the last path element; createContentFromFile uses this constructor for
			 * nested directories.
			 */
			private FileSpace(Space parent, File file) {
				this(parent, file.getName(), file);
			}
			
			private FileSpace(Space parent, String name, File file) {
				super(parent, name, true, true);
				dir = file;
			}			
			
			private FileSpace(Space parent, String name, File file, boolean isCrawlSpace) {
				super(parent, name, true, isCrawlSpace);
				dir = file;
			}

			/**
			 * Built once and then reused. It holds the common crawl-space settings, a mandatory
			 * subdirectory_level that defaults to -1 (no limit), and a multi-valued
			 * exclude_patterns list.
			 */
			public ConfigurationMap getCrawlSpaceConfigurations() {
					if (fileSpaceConfigs == null) {
						fileSpaceConfigs = new ConfigurationMap();
						CrawlerConstants.addCrawlSpaceCommon(fileSpaceConfigs);
						EnumSet<ConfigurationElement.Attribute> sdLevelOption = 
							    EnumSet.noneOf(ConfigurationElement.Attribute.class);
						sdLevelOption.add(ConfigurationElement.Attribute.NO_FORCE);
						sdLevelOption.add(ConfigurationElement.Attribute.MANDATORY);							
						fileSpaceConfigs.add("subdirectory_level",
								(long)DEFAULT_SUBDIR_LEVEL, sdLevelOption);						
						EnumSet<ConfigurationElement.Attribute> epOption =
							     EnumSet.noneOf(ConfigurationElement.Attribute.class);
						epOption.add(ConfigurationElement.Attribute.NO_FORCE);
						fileSpaceConfigs.add("exclude_patterns", epOption, ListConfiguration.Style.MULTI);
					}
					return fileSpaceConfigs;
			}			
			
			public Space getSubSpace(String name) throws AdapterException {
				// The name is resolved relative to this space's directory.
				File child = new File(dir, name);
				return new FileSpace(this, 
						child.getName(), 
						child, checkReadPermissionOnDirectory(child));
			}

			public Space[] getSubSpaces() throws AdapterException {
				// The filter keeps only directories; listFiles returns null when dir cannot be
				// listed, which the check below turns into an empty array.
				File[] children = dir.listFiles(new FileFilter() {
					public boolean accept(File f) {
						return f.isDirectory();
					}
				});
				if (children == null) {
					return new Space[0];
				}
				List<FileSpace> spaces = new ArrayList<FileSpace>(children.length);
				for(int i=0;i<children.length;i++) {
					if (children[i].isDirectory()){
						spaces.add(new FileSpace(this, children[i].getName(), 
								children[i],
								checkReadPermissionOnDirectory(children[i])));
					}
				}		
				return spaces.toArray(new FileSpace[0]);
			}			

            public ContentQuery createContentQuery() throws AdapterException {

				return new ContentQuery() {
					// Null means no date filter; once set, accept() rejects files last modified
					// before this value.
					private Long maxLastModified = null;
					
					public void setMaxLastModified(long lastModified) {
						maxLastModified = lastModified;
					}					
					public ContentSet execute() throws AdapterException {
						
						// The patterns stay empty when the settings map was never created.
						Set<String> exPatterns = new HashSet<String>();
						if (fileSpaceConfigs != null) {
							ListConfiguration lclist = 
								fileSpaceConfigs.get("exclude_patterns").getList();
							if (lclist != null) {
								for(ListConfiguration.Item item : lclist.getItems()) {
									exPatterns.add(item.getValue());
								}
							}
						}
            	// A missing path or a plain file fails the whole query with a fetch error wrapping
            	// a FileNotFoundException for the path.
            	if (!dir.isDirectory()) {
                	FileNotFoundException fnfe = new FileNotFoundException(dir.toString());
                	Message msg = new Message("C3010E.CRWL_GEN_FETCH_EXCEPTION");
                	throw new AdapterException(msg, fnfe);
						}
						
						// The depth comes from subdirectory_level cast to int, or is unlimited
						// when there are no settings; this top-level set is built with a null
						// filter, so it parses the patterns itself.
						return new DirectoryContentSet(FileSpace.this, dir, 
								CrawlerConstants.extractExcludedExtensions(fileSpaceConfigs), 
								exPatterns, 								
								(fileSpaceConfigs != null? 
								(int)fileSpaceConfigs.get("subdirectory_level").getLong() : 
									NO_LIMIT_SUBDIR_LEVEL),
									maxLastModified
								);
					}
				};				
            }

			/**
			 * Archive URIs are resolved through ArchiveEntryContent; any other URI becomes a File,
			 * built with no exclusions, no filter, no depth limit, no date filter and no ACL.
			 */
			public Content getContent(String uri) throws AdapterException {
				if (ArchiveEntryContent.isArchiveFile(uri)) {
					ArchiveEntryContent aec = new ArchiveEntryContent(uri, null);
					return aec.getArchiveContent();					
				}
				return createContentFromFile(FSURIUtil.getFileObject(uri), 
						new HashSet<String>(), new HashSet<String>(), null, NO_LIMIT_SUBDIR_LEVEL, null, null);				
			}			
			
			public FieldDefinition[] getFields() throws AdapterException {
				return SYSTEM_FIELDS;
			}
			
			/**
			 * A directory becomes content whose children are listed only when requested. A file
			 * becomes content with a body, a date, the three system fields and, if one was found,
			 * its ACL.
			 */
			private Content createContentFromFile(final File f, 
					final Set<String> excludedExts, 
					final Set<String> excludedPat, 
					final ListFileFilter filter,
					final int dirLimit,
					final Long maxLastModified,
					final Acl acl) 
			throws AdapterException {
				
				SimpleContent content = null;
				if (f.isDirectory()) {
					content = SimpleBuilder.newContent(new SimpleContent.SubContentsRequestHandler(){
						public ContentSet getSubContents() throws AdapterException {
							// Each level down, the limit drops by one, and -1 stays -1. For
							// example, 2 gives 1, then 0, then -2, and at -2 accept() rejects
							// every entry and acceptChildren() refuses to descend.
							int newDirLimit = ((dirLimit==NO_LIMIT_SUBDIR_LEVEL)? 
									NO_LIMIT_SUBDIR_LEVEL :
									((dirLimit)>0)? (dirLimit -1) : -2);
							// The nested set receives the already-parsed filter and patterns, so
							// it takes the non-null-filter branch of the constructor.
							return new DirectoryContentSet(new FileSpace(FileSpace.this, f), 
									f, excludedExts, excludedPat, filter, newDirLimit, 
									maxLastModified);
						}
					}, false);
				} else {
					content = SimpleBuilder.newContent();
					try{
					    // The IOException from createBody is wrapped, so one unreadable file fails
					    // only this content.
					    content.createBody(f);
					} catch (IOException e) {
						throw new AdapterException(e); 
					}
					content.setDate(new Date(f.lastModified()));
					
					content.addField(FILENAME_FIELD.getName(), f.getName());
					content.addField(DIRNAME_FIELD.getName(), f.getParent());
					content.addField(CONTENT_SIZE_FIELD.getName(),f.length());
					if (acl != null) {
						content.setAcl(acl);
					}
				}
				return content;
			}			

			/**
			 * Iterates the entries under one directory through a cursor that it also filters as an
			 * FSFileFilter. After each successful next(), file, uri and fileACL describe the
			 * current entry.
			 */
			public class DirectoryContentSet extends ContentSet 
				implements FSFileFilter, ContentSet.ShortenedNameAvailable {
				
				private ListFileFilter fileFilter;
				private final FileSpace space;
				private final Set<String> excludedExts;
				private String uri;
				private File file;
				private final int dirLimit;
				private final Long maxLastModified;
				
				private FilteredFileCursor cursor;
				private FSFile current;
				private FSFile fsdir;
				private Set<String> wildCardPatterns;
				/**
				 * Cleared at the start of every next() and set only when the ACL handler supports
				 * ACLs; getContent and getHash read it.
				 */
				Acl fileACL;
				
				private DirectoryContentSet(FileSpace pspace, File pdir, 
						Set<String> exext, Set<String> expat, 
						int pdirLimit,
						Long pmaxLastModified) {
					this(pspace, pdir, exext, expat, null, pdirLimit, pmaxLastModified);
				}
				
				private DirectoryContentSet(FileSpace pspace, File pdir, 
						Set<String> exext, Set<String> expat,
						ListFileFilter filter,
						int pdirLimit,
						Long pmaxLastModified) {
					space = pspace;
					excludedExts = exext;
					// Only a top-level set, built from execute(), has a null filter and parses the
					// patterns; nested sets reuse the parent's parsed results.
					if (filter == null) {
						//Parsing if wildcard or directory exclusion patterns are
						//specified
						wildCardPatterns = new HashSet<String>();
						Map<Integer, String> inclusionRules = 
							new TreeMap<Integer, String>();
						String pattern;
						for (Iterator<String> itr=expat.iterator(); itr.hasNext(); ) {
							pattern = itr.next();
							//On Windows...replacing slash with backslash
							if (File.separator.equals("\\") && pattern.contains("/")) {
								pattern = pattern.replace("/", "\\");
							}
							// A pattern of the form "<n>rest" is an inclusion rule keyed by n, so
							// "<2>docs" maps 2 to "docs". Patterns with no '>', nothing after it,
							// or a non-integer key are dropped. A repeated key keeps whichever
							// value was put last.
							if (pattern.startsWith("<")) {
								int index = pattern.indexOf('>');
								if (index < 0 || index+1 >= pattern.length()) {
									continue;
								}
								try{
									inclusionRules.put(Integer.valueOf(pattern.substring(1, index)), 
										pattern.substring(index+1));									
								} catch (NumberFormatException nfe) {
									//Ignore
								}
								continue;
							}
							wildCardPatterns.add(pattern);
						}
						fileFilter = new ListFileFilter();
						// The TreeMap hands out the rules in ascending key order, so filters are
						// chained by number, each relative to the crawl space's root directory.
						for(String p : inclusionRules.values()) {
							fileFilter.addNextFilter(new SimpleFileFilter(p, space.dir));
						}						
					} else {
						wildCardPatterns = expat;
						fileFilter = filter;
					}
					dirLimit = pdirLimit;
					maxLastModified = pmaxLastModified;
					// Filters are added in a fixed order: this set's accept logic, then the
					// inclusion list, then one WildcardSubDirectoryFilter per remaining pattern.
					cursor = new DirectoryTraverser();
					cursor.addFilter(this);
					cursor.addFilter(fileFilter);
					String pattern;
					if (wildCardPatterns != null) {
						for (Iterator<String> itr=wildCardPatterns.iterator(); 
							itr.hasNext(); ) {
							pattern = itr.next();
							cursor.addFilter(new WildcardSubDirectoryFilter(pattern));
							if (tracer.isLoggable(Level.FINE)) {
								tracer.log(Level.FINE, "Excluded folder pattern: " + pattern);
							}
						}	
					}
	        		
					// The root is wrapped here but pushed onto the cursor only by the first
					// next().
					fsdir = new FSFile(pdir);
					current = null;
				}

				/**
				 * Gives the path relative to the space directory, so a space at /data and a file
				 * at /data/a/b.txt give "a/b.txt". It needs a successful next() first, because
				 * file is set only there.
				 */
				public String getShortenedName() {
					String result = file.getAbsolutePath().substring(space.dir.getAbsolutePath().length());
					if (result.charAt(0) == '/' || result.charAt(0) == '\\') {
						result = result.substring(1);
					}
					return result;
				}				
				
				public Content getContent() throws AdapterException {
					return space.createContentFromFile(file, excludedExts, 
							wildCardPatterns, fileFilter, dirLimit, maxLastModified,fileACL);
				}


                /**
                 * A directory's hash is the current time, so it differs between calls. A file's
                 * hash is its ACL hash when an ACL was read, and 0 otherwise.
                 */
                public long getHash() {
                if (file.isDirectory()) {
                        return System.currentTimeMillis();
                    }
                    if (this.fileACL != null) {
                        return this.fileACL.getAclHash(false);
                    }                    
                    return 0;
                }				
				
				/**
				 * Directories report 0, so only files carry a modification time.
				 */
				public long getLastModified() {
					if(file.isDirectory()){
						return 0L;
					} else {
						return file.lastModified();
					}
				}

				/**
				 * Deactivates the current entry, then closes the cursor, ignoring an FSException
				 * and clearing the reference either way.
				 */
				public void close() throws AdapterException {
					if (current != null){
						current.deactivate();
						current = null;
					}
					if(cursor != null) {
						try {
							cursor.close();
						} catch(FSException e) {
							//Ignore
						} finally {
							cursor = null;
						}
					}
				}

				public String getURI() {
					return uri;
				}

				/**
				 * The first call pushes the root, and later calls deactivate the previous entry.
				 * Unreadable entries are skipped. The method returns false on thread interrupt or
				 * when the cursor is exhausted; in that case fileACL is cleared but file and uri
				 * keep the previous entry.
				 */
				public boolean next() throws AdapterException {
					if (current != null) {
						current.deactivate();
					} else {
						cursor.pushRoot(fsdir);
					}
					try {
						fileACL = null;
						do {
							if(Thread.currentThread().isInterrupted() || !cursor.hasNext()){
							return false;
							}
							current = cursor.next();
							current.activate();
							
							}while(!current.canRead());
							
						file = current.getFileObject();
						// The URI combines the root space's name ("localhost") with the file's
						// path.
						uri = FSURIUtil.getEncodedUri(ServerSpace.this.getName(), file);
						
						// The first call anywhere in the adapter creates the ACL handler from this
						// file.
						if (getAclHandler(file).isAclSupport()) {
							fileACL = getAclHandler().getAcl(file);	
						}
						return true;
					} catch (FSException e) {
						throw new AdapterException(e);					
					}						
				}
				

				/**
				 * A negative limit other than -1 rejects everything, while null entries and
				 * non-files pass. A file is rejected when it is older than maxLastModified, or
				 * when getExtension returns null, or when its lowercased extension is excluded;
				 * for example, "Report.PDF" is rejected when "pdf" is excluded.
				 */
				public boolean accept(FSFile f) {
					if (dirLimit != NO_LIMIT_SUBDIR_LEVEL && dirLimit < 0) {
						return false;
					} else {
					
						if (f == null || !f.isFile()) {
							return true;
						}
						
						// The entry is activated before its date and extension are read.
						f.activate();
					
						if ((maxLastModified != null && f.lastModified() < maxLastModified)) 
							return false;
						
						String ext = f.getExtension();
						
						if (ext == null || excludedExts.contains(ext.toLowerCase())) {
							return false;
						}
						return true;
					}
				}

				/**
				 * Only directories are descended into, and only while the limit is -1 or zero and
				 * above.
				 */
				public boolean acceptChildren(FSFile f) {
					if (f != null) {
						if (f.isDirectory() && 
							(dirLimit == NO_LIMIT_SUBDIR_LEVEL || dirLimit >= 0)) {
							return true;
						}
						return false;
					}
					return false;
				}
				
			}//end of DirectoryContentSet
		}//end of FileSpace
	}//end of ServerSpace
	
	/**
	 * Every caller gets the same shared normalizer instance.
	 */
	public URINormalizer createURINormalizer() {
		return FS_NORMALIZER;
	}

	private static URINormalizer FS_NORMALIZER = 
		new URINormalizer() {	
			public String normalize(String uri) {
				// Every "+" becomes "%20", so "my+file" becomes "my%20file". On Windows, "%3A"
				// also becomes ":", which turns "C%3A" into "C:"; lowercase "%3a" is left
				// unchanged.
				String normalizedUri = uri.replaceAll("\\+", "%20");
				if (File.separator.equals("\\")) {
					normalizedUri = normalizedUri.replaceAll("%3A", ":");
				}
				return normalizedUri;
		}
	};	
	
	/**
	   * Check read permission for the directory
	   * @param file directory for checking permission
	   * @return true if current user has read permission for the directory
	*/
	public static boolean checkReadPermissionOnDirectory(File file) {
		// A "/" separator uses File.canRead. Elsewhere the directory is listed with a filter that
		// accepts nothing: an empty but non-null array means it could be read, and null means it
		// could not. A null file is always false.
		if (File.separator.equals("/")) {
			if (file != null) {
				return file.canRead();
			} else {
				return false;
			}
		} else {
			if (file != null) {				
				FileFilter tmpFilter = new FileFilter() {
					public boolean accept(File f) {
						return false;
					}
				};
				
				File[] files = file.listFiles(tmpFilter);
				
				if(files!=null){
					return true;
				}else{
					return false;
				}
				
			}else{
				return false;
			}
		}
	  }
	
}//end of FileAdapter
