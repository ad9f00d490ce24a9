package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.Vector;

/**
 * Java class used to process a username/password list.
 * 
 * The class represents the following XML file format:
 * 
 *  <UserSecurityContext version="1.0">
         <credentials>
           <identity>
              <username>user1</username>
              <password>user1</password>
           </identity>
           <identity>
              <username>user2</username>
              <password>user2</password>
           </identity>
         </credentials>
       </UserSecurityContext>
 * 
 * The class is instantiated using a load function with an input stream. After a
 * Credentials List object has been instantiated, the identity items can be retrieved
 * through get methods or converted back to a string representation
 * compatible with the XML schema above.
 *
 */
public class CredentialsList 
{
    private static final String copyright =
        "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    /** Associated IdentityItem objects for this instance of a Credentials List */
    private Vector<IdentityItem> identityItems = null;

    public Vector<IdentityItem> getIdentityItems() 
    {
        // Returns the internal Vector, or null when no identity has been loaded.
        return identityItems;
    }
    
    /**
     * Loads values from input stream to a CredentialsList object
     * 
     * This function configures parsing for the following element:
          <UserSecurityContext version="1.0">
             <credentials>
               <identity>
                  <username>user1</username>
                  <password>user1</password>
               </identity>
               <identity>
                  <username>user2</username>
                  <password>user2</password>
               </identity>
             </credentials>
           </UserSecurityContext>
     * 
     * @param  inputStream containing XML data
     * @return CredentialsList object constructed from the XML above
     * @throws com.ibm.es.nuvo.util.parser.ParseException
     *         This is thrown if the XML cannot be parsed
     */
    public static CredentialsList loadFrom(InputStream inputStream) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree tree = new ParseTree();
        // Identities are read only under /UserSecurityContext/credentials/; identity elements
        // elsewhere match none of these rules.
        String ROOT = "/UserSecurityContext/credentials/";
        
        // buildIdentityItem is named by string and must keep this name. Each identity element adds
        // a new IdentityItem.
        tree.addSetSubcomponent(ROOT + "identity", "buildIdentityItem");        
        // The element text becomes the username or password. If the element is missing, that value
        // stays null.
        tree.addCallMethod(ROOT + "identity/username/", "setUserName");
        tree.addCallMethod(ROOT + "identity/password/", "setPassword");

        CredentialsList credentialsList = new CredentialsList();
        parser.parse(inputStream, tree, credentialsList);

        return credentialsList;
    }
    
    /** Returns XML representation of the credentials list
    * as a String
    * @return CredentialsList represented in XML format
    */
    public String toXML() 
    {
        XMLTagger xmlTagger = new XMLTagger();
        xmlTagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        xmlTagger.endPI();
        xmlTagger.writeText("\n");
        xmlTagger.startElement("UserSecurityContext version=\"1.0\"");
        xmlTagger.writeText("\n");
        // The credentials wrapper is written even when there are no identities, giving an empty
        // credentials element.
        xmlTagger.startElement(("credentials"));
        xmlTagger.writeText("\n");
        if (identityItems != null)
        {
            for (IdentityItem identityItem : identityItems)
            {
                xmlTagger.startElement(("identity"));
                xmlTagger.writeText("\n");
                // Null values are left out rather than written as empty elements, so an identity
                // with no username has no username element.
                if(identityItem.getUserName() != null)
                {
                    xmlTagger.startElement(("username"));
                    xmlTagger.writeText(identityItem.getUserName());
                    xmlTagger.endElement(("username"));
                    xmlTagger.writeText("\n");
                }
                if(identityItem.getPassword() != null)
                {
                    xmlTagger.startElement(("password"));
                    xmlTagger.writeText(identityItem.getPassword());
                    xmlTagger.endElement(("password"));
                    xmlTagger.writeText("\n");
                }
                xmlTagger.endElement(("identity"));
                xmlTagger.writeText("\n");
            }
        }
        xmlTagger.endElement(("credentials"));
        xmlTagger.writeText("\n");
        xmlTagger.endElement(("UserSecurityContext"));

        return xmlTagger.getXML();
    }
    
    /**
     * Creates a new identity item, adds it to the credentials list
     * and returns it.
     * 
     * @return the new IdentityItem
     */
    public IdentityItem buildIdentityItem()
    {
        // Lazy creation keeps identityItems null when the input has no identity elements.
        if (identityItems == null)
        {
            identityItems = new Vector<IdentityItem>();
        }
        IdentityItem item = new IdentityItem();
        identityItems.add(item);
        return item;
    }

    /************************************************************
     * Internal data structures to hold credentials list information
     **********************************************************/

    /**
     * Class used to represent an identity element. This class is used to capture a
     * username/password pair as well as serve as the connector class to the parser to enable 
     * the parser to populate data as it parses the XML.
     */
    public class IdentityItem
    {
        /**
         * Both stay null until set; toXML skips null values.
         */
        private String userName = null;
        private String password = null;

        public void setUserName(String userName) 
        {
            this.userName = userName;
        }

        public String getUserName()
        {
            return userName;
        }

        public void setPassword(String password) 
        {
            this.password = password;
        }

        public String getPassword()
        {
            return password;
        }

    }
}
