package com.ibm.es.oss;

import com.ibm.es.util.PropertiesException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Program for testing the Registry class, which contains the parameters
 * for this test program.
 * <p>This program optionally reads the user inputs, which are in the following set format:
 * <p>RegistryTest [-r] <infile> [-f] <outfile> [-?]
 * <ul>Where
 * <li>-r regfile is the file for the proptries for this test program.
 *  example: es.cfg
 * <li> -f outfile is the output file for this test program
 * <li>-? displays this information (optional)
 * </ul>
 *
 */
public class RegistryTest
{
	/**
	 * The default registry name appears in this text, and fileInName holds the same value.
	 */
	private static String usage =
		"\nRegistryTest [-r] <regfile>\n" +
		"             [-f] <outfile>\n" +
		"             [-?]\n\n" +
		"Where\n" +
		"\t-r regfile is the registry file for this test program\n" +
		"\t(default: " + "es.cfg if it exists in the current directory)\n" +
		"\t-f outfile is the output file for this test program (default: Registry.out)\n" +
		"\t-? displays this information (optional)\n";

	//Name of the properties file for this program; hardcoded as the name of the standard cfg file
	private static String fileInName = "es.cfg";

	//Private outfile for this program
	private static PrintWriter fileOut;

	//Name of the outputfile specified at command line or built-in default
	private static String fileOutName = "Registry.out";

	/**
	 * Main method for this Test program. Validates user inputs, then
	 * instantiates Registry and calls the methods.
	 */
	public static void main(String[] args)
	{
		// Options may repeat and the last value wins; unlike ProductInfoTest, the argument count
		// is not limited.
		for (int i=0; i<args.length; ++i) {
			// Check for registry file
			if(args[i].equalsIgnoreCase("-r")) {
				try {
					// ++i consumes the option's value; a trailing -r or -f with no value throws
					// and is reported as wrong usage.
					fileInName = args[++i];
				}
				catch(ArrayIndexOutOfBoundsException e) {
					System.out.println("\nWrong usage! Should be:\n" + usage);
					return;
				}
			}
			// Check for output file
			else if  (args[i].equalsIgnoreCase("-f")) {
				try {
					fileOutName = args[++i];
				}
				catch (ArrayIndexOutOfBoundsException e) {
					System.out.println("\nWrong usage! Should be:\n" + usage);
					return;
				}
			}
			else if (args[i].equals("-?")) {
				System.out.println(usage);
				return;
			}
			else {
				System.out.println("\nUnknown command! Usage is:\n" + usage);
				return;
			}
		}
		// The registry file must be an existing regular file before anything else happens;
		// otherwise no output file is created.
		File regFile = new File(fileInName);
		if (regFile.isFile() && regFile.exists() == true)
		{
		try {
			// Open outfile for writing
			fileOut = new PrintWriter(new BufferedWriter(
				new FileWriter(fileOutName)));
			System.out.println("\nThe output file for this test run is: " +
				fileOutName);

			// Construction resets the shared availability flag, so init() below loads fileInName.
			Registry reg = new Registry();
			try
			{
				// Must precede the getters, which throw BaseException while the registry is
				// unavailable.
				reg.init(fileInName);
				fileOut.print(
					"Installation Directory = ");
				fileOut.println(reg.getPropertyAsString("InstallDirectory")
						+ "\n");
				fileOut.print(
					"DBName = ");
				fileOut.println(reg.getPropertyAsString("DBName")
						+ "\n");

				fileOut.print(
					"Data Directory = ");
				fileOut.println(reg.getPropertyAsString("DataDirectory")
						+ "\n");

				fileOut.print(
					"CCLPort = ");
				// Read as an unsigned integer rather than as a string.
				fileOut.println(reg.getPropertyAsUInt("CCLPort")
						+ "\n");

				fileOut.println(
					"\n***Completed Successfully***\n");
				System.out.println(
					"\n***Completed Successfully***\n");
			}
			catch (PropertiesException e) {
				// The first failing lookup stops the output; lines already written stay in the
				// file.
				System.out.println(
					"\n***ERROR: Properties exception caught!***\n");
				fileOut.println(
					"\n\n***ERROR: Properties exception caught!***");
			}
			catch (BaseException e) {
				System.out.println(
					"\n***ERROR: Base exception caught!***\n");
				fileOut.println(
					"\n\n***ERROR: Base exception caught!***");
			}
			finally {
				// Runs after success and after either caught exception.
				fileOut.flush();
				fileOut.close();
			}
		}
		catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so this catch must stay before
			// the IOException one.
			System.out.println("\n***File not found***\n");
		}
		catch (IOException e) {
			System.out.println("\n***IO exception***\n");
		}

		}
		else
		{
			System.out.println("\nWrong usage!");
			System.out.println("Use [-r] <regfile> option to specify an existing registry file. Usage is:\n"
																						+ usage);
		}
	}
}
