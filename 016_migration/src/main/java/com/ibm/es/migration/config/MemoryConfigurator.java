package com.ibm.es.migration.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import com.ibm.es.oss.message.Codes;

/**
 * A helper for changing the memory model by applying the replacements
 * listed in a replacements file to configuration files.
 */
public class MemoryConfigurator {

  //
  // Constants
  //

  public static final String CONSTANT_ModelSmall             = "small";
  public static final String CONSTANT_ModelMedium            = "medium";
  public static final String CONSTANT_ModelLarge             = "large";

  public static final String CONSTANT_MemoryModel            = "MemoryModel";
  public static final String CONSTANT_EmptyString            = "";

  public static final String CONSTANT_EsCfgFileName          = "es.cfg";
  public static final String CONSTANT_ReplacementsFile       = "memconfreplacements.txt";  
  public static final String CONSTANT_MemoryConfigPropertiesFile  = "memconf.prp";

  private String model = null;
  private String replacementsFileName = null;

  private static final long CONSTANT_MaxFileSize = 2 * 1024 * 1024;
  private ExtendedProperties mcProps = null;
  
  /**
   * Memory configurator constructor
   */
  public MemoryConfigurator() {
  }

  /**
   * Perform memory configuration change using the reference replacement file
   * based on the model (size) specified
   * 
   * @param pairs
   * @throws BaseException
   */
  public void change(CtrlMessageNameValuePairs pairs)
      throws BaseException {
    // esDir is null here, so ProductInfo must already be initialised.
    change( pairs.getValue("model"),pairs.getValue("fileName"), null ) ;
  }
  
  /**
   * Perform memory configuration change using the reference replacement file
   * based on the model (size) specified
   * 
   * @param model
   * @param replacementFile
   * @param esDir
   * @throws BaseException
   */
  public void change(String model, String replacementFile, String esDir)
      throws BaseException {

    int tempErrorGroup = 1107296357;

    // Make sure that model is specified
    if (model == null) {
      BaseException be = new BaseException(tempErrorGroup, 50336459);   
      be.getErrorMessage().addArgument("model");
      throw be;
    }
    
    // Validate the model or case (size) specified
    if (!model.equals(CONSTANT_ModelSmall) && !model.equals(CONSTANT_ModelMedium)
        && !model.equals(CONSTANT_ModelLarge)) {
      BaseException be = new BaseException(tempErrorGroup, Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
      be.getErrorMessage().addArgument("model");
      be.getErrorMessage().addArgument(model);
      throw be;
    }
    
    // Must be set before processReplacementsFile, which keeps only the lines for this model and
    // names it in errors.
    this.model = model;
    
    // If build directory is specified set it
    // ProductInfo static initialization
    if( esDir != null)
      ProductInfo.init( esDir );
    
    // Load memory config property file    
    loadMemoryConfigPropertyFile();

    // Get memory model property
    String cfgMemoryModel = mcProps.getProperty(CONSTANT_MemoryModel,
        CONSTANT_EmptyString);
    
    // If empty default memory model is corrupted
    if (cfgMemoryModel.equals("")) {    
      // Without a recorded model there is nothing to compare against, so the run stops before any
      // file is touched.
      BaseException be = new BaseException(tempErrorGroup, 251658411);
      be.getErrorMessage().addArgument(CONSTANT_MemoryModel);
      throw be;
    }

    // The model to migrate to is same as the current model
    if( this.model.equals(cfgMemoryModel) ) {
      // Asking for the model already recorded prints an informational message and changes nothing;
      // it is not an error.
      Message msg = new Message( Message.LevelInformational , tempErrorGroup, Codes.ES_INFO_MEMORY_CONFIGURATOR_MODEL_ACTIVE);
      msg.addArgument( cfgMemoryModel );
      System.out.println( MessageFormatter.format( msg, null ) );
      return;    
    }
    
    // Setup the path to the memory configuration properties file
    String memoryConfigPropertyFile = ProductInfo.getConfigurationsDirectory()
        + Env.file_separator + CONSTANT_MemoryConfigPropertiesFile;

    // Set default values for fields memory replacement file
    if (replacementFile == null)
      this.replacementsFileName = ProductInfo.getConfigurationsDirectory()
          + Env.file_separator + CONSTANT_ReplacementsFile;
    else
      this.replacementsFileName = replacementFile;

    // Generate the replacement file
    File replFile = new File(replacementsFileName);

    // If a replacement file cannot be found then fail
    if (!replFile.exists()) {
      BaseException be = new BaseException(tempErrorGroup,
          Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      be.getErrorMessage().addArgument(replacementsFileName);
      throw be;
    }

    System.out.println("Migrating to Memory Model  :" + model);

    // Bad lines are collected rather than fatal, so every valid matching line is applied and its
    // file written before the exception for the bad ones is thrown. That exception skips the store
    // below, so memconf.prp still names the old model while some files already hold new values.
    processReplacementsFile(replFile);

    // Store the final o/p (changed the model if entered model is valid) in the
    // properties
    // file.
    mcProps.setProperty(CONSTANT_MemoryModel, model);
    // The model is recorded last, so after a failed run a retry is not stopped by the equal-model
    // check.
    mcProps.store( memoryConfigPropertyFile);

  }

  /**
   * Method to load the memory configuration properties file
   * @throws BaseException
   */
  private void loadMemoryConfigPropertyFile() throws BaseException  {
    
    int tempErrorGroup = 1107296363;
    
    // Depends on ProductInfo being initialised, since the configurations directory comes from it.
    String memoryConfigPropertyFile = ProductInfo.getConfigurationsDirectory() + Env.file_separator
        + CONSTANT_MemoryConfigPropertiesFile;

    mcProps = new ExtendedProperties(memoryConfigPropertyFile);    
  }
  
  /**
   * Method to read a parse the file line by line to perform replacements based
   * on the specification
   * 
   * @param replFile
   * @throws BaseException
   */
  private void processReplacementsFile(File replFile) throws BaseException {

    int tempErrorGroup = 1107296310;
    MessageList ml = new MessageList();

    BufferedReader reader = null;
    int lineNumber = 0;
    String line = null;

    // Open the replacements file for reading
    try {
      reader = new BufferedReader(new FileReader(replFile));

    } catch (FileNotFoundException fnfe) {
      BaseException baseException = new BaseException(tempErrorGroup,
          Codes.ES_ERR_FILE_DOES_NOT_EXIST, fnfe);      
      baseException.getErrorMessage().addArgument(replacementsFileName);
      throw baseException;
    }

    // Read line by line and process
    try {
      while ((line = reader.readLine()) != null) {

        // Blank and comment lines are counted too, so lineNumber in messages is the physical line
        // in the file.
        lineNumber++;
        // Trim surrounding whitespace
        line = line.trim();

        // Skip empty lines
        if (line.length() <= 0)
          continue;
        
        // Comment lines start with '#', replacement lines with '|'
        String statusChar = line.substring(0, 1);
        // A '#' line is a comment; any line not starting with '|' is ignored without error.
        if (statusChar != null && !statusChar.equals("#")){
          if (statusChar.equals("|")) {
          
            // If the line is invalid then add it to the list of error messages
            try {
              processReplacementLine(line, lineNumber);
            } catch (BaseException be) {
              ml.join(be.getMessages());
            }
          }
        }
      }
    } catch (IOException ex) {
      BaseException baseException = new BaseException(tempErrorGroup,
          Codes.ES_ERR_FILE_IO, ex);
      baseException.getErrorMessage().addArgument(replacementsFileName);
      throw baseException;

    } finally {
      // Close the reader by catching the exception
      try {
        // reader is non-null here because a failed open throws before this try.
        reader.close();
      } catch (IOException e1) {
        // Not an interesting exception to rethrow
      }
    }

    // If we had an invalid line raise an exception
    if (ml.count() > 0) {
      // One exception carries every per-line message, with the requested model as its argument.
      BaseException be =  new BaseException( tempErrorGroup, 50337033 );
      be.getErrorMessage().addArgument( model );
      be.addMessages(ml);
      throw be;      
    }
    
  }

  /**
   * Specific method to process lines with pipe separation characters
   * @param line
   * @param lineNumber
   * @throws BaseException
   */
  private void processReplacementLine(String line, int lineNumber)
      throws BaseException {

    int tempErrorGroup = 1107296311;

    // Line has to be a pipe separated line:
    // |platform|file|directory|I/N|U/N/T|L/A|S/M/L|toreplace|replacewith

    // Skip the empty field before the leading pipe
    line = skipNext(line);

    // Tokenize to get the individual fields in the line
    String strPlatform = getNext(line);
    line = skipNext(line);

    // If platform does not match the platform this process is running on
    if (!isValidPlatform(strPlatform)) {
      // Platform is checked before any other field, so lines for other platforms are never
      // validated and their errors are never reported.
      return;
    }

    String strConfigFile = getNext(line);
    line = skipNext(line);

    String strDirectory = getNext(line);
    line = skipNext(line);

    String strInstallLocation = getNext(line);
    line = skipNext(line);

    String strEncoding = getNext(line);
    line = skipNext(line);

    String strScope = getNext(line);
    line = skipNext(line);

    String strCaseSize = getNext(line);
    line = skipNext(line);

    // If the memory model does match this replacement line then skip it
    String memModel = null;
    if( strCaseSize.equalsIgnoreCase("S") )
    	memModel = CONSTANT_ModelSmall;
    else if( strCaseSize.equalsIgnoreCase("M") )
    	memModel = CONSTANT_ModelMedium;
    else if( strCaseSize.equalsIgnoreCase("L") )
    	memModel = CONSTANT_ModelLarge;
    else {
      BaseException be = new BaseException(tempErrorGroup, 50337032);      
      be.getErrorMessage().addArgument(lineNumber);
      be.getErrorMessage().addArgument(replacementsFileName);
      be.getErrorMessage().addArgument(strCaseSize);
      be.getErrorMessage().addArgument("model");
      throw be;
    }

    // The size letter is validated on every line for this platform, but install location,
    // encoding, scope and file existence only on lines for the requested model.
    if( !memModel.equals(model) )
      return;
    
    // Determine the filename to modify
    String finalPath = null;

    // Apply install directory to it
    if (strInstallLocation.equalsIgnoreCase("I"))
      finalPath = ProductInfo.getInstallDirectory();
    else if (strInstallLocation.equalsIgnoreCase("N"))
      finalPath = ProductInfo.getNodeDirectory();
    else {
      BaseException be = new BaseException(tempErrorGroup, 50337032);      
      be.getErrorMessage().addArgument(lineNumber);
      be.getErrorMessage().addArgument(replacementsFileName);
      be.getErrorMessage().addArgument(strInstallLocation);
      be.getErrorMessage().addArgument("root");
      throw be;
    }

    // Example: I, directory "config", file "es.cfg" gives installDir/config/es.cfg. normalizedPath
    // then makes every separator match the platform, so the replacements file may use either
    // slash.
    finalPath += Env.file_separator + strDirectory + Env.file_separator
        + strConfigFile;
    // Normalize path
    finalPath = normalizedPath(finalPath);

    // Make sure a file exists
    File file = new File(finalPath);
    if (!file.exists()) {
      BaseException be = new BaseException(tempErrorGroup, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      be.getErrorMessage().addArgument(finalPath);
      throw be;
    }

    String fileEncoding = null;
    // U means ISO8859_1, T means UTF-8 and N the platform default. The same encoding is used for
    // both readFile and writeFile.
    if (strEncoding.equalsIgnoreCase("U"))
      fileEncoding = "ISO8859_1";
    else if (strEncoding.equalsIgnoreCase("N"))
      fileEncoding = null;
    else if (strEncoding.equalsIgnoreCase("T"))
      fileEncoding = "UTF-8";
    else {
      BaseException be = new BaseException(tempErrorGroup, 50337032);      
      be.getErrorMessage().addArgument(lineNumber);
      be.getErrorMessage().addArgument(replacementsFileName);
      be.getErrorMessage().addArgument(strEncoding);
      be.getErrorMessage().addArgument("encoding");
      throw be;
    }

    // Scope L replaces any line whose trimmed text contains a match with the replacement text as a
    // whole. Scope A replaces each match inside the line and trims it. In both, the to-replace
    // field is a regular expression, and replaceAll treats $ and \ in the replacement specially.
    // Example: toreplace Xmx512m, replacewith Xmx1024m, line "  -Xmx512m -Xms256m": A gives
    // "-Xmx1024m -Xms256m", L gives "Xmx1024m".
    if( !strScope.equalsIgnoreCase("L") && !strScope.equalsIgnoreCase("A") ) {
      BaseException be = new BaseException(tempErrorGroup, 50337032);      
      be.getErrorMessage().addArgument(lineNumber);
      be.getErrorMessage().addArgument(replacementsFileName);
      be.getErrorMessage().addArgument(strScope);
      be.getErrorMessage().addArgument("scope");
      throw be;
    }
    // Now get the to-replace and with-replace operational elements
    String strToReplace = null;
    String strWithReplace = null;
    strToReplace = getNext(line);
    line = skipNext(line);
    strWithReplace = getNext(line);
    line = skipNext(line);
    // String.matches needs the whole line to match, so the .* wrapper turns it into a "contains a
    // match" test.
    String strLineReplaceRegex  = ".*" + strToReplace + ".*";
    
    // This routine reads in lines, tries to perform the appropriate replacements
    // in those lines and writes out the file back again

    String[] lineArray = readFile(finalPath, fileEncoding);
    int lim = ( lineArray != null ) ? lineArray.length : 0;
    for( int i = 0; i < lim; i++ ) {
      // Line unconditional replace scope
      if( strScope.equalsIgnoreCase("L") ) {
        // If matches entire line, replace the line!
        if( lineArray[i].trim().matches(strLineReplaceRegex) )
          lineArray[i] = strWithReplace;                  
      }
      else if( strScope.equalsIgnoreCase("A") ) {
        if( lineArray[i].matches(strLineReplaceRegex) ) {
          lineArray[i] = lineArray[i].trim().replaceAll(strToReplace, strWithReplace );
        }          
      }
    }
    
    // Write out the file after performing line replacements
    if( lineArray.length > 0 )    
      writeFile(finalPath, lineArray, fileEncoding);
  }

  /**
   * Writes out an array of lines to a file with the specified encoding
   * @param filePath
   * @param lineArray
   * @param fileEncoding
   * @throws BaseException
   */
  private void writeFile(String filePath, String[] lineArray, String fileEncoding) throws BaseException {
           
    int tempErrorGroup = 1107296312;
    
    try {      
      BufferedWriter writer = null;
      if( fileEncoding == null ) {
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath)));    
      }
      else {
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath),fileEncoding));
      }

      for( int i = 0; i < lineArray.length; i++ ) {         
          writer.write(lineArray[i]);           
          // Every line, including the last, gets the local terminator, matching the split in
          // readFile.
          if( isWin() )
            writer.write("\r\n");
          else
            writer.write("\n");            
      }
      
      writer.close();
    } catch (IOException e) {
      // For any IO exception throw this error group
      BaseException be = new BaseException(tempErrorGroup, Codes.ES_ERR_FILE_IO); 
      be.getErrorMessage().addArgument(filePath);
      throw be;
    }
  }
  
  /**
   * Read in a file using a filename and encoding specified and return an array of lines
   * @param filePath
   * @param fileEncoding
   * @return
   * @throws BaseException
   */
  private String[] readFile(String filePath, String fileEncoding)
      throws BaseException {
    
    int tempErrorGroup = 1107296313;

    int read = -1;
    // Declare and attach a reader to read in the file
    InputStreamReader fileStreamReader = null;
    File scopeFileHandle = new File(filePath);

    // Check the size to read only so much!
    int len = (int) scopeFileHandle.length();
    // Files over 2 MiB (2,097,152 bytes) are rejected before any read.
    if (len <= CONSTANT_MaxFileSize)
      read = len;
    else {
      // Raise an exception and abort. The file is too big for this size
      BaseException be = new BaseException(tempErrorGroup,
          Codes.ES_ERR_FILE_SIZE_TOO_BIG);
      be.getErrorMessage().addArgument(filePath);
      throw be;
    }

    // Read the file into a buffer sized to the file
    int actual_read = 0;
    int total_read = 0;
    char[] scopeFileBuffer = new char[read + 1];
    try {
      if( fileEncoding == null ) {
        fileStreamReader = new InputStreamReader(new FileInputStream(
            scopeFileHandle));
      }
      else {
        fileStreamReader = new InputStreamReader(new FileInputStream(
          scopeFileHandle),fileEncoding);
      }      
      // Read the complete file, allowing for partial reads
      while ((actual_read = fileStreamReader.read(scopeFileBuffer, total_read, read - total_read)) > 0) {
        total_read += actual_read;
      }      
      String bufferString  = new String( scopeFileBuffer,0,total_read );
      
      String lineArray[] = null;
      // Lines are split by the local convention, so on Unix a CRLF file keeps a trailing '\r' on
      // each line. String.split drops trailing empty strings, so trailing blank lines are not
      // written back, and an empty file yields one empty line.
      if( isWin() )
        lineArray = bufferString.split("\r\n");
      else 
        lineArray = bufferString.split("\n");
      
      return lineArray;
        
    } catch (IOException e) {
      BaseException be = new BaseException(tempErrorGroup,
          Codes.ES_ERR_FILE_IO);
      be.getErrorMessage().addArgument(filePath);
      throw be;

    } finally {
      // Close the reader by catching the exception
      if( fileStreamReader != null ) {
        try {
          fileStreamReader.close();
        } catch (IOException e1) {
          // Not an interesting exception to rethrow
        }
      }
    }
  }
  
  /**
   * Returns a normalized path for a specified platform
   * @param path
   * @return
   */
  private String normalizedPath( String path ) {    
    // For windows replace forward slashes and for no windows replace back slashes 
    if( isWin() )
       return path.replaceAll("/", "\\\\");
    else
       return path.replaceAll("\\\\", "/");
  }

  /**
   * Checks if the platform matches the strings used in the replacement files
   * @param strPlatform
   * @return
   */
  private boolean isValidPlatform(String strPlatform) {

    String platformName = System.getProperty("os.name");
    // "all" matches every platform
    if (strPlatform.equals("all"))
      return true;

    // "lnx" matches Linux
    if (strPlatform.equals("lnx") && isLinux()) {
      return true;
    }

    // "aix" matches AIX
    if (strPlatform.equals("aix") && isAIX()) {
      return true;
    }

    // "sun" matches SunOS and Solaris
    if (strPlatform.equals("sun") && isSun()) {
      return true;
    }

    // "win" matches all Windows platforms
    if (strPlatform.equals("win") && isWin()) {
      return true;
    }
    
    // "unix" matches Linux, AIX and Sun
    if (strPlatform.equals("unix") && this.isUnix()) {
      return true;
    }

    return false;
  }

  /**
   * Returns true for all supported Windows platforms
   * @return
   */
  private boolean isWin() {
    String platformName = System.getProperty("os.name");
    // The same test picks "win" lines, CRLF line handling and backslash paths.
    if (platformName.startsWith("Windows")) {
      return true;
    }

    return false;
  }

  /**
   * returns true for all Linux platforms
   * @return
   */
  private boolean isLinux() {
    String platformName = System.getProperty("os.name");
    if (platformName.equalsIgnoreCase("Linux")) {
      return true;
    }

    return false;
  }

  /**
   * returns true for all AIX platforms
   * @return
   */
  private boolean isAIX() {
    String platformName = System.getProperty("os.name");
    if (platformName.equalsIgnoreCase("AIX")) {
      return true;
    }

    return false;
  }

  /**
   * returns true for all Sun Solaris platforms
   * @return
   */
  private boolean isSun() {
    String platformName = System.getProperty("os.name");
    if (platformName.equalsIgnoreCase("SunOS")
        || platformName.equalsIgnoreCase("Solaris"))
      return true;

    return false;
  }
  
  /**
   * Linux, AIX and SunOS/Solaris only; other non-Windows systems match only the platform "all".
   */
  private boolean isUnix() {
    boolean unix = false;
    if( isLinux() || isAIX() || isSun() )
      unix = true;
    
    return unix;
  }

  /**
   * Returns the rest of the line after the next pipe, or null if there is none
   * @param line
   * @return
   */
  private String skipNext(String line) {
    // Returns null once no pipe is left, which getNext turns into an empty field.
    if (line != null) {
      int index = line.indexOf('|');
      if (index >= 0)
        return line.substring(index + 1);
      return null;
    }
    return null;
  }

  /**
   * Returns the field up to the next pipe, the whole line if there is no pipe,
   * or an empty string for a null line
   * @param line
   * @return
   */
  private static String getNext(String line) {
    // A null rest of line gives an empty field, so a short line fails on its first checked field.
    // Example: "|all|es.cfg" yields platform "all", file "es.cfg" and empty fields after that, and
    // the empty size letter raises the invalid-value error.
    if (line != null) {
      int index = line.indexOf('|');
      if (index >= 0)
        return line.substring(0, index);
      return line;
    }
    return "";
  }
}
