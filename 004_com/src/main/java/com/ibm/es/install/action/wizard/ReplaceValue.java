/*
 * Rewrites one file in place, replacing each <NAME> token made of upper-case letters, digits and
 * underscores with the value of the wizard variable of that name or of a few platform values.
 * execute gathers all non-null wizard variables, adds NW, NL and OS, then builds a second table in
 * which values of names ending _PW or _PASSWORD are starred out. One pass over the file fills two
 * buffers in step: the real text is written back to the file and the masked text to a file of the
 * same name in the of folder of the temp directory.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.database.designtime.ISVariableDef;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.database.runtime.ISVariable;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces {@code <NAME>} placeholders in a file with the values of the wizard
 * variables; a copy with masked passwords is written to the temp directory.
 */

public class ReplaceValue extends WizardAction
{

	/**
	 * Set through setFileName and may contain wizard variables, which execute resolves;
	 * getDisplayName shows the unresolved text.
	 */
	private String fileName = "";
	
	
	public String getDisplayName()
	{
		return "Replace values : "+(fileName ==null ? "(not yet)" : fileName);
	}
	
	/**
	 * Replace/merge {@code <PLACEHOLDER>}'s textual representation with the resolved value
	 */

    public void execute( WizardBeanEvent event )
    {
        Properties properties = new Properties();
        Properties maskedProperties = new Properties();
        
        File file = new File(resolveString(fileName));
        // All three checks are needed because the file is both read and overwritten; on failure
        // nothing is changed.
        if (!file.isFile() || !file.canRead() || !file.canWrite()) {
            logEvent(this, "err.internal", "Can't open file "+ file.getAbsolutePath());
            return;
        }
        // The buffer is sized once from the current file length, which the int cast limits to
        // files under 2 GB.
        byte buffer[] = new byte[(int) file.length()];

        InputStream is = null;
        StringBuffer contentsb = null;
        StringBuffer maskedContentsb = null;
        try
        {
            ISDatabase db = getServices().getISDatabase();
            ISVariableDef vdefs [] = db.getVariables();
            for (int k=0; k<vdefs.length; k++) 
            {
                String key = vdefs[k].getName();
                ISVariable var= db.getVariable(key);
                // Variables without a value are left out, so their placeholders are handled as
                // unknown names below.
                if (! var.isValueNull()) 
                {
                    properties.setProperty(key,var.getValue());
                }
            }
            // NW expands to nothing on Windows and to "# " elsewhere, and NL does the same for
            // Linux, so a line starting with <NW> becomes a # line on other platforms.
            properties.setProperty("NW", Utils.isWindows() ? "" : "# ");
            properties.setProperty("NL"  , Utils.isLinux()   ? "" : "# ");
            if (Utils.isWindows())
                properties.setProperty("OS", "windows");
            else if (Utils.isAix())
                properties.setProperty("OS", "aix");
            else if (Utils.isSolaris())
                properties.setProperty("OS", "solaris");
            else if (Utils.isLinux())
                properties.setProperty("OS",  "linux");
            else
                properties.setProperty("OS",  "unknown");
            /*
             * mask password values for the logged copy
             */
            maskedProperties.putAll(properties);
            for (Iterator it=maskedProperties.entrySet().iterator(); it.hasNext();) 
            {
            	Map.Entry value = (Map.Entry)it.next();
            	String key = (String)value.getKey();
            	String v = (String)value.getValue();
            	if (!key.endsWith("_PW") && !key.endsWith("_PASSWORD")) 
            		continue;
            	// Every character except line breaks becomes *, keeping the length, and setValue
            	// writes through to maskedProperties. Example: secret becomes ******.
            	value.setValue(v.replaceAll(".", "*"));
            }
            
            is = new FileInputStream(file);
            // readNBytes may return fewer bytes than the buffer holds, so length, not
            // buffer.length, bounds the decode.
            int length = is.readNBytes(buffer, 0, buffer.length);
            // Only the bytes read are decoded as UTF-8.
            String contents = new String(buffer,0,length,"UTF8");
            contentsb = new StringBuffer(contents.length()+1024);
            maskedContentsb = new StringBuffer(contents.length()+1024);
            // Example: in path=<INSTALL_ROOT>/bin the match yields the key INSTALL_ROOT;
            // lower-case or empty brackets such as <a> or <> do not match and are copied
            // unchanged.
            Matcher replacements = Pattern.compile("<[A-Z0-9_]+>").matcher(contents);
            // upb marks the end of the last match; the text between matches goes to both buffers
            // so they stay aligned.
            int upb = 0;
            int cnt = 0;
            Set items = new HashSet();
            while (replacements.find()) 
            {
                contentsb.append(contents.substring(upb,replacements.start()));
                maskedContentsb.append(contents.substring(upb,replacements.start()));
                String k = contents.substring(replacements.start()+1,replacements.end()-1);
                String v = properties.getProperty(k);
                String maskedValue = maskedProperties.getProperty(k);
                if (v!= null) 
                {
                    contentsb.append(v);
                    maskedContentsb.append(maskedValue);
                    items.add(k);
                    ++cnt;
                } 
                else 
                {
                	// An unknown name is only logged, and because upb still moves past the match,
                	// the placeholder text appears in neither output.
                	logEvent(this, "dbg", "not found "+k);
                }
                upb = replacements.end();
            }
            logEvent(this, "dbg", "Replaced " + cnt + " times " + items);
            // Copies the text after the last match, or the whole file if nothing matched.
            if (upb < contents.length())
            {
                contentsb.append(contents.substring(upb));
                maskedContentsb.append(contents.substring(upb));
            }
        }
        catch (Exception e)
        {
        	logEvent(this, "err.internal", e);
        }
        finally
        {
            if (is!=null)
                try { is.close(); } catch (IOException ioe) {}
        }
        FileOutputStream fos;
        // contentsb stays null when the variable lookup or the read threw before the buffers were
        // created; the original file is then not rewritten.
        if (contentsb != null) 
        {
            fos = null;
            try 
            {
                fos = new FileOutputStream(file.getAbsoluteFile());
                fos.write(contentsb.toString().getBytes("UTF8"));
            }
            catch (Exception e)
            {
            	logEvent(this, "err.internal", e );
            }
            finally 
            {
               if (fos != null)
                   try { fos.close(); }catch (IOException ioe) {}
            }            
        }
        if (maskedContentsb != null) 
        {
            fos = null;
            try 
            {
                // The masked copy takes the file's base name in the of folder of the temp
                // directory; a failure here is only logged and does not undo the rewrite above.
                File maskedFile=new File(resolveString("$N($D(temp)/of/"+file.getAbsoluteFile().getName()+")"));
                fos = new FileOutputStream(maskedFile);
                fos.write(maskedContentsb.toString().getBytes("UTF8"));
            }
            catch (Exception e)
            {
            	logEvent(this, "err.internal", e );
            }
            finally 
            {
               if (fos != null)
                   try { fos.close(); }catch (IOException ioe) {}
            }            
        }
    }

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String string)
	{
		fileName = string;
	}
    
}
