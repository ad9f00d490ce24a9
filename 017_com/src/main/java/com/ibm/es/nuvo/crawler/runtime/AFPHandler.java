package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.supa.config.ConfigurationLoader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The AFPHandler class is responsible for converting the AFP InputStream to 
 * PDF InputStream. 
 *
 */
public class AFPHandler {

	// The AFPHandler instance
	private static AFPHandler afpHandler = null;

	// Converted PDF uri extension
	public static String CONVERTED_AFP_URI_SUFFIX = "_AFP.pdf";

	// AFP extension
	public static String AFP_EXTENSION = ".AFP";

	// Given AFP ia content is stored in file for conversion
	private static String tempAFPFileName = "TEMPAFP";

	// Converted AFP content is stored in file
	private static String tempPDFFileName = "TEMPPDF";

	// Current copy operation recovery time
	private long cpyRecovery = 1000;

	// Full path to AFP convertor
	private static String fldwprtExePath;
	
	// Full path to AFP to PDF conversion ini parameters file
	private static String pdf995IniPath;
	
	// Full path to AFP to PDF conversion sync ini file
	private static String pdf995SyncIniPath;
	
	// AFP convertor support flag (true or not)
	private static String enableAFPConversion;
	
	// The path to temp AFP file relative to the AFP convertor path
	private String tempAFPRelativePath = null;
	
	// The temporary AFP folder in the AFP convertor folder 
	private File tempAFPDir = null;
	
	// The temporary AFP file in the AFP convertor folder 
	private File tempAFPFile = null;
	
	// The converted PDF file
	private File convertedPDFFile = null;
	
	// The converted PDF Input Stream
	private InputStream convertedPDFIS = null;
	
	static {	
		// If reading the configuration fails, enableAFPConversion ends up null. getAFPHandler then
		// throws and isAFPConversionSupported returns false.
		try {
			fldwprtExePath = ConfigurationLoader.getGlobalConfig().getAFPConvertorConfig().getFldwprtExePath();
			pdf995IniPath = ConfigurationLoader.getGlobalConfig().getAFPConvertorConfig().getPdf995IniPath();
			pdf995SyncIniPath = ConfigurationLoader.getGlobalConfig().getAFPConvertorConfig().getPdf995SyncIniPath();
			// Lowercased, so "TRUE" or "True" also enables conversion, because the later checks
			// compare against "true".
			enableAFPConversion = ConfigurationLoader.getGlobalConfig().getAFPConvertorConfig().getEnableAFPConversion().toLowerCase();
		}
		catch (Exception e) {
			enableAFPConversion = "false";
			fldwprtExePath = null;
			pdf995SyncIniPath = null;
			enableAFPConversion = null;
		}
	}
	
	
	/**
	 * The method determine if the given uri is for an AFP file.
	 * @param uri
	 * @return
	 */
    public static boolean isAFP(String uri) {
        // The match ignores case, e.g. "x.afp" matches ".AFP".
        String ucUri = uri.toUpperCase();
		
		if (ucUri.endsWith(AFP_EXTENSION)) return true;
		else return false;
	}

    /**
     * AFPHandler Conversion not supported
     */
    public static final class AFPConversionNotSupportedException extends ExtendedException {
		private static final long serialVersionUID = -7798557995821520782L;

		private AFPConversionNotSupportedException() {
			super("AFP conversion is not supported");
		}
	}

    /**
     * AFPHandler conversion failed
     */
    public static final class AFPConversionException extends ExtendedException {
		private static final long serialVersionUID = 1711674721988994489L;

		AFPConversionException() {
			super("Could not convert AFP to PDF");
		}
	}
	
    /** 
     * The static method is responsible for returning AFPHandler instance
     * @return AFPHandler
     * @throws AFPConversionNotSupportedException
     */
    public static AFPHandler getAFPHandler() throws AFPConversionNotSupportedException {
		
		// All four settings must be non-null and the flag must equal "true". One instance is
		// shared by all callers, and its conversion method is synchronized because every
		// conversion reuses the same temporary file names and ini files.
		if ((enableAFPConversion == null) || (fldwprtExePath == null) || (pdf995IniPath == null) || (pdf995SyncIniPath == null)) throw new AFPConversionNotSupportedException();
    	if (enableAFPConversion.equals("true"))  { 
			if (afpHandler == null)  afpHandler = new AFPHandler();
			return afpHandler; 
		}
		else throw new AFPConversionNotSupportedException();
	}
	
	/**
	 * The private AFPHandler constructor
	 */
	private AFPHandler() {} 

	/**
	 * The method returns the content of AFP uri field for converted pdf
	 * @param afpUri the AFP uri
	 * @return the content of AFP uri field for converted pdf
	 */
	public static String convertAFPURIToPDFUri(String afpUri) {
		// Drops the last 4 characters, assumed to be ".AFP": "a/b.AFP" gives "a/b_AFP.pdf". A URI
		// shorter than 4 characters throws StringIndexOutOfBoundsException.
		String pdfUri = afpUri.substring(0,afpUri.length() - 4);
		pdfUri += CONVERTED_AFP_URI_SUFFIX; 
		return pdfUri;
	}

	/**
	 * The method reconstructs the original AFP uri
	 * @param convertedPDFUri the converted PDF uri
	 * @return the original AFP uri
	 */
	public static String reconstructOriginalAFPUri(String convertedPDFUri) {
		if (! convertedPDFUri.endsWith(CONVERTED_AFP_URI_SUFFIX)) return null;

		// 8 is the length of "_AFP.pdf": "a/b_AFP.pdf" gives "a/b.AFP". The extension is always
		// rebuilt in upper case, so "x.afp" comes back as "x.AFP".
		String afpUri = convertedPDFUri.substring(0,convertedPDFUri.length() - 8);
		afpUri += AFP_EXTENSION; 
		return afpUri;		
	} 

	/**
	 * The method converts InputStream with AFP content to the converted PDF file,
	 * copies the converted content in the new independent {@link InputStream} and 
	 * keeps it. As PDF convertor works only with files, the method creates the temporary 
	 * AFP file in the folder where the PDF convertor exists. The converted PDF file 
	 * will be placed in the pdfDestDir folder. Its name will be afpFileName 
	 * + CONVERTED_AFP_URI_SUFFIX, or a temporary name if pdfIsTemp is set. Unless 
	 * pdfIsTemp is set, the file is kept and the user should delete it when finished with it. 
	 * @param afpIS the input stream with AFP content for conversion
	 * @param afpFileName the AFP file name
	 * @param pdfDestDir the destination folder where PDF file will be places
	 * @param pdfIsTemp if true then after conversion the "PDF file" will be deleted
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws AFPConversionException
	 */
	public synchronized void converAFPISToPDF(InputStream afpIS, String afpFileName, String pdfDestDir, boolean pdfIsTemp) throws IOException, InterruptedException, AFPConversionException {
		// The temporary AFP file must exist before the converter runs. The PDF is read into memory
		// before it is deleted.
		createTempAFP(afpIS);
		if (pdfIsTemp) convertToPDF(pdfDestDir, tempPDFFileName);
		else convertToPDF(pdfDestDir, afpFileName);

		tempAFPFile.delete();
		// File.delete removes a directory only when it is empty.
		tempAFPDir.delete();

		// The stream is held in memory, so it stays readable after the file is deleted. The next
		// conversion replaces it.
		convertedPDFIS = createIndependentISFromFile(convertedPDFFile);
		if (pdfIsTemp) convertedPDFFile.delete(); 
	}

	/**
	 * The method returns the converted PDF InputStream
	 * @return the converted PDF InputStream
	 */
	public InputStream getConvertedPDFIS() {
		return convertedPDFIS;
	}
	
	/**
	 * The method returns the converted PDF File
	 * @return the converted PDF File
	 */
	public File getConvertedPDFFile() {
		return convertedPDFFile;
	}

	/**
	 * The static method determines whether AFP conversion is supported 
	 * (during the runtime) or not.
	 * @return true if AFP conversion is supported, false otherwise.
	 */
	public static boolean isAFPConversionSupported() {
		if ((enableAFPConversion == null) || (fldwprtExePath == null) || (pdf995IniPath == null) || (pdf995SyncIniPath == null)) return false;
   		if (enableAFPConversion.equals("true"))  { return true; }
		else return false;		
	}
	
	/**
	 * The method creates in the AFP convertor folder the temporary file
	 * containing AFP content. This file will be deleted right after
	 * AFP to PDF conversion. 
	 * @param afpIS the {@link InputStream} containing AFP content
	 * @throws IOException
	 */
	private void createTempAFP(InputStream afpIS) throws IOException {
		// fldwprtExePath must contain a backslash. The AFP copy goes next to the executable
		// because the batch file passes a path relative to that folder.
		String tempAFPFileStr = fldwprtExePath.substring(0,fldwprtExePath.lastIndexOf("\\"));
		
		// create folder if not exists
		String tempAFPFileDirStr = tempAFPFileStr + File.separator + "TempAfpForSUPA";
		tempAFPDir = new File(tempAFPFileDirStr);
		tempAFPDir.mkdir();
		
		// A fixed name, TempAfpForSUPA\TEMPAFP.AFP, is used for every conversion.
		tempAFPFileStr = tempAFPFileStr + File.separator + "TempAfpForSUPA" + File.separator + tempAFPFileName + ".AFP"; 
		
		tempAFPRelativePath = "TempAfpForSUPA" + File.separator + tempAFPFileName + ".AFP";
		
		tempAFPFile = new File(tempAFPFileStr);

		OutputStream out = new FileOutputStream(tempAFPFile);
		byte buf[] = new byte[1024];
		int len;

		while((len = afpIS.read(buf))>0) out.write(buf, 0, len);

		out.close();
		afpIS.close();
	}

	/**
	 * The method converts the temporary AFP file, containing the AFP content, 
	 * to the PDF file with given folder and name. 
	 * @param pdfDestDir the destination folder where the converted PDF file will be placed 
	 * @param pdfFileName the converted PDF file name
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws AFPConversionException
	 */
	private void convertToPDF(String pdfDestDir, String pdfFileName) throws IOException, InterruptedException, AFPConversionException {
		// mkdir creates only the last path element, so the parent folder must already exist.
		new File(pdfDestDir).mkdir();
		// E.g. a destination dir with name TEMPPDF gives dir\TEMPPDF_AFP.pdf.
		String outputPdfFile =  pdfDestDir + File.separator + pdfFileName + CONVERTED_AFP_URI_SUFFIX;
		 
		convertedPDFFile = new File(outputPdfFile);
		// Removes output left over from an earlier run with the same name.
		convertedPDFFile.delete();
		
		File iniFile;
		FileOutputStream fop;
		byte[] contentInBytes;
		
		
		// The converter's ini file is rewritten from scratch on each run. "Output File" sets where
		// the PDF goes, and waitStillFileIsCreated reads this same file back, looking for a
		// "Launch" line.
		iniFile = new File(pdf995IniPath);
		iniFile.delete();
		iniFile.createNewFile();		
		fop = new FileOutputStream(iniFile);
		
		String [] pdf995FileStr = {"[Parameters]",
				                        "Quiet=0",
				                        "Use GPL Ghostcript=1",
				                        "Use GPL Ghostscript=1",
				                        "Use AFPL Ghostscript=1",
				                        "Output Folder=" + pdfDestDir,
				                        "Output File=" + outputPdfFile,
				                        "Autolaunch=0",
				                        "[Debug]",
				                        "EndDocPort1=1",
				                        "EndDocPort2=1",
				                        "EndDocPort3=1"};
		
		for (String curLine: pdf995FileStr) {
			// getBytes() and line.separator both follow the platform defaults.
			contentInBytes = curLine.getBytes();
			fop.write(contentInBytes);
			contentInBytes = System.getProperty("line.separator").getBytes();
			fop.write(contentInBytes);
		}
		fop.flush();
		fop.close();
		
		
		iniFile = new File(pdf995SyncIniPath);
		iniFile.delete();
		iniFile.createNewFile();		
		fop = new FileOutputStream(iniFile);
		
		
		// The second wait loop reads the "Generating PDF CS" key back from this file.
		String [] pdfsyncFileStr = {"[Parameters]",
		                            "Save As Display CS=0",
		                            "Save As Displayed=0",
		                            "Generating PDF CS=0",  
		                            "PS Creation Complete=1"};
		
		for (String curLine: pdfsyncFileStr) {
			contentInBytes = curLine.getBytes();
			fop.write(contentInBytes);
			contentInBytes = System.getProperty("line.separator").getBytes();
			fop.write(contentInBytes);
		}
		fop.flush();
		fop.close();
		
		// The temporary batch folder and the file are created in
		// the temporary folder of SUPA.
		String tempDir = GlobalConfiguration.getConfiguration().getTempDirectory();
		File tempBatchDir = new File(tempDir + File.separator + "tempBatch");
		tempBatchDir.mkdir();
		String tempBatchFileStr = tempDir + File.separator + "tempBatch" + File.separator + "converAFPToPDF.bat";
		File tempBatchFile = new File(tempBatchFileStr);
		tempBatchFile.createNewFile();
		FileOutputStream fbatch = new FileOutputStream(tempBatchFile);
		String fldwprtExeDir = fldwprtExePath.substring(0,fldwprtExePath.lastIndexOf("\\"));
		// E.g. "C:\Tools\fldwprt.exe" gives dir "C:\Tools", drive "C:" and file "fldwprt.exe". The
		// batch switches drive first because cd alone does not change drive.
		String fldwprtExeDrive = fldwprtExeDir.substring(0,fldwprtExeDir.indexOf(":")+1);
		String fldwprtExeFileName = fldwprtExePath.substring(fldwprtExePath.lastIndexOf("\\")+1); 
		
		String [] commands = {fldwprtExeDrive,
				              "cd \"" + fldwprtExeDir + "\"",
				              fldwprtExeFileName + " " + tempAFPRelativePath + " /P /N"};
		
		for (String curLine: commands) {
			contentInBytes = curLine.getBytes();
			fbatch.write(contentInBytes);
			contentInBytes = System.getProperty("line.separator").getBytes();
			fbatch.write(contentInBytes);
		}
		fbatch.flush();
		fbatch.close();
		
		
		// exec starts the batch asynchronously. Completion is detected by polling the ini files,
		// not by waiting on the process.
		Runtime.getRuntime().exec(new String[] { tempBatchFile.getCanonicalPath() });
		boolean fileWasCreated = waitStillFileIsCreated(outputPdfFile);
		tempBatchFile.delete();
		tempBatchDir.delete();		
		
		if (!fileWasCreated) throw new AFPConversionException();
		// sleep keeps this object's monitor, which the synchronized caller holds. This pauses 1000
		// ms after the converter reports it is done.
		Thread.sleep(cpyRecovery);
		convertedPDFFile = new File(outputPdfFile);
	}

	/**
	 * The method waits until the converted PDF file is created, otherwise
	 * returns false 
	 * @param userFile the PDF file 
	 * @return true if the PDF file was created, false otherwise
	 * @throws InterruptedException
	 * @throws IOException
	 */
	private boolean waitStillFileIsCreated(String userFile) throws InterruptedException, IOException {
		// Each phase polls up to 2000 times at 100 ms, about 200 s per phase and 400 s in all.
		int amOfChecks = 2000;
		int checkInterval=100;
		userFile = userFile.trim();
		int counter;
		
		counter = 0;
		boolean pdfWasLaunced = false; 
		while (counter < amOfChecks) {
			counter++;
			Thread.sleep(checkInterval);
			FileInputStream fstream = new FileInputStream(pdf995IniPath);
		    DataInputStream in = new DataInputStream(fstream);
		    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    String strLine;
		    while ((strLine = br.readLine()) != null) {
		    	if (strLine.startsWith("Launch")) {
		    		// Skips "Launch" plus one character, the "=" sign, then compares the rest with
		    		// the expected output path. If this phase times out, the second phase still
		    		// runs.
		    		String launchVal = strLine.substring("Launch".length() + 1);
		    		launchVal = launchVal.trim();
		    		if(userFile.equals(launchVal)) {
		    			pdfWasLaunced = true;
		    			break;
		    		}
		    	}
		    }
		    in.close();
		    if (pdfWasLaunced) break;
		}
		
		counter = 0;
		while (counter < amOfChecks) {
			counter++;
			Thread.sleep(checkInterval);
			FileInputStream fstream = new FileInputStream(pdf995SyncIniPath);
		    DataInputStream in = new DataInputStream(fstream);
		    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    String strLine;
		    while ((strLine = br.readLine()) != null) {
		    	if (strLine.contains("Generating PDF CS")) {
		    		// Only the last character is checked, so "Generating PDF CS=0" counts as done.
		    		// Only this second phase decides the return value.
		    		char comp =  strLine.charAt(strLine.length() - 1);
		    		if (comp == '0') {
		    			in.close();
		    			return true;
		    		}
		    	}
		    }
		    in.close();
	    }
		return false;
	}


	/**
	 * The method creates an independent {@link InputStream} from a file with AFP or PDF content
	 * @param file the file with AFP or PDF content
	 * @return independent {@link InputStream}
	 * @throws IOException
	 */
	private InputStream createIndependentISFromFile(File file) throws IOException {
		FileInputStream fis;
		byte[] buf;

		fis = new FileInputStream(file);

		// The buffer is sized from available(), the number of bytes left in the file.
		buf = new byte[fis.available()];
		fis.read(buf);
		fis.close();
		return new ByteArrayInputStream(buf);
	}
	
}
