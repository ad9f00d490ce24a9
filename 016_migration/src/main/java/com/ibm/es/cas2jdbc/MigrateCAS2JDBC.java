package com.ibm.es.cas2jdbc;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Re-encrypts the database passwords of a CAS-to-JDBC mapping file (cas2jdbc.xml) from the old to
 * the new key of es.cfg (Cryption.migrate): the Password elements marked encrypted="true", as
 * com.ibm.uima.consumer.cas2jdbc.cryption.ConfigurationCrypter writes them. migrate keeps the
 * file as &lt;file&gt;.bkup, restore puts it back, clean deletes it. Folder mode and the array forms
 * do nothing.
 */
public class MigrateCAS2JDBC implements MigrateEncryption
{
	private static final String BACKUP = ".bkup";

	public void migrate(String configFile, boolean bFolder) throws BaseException
	{
		if (bFolder || configFile == null || !new File(configFile).isFile())
			return;
		try
		{
			File file = new File(configFile);
			Files.copy(file.toPath(), new File(configFile + BACKUP).toPath(), StandardCopyOption.REPLACE_EXISTING);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList passwords = doc.getElementsByTagName("Password");
			for (int i = 0; i < passwords.getLength(); i++)
			{
				Element e = (Element) passwords.item(i);
				if ("true".equals(e.getAttribute("encrypted")) && e.getTextContent().trim().length() > 0)
					e.setTextContent(Cryption.migrate(e.getTextContent().trim()));
			}
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
		}
		catch (BaseException b)
		{
			throw b;
		}
		catch (Exception e)
		{
			throw new BaseException(0, 251658536, e);
		}
	}

	public void migrate(String[] configFiles, boolean bFolder) throws BaseException
	{
	}

	public void restore(String configFile, boolean bFolder) throws BaseException
	{
		File backup = new File(configFile + BACKUP);
		if (bFolder || !backup.isFile())
			return;
		try
		{
			Files.copy(backup.toPath(), new File(configFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (Exception e)
		{
			throw new BaseException(0, 251658536, e);
		}
	}

	public void restore(String[] configFiles, boolean bFolder) throws BaseException
	{
	}

	public void clean(String configFile, boolean bFolder) throws BaseException
	{
		if (!bFolder)
			new File(configFile + BACKUP).delete();
	}

	public void clean(String[] configFiles, boolean bFolder) throws BaseException
	{
	}
}
