/*
 * Rewrites the Jetty listener setup of an installed system from the command line. main checks the
 * arguments against a required-parameter list read from release info, then picks template names
 * from the four admin and search ports. It backs up the current jetty.xml and jetty_search.xml,
 * copies the chosen templates in under those two names, and writes the host name, ports and
 * keystore password into each copy. GlobalConfiguration must be initialized before ReleaseInfo,
 * and both before the config path or any release value is read. Detected errors print a formatted
 * message and exit: -1 for argument and port errors, -2 for file, configuration and keystore
 * errors.
 */
package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.CommandLineArguments;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.HostNameUtils;
import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.SocketException;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the HttpListener configuration tool that can be used to modify the values
 * in the Jetty xml files from outside of the install program.  It copies the jetty
 * templates matching the selected ports into the config directory, generates a keystore
 * when HTTPS is used and writes the host name and ports into the jetty xml files.
 * 
 */
public class HttpListenerConfigurationTool {

    /**
     * Key looked up in the "System" section of release info; its value lists the required
     * parameter names, separated by "/".
     */
    private static final String HttpListenerConfigToolRequiredParams = "HttpListenerConfigToolRequiredParams";
    /**
     * Key in the same "System" section whose value is itself the message key of the usage text.
     */
    private static final String HttpListenerConfigToolUsageKey = "HttpListenerConfigToolUsageKey";
    /**
     * The first template chosen is copied to index 0 and the second to index 1, so admin settings
     * land in jetty.xml and search settings in jetty_search.xml; backupExisting relies on the same
     * order.
     */
    private static final String[] TargetJettyFiles = new String[] {
            "jetty.xml",
            "jetty_search.xml" };
            

    /**
     * Constant names, through toString, are the parameter names passed to CommandLineArguments, so
     * renaming a constant changes the accepted command line.
     */
    private static enum Params
    {
        globalConfig,
        adminHttp, adminHttps,
        searchHttp, searchHttps,
        hostName
    }

    /**
     * Main method for the http listener tool.
     * 
     * @param args
     */
    public static void main(String[] args) {
        
        CommandLineArguments cmdArgs = new CommandLineArguments(args);

        // globalConfig is checked first because the configuration it points to must be loaded
        // before release info, which holds the list of the other required parameters.
        String configXMLPath = cmdArgs.getParam(Params.globalConfig.toString());
        if (null == configXMLPath) {
            Message msg = new Message(
                    "G0008E.MISSING_ARGUMENT",
                    Params.globalConfig.toString());
            System.err.println( msg.getFormattedTextWithDisplayKey() );
            printUsage(System.err);
            System.exit(-1);
        }
        File globalConfigFile = new File(configXMLPath);
        initialize(globalConfigFile);
        String configPath = GlobalConfiguration.getConfiguration().getConfigPath();
        
        ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
        String releaseRequiredParam = releaseInfo.getValue("System",
                HttpListenerConfigToolRequiredParams);
        // A value such as a/b/c yields three required names.
        String[] requiredParams = releaseRequiredParam.split("/");
        boolean errorFound = false;
        // Passing more or fewer parameters than the list names is reported, even when every
        // required name is present.
        if (cmdArgs.getParamsCount() != requiredParams.length) {
            Message msg = new Message(
                    "G0011E.ARGUMENT_COUNT_DOES_NOT_MATCH",
                    Integer.valueOf(cmdArgs.getParamsCount()),
                    Integer.valueOf(requiredParams.length));
            System.err.println( msg.getFormattedTextWithDisplayKey() );
            errorFound = true;
        }
        // Both checks run before exiting, so a count mismatch and a missing name are reported
        // together.
        String missingParam = cmdArgs.getMissingRequiredParam(requiredParams);
        if (missingParam != null ) {
            Message msg = new Message(
                    "G0008E.MISSING_ARGUMENT",
                    missingParam);
            System.err.println( msg.getFormattedTextWithDisplayKey() );
            errorFound = true;
        }
        
        if (errorFound) {
            printUsage(System.err);
            System.exit(-1);
        }
        String hostName = cmdArgs.getParam(Params.hostName.toString()).trim();

        // Absent HTTPS ports become 0, meaning no HTTPS listener; an absent search HTTP port
        // reuses the admin HTTP port, which with no HTTPS ports selects the single combined
        // jetty.xml.
        Integer adminHttpPort = getIntParam(Params.adminHttp.toString(), cmdArgs);
        Integer adminHttpsPort = getIntParam(Params.adminHttps.toString(), cmdArgs);
        if (null == adminHttpsPort)
            adminHttpsPort = 0;
        Integer searchHttpPort = getIntParam(Params.searchHttp.toString(), cmdArgs);
        if (null == searchHttpPort)
            searchHttpPort = adminHttpPort;
        Integer searchHttpsPort = getIntParam(Params.searchHttps.toString(), cmdArgs);
        if (null == searchHttpsPort)
            searchHttpsPort = 0;
        
        //Find the jetty file(s) to use for the ports selected.
        String[] jettyFiles = getJettyFilesForPorts(adminHttpPort, adminHttpsPort, searchHttpPort,
                searchHttpsPort);
        // Null means the port mix was rejected, for example a shared port between HTTP and HTTPS,
        // or HTTP on one console with HTTPS only on the other.
        if (null == jettyFiles || jettyFiles.length == 0) {
            Message msg = new Message(
                    "G0014E.HTTP_LISTENER_CONFIG_INVALID_PORT_CONFIGURATION",
                    adminHttpPort,adminHttpsPort, searchHttpPort,searchHttpsPort);
            System.err.println( msg.getFormattedTextWithDisplayKey() );
            System.exit(-1);
        }
        
        String password = null;
        // A keystore is needed if either console uses HTTPS; otherwise password stays null, and
        // overwrite skips null values so the template's password fields are left as they are.
        if ((adminHttpsPort != 0) || (searchHttpsPort != 0)) {
            String certificateHostName = hostName;
            if (hostName.equals("0.0.0.0")) {
                try {
                    certificateHostName = HostNameUtils.getLocalHostFQDN();
                } catch (SocketException e) {
                    certificateHostName = "localhost";
                }
            }
            // The returned password is the one written into the Password and KeyPassword fields of
            // both jetty files below.
            password = generateKeyStore(configPath, certificateHostName);
        }
        
        getJettyXmlAndCopyIntoConfig(configPath, jettyFiles);

        // Admin ports go into jetty.xml and search ports into jetty_search.xml; when only one
        // template was chosen, jetty_search.xml was moved to its backup and not recreated, so the
        // second call returns at once.
        overrideHostNamePort(new File(configPath, "jetty.xml"), hostName,
                adminHttpPort, adminHttpsPort, password);

        overrideHostNamePort(new File(configPath, "jetty_search.xml"), hostName,
                searchHttpPort, searchHttpsPort, password);

    }
    
    private static Integer getIntParam(String parameter, CommandLineArguments cmdArgs) {
        if (cmdArgs.doesParamExist(parameter)) {
            // Returns null only when the parameter is absent; a present value is parsed as a
            // decimal int.
            return Integer.parseInt(cmdArgs.getParam(parameter));
        }
        return null;
    }
    
    private static void initialize(File globalConfigFile) {
        
        // initialize global configuration - key properties read at startup
        try {
            // Loaded first because ReleaseInfo needs the install and config paths it supplies.
            GlobalConfiguration.initialize(globalConfigFile.getAbsolutePath());
        } catch (Exception e) {
            Message msg = new Message("G0026E.CONFIG_FILE_ERROR");
            msg.addArgument(globalConfigFile.getAbsolutePath());
            ExtendedException ee = new ExtendedException(msg, e);
            System.err.println(ee.getFormattedText(Locale.getDefault(), true));
            System.exit(-2);
        }

        // need to init the release properties after global config is initialized so that it knows where to look for release.properties
        try {
            // The error message names release.properties under the releaseinfo folder of the
            // config path.
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
        } catch (ExtendedException e) {
            String configPath = GlobalConfiguration.getConfiguration().getConfigPath();
            File releaseFile = new File(configPath + File.separator + "releaseinfo",
            "release.properties");
            Message msg = new Message("G0026E.CONFIG_FILE_ERROR");
            msg.addArgument(releaseFile.getAbsolutePath());
            ExtendedException ee = new ExtendedException(msg, e);
            System.err.println(ee.getFormattedText(Locale.getDefault(), true));
            System.exit(-2);
        }
    }
    
    /**
     * Call this method to read a jetty XML file and overwrite the host name, ports and keystore
     * passwords of its listeners with the values the user has specified.
     * 
     * @param file
     * @param hostNameToOverwrite
     * @param httpPort
     * @param httpsPort
     * @param keystorePassword
     */
    private static void overrideHostNamePort( File file, String hostNameToOverwrite, int httpPort, int httpsPort, String keystorePassword) {
        
        // A missing file is not an error; this is how jetty_search.xml is passed over when a
        // single template serves both consoles.
        if (!file.isFile()) {
            return;
        }
        
        //First overwrite the values in a backup file
        File replacedFile = new File(file.getAbsolutePath() + ".replaced.xml");
        String elementToOverwrite = null;
        try {
            
            Document doc = XMLDOMUtils.readAsNonValidatingDOM(new FileInputStream(file));

            // SSL connector fields are set only when this console has an HTTPS port: host, port
            // and the two passwords.
            if (httpsPort != 0) {
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Host";
                overwrite(doc, elementToOverwrite, hostNameToOverwrite);
              
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Port";
                overwrite(doc, elementToOverwrite, String.valueOf(httpsPort));

                //This needs to be the same as KeyPassword
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Password";                
                overwrite(doc, elementToOverwrite, keystorePassword);
                
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=KeyPassword";
                overwrite(doc, elementToOverwrite, keystorePassword);
            }
            // The plain connector gets host and port only when this console has an HTTP port.
            if (httpPort != 0) {
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Host";
                overwrite(doc, elementToOverwrite, hostNameToOverwrite);
              
                elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Port";
                overwrite(doc, elementToOverwrite, String.valueOf(httpPort));

                // With both ports present, the plain connector's ConfidentialPort is set to the
                // HTTPS port.
                if (httpsPort != 0) {
                    elementToOverwrite = "/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=ConfidentialPort";
                    overwrite(doc, elementToOverwrite, String.valueOf(httpsPort));
                }
            }
            
            XMLDOMUtils.writeDOM(doc, replacedFile);
            
            file.delete();
            replacedFile.renameTo(file);
            
        } catch (Exception e) {
            Message msg = new Message(
                    "G0012E.HTTP_LISTENER_CONFIG_TOOL_OVERWRITE_FAILED",
                    elementToOverwrite,
                    hostNameToOverwrite,
                    file.getAbsolutePath());
            ExtendedException ee = new ExtendedException(msg, e);
            System.err.println(ee.getFormattedText(Locale.getDefault(), true));
            System.exit(-2);
        }
            
    }

    private static void overwrite( Document doc,
            String elementToOverwrite,
            String elementTextContentValue ) {
        // A null value or an unmatched path leaves the document unchanged without any error, so a
        // template lacking a given connector or field is kept as is.
        if ( null == elementTextContentValue )
            return;
        Element matchedElement = XMLDOMUtils.getElement(elementToOverwrite, doc);
        if (null != matchedElement) {
            matchedElement.setTextContent(elementTextContentValue);
        }
        
    }

    private static void getJettyXmlAndCopyIntoConfig(String configPath, String[] jettyBaseNames) {
        
            // Existing files are moved to backups before any template is copied, so each target is
            // rebuilt from its template.
            backupExisting(configPath);
            int i = 0;
            for (String jettyBaseName : jettyBaseNames) {
                // i walks TargetJettyFiles in step with jettyBaseNames; getJettyFilesForPorts
                // returns at most two names, matching its two entries.
                String jettyTargetFileName = TargetJettyFiles[i];
                // Templates are resolved under defaults/jetty_templates through the global
                // configuration.
                String templateFilePath = GlobalConfiguration.getConfiguration().getConfigFileName("defaults" + File.separator + "jetty_templates", jettyBaseName);
                File templateFile = new File(templateFilePath);
                File jettyXmlFile;

                jettyXmlFile = new File(configPath, jettyTargetFileName);
                // After backupExisting the target is normally gone; this delete covers the case
                // where it is still present.
                if (jettyXmlFile.isFile()) {
                    jettyXmlFile.delete();
                }
                
                try {
                    FileUtils.copyFile(templateFile, jettyXmlFile);
                } catch (ExtendedException e) {
                    Message msg = new Message("G0033E.FILE_COPY_ERROR", templateFile, jettyXmlFile );
                    ExtendedException ee = new ExtendedException(msg, e);
                    System.err.println(ee.getFormattedText());
                    System.exit(-2);
                }
                
                i++;
            } 
    }

    /**
     * @param configPath
     */
    private static void backupExisting(String configPath) {
        // Earlier .bk files are deleted first so the renames below can replace them; only the most
        // recent previous setup is kept.
        File backupJetty = new File(configPath, TargetJettyFiles[0] + ".bk");
        File backupJettySearch = new File(configPath, TargetJettyFiles[1] + ".bk");

        if (backupJettySearch.isFile()) { backupJettySearch.delete(); }
        if (backupJetty.isFile()) { backupJetty.delete(); }

        File originalJetty = new File(configPath, TargetJettyFiles[0]);
        File originalJettySearch = new File(configPath, TargetJettyFiles[1]);

        if (originalJetty.isFile()) { originalJetty.renameTo(backupJetty); }
        if (originalJettySearch.isFile()) { originalJettySearch.renameTo(backupJettySearch); }
    }

    /**
     * Loads the default key from key.txt, then uses the key string read from that file as both key
     * and keystore password, so the jetty Password and KeyPassword values match the keystore
     * generated here.
     */
    private static String generateKeyStore(String configPath, String hostname ) {
        String keyFile = configPath + File.separator + "key.txt";
        try {
            Encryption.loadDefaultKey( keyFile );
        } catch (Exception e2) {
            Message msg = new Message("G0107E.ENCRYPTION_KEY_LOAD_FAILED", keyFile );
            ExtendedException ee = new ExtendedException(msg,e2);
            System.err.println(ee.getFormattedText());
            System.exit(-2);
        }
        
        File keystoreFile = new File(configPath, "keystore");

        String httpsKeyPassword = null;
        try {
            httpsKeyPassword = Encryption.readKeyAsStringFromFile(keyFile);
            String httpsKeystorePassword = httpsKeyPassword;

            // Any previous keystore is removed so the new one carries the current host name.
            if (keystoreFile.isFile()) {
                keystoreFile.delete();
            }

            
            boolean generated = KeystoreManager.generateKeystoreFile(keystoreFile, hostname,
                    httpsKeyPassword, httpsKeystorePassword);

            // Generation can fail without an exception; that case is reported with the same
            // message as an IOException.
            if (!generated) {
                Message msg = new Message(
                        "G0013E.KEYSTORE_GENERATION_FAILED", keyFile); 
                System.err.println(msg.getFormattedTextWithDisplayKey());
                System.exit(-2);
            }
        } catch (IOException e) {
            Message msg = new Message(
                    "G0013E.KEYSTORE_GENERATION_FAILED", keyFile);
            ExtendedException ee = new ExtendedException(msg, e);
            System.err.println(ee.getFormattedText(Locale.getDefault(), true));
            System.exit(-2);
        }

        return httpsKeyPassword;
    }
    
    private static void printUsage(PrintStream printStream) {
        // Needs ReleaseInfo to be initialized, since the usage text's message key is read from it.
        ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
        String usageKey = releaseInfo.getValue("System", 
        HttpListenerConfigToolUsageKey);
        
        Message msg = new Message(usageKey);
        printStream.println(msg.getFormattedText());
    }

    @SuppressWarnings("unused")
    private static void overwriteHostname(String configPath, String hostName) {
        File configXmlFile = new File(configPath, "config.xml");
        
        //First overwrite the values in a backup file
                    
        File replacedFile = new File(configXmlFile.getAbsolutePath() + ".replaced.xml");
  
    String elementToOverwrite = "/config/hostName";
    try {
        Document doc = XMLDOMUtils.readAsNonValidatingDOM(configXmlFile);
            
        Element matchedElement = XMLDOMUtils.getElement("/config/hostName", doc);
        matchedElement.setTextContent(hostName);
        
        XMLDOMUtils.writeDOM(doc, replacedFile);
        
        configXmlFile.delete();
        boolean renamed = replacedFile.renameTo(configXmlFile);
        if (!renamed) {
            System.err.println("renamed failed");
            System.exit(-2);
        }
    } catch (Exception e) {
        Message msg = new Message(
                "G0012E.HTTP_LISTENER_CONFIG_TOOL_OVERWRITE_FAILED",
                "/config/hostName",
                hostName,
                configXmlFile.getAbsolutePath());
        ExtendedException ee = new ExtendedException(msg, e);
        System.err.println(ee.getFormattedText(Locale.getDefault(), true));
        System.exit(-2);
    }

    }

    /**
     * Returns the jetty file names to use for the http and https ports selected.
     * 
     * @param adminHttp - The Admin console HTTP port the user wants. Can be 0.
     * @param adminHttps - The Admin console HTTPS port the user wants. Can be 0.
     * @param searchHttp - The Search console HTTP port the user wants. Can be 0.
     * @param searchHttps - The Search console HTTPS port the user wants. Can be 0.
     * @return The file name(s) for the jetty config file to use.  Null if no files could be found.
     */
    private static String[] getJettyFilesForPorts(int adminHttp, int adminHttps, int searchHttp,
            int searchHttps) {
        
        // Stays null for every rejected case; callers treat null or empty as an invalid port
        // combination.
        String[] retFiles = null;

        // Make sure that the ports are unique.  Return null if they arent
        if ((adminHttp == searchHttps) || (adminHttp == adminHttps) || (searchHttp == searchHttps)
                || (searchHttp == adminHttps)) {
            // Zero ports take part in this check, so for example adminHttp 0 with searchHttps 0 is
            // rejected here.
            return null;
        }

        // HTTP only: 8080 for both gives the single jetty.xml; 8080 and 9080 give jetty_admin.xml
        // and jetty_search.xml, copied to jetty.xml and jetty_search.xml.
        if ((0 == searchHttps) && (0 == adminHttps)) {
            // Both ports are HTTP.
            if ( adminHttp == searchHttp ) {
                retFiles = new String[1];
                retFiles[0] = "jetty." + "xml";
                return retFiles;
            }
            retFiles = new String[2];
            retFiles[0] = "jetty_admin." + "xml";
            retFiles[1] = "jetty_search." + "xml";
            return retFiles;
        }
        // HTTPS only: 8443 for both gives jetty.ssl.xml; distinct ports give the admin and search
        // ssl templates.
        if ( (0 == searchHttp) && (0 == adminHttp) ) {
            // Both ports are HTTPS.
            if ( adminHttps == searchHttps ) {
                retFiles = new String[1];
                retFiles[0] = "jetty." + "ssl.xml";
                return retFiles;
            }
            retFiles = new String[2];
            retFiles[0] = "jetty_admin." + "ssl.xml";
            retFiles[1] = "jetty_search." + "ssl.xml";
            return retFiles;
        }
        // All four ports set: identical admin and search pairs share jetty.both.xml; fully
        // distinct pairs get separate both templates.
        if ( (0 != searchHttp) && (0 != adminHttp) && (0 != searchHttps) && (0 != adminHttps) ) {
            // Both ports are mixed
            if ( (adminHttps == searchHttps) && (adminHttp == searchHttp) ) {
                retFiles = new String[1];
                retFiles[0] = "jetty." + "both.xml";
                return retFiles;
            }
            // Exactly one of the two pairs is shared, for example both HTTP on 8080 but HTTPS on
            // 8443 and 9443; null is returned.
            if ( (adminHttps == searchHttps) || (adminHttp == searchHttp) )
                return retFiles; //this is an error.  Failure mode
            retFiles = new String[2];
            retFiles[0] = "jetty_admin." + "both.xml";
            retFiles[1] = "jetty_search." + "both.xml";
            return retFiles;
        }
        // Any other mix ends here with null, for example admin HTTP 8080 only with search HTTP
        // 9090 and HTTPS 9443.
        return retFiles;
    }
    
}
