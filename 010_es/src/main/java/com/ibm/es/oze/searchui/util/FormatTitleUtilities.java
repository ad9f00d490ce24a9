package com.ibm.es.oze.searchui.util;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.searchui.valueObjects.Titles;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class FormatTitleUtilities {

    /**
     * getTitle(). checks different fields and formats them into a presentable title
     */
    public static String getTitle(Result curr, Titles titles, Locale locale) throws UnsupportedEncodingException {
        return getTitle(curr, titles, locale, null);
    }
    /**
     * getTitle(). checks different fields and formats them into a presentable title
     */    
    public static String getTitle(Result curr, Titles titles, Locale locale, HttpServletRequest request) throws UnsupportedEncodingException {
        String retval = "";        
        if (request != null){
         // Fields named in this comma-separated list are tried in order, and the first non-empty
         // value beats every other title source. This applies only when a request is passed.
         String overrideList = ConfigManager.getConfigProperties(request).getProperty("results.title.override.fieldList");
            retval = getOverrideTitle(curr, overrideList);
        }
                
        if ((retval==null)||(retval.equals(""))){
            String title = curr.getTitle();
            
            //first check general Title, if not then query the rest of the fields to see if there is anything
            String temp = checkTitles(checkHighlighting(title), titles, locale);
            // checkTitles gives "" for empty titles or titles found in the Titles list, so the
            // search falls through to the individual fields.
            if (temp.length() > 0) {
                retval = temp;
            }
            else{
                String filename = "";
                String itemname = "";
                NameValuePair [] fields = curr.getFields();
                // If a field occurs more than once, the last occurrence wins. The priority
                // afterwards is title, then itemname, then filename.
                for (int i=0; i<fields.length; i++){
                    if (fields[i].getName().equals("title")){
                        title = fields[i].getValue();
                        if (title==null){
                            title = "";
                        }
                    }
                    if (fields[i].getName().equals("itemname")){
                        itemname = fields[i].getValue();
                        if (itemname==null){
                            itemname = "";
                        }
                    }
                    if (fields[i].getName().equals("filename")){
                        filename = fields[i].getValue();
                        if (filename==null){
                            filename = "";
                        }
                    }
                } //end for
        
                //title and itemname are of higher priority, check these first
                //then filename 
                temp = checkTitles(checkHighlighting(title), titles, locale);
                if (temp.length() > 0){
                    retval = temp;
                }
                else if (itemname.length() > 0){
                    retval = itemname;
                }
                else if (filename.length() > 0){
                    retval = filename;
                } 
            }
        }
        
        //if we get here then there was nothing found in any fields, try to format the
        //docid to generate a title
        if ((retval==null)||(retval.equals(""))){
            // This is the last fallback: the docid is decoded as UTF-8, so '+' also becomes a
            // space.
            String docid = URLDecoder.decode(curr.getDocumentID(),"UTF-8");
            String regex = "\\{.*\\}";
            String documentSource = curr.getDocumentSource();
            if("FileNetP8".equalsIgnoreCase(documentSource))
            {
            	//The document id for FileNet document will be of the following pattern:
            	//{82572BAC-0000-C118-9CA9-6B4233201FAC}/N,/DocumentManager/documentlibrary
            	//The title field for this pattern is expected to be the UUID within { }.
            	// Pattern to match the UUID within {}
                Pattern pattern = Pattern.compile(regex);       
            
                Matcher matcher = pattern.matcher(docid);
   
                String tempReturn = "";

            	// The match is greedy, so it runs from the first '{' to the last '}' and keeps the
            	// braces, e.g. "{82572BAC-...}/N,/x" gives "{82572BAC-...}".
            	if (matcher.find())
            	{	           
            		tempReturn = matcher.group();
                    if (tempReturn != null) {
                        retval = tempReturn;
                    }
            	}
            }
            else
            {
                // The last path segment is used, ignoring one trailing slash: "a/b/c/" and "a/b/c"
                // both give "c". When there is no usable segment, the whole docid is returned.
                int lastIndexOf = docid.lastIndexOf('/');
                if (lastIndexOf>-1){
                    if (lastIndexOf == docid.length()-1){
                        String tempReturn = docid.substring(0,docid.length()-1);
                        lastIndexOf = tempReturn.lastIndexOf('/');
                        if (lastIndexOf>-1){
                            tempReturn = tempReturn.substring(lastIndexOf+1);
                            if (tempReturn != null) {
                                retval = tempReturn;
                            }
                        }
                    }
                    else{
                        String tempReturn = docid.substring(lastIndexOf+1);
                        if (tempReturn != null) {
                            retval = tempReturn;
                        }
                    }
    			}                                      
            }
            
            //couldnt find title.. so just set the title to docid
           if ((retval==null)||(retval.equals(""))){
                retval = docid;
            }
        }
        
        return retval;  
    }

    private static String getOverrideTitle(Result curr, String overrideList) {
      //check if we have anything to override
        if ((overrideList==null)||(overrideList.equals(""))){
            return "";
        }
        // Entries are not trimmed, so "a, b" looks up a field named " b".
        String [] overrideFields = overrideList.split(",");
        
        for (int i=0; i<overrideFields.length; i++){
            String [] value = curr.getFields(overrideFields[i]);
            // Only the first value of each override field is considered.
            if ((value!=null)&&(value.length>0)&&(!value[0].equals(""))){
                return value[0];
            }
        }
        
        return "";
    }
    
    /**
     * checkTitles(). checks to see if the title needs to be returned, used for searching
     * along the prefixes. ie/ the/ and a/ also checks to see if there is really anything
     * in the title
     */
    private static String checkTitles(String temp, Titles titles, Locale locale) {
        String retval = "";
        if ((temp!=null)&&(temp.length()>0)&&(!titles.isInListOfTitles(temp.trim()))){
            retval = titles.checkPrefixes(temp.trim(), locale);
        }
        return retval;
    }  
    
    /**
     * checkHighlighting(). if highlighting is turned on, then the title will have markup tags
     * in it, these need to be removed before it is returned for display.
     */
    private static String checkHighlighting(String title) {
        if (title != null){
            // The pattern is non-greedy and matches newlines too, so tags spanning lines are
            // removed, e.g. "<b>Re</b>port" gives "Report".
            return title.replaceAll("<(.|\n)+?>", "");
        }
    
        return "";
    }
}
