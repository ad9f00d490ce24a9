/*
 * Packs one copy of a file per language into the installer at build time, then at install time
 * extracts the copy matching the default locale into a temporary file. build walks the fixed list
 * of language_country codes, reads each copy from baseDirectory/code/fileName and stores it under
 * the bean id plus code plus file name. execute rebuilds that key from the JVM default locale,
 * guessing the country when the locale has none, and falls back to the en_US key when no resource
 * is found. It then writes the result to a temp file whose path and parent directory the getters
 * expose.
 */
package com.ibm.es.install;

import com.installshield.util.FileUtils;
import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.net.URL;
import java.util.Locale;

public class waTempFileForLanguages extends WizardAction {
     public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    

  /**
   * Codes that build packs. At run time a locale is matched only if its language_country form
   * appears here, and en_US must stay because execute falls back to it.
   */
  public static String[] saTranslatedLanguageAndCountryCode = { 
	"ar_AA",
  	"cs_CZ",                  
	"da_DK",			
	"de_DE",                  
	"en_US",                  
	"es_ES",					
    "fi_FI",                   
	"fr_FR",                    
	"he_IL",                  
	"hu_HU",                   
	"it_IT",                 
    "ja_JP",                   
	"ko_KR",                 
	"no_NO",                
	"pl_PL",                   
    "pt_BR",                    
	"ru_RU",                      
    "sk_SK",                   
	"sl_SI",                  
	"sv_SE",                    
    "zh_CN",                    
	"zh_TW"};        	 			        

    //Name of file we want to add as resource at build time
    private String _fileName = "";
    
    /**
     * Returns the fileName
     */
    public String getFileName()
    {
        return _fileName;
    }


    /**
     * Sets the fileName Property
     */
    public void setFileName( String value )
    {
    	_fileName= value;
    }

    /**
     * Root folder holding one subfolder per language code, each with its own copy of fileName;
     * build resolves it with resolveString.
     */
    private String _baseDirectory = "";
	public String getBaseDirectory(){ return _baseDirectory; }
	public void   setBaseDirectory(String value){_baseDirectory = value;}


     // path to file at run time
     protected String   runTimeLocation;

     //path to directory at run time where the temp file was created
     protected String   runTimeDirectory;

     /**
    * returns the path to temp file.
    */
    public String getRunTimeLocation()
    {
        return   runTimeLocation;
    }


   public void setRunTimeLocation(String value){
       this.runTimeLocation = value;
   }



     /**
     * Returns the runTimeDirectory
     */
     public String getRunTimeDirectory()
     {
         return runTimeDirectory;
     }

    /**
    * Adds reference to build file.
    */
    public void build( WizardBuilderSupport this_ )
    {
        // resource format is 'beanName/languageCode + fileName'
        for ( int i = 0; i < saTranslatedLanguageAndCountryCode.length; i++ ) {
	        try
	        {
	            // With baseDirectory "res", code "de_DE" and fileName "x.txt", the source read is
	            // res/de_DE/x.txt after variable resolution.
	            String fileName = resolveString( _baseDirectory + "/" + saTranslatedLanguageAndCountryCode[i] + "/" + _fileName );
	            logEvent(this, Log.MSG2,    "waTempFileForLanguages Putting resource into jar " +  
	                 	getBeanId() + "/" +  EsConstants.saTranslatedLanguageAndCountryCode[i] + 
	                 	 _fileName);
	            // The key puts no separator between code and file name, so bean id "b" gives
	            // "b/de_DEx.txt", and execute must build the same form. A failure for one language
	            // is logged and the loop goes on with the next.
	            this_.putResource( fileName, getBeanId() + "/" + saTranslatedLanguageAndCountryCode[i] + _fileName );
	        }
	        catch( Exception ioe )
	        {
	            logEvent( this, Log.ERROR, ioe );
	        }
        }
    }


   /**
    * Supplies a country for a language-only locale so the key can match the list above. A null,
    * blank or unlisted language gives US, and zh always gives CN, so a bare "zh" locale picks
    * zh_CN and never zh_TW.
    */
   private String guessCountryCode(String lang)
   {
       if ((lang == null) || (lang.trim().length() == 0)) return "US";
       if (lang.equalsIgnoreCase("ar")) return "AA";
       if (lang.equalsIgnoreCase("cs")) return "CZ";
       if (lang.equalsIgnoreCase("da")) return "DK";
       if (lang.equalsIgnoreCase("de")) return "DE";
       if (lang.equalsIgnoreCase("en")) return "US";
       if (lang.equalsIgnoreCase("es")) return "ES";
       if (lang.equalsIgnoreCase("fi")) return "FI";
       if (lang.equalsIgnoreCase("fr")) return "FR";
       if (lang.equalsIgnoreCase("he")) return "IL";
       if (lang.equalsIgnoreCase("hu")) return "HU";
       if (lang.equalsIgnoreCase("it")) return "IT";
       if (lang.equalsIgnoreCase("ja")) return "JP";
       if (lang.equalsIgnoreCase("ko")) return "KR";
       if (lang.equalsIgnoreCase("no")) return "NO";
       if (lang.equalsIgnoreCase("pl")) return "PL";
       if (lang.equalsIgnoreCase("pt")) return "BR";
       if (lang.equalsIgnoreCase("ru")) return "RU";
       if (lang.equalsIgnoreCase("sk")) return "SK";
       if (lang.equalsIgnoreCase("sl")) return "SI";
       if (lang.equalsIgnoreCase("sv")) return "SE";
       if (lang.equalsIgnoreCase("zh")) return "CN";
       return "US";
   }

    /**
    * Creates a temp file out of embedded resource
    */
    public void execute( WizardBeanEvent beanEvent )
    {
        // The resolved name is used twice: its last path part forms the resource key, and the full
        // value is passed to createTempFile.
        String filename = resolveString( _fileName );
		URL srcurl = null;
		logEvent(this,Log.MSG1, filename);

        boolean doneWithGoodLanguage = false;

        try
        {
            Locale loc = Locale.getDefault();
            logEvent( this, Log.MSG1,"loc = " + loc.toString());
            Object resources = null;
            String country;
            // For example, a default locale of "ja" with an empty country becomes ja_JP.
            if ((loc.getCountry() == null) || (loc.getCountry().trim().length() == 0))
            {
                country = guessCountryCode(loc.getLanguage());
                logEvent( this, Log.MSG1,"Had to guess at the country code");
            }
            else country = loc.getCountry();

            // A language outside the list yields a key such as xx_US that build never stored,
            // which leaves srcurl unset here and sends control to the en_US fallback below.
            srcurl = getResource( getBeanId() + "/" + loc.getLanguage() + "_" + country + FileUtils.getName( filename ) );
            logEvent( this, Log.MSG1,"source = "+srcurl);
            // The en_US fallback runs if this block throws or finds no resource for the
            // locale.
            doneWithGoodLanguage = (srcurl != null);
        }
        catch( Exception e )
        {
            logEvent( this, Log.ERROR, e.getMessage());
        }


        // Failed loading in any language.  Try the default language "en_US"
        if (!doneWithGoodLanguage)
        {

            try
            {
                Locale locale = Locale.getDefault();

                srcurl = getResource( getBeanId() + "/" + "en_US" + FileUtils.getName( filename ) );
                logEvent( this, Log.MSG1, "Created temp file: " + runTimeLocation );
            }
            catch( Exception e )
            {
                logEvent( this, Log.ERROR, e.getMessage());
            }
        }

        //  Finally, create temp file (on Client machine)
        try
        {
            // This runs even when both lookups failed, so srcurl may be null here. If
            // createTempFile throws, the exception is only logged and runTimeLocation keeps its
            // previous value.
            runTimeLocation = FileUtils.createTempFile( srcurl,  filename );
            // Parent of the temp file, which callers read through getRunTimeDirectory.
            runTimeDirectory = FileUtils.getParent(runTimeLocation);
            logEvent( this, Log.MSG1,"run time dir is : " + runTimeDirectory);
            logEvent( this, Log.MSG1, "Created temp file: " + runTimeLocation );
        }
        catch( Exception e )
        {
            logEvent( this, Log.ERROR, e.getMessage());
       }
    }
}
