/*
 * Command-line driver that sends PEAR, dictionary and CAS mapping requests to the config manager
 * session. main loads the system configuration and stores the "configmanager" client stub in the
 * static configManager field. It then dispatches on argv[0] to one do* method, passing the whole
 * argument array so each method reads its own operands from index 1 on. Any exception that
 * escapes, whether a BaseException from the config manager or an index error from too few
 * arguments, is caught in main and printed through SimpleFormatter.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.config.IUimaPearConstants;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.oss.BaseException;

public class TestPearSupport implements IUimaPearConstants
{
  /**
   * Shared by every do* method and assigned only in main, so those methods must run after main has
   * looked up the stub.
   */
  static CtrlConfigManager configManager;    
    
  
    public TestPearSupport()
    {
    }


/**
 * Updates a PEAR entry by the id in args[1]; the name and timeout are optional positional
 * arguments and stay null and 0 when omitted.
 */
public void dopearupdate(String [] args) throws BaseException
{
String pearId = args[1];
String pearName = null;
long timeOut = 0;

    if (args.length > 2) pearName = args[2];
    // The timeout is parsed as a double and then truncated, so "30.9" gives 30 and "1e3" gives
    // 1000.
    if (args.length > 3) timeOut = (new Double(args[3])).longValue();   
    
    configManager.updatePearConfiguration(pearId, pearName, timeOut);
}

public void dopearupload(String [] args) throws BaseException
{
// args[1] is the PEAR name and args[2] the local path; the bytes from FileUtility.getFile are sent
// together with that same path and the optional timeout.
String pearName = args[1];
String fname = args[2];
long timeOut = 0;
    if (args.length > 3) timeOut = (new Double(args[3])).longValue();
     
        
    byte[] contents = FileUtility.getFile(fname);
     
    // Progress goes to standard error, while main writes usage and error text to standard output.
    System.err.println(" pearname= " + pearName + " Contents len is " + contents.length);           
    configManager.uploadPearFile(pearName, fname, timeOut, contents);
}


public void dopeardelete(String [] args) throws BaseException
{
// Only args[1] is read, and it is the PEAR id even though the printed label says pearname.
String pearId = args[1];
     
    System.err.println(" pearname= " + pearId);           
    configManager.deletePearFile(pearId);
}


// casupdate collectionid XMLtoCAS mapname [filename]
// casupdate collectionid CAStoDB2 mapname [filename]
// casupdate collectionid CAStoJDBC mapname [filename]
// casupdate collectionid CAStoIndex [filename]
public void docasupdate(String [] args) throws BaseException
{
String colId = args[1];
String maptype = args[2];
String mapname = null;
String fname = null;
byte[] contents = null;

    // Argument positions depend on the map type, and only CAStoIndex is matched
    // case-insensitively. For CAStoIndex the optional file is args[3] and mapname stays null; any
    // other type takes mapname from args[3] and the file from args[4]. For example, "casupdate
    // col1 XMLtoCAS m1" sends mapname m1 with a null file name and null contents.
    if (maptype.equalsIgnoreCase("CAStoIndex")) {
       if (args.length > 3) fname = args[3];
    } else {    
      mapname = args[3];
      if (args.length > 4) fname = args[4];
    }
     
    // Contents are read only when a file was named; otherwise both fname and contents reach
    // validateAndStoreDescriptorFile as null.
    if (fname != null) {   
      contents = FileUtility.getFile(fname);
      System.err.println( " Contents len is " + contents.length);           
    }

    configManager.validateAndStoreDescriptorFile(colId, contents, fname,  mapname, maptype);
}

public void dodictupload(String [] args) throws BaseException
{
// Positions are name, file path, type word and an optional description. dictType is filled from
// the type word but feeds only the diagnostic print below, while uploadDictionary receives the
// type word as typed.
String name = args[1];
String fname = args[2];
String dictType = null;
    
    String type = args[3];
	// An unrecognised type word only prints a message and leaves dictType null; execution
	// continues.
	if (type.equalsIgnoreCase("stopword"))
		dictType = "stopwordDictionaryType";
	else if (type.equalsIgnoreCase("boostingword"))
		dictType = "boostingwordDictionaryType";
	else if (type.equalsIgnoreCase("synonym"))
		dictType = "synonymDictionaryType";
	else	
		System.err.println("A dictionary type must be: stopword or boostingword or synonym");
    
         String desc = null;
    if (args.length > 4) {
        desc = args[4];
	// The exact, case-sensitive word "Blank" becomes an empty description, which keeps it distinct
	// from a missing args[4] (null).
	if (desc.equals("Blank"))
	  desc ="";
    }else
    {
       System.err.println(" Null case for desc "); 
    }   
        
    byte[] contents = FileUtility.getFile(fname);
     
    System.err.println(" Contents len is " + contents.length);           
    System.err.println(" fname: "+ fname + " name: "+ name  + " dictType: "+ dictType);           
    configManager.uploadDictionary(name, fname, desc, type, contents);
}


public void dodictupdate(String [] args) throws BaseException
{
// Type, name and description are each optional but positional, so giving a name requires giving a
// type first. Here the mapped dictType, which is null when the type is absent or unknown, is what
// updateDictionaryConfiguration receives.
String id = args[1];
String name = null;
String dictType = null;
String type = null;

    if (args.length > 2) {
       type = args[2];
       if (type.equalsIgnoreCase("stopword"))
	dictType = "stopwordDictionaryType";
	else if (type.equalsIgnoreCase("boostingword"))
		dictType = "boostingwordDictionaryType";
	else if (type.equalsIgnoreCase("synonym"))
		dictType = "synonymDictionaryType";
	else	
		System.out.println("A dictionary type must be: stopword or boostingword or synonym");
    }
    if (args.length > 3) name = args[3];

    String desc = null;
    if (args.length > 4) {
	desc = args[4];
	// Same "Blank" convention as upload: an empty string for Blank, null when the argument is
	// absent.
	if (desc.equals("Blank"))
	 desc ="";
    }
    else
    {
     System.err.println(" Null case for desc "); 
    }	
     
     
    System.err.println("dictType: "+ dictType);
    configManager.updateDictionaryConfiguration(id, name, desc, dictType);
}

public void dodictdelete(String [] args) throws BaseException
{
// Id and type are both required positions; an unknown type leaves dictType null, but
// deleteDictionary is still called.
String id = args[1];
String type = args[2];
String dictType = null;

    if (type.equalsIgnoreCase("stopword"))
        dictType = "stopwordDictionaryType";
	else if (type.equalsIgnoreCase("boostingword"))
		dictType = "boostingwordDictionaryType";
	else if (type.equalsIgnoreCase("synonym"))
		dictType = "synonymDictionaryType";
	else	
		System.out.println("A dictionary type must be: stopword or boostingword or synonym");
    
   configManager.deleteDictionary(id, dictType);
}


public void dodictrefresh(String [] args) throws BaseException
{
// The type in args[2] is optional. A single dictionary id in args[3] is wrapped in a one-element
// array; without it dictIDs stays null and is passed to refreshDictionary as is.
String collid = args[1];
String[] dictIDs = null;
String dictType = null;
String type = null;

 
    if (args.length > 2) {
       type = args[2];
       if (type.equalsIgnoreCase("stopword"))
	 dictType = "stopwordDictionaryType";
	 else if (type.equalsIgnoreCase("boostingword"))
	   dictType = "boostingwordDictionaryType";
	 else if (type.equalsIgnoreCase("synonym"))
	   dictType = "synonymDictionaryType";
	 else	
	   System.out.println("A dictionary type must be: stopword or boostingword or synonym");
    }
    
     if (args.length > 3) {
	 String dictid = args[3];
	 dictIDs = new String [1];
	 dictIDs[0] = dictid;
     }else
     {   
       System.err.println("Null case for refresh ");
     }  
     
    configManager.refreshDictionary(collid, dictIDs, dictType);
}
 


/**
 * Matching on argv[0] is exact and case-sensitive, and the dictionary actions other than
 * dictupload keep the do prefix, as in "dodictdelete d1 stopword". With no arguments only the
 * usage text is printed and no configuration is loaded.
 */
public static void main(String[] argv)
{
  
    try {
        String usage = "Usage:\n\npearupload pearname pearjar [Timeout]\n" + 
                                                    "peardelete pearid\n" +
                                                    "dictupload dictname dictfile dictType [description]\n" +
                                                    "dodictrefresh collectionid dictType dictId\n" +
                                                    "dodictrefresh collectionid dictType\n" +
                                                    "dodictdelete dictid dictType\n" +
                                                    "dodictupdate dictid dictType dictname [description]\n" +
                                                    "pearupdate pearId [pearName] [Timeout]\n" +
						    "casupdate collectionid XMLtoCAS mapname [filename]\n"+
						    "casupdate collectionid CAStoDB2 mapname [filename]\n"+
                                                    "casupdate collectionid CAStoJDBC mapname [filename]\n"+
                                                    "casupdate collectionid CAStoIndex [filename]";
    	
        if (argv.length < 1) 
        {
            System.out.println(usage);
            return;
        }

        SystemConfig sysConfig = new SystemConfig();
        sysConfig.init(Env.getConfigRoot());

     
        String sid = argv[0];
        String file = argv[1]; 
    
        configManager = (CtrlConfigManager) sysConfig.getSessionClientStub("configmanager");
        // A missing stub only prints a message; dispatch still proceeds.
        if (configManager == null)
            System.out.println("Session configmanager is not configured. ");
    
        TestPearSupport tsupp = new TestPearSupport();
        
        if (argv[0].equals("pearupload"))
        {    
                   tsupp.dopearupload(argv);
        } 
        else if (argv[0].equals("casupdate"))
        {
                   tsupp.docasupdate(argv);
        } 
        else if (argv[0].equals("peardelete"))
        {    
                   tsupp.dopeardelete(argv);
        } 
        else if (argv[0].equals("dictupload"))
        {    
                   tsupp.dodictupload(argv);
        } 
        else if (argv[0].equals("dodictrefresh"))
        {    
                   tsupp.dodictrefresh(argv);
        } 
        else if (argv[0].equals("dodictdelete"))
        {    
                   tsupp.dodictdelete(argv);
        } 
        else if (argv[0].equals("dodictupdate"))
        {    
                   tsupp.dodictupdate(argv);
        } 
        else if (argv[0].equals("pearupdate"))
        {    
                   tsupp.dopearupdate(argv);
        } 
        else
              System.out.println("Missing action.\n\n" + usage);
        
        
    } catch (Exception e) {
        // Errors from configuration loading, argument parsing or the config manager all end here
        // and are printed rather than rethrown.
        SimpleFormatter formatter = new SimpleFormatter();
        System.out.println(formatter.format(e));    	
    }
}
}
