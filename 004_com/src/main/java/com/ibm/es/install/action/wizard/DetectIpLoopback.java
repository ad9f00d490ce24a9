package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class DetectIpLoopback extends WizardAction
{

	private boolean result;

	/**
	 * The name is passed through resolveString before use, so it may contain wizard variables.
	 */
	private String filename = "/etc/hosts";

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public DetectIpLoopback()
	{
		super();
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}

	public boolean getResult()
	{
		return result;
	}

	public void execute(WizardBeanEvent ev)
	{
		try
		{

			if (Utils.isWindows()) {
				logEvent(this, "msg1", "loopback check is not done");
				return;
			}
			
			// This reset is needed because a matching line only ever sets result to true.
			result = false;
			try
			{
				FileService fService = ((FileService) getService("fileService"));
				String _filename = resolveString(filename);
				String _hostname = resolveString("$V(CURRENT_HOSTNAME)");

				logEvent(this, "msg1", "file is " + _filename);
				logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)"));

				if (fService.fileExists(_filename))
				{
					String[] hf = fService.readAsciiFile(_filename);
					String _shortHostname = _hostname;

					// Strip the domain part of the hostname
					if (_hostname.indexOf(".") >= 0)
					{
						// "alpha.beta" becomes "alpha"; a name without a dot is used as it is.
						_shortHostname = _hostname.substring(0, _hostname.indexOf("."));
					}

					logEvent(this, "msg1", "_hostname is " + _hostname);
					logEvent(this, "msg1", "shortHostname is " + _shortHostname);

					for (int i = 0; i < hf.length; i++)
					{

						// The test is a substring search, so the short name also matches when it
						// appears inside a longer name on the same line.
						if (hf[i].startsWith("127.0.0.1") 
								&& ( (hf[i].indexOf(_hostname) >= 0) || (hf[i].indexOf(_shortHostname) >= 0))
								)
						{
							// The loop does not stop at the first match, so each later matching
							// line is logged as well.
							result = true;
							logEvent(this, "msg1", "loopback condition is true");
						}
					}
				}
			} catch (Exception e1)
			{
				logEvent(this, "msg1", e1);
			}
		} catch (Exception e)
		{
			logEvent(this, "err", e);
		}
	}

	/**
	 * @see com.installshield.wizard.WizardAction#build(WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support)
	{
		try
		{
			super.build(support);
			support.putRequiredService("fileService");
		} catch (Exception e)
		{
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
