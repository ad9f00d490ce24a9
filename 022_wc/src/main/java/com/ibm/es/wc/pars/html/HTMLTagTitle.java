/*
 * Starts a title: appends a ". " separator to keep the title apart from earlier text, then records
 * where the title text begins.
 */
package com.ibm.es.wc.pars.html;

class HTMLTagTitle extends HTMLTag
{
   HTMLTagTitle( int newEchoType )
   {
      super(newEchoType);
   }
   int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
   {
      output.append('.');       // Add the spaces.
      output.append(' ');

      output.setTitleBegin(output.length());
      return findEndTag(htmlParse, page, placeAfterTag) + 1;
   }
}
