package com.ibm.es.oss;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Arrays;
import com.ibm.es.oss.message.Codes;

/** Miscellaneous utility functions */
public final class Utility{

	/** Search for all occurrence of the target and replace it */ 
	public static String searchAndReplaceAll(String source,
											 String target,
											 String replacement){
		String result = source;
		if (source.length() ==0 || target.length() == 0)
			return result;

		int diff    = replacement.length()-target.length();
		int counter = 0;
		int begin = 0;

		StringBuffer buf = new StringBuffer(source);
		while ((begin =source.indexOf(target, begin)) != -1){
			// shift the match position by the length change of earlier replacements
			int len = target.length();
			int update = counter*diff;
			int index  = begin+update;
			buf = buf.replace(index, index+len, replacement);
			begin = begin+len;
			counter++;
		}// end while loop
		result = buf.toString();
		return result;
	}
	
	/** Copy from source file to target file */
	public static void copyFile(File src, File dest, int bufferSize)
		throws IOException{

		try{
			FileInputStream srcFile = new FileInputStream(src);
			FileOutputStream destFile = new FileOutputStream(dest);

			try{byte[] b = new byte[bufferSize];
			 int len;
			 // copy until end of file
			 while ((len = srcFile.read(b)) != -1)
				 destFile.write(b, 0, len);
			} // end inner try
			finally{srcFile.close();
				destFile.close();
				srcFile = null;
				destFile = null;
			}
		} // end try
		catch (java.io.IOException e){
			throw new IOException(16780278, e);
		}
	} // end copyFile

	/** Cached the value of getLocalHost().getHostName() */
    private static String CachedLocalHostName = null;
    private static String CachedLocalHostAddress = null;
    private static String CachedLocalHostCanonicalName = null;
    
	/** Get the value of InetAddress.getLocalHost().getHostName() */
	public static String getCachedLocalHostName(String defaultName) {
		if (CachedLocalHostName == null) {
			try {
				CachedLocalHostName = InetAddress.getLocalHost().getHostName();
			} catch (Exception ignore) {
				CachedLocalHostName = null;
			}
		}
		String name = CachedLocalHostName;
		if (null == name) {
			name = defaultName;
		}
		return name;
	}

	/** Get the value of InetAddress.getLocalHost().getCanonicalHostName() */
	public static String getCachedLocalHostCanonicalName(String defaultName) {
		if (CachedLocalHostCanonicalName == null) {
			try {
				CachedLocalHostCanonicalName = InetAddress.getLocalHost().getCanonicalHostName();
			} catch (Exception ignore) {
				CachedLocalHostCanonicalName = null;
			}
		}
		String name = CachedLocalHostCanonicalName;
		if (null == name) {
			name = defaultName;
		}
		return name;
	}

	/** Get the value of InetAddress.getLocalHost().getHostAddress() */
	public static String getCachedLocalHostAddress(String defaultName) {
		if (CachedLocalHostAddress == null) {
			try {
				CachedLocalHostAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception ignore) {
				CachedLocalHostAddress = null;
			}
		}
		String name = CachedLocalHostAddress;
		if (null == name) {
			name = defaultName;
		}
		return name;
	}

	/** Copy from source file to target file */
	public static void copyFile(File src, File dest) throws IOException{
		copyFile(src, dest, 1024);
	} // end copyFile

	private static final char[] INVALID_CHARS;
    static {
        char[] tab = {
            };
        // must be sorted, since it is searched with Arrays.binarySearch(char[] a, char key)
        Arrays.sort(tab);
        INVALID_CHARS = tab;
    }

	/**
	 * Test input string if it is a valid field name:
	 * not empty and without any of the invalid characters.
	 * @return true if name is valid field name
	 */
	public static boolean isValidFieldName(String name){
		return isValidFieldName(name, null);
	}

	public static void checkValidFieldName(String name) throws BaseException{
		// get invalid char
        int[] info = new int[2];
		if (!isValidFieldName(name, info)) {
			BaseException e = new BaseException(0, Codes.ES_ERR_INVALID_FIELD_NAME);
			e.getErrorMessage().addArgument(name);
			e.getErrorMessage().addArgument(Character.toString((char)info[1]));
			e.getErrorMessage().addArgument(Integer.toHexString(info[1])+"");
			e.getErrorMessage().addArgument(info[0]+1);
			throw e;
		}
	}

    /**
     * Test if the name is a valid field name.
     * @param name the field name
     * @param info if not null and of length 2 or more, receives the position and
     * the value of the first invalid character (-1 for an empty name)
     * @return true if the name is a valid field name
     */
	private static boolean isValidFieldName(String name, int[] info){
		if (0 == name.length()) {
			if (null != info && info.length >= 2) {
				info[0] = -1;
				info[1] = Character.digit('\0', 10);
			}
			return false;
		}

		char chars[] = name.toCharArray();
		for (int i=0; i<chars.length; i++) {
			if (Arrays.binarySearch(INVALID_CHARS, chars[i]) >= 0) {
				if (null != info && info.length >= 2) {
					info[0] = i;
					info[1] = chars[i];
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Replace every invalid character of the name with the replacement character;
	 * an empty name becomes the replacement character.
	 * @return converted name
	 */
	public static String escapeFieldName(String name, char replaceChar){
		if (Arrays.binarySearch(INVALID_CHARS, replaceChar) >= 0) {
			throw new IllegalArgumentException("Replacement character "+
											   replaceChar+" is invalid.  Use valid character.");
		}
		StringBuffer buf = new StringBuffer(name.length());
		if (0 == name.length()) {
			buf.append(replaceChar);
		} else{
			char chars[] = name.toCharArray();
			for (int i=0; i<chars.length; i++) {
				if (Arrays.binarySearch(INVALID_CHARS, chars[i]) >= 0)
					buf.append(replaceChar);
				else
					buf.append(chars[i]);
			}
		}
		return buf.toString();
	}

	/** Prototyping and testing */
	public static void main(String args[]){

		String tests[][] = {
			{"", ""}, 
			{"test-test", "test_test"},
			{"", "__________"},
			{"", "_________"},
			{"", "_"},
			};
			
		System.out.println("----- Testing escapeFieldName() Start -----");
		System.out.println("Original\t: Escaped\t: Expected\t");
		for (int i=0; i<tests.length; i++) {
			String name = escapeFieldName(tests[i][0], '_');
			System.out.println(tests[i][0]+"\t: "+name+"\t: "+tests[i][1]);
			if (!name.equals(tests[i][1]))
				System.err.println("Error!");
			if (!isValidFieldName(name))
				System.err.println("Error! "+name+" must be valid field name.");
		}
		System.out.println("----- Testing escapeFieldName() End   -----");
		System.out.println("");
		
		try{
			if (args.length > 1 && args[0].equals("isValidFieldName")) {
				System.out.println("Is valid '"+args[1]+"': "+isValidFieldName(args[1]));
			}
			if (args.length > 1 && args[0].equals("checkValidFieldName")) {
				boolean valid = isValidFieldName(args[1]);
				System.out.println("Is valid '"+args[1]+"': "+valid);
				try {
					checkValidFieldName(args[1]);
				} catch (BaseException e) {
					System.out.println(MessageFormatter.format(e.getErrorMessage(), null));
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
			}

			
			String a = "";
			System.out.println(searchAndReplaceAll(a, "aa", " "));
			System.out.println(""+
							   " hello"+
							   " atest "+
							   " lways "+
							   " Expected");


			System.out.println(searchAndReplaceAll(a, "aa", "bbbb"));
			System.out.println("bbbb"+
							   "hello"+
							   "bbbb"+
							   "atest"+
							   "bbbbbbbb"+
							   "lways"+
							   "  Expected");
			System.out.println(searchAndReplaceAll(a, "aa", ""));
			System.out.println("hello"+"atest"+"lways"+"  Expected");
			if (args.length == 2)
				copyFile(new File(args[0]), new File(args[1]));

            /*test cached Name*/
			final int loopCount = 10 * 1000 * 1000;
			int count = 0;
			System.out.println("LoopCount = "+loopCount);
			{
				long start = System.currentTimeMillis();
				for (int i=0; i<loopCount; i++) {
					String temp = Utility.getCachedLocalHostName("");
				}
				long end = System.currentTimeMillis();
				System.out.println("Utility.getCachedLocalHostName ["+
								   Utility.getCachedLocalHostName("")+
								   "] ["+(end - start)+"");
			}
			{
				long start = System.currentTimeMillis();
				for (int i=0; i<loopCount; i++) {
					String temp = Utility.getCachedLocalHostCanonicalName("");
				}
				long end = System.currentTimeMillis();
				System.out.println("Utility.getCachedLocalHostCanonicalName ["+
								   Utility.getCachedLocalHostCanonicalName("")+
								   "] ["+(end - start)+"");
			}
			{
				long start = System.currentTimeMillis();
				for (int i=0; i<loopCount; i++) {
					String temp = Utility.getCachedLocalHostAddress("");
				}
				long end = System.currentTimeMillis();
				System.out.println("Utility.getCachedLocalHostAddress ["+
								   Utility.getCachedLocalHostAddress("")+
								   "] ["+(end - start)+"");
			}
		} // end try
		catch(Exception e){
			e.printStackTrace();
		} // end catch
	} // end main
}
