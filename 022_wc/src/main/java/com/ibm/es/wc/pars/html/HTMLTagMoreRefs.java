/*
 * Handles a tag whose chosen attribute carries visible text and, optionally, a link. The value of
 * the attribute named by anchorWord is entity-decoded into the output between ". " separators.
 * When findRef is set, the span that text fills becomes the anchor text for the href link.
 */
package com.ibm.es.wc.pars.html;

import java.util.Vector;

class HTMLTagMoreRefs extends HTMLTagRef
{
   boolean findRef;
   String anchorWord;

   HTMLTagMoreRefs(boolean findRef, String anchorWord)
   {
      this.findRef = findRef;
      this.anchorWord = anchorWord;
   }

   int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
   {
      echoText = null;
      // Both offsets start equal, so when the anchor attribute is absent addLink gets an empty
      // span and records no anchor text.
      int anchorTextBegin = output.length();
      int anchorTextEnd = output.length();

      Vector<String> vec = htmlParse.getAttributeVector();
      vec.clear();
      int retVal = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);

      String anchor = getAttribute(vec, anchorWord);
      if (anchor != null)
      {
         output.append('.');
         output.append(' ');  // Add the spaces.

         int anchorLength = anchor.length();
         anchorTextBegin = output.length();

         for (int i=0; i<anchorLength; )
         {
            char c = anchor.charAt(i);
            if (c == '&')
            {
               // replaceOneEntity appends the decoded entity and returns the index just past it,
               // so the loop must not advance i itself here.
               i = HTMLEntities.replaceOneEntity(anchor, i, anchorLength, output);
            }
            else
            {
               output.append(c);
               i++;
            }
         }

         anchorTextEnd = output.length();
         output.append('.');
         output.append(' ');  // Add the spaces.
      }


      if (findRef)
      {
         String linkStr = getAttribute(vec, "href");
         output.setRelationAttr(getAttribute(vec, "rel")); // Link relation attribute
         if (linkStr != null)
            addLink(htmlParse, linkStr, output, anchorTextBegin, anchorTextEnd);
      }
      return retVal;
   }
}
