package com.ibm.es.nuvo.util.uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *	 Base class with static String encode/decode methods for URIs.
 */
public abstract class BaseURIUtil{
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Reserved URI characters that split a path into words. '%' and '+' are not delimiters, so an
	 * escape like %2F stays inside one word.
	 */
	private final static Pattern DELIMITER = Pattern.compile("[;/\\?:@&=$,]"); // encoding all of the characters
	private final static String ARCHIVE_KEY = "ArchiveEntry";

	public static String encode(String path){
		if (path == null || path.length() == 0)
			return path;
		
		StringBuilder buffer = new StringBuilder();
		
		try{	
			//skip over protocol (if any), then tokenize the rest,
			// extracting word groups terminated by delimiters
			List<String> list = tokenize(copyProtocol(path, buffer));			

			//State variables used to track processing position in a file path:
			// words are encoded until a '?' delimiter; after the archive key words and delimiters are encoded
			boolean archive = false; //true after the query delimiter
			boolean inArchive = false; // true after the ArchiveKey

			// alternate processing of word tokens and terminating delimiters
			for (int i = 0; i < list.size(); i++){
				// The list holds word/delimiter pairs, so i advances by two per pass. tokenize
				// always returns an even-length list.
				String s = list.get(i++);							
				String sep = list.get(i);

				if (inArchive) {
					//word after the Archive Key
					//Encode both word and terminating delimiter
					buffer.append(URLEncoder.encode(s, "utf-8"));
					buffer.append(URLEncoder.encode(sep, "utf-8"));
				} else {
					if (!archive){
						//encode the word						
						encodePart(buffer, s);
					} else {
						//already encoded the word, just add the characters since 
						//the encode method would add the % to the %xx sequences
						buffer.append(s);
					}
					//append the delimiter without encoding
					buffer.append(sep);					
				}
				//Set processing position 
				if ("?".equals(sep)){
					//delimiter following the filename terminates encoding unless/until Archive key
					archive = true; 
				} else if (archive && ARCHIVE_KEY.equals(s)){
					//everything following the archive key will be encoded
					inArchive = true; 
				}
			}
				
		}catch(Exception e){
			return path;
		}
		return buffer.toString();
	}
	
	/**
	 * Encodes String "s" and appends the result to "buffer".
	 * @param buffer  The String into which the output is placed
	 * @param s  The String to encode
	 */
	private static void encodePart(StringBuilder buffer,  String s){
		try{
			buffer.append(URLEncoder.encode( s, "utf-8"));
		} catch (Exception unsupportedCharacter){
			//append the unencoded String if the encoding fails
			buffer.append(s);
		}
	}
	

	/**
	 * Decodes words up to '?'. After that, words are copied unchanged except the single word after
	 * ArchiveEntry. That word is decoded, e.g. "a%2Fb" gives "a/b". One word is enough because
	 * encode turned that entry's delimiters into %xx.
	 */
	public static String decode(String path){
		
		if (path == null || path.length() == 0)
			return path;

		StringBuilder buffer = new StringBuilder();	
		//skip over protocol (if any) 
		try {
			List<String> list  = tokenize(copyProtocol(path, buffer));
			
			boolean query = false; //indicates scan for query 
			boolean archEntry = false; //indicates processing position after the Archive Key

			for (int i = 0; i < list.size(); i++){
				String s = list.get(i++);							
				String sep = list.get(i);

				if (query && !archEntry) {
					//Unencoded section after the query delimter and before the Archive Entry key.
					buffer.append(s);
				} else {
					//Decode the string
					decodePart(buffer, s);
					//Reset state variable because only one part after Archive Entry will be decoded.
					archEntry = false;
				}
				//Append the delimiter 
				buffer.append(sep);
				//Set processing position
				if ("?".equals(sep)){
					query = true;
				} else if (query && ARCHIVE_KEY.equals(s)){
					archEntry = true;
				}
			}
		} catch (Exception e){
			return path;
		}
		return buffer.toString();
	}
	
	/**
	 * Process the input string pulling word tokens and delimiters.
	 * @param str The string to be translated into token and delimiter groups.
	 * @return The tokens are in the returned List even locations and delimiters are in odd locations.
	 */
	private static List<String> tokenize(String str){
		// Example: "a/b?c" gives ["a","/","b","?","c",""]. Adjacent delimiters yield an empty
		// word, and a trailing delimiter adds no extra pair.
		ArrayList<String> list = new ArrayList<String>(); 
		Matcher m = DELIMITER.matcher(str);
		int start = 0;
		while(m.find()){
			//The substring between the preceding delimiter (or start of string) and the current delimiter
			String item = str.substring(start, m.start());
			list.add(item==null?"":item);
			// The delimiter
			list.add(m.group());
			//save start of next search
			start = m.end();
		}
		// The final word gets an empty delimiter so the list stays in pairs.
		if (start < str.length()){
			//final token, no delimiter
			list.add(str.substring(start));
			list.add("");
		}
		return list;
	}
	
	
	private static void decodePart(StringBuilder uriBuf, String part){
		if(needDecode(part)){
			uriBuf.append(decodeURI(part));
		}
		else{
			uriBuf.append(part);
		
		}
	}
	
	
	private static String decodeURI(String part){
		String fullyDecoded = null;
		try{				
			fullyDecoded = URLDecoder.decode(verifyPart(part),"utf-8");
			return fullyDecoded;
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
			return part;
		}	
	}
	
	/**
	 * Verify part is compatible with URLDecoder
	 * If encoded part is not compatible, it will cause Decoding exception.
	 * This method modifies the encoded part to allow it decoded by URLDecoder. It only does one thing:
	 * if percentage sign (%) cannot build up a member of escape sequence - % followed by two hexadecimal digit, encode it with "%25".
	 * For example, 
	 * File a.txt% will become a.txt%25
	 * File a.tx%t will become a.tx%25t
	 */
	private static String verifyPart(String part){
		int start = 0;
		int end = part.length();
		StringBuilder sb = new StringBuilder();
		int idxPercent = 0;
		while((idxPercent = part.indexOf("%", idxPercent))>=0){
			// The length test comes first, so charAt never reads past the end. Example: "100%"
			// becomes "100%25", while "%41" is kept.
			if(idxPercent > end - 3 || !isHex(part.charAt(idxPercent+1)) || !isHex(part.charAt(idxPercent+2))){
				sb.append(part.substring(start, idxPercent));
				sb.append("%25");//encoded %
				start = idxPercent+1;
			}
			idxPercent++;
		}
		//append the last part
		if(start < end)
			sb.append(part.substring(start));
		
		return sb.toString();
	}
		
	private static boolean isHex(char c){
		if((c>='0'&&c<='9')||(c>='a'&&c<='f')||(c>='A'&&c<='F'))
			return true;
		
		return false;
	}
	
	/**
	 * To judge if a part need to be decoded.
	 */
	private static boolean needDecode(String part){
		if(part == null || part.length() == 0)
			return false;
	
		// '+' counts as encoded because URLDecoder turns it into a space.
		if(part.indexOf("%") >=0 || part.indexOf("+") >= 0)
			return true;
		
		return false;
	}

	/**
	 * Test and copy and protocol from the source String to the destination StringBuilder
	 * @param s  input String to be split into protocol and remainder.
	 * @param target  The StringBuilder receiving the protocol (including ://), if any
	 * @return  String the portion of s after the first occurrence of protocol:// or s itself if protocol
	 *                 is not found
	 */
	private static String copyProtocol(String s, StringBuilder target){
		String result = null;
		// Only the first "://" is used. A string that begins with "://" (i == 0) is treated as
		// having no protocol.
		int i = s.indexOf("://");
		if (i > 0){
			target.append(s.substring(0, i + 3));
			result = s.substring(i + 3);
		}
		return (result==null ? s : result);

	}


}
