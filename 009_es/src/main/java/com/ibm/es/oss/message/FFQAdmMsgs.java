package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Base bundle of the administration messages (the default bundle of MessageFormatter and the
 * fallback of CBEFormatter). The first commit ships no texts for them; a code without a text
 * is shown by its message id and arguments.
 */
public class FFQAdmMsgs extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents = {
		{"ZZZZZZZZZZZZZZZZZZZ", " "}
	};
}
