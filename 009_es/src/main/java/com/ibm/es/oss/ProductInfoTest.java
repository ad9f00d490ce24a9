/*
 * Reads an optional output file name from the command line, then writes the values returned by the
 * ProductInfo getters to that file as labelled lines, twice over. Argument parsing runs first and
 * sets the static fileOutName, which the writer then opens; the default name is used when -f is
 * absent. A BaseException from any getter is reported to both the console and the file and ends
 * the program. The finally block flushes and closes the writer on every path after it is opened.
 */
package com.ibm.es.oss;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Program for testing the ProductInfo class, which contains product parameters.
 * <p>This program optionally reads the user inputs, which are in the following set format:
 * <p>ProductInfoTest [-f] <outfile> [-?]
 * <ul>Where
 * <li> -f outfile is the output file for this test program
 * <li>-? displays this information (optional)
 * </ul>
 *
 */
public class ProductInfoTest
{
	/**
	 * Printed whenever arguments are rejected or -? is given.
	 */
	private static String usage =
		"\nProductInfoTest [-f] <outfile>\n" +
		"                [-?]\n\n" +
		"Where\n" +
		"\t-f outfile is the output file for this test program (default: ProductInfo.out)\n" +
		"\t-? displays this information (optional)\n";


	//Private outfile for this program
	private static PrintWriter fileOut;

	//Name of the outputfile specified at command line or built-in default
	private static String fileOutName = "ProductInfo.out";


	/**
	 * Main method for this Test program. Validates user inputs, then
	 * calls the ProductInfo methods and writes their results to the output file.
	 */
	public static void main(String[] args)
	{
		// More than three arguments are rejected before any parsing. Three can still pass this
		// check, e.g. "-f out -?", which the loop then ends at -? by printing usage.
		if (args.length > 3) {
			System.out.println("\nWrong usage! Should be:\n" + usage);
			return;
		}
		// Each argument is handled in order, and the first unrecognised one stops the program. The
		// -f flag matches in any case ("-F" works), while -? must match exactly.
		for (int i=0; i<args.length; ++i) {
			// Check for output file
			if(args[i].equalsIgnoreCase("-f")) {
				try {
					// The pre-increment uses the next argument as the file name and also advances
					// i, so the loop does not read that name as a flag. For args {"-f"}, i becomes
					// 1 and args[1] throws, which leads to the usage message.
					fileOutName = args[++i];
				}
				catch(ArrayIndexOutOfBoundsException e) {
					System.out.println("\nWrong usage! Should be:\n" + usage);
					return;
				}
				continue;
			}
			else if (args[i].equals("-?")) {
				System.out.println(usage);
				return;
			}
			else {
				// A bare file name given without -f lands here and ends the program without
				// writing anything.
				System.out.println("\nUnknown command! Usage is:\n" + usage);
				return;
			}
		}
		// Only the FileWriter constructor can throw the IOException caught at the bottom.
		// PrintWriter does not throw on later write errors.
		try {
			// Open outfile for writing
			fileOut = new PrintWriter(new BufferedWriter(
				new FileWriter(fileOutName)));
			System.out.println("\nThe output file for this test run is: " +
				fileOutName);

			try {
				// Runs two passes (i = 1 and i = 2) that write the same set of values. Each pass
				// ends with its own run marker, so the file shows whether repeated calls return
				// the same results.
				for(int i=1; i<3; i++) {
					try {
						fileOut.print(
							"InstallDirectory        = ");
						// The println adds its own line end after the appended "\n", so each entry
						// is followed by a blank line.
						fileOut.println(ProductInfo.getInstallDirectory()
							+ "\n");

						fileOut.print(
							"NodeDirectory           = ");
						fileOut.println(ProductInfo.getNodeDirectory()
							+ "\n");
							
						fileOut.print(
							"LogDirectory            = ");
						fileOut.println(ProductInfo.getLogDirectory()
							+ "\n");

						fileOut.print(
							"ConfigDirectory         = ");
						fileOut.println(ProductInfo.getConfigDirectory()
							+ "\n");

						fileOut.print(
							"MessageDirectory        = ");
						fileOut.println(ProductInfo.getMessageDirectory()
							+ "\n");						

						fileOut.print(
							"NLSConfigFile           = ");
						fileOut.println(ProductInfo.getNLSConfigFile()
							+ "\n");    						
							
						fileOut.print(
							"WPSInstallDirectory           = ");
						fileOut.println(ProductInfo.getWPSInstallDirectory()
							+ "\n");						

						fileOut.print(
							"DataDirectory           = ");
						fileOut.println(ProductInfo.getDataDirectory()
							+ "\n");

						fileOut.print(
							"DumpDirectory           = ");
						fileOut.println(ProductInfo.getDumpDirectory()
							+ "\n");

						fileOut.print(
							"TmpDirectory            = ");
						fileOut.println(ProductInfo.getTmpDirectory()
							+ "\n");

						fileOut.print(
							"ICCDirectory            = ");
						fileOut.println(ProductInfo.getICCDirectory()
							+ "\n");
					   	
						fileOut.print(
							"Classpath               = ");
						fileOut.println(ProductInfo.getClasspath()
							+ "\n");
						fileOut.print(
							"User                    = ");
						fileOut.println(ProductInfo.getUserName()
							+ "\n");
						fileOut.print(
							"Password                = ");
						fileOut.println(ProductInfo.getUserPassword()
							+ "\n");
							
						fileOut.print(
							"WASUser                    = ");
						fileOut.println(ProductInfo.getWASUserName()
							+ "\n");
						fileOut.print(
							"WASPassword                = ");
						fileOut.println(ProductInfo.getWASUserPassword()
							+ "\n");
							
						fileOut.print(
							"DBInstance              = ");
						fileOut.println(ProductInfo.getDBInstance()
							+ "\n");
						fileOut.print(
							"DBName                  = ");
						fileOut.println(ProductInfo.getDBName()
							+ "\n");
						fileOut.print(
							"JREDirectory            = ");
						fileOut.println(ProductInfo.getJREDirectory()
							+ "\n");	
						fileOut.print(
							"DBTablespace            = ");
						fileOut.println(ProductInfo.getDBTablespace()
							+ "\n");	
						
						fileOut.print(
							"NodeInfoDirectory       = ");
						fileOut.println(ProductInfo.getNodeInfoDirectory()
							+ "\n");	
							
						fileOut.print(
							"CCLPort                 = ");
						fileOut.println(ProductInfo.getCCLPort()
							+ "\n");
							
						fileOut.print(
							"WordSize                = ");
						fileOut.println(ProductInfo.getWordSize()
							+ "\n");
	                        
						fileOut.print(
							"ConfigurationsDirectory = ");
						fileOut.println(ProductInfo.getConfigurationsDirectory()
							+ "\n");
	                        
						fileOut.print(
							"LocalHostName = ");
						fileOut.println(ProductInfo.getLocalHostName()
							+ "\n");
						
						fileOut.print(
							"InstalledComponents     = ");
						fileOut.println(ProductInfo.getInstalledComponents()
							+ "\n");
	                                                
						fileOut.print(
							"CrawlNode               = ");
						fileOut.println(ProductInfo.getCrawlNode()
							+ "\n");

						fileOut.print(
							"ControllerNode          = ");
						fileOut.println(ProductInfo.getControllerNode()
							+ "\n");	
							
						fileOut.print(
							"SearchNode1             = ");
						fileOut.println(ProductInfo.getSearchNode1()
							+ "\n");

						fileOut.print(
							"SearchNode2             = ");
						fileOut.println(ProductInfo.getSearchNode2()
							+ "\n");
							
						fileOut.print(
							"ProductVersion          = ");
						fileOut.println(ProductInfo.getProductVersion()
							+ "\n");
							
						fileOut.print(
							"ProductName             = ");
						fileOut.println(ProductInfo.getProductName()
							+ "\n");						
							
						fileOut.print(
							"DB2ICServer             = ");
						fileOut.println(ProductInfo.getDB2ICServer()
							+ "\n");
							
						fileOut.print(
							"DB2ICServerPort             = ");
						fileOut.println(ProductInfo.getDB2ICServerPort()
							+ "\n");	

						fileOut.print(
							"DB2ICDocs4ES             = ");
						fileOut.println(ProductInfo.getDB2ICDocs4ES()
							+ "\n");		
						// Written only when every getter in this pass returned without a
						// BaseException.
						fileOut.println(
							"\n***Run " + i + " completed***\n\n\n");
					}
					catch (BaseException e) {
						// The first BaseException from any getter aborts both passes. The return
						// still runs the finally below, so the partial output is saved without the
						// success marker.
						System.out.println(
							"\n***ERROR: Base exception caught!***\n");
						System.out.println(e.toString());
						e.printStackTrace();
						// The error message is printed to the console here and written to the file
						// again just below, so both outputs carry the same diagnostics.
						System.out.println(
							e.getErrorMessage().toString());
						fileOut.println(
							"\n\n***ERROR: Base exception caught!***");
						fileOut.println(e.toString());
						fileOut.println(
							e.getErrorMessage().toString());
						return;
					}
				}
				// Reached only when both passes have completed.
				fileOut.println(
					"\n***Completed Successfully***\n");
				System.out.println(
					"\n***Completed Successfully***\n");
			}
			finally {
				// Flushing before closing pushes the buffered lines to disk on both the normal
				// path and the early return.
				fileOut.flush();
				fileOut.close();
			}
		}
		catch (IOException e) {
			// The run ends with this message and no output file is produced.
			System.out.println("\n***IO exception***\n");
		}


	}
}
