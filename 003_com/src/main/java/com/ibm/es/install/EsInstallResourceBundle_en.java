/*
 * Supplies the English user-interface and error text for an installer as a locale-specific
 * resource bundle that the standard Java lookup can load. All text sits in one static two-column
 * array of key and message pairs. The inherited ListResourceBundle logic asks for that array
 * through the single override and answers getString and getObject lookups from it, so no setup
 * call is needed before use. Many messages carry numbered placeholders such as {0} and {1} that
 * the calling code fills in. The separate public string constant holds a notice and is not part of
 * the lookup data.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for English locales by the _en suffix on the family's
 * base name, and falls back to it or to the base class as the locale chain dictates. Every key
 * must exist here, or in a parent bundle, or getString throws MissingResourceException. A key
 * added for another locale's class but not here therefore fails only when an English locale is in
 * use. Keys are matched case-sensitively, so "Log.Location" and "log.location" would be different
 * entries.
 */
public class EsInstallResourceBundle_en extends ListResourceBundle {

  public static final String COPYRIGHT
  = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition"
    + " Version 8.2 (Program Number:  5724-C74)"
    + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source"
    + " code for this program is not published or otherwise"
    + " divested of its trade secrets,"
    + " irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Each row is a two-element array: a String key first, then the message it maps to.
   * ListResourceBundle requires exactly that shape, and a row with a non-String key or fewer than
   * two elements breaks loading of the whole bundle. Values with {n} markers are patterns for the
   * caller to fill. For example, if PORT_ERROR is formatted with the string 1024 as argument 0,
   * the result is "FFQK0004E Enter an unused port number between 1024 and 65535." Under
   * MessageFormat rules a doubled single quote, as in the AIX.PORT.CONFLICT text, prints as one
   * quote, and a lone quote would hide a following placeholder. Text that uses <br> or <i> markup
   * is meant for an HTML-capable view, and text that uses \n is meant for plain text, so it
   * matters which view shows a given key.
   */
  static final Object  contents[][] = {

      { "silent.install.error", "FFQK0001E The response file has an error." +
                                " Value {0} is set to {1} and should be set" +
                                " to {2}." },

      { "silent.install.error.field", "FFQK0002E The response" +
                                      " file has an error. Value {0} returned" +
                                      " an error." },

      { "silent.install.error.true.false", "FFQK0003E The response file has" +
                                        " an error. Value {0} is set to {1}" +
                                        " and should be set to either {2} or" +
                                       " {3}." },

      { "PORT_ERROR", "FFQK0004E Enter an unused port number between {0} and" +
                      " 65535." },

      { "HOSTNAME_EMPTY", "FFQK0005E Enter a host name." },

      { "IP.127.0.0.1",
        "FFQK0006E The host name that was entered resolves to the local host IP" +
        " address of 127.0.0.1.\n\n" +
        "Enter a host name that resolves to a nonlocal host IP address." },

      { "IP.127.0.0.1.SHORTNAME",
        "FFQK0007E The host name that was entered has a short name that" +
        " resolves to the local host IP address of 127.0.0.1.\n\n" +
        "Modify your system configuration to ensure that both the long" +
        " and short host name resolves to a network IP address." },

      { "IP.ERROR",
        "FFQK0008E An error occurred while attempting to validate the IP" +
        " address associated with this host name.  The IP address returned" +
        " was {0}." },

      { "USERNAME_EMPTY", "FFQK0009E Enter a valid user ID." },

      { "USERNAME_TOO_LONG",
        "FFQK0010E A user ID cannot have more than {0} characters." },

      { "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E A user ID must start with" +
                                      " an alphabetic character." },

      { "USERNAME_INVALID_CHAR_WIN", "FFQK0012E A user ID can contain alphanumeric" +
                                      " characters and the following special characters:" +
                                      " @, #, $ and _." },

      { "USERNAME_INVALID_CHAR",
        "FFQK0013E A user ID can contain alphanumeric characters and the following" +
         " special characters: @, #, $ and _." },

      { "USERNAME_INVALID_START_CHAR_WIN", 
      		"FFQK0014E A user ID cannot begin with an underscore" +        
	' ' +
        "(_)."},

      { "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E A user ID cannot" +
                                  " end with a dollar sign ($)." },

      { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E The following words are" +
                                  " reserved: ADMINS, GUESTS, LOCAL," +
                                  " PUBLIC, USERS. Specify a different user ID." },

      { "USERNAME_START_RESERVED_WORDS_WIN",
             "FFQK0017E A user ID cannot start with the letters SQL, IBM, or SYS." },

      { "USERNAME_ETC_PASSWD_MISSING",
             "FFQK0018E The user ID could not be validated. The /etc/passwd file" +
              " does not exist." },

      { "USERNAME_DOES_NOT_EXIST",
             "FFQK0019E The user ID that you specified does not exist on the system." +
             " Specify an existing user ID or select the check box to have the" +
             " installation create the user ID." },

      { "USERNAME_ALREADY_EXISTS",
             "FFQK0020E The user ID that you specified already exists on the system." +
             " Clear the check box to create a new user or specify a unique user" +
             " ID." },

      { "PASSWORD_INCORRECT",
             "FFQK0021E Incorrect user ID or password." },

      { "PASSWORD_CONFIRM_EMPTY",
             "FFQK0022E You must enter your password in the Confirm password" +
             " field." },

      { "PASSWORD_NOT_MATCH",
             "FFQK0023E The passwords did not match." },

      { "PATH_IS_SYMBOLIC_LINK",
             "FFQK0024E The directory that was entered is a symbolic link." +
             "  The installation program cannot properly install to a" +
             " symbolically linked directory. Re-enter the directory." },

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
        "FFQK0029E Administrator or root access to the system is required to" +
        " install IBM WebSphere Information Integrator OmniFind Edition.<br<br>" +
        "Contact your system administrator to get the appropriate access." +
        " Then, run the installation wizard again." },

      { "INCOMPATIBLE_DB2_FOUND",
        "Unsupported DB2 Universal Database product" },

      { "INCOMPATIBLE_DB2_FOUND_MSG",
        "FFQK0030W An unsupported edition or version of DB2 Universal Database" +
        " was found on the system. It is recommended that you upgrade or" +
        " migrate to a supported edition or version of DB2 Universal Database" +
        " before you install WebSphere Information Integrator OmniFind Edition.<br><br>" +
        "See the <i>Installation Requirements for WebSphere Information" +
        " Integrator OmniFind Edition</i> for a list of supported editions and versions" +
        " of DB2 Universal Database." },

      { "INCOMPATIBLE_WAS_FOUND",
        "Unsupported WebSphere Application Server product" },

      { "INCOMPATIBLE_WAS_FOUND_MSG",
        "FFQK0031W An unsupported edition or version of WebSphere Application Server" +
        " was found on the system. It is recommended that you upgrade or" +
        " migrate to a supported edition or version of WebSphere Application Server" +
        " before you install WebSphere Information Integrator OmniFind Edition.<br><br>" +
        "See the <i>Installation Requirements for WebSphere Information" +
        " Integrator OmniFind Edition</i> for a list of supported editions and versions" +
        " of WebSphere Application Server." },

      { "INSTALL.ALREADY.RUNNING",
        "FFQK0032E A current WebSphere Information Integrator OmniFind Edition" +
        " installation is already running on the system.<br>" +
        "Complete the existing installation prior to starting a new installation.<br>" +
        "If a previous installation ended improperly, delete the file" +
        " {0} and restart the installation." },

      { "PORT.IN.USE",
        "FFQK0033W The specified port {0} is in use." +
        "  Using the same port number for multiple processes will cause" +
        " problems.  Do you want to change the port number?" },

      { "fp.invalid.existing.installation.desc",
        "Unable to obtain previous installation information" },

      { "fp.invalid.existing.installation",
        "FFQK0034I The installation cannot find information from the" +
        " previous installation.<BR><BR>" +
        "Specify the installation information again with the same values that" +
        " were used during the initial installation." },

      { "fp.already.installed",
        "FFQK0035W The installation program has detected that this" +
        " fix pack was already applied to the installation at {0}." },

      { "fp.already.installed.desc",
        "Previously installed fix pack detected" },

      { "version.already.installed.desc",
        "Previously installed installation detected" },

      { "popup.existing.db.title",
        "Existing database found" },

      { "popup.existing.db.prompt",
        "FFQK0036E A database exists with the database name that was entered." +
        "\n\n" +
        "Press the Replace button to drop this database and re-create it.\n" +
        "Press the Keep button to use the existing database.\n" +
        "Press the Change button to change the database name." },

      { "popup.db2.connection.error.title",
        "DB2 connection problem" },

      { "popup.db2.connection.error",
        "FFQK0037E An error occurred when determining whether the {0} database" +
        " already exists." },

      { "userIdPw.error",
        "FFQK0038E The following error occurred while creating the user:" +
        " \n\n{0} \n\n" +
        "Make the necessary corrections to allow user creation or create" +
        " the user manually before continuing." },

      { "userId.creation.error",
        "FFQK0039E The user ID that was entered could not be created." +
        "\n\n" +
        "Create the user ID manually before continuing with the installation." },

      { "EJPI0007E",
        "FFQK0040W The current operating system {0} is not at the same level" +
        " as the prerequisite operating system {1}.\n" +
        "It is recommended that the operating system is at the prerequisite level." },

      { "DB_NAME_INVALID",
        "FFQK0040E The database name cannot contain the characters @, #, or $." },

      { "DB_NAME_TOO_LONG",
        "FFQK0041E The database name must contain at least 1 character and no" +
        " more than 8 characters." },

      { "ES_SUMMARY_SUCCESS",
        "FFQK0042I IBM WebSphere Information Integrator OmniFind Edition" +
        " installation completed successfully. " },

      { "ES_SUMMARY_FAILURE",
        "FFQK0043E One or more IBM WebSphere Information Integrator OmniFind Edition" +
        " components failed to install. " },

      { "Input.error.by.field", "FFQK0044E You must specify a value in the {0}" +
        " field." },

      { "PATH_INVALID.by.field",
        "FFQK0045E Enter a valid directory for {0}." },

      { "PATH_INVALID.CAN.NOT.EXIST",
        "FFQK0047E A file or directory with the name {0} already exists." +
        " Enter a directory name that does not exist prior to continuing." },

      { "UMASK.PROBLEM",
        "FFQK0050E The umask on this computer is set to {0}, which might" +
        " cause the installation to fail. You should cancel the installation" +
        " and set the umask to {1} before you start the installation." },

      { "version.already.installed",
        "FFQK0051W The installation program has detected that the" +
        " WebSphere Information Integrator OmniFind Edition installation is currently" +
        " at version {0}." },

      { "install.option.none.selected",
        "FFQK0052W Select one of the options prior to continuing." },

      { "version.not.supported.for.migration",
        "FFQK0053W The" +
        " installation program has detected that the" +
        " WebSphere Information Integrator OmniFind Edition installation is currently" +
        " at version {0}. Migration to WebSphere II OmniFind Edition version {1}" +
        " from version {2} is not supported." +
        " Refer to the documentation for supported upgrade options." },

      { "no.need.to.install",
        "There should be no need to reinstall this fix pack." },

      { "newer.version.already.installed",
        "FFQK0054W The" +
        " installation program has detected that the" +
        " WebSphere Information Integrator OmniFind Edition installation is" +
        " currently at version {0} which is newer than the version" +
        " contained in this install." },

      { "userid.not.validated",
        "FFQK0055W The installation program was unable to validate the userid" +
        " and password entered. The assumption is made that the entered" +
        " values are valid." },

      { "RSP_LICENSE_DESC",
        "The WebSphere Information Integrator OmniFind Edition license is available" +
        " in the installation package or by contacting IBM.  \n" +

        "BY DOWNLOADING, INSTALLING, COPYING, ACCESSING, OR USING THE PROGRAM YOU" +
        " AGREE TO THE TERMS OF THIS AGREEMENT. IF YOU ARE ACCEPTING THESE TERMS" +
        " ON BEHALF OF ANOTHER PERSON OR A COMPANY OR OTHER LEGAL ENTITY," +
        " YOU REPRESENT AND WARRANT THAT YOU HAVE FULL AUTHORITY TO BIND THAT" +
        " PERSON, COMPANY, OR LEGAL ENTITY TO THESE TERMS. IF YOU DO NOT AGREE" +
        " TO THESE TERMS, DO NOT DOWNLOAD, INSTALL, COPY, ACCESS, OR USE THE" +
        " PROGRAM; AND PROMPTLY RETURN THE PROGRAM AND PROOF OF ENTITLEMENT" +
        " TO THE PARTY FROM WHOM YOU ACQUIRED IT TO OBTAIN A REFUND OF THE" +
        " AMOUNT YOU PAID. IF YOU DOWNLOADED THE PROGRAM, CONTACT THE PARTY" +
        " FROM WHOM YOU ACQUIRED IT." },

      { "RSP_TWO_RADIO_OPTIONS", "Two options require completion.  \n" +
                                 "One must have a value of {0} and the other" +
                                 " must have a value of {1}." },

      { "RSP_VALID_VALUES", "The only valid values for this field are: \n" +
                            "{0}" },

      { "RSP_DO_NOT_MODIFY", "Do not modify these values." },

      { "RSP_NEW_INSTALL_ONLY", "This response file is only for use with" +
                                " new installations.  \n" +
                                "Please refer to the migration specific" +
                                " response files for upgrading an existing" +
                                " installation." },

      { "RSP_EXISTING_INSTALL_ONLY", "This response file is only for use" +
                                " with existing installations.  \n" +
                                "Please refer to the new installation specific" +
                                " response files if the product is not installed" +
                                " on this machine." },

      { "RSP_REMOTE_DB_DESC", "Data can be stored on a local DB2 installation" +
                              " (Recommended) or on a remote DB2 installation." },

      { "RSP_CREATE_UID_OPTIONS", "Choose whether to use an existing user" +
                                  " ID or have the installation create a new user" +
                                  " ID on this machine." },

      { "RSP_CURRENT_HOST_DESC", "Type the fully qualified hostname for" +
                                " this machine.", },

      { "RSP_CURRENT_PORT_DESC", "Type the port that will be used for" +
                                " communication for this machine.  \n" +
                                "The default for this value is \"6002\""},

      { "RSP_DB2_LOCATION_DESC", "This value is only required when this" +
                                 " installation is installing DB2 Universal" +
                                 " Database.", },

      { "RSP_DB2_RTCL_LOCATION_DESC", "This value is only required when this" +
                                 " installation is installing DB2 Universal" +
                                 " Database Run-time Client.", },

      // Branded product name
      { "PRODUCT_DISPLAY_NAME",
         "WebSphere Information Integrator OmniFind Edition" },

      { "product.longname",
        "WebSphere Information Integrator OmniFind Edition" },

      { "product.shortname",
        "WebSphere II OmniFind Edition" },

      { "to.be.installed", "{0}: To be installed" },

      { "verify.data.dir", "Verify the data directory for the {0}." },

      { "installed", "{0}: Installed" },

      { "installing", "{0}: Installing" },

      { "install.option.single.displayname", "Single Server" },

      { "install.option.single.description",
        "In this configuration, one server acts as the crawler server, index" +
        " server, and search servers. Select this option to install the software" +
        " for one server." },

      { "install.option.multi.displayname", "Multiple Server" },

      { "install.option.multi.description",
          "In this configuration, you install a crawler server, an index" +
          " server, and two search servers. Select this option to install the" +
          " software for one of the four servers in this configuration." },

      { "install.product.name.http", "IBM HTTP Server, Version {0}" },

      { "install.product.name.was",
        "IBM WebSphere Application Server, Version {0}" },

      { "install.product.name.wasnd",
        "IBM WebSphere Application Server Deployment Manager, Version {0}" },
      { "install.product.name.db2",
        "IBM DB2 Universal Database, Version {0} installation" },
      { "install.product.name.db2.client",
        "IBM DB2 Universal Database Run-time Client, Version {0} installation" },
      { "install.product.name.ic",
        "WebSphere Information Integrator Information Center, Version {0}" },
      { "install.product.name.ce",
        "WebSphere Information Integrator Content Edition connectors, Version {0}" },

      { "installation.info",
        "Installation Information" },

      { "installation.size",
        "Installation Size {0} MB" },

      { "true",  "True" },
      { "false",  "False" },

      { "installation.value", "Value" },

      { "partition.required",   "The installation requires {0} MB on partition {1}" },

      { "partition.existing", "The partition {0} has {1} MB available" },

      { "partition.space.required", "The installation space requirements by partition" },

      { "popup.option.change", "Change" },

      { "popup.option.keep", "Keep" },

      { "popup.option.replace", "Replace" },

      { "products.installed", "Products Information" },

      { "features.installed", "Features Information" },

      { "feature.documentation.name", "Documentation" },

      { "feature.infocenter.name", "Information Center" },

      { "feature.crawler.name", "Crawler server" },

      { "feature.controllerIndexer.name", "Index server" },

      { "feature.searchServer.name", "Search server" },

      { "feature.component.name", "install Component version" },

      { "feature.was.install.name", "install WebSphere" },

      { "feature.cmes.name", "install CMES" },

      { "feature.cloudscape.derby", "install Derby" },

      { "index.server.installed.last", "Index server (installed last)" },

      { "searchServer.name", "Search server {0}" },

      // Installation summary info
      { "summary.button.title",
        "Results will be displayed for the selected portions of the installation." },

      { "tab.title.omnifind.install",
        "Display results from the installation of WebSphere Information Integrator OmniFind Edition" },

      { "tab.title.deployment",
        "Display results from the deployment of the EAR files to WebSphere" },

      { "tab.title.existing.db.used",
        "An existing database will be used." },

      { "tab.title.db.created",
        "Display results from the creation and population of the DB2 database" },

      { "tab.title.db.cataloged",
        "Display results from cataloging the remote DB2 database" },

      { "tab.title.db2.installed",
        "Display results from the installation of DB2 UDB" },

      { "tab.title.db2.client.installed",
        "Display results from the installation of DB2 Run-time Client" },

      { "tab.title.db2.ii.ic.installed",
        "Display results from the installation of WebSphere Information Integrator Information Center" },

      { "tab.title.ii.ce.installed",
        "Display results from the installation of WebSphere Information Integrator Content Edition connectors" },

      { "tab.title.was.installed",
        "Display results from the installation of WebSphere Application Server" },

      { "tab.title.ihs.installed",
        "Display results from the installation of IBM HTTP Server" },

      { "tab.title.was.plugin.installed",
        "Display results from the installation of WebSphere Application Server Plug-in" },

      { "tab.title.wasnd.installed",
        "Display results from the installation of WebSphere Application Server Deployment Manager" },

      // instructional text

      { "panel.display.defaults.instructions",
        "The following values are defined for the installation." },

      { "panel.display.defaults.next.button.instructions",
        "Select Next to modify these values." },


      { "panel.display.defaults.next.button.instructions.2",
        "Select Next to begin the installation." },

      { "panel.display.defaults.install.button.instructions",
        "Select Install to begin the installation." },

      { "panel.display.defaults.button.title",
        "Install" },

      { "panel.host.info.description",
        "Type the host name and port for the {0}." },

      { "panel.crawler.hostname", "Crawler host name" },

      { "panel.crawler.port", "Crawler server port" },

      { "panel.controller.port", "Index server port" },

      { "panel.controller.hostname", "Index server host name" },

      { "panel.singlenode.info.description",
        "Type the host name and port for this server." },

      { "panel.searchserver.port", "Search server port" },

      { "panel.searchserver.hostname", "Search server host name" },

      { "generic.install.directory", "Installation directory" },

      { "panel.generic.hostname", "Host name" },

      { "panel.generic.port", "Port" },

      { "panel.ccl.port", "Communications Port" },

      { "panel.http.server.port", "Port for HTTP Server" },

      { "panel.http.admin.port", "Port for HTTP Administration" },

      { "install.catalog.db", "Cataloging database" },

      { "install.create.db", "Creating database" },

      { "install.chown", "Modifying file ownership" },

      { "install.encrypt", "Encrypting sensitive information" },

      { "install.encrypt.success", "Encryption of sensitive information succeeded" },

      { "install.encrypt.failure", "Encryption of sensitive information failed" },

      { "install.config.system", "Configuring the system" },

      { "install.config.addnode", "Applying server information" },

      { "install.config.addnode.controller", "Applying server information for the" +
        " index server" },

      { "install.config.addnode.crawler", "Applying server information for the" +
        " crawler server" },

      { "install.config.addnode.ss1", "Applying server information for the first" +
        " search server" },

      { "install.config.addnode.ss2", "Applying server information for the" +
        " second search server" },

      { "install.deploy.ear", "Deploying {0} file to WebSphere Application" +
        " Server" },

      { "panel.userIdPw.description",
        "Type the enterprise search administrator user information that you want" +
        " to use for WebSphere Information Integrator OmniFind Edition. If you are" +
        " installing WebSphere Information Integrator OmniFind Edition on multiple" +
        " servers, this user ID and password" +
        " must be the same on all servers." },

      { "panel.userIdPw.userId", "User ID" },

      { "panel.userIdPw.password", "Password" },

      { "panel.userIdPw.confirm", "Confirm password" },

      { "was.security.validation.wait", "Validating WebSphere Security" },

      { "panel.please.wait",
        "Please wait while the installation program starts." },

      { "panel.db2UdbInfo.description",
        "Type the database name, the instance name, and the table space path" +
        " for the DB2 database that will store crawled documents and other" +
        " crawler data." },

      { "panel.db2UdbInfo.dbname", "Database name" },

      { "panel.db2UdbInfo.dbname.remote",
        "Database name on the crawler server" },

      { "panel.db2UdbInfo.db.local.alias", "Database alias on this server" },

      { "panel.db2UdbInfo.instance", "Instance name" },

      { "panel.db2UdbInfo.tableSpace", "Table space path" },

      { "panel.db2UdbInfo.sysAdmGrpId", "DB2 System administrator group ID" },

      { "panel.db2UserIdPw.dasUserId", "DAS user ID" },

      { "panel.db2UserIdPw.instanceUserId", "Instance user ID" },

      { "panel.db2UserIdPw.fencedUserId", "Fenced user ID" },

      { "panel.db2ClientInfo.description",
        "Information required to catalog the database on the crawler server" },

      { "panel.db2ClientInfo.remotePort", "Port" },

      { "panel.destinations.description",
        "Enter the full path for each WebSphere Information Integrator OmniFind Edition" +
        " directory" },

      { "panel.destinations.esInstallDirectory", "Installation directory" },

      { "panel.destinations.esConfigDirectory", "Data directory" },

      { "panel.destinations.details", "The installation directory stores system" +
        " files that do not usually change.\n" +
        "The data directory stores files that are continually updated by" +
        " crawlers, indexes, and searches." },

      { "file.too.large", "The {0} file was too large to display. Please review" +
        " this file for additional information." },

      { "WAS.Directories.WAS", "WebSphere Application Server will be installed" +
        " in the following directory. To install in a different directory, enter" +
        " its location." },

      { "WAS.Directories.IHS", "Provide information for the IBM HTTP Server." },

      { "WAS.Node.WAS6", "Enter the node name created by the WebSphere Plug-in for this" +
             " instance of WebSphere Application Server.  If WebSphere and the WebSphere" +
             " plug-in were installed with default settings this field does not need to be" +
             " modified." },

      { "WAS.Node", "Enter a node name for this instance of WebSphere Application Server." +
                    " The node name is used for administration and must be unique within its" +
                    " group of nodes (cell)." },

      { "WAS.Host", "Enter the host name for this installation of WebSphere Application" +
                    " Server. Use the fully qualified DNS name, short DNS name, or the IP" +
                    " address for this computer." },

      { "WAS.Node.Host", "Host name or IP address"  },

      { "WAS.Service.Title", "You can use Windows Services to run the following" +
                    " WebSphere Application Server features. By using Windows Services," +
                    " you can start and stop services, and configure startup and recovery" +
                    " tasks." },

      { "WAS.Service.Choice", "Run WebSphere Application Server as a service" },

      { "WASND.Service.Choice", "Run WebSphere Application Server Network Deployment as a service" },

      { "IHS.Service.Choice", "Run IBM HTTP Server as a service" },

      { "WAS.Service.User", "System Logon User ID" },

      { "WAS.Service.Password", "Password" },

      { "federate.node", "Federating node" },

      { "start.node", "Starting node" },

      { "read.license", "Please read the following license agreement carefully." },

      { "required.software.title", "Required software" },

      { "required.software.error", "Error - unable to display the required software at this time." +
                    " Manually verify that the proper version of all prerequisite software is installed."},

      { "acceptable.version.title", "Acceptable version(s)" },

      { "required.software.desc", "The installation program will check your computer " +
                          "for the following software:" },

      { "required.software.results.desc", "Results of the installation program prerequisite " +
                          "software check" },

      { "press.next.results", "Press Next to see the results." },

      { "scan.results.title", "Scan results" },

      { "incompatible", "Incompatible version" },

      { "installed",  "Installed" },

      { "not.found",  "Not found"  },

      { "yes", "Yes" },

      { "no", "No" },

      { "scan.results.incompatible", "If you have an incompatible version of the" +
                                     " prerequisite products you must" +
                                     " install those products yourself." +
                                     "  Press Cancel to stop the installation" +
                                     " program and install the prerequisite products." },

      { "scan.results.compatible", "For all compatible products," +
                                   " no action is needed." +
                          "Press Next to continue." },

      { "scan.results.not.found", "One or more prerequisite products were not found on the system." +
                                  "The installation program will prompt for the location of these products" +
                                  " and install them if necessary." },

      { "info.center.option.title", "Information Center Option" },

      { "info.center.option.desc", "The WebSphere Information Integrator" +
                                   " Information Center provides topics about" +
                                   " using the product in HTML and PDF." +
                                   " PDF documents and Javadoc information" +
                                   " are provided automatically with this" +
                                   " product." +
                                   " You can also install WebSphere Information" +
                                   " Integrator Information Center to view the" +
                                   " documentation in HTML." },

      { "info.center.option.ibm.site.msg",
                                   "If WebSphere Information Integrator" +
                                   " Information Center is not installed, the" +
                                   " product will attempt to access help" +
                                   " messages from www.ibm.com" },

      { "generating.plugin",  "Generating plug-in" },

      { "IHS.start", "Starting IBM HTTP Server" },

      { "IHS.stop", "Stopping IBM HTTP Server" },

      { "undeploy.ear", "Undeploying {0} from WebSphere Application Server" },

      { "stop.esadmin", "Stopping WebSphere Information Integrator OmniFind Edition" },

      { "WAS.start", "Starting WebSphere Application Server" },

      { "IC.start", "Starting WebSphere Information Integrator Information Center" },

      { "CCL.start", "Starting common communications layer" },

      { "WAS.ESSearchServer.stop", "Stopping ESSearchServer" },

      { "WAS.ESSearchServer.start", "Starting ESSearchServer" },

      { "WAS.server1.stop", "Stopping server1" },

      { "WAS.server1.start", "Starting server1" },

      { "WAS.stop", "Stopping WebSphere Application Server" },

      { "WASND.start", "Starting WebSphere Application Server Deployment Manager" },

      { "WASND.stop", "Stopping WebSphere Application Server Deployment Manager" },

      { "WAS.Installing", "WebSphere Application Server installation" },

      { "WAS.manual.uninstall", "WebSphere Application Server might not have been fully uninstalled." +
                                "  Manual uninstallation might be necessary." },

      { "WAS.Plugin.Installing", "WebSphere Application Server Plug-in installation" },

      { "IHS.Installing", "IBM HTTP Server installation" },

      { "IHS.Installing.Error", "IBM HTTP Server installation failed." },

      { "WASND.Installing", "Installing WebSphere Application Server Deployment Manager" },

      { "DB2.Installing", "Installing DB2 Universal Database" },

      { "DB2.client.Installing", "Installing IBM DB2 Universal Database Run-Time Client" },

      { "WAS.Installing.Error", "WebSphere Application Server installation failed." },

      { "WASND.Installing.Error", "WebSphere Application Server Network Deployment installation failed." },

      { "IC.Installing.Error", "WebSphere Information Integrator Information"
                               + " Center installation failed." },

      { "IC.Installing", "Installing WebSphere Information Integrator Information Center" },

      { "IICE.Installing.Error", "WebSphere Information Integrator Content Edition"
                               + " connectors installation failed." },

      { "IICE.Installing", "Installing WebSphere Information Integrator Content Edition" },

      { "IC.skip.installation", "Install WebSphere Information Integrator Information Center." },

      { "IC.skip.warning",
        "If the WebSphere Information Integrator Information Center is not" +
        " installed, the WebSphere Information Integrator OmniFind Edition" +
        " will attempt to access online help from www.ibm.com"},

      { "Installed.Location", "Select the directory of an existing" +
                              " installation or enter a new directory to allow the" +
                              " installation to install {0}." },

      { "WAS.Installed.Location", "WebSphere Application Server installation directory."},

      { "WAS.Plugin.name", "WebSphere Application Server Plug-in" },

      { "WAS.Plugin.Installed.Location", "WebSphere Application Server Plug-in directory." },

      { "WASND.Installed.Location", "WebSphere Deployment Manager Network Deployment directory." },

      { "WAS.Security", "WebSphere Application Server security is enabled." +
                        "  Enter the following information:" },

      { "WAS.Virtual.Host", "WebSphere Application Server virtual host" +
                            " default_host is not defined. The installation program will" +
                            " continue, but not configure the virtual host." +
                            " If you want to configure the virtual host by using the" +
                            " installation program, exit the installation program," +
                            " and configure a virtual host with the name default_host," +
                            " and run the installation program again." },

      { "WAS.Select.title", "WebSphere Information Integrator OmniFind Edition requires" +
                            " WebSphere Application Server. Select one of the following options" +
                            " to continue." },

      { "WASND.Select.title", "WebSphere Information Integrator OmniFind Edition requires" +
                            " WebSphere Deployment Manager. Select one of the following options" +
                            " to continue." },

      { "WAS.Select.use", "Use an existing WebSphere Application Server installation" },

      { "WASND.Select.use", "Use an existing WebSphere Deployment Manager installation" },

      { "WAS.Select.install", "Install WebSphere Application Server" },

      { "WASND.Select.install", "Install WebSphere Deployment Manager" },

      { "existing.not.found", "An existing installation of {0} was not found. " +
                              " {1} will be installed during this installation" },

      { "Admin.Validate.title", "Invalid User ID or Password" },

      { "EJPI0003E", "User ID or password is not correct." },

      { "os.mismatch.warning", "Operating System prerequisite check failed" },

      { "Log.Location", "See the log file {0}" },

      { "VerifyWAS.desp.title", "Verifying WebSphere Application Server installation" },

      { "VerifyWAS.fail", "The WebSphere Application Server installation" +
                          " was not completed successfully. Restart the WebSphere" +
                          " Application Server installation program." +
                          "  See the log file {0} for additional information." },

      { "VerifyIC.fail", "The WebSphere Information Integrator Information Center" +
                          " installation was not completed successfully. Restart the WebSphere" +
                          " Information Integrator Information Center installation program." +
                          "  See the log file {0} for additional information." },

      { "Media.request", "Insert the disk labeled {0} and enter its location." },

      { "Media.directory", "Invalid disk location." },

      { "Media.dir.invalid", "Invalid disk location.  Re-enter the disk location." },

      { "Final.title", "Installation is successful." },

      { "Final.launch", "Start First Steps" },

      { "profileName", "Profile name" },

      { "webSphereProfile", "WebSphere Application Server Profile" },

      { "wasProfileDir", "WebSphere Application Server profile directory" },

      { "wasndProfileDir", "WebSphere Deployment Manager profile directory" },

      { "webServerName","Web server name" },

      { "webServerNodeName","Web server node name" },

      { "Final.component.one", "WebSphere Application Server, extensions," +
                               " and required fixes" },

      { "Preview.components", "The following components will be installed:" },

      { "HTTP.Type.IHS", "IBM HTTP Server"},

      { "Caption.CE.Location", "WebSphere Information Integrator Content" +
                               " Edition installation directory." },

      { "Caption.IC.Location", "WebSphere Information Integrator Information" +
                               " Center installation directory." },

      { "Caption.WAS.Plugin.Location","WebSphere Application Server Plug-in installation directory" },

      { "Caption.WAS.Location","WebSphere Application Server installation directory" },

      { "Caption.WASND.Location","WebSphere Application Server Deployment Manager installation directory." },

      { "Caption.IHS.Location","IBM HTTP Server installation directory" },

      { "Caption.Node.Name", "Node name" },

      { "Caption.WAS.Hostname", "WebSphere Application Server server name." },

      { "Caption.WAS6.Hostname", "WebSphere Application Server server name." +
                                 "  This server name must exist for the node name entered." +
                                 " If WebSphere and the WebSphere plug-in were installed with default settings," +
                                 " this field does not need to be modified." },

      { "Caption.WAS.Existing", "Existing WebSphere Application Server instances" },

      { "Caption.WASND.Directory", "WebSphere Application Server Deployment Manager directory" },

      { "Caption.Media", "Disk location" },

      { "FirstSteps.Description",
          "With First Steps, you can perform common post-installation activities and installation verification.  " },

      { "StartServer.title", "Starting WebSphere Application Server" },

      { "StartServerNode.title", "Starting WebSphere Application Server Node" },

      { "StartServerNd.title", "Starting WebSphere Application Server Deployment Manager" },

      { "Simpletext.warning", "Warning" },

      { "Simpletext.Error", "Error" },

      { "kernel.env.not.set", "In some cases, the installation fails on Red Hat Linux" +
        " Advanced Server 3.0 that uses the SMP version.\nIt is recommended that you" +
        " select Cancel, run export LD_ASSUME_KERNEL=2.4.19," +
        " and restart this installation." },

      { "Verify.exit.message", "WebSphere Application Server was not installed successfully." +
        " See the log file {0} for additional information." +
        "  The installation program will now exit.  " },

      { "Verify.startserver", "The installation program was not able to start WebSphere" +
        " Application Server. Start the WebSphere Application Server manually" +
        " before you continue. If you see this message again, exit the installation" +
        " program and reinstall." },

      { "Log.Location", "Logging to {0}" },

      { "Install.finish", "The installation has completed.  Press the finish button to complete the install." },

      { "Uninstall.finish", "Uninstallation is finished." },

      { "Uninstall.success", "Uninstallation is successful." },

      { "Uninstall.partial.or.all.title", "Select one of the uninstallation options." },

      { "Uninstall.partial", "Uninstall the most recent hotfix or fix pack -"
                            + " version {0}" },

      { "Uninstall.partial.start", "Uninstall WebSphere Information Integrator"
                                  + " OmniFind Edition hotfix {0}" },

      { "Uninstall.fix.redeploy.ear", "The WebSphere applications were redeployed" +
                  " to revert them back to their original version.  The results are" +
                  " listed below." },

      { "Uninstall.fix.complete", "The most recent hot fix or fix pack has been" +
                 " uninstalled." },

      { "Uninstall.fix.error", "There was a problem uninstalling the hot fix or" +
                 " fix pack." },

      { "Uninstall.all", "Uninstall WebSphere Information Integrator" +
                         " Omnifind Edition" },

      { "warning.process.may.be.hung", "The installation is attempting" +
                 " the {0} and it has taken more than {1} minutes.  " +
                 "Unless your machine is running" +
                 " slowly, you should cancel the install and review the {2} log. " },

      { "Firewall.error", "You must disable all firewall products that are running on this" +
                          " computer before you install." },

      { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
                             "<p>The uninstallation wizard will remove {1} from your computer." +
                             "<br><br>Press <b>Next</b> to continue."
      },

      { "Preview.panel", "WebSphere Application Server is ready to install." },

      { "MigrateAppIdsConfigFile.0", "Administration configuration files were successfully migrated." },
      { "MigrateAppIdsConfigFile.1", "Administration configuration files were not migrated successfully." +
               " Action:\n\tFor a multiple server installation:" +
               " On the controller server, manually move the appids.properties file from the $ES_NODE_ROOT/master_config/admin" +
               " directory to the $ES_NODE_ROOT/master_config directory.  On the search servers, remove the appids.properties" +
               " file from the $ES_NODE_ROOT/config/admin directory.\n\tFor a single server installation: manually move the" +
               " appids.properties file from the $ES_NODE_ROOT/master_config/admin directory to the $ES_NODE_ROOT/master_config" +
               " directory.  Also, remove the appids.properties file from the $ES_NODE_ROOT/config/admin directory." },

      { "MigrateNodesIniFile.0", "Nodes.ini configuration file was successfully migrated." },
      { "MigrateNodesIniFile.1", "Nodes.ini configuration file was not migrated successfully." +
               " Action:\n\tMake sure all the search nodes within the $ES_NODE_ROOT/master_config/nodes.ini" +
               " file contains the proper values for searchserverhost (default to same as destination)," +
               " searchserverport (default to 80), and searchservertimeout (default to 60)." },

      { "LICENSE_DESCRIPTION",
        "Welcome to the WebSphere Information Integrator OmniFind Edition License Acceptance Window" },

      { "LICENSE", "WebSphere Information Integrator OmniFind Edition License:" },

      { "VALIDATION_TITLE", "Validation" },

      { "II_IC_FOUND_TITLE",
        "WebSphere Information Integrator Information Center was found" },

      { "II_IC_PROPER_VERSION",
        "An existing version of the WebSphere Information Integrator Information Center was found.\n\n" +
        "Press Replace to reinstall the WebSphere Information Integrator Information Center.\n" +
        "Press Keep to use the existing WebSphere Information Integrator Information Center." },

      { "II_IC_BACK_LEVEL_VERSION",
        "A previous version of the WebSphere Information Integrator Information Center was found.\n\n" +
        "Press Replace to reinstall the WebSphere Information Integrator Information Center.\n" +
        "Press Keep to use the existing WebSphere Information Integrator Information Center." },

      { "LANG_ENGLISH_INSTALL", "English is always installed." },

      { "LANG_ADDITIONAL", "Select additional languages to install:" },

      { "SELECT_DB2INSTALLPATH",
        "The installation wizard installs DB2 Universal Database Enterprise Server Edition into the directory" +
        " that you specify in the following field." },

      { "SELECT_DB2INSTALLPATH_MSG_CONTINUE",
        "You can type a path into the directory or press the Browse push" +
        " button to select a directory on your system." },

      { "SELECT_DB2CLIENTINSTALLPATH",
        "The installation wizard installs DB2 Universal Database Run-Time Client into the directory that you specify in the" +
        " following field." },

      { "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE",
        "You can type a path into the directory or press the Browse push" +
        " button to select a directory on your system." },

      { "ENTER_DAS_USERINFO",
        "Enter the user ID and password that the DB2 Universal Database Administration" +
        " Server will use to log on to your system:" },

      { "USER_NAME", "User ID" },

      { "PASSWD", "Password" },

      { "CONFIRM_PASSWD", "Confirm password" },

      { "USER_DB2SERVICES",
        "The same user ID and password will be used for the remaining DB2 services." },

      { "CREATE_NEW_USER", "Create a new ID and password" },

      { "USE_EXISTING_USER", "Use an existing ID and password" },

      { "DAS_NEW_USER_PROMPT", "Type the user information for the DB2 administrator." },

      { "GROUP_NAME", "Group Name" },

      { "HOME_DIRECTORY", "Home Directory" },

      { "INSTANCE_INFO",
        "A DB2 instance is an environment where you can store data and run applications." },

      { "INSTANCE_USER_PROMPT",
        "Select one of the following options to specify the required user information" +
        " for the DB2 instance:" },

      { "CREATE_INSTANCE",
        "Create a DB2 instance." },

      { "NOT_CREATE_INSTANCE",
        "Do not create a DB2 instance." },

      { "INSTANCE_NEW_USER_PROMPT",
        "Type the user information for the DB2 instance." },

      { "INSTANCE_EXISTING_USER_PROMPT",
        "Specify an existing user as the DB2 instance owner." },

      { "FENCED_USER_INFO",
        "Fenced user-defined functions and stored procedures will run under this user and group." +
        " For security reasons, do not use the same user account for the fenced user that you used" +
        " for the instance owner." },

      { "FENCED_NEW_USER_PROMPT",
        "Type the information for the DB2 Fenced user." },

      { "PASSWORD_NOT_VALID", "Enter a valid password." },

      { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Local or Remote Database selection" },

      { "LOCAL_OR_REMOTE_DB_OPTION_DESC",
        "Crawled data is stored in a DB2 database.  This database can be created" +
        " locally or remotely (DB2 is installed on a different machine)" +
        " Select one of the following options for the location of the DB2 database:" },

      { "LOCAL_DB_OPTION",
        "Store data in a local DB2 database (Recommended)" },

      { "REMOTE_DB_OPTION",
        "Store data in a remote DB2 database" },

      { "REMOTE_DB_HOSTNAME", "Remote database hostname" },

      { "REMOTE_DB_DESC",
        "See the Installation Guide for Enterprise Search (iiysi.pdf) for" +
        " details." },

      { "DB2CLIENT_INSTALLED_MSG",
        "DB2 Universal Database Run-Time Client in installed on this machine." +
        " A remote database will be cataloged to store the crawled data." +
        "  See the Installation Guide for Enterprise Search (iiysi.pdf) for information" +
        " on creating the database on the remote machine." },

      { "DB2CLIENT_INSTALLPATH_WIN_DESC",
        "DB2 Universal Database Run-Time Client installation path" },

      { "DB2_INSTALLPATH_WIN_DESC",
        "DB2 Universal Database installation path" },

      { "DAS_USER_DESC",
        "DB2 Universal Database Administration Server user" },

      { "DB2_CLIENT_NEW_USER_DESC",
        "New user for the IBM DB2 Universal Database Run-Time Client" },

      { "DAS_NEW_USER_DESC",
        "New user for  the DB2 Universal Database Administration Server" },

      { "CREATING_INSTANCE_DESC",
        "Creating the DB2 instance" },

      { "INSTANCE_NEW_USER_DESC",
        "New user for the DB2 instance owner" },

      { "FENCED_NEW_USER_DESC",
        "New user for the DB2 fenced user" },

      { "Create.populate.db.tab", "Database creation results" },

      { "was.ear.deployment.tab",
        "WebSphere Application Server Deployment Manager results" },

      { "FENCED_NEW_USER_DESC",
            "New user for the DB2 fenced user" },

      { "DAS_OR_SQLLIB_EXIST",
            "The user that you selected already has a DAS directory or" +
            " SQLLIB directory in the home directory." +
            "  This user cannot be used as the DAS user." },

      { "INSTANCE_SQLLIB_EXIST",
            "The user that you selected already has an" +
            " SQLLIB directory in the home directory." +
            "  This user cannot be used as the instance-owning user." },

      { "LANGUAGES_TITLE",
            "Languages" },

      { "LANGUAGES_DESC",
            "Online help for the graphical tools, the user interface, and" +
            " product messages is installed separately." +
            " Installing multiple languages increases the disk space requirements." },
      { "CHINESE_SIMPLIFIED", "Chinese(Simplified)" },
      { "CHINESE_TRADITIONAL", "Chinese(Traditional)" },
      { "CZECH", "Czech" },
      { "DANISH", "Danish" },
      { "ENGLISH", "English" },
      { "FINNISH", "Finnish" },
      { "FRENCH", "French(Standard)" },
      { "GERMAN", "German" },
      { "ITALIAN", "Italian" },
      { "JAPANESE", "Japanese" },
      { "KOREAN", "Korean" },
      { "NORWEGIAN", "Norwegian" },
      { "POLISH", "Polish" },
      { "PORTUGUESE", "Portuguese" },
      { "PORTUGUESE_BR", "Portuguese(Brazilian)" },
      { "RUSSIAN", "Russian" },
      { "SPANISH", "Spanish" },
      { "SWEDISH", "Swedish" },
      { "TURKISH", "Turkish" },
      { "BULGARIAN", "Bulgarian" },
      { "CROATIAN", "Croatian" },
      { "HUNGARIAN", "Hungarian" },
      { "DUTCH", "Dutch" },
      { "ROMANIAN", "Romanian" },
      { "SLOVENIAN", "Slovenian" },
      { "SLOVAK", "Slovak" },
      { "ARABIC", "Arabic" },
      { "HEBREW", "Hebrew" },

      { "omnifind.configuration.success",
        "WebSphere Information Integrator OmniFind Edition has been configured successfully."},

      { "omnifind.configuration.failure",
        "WebSphere Information Integrator OmniFind Edition configuration has failed."},

      { "PLATFORM_NOT_SUPPORTED",
        "Unsupported Operating System" },

      { "PLATFORM_NOT_SUPPORTED_MSG",
        "This operating system is not supported." +
        " See the <i>Installation Requirements for WebSphere Information" +
        " Integrator OmniFind Edition</i> (iiysr.html) for a list of supported operating systems." },

      { "ESIMAGE_INCORRECT",
        "Installation is missing files" },

      { "ESIMAGE_INCORRECT_MSG",
        "The WebSphere Information Integrator OmniFind Edition software that you are using is incomplete.\n" +
        "Contact IBM Software Support." },

      { "WASIMAGE_INCORRECT_MSG",
        "Insert the WebSphere Application Server installation disk"
        + " before continuing." },

      { "CE_IMAGE_INCORRECT_MSG",
        "Insert the WebSphere Information Integrator Content"
        + " Edition installation disk before continuing." },

      { "INFOCENTER_IMAGE_INCORRECT_MSG",
        "Insert the WebSphere Information Integrator Information Center"
        + " installation disk before continuing." },

      { "DB2_INSTALL_IMAGE_INCORRECT_MSG",
        "Insert the DB2 Universal Database Enterprise Server Edition installation"
        + " disk before continuing." },

      { "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG",
        "Insert the IBM DB2 Universal Database Run-Time Client"
        + " installation disk before continuing." },

      { "TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition" },

      { "POST_INSTALL_SUMMARY", "WebSphere Information Integrator OmniFind Edition Installation Summary" },

      { "MIGRATION_WARNING", "Edition Change Warning:" },

      { "FAILURE", "Failed" },

      { "ERROR_CODE", "Error Code:" },

      { "reboot.machine", "To successfully complete the installation, this computer must be restarted." },

      { "reboot.now", "Restart now:" },

      { "MIGRATION_WARNING_MSG", "License Registration Warning Message" },

      { "INSTALL_STATUS", "Installation status:" },

      { "LR_FAILURE_MSG",
        "Register the WebSphere Information Integrator OmniFind Edition manually." },

      { "SUGGESTED_ACTION", "Suggested action:" },

      { "POST_INSTALL_BUSY_MSG", "Loading the summary window." },

      { "SUCCESS", "Successful" },

      { "DB2.FAILURE",
        "See the ERROR CODE value and log file before you contact IBM Software Support." },

      { "DB2_FAILURE_MSG",
        "Be prepared to provide the error code and log file:" +
        " {0} in the directory: {1} when you contact IBM Software Support." },

      { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
                             "<p>The installation wizard will install {1}, Version 8.3 on your computer." +
                             "<br><br>Press <b>Next</b> to continue."
      },
      { "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Welcome to {0}</FONT></STRONG> " +
                             "<p>The installation wizard will install {1}, Hotfix {2} on your computer." +
                             "<br><br>Press <b>Next</b> to continue."
      },

      { "PSP_BUSY_MSG", "Loading the Product Selection window. Please wait." },

      { "SWAP_MEDIA_ERROR", "Disk switching error" },

      { "SWAP_MEDIA_ERROR_MSG", "The installation was not completed. A validation error occurred when the CD was switched." +
        " Contact IBM Software Support." },

      { "SWAPES_ERROR_HEADER", "There was a validation error when the CD was" +
        " switched.  The installation status is listed below:" },

      { "SWAPES_ERROR_TAILER", "Be prepared to provide the installation status and" +
        " log file: {0} in the directory {1} when you contact IBM Software Support." },

      { "DB2_SUCCESS_MSG",
         "DB2 Universal Database Enterprise Server Edition:  Successful" },

      { "existing.installation.desc", "An existing installation was found." },

      { "existing.installation", "<br>An existing installation was found." +
                                 "<br>The current data directory is {0}." +
                                 "<br>The current installation directory is {1}." },

      { "NO_DB2_V8_FOUND", "DB2 Universal Database," +
        " Version 8.2 was not found." },

      { "NO_DB2_V8_FOUND_MSG",
        "DB2 Universal Database, Version 8.2 was not found on your system" +
        " DB2 Universal Database will be installed with IBM WebSphere Information" +
        " Integrator. <br><br>" +
        "QReplication is enabled after the IBM WebSphere Information Integrator" +
        " license key is registered. <br><br>" +
        "Press <b>Next</b> to select additional components to install." },

      { "Portal.Validate.desp",
        "Validating Admin ID and Password." },

      { "SEE.OTHER.TABS",
        "Select the other tabs for detail." },

      { "BROWSE",
        "Browse" },

      { "select.all",  "Select all" },

      { "deselect.all",  "Deselect all" },

      { "was.ports",
         "The values in the following fields define the ports for the" +
         " WebSphere Application Server." +
         "  To avoid run-time port conflicts, verify that each port value is unique." },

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

      { "SetupTypePanel.description", "Installation options" },

      { "DOMAIN", "Domain" },

      { "FIELD.VALIDATION.START", "Begin validation of response file entries." },

      { "FIELD.VALIDATION.END", "Validation of response file entries complete." },

      { "DOMAIN.invalid", "The domain that was entered is invalid"},

      { "DISABLE.AUTORUN", "IMPORTANT: You must disable the autorun feature" +
            " before you insert a CD. To disable the autorun feature for the CD," +
            " hold the SHIFT key while the operating system initially reads the CD drive." +
            "  If the installation launchpad for the product appears," +
            " close  the product installation launchpad." +
            " The WebSphere Information Integrator OmniFind Edition installation" +
            " program will install the prerequisite products for you." },

      { "InfoCenter.disk",
            "WebSphere Information Integrator Information Center disk" },

      { "CE.disk",
            "WebSphere Information Integrator Content Edition disk" },

      { "Db2.disk",
            "DB2 installation disk" },

      { "omnifind.disk",
            "WebSphere Information Integrator OmniFind Edition installation disk" },

      { "was.disk",
            "WebSphere Application Server installation disk" },

      { "Db2.client.disk",
            "IBM DB2 Universal Database Run-Time Client installation disk" },

      { "AIX.DB2.UNPACK",
         "Before you install IBM DB2 Universal Database, ensure that you have" +
         " unpacked the DB2 Universal Database CD image." +
         " For information about using zcat to unpack the CD, see the" +
         " WebSphere Information Integrator" +
         " Information Center,"
      },

      { "WASNDIMAGE_INCORRECT_MSG",
        "Insert the WebSphere Application Server Network Deployment Manager\n"
        + "installation disk before continuing." },

      { "AIX.PORT.CONFLICT", "Port 9090, which is used by the" +
            " WebSphere Application Server Administration Console," +
            " might already be in use by the Web-based System" +
            " Manager of AIX, Version 5.1." +
            "  See the section ''Avoiding port conflicts with" +
            " WebSphere Application Server'' in the ''IBM" +
            " Tivoli License Manager: Planning, Installation, and Configuration''" +
            " document for more information." },
      {"fixpack.longname",  "WebSphere Information Integrator OmniFind Edition " +
                            "fix pack {0}"},
      {"migration", "Migration"},
      { "remove.all.desc",
         "By default, the uninstallation program will not remove directories, files," +
         " and the database that contain data and configuration information. To remove" +
         " all WebSphere Information Integrator OmniFind Edition data and system" +
         " configuration files, select Remove all data and configuration files.\n\n" +
         "Attention: By selecting this check box, you will remove all system data."
      },
      {"remove.all.checkbox",  "Remove all data and configuration files"},
      { "ip.loopback.condition.desc", "Potential IP address loopback condition" },
      { "ip.loopback.condition", "The current system has the potential for an IP address loopback condition." +
                                 "<br><br>The {0} file contains an entry for 127.0.0.1 that contains the" +
                                 " machine host name.<br><br>This setup might cause errors during system processing." },
      { "validation.error.title", "Validation error" },
      { "validation.error", "Validation error: The installation cannot continue." },
      { "No.8dot3.support",
        "This system does not support Windows 8.3 file names.<br><br>"
        + "To ensure the installation is successful, do not use path names"
        + " that contain spaces.<br><br>"
        + "Validation indicates the Windows registry value<br>"
        + "NtfsDisable8dot3NameCreation<br>"
        + "under registry key<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet"
        + "\\Control\\FileSystem<br>has a value of 1 that indicates that"
        + " 8.3 file names are not supported."},
      { "No.64bit.support",
        "WebSphere Information Integrator OmniFind Edition determined that"
        + " this server does not have the required 64-bit application"
        + " environment enabled.<br><br>Enable the 64-bit application environment"
        + " before installing WebSphere Information Integrator OmniFind Edition."},
      { "install.validation.prev.entries.not.found",
      		"The installation was unable to find the {0} file.\n"
            + "Enter the information from the previous installation in the screens provided." },
      { "install.validation.bad.config.file", "The configuration file {0} is invalid.\n"
            + "To continue, provide a valid WebSphere Information Integrator OmniFind Edition data"
            + " directory or select new installation."},
      { "install.validation.file.not.found", "The installation was unable to find the {0} file"
	        + " that must exist in a valid installation.\n"
	        + "To continue, provide a valid WebSphere Information Integrator OmniFind Edition data"
	        + " directory or select new installation.", },
      { "install.validation.install.root.not.found", "The installation was unable to find"
      	+ " the {0} installation directory as indicated by the {1} configuration file.\n"
      	+ "To continue, provide a valid WebSphere Information Integrator OmniFind Edition"
      	+ " data directory."},
      { "install.selection.of.not.found",
		"WebSphere Information Integrator OmniFind Edition was not detected."},
      { "install.selection.of.found",
	    "An existing version of WebSphere Information Integrator OmniFind Edition was found."},
      { "install.selection.new",
        "Install a new version of WebSphere Information Integrator"
        + " OmniFind Edition"},
	  { "install.selection.existing",
	    "Upgrade an existing WebSphere Information Integrator OmniFind"
	    + " Edition installation"},
	  { "install.selection.existing.data.directory",
	    "Enter the data directory for the existing installation."},
	  { "reboot.desc", "You must restart the computer before you can reinstall"
		+ " WebSphere Information Integrator OmniFind Edition." },
	  { "reboot.leave.cd", "This installation will restart after you restart the"
		+ " server.  If you are installing from CD, do not remove the CD until"
		+ " the server has been restarted."},
	  { "uncatalog.db", "Uncataloging database alias {0}" },
	  { "cmes.silent.only.desc", "Installation attempted using non-silent mode."},
	  { "cmes.silent.only", "This installation is only supported in unattended"
	    + " (response file) mode."},
	  { "start.esadmin", "Starting WebSphere Information Integrator OmniFind Edition"},
	  { "stop.windows.service", "Ensuring that Windows services have stopped."},
	  { "services.uid.password.was.desc", "Type the user ID and password for the WebSphere Windows services."},
	  { "services.uid.password.wasnd.desc", "Type the user ID and password for the WebSphere Deployment Manager Windows services."},
	  { "migrateMaxDocsForCollection.0", "Notification files for all the collections were successfully migrated." },
	  { "migrateMaxDocsForCollection.1", "Notification files for all the collections were not migrated successfully." +
	      " Use the administration console to check the notification properties for all collections." },
	  { "MigrateDLPassword.successful", "Successfully migrated the data listener password."},
	  { "MigrateDLPassword.MigrateError",
	      "One or more errors occurred while migrating the data listener password."},
	  { "MigrateConfigurationFiles.successful", "Successfully migrated all configuration files."},
	  { "MigrateConfigurationFiles.MigrateError",
	      "One or more errors occurred while migrating configuration files."
		  + " You can contact IBM Software Support and provide the MigrateConfigurationFiles.txt file"
		  + " that contains details about the generated errors."},
	  { "MigrateHTMLMetaDataConfigFile.successful", "Successfully migrated all collection metatag.txt files."},
	  { "MigrateESPassword.successful",
	      "The encrypted passwords were migrated successfully."},
	  { "MigrateESPassword.MigrateError",
	      "One or more errors occurred while migrating encrypted password files."
		  + " Contact IBM Software Support"},
	  { "RepackageArchives.successful",
	      "The Java archives were successfully repackaged with a copy of the e"
		  + "s.cfg file."},
	  { "RepackageArchives.error",
	      "One or more errors occurred while repackaging the Java archives."
		  + " Contact IBM Software Support to help you manually copy the es.cfg"
		  + " file to your deployed instances of the search portlet and the search"
		  + " application."},
  };

  /**
   * The only hook a ListResourceBundle subclass must supply. The base class calls it to build its
   * lookup table, typically once, on the first getString, getObject or keySet call, and then
   * answers from that table. Edits made to the array after that point are not reflected in
   * lookups.
   */
  public Object[][] getContents() {
    // Hands back the shared static array itself rather than a copy. All instances of this class
    // therefore read the same rows, and a caller that stores into the returned array alters them
    // for every later reader.
    return contents;
  }

}
