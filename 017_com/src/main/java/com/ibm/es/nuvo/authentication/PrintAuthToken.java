/*
 * Command-line utility that takes an install directory, prints the API password held in
 * config/authentication.xml beneath it, then prints the key text read from config/key.txt. The key
 * file is loaded as the default key before the XML is read, and any exception is printed as a
 * stack trace instead of being rethrown.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.util.Encryption;

import java.io.File;
import java.io.FileInputStream;

/**
 * Utility class to print the API auth key and the encryption key 
 * used to encyrpt it
 * 
 */
public class PrintAuthToken {

  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  
  public static void main(String args[]) {

     // With no argument, prints usage and returns without opening any file.
     if( args.length < 1 ){
       System.out.println( " usage : "+ "PrintAuthToken"+
                           " <WHITNEY INSTALL HOME> " 
           );
       return;
     }

     try{
        // For example, an argument of /opt/w on Unix yields /opt/w/config/authentication.xml.
        String authnFileName = args[0]+ File.separator + "config" + File.separator+ "authentication.xml"; 
        String keyFileName   = args[0]+ File.separator + "config" + File.separator+ "key.txt"; 
        System.out.println(authnFileName);
        
        Encryption.loadDefaultKey( keyFileName );
        
        AuthenticationData auth = new AuthenticationData();
        FileInputStream fis = new FileInputStream( new File( authnFileName )); 
        auth.loadFrom(fis);
        
        System.out.println( "Auth Token used is printed below" );
        System.out.println( auth.getApiPassword());
        System.out.println( "Encryption Key used is printed below" );
        System.out.println( Encryption.readKeyAsStringFromFile( keyFileName ));
       
     }catch(Exception e){
       e.printStackTrace();
     }
     return;
  }
}
