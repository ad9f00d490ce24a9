/*
 * Builds a PEAR zip from the test's WordAnnotator descriptor and class, installs it with
 * OFPearInstaller, and runs it the way the CAS processor code does. The descriptor path and the
 * class path are both resolved against the install directory, and the class path goes to a UIMA
 * resource manager as its extension class path. writeWordsPear is public static and takes its
 * contents from class path resources.
 */
package com.ibm.es.pearinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.control.casprocessor.server.ComponentCasProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.XMLInputSource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A PEAR installed for the config manager runs the way the CAS processor session loads it:
 * descriptor and class path joined to the pear's install directory.
 */
public class OFPearInstallerTest {
	/**
	 * The temporary folder and everything installed into it are deleted after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installedPearRunsFromInstallDirectory() throws Exception {
		File pear = tmp.newFile("words.pear");
		writeWordsPear(pear);

		File installDir = new File(tmp.getRoot(), "pearsupport/PearId1");
		IPearSettings settings = OFPearInstaller.installPearPackage(installDir, pear, false, true);
		// install.xml gives "$main_root/desc/WordAnnotator.xml", which comes back relative to the
		// install directory, with the component id "words" in front.
		assertEquals("words/desc/WordAnnotator.xml", settings.getMainComponentDesc());

		// as ComponentCasProcessor.startProcessors and CasProcessorThread.init do
		String descFile = installDir.getPath() + File.separator + settings.getMainComponentDesc();
		// The pear's class path, "$main_root/bin" in install.xml, is turned into absolute entries
		// under the install directory.
		String cp = ComponentCasProcessor.getAbsoluteClassPath(installDir.getPath(), settings.getPearClasspath());
		// The first entry must name a directory that exists, namely the bin folder holding the
		// class.
		assertTrue(cp, new File(cp.split(File.pathSeparator)[0]).isDirectory());
		ResourceManager mgr = UIMAFramework.newDefaultResourceManager();
		mgr.setExtensionClassPath(cp, true);
		// Passing mgr makes the annotator class load from the pear's bin folder rather than from
		// the test's own class path.
		AnalysisEngine ae = UIMAFramework.produceAnalysisEngine(
			UIMAFramework.getXMLParser().parseResourceSpecifier(new XMLInputSource(descFile)), mgr, null);
		CAS cas = ae.newCAS();
		cas.setDocumentText("two words");
		ae.process(cas);
		// The annotation index also holds the document annotation UIMA adds for the text, so 3
		// means the annotator added two annotations to "two words".
		assertEquals(3, cas.getAnnotationIndex().size());
	}

	/** A PEAR of the test's WordAnnotator: descriptor and class, its class path set by install.xml. */
	public static void writeWordsPear(File pear) throws Exception {
		// install.xml sets CLASSPATH to $main_root/bin, which is where the class file goes under
		// its package path.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pear));
		add(zip, "metadata/install.xml", ("<COMPONENT_INSTALLATION_DESCRIPTOR><OS><NAME>Linux</NAME></OS>"
			+ "<TOOLKITS><JDK_VERSION>1.8.0</JDK_VERSION></TOOLKITS><UIMA_FRAMEWORK></UIMA_FRAMEWORK>"
			+ "<SUBMITTED_COMPONENT><ID>words</ID><NAME>words</NAME><DESC>$main_root/desc/WordAnnotator.xml</DESC>"
			+ "<DEPLOYMENT>standard</DEPLOYMENT></SUBMITTED_COMPONENT><INSTALLATION><PROCESS><ACTION>set_env_variable</ACTION>"
			+ "<PARAMETERS><VAR_NAME>CLASSPATH</VAR_NAME><VAR_VALUE>$main_root/bin</VAR_VALUE><COMMENTS/></PARAMETERS>"
			+ "</PROCESS></INSTALLATION></COMPONENT_INSTALLATION_DESCRIPTOR>").getBytes(StandardCharsets.UTF_8));
		// One package path names both the resources to copy and the bin entry, so the class file
		// sits where its package says.
		String pkg = "com/ibm/es/control/casprocessor/server/";
		add(zip, "desc/WordAnnotator.xml", resource("/" + pkg + "WordAnnotator.xml"));
		add(zip, "bin/" + pkg + "WordAnnotator.class", resource("/" + pkg + "WordAnnotator.class"));
		// Closing writes the zip's central directory; before that the archive cannot be read.
		zip.close();
	}

	/**
	 * The URL is turned into a File, so this works only when the resource is a file on disk and
	 * not inside a jar.
	 */
	private static byte[] resource(String name) throws Exception {
		return Files.readAllBytes(new File(OFPearInstallerTest.class.getResource(name).toURI()).toPath());
	}

	private static void add(ZipOutputStream zip, String name, byte[] data) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}
}
