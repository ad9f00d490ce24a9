/*
 * Loads component interface definitions once, when the class is initialized, and serves them by
 * type and subtype. The static initializer lists the interfaces directory under the install root
 * and turns each file ending in _interface.ini into an instance. Each instance gets the built-in
 * default APIs, then the numbered APIs from its file, and the runtime type's stopComponent gets a
 * longer timeout. Instances go into a TreeMap keyed type_subtype from the file name, and each
 * holds its own TreeMap of ComponentAPI entries by name. Only the initializer fills the map, so
 * files added later are not seen.
 */
package com.ibm.es.control.communication.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class ComponentInterface implements IComponentAPIConstants {
    private static final String CLEANUP_SUFFIX = "Cleanup";
    /**
     * Used when an interface file gives no client_stub.
     */
    private static final String DEFAULT_CLIENT_STUB = "com.ibm.es.control.communication.client.CtrlBase";


	/**
	 * Relative to Env.getInstallRoot(); the static initializer joins the two to find the files it
	 * loads.
	 */
	public static final String INTERFACES_DIR = 
		new StringBuffer()
			.append("configurations")
			.append(Env.file_separator)
			.append("interfaces")
			.toString();

	/**
	 * A file is loaded only if its name ends with this suffix; the part before it supplies the
	 * type and subtype.
	 */
	public static final String CONFIG_FILE_SUFFIX = "_interface.ini";
    
    public static final String TYPE_DELIMITER = "_";

    /**
     * Keyed by type_subtype, and a TreeMap, so getComponentInterfaces returns interfaces sorted by
     * that key.
     */
    private static TreeMap component_interfaces = new TreeMap();


    // Define the set of default apis available for all servers
    private static ArrayList defaultApiList = new ArrayList();

    	/**
    	 * Each row gives the ComponentAPI constructor arguments in order: name, server API name,
    	 * request class, response class, exception class, formatter class and timeout text. The
    	 * null exception and formatter slots take ComponentAPI's defaults. Every loaded interface
    	 * receives these rows, and their names feed isDefaultApi. Declared above the static block
    	 * so it is initialized before that block reads it.
    	 */
    	private static String [][] default_apis = {{ 
        "startComponent", "startComponent", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs",  
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"stopComponent", "stopComponent", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"getState", "getState", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"startTrace", "startTrace", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"stopTrace", "stopTrace", "com.ibm.es.control.communication.common.CtrlMessageNull", 
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"isTraceEnabled", "isTraceEnabled", "com.ibm.es.control.communication.common.CtrlMessageNull", 
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"ping", "ping", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"notifySystemConfigChanges", "notifySystemConfigChanges", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs",
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},  
        {"notifyComponentConfigChanges", "notifyComponentConfigChanges", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs", 
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},  
        {"getProductVersion", "getProductVersion", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageText", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING}, 
        {"notifyRemoveCollection", "notifyRemoveCollection", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs", 
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"getMemStatus", "getMemStatus", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs", 
        "com.ibm.es.control.communication.common.CtrlMessageText", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"notifyDroppedDocPropChange", "notifyDroppedDocPropChange", "com.ibm.es.control.communication.common.CtrlMessageNull",
        "com.ibm.es.control.communication.common.CtrlMessageNull", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"getApiRequestInfo", "getApiRequestInfo", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs",
        "com.ibm.es.control.communication.common.CtrlMessageText", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"getErrorMessageList", "getErrorMessageList", "com.ibm.es.control.communication.common.CtrlMessageNull", 
        "com.ibm.es.control.communication.common.CtrlMessageBytes", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"setAuditLevel", "setAuditLevel", "com.ibm.es.control.communication.common.CtrlMessageNameValuePairs", 
        "com.ibm.es.control.communication.common.CtrlMessageLong", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"enableccltrace", "enableccltrace", "com.ibm.es.control.communication.common.CtrlMessageNull", 
        "com.ibm.es.control.communication.common.CtrlMessageText", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
        {"disableccltrace", "disableccltrace", "com.ibm.es.control.communication.common.CtrlMessageNull", 
        "com.ibm.es.control.communication.common.CtrlMessageText", null, null, ComponentAPI.DEFAULT_API_TIMEOUT_STRING},
    	}; 


    // Associate type and library type
    private static final int INVALID_LIBTYPE = -1;
    /**
     * Maps the libtype property to an int: "C" to 0, "Java" to 1, "EXE" to 2, "JavaStandalone" to
     * 3, anything else to INVALID_LIBTYPE. Matching is case sensitive, so "java" is invalid. A
     * null lib throws NullPointerException, which the loader's per-file catch absorbs, skipping
     * that file.
     */
    private static int mapLibString2Type(String lib) {
        // Determine the lib type
        int libType = INVALID_LIBTYPE;
        if (lib.equals("Java")) {
            libType = 1;
        } else if (lib.equals("C")) {
            libType = 0;
        } else if (lib.equals("EXE")) {
            libType = 2;
        } else if (lib.equals("JavaStandalone")) {
        	libType = 3;
        }
        return libType;
    }

    /**
     * Same type_subtype form the loader parses from file names, so getComponentInterface finds
     * entries stored under those names.
     */
    private static String formatTypeKey(String type, String subtype) {
        return (new StringBuffer()
                    .append(type)
                    .append("_")
                    .append(subtype)
                    .toString());
    }

    static {
        Message msg;

        // Initial file parsing and table read
        int functionID = 0x330000A4;


        try {
            File dir = new File((new StringBuffer()
                                    .append(Env.getInstallRoot())
                                    .append(Env.file_separator)
                                    .append(INTERFACES_DIR)
                                    .toString()));
            String [] filenames = dir.list();


	    // Create an arraylist with api names in it.  This is used
	    // for quick look up to differentiate between default apis and user
	    // defined/custom apis
            for (int j=0; j<default_apis.length; j++) {
                // Filled before any file is read, so isDefaultApi still works if loading fails
                // later.
                defaultApiList.add(default_apis[j][0]);
            }


            // Each file has its own try, so a file that throws is skipped and the rest still load.
            for (int i=0; i < filenames.length; i++) {
                try {
                    int mark1 = filenames[i].indexOf(CONFIG_FILE_SUFFIX);
                    // The suffix must end the name: for runtime_search_interface.ini, 28
                    // characters long, indexOf gives 14 and 28 - 14 = 14, so it is valid; for
                    // a_interface.ini.bak indexOf gives 1 but 19 - 14 = 5, so it is not.
                    boolean validFile = (mark1 == (filenames[i].length() - CONFIG_FILE_SUFFIX.length()));

                    if (validFile) {
                        // The search starts just before the suffix, so the last underscore in the
                        // prefix splits it: runtime_search gives mark2 7, type runtime and subtype
                        // search; my_comp_x gives type my_comp and subtype x. With no underscore
                        // mark2 is -1, substring throws and the file is skipped.
                        int mark2 = filenames[i].lastIndexOf(TYPE_DELIMITER, mark1-1);
                        String type = filenames[i].substring(0, mark2);
                        String subtype = filenames[i].substring(mark2+1, mark1);
                        // The map key uses the type and subtype from the file name, while the
                        // instance's own type and subtype come from the file's type and subtype
                        // properties, so the two can differ.
                        ExtendedProperties ciFile = new ExtendedProperties(dir.getAbsolutePath() + Env.file_separator + filenames[i]);
        
                        // Pre-fetch libtype
                        int libtype = mapLibString2Type(ciFile.getProperty("libtype"));
                        // Files with an unknown libtype are not stored; a warning is logged and
                        // loading continues.
                        if (libtype != INVALID_LIBTYPE) {
                            // Construct ComponentInterface
                            ComponentInterface ci = new ComponentInterface(ciFile.getProperty("type"),
                                    						               ciFile.getProperty("subtype"),
                                    						               libtype,
                                    						               ciFile.getProperty("wordSize"),
                                    						               ciFile.getProperty("server_stub"),
                                    						               ciFile.getProperty("client_stub")
                                    						               );
			    // These four settings are stored as returned, with no defaults applied.
			    ci.setJVMOptions (ciFile.getProperty("JVMOptions"));
			    ci.setLDLibPath (ciFile.getProperty("ld_libpath"));
			    ci.setPath (ciFile.getProperty("path"));
			    ci.setClassPath (ciFile.getProperty("classpath"));

                            // load default api entries
	    for (int k=0; k<default_apis.length; k++) {
			      // Each interface gets its own ComponentAPI objects, so the runtime timeout
			      // change below affects only that interface.
			      ComponentAPI api = new ComponentAPI(default_apis[k][0],
				                              default_apis[k][1],
				                              default_apis[k][2],
				                              default_apis[k][3],
				                              default_apis[k][4],
				                              default_apis[k][5],
                                                              default_apis[k][6]
				                              );
		ci.addAPI(default_apis[k][0], api);
	    }

		// change timeout value for default stopComponent api of the runtime component
		if ( ci.getType().equals("runtime") ) {
		// Only interfaces whose type property is runtime get the 180000 stopComponent timeout;
		// getType() cannot be null here because the constructor turns a null type into an empty
		// string.
		ComponentAPI capi = ci.getAPI( "stopComponent" );
		if ( null != capi ) {
				capi.setTimeout( ComponentAPI.RUNTIME_STOP_COMPONENT_API_TIMEOUT_STRING );
		}
		}

            // Store all apis into a map
                    	    int k=1;
                            // Custom APIs are read as API1.name, API2.name and so on until the
                            // first missing name; with API1, API2 and API4 defined, API4 is never
                            // read. The other keys for an index are optional and take ComponentAPI
                            // defaults when null.
                            while (true) {
                                String name = ciFile.getProperty("API" + k + ".name");
                                if (name == null) {
                                    break;
                                }
                                String serverAPIName = ciFile.getProperty("API" + k + ".serverAPIName");
                                String requestType = ciFile.getProperty("API" + k + ".requesttype");
                                String responseType = ciFile.getProperty("API" + k + ".responsetype");
                                String exceptionType = ciFile.getProperty("API" + k + ".exceptiontype");
                                String formatterType = ciFile.getProperty("API" + k + ".formattertype");
                                String timeoutStr = ciFile.getProperty("API" + k + ".timeout");
                                ComponentAPI api = new ComponentAPI(name,
                                                                    serverAPIName,
                                                                    requestType,
                                                                    responseType,
                                                                    exceptionType,
                                                                    formatterType,
                                                                    timeoutStr
                                                                    );
                                // Added after the defaults, so a custom API named like a default
                                // one replaces it in this interface. The finished interface is
                                // then stored under the file-name key, replacing any earlier
                                // interface with the same key.
                                ci.addAPI(name, api);
                                k++;
                            }
                            
                            // Add ComponentInterface to the collection
                            component_interfaces.put(formatTypeKey(type, subtype), ci);
                        } else {
                            msg = new Message(Message.LevelWarning, functionID, 0x030012E0, null, 0);
                            Logger.log(msg);
                        }
                    }
                } catch (java.lang.Throwable fe) {
                    // Skip files that cannot be read
                }
            }
        } catch (java.lang.Throwable e) {
            // Reached when something outside the per-file try fails, for example the
            // NullPointerException on filenames.length when dir.list() returns null because the
            // directory is missing. The trace is logged, nothing is thrown from the initializer,
            // and any interfaces stored before the failure stay in the map.
            CtrlException.logStackTrace(e);
        }
    }

    /**
     * Construct a new Component interface
     */
    public ComponentInterface(String type, String subtype, int libtype, String wordSize, String serverLibName, String clientStubName) {
        // Null arguments get defaults, so these getters never return null: empty type, subtype and
        // server library, word size 32, and the CtrlBase client stub. libtype is kept as given.
        this.comp_type = (type == null) ? "" : type;
        this.comp_subtype = (subtype == null) ? "" : subtype;
        this.libtype = libtype;
        this.wordSize = (wordSize == null) ? "32" : wordSize;
        this.serverLibName = (serverLibName == null) ? "" : serverLibName;
        this.clientStubName = (clientStubName == null) ? DEFAULT_CLIENT_STUB : clientStubName;
    }

    /**
     * Null for a name never added.
     */
    public ComponentAPI getAPI(String name) {
        return (ComponentAPI)apis.get(name);
    }

    public void addAPI(String name, ComponentAPI api) {
        apis.put(name, api);
    }

    public String getType() {
        return this.comp_type;
    }

    public String getSubtype() {
        return this.comp_subtype;
    }

    public String getServerLibName() {
        return this.serverLibName;
    }

    /**
     * serverLibName followed by Cleanup; with no server_stub in the file this is just "Cleanup",
     * since the name defaults to empty.
     */
    public String getCleanupName() {
        return (new StringBuffer()
                    .append(serverLibName)
                    .append(CLEANUP_SUFFIX)
                    .toString());
    }

    public int getLibType() {
        return this.libtype;
    }

    public String getWordSize() {
        return this.wordSize;
    }

    public String getClientStubName() {
        return this.clientStubName;
    }

    public String getClassPath() {
      return this.classPath;
    }
    
     public void setClassPath(String classPath) {
      this.classPath = classPath;
    }
    
    public String getLDLibPath () {
      return this.ld_libpath;
    }

    public void setLDLibPath (String path) {
      this.ld_libpath = path;
    }

    public String getPath () {
      return this.path;
    }

    public String getJVMOptions () {
      return this.JVMOptions;
    }

    public void setJVMOptions (String options) {
      this.JVMOptions = options;
    }

    public void setPath (String path) {
      this.path = path;
    }

    public String toString() {
        StringBuffer str_buf = new StringBuffer();
        str_buf.append(
        (new StringBuffer()
            .append("------------------------------- ")
            .append(Env.line_separator)
            .append("Type:       [")
            .append(comp_type)
            .append("]")
            .append(Env.line_separator)
            .append("Subtype:    [")
            .append(comp_subtype)
            .append("]")
            .append(Env.line_separator)
            .append("Libtype:    ")
            .append(libtype)
            .append(Env.line_separator)
            .append("JVMOptions: ")
            .append(JVMOptions)
            .append(Env.line_separator)
            .append("WordSize:   ").append(wordSize).append(Env.line_separator)
            
            .append("ServerLib:  ").append(serverLibName).append(Env.line_separator)
            .append("ClientStub: ").append(clientStubName).append(Env.line_separator)
            
            .append("Classpath:  ").append(classPath).append(Env.line_separator)
            .append("LDPath:     ").append(ld_libpath).append(Env.line_separator)
            
            .append("Path:       ").append(path).append(Env.line_separator)           
            .append("APIs:       ").append(apis.size()).append(Env.line_separator)
            .toString()));
        // APIs are appended after the header in name order, because apis is a TreeMap, each
        // rendered by ComponentAPI.toString.
        ComponentAPI[] api_calls = (ComponentAPI[])apis.values().toArray(new ComponentAPI[0]);
        for (int i=0; i<api_calls.length; i++) {
        
        str_buf.append(api_calls[i]);
        }
        
        return str_buf.toString();
    }

    /**
     * A new array in key order; empty if nothing was loaded.
     */
    public static ComponentInterface[] getComponentInterfaces() {
        return (ComponentInterface[])component_interfaces.values().toArray(new ComponentInterface[0]);
    }

    /**
     * Null when no file was loaded for this pair; matched against the file-name key, not the type
     * properties.
     */
    public static ComponentInterface getComponentInterface(String type, String subtype) {
        return (ComponentInterface)component_interfaces.get(formatTypeKey(type, subtype));
    }

    public static ComponentInterface getComponentInterface(SessionConfig sessionConfig) {
        return ComponentInterface.getComponentInterface(sessionConfig.getType(),
                                                        sessionConfig.getSubtype());
    }

    /**
     * True only for names in the built-in table, even when an interface file redefines that API.
     */
    public static boolean isDefaultApi(String name) {
        if (defaultApiList.contains(name)) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Instance variables
     */
	private TreeMap apis = new TreeMap();
	private String comp_type = null;
	private String comp_subtype = null;
 	/**
 	 * The loader only builds instances with a valid value, but the constructor accepts any int.
 	 */
 	private int libtype = INVALID_LIBTYPE;
    private String serverLibName = null;
    private String classPath = null;
    private String ld_libpath = null;
    private String clientStubName = null;
	private String path = null;
	private String JVMOptions = null;
    /**
     * Always overwritten by the constructor, which substitutes 32 for a null word size.
     */
    private String wordSize = "32";
}
