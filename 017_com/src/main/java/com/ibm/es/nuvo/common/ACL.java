package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ACL implements Serializable
{
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";
   
   private static final long serialVersionUID = -9081368693715200718L;

   private List<String> acls = null;
   private String domain = null;

   private static final String ACLElement = "acl";
   private static final String DomainElement = "domain";
   private static final String ACLTokenElement = "token";

   public static void prepareParseTree(String xPath, ParseTree parse)
   {
      if (!xPath.endsWith("/")) xPath += "/";

      parse.addSetSubcomponent(xPath + ACLElement, "createACL", new String[] {DomainElement}, new String[] {null});
      String aclSubComponent = xPath + ACLElement + "/";
      parse.addCallMethod(aclSubComponent + ACLTokenElement, "addToken");
      parse.addCallMethod(aclSubComponent + DomainElement, "setDomain");
   }

   public void writeTo(XMLTagger tagger)
   {
      tagger.openStartElement(ACLElement);
      tagger.writeAttr(DomainElement, domain);
      tagger.closeTag();
      Iterator<String> itr = acls.iterator();
      while(itr.hasNext())
      {
         String token = itr.next();
         tagger.startElement(ACLTokenElement);
         tagger.writeText(token);
         tagger.endElement(ACLTokenElement);
      }
      tagger.endElement(ACLElement);
   }

   public boolean equals(Object o)
   {
      boolean b = false;
      if (o instanceof ACL)
      {
         ACL acl = (ACL)o;
         b = this.acls.equals(acl.acls);
         if (b)
         {
            b = domain != null ? domain.equals(acl.domain) : acl.domain == null;
         }
      }
      return b;
   }

   public int hashCode()
   {
      return acls.hashCode();
   }

   ACL()
   {
	  acls = new ArrayList<String>();
   }
   
   /**
    * Constructor for ACL providing a domain name
    * @param domain
    */
   public ACL(String domain)
   {
      this();
      this.domain = domain;
   }

   /**
    * addACLToken -- adds a single token to the ACL.  Token format is
    * "token_name|priority|promote_flag"
    * @param token_name -- acl token name
    * @param priority -- token priority
    * @param promote_flag -- true(1) or false(0) to indicate if token is marked
    * for promote able
    */
   public void addACLToken(String token_name, int priority, boolean promote_flag)
   {
      acls.add(ACL.generateACLToken(token_name, priority, promote_flag));
   }

   /**
    * getACLTokens returns a list of all the ACL tokens present in this
    * ACL object.
    * @return list of tokens
    */
   public List<String> getACLTokens()
   {
      return acls;
   }

   /**
    * getDomain -- returns the domain for which this ACL is valid
    * @return domain name
    */
   public String getDomain()
   {
      return this.domain;
   }

   /**
    * addToken is a helper method for externalization from the parse tree
    * @param token
    */
   public void addToken(String token)
   {
      this.acls.add(token);
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder(64);
      sb.append("Domain : ").append(domain).append(", Tokens : ").append(acls);
      return sb.toString();
   }

   /**
    * Generates an ACL token string
    * @param token_name -- name of the token
    * @param priority -- priority of the token
    * @param promote_flag -- set to true if this token can be promoted
    * @return formatted ACL token string
    */
   public static String generateACLToken(String token_name, int priority, boolean promote_flag)
   {
      StringBuilder sb = new StringBuilder(32);

      sb.append(token_name).append('|').append(priority).append('|').append(promote_flag?1:0);
      return sb.toString();
   }
}
