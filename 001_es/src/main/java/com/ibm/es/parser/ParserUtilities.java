package com.ibm.es.parser;

import com.ibm.es.parser.parserservice.server.RDSDocument;
import com.ibm.es.tt.DocumentMetaData;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;

/**
 * Puts a document's metadata into a CAS and reads it back. The CAS's type system must hold the
 * type com.ibm.es.tt.DocumentMetaData (resource com/ibm/es/tt/DocumentMetaDataTypeSystem.xml).
 */
public class ParserUtilities {
	public static final String METADATA_TYPE = "com.ibm.es.tt.DocumentMetaData";

	/** Adds a DocumentMetaData feature structure for the document to the CAS's indexes. */
	public static void initMetaData(CAS cas, RDSDocument doc) {
		Type type = cas.getTypeSystem().getType(METADATA_TYPE);
		FeatureStructure fs = cas.createFS(type);
		fs.setStringValue(type.getFeatureByBaseName("url"), doc.getURI());
		fs.setStringValue(type.getFeatureByBaseName("documentId"), doc.getDocumentID());
		fs.setStringValue(type.getFeatureByBaseName("throttleID"), doc.getThrottleID());
		fs.setIntValue(type.getFeatureByBaseName("httpcode"), doc.getHttpCode());
		fs.setStringValue(type.getFeatureByBaseName("rdstype"), doc.rdsType());
		cas.addFsToIndexes(fs);
	}

	/**
	 * @return the metadata of the document in the CAS, null if the CAS holds none
	 */
	public static DocumentMetaData getMetaDataObject(CAS cas) {
		Type type = cas.getTypeSystem().getType(METADATA_TYPE);
		if (type == null) {
			return null;
		}
		FSIterator it = cas.getIndexRepository().getAllIndexedFS(type);
		if (!it.hasNext()) {
			return null;
		}
		FeatureStructure fs = (FeatureStructure) it.next();
		DocumentMetaData md = new DocumentMetaData();
		md.setUrl(fs.getStringValue(type.getFeatureByBaseName("url")));
		md.setDocumentId(fs.getStringValue(type.getFeatureByBaseName("documentId")));
		md.setThrottleID(fs.getStringValue(type.getFeatureByBaseName("throttleID")));
		md.setHttpcode(fs.getIntValue(type.getFeatureByBaseName("httpcode")));
		md.setRdstype(fs.getStringValue(type.getFeatureByBaseName("rdstype")));
		return md;
	}
}
