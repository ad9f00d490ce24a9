/*
 * Loads a user-to-role mapping from an XML document and answers which roles a user has.
 * createRoleMappingTable opens the file and passes it to loadFromXML. loadFromXML adds the roles
 * of every default element to one shared set, and the roles of every user element to a set kept
 * per name. getRolesForUser merges the shared set with the user's own. Loading again adds to the
 * existing entries and does not replace them.
 */
package com.ibm.es.oze.api.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Maps users to roles. The file (rolemap.xml) reads:
 * <pre>
 * &lt;roleMapping&gt;
 *   &lt;default&gt;&lt;role&gt;ESUser&lt;/role&gt;&lt;/default&gt;
 *   &lt;user name="alice"&gt;&lt;role&gt;ESAdmin&lt;/role&gt;&lt;/user&gt;
 * &lt;/roleMapping&gt;
 * </pre>
 * Every user has the default roles and the roles listed under his name.
 */
public class RoleMappingTable
{
	private static final Logger logger = Logger.getLogger(RoleMappingTable.class.getName());

	/**
	 * getDefualtRole hands out this very set, so changes made through it show up in every later
	 * getRolesForUser.
	 */
	private final Set<String> defaultRoles = new HashSet<String>();
	private final Map<String, Set<String>> userRoles = new HashMap<String, Set<String>>();

	/**
	 * A table loaded from the given file; an unreadable file gives a table without entries.
	 */
	public static RoleMappingTable createRoleMappingTable(String path)
	{
		RoleMappingTable table = new RoleMappingTable();
		try
		{
			InputStream in = new FileInputStream(path);
			try
			{
				// The document is parsed completely before any role is added, so a file that
				// cannot be parsed leaves the table empty.
				table.loadFromXML(in);
			}
			finally
			{
				// The stream is closed even when parsing fails.
				in.close();
			}
		}
		catch (Exception e)
		{
			// Every failure, including a missing file, is only logged, and the caller gets the
			// table with whatever it holds.
			logger.log(Level.WARNING, "The role mapping file " + path + " could not be read", e);
		}
		return table;
	}

	public void loadFromXML(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		// getElementsByTagName searches the whole document, so default and user elements count at
		// any depth.
		NodeList defaults = doc.getElementsByTagName("default");
		for (int i = 0; i < defaults.getLength(); i++)
			defaultRoles.addAll(roles((Element) defaults.item(i)));
		NodeList users = doc.getElementsByTagName("user");
		for (int i = 0; i < users.getLength(); i++)
		{
			Element user = (Element) users.item(i);
			String name = user.getAttribute("name");
			// Several user elements with the same name are merged into one set.
			Set<String> set = userRoles.get(name);
			if (set == null)
				userRoles.put(name, set = new HashSet<String>());
			set.addAll(roles(user));
		}
	}

	private static Set<String> roles(Element parent)
	{
		Set<String> result = new HashSet<String>();
		NodeList list = parent.getElementsByTagName("role");
		for (int i = 0; i < list.getLength(); i++)
			result.add(list.item(i).getTextContent().trim());
		return result;
	}

	public Set<String> getRolesForUser(String user)
	{
		// A new set on each call. With default ESUser and alice mapped to ESAdmin, alice gets
		// {ESUser, ESAdmin} and an unlisted user gets {ESUser}.
		Set<String> result = new HashSet<String>(defaultRoles);
		Set<String> mapped = userRoles.get(user);
		if (mapped != null)
			result.addAll(mapped);
		return result;
	}

	/** the default roles, changeable */
	public Set<String> getDefualtRole()
	{
		return defaultRoles;
	}
}
