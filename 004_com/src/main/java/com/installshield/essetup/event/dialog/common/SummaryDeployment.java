package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.util.Utils;
import com.installshield.event.ISContext;

/**
 * Custom UI panel for SummaryDeployment. 
 */

public class SummaryDeployment extends PanelBase
{
	/** horizontal dashed line. */
	public static final String HR = "----------------------------------------------------------";
	
	/** The strings to be detected in the *.err and *.out file to verify the ear deployment. */
	private static final String[] MUST_HAVA_ATTR         = new String[]{"WSMSG","E: ","ADMU"};
	/**
	 * Output containing any of these markers is reported; see getResultsFromFile for how both
	 * lists are applied.
	 */
	private static final String[] MUST_NOT_HAVE_ATTR     = new String[]{"NOTE:","WASX7320E","WASX7280E","WASX7077E","WSMSG14I", 
			 "WASX7017E","ADMU3027E","ADMU0111E","PLGC00","IOError occurred during upload","ADMU3028I","ADMU0211I"};
	
	/**
	 * Analyzes the content of file. 
	 * @param context The context.
	 * @param filename The name of the file to be analyzed
	 * @return The output text of the file, empty if ok.
	 */
	protected String getError(ISContext context, String filename)
	{
        // NOTE: we assume file arg is only the name.ext, here we locate it under 'logs/install'
		return Utils.getResultsFromFile(
			"$PATH($V(NODE_ROOT)/logs/install," + filename + ")",
			MUST_HAVA_ATTR, MUST_NOT_HAVE_ATTR, false, context);
	}
	
	/** 
	 * Appends the status for the *.err and *.out of the files
	 * @param context The context.
	 * @param b The buffer to be printed
	 * @param files The base names of the files
	 */
	protected void appendStatus(ISContext context, StringBuffer b, String[] files)
	{
		String lineSeparator = getLineSeparator(context);
		// There are two passes, all .err files and then all .out files, each closed by a dashed
		// line. For files {a, b} the order is a.err, b.err, HR, a.out, b.out, HR.
		for (int j=0; j<2; j++)
		{
			String suffix = j==0 ? ".err" : ".out"; 
			for (int i=0;i<files.length; i++ ) 
			{
				String output = getError(context, files[i]+suffix);
				b.append(output);
				// A line separator follows only non-empty output, so files with no findings add
				// nothing.
				if (output.length() > 0)
					b.append(lineSeparator);
			}
			b.append(HR).append(lineSeparator);
		}
	}
	    
	protected void summarize(ISContext context, StringBuffer b)
	{
        // Nothing is appended when the search server component is inactive, so the buffer stays
        // empty.
        if (COMP_SS.isActive(context))
        {
			// For WAS_6 a single deployment log pair is checked. Otherwise three are checked.
			if ( getBoolean(context, "WAS_6")){
				appendStatus(context, b, new String[]{"deploywas6ear"});
		    }else{
				appendStatus(context, b, new String[]{"deployadminear","deployssear","deploysaear"});
		    }
       	}
	}
}
