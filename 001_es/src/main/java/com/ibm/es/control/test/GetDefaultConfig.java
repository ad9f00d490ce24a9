/*
 * Fetches the text of a default configuration file from the configmanager session and prints it
 * between dashed rules. The arguments are read by count: one gives only the file name, two give
 * the component type and file name, and three give the type, subtype and file name. With none or
 * more than three, all three stay null and the request is still sent.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

public class GetDefaultConfig {
	public static void main(String [] argv) {

		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			String componentType = null, subtype = null;

			String filename = null;
                        if (argv.length == 1) {
                                filename = argv[0];
                        }
			else if (argv.length == 2) {
				componentType = argv[0];
				filename = argv[1];
			}
                        else if (argv.length == 3) {
                                componentType = argv[0];
                                subtype = argv[1];
                                filename = argv[2];
                        }

			System.out.println("Test get default configuration file, type: " +
				componentType + " subtype: " + subtype + " file: " + filename );

			CtrlConfigManager configManager = (CtrlConfigManager) sysConfig.getSessionClientStub("configmanager");
                        if (configManager == null) {
                                System.out.println("Session configmanager is not configured. ");
                        }
                        else {
				String content = configManager.getDefaultConfigFile(componentType, subtype, filename);
				System.out.println("Result: " + Env.line_separator + "----------------------");
				// This uses print rather than println, so the closing rule starts on a new line
				// only if the returned content ends with a line break.
				System.out.print(content);
                                System.out.println("----------------------");

                                configManager.release();
                        }
		}
                catch (ArrayIndexOutOfBoundsException e) {
                        // Shows the three-argument form. This is reached only if an
                        // ArrayIndexOutOfBoundsException escapes the try block, since the argument
                        // reads above are guarded by length.
                        System.out.println("Usage: estest GetDefaultConfig <component type> <component subtype> <config filename>");
                        System.out.println("Example: estest GetDefaultConfig crawler NNTP nntpcrawl.cnf");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
