package com.ibm.es.wc.pars.html;

/**
 * Tag Delimiting Blind processing where we are looking for some matching string.
 */

class HTMLTagDelPat extends HTMLTag {

	private String closePat;
	private int closePatLen;
	
	HTMLTagDelPat(String str) {
		super(4, nlArray);
		closePat = str;
		closePatLen = str.length();
	}	

	/**
	 * Find the matching closing pattern and place stream pointer after it.
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @return    index of text scan resumption.
	 */
		
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) { 

		int retVal;
				
		if (echoText != null) {
			for (int i = 0, limit = echoText.length; i < limit; i++) {
				output.append(echoText[i]);
			}
		}
		
		// assume no matching pattern and place stream at end
		retVal = page.length();
		int dummy;
		// The pattern is matched case-sensitively from placeAfterTag.
		if ((dummy = page.indexOf(closePat, placeAfterTag)) != -1){
			retVal = dummy + closePatLen;
		}
		else{
			
			int ebcdicMessageId = 1073743973;
			// With no closing pattern the rest of the page is skipped and status 1 is set.
			htmlParse.setStatus(1);
			htmlParse.addMessage(ebcdicMessageId, 335544425);
		}
		
		return retVal;
	}
}
