/*
 * Holds one link found in a page: its address as written, before canonicalization, and whether it
 * is followed. The flag is set only through the constructor and has no setter.
 */
package com.ibm.es.nuvo.crawler.web.parser.doc;

/**
 * The basic class for representing links in the HTML
 */
public class Link {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  		"The source code for this program is not published or otherwise divested " +
	  "of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS$

       /**
        * Package-private and not final, so classes in this package can change the address after
        * construction.
        */
       String relativeAddress;  // the un-canonicalized address

       private boolean isFollowed;
	
       public Link(String relative, boolean isFollowed) {
	   this.relativeAddress = relative;
	   this. isFollowed = isFollowed;
	   }

       public String getRelativeAddress() {
	   return relativeAddress;
	   }
       public boolean isFollowed() {
	   return isFollowed;
	   }
       
       @Override
       public String toString() {
           StringBuilder ret = new StringBuilder("");
           // Followed links print with a "+ " prefix and others with "- ", e.g. "+ a.html" or "-
           // b.html".
           ret.append(isFollowed? "+ ": "- ");
           ret.append(relativeAddress);
           return ret.toString();
       }
	}
