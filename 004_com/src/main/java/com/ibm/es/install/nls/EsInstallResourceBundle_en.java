/*
 * Supplies the English text for the installer's user interface, its validation and error messages,
 * its response-file descriptions and its progress and summary captions, as key/value pairs. Java's
 * ResourceBundle machinery reaches it through the "_en" suffix: ResourceBundle.getBundle with the
 * base name com.ibm.es.install.nls.EsInstallResourceBundle and an English locale loads this class,
 * and the inherited getString looks keys up in the table. The table lives in one static array that
 * the single overridden method hands to the ListResourceBundle base class. That class builds its
 * key lookup from the array on first use.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * Java class file for resource bundle EsInstallResourceBundle.
 */

public class EsInstallResourceBundle_en extends ListResourceBundle {
  
  /**
   * Public compile-time constant that is not part of the key/value table, so getString or
   * getObject on this bundle never returns it. Because it is a static final String built only from
   * literals, the compiler inlines its value into any class that references it. Changing it
   * therefore takes effect in those classes only after they are recompiled.
   */
  public static final String COPYRIGHT =
    "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 "
      + "(Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
      + " The source code for this program is not published or "
      + "otherwise divested of its trade secrets, irrespective "
      + "of what has been deposited with the U.S. Copyright Office.";
  
  /**
   * Each inner array is one entry: element 0 is the lookup key and element 1 is the English value
   * returned for it. Keys are case-sensitive and mix several naming styles, so callers must use
   * the exact spelling shown, including any odd spellings. A null key or value makes
   * ListResourceBundle throw NullPointerException when it builds its lookup. Placeholders such as
   * {0} and {1} are filled by java.text.MessageFormat-style formatting. For example, formatting
   * "PORT_ERROR" with the argument 1024 yields "FFQK0004E Enter an unused port number between 1024
   * and 65535.".
   */
  static final Object[][] contents = {
    { "BROWSE", "Bro&wse" },
    { "silent.install.error", 
    	"FFQK0001E The response file has an error. Value {0} is set to {1} and should be set to {2}." },
    { "silent.install.error.field", 
    	"FFQK0002E The response file has an error. Value {0} returned an error." },
    { "silent.install.error.true.false",
    	"FFQK0003E The response file has an error. Value {0} is set to {1} and should be set to either {2} or {3}." },
    { "PORT_ERROR",
    	"FFQK0004E Enter an unused port number between {0} and 65535." },
    { "HOSTNAME_EMPTY", 
    	"FFQK0005E Enter a host name." },
    { "IP.127.0.0.1",
        "FFQK0006E The host name that was entered resolves to the local host IP address of 127.0.0.1.\n" 
        +
        "\n" +
        "Enter a host name that resolves to a host IP address that is not local." }, 
    { "IP.127.0.0.1.SHORTNAME",
        "FFQK0007E The host name that was entered has a short name that resolves to " +
        "the local host IP address of 127.0.0.1.\n" 
        +
        "\n" +
        "Modify your system configuration to ensure that both the long and short host " +
        "name resolves to a network IP address." }, 
    { "IP.ERROR",
        "FFQK0008E An error occurred while attempting to validate the IP address " +
        "{0} associated with host name {1}." },
    { "USERNAME_EMPTY", 
    	"FFQK0009E Enter a valid user ID." },
    { "USERNAME_TOO_LONG", 
    	"FFQK0010E A user ID cannot have more than {0} characters." },
    { "USERNAME_INVALID_CHAR_UNIX",
    	"FFQK0011E A user ID must start with an alphabetic character." },
    { "USERNAME_INVALID_CHAR_WIN",
    	"FFQK0012E A user ID can contain alphanumeric characters and the following special characters: @, #, $ and _." },
    { "USERNAME_INVALID_CHAR",
    	"FFQK0013E A user ID can contain alphanumeric characters and the following special characters: @, #, $ and _." },
    { "USERNAME_INVALID_START_CHAR_WIN",
    	"FFQK0014E A user ID cannot begin with an underscore (_)." },
    { "USERNAME_INVALID_END_CHAR_WIN",
    	"FFQK0015E A user ID cannot end with a dollar sign ($)." },
    { "USERNAME_RESERVED_WORDS_WIN",
    	"FFQK0016E The following words are reserved: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Specify a different user ID." },
    { "USERNAME_START_RESERVED_WORDS_WIN",
    	"FFQK0017E A user ID cannot start with the letters SQL, IBM, or SYS." },
    { "USERNAME_ETC_PASSWD_MISSING",
    	"FFQK0018E The user ID could not be validated. The /etc/passwd file does not exist." },
    { "USERNAME_DOES_NOT_EXIST",
    	"FFQK0019E The user ID that you specified does not exist on the system." +
        " Specify an existing user ID or select the check box to have the installation program create the user ID." },
    { "USERNAME_ALREADY_EXISTS",
    	"FFQK0020E The user ID that you specified already exists on the system." +
        " Clear the option to create a new user or specify a unique user ID." },
    { "PASSWORD_INCORRECT", 
    	"FFQK0021E Incorrect user ID or password." },
    { "PASSWORD_CONFIRM_EMPTY",
    	"FFQK0022E You must enter your password in the Confirm password field." },
    { "PASSWORD_NOT_MATCH",
    	"FFQK0023E The passwords do not match." },
    { "PATH_IS_SYMBOLIC_LINK",
    	"FFQK0024E The directory that was entered is a symbolic link.  " +
        "The installation program cannot properly install to a directory that is symbolically linked." +
        " Enter a different directory." },
    { "PATH_INVALID",
    	"FFQK0025E Enter a valid directory." },
    { "GROUP_NAME_MISSING", 
    	"FFQK0026E Enter a group name." },
    { "GROUP_NAME_TOO_LONG",
        "FFQK0027E A group name cannot have more than {0} characters." },
    { "Input.error",
        "FFQK0028E You must specify a value." },
    { "USER_PRIVILEGE_INCORRECT",
        "Insufficient access" }, 
    { "USER_PRIVILEGE_INCORRECT_MSG",
        "FFQK0029E Administrator or root access to the system is required to install IBM "
        +
        "OmniFind Enterprise Edition.<br"
        +
        "<br>"
        +
        "Contact your system administrator to get the appropriate access. Then, run the "
        +
        "installation wizard again." },
    { "INCOMPATIBLE_WAS_FOUND",
        "Unsupported WebSphere Application Server product" },
    { "INCOMPATIBLE_WAS_FOUND_MSG",
        "FFQK0031W An unsupported edition or version of WebSphere Application Server was found on the system." +
        " It is recommended that you upgrade or migrate to a supported edition or version of WebSphere " +
        "Application Server before you install OmniFind Enterprise Edition.<br><br>"
        +
        "See the <i>Requirements for OmniFind Enterprise Edition</i> for a list of supported " +
        "editions and versions of WebSphere Application Server." },
    { "INSTALL.ALREADY.RUNNING",
        "FFQK0032E A current OmniFind Enterprise Edition installation is already running on the system.<br>" +
        "Complete the existing installation before starting a new installation.<br>" +
        "If a previous installation ended improperly, delete the file {0} and restart the installation." },
    { "PORT.IN.USE",
        "FFQK0033W The specified port {0} is in use.  Using the same port number for multiple processes will cause problems.  Do you want to change the port number?" },
    { "fp.invalid.existing.installation.desc",
        "Unable to obtain previous installation information" },
    { "fp.invalid.existing.installation",
        "FFQK0034I The installation cannot find information from the previous " +
        "installation.<BR><BR>Specify the installation information again with the same " +
        "values that were used during the initial installation." },
    { "fp.already.installed",
        "FFQK0035W The installation program detected that this fix pack or hot fix was already applied to " +
        "the installation at {0}." },
    { "fp.already.installed.desc",
        "A previously installed fix pack or hot fix was detected" },
    { "version.already.installed.desc",
        "A previous installation was detected" },
    { "popup.existing.db.title",
        "An existing database was found" },
    { "popup.existing.db.prompt",
    	"FFQK0036E A database exists with the database name that was entered.\n" +
        "\n" +
        "Click Replace to drop this database and re-create it.\n" +
        "Click Keep to use the existing database.\n" +
        "Click Change to change the database name." },        
    { "popup.db2.connection.error.title",
        "DB2 connection problem" },
    { "popup.db2.connection.error",
    	"FFQK0037E An error occurred when determining whether the {0} database already exists." }, 
    { "userIdPw.error",
        "FFQK0038E An error occurred while creating the user." +
        " If the account already exists, specify a different user ID." +
        " Before continuing, also ensure that the user ID follows the" +
        " rules for creating accounts in your operating system environment" +
        " (user ID length restrictions, password restrictions, and so on)." +
        " - Operating system message: " +
        "{0}" },
    { "userId.creation.error",
        "FFQK0039E The user ID that was entered could not be created.  " +
        "Create the user ID manually before you continue with the installation." }, 
    { "EJPI0007E",
        "FFQK0040W The current operating system {0} is not at the same level as the prerequisite operating system {1}.\n" +
        "It is recommended that the operating system is at the prerequisite level." },        
    { "DB_NAME_INVALID",
        "FFQK0040E The database name cannot contain the characters @, #, or $." },
    { "DB_NAME_TOO_LONG", 
        "FFQK0041E The database name must contain at least 1 character and no more than 8 characters." },
    { "ES_SUMMARY_SUCCESS", 
        "FFQK0042I IBM OmniFind Enterprise Edition installation completed successfully. " },
    { "ES_SUMMARY_FAILURE", 
        "FFQK0043E One or more IBM OmniFind Enterprise Edition components failed to install. " }, 
    { "Input.error.by.field",
        "FFQK0044E You must specify a value in the {0} field." },
    { "PATH_INVALID.by.field",
        "FFQK0045E Enter a valid directory for {0}." },
    { "PATH_INVALID.CAN.NOT.EXIST",
        "FFQK0047E A file or directory with the name {0} already exists. " +
        "Enter a directory name that does not exist before you continue." },
    { "UMASK.PROBLEM", 
        "FFQK0050E The umask on this server is set to {0}, which might " +
        "cause the installation to fail. " +
        "You should cancel the installation and set the umask to {1} " +
        "before you start the installation." },
    { "version.already.installed",
        "FFQK0051W The installation program detected that the OmniFind Enterprise Edition "+
        "installation is currently at version {0}." },
    { "install.option.none.selected",
        "FFQK0052W Select one of the options before you continue."},
    { "version.not.supported.for.migration",
        "FFQK0053W The installation program detected that the OmniFind Enterprise Edition " +
        "installation is currently at version {0}." +
        " Migration to OmniFind Enterprise Edition version {1} from version {2} is not supported." +
        " See the documentation for supported upgrade options." },
    { "no.need.to.install",
        "You do not need to reinstall this fix pack." },
    { "newer.version.already.installed",
        "FFQK0054W The installation program detected that the OmniFind Enterprise Edition "+
        "installation is currently at version {0}, which is newer than the version in this installation." },
    { "userid.not.validated",
        "FFQK0055W The installation program was unable to validate the user ID and password that were entered." +
        " The user ID and password will be assumed to be valid."  },
    { "plugin.not.found",
        "FFQK0056W The plug-in node directory {0} was not found." +
        "  Ensure that the server name is correct and that the existing installation of the WebSphere Application Server plug-in is valid."  }, 
    { "libstd.not.found",
        "FFQK0057W The installation was unable to verify that the required libstdc++ libraries are installed on this server." +
        "  Check the documentation for required library version and use rpm -q to ensure that the proper libstdc++ libraries are installed."  }, 
    { "infocenter.to.be.installed.prompt",
        "FFQK0058W The information center was previously installed in {0}.\n" +
        "This directory no longer exists.\n" +
        "\n" +
        "A new version of the information center will be installed." }, 
    { "web.server.not.found",
        "FFQK0060W The Web server {0} was not found in {1}." 
        +
        " Typically this is because the step to configure the Web server was not done." 
        +
        "  See the WebSphere Application Server installation roadmap for Web server plug-ins for more information."  },
    { "websphere.not.found",
        "FFQK0061E The installation process ended because WebSphere Application Server "+
        "was not found on the system." +
        " The file {0} must be present for installation to succeed." }, 
    { "jvm.not.removed",
        "FFQK0062W The JVM used by OmniFind Enterprise Edition is in use and cannot be replaced with the new version." +
        "  After the installation completes, remove the existing {0} directory and copy the {1} directory to {2}." }, 

    // The next set of messages are for the response file
    { "RSP_LICENSE_DESC",
        "The OmniFind Enterprise Edition license is available in the installation " +
        "package or by contacting IBM.  \n" +
        
        "BY DOWNLOADING, INSTALLING, COPYING, ACCESSING, OR USING THE PROGRAM " +
        "YOU AGREE TO THE TERMS OF THIS AGREEMENT. IF YOU ARE ACCEPTING THESE " +
        "TERMS ON BEHALF OF ANOTHER PERSON OR A COMPANY OR OTHER LEGAL ENTITY, " +
        "YOU REPRESENT AND WARRANT THAT YOU HAVE FULL AUTHORITY TO BIND THAT " +
        "PERSON, COMPANY, OR LEGAL ENTITY TO THESE TERMS. IF YOU DO NOT AGREE " +
        "TO THESE TERMS, DO NOT DOWNLOAD, INSTALL, COPY, ACCESS, OR USE THE " +
        "PROGRAM; AND PROMPTLY RETURN THE PROGRAM AND PROOF OF ENTITLEMENT TO " +
        "THE PARTY FROM WHOM YOU ACQUIRED IT TO OBTAIN A REFUND OF THE AMOUNT " +
        "YOU PAID. IF YOU DOWNLOADED THE PROGRAM, CONTACT THE PARTY FROM WHOM " +
        "YOU ACQUIRED IT." },
    { "RSP_TWO_RADIO_OPTIONS",
        "Two options require completion.  \n" +
        "One must have a value of {0} and the other must have a value of {1}." },
    { "RSP_REMOTE_DB_DESC",
        "Data can be stored on a local DB2 installation (Recommended) or on a remote DB2 installation." },
    { "RSP_CREATE_UID_OPTIONS",
        "Choose whether to use an existing user ID " +
        "or have the installation create a new user ID on this server." },
    { "RSP_CURRENT_HOST_DESC",
        "Type the fully qualified host name for this server." },
    { "RSP_CURRENT_PORT_DESC",
        "Type the port that will be used for communication for this server.  \n" +
        "The default for this value is \"6002\"" },
    
    { "product.longname",
        "IBM OmniFind Enterprise Edition"},
    { "product.shortname",
        "OmniFind Enterprise Edition"},
    { "verify.data.dir",
        "Verify the data directory for the {0}." },
    { "install.option.single.displayname",
        "Single server installation"},
    { "install.option.single.description",
        "In this configuration, the crawler, index, and search components are installed on one server."},
    { "install.option.2node.displayname",
        "Two server installation"},
    { "install.option.2node.full.displayname",
        "Two server installation - crawler, index, and search server"},    	
    { "install.option.2node.description",
        "In this configuration, you install the crawler, index, and search components on one server. Then," +
        " you install the search component on a second server."},
    { "install.option.2node.ss.displayname",
        "Two server installation - search server"},
    { "install.option.4node.displayname",
    	"Four server installation"},
    { "install.option.4node.controller.displayname",
    	"Four server installation - index server"},
    { "install.option.4node.description",
    	"In this configuration, you install four servers: a crawler server, an index server, and two search servers."},
    { "install.option.4node.crawler.displayname",
    	"Four server installation - crawler server"},
    { "install.option.4node.ss.displayname",
    	"Four server installation - search server"},
    { "install.product.name.http",
        "IBM HTTP Server, Version {0}" },
    { "install.product.name.was",
        "IBM WebSphere Application Server, Version {0}" },
    { "install.product.name.db2",
        "IBM DB2 Universal Database, Version {0} installation" },
    { "install.product.name.db2.client",
        "IBM DB2 Universal Database Run-time Client, Version {0} installation" },
    { "install.product.name.ic",
        "OmniFind Enterprise Edition Information Center, Version {0}" },
    { "product.exists",
        "An existing installation was found in {0}." },    
    { "install.product.name.ce",
        "WebSphere Information Integrator Content Edition connectors, Version {0}" },
    { "optional.software.title",
        "Optional software" },
    { "installation.size",
        "Installation Size {0} MB" },
    { "exec.permissions",
        "The file {0} does not have executable permissions. Modify the permissions before you continue." },
    { "true", "True" },
    { "false", "False" },
    { "partition.required", "The installation requires {0} MB on partition {1}" },
    { "partition.existing", "The partition {0} has {1} MB available" },
    { "partition.space.required", "The installation space requirements by partition" },
    { "popup.option.change", "Change" },
    { "popup.option.keep", "Keep" },
    { "popup.option.replace", "Replace" },
    { "products.installed", "Product Information"},
    { "features.installed", "Features Information"},
    { "feature.crawler.name", "Crawler server"},
    { "feature.controllerIndexer.name", "Index server"},
    { "feature.searchServer.name", "Search server"},
    { "feature.cloudscape.derby", "Install Derby"},
    { "searchServer.name", "Search server {0}"},
    { "tab.title.omnifind.install", "Display the results from the installation of OmniFind Enterprise Edition"},
    { "tab.title.deployment", "Display the results from the deployment of the EAR files to WebSphere"},
    { "tab.title.db.created", "Display the results from the creation and population of the DB2 database"},
    { "tab.title.db.cataloged", "Display the results from cataloging the remote DB2 database"},
    { "tab.title.db2.installed", "Display the results from the installation of DB2 UDB"},
    { "tab.title.db2.client.installed", "Display the results from the installation of DB2 Run-time Client"},
    { "tab.title.db2.ii.ic.installed", "Display the results from the installation of the information center"},
    { "tab.title.ii.ce.installed", "Display the results from the installation of WebSphere II Content Edition connectors"},
    { "tab.title.was.installed", "Display the results from the installation of WebSphere Application Server"},
    { "tab.title.ihs.installed", "Display the results from the installation of IBM HTTP Server"},
    { "tab.title.was.plugin.installed", "Display the results from the installation of WebSphere Application Server Plug-in"},
    { "libstd.found", "libstdc++ libraries installed on this server"},
    
    { "panel.host.info.description",
        "Type the host name and port for the "+
        "{0}." },
    
    { "panel.crawler.hostname",
        "Crawler host name" },
    { "panel.crawler.port",
        "Crawler server port" },
    { "panel.controller.port",
        "Index server port" },    
    { "panel.cloudscape.start",
        "Starting data storage server" },
    { "panel.cloudscape.port",
        "Data storage port" },    
    { "panel.cloudscape.crawler.port",
        "Data storage port on the crawler server" },
    { "panel.controller.hostname",
        "Index server host name" },

    { "panel.singlenode.info.description",
        "Type the host name and port for this server." },

    { "panel.searchserver.port",
        "Search server port" },
    { "panel.searchserver.hostname",
        "Search server host name" },

    { "generic.install.directory",
        "Installation directory" },
    
    { "panel.generic.hostname",
        "Host name" },
    
    { "panel.generic.port",
        "Port" },

    { "panel.http.server.port",
        "Port for HTTP Server" },
    { "panel.http.admin.port",
        "Port for HTTP Administration" },        
    
    { "install.catalog.db", 
        "Cataloging database" },
    { "install.create.db", 
        "Creating database" },
    { "install.chown", 
        "Modifying file ownership" },
    { "install.encrypt", 
        "Encrypting sensitive information" },
    { "install.encrypt.success", 
        "Encryption of sensitive information succeeded" },    
    { "install.encrypt.failure", 
        "Encryption of sensitive information failed" },        
    { "install.config.system", 
        "Configuring the system" },
    { "install.config.addnode", 
        "Applying server information" },
    { "install.config.addnode.controller", 
        "Applying server information for the index server" },
    { "install.config.addnode.crawler", 
        "Applying server information for the crawler server" },
    { "install.config.addnode.ss1", 
        "Applying server information for the first search server" },    
    { "install.config.addnode.ss2", 
        "Applying server information for the second search server" },
    { "install.deploy.ear",
        "Deploying {0} to WebSphere Application Server." },    
    
    { "please.wait",
        "This might take several minutes." },

    { "panel.userIdPw.description",
        "Type the enterprise search administrator user information." +
        " If you are installing OmniFind Enterprise Edition on multiple servers," +
        " this user ID and password must be the same on all servers." },

    { "panel.userIdPw.userId",
        "User ID"},
    { "panel.userIdPw.password",
        "Password" },
    { "panel.userIdPw.confirm",
        "Confirm password" },
    
    { "panel.memory.config.title",
        "Select the memory configuration size for this installation of OmniFind " +
        "Enterprise Edition. The memory configuration will be set according to " +
        "the option that you select.  See the installation documentation for " +
        "additional information about memory configuration options." },
    
    { "panel.memory.config.small",
        "Small" },
    
    { "panel.memory.config.medium",
        "Medium" },
    
    { "panel.memory.config.large",
        "Large" },
    
    { "memory.model",
        "Memory model" },
    
    { "panel.db2UdbInfo.description", 
    	"Type the database name, the instance name, and the table space path for the DB2 database that will store crawled documents and other crawler data." },
    
    { "panel.db2UdbInfo.dbname", 
    	"Database name" },
    { "panel.db2UdbInfo.dbname.remote", 
    	"Database name on the crawler server" }, 
    { "panel.db2UdbInfo.db.local.alias", 
    	"Database alias on this server" }, 
    { "panel.db2UdbInfo.instance", 
    	"Instance name" },
    { "panel.db2UdbInfo.tableSpace", 
    	"Table space path" },
    { "panel.db2UdbInfo.sysAdmGrpId", 
    	"DB2 System administrator group ID" },    
    
    { "panel.db2UserIdPw.dasUserId", 
    	"DAS user ID" },
    { "panel.db2UserIdPw.instanceUserId", 
    	"Instance user ID" },
    { "panel.db2UserIdPw.fencedUserId", 
    	"Fenced user ID" },
    
    { "panel.db2ClientInfo.description", 
    	"Information required to catalog the database on the crawler server" },
    { "panel.db2ClientInfo.remotePort", 
    	"Port" },
    
    { "panel.destinations.esInstallDirectory", 
    	"Installation directory" },
    { "panel.destinations.esConfigDirectory", 
    	"Data directory" },
    { "panel.destinations.details", 
    	"The installation directory stores system files that do not usually change.\n" + 
    	"The data directory stores files that are continually updated by crawlers, indexes," +
        " and searches." },
    { "WAS.Directories.IHS",
        "Provide information for the IBM HTTP Server." },    
    { "WAS.Node.WAS6",
        "Enter the node name for the IBM HTTP server that is created by the WebSphere " +
        "plug-in.  If the WebSphere plug-in is installed with the default settings, " +
        "this field does not need to be modified." },
    { "WAS.web.server.name", 
    	"Web server name" },
    { "WAS.Node", 
    	"Enter a node name for this instance of WebSphere Application Server. " +
        "The node name is used for administration and must be unique within its group of nodes (cell)." },
    { "WAS.Host", 
    	"Enter the host name for this installation of WebSphere Application " +
        "Server. Use the fully qualified DNS name, short DNS name, or the IP address for this server." },    
    { "WAS.Node.Host", 
    	"Host name or IP address" },
    { "WAS.Service.Title", 
        "You can use Windows Services to run the following WebSphere Application Server features." +
        " By using Windows Services, you can start and stop services, and configure startup and recovery tasks." },
    { "WAS.Service.Choice", 
        "Run WebSphere Application Server as a service" },
    { "IHS.Service.Choice", 
        "Run IBM HTTP Server as a service" },
    { "federate.node",
        "Federating node" },
    { "start.node",
        "Starting node" },    
    { "read.license",
        "Please read the following license agreement carefully." },
    { "required.software.title",
        "Required software" },
    { "required.software.error",
        "Error: The installation program cannot verify the required software." +
        " Manually verify that the correct version of the required software is installed." },

    { "acceptable.version.title",
        "Acceptable versions" },        
    { "required.software.desc",
        "The installation program will check your server for the following software:" },

    { "required.software.results.desc",
        "Results of the installation program prerequisite software check" },

    { "press.next.results", 
    	"Click Next to see the results." },
    { "scan.results.title",
        "Scan results" },

    { "incompatible",
        "Incompatible version" },                
    { "installed", 
    	"Installed" },
    { "not.found", 
    	"Not found" },
    { "wasnd.profile.dir", 
    	"Profile directory" },
    { "yes", 
    	"Yes" },
    { "no", 
    	"No" },
    { "scan.results.incompatible",
        "If you have an incompatible version of the prerequisite products you must install those products yourself." +
        "  Click Cancel to stop the installation program and remove the incompatible version or install a compatible version." },
    { "scan.results.compatible",
        "For all compatible products, no action is required." +
        "Click Next to continue." },
    { "scan.results.not.found",
        "One or more prerequisite products were not found on the system." +
        "The installation program will prompt for the location of these products and install them if necessary." },

    
    { "content.edition.option.title",
        "Content Edition Option" },
    { "content.edition.option.desc",
        "The WebSphere Information Integrator Content Edition connectors installation provides access to additional data sources.  Select this option if you want to access these data sources now or in the future. See the documentation for more information about Content Edition connectors." },
        
    { "generating.plugin", 
        "Generating plug-in" },
    
    { "IHS.start", 
        "Starting IBM HTTP Server" },
    { "IHS.stop", 
        "Stopping IBM HTTP Server" },

    { "undeploy.ear",
        "Undeploying {0} from WebSphere Application Server." }, 
    
    { "stop.esadmin", 
        "Stopping OmniFind Enterprise Edition" },
    { "IC.start", 
        "Starting the information center" },
    { "CCL.start", 
        "Starting the common communications layer (CCL) server" },    
    { "WAS.start", 
        "Starting WebSphere Application Server" },
    { "was.security.validation.wait", 
        "Validating WebSphere Security" },        
    { "WAS.ESSearchServer.stop", 
        "Stopping ESSearchServer" },         
    { "WAS.ESSearchServer.start", 
        "Starting ESSearchServer" },         
    { "WASND.start",
        "Starting WebSphere Application Server Deployment Manager" },    
    { "WASND.stop",
        "Stopping WebSphere Application Server Deployment Manager" },

    { "WAS.Installing", 
        "WebSphere Application Server installation" },
    { "WAS.Plugin.Installing", 
        "WebSphere Application Server plug-in installation" },    
    { "IHS.Installing", 
        "IBM HTTP Server installation" },
    { "IHS.Installing.Error",
        "IBM HTTP Server installation failed." },
    { "IC.Installing.Error",
        "The information center installation failed." },
    { "IC.Installing", "Installing the information center" }, 
    { "IICE.Installing.Error",
        "WebSphere Information Integrator Content Edition connectors installation failed." },                     
    { "IICE.Installing", "Installing WebSphere Information Integrator Content Edition connectors" },
    
    { "content.edition.skip.installation",
        "Install WebSphere Information Integrator Content Edition connectors." },
    
    { "Installed.Location",
        "Select the directory of an existing installation or specify where {0} is to be installed." },
    
    { "Installed.Location2",
        "Select the directory of an existing installation of {0}." },
    
    { "Installed.Location.option",
        "Select the directory of an existing installation or clear the check box to indicate that {0} is not installed." },
    
    { "WAS.Installed.Location",
        "WebSphere Application Server installation directory" },

    { "WAS.Plugin.name",
        "WebSphere Application Server plug-in" },

    { "WAS.Plugin.Installed.Location",
        "WebSphere Application Server plug-in directory" },    
    
    { "WASND.Installed.Location",
        "WebSphere Deployment Manager Network Deployment directory" },
    
    { "WAS.Security",
        "WebSphere Application Server security is enabled.  Enter the following information:" },

    { "WAS.Security.enabled",
        "WebSphere Application Server security is enabled" },
    { "WAS.Security.user.ID", 
        "WebSphere Application Server security user ID" },
      
    { "WAS.Select.title",
        "OmniFind Enterprise Edition requires WebSphere Application Server. Select one of the following options to continue:" },
    
    { "WAS.Select.use",
        "Use an existing WebSphere Application Server installation" },
    
    { "WAS.Select.install",
        "Install WebSphere Application Server" },
    
    { "Admin.Validate.title",
        "Invalid user ID or password" },
    
    { "os.mismatch.warning",
        "Operating system prerequisite check failed" },
    
    { "Log.Location",
        "See the log file {0}" },
    
    { "VerifyWAS.desp.title",
        "Verifying WebSphere Application Server installation" },

    { "Media.request",
        "Insert the disk labeled {0} and enter its location." },
    
    { "Final.title",
        "Installation is successful." },
   
    { "Final.launch",
        "Start First Steps" },

    // Menu items
    { "start.menu.admin", 
        "Administration" },
    { "start.menu.infocenter",
        "Information Center" },
    { "start.menu.search.console",
        "Search Application" },
    { "start.menu.start",
        "Start Enterprise Search" },
    { "start.menu.stop",
        "Stop Enterprise Search" },
    { "start.menu.palette",
        "Search Application Customizer" },

    // HTTP Types

    { "HTTP.Type.IHS", 
        "IBM HTTP Server" },
    
    { "Caption.CE.Location",
        "WebSphere Information Integrator Content Edition installation directory." },    
    
    { "Caption.IC.Location",
        "Information center installation directory." },

    { "Caption.WAS.Plugin.Location",
        "WebSphere Application Server Plug-in installation directory" },

    { "Caption.WAS.Location",
        "WebSphere Application Server installation directory" },
    
    { "Caption.IHS.Location",
        "IBM HTTP Server installation directory" },

    { "Caption.Node.Name",
        "Node name" },
    
    { "Caption.WAS.Hostname",
        "WebSphere Application Server server name" },
            
    { "Caption.WAS6.Hostname",
        "Enter the server name for the IBM HTTP server that is created by the WebSphere " +
        "plug-in.  If the WebSphere plug-in is installed with the default settings, " +
        "this field does not need to be modified." },    
    
    { "Caption.WASND.Directory",
        "WebSphere Application Server Deployment Manager directory" },
    
    { "Caption.Media",
        "Disk location" },
    
    { "FirstSteps.Description",
        "With First Steps, you can do common post-installation activities, such as verifying the installation and opening the administration console.  " },
    
    { "StartServer.title",
        "Starting WebSphere Application Server" },
    
    { "StartServerNode.title",
        "Starting WebSphere Application Server Node" },
    
    { "StartServerNd.title",
        "Starting WebSphere Application Server Deployment Manager" },
    
    { "Simpletext.warning",
        "Warning" },

    { "Simpletext.Error",
        "Error" },

    { "kernel.env.not.set",
        "In some cases, the installation fails on Red Hat Linux Advanced " +
        "Server 3.0 that uses the SMP version.\n" +
        "It is recommended that you select Cancel, run export LD_ASSUME_KERNEL=2.4.19, and restart this installation." },

    { "Verify.startserver",
        "The installation program was not able to start WebSphere Application Server. Start the WebSphere Application Server manually before you continue. If you see this message again, exit the installation program and reinstall." },
    
    { "Install.finish",
        "The installation has completed.  Click Finish to complete the install." },

    { "Uninstall.partial.or.all.title",
        "Select one of the uninstallation options." },
    { "Uninstall.partial",
        "Uninstall the most recent hot fix or fix pack: version {0}" },
    { "Uninstall.was61.no.redeploy",
        "WebSphere Application Server Version 6.1 is not supported in OmniFind Enterprise Edition Version {1}.  The installation program cannot redeploy the EAR files.  You must use the {0} script to redeploy the EAR files manually to WebSphere Application Server Version 6.0.2." },
    { "Uninstall.fix.complete",
        "The most recent hot fix or fix pack was uninstalled." },
    { "Uninstall.fix.error",
        "There was a problem uninstalling the hot fix or fix pack." },
    { "Uninstall.was.error",
        "An error occurred while attempting to redeploy the WebSphere Application Server applications.  You can undeploy and redeploy the applications manually by using the " +
        "was60_uninstall.{0} and was60_install.{1} scripts." },
    
    { "Uninstall.all",
        "Uninstall OmniFind Enterprise Edition" },
    { "Uninstall.all.complete",
        "Uninstallation of OmniFind Enterprise Edition is complete" },

    { "Uninstall.ic",
        "Uninstall the information center" },
    

    { "warning.process.may.be.hung",
        "The installation is attempting the {0} and it has taken more than {1} minutes.  " +
        "Unless your server is running slowly, you should cancel the installation and review the {2} log. " },

    { "Firewall.error",
        "You must disable all firewall products that are running on this server before you install." },
    
    { "Uninstall.welcome",
        "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
        "<p>The uninstallation wizard will remove {1} from your server." +
        "<br>" +
        "<br>Click <b>Next</b> to continue." },

    { "MigrateAppIdsConfigFile.0",
        "Administration configuration files were successfully migrated." },

    { "MigrateAppIdsConfigFile.1",
        "Administration configuration files were not migrated successfully. Action:\n" +
        "\tFor a multiple server installation, on the index server, manually move the" +
        " appids.properties file from the ES_NODE_ROOT/master_config/admin directory to" +
        " the ES_NODE_ROOT/master_config directory.  On the search servers, remove the" +
        " appids.properties file from the ES_NODE_ROOT/config/admin directory.\n" +
        "\tFor a single server installation, manually move the appids.properties file" +
        " from the ES_NODE_ROOT/master_config/admin directory to the " +
        "ES_NODE_ROOT/master_config directory.  Also, remove the appids.properties " +
        "file from the ES_NODE_ROOT/config/admin directory." },
        
    { "MigrateNodesIniFile.0",
        "Nodes.ini configuration file was successfully migrated." },
        
    { "MigrateNodesIniFile.1",
        "Nodes.ini configuration file was not migrated successfully. Action:\n" +
        "\tEnsure that all the search servers in the ES_NODE_ROOT/master_config/nodes.ini file" +
        " contain the correct values for searchserverhost (the default is the same as the destination), " +
        "searchserverport (the default is 80), and searchservertimeout (the default is 60)." },
        
    { "VALIDATION_TITLE", 
        "Validation" }, 
    { "LANG_ENGLISH_INSTALL",
        "English is always installed." },
    { "LANG_ADDITIONAL",
        "Select additional languages to install:"},
    { "BUTTON.SELECT.ALL",
        "Select all" }, 
    { "BUTTON.DESELECT.ALL",
        "Clear all" }, 
    { "USER_NAME",
        "User ID" }, 
    { "PASSWD",
        "Password" }, 
    { "CONFIRM_PASSWD",
        "Confirm password" }, 
    { "CREATE_NEW_USER",
        "Create a new ID and password" },
    { "USE_EXISTING_USER",
        "Use an existing ID and password" },
    { "GROUP_NAME",
        "Group Name" }, 
    { "HOME_DIRECTORY",
        "Home Directory" }, 
    { "INSTANCE_EXISTING_USER_PROMPT",
        "Specify an existing user as the DB2 instance owner." },
    
    { "PASSWORD_NOT_VALID", 
    	"Enter a valid password." },     

    { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", 
        "Local or Remote Database selection" },    
    { "LOCAL_DB_OPTION", 
        "Store data in a local DB2 database (Recommended)" },    
    { "REMOTE_DB_OPTION", 
        "Store data in a remote DB2 database" },        
    { "REMOTE_DB_HOSTNAME", 
        "Remote database host name" },        
 
    { "REMOTE_DB_DESC", 
    	"See the Installation Guide for Enterprise Search (iiysi.pdf) for details." },

    { "LANGUAGES_DESC",
    	"Online help for the graphical tools, the user interface, and product messages is " +
    	"installed separately. Installing multiple languages increases the disk space " +
    	"requirements."},
    
    { "CHINESE_SIMPLIFIED", "Chinese (Simplified)" },
    { "CHINESE_TRADITIONAL", "Chinese (Traditional)" },
    { "CZECH", "Czech" },
    { "DANISH", "Danish" },
    { "ENGLISH", "English" },
    { "FINNISH", "Finnish" },
    { "FRENCH", "French (Standard)" },
    { "GERMAN", "German" },
    { "ITALIAN", "Italian" },
    { "JAPANESE", "Japanese" },
    { "KOREAN", "Korean" },
    { "NORWEGIAN", "Norwegian" },
    { "POLISH", "Polish" },
    { "PORTUGUESE", "Portuguese" },
    { "PORTUGUESE_BR", "Portuguese (Brazilian)" },
    { "RUSSIAN", "Russian" },
    { "SPANISH", "Spanish" },
    { "SWEDISH", "Swedish" },
    { "HUNGARIAN", "Hungarian" },
    { "DUTCH", "Dutch" },
    { "GREEK", "Greek" },
    { "SLOVENIAN", "Slovenian" },
    { "SLOVAK", "Slovak" },
    { "ARABIC", "Arabic" },
    { "HEBREW", "Hebrew" },
    { "TURKISH", "Turkish" },

    { "omnifind.configuration.success",
        "OmniFind Enterprise Edition was configured successfully." },
    { "omnifind.configuration.failure",
        "OmniFind Enterprise Edition configuration failed." },
    { "PLATFORM_NOT_SUPPORTED",
        "Unsupported operating system" },
    { "PLATFORM_NOT_SUPPORTED_MSG",
        "This operating system is not supported. See the <i>Requirements for " +
        "OmniFind Enterprise Edition</i> for a list of supported operating systems." },     

    { "ESIMAGE_INCORRECT_MSG",
        "The OmniFind Enterprise Edition software that you are using is incomplete.\n" +
        "Contact IBM Software Support." },        
    { "WAS_IMAGE_INCORRECT_MSG",
        "Insert the WebSphere Application Server installation disk before you continue." },        
    { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG",
        "Insert the WebSphere Application Server Supplement installation disk before you continue." },        
    { "CE_IMAGE_INCORRECT_MSG",
        "Insert the WebSphere Information Integrator Content Edition installation disk before you continue." },        
    { "INFOCENTER_IMAGE_INCORRECT_MSG",
        "Insert the information center installation disk before you continue." },        
      
    { "POST_INSTALL_SUMMARY", 
        "OmniFind Enterprise Edition Installation Summary" },                         
    { "FAILURE", 
        "Failed" }, 

    { "reboot.machine", 
        "To successfully complete the installation, this server must be restarted." },
            
    { "reboot.machine.uninstall", 
        "After the server restarts, the uninstall program will continue." },    
    { "reboot.now", 
        "Restart now:" }, 
    { "SUCCESS", 
        "Successful" },     
    { "WELCOME_MSG",
        "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
    	"<p>The installation wizard will install {1}, Version {2}" +
        " on your server." +
    	"<br>" +
    	"<br>Click <b>Next</b> to continue." },
    { "WELCOME_MSG_HOTFIX",
        "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
        "<p>The installation wizard will install {1}, Hot fix {2}" +
        " on your server." +
        "<br>" +
        "<br>Click <b>Next</b> to continue." },  
    { "was.ports", 
        "The values in the following fields define the ports for the WebSphere Application Server.  To avoid run-time port conflicts, verify that each port value is unique." },
    { "was.port.admin.console", 
        "Administrative console port (Default {0}):" },
    { "was.port.admin.console.secure", 
        "Administrative console secure port (Default {0}):" },
    { "was.port.http.transport", 
        "HTTP transport port (Default {0}):" },
    { "was.port.https.transport", 
        "HTTPS transport port (Default {0}):" },
    { "was.port.bootstrap", 
        "Bootstrap port (Default {0}):" },
    { "was.port.soap", 
        "SOAP connector port (Default {0}):" },
    { "was.port.sas.ssl", 
        "SAS SSL ServerAuth port (Default {0}):" },
    { "was.port.csiv2.serverauth", 
        "CSIV2 ServerAuth listener port (Default {0}):" },
    { "was.port.csiv2.multiauth", 
        "CSIV2 MultiAuth listener port (Default {0}):" },
    { "was.port.orb", 
        "ORB listener port (Default {0}):" },
    { "was.port.ha.mgr", 
        "High availability manager communication port (Default {0}):" },
    { "was.port.si", 
        "Service Integration port (Default {0}):" },
    { "was.port.si.secure", 
        "Service Integration Secure port (Default {0}):" },
    { "was.port.si.mq", 
        "Service Integration MQ Interoperability port (Default {0}):" },
    { "was.port.si.mq.secure", 
        "Service Integration MQ Interoperability Secure port (Default {0}):" },
    { "SetupTypePanel.description", 
        "Installation options" },   
    { "Select option", 
        "Select one of the options" },      
    { "DOMAIN", 
        "Domain" },  
    { "WAS.SERVICE",
        "IBM OmniFind Enterprise Edition {0} WebSphere application" },
    { "FIELD.VALIDATION.START",
        "Begin validation of response file entries." },
    { "FIELD.VALIDATION.END",
        "The validation of the response file entries is complete." },
    { "DOMAIN.invalid",
        "The domain that was entered is  not valid" },   
    { "DISABLE.AUTORUN",
        "IMPORTANT: You must disable the autorun feature before you insert a CD. " +
        "To disable the autorun feature, hold the SHIFT key while the operating " +
        "system initially reads the CD drive.  If the installation launchpad for " +
        "the product appears, close it. The OmniFind Enterprise Edition installation program " +
        "will install the prerequisite products for you." },        
    { "InfoCenter.disk", 
        "Information center disk" },     
    { "CE.disk", 
        "WebSphere Information Integrator Content Edition disk" },     
    { "omnifind.disk", 
        "OmniFind Enterprise Edition installation disk" },     
    { "was.disk", 
        "WebSphere Application Server installation disk" },     
    { "was.supplement.disk", 
        "WebSphere Application Server Supplement installation disk" },     
    { "AIX.PORT.CONFLICT", 
        "Port 9090, which is used by the WebSphere Application Server"
         + " Administrative Console, might already be used by the Web-based "
         + "System Manager of AIX, Version 5.1."
         + "  See the section ''Avoiding port conflicts with WebSphere "
         + "Application Server'' in the ''IBM Tivoli License Manager: "
         + "Planning, Installation, and Configuration'' document for "
         + "more information." },  
    { "fixpack.longname",
        "OmniFind Enterprise Edition fix pack {0}" },  
    { "remove.all.desc", 
        "By default, the uninstallation program will not remove the directories, " +
        "files, and database that contain data and configuration information. To " +
        "remove all OmniFind Enterprise Edition data and system configuration files, " + 
        "select Remove all data and configuration files.\n" +
    	"\n" +
        "Attention: By selecting this check box, you will remove all system data." },
    { "remove.all.checkbox",
        "Remove all data and configuration files" },
    { "ip.loopback.condition",
    "The current system has the potential for an IP address loopback condition.<br>" +
    "<br>" +
    "The {0} file contains an entry for 127.0.0.1 that contains the server host name.<br>" +
    "<br>" +
    "This setup might cause errors during system processing." },  
    { "validation.error.title",
        "Validation error" },
    { "No.8dot3.support",
    "This system does not support Windows 8.3 file names.<br>" +
    "<br>" +
    "To ensure that the installation is successful, do not use path names that contain " +
    "spaces.<br>"+    
    "<br>" +
    "The validation indicates that the Windows registry value<br>" +
    "NtfsDisable8dot3NameCreation<br>" +
    "under registry key<br>" +
    "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>" +
    "has a value of 1 that indicates that 8.3 file names are not supported." },     
    { "No.64bit.support",
    "OmniFind Enterprise Edition determined that this server does not have the " +
    "required 64-bit application environment enabled.<br>" +
    "<br>" +
    "Enable the 64-bit application environment before installing OmniFind Enterprise Edition." }, 
    { "install.validation.prev.entries.not.found",
    "The installation was unable to find the {0} file.\n" +
    "Enter the information from the previous installation in the screens provided." },
    { "install.validation.bad.config.file",
        "The configuration file {0} is invalid.\n" +
        "To continue, provide a valid OmniFind Enterprise Edition data directory or select new installation." },
    { "install.validation.file.not.found",
        "The installation was unable to find the {0} file that must exist in a valid installation.\n" +
        "To continue, provide a valid OmniFind Enterprise Edition data directory or select new installation." },
    { "install.validation.install.root.not.found",
        "The installation was unable to find the {0} installation directory as indicated by " +
        "the {1} configuration file.\n" +
        "To continue, provide a valid OmniFind Enterprise Edition data directory." },
    { "install.selection.of.not.found",
        "OmniFind Enterprise Edition was not detected. Select the option " +
        "to install a new version."},
    { "install.selection.of.found",
        "An existing version of OmniFind Enterprise Edition was found. Select the option to upgrade." },
    { "install.selection.new",
        "Install a new version of OmniFind Enterprise Edition" },
    { "install.selection.existing",
        "Upgrade to a new version of OmniFind Enterprise Edition" },        
    { "install.selection.existing.data.directory",
        "Enter the data directory for the existing installation." },        
    { "reboot.desc",
        "You must restart the server before you can reinstall OmniFind Enterprise Edition." },
    { "reboot.leave.cd",
    "This installation program will restart after you restart the server." + 
    "  If you are installing from a CD, do not remove the CD until the server is restarted." },
    { "uncatalog.db",
        "Uncataloging database alias {0}" },
    { "cmes.silent.only",
    "This installation is supported only in unattended (response file) mode." },    
    { "start.esadmin",
        "Starting OmniFind Enterprise Edition" },
    { "stop.windows.service",
        "Ensuring that Windows services are stopped." },
    
    { "services.uid.password.was.desc",
        "Type the user ID and password for the WebSphere Windows services." }, 
    { "migrateMaxDocsForCollection.0",
        "Notification files for all of the collections were migrated successfully." },
    { "migrateMaxDocsForCollection.1",
        "Notification files for all of the collections were not migrated successfully." +
        " Use the administration console to check the notification properties for all collections."},
    { "MigrateDLPassword.successful",
        "The data listener password was migrated successfully."},
    { "MigrateDLPassword.MigrateError",
        "One or more errors occurred when migrating the data listener password."},
    { "MigrateConfigurationFiles.successful",
        "All configuration files were migrated successfully."},
    { "MigrateConfigurationFiles.MigrateError",
        "One or more errors occurred when migrating configuration files." +
        " You can contact IBM Software Support and provide the MigrateConfigurationFiles.txt" +
        " file that contains details about the errors."},
    { "MigrateHTMLMetaDataConfigFile.successful",
        "All collection metatag.txt files were migrated successfully."},
    { "RepackageArchives.successful",
        "The Java archive files were successfully repackaged with a copy of the es.cfg file."},
    { "RepackageArchives.error",
        "One or more errors occurred when repackaging the Java archive files." +
        " Contact IBM Software Support to help you manually copy the es.cfg file" +
        " to your deployed instances of the search portlet and the search application."},
    { "ce.warn.migrate",
    "IBM Websphere Information Integrator Content Edition Version {0} is installed.<br><br>" +
    "You can manually upgrade to a newer version."},
    { "prereq.install.success",
        "Prerequisite software \"{0}\" was installed successfully." },
    { "prereq.install.failed",
        "Prerequisite software \"{0}\" was not installed successfully." },
    { "dirctory.shuold.be.empty",
        "The directory should be empty before you start the installation program." }

  };
 
  /**
   * Called by ListResourceBundle, not normally by application code, when the bundle first needs
   * its lookup table. The base class reads every pair once, caches the resulting map and serves
   * later getString, getObject and getKeys calls from that map. Editing the array afterwards does
   * not change what the bundle returns. Values are Strings, so the inherited getString can cast
   * them without a ClassCastException.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy, so every instance of this bundle
    // class reads the same entries. Within a value, the doubled single quotes in
    // "AIX.PORT.CONFLICT" become one quote after MessageFormat formatting, while entries formatted
    // without MessageFormat keep both quotes. Some values use HTML tags such as <br> and <p> and
    // others use \n line breaks. How each one displays therefore depends on the component that
    // shows it.
    return contents;
  }
}
