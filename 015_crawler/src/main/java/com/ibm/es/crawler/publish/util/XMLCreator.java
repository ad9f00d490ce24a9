package com.ibm.es.crawler.publish.util;

import com.ibm.es.crawler.LinguisticInfo;
import com.ibm.es.crawler.acl.ACL;
import com.ibm.es.crawler.acl.ACLEntry;
import com.ibm.es.crawler.acl.ExtraEntries;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.FieldMetadataList;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class XMLCreator {

	private static Logger logger = LogManager.instance().getLogger(XMLCreator.class);
	
	//-----------------------------------
	//
	//  Constants
	//
	//-----------------------------------

	private static final StringBuffer RETURNSTRING = new StringBuffer(System.getProperty("line.separator"));
	// For Indent.
	private static final StringBuffer SPACER = new StringBuffer("    ");
	private static final StringBuffer SPACER2 = new StringBuffer("        ");
	private static final StringBuffer SPACER3 = new StringBuffer("            ");
	private static final StringBuffer SPACER4 = new StringBuffer("                ");
	private static final StringBuffer SPACER5 = new StringBuffer("                    ");

	// Low level constants
	private static String FIELDATTRKEY[] = {
		// Field Attribute Keys
		"FieldName",
		"Searchable",
		"FieldSearchable",
		"ParametricSearch",
		"Metadata",
		"ResolveConflict",
		"IsContent",
		"ExactMatch",
		"Sortable",
	};
	private static String COMMOMMETADATAATTRKEY[] = {
		// CommonMetadata Attribute Keys
		"Datasource",
		"CrawlerId",
		"DatasourceName",
		"Date",
		"StaticScoreRef",
	};

	//-----------------------------------
	//
	// 1st level Constants
	//
	//-----------------------------------

	// TRUE String : Can be changed by setter.
	private String trueString = "YES";

	// FALSE String : Can be changed by setter.
	private String falseString = "NO";

	// Default Encode : Can be changed by setter.
	private String defaultEncode = "UTF-8";

	//-----------------------------------
	//
	//  2nd level Constants
	//
	//-----------------------------------

	// Maximum Metadata size : Can be changed by setter.
	private int maxMetadataSize = 8 * 1024 * 1024;

	// For creating XML string buffer : Can be changed by setter.
	private int xmlInitialBufCapacity = 64 * 1024;

	//-----------------------------------
	//
	//  3rd level data
	//
	//-----------------------------------

	// Default metadata string
	private String language = null;
	private String dataSource  = null;
	private String crawlerId  = null;
	private String datasourceName  = null;
	private boolean isSecurityToPublic  = true;
	private String securityACLs = null;
	private long dateLong = 0;
	private boolean hasSeparateContent  = false;
	private String  separateContentMimetype  = null;
	private String  separateContentFilename  = null;
	private String  separateContentCharset   = null;
	private String  separateContentLang      = null;
	private boolean isKnownContentCharset    = false;
	private boolean isKnownContentLang       = false;
	private boolean separateContentIsTruncated = false;
	private String staticScoreRef = null;

	// XML Field Information
	private List fields = new LinkedList();

	// Native ACLs
	private ACL nativeACLs = null;

	//-----------------------------------
	//
	//  Common return code.
	//
	//-----------------------------------
	// Convertion Error (Abnormal termination)
	public static final int XMLCREATOR_STATUS_ERROR = -1;

	// Not defined
	public static final int XMLCREATOR_STATUS_UNKNOWN = 0;

	// Success (Normal termination)
	public static final int XMLCREATOR_STATUS_SUCCEED = 1;

	// Set Truncation.
	public static final int XMLCREATOR_STATUS_TRUNCATTION = 2;

	// Object status.
	private int status = XMLCREATOR_STATUS_UNKNOWN;

	//-----------------------------------
	//
	// 1st level Accessor
	//
	// They are used to set TRUE/FALSE
	// strings and the encoding.
	//
	//-----------------------------------

	public void setTrueString(String trueString) {
		this.trueString = trueString;
	}

	public void setFalseString(String falseString) {
		this.falseString = falseString;
	}

	public void setDefaultEncode(String defaultEncode) {
		this.defaultEncode = defaultEncode;
	}

	//-----------------------------------
	//
	// 2nd level Accessor
	//
	// They are using internally to
	// construct XML.
	//
	//-----------------------------------

	public void setMaxMetadataSize(int maxMetadataSize) {
		this.maxMetadataSize = maxMetadataSize;
	}

	public void setXMLInitialBufCapacity(int xmlInitialBufCapacity) {
		this.xmlInitialBufCapacity = xmlInitialBufCapacity;
	}

	// Estimate the metadata size when ending tags are needed to attach
	// at the time of truncation :
	//
	// \n    </DatasourceSpecificMetadata>\n</Metadata>\n
	//
	private int estimateTruncationEndTagSize() {
		return RETURNSTRING.length() + SPACER.length() + "</".length() + "DatasourceSpecificMetadata".length() + ">".length() + RETURNSTRING.length() + "</".length() + "Metadata".length() + ">".length() + RETURNSTRING.length();
	}

	//-----------------------------------
	//
	//  3rd level Accessor
	//
	// They are used to construct
	// metadata for XML.
	//
	//-----------------------------------
	public void setLanguage(String language) {
		this.language = language;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}

	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	public void setSecurityToPublic(boolean isSecurityToPublic) {
		this.isSecurityToPublic = isSecurityToPublic;
	}

	public void setSecurityACLs(String securityACLs) {
		this.securityACLs = securityACLs;
	}

	public void setDateLong(long dateLong) {
		this.dateLong = dateLong;
	}

	public void setHasSeparateContent(boolean hasSeparateContent, String contentType, String contentFileName, String charset, boolean isKnownCharset, String language, boolean isKnownLang, boolean isTruncated) {
		this.hasSeparateContent = hasSeparateContent;
		this.separateContentMimetype = contentType;
		this.separateContentFilename = contentFileName;
		this.separateContentCharset = charset;
		this.isKnownContentCharset = isKnownCharset;
		this.separateContentLang = language;
		this.isKnownContentLang = isKnownLang;
		this.separateContentIsTruncated = isTruncated;
	}

	public void setStaticScoreRef(String staticScoreRef) {
		this.staticScoreRef = staticScoreRef;
	}

	public void setFields(
		String nativeName,
		String fieldName,
		boolean searchable,
		boolean fieldSearchable,
		boolean paramSearch,
		boolean asMetadata,
		String resolveConflictValue,
		boolean isContent,
		boolean isExactMatch,
		boolean isSortable,
		String value)
	{
		fields.add(new FieldMetadata(
			nativeName, fieldName,
			searchable, fieldSearchable, paramSearch,
			asMetadata, resolveConflictValue, isContent, isExactMatch,
			isSortable, value));
	}

	public void clearFields() {
		fields = new Vector();
	}

	public void setNativeACLs(ACL nativeACLs) {
		this.nativeACLs = nativeACLs;
	}

	public CrawledData convertToCrawledData(
		String uri,
		boolean hasMetaData,
		LinguisticInfo linguisticInfo)
	{
		CrawledData crawledData = CrawledDataAdapter.createCrawledData();
		CrawledDataAdapter crawledDataAdapter = new CrawledDataAdapter(crawledData);
		crawledData.setSecurityTokes(isSecurityToPublic ? null : securityACLs);
		crawledDataAdapter.setURI(uri);
		if (hasMetaData) {
			FieldMetadataList fieldMetadataList = new FieldMetadataList(fields.size());
			Iterator i = fields.iterator();
			while (i.hasNext()) {
				FieldMetadata fm = (FieldMetadata) i.next();
				fieldMetadataList.add(
					new com.ibm.es.crawler.plugin.FieldMetadata(
						fm.getNativeFieldName(),
						fm.getFieldName(),
						fm.getValue(),
						fm.isSearchable(),
						fm.isFieldSearchable(),
						fm.isParametricSearchable(),
						fm.isAsMetadata(),
						fm.getResolveConflict(),
						fm.isContent(),
						fm.isExactMatch(),
						fm.isSortable()
					)
				);
			}
			crawledData.setMetadataList(fieldMetadataList);
		}
		else {
			crawledData.setMetadataList(null);
		}
		crawledData.setLanguage(language);
		crawledData.setLanguageAutoDetection(!isKnownContentLang);
		crawledDataAdapter.setDefaultCharsetForContent(linguisticInfo.getCharset());
		crawledDataAdapter.setDefaultIsKnownCharsetForContent(linguisticInfo.isKnownCharset());
		return crawledData;
	}

	public Map convertToPluginMetadata() {
		Map metadata = new HashMap();
		Iterator i = fields.iterator();
		while (i.hasNext()) {
			FieldMetadata fm = (FieldMetadata) i.next();
			metadata.put(fm.getFieldName(), fm.getValue());
		}
		return metadata;
	}

	//=========================================
	//
	//   Methods to convert XML
	//
	//=========================================
	public StringBuffer convertToXML()
		throws XMLCreatorException
	{
		final int methodId = 603980420;
		logger.entry2(methodId);

		// Each conversion starts with a fresh status.
		status = XMLCREATOR_STATUS_UNKNOWN;

		// Create XML feed
		StringBuffer result = new StringBuffer(xmlInitialBufCapacity);

		// Create just only 1 XML
		result.append("<?xml version=\"1.0\"?>");
		result.append(RETURNSTRING);

		appendXMLStartTag(result, "Metadata", "Language", language);
		result.append(RETURNSTRING);

		/* Create CommonMetadata tags */
		result.append(SPACER);
		appendXMLStartTag(result, "CommonMetadata", COMMOMMETADATAATTRKEY, new String[] {
			dataSource,
			crawlerId,
			datasourceName,
			"" + (dateLong / 1000),
			staticScoreRef
		});

		result.append(RETURNSTRING);
		result.append(SPACER2);
		appendXMLElement(result, "SecurityACLs", new String[] {
			"Public"
		}, new String[] {
			isSecurityToPublic ? trueString : falseString
		}, converReservedString(securityACLs));
		result.append(RETURNSTRING);
		result.append(SPACER2);
		appendXMLElement(result, "HasSeparateContent", new String[] {
			"ContentType", "Filename", isKnownContentCharset ? "KnownCharset" : "Charset", isKnownContentLang ? "KnownLanguage" : "Language", "Truncated"
		}, new String[] {
			separateContentMimetype, separateContentFilename, separateContentCharset, separateContentLang, hasSeparateContent ? (separateContentIsTruncated ? trueString : falseString) : null
		}, hasSeparateContent ? trueString : falseString);
		result.append(RETURNSTRING);
		/*
		 * Generate NativeACLs information
		 * when needed.
		 */
		if (nativeACLs != null) {
			result.append(SPACER2);
			appendXMLStartTag(result, "NativeACLs");
			result.append(RETURNSTRING);
			generateNativeACLXML(result);
			result.append(SPACER2);
			appendXMLEndTag(result, "NativeACLs");
			result.append(RETURNSTRING);
		}
		result.append(SPACER);
		appendXMLEndTag(result, "CommonMetadata");
		result.append(RETURNSTRING);

		/* Create DatasourceSpecificMetadata tags */
		result.append(SPACER);
		appendXMLStartTag(result, "DatasourceSpecificMetadata");
		result.append(RETURNSTRING);

		Iterator fieldsIter = fields.iterator();

		/* Collect XML Information */
		while (fieldsIter.hasNext() && status != XMLCREATOR_STATUS_TRUNCATTION) {
			FieldMetadata metadata = (FieldMetadata) fieldsIter.next();

			// Collect each field attribute information
			String fAttrStrs[] = new String[] {
				metadata.getFieldName(),
				metadata.isSearchable() ? trueString : falseString,
				metadata.isFieldSearchable() ? trueString : falseString,
				metadata.isParametricSearchable() ? trueString : falseString,
				metadata.isAsMetadata() ? trueString : falseString,
				metadata.getResolveConflict(),
				metadata.isContent() ? trueString : falseString,
				metadata.isExactMatch() ? trueString : falseString,
				metadata.isSortable() ? trueString : falseString,
			};

			// Field String
			// FieldName Attribute

			// XML start tag. Ex.) <Field>
			// XML Field end tag. Ex.) </Field>
			int fieldLength = SPACER2.length() + "<".length() + "Field".length() + ">".length();

			// For the each field of FIELDKEYSLEN(9) loop
			int lastFieldKeyLen = Math.min(FIELDATTRKEY.length, fAttrStrs.length);
			for (int idx = 0; idx < lastFieldKeyLen; idx++) {
				// Each key string (Ex. ) " Searchable="\"" and value string (Ex.) YES), "\"".
				fieldLength += FIELDATTRKEY[idx].length() + fAttrStrs[idx].length() + " ".length() + "=".length() + "\"".length() + "\"".length();
			}

			//
			// Count the size after the convertion.
			//
			// Ex.) <Field FieldName="product">IBM Content Manger OnDemand 8.4</Field>
			//      123123456666666666666666777788888888189999999999999999999999121222
			//
			// 1: Start tag
			// 2: Space string
			// 3: Attribute key string
			// 4: Equal mark string
			// 5: Left quotation mark
			// 6: Attribute value string
			// 7: Right quotation mark
			// 8: Start tag closing character
			// 9: Field string
			// 10: End tag start character
			// 11: End tag string
			// 12: End tag closing character
			//

			int fieldEndTagLength = "<".length() + "/".length() + "Field".length() + ">".length();

			StringBuffer fieldValue = converReservedString(metadata.getValue());
			// Size of the appended field list is getBytes(UTF-8 or default code)
			// without reserved strings.
			// So, we needed to estimate the getBytes of UTF-8 of appended fields.
			boolean isMightBeLargerByte = (result.length() + fieldLength + fieldValue.length() + fieldEndTagLength) * 3 > maxMetadataSize;

			// Change string to byte, then add current buffer length and fieldLength
			if (isMightBeLargerByte) {
				int currentByteLength = 0;
				int fieldValueByteLength = 0;
				try {
					currentByteLength = result.toString().getBytes(defaultEncode).length;
					fieldValueByteLength = fieldValue.toString().getBytes(defaultEncode).length;
				}
				catch (UnsupportedEncodingException ue) {
					// Should not come.
					currentByteLength = result.toString().getBytes().length;
					fieldValueByteLength = fieldValue.toString().getBytes().length;
				}

				// Check truncation
				if (currentByteLength + fieldLength + fieldValueByteLength + fieldEndTagLength + estimateTruncationEndTagSize() > maxMetadataSize) {
					// If the length of the field metadata itself is over the max,
					// Rest of the fields will be ignored.
					if (currentByteLength + fieldLength + fieldEndTagLength + estimateTruncationEndTagSize() > maxMetadataSize) {
						status = XMLCREATOR_STATUS_TRUNCATTION;
						break;
					}
					// Otherwise, truncation some field values.
					else {
						// Get the left size of XML at String size in Bytes.
						int fieldValueMaxByteSize = maxMetadataSize - (currentByteLength + fieldLength + fieldEndTagLength + estimateTruncationEndTagSize());
						try {
							fieldValue = truncateString(fieldValue, fieldValueMaxByteSize);
							// Drop a trailing entity reference that was cut off.
							int ampIdx = fieldValue.lastIndexOf("&");
							if (ampIdx >= 0 && fieldValue.indexOf(";", ampIdx) < 0) {
								fieldValue.setLength(ampIdx);
							}
							logger.warn(new Message(methodId, Codes.ES_WARN_CRWL_PUBL_XMLCREATOR_TRUNCATESTRING_TRUNCATED));
							// When truncation occurred, status will be set.
							status = XMLCREATOR_STATUS_TRUNCATTION;
						}
						catch (XMLCreatorException xe) {
							status = XMLCREATOR_STATUS_ERROR;
							throw xe;
						}
					}
				}
			}

			result.append(SPACER2);
			appendXMLElement(result, "Field", FIELDATTRKEY, fAttrStrs, fieldValue);
			result.append(RETURNSTRING);
		}

		result.append(SPACER);
		appendXMLEndTag(result, "DatasourceSpecificMetadata");
		result.append(RETURNSTRING);

		// Close XML
		appendXMLEndTag(result, "Metadata");
		result.append(RETURNSTRING);

		// Set succeed status.
		if (status == XMLCREATOR_STATUS_UNKNOWN) {
			status = XMLCREATOR_STATUS_SUCCEED;
		}

		logger.exit2(methodId, 0);
		return result;
	}

	public int getStatus() {
		return status;
	}
	//*********************************
	//
	//  Utilities
	//
	//*********************************

	//-----------------------------------
	//
	// XML Generate
	//
	//-----------------------------------
	private void appendXMLElement(
		StringBuffer result,
		String name,
		String[] attrKeyNames,
		String[] attrValues,
		StringBuffer value)
	{
		appendXMLStartTag(result, name, attrKeyNames, attrValues);

		// Append String to the result.
		if (value != null) {
			result.append(value);
		}

		appendXMLEndTag(result, name);
	}

	private void appendXMLElement(
		StringBuffer result,
		String name,
		String[] attrKeyNames,
		String[] attrValues,
		String value)
	{
		appendXMLStartTag(result, name, attrKeyNames, attrValues);

		// Append String to the result.
		if (value != null) {
			result.append(value);
		}

		appendXMLEndTag(result, name);
	}

	private void appendXMLStartTag(StringBuffer result, String tag) {
		appendXMLStartTag(result, tag, (String[]) null, (String[]) null);
	}

	private void appendXMLStartTag(StringBuffer result, String tag, String attrKey, String attrValue) {
		appendXMLStartTag(result, tag, new String[] { attrKey }, new String[] { attrValue });
	}

	private void appendXMLStartTag(StringBuffer result, String tag, String[] attrKeyNames, String[] attrValues) {
		result.append("<").append(tag);

		// Set Attributes
		if (attrKeyNames != null && attrValues != null && attrKeyNames.length > 0 && attrValues.length > 0) {
			int attrLen = Math.min(attrKeyNames.length, attrValues.length);
			for (int i = 0; i < attrLen; i++) {
				String key = attrKeyNames[i];
				String value = attrValues[i];
				if (key != null && value != null)
					result.append(" ").append(key).append("=\"").append(converReservedString(value)).append("\"");
			}
		}
		result.append(">");
	}

	private void appendXMLEndTag(StringBuffer result, String tag) {
		result.append("</").append(tag).append(">");
	}

	// convert reserved chars to XML reserved strings
	// Also, replace control character to space(0x20).
	// Because, SAX error will occurred due to the control characters.
	private StringBuffer converReservedString(String src) {
		if (src == null)
			return null;

		// Create string buffer size (1.5 * src)
		StringBuffer result = new StringBuffer(src.length() + src.length() / 2);
		for (int i = 0; i < src.length(); i++) {
			char ch = src.charAt(i);
			String returnsStr = null;

			switch (ch) {

				// Reserved Characters.
				case '"' :
					returnsStr = "&quot;";
					break;

				case '&' :
					returnsStr = "&amp;";
					break;

				case '\'' :
					returnsStr = "&apos;";
					break;

				case '<' :
					returnsStr = "&lt;";
					break;

				case '>' :
					returnsStr = "&gt;";
					break;

					// Control Characters
				case '\u0000' :
				case '\u0001' :
				case '\u0002' :
				case '\u0003' :
				case '\u0004' :
				case '\u0005' :
				case '\u0006' :
				case '\u0007' :
				case '\b' :
					// White spaces
				case '\u000B' :
				case '\f' :
				case '\u000E' :
				case '\u000F' :
				case '\u0010' :
				case '\u0011' :
				case '\u0012' :
				case '\u0013' :
				case '\u0014' :
				case '\u0015' :
				case '\u0016' :
				case '\u0017' :
				case '\u0018' :
				case '\u0019' :
				case '\u001A' :
				case '\u001B' :
				case '\u001C' :
				case '\u001D' :
				case '\u001E' :
				case '\u001F' :
				case '\u007F' :
					returnsStr = " ";
					break;
	
				/*
				 * Other characters are copied as they are.
				 */
				default :
					result.append(ch);
					continue;
			}
			result.append(returnsStr);
		}
		return result;
	}

	// Truncate string
	private StringBuffer truncateString(StringBuffer src, int maxLimit) throws XMLCreatorException {

		if (maxLimit <= 0) {
			return new StringBuffer("");
		}

		try {
			byte[] original = null;

			try {
				original = src.toString().getBytes(defaultEncode);
			}
			catch (UnsupportedEncodingException ue) {
				// Should not come.
				original = src.toString().getBytes();
			}

			ByteArrayInputStream is = new ByteArrayInputStream(original);

			// Buffer holding at most maxLimit bytes of the original.
			byte buffer[] = new byte[maxLimit];

			is.read(buffer);

			ByteArrayOutputStream os = new ByteArrayOutputStream(maxLimit);
			os.write(buffer);

			return new StringBuffer(os.toString(defaultEncode));
		}
		catch (IOException ie) {
			Message msg = new Message(603980428, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "Cannot Evaluate String length (IO Error)");
			throw new XMLCreatorException(1, msg, 0, ie.toString());
		}
	}

	/*
	 * Generate ACL XML when it is constructed.
	 */
	protected String generateNativeACLXML() {
		if (nativeACLs == null)
			return null;

		StringBuffer buf = new StringBuffer(xmlInitialBufCapacity);
		generateNativeACLXML(buf);
		return buf.toString();
	}
	/*
	 * Generate ACL XML when it is constructed.
	 */
	protected void generateNativeACLXML(StringBuffer buf) {
		buf.append(SPACER3);
		appendXMLElement(buf, "Impersonate", null, null, nativeACLs.isImpersonate() ? trueString : falseString);
		buf.append(RETURNSTRING);

		ExtraEntries extraEntries = nativeACLs.getExtraEntries();

		if (extraEntries != null) {
			for (Iterator iter = extraEntries.iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				buf.append(SPACER3);
				appendXMLElement(buf, key, null, null, converReservedString(extraEntries.get(key)));
				buf.append(RETURNSTRING);
			}
		}

		if (nativeACLs.isConstructed()) {
			buf.append(nativeACLs.getXMLEntries());
		} else {
			List aclEntries = nativeACLs.getACLEntries();

			for (int i = 0; aclEntries != null && i < aclEntries.size(); i++) {
				ACLEntry aclEntry = (ACLEntry) aclEntries.get(i);
				buf.append(SPACER3);
				appendXMLStartTag(buf, "Level" + aclEntry.getLevel());
				buf.append(RETURNSTRING);

				ExtraEntries ee = aclEntry.getExtraEntries();

				if (ee != null) {
					for (Iterator iter = ee.iterator(); iter.hasNext();) {
						String key = (String) iter.next();
						buf.append(SPACER4);
						appendXMLElement(buf, key, null, null, converReservedString(ee.get(key)));
						buf.append(RETURNSTRING);
					}
				}

				List allowList = aclEntry.getAllowList();

				if (allowList != null && allowList.size() > 0) {
					buf.append(SPACER4);
					appendXMLStartTag(buf, "Allow");
					buf.append(RETURNSTRING);

					Iterator iter = allowList.iterator();

					while (iter.hasNext()) {
						buf.append(SPACER5);
						appendXMLElement(buf, "Entry", null, null, converReservedString(iter.next().toString()));
						buf.append(RETURNSTRING);
					}

					buf.append(SPACER4);
					appendXMLEndTag(buf, "Allow");
					buf.append(RETURNSTRING);
				}

				buf.append(SPACER3);
				appendXMLEndTag(buf, "Level" + aclEntry.getLevel());
				buf.append(RETURNSTRING);
			}
		}
	}

	//-----------------------------------
	//
	// For UDT/Trace
	//
	//-----------------------------------
	public String toString(int indentSize, int deltaIndent) {

		// Create indent strings
		StringBuffer indent = new StringBuffer("");
		for (int idx = 0; idx < indentSize; idx++) {
			indent.append(" ");
		}

		// Create string buffer
		StringBuffer result = new StringBuffer("");

		// Display settings
		result.append(new StringBuffer().append(indent).append("----- XMLCreator condition -----").append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("return code        = ").append(RETURNSTRING).append(RETURNSTRING).toString());

		result.append(new StringBuffer().append(indent).append("TRUE string        = ").append(trueString).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("FALSE string       = ").append(falseString).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("----- Common Metadata Information -----").append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("Datasource         = ").append(dataSource).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("CrawlerId          = ").append(crawlerId).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("DatasourceName     = ").append(datasourceName).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("isPublicSecurity   = ").append(isSecurityToPublic).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("SecurityACLs       = ").append(securityACLs).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("HasSepareteContent = ").append(hasSeparateContent).append(RETURNSTRING).toString());
		if (hasSeparateContent) {
			result.append(new StringBuffer().append(indent).append("    ContentType = ").append(separateContentMimetype).append(RETURNSTRING).toString());
			result.append(new StringBuffer().append(indent).append("    Charset     = ").append(separateContentCharset).append(RETURNSTRING).toString());
			result.append(new StringBuffer().append(indent).append("    Language    = ").append(separateContentLang).append(RETURNSTRING).toString());
		}
		result.append(new StringBuffer().append(indent).append("StaticScoreRef     = ").append(staticScoreRef).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("Native ACLs        = ").append(nativeACLs).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("----- Setting Information -----").append(RETURNSTRING).toString());

		result.append(new StringBuffer().append(indent).append("MaxMetadataSize    = ").append(maxMetadataSize).append(RETURNSTRING).toString());
		result.append(new StringBuffer().append(indent).append("XMLInitialBufSize  = ").append(xmlInitialBufCapacity).append(RETURNSTRING).toString());

		// Fields
		result.append(new StringBuffer().append(indent).append("----- Datasource Metadata Information -----").append(RETURNSTRING).toString());
		int fieldCount = 0;
		for (Iterator i = fields.iterator(); i.hasNext();) {
			result.append(new StringBuffer().append(indent).append("----- Datasource [").append(fieldCount++).append("] -----").append(RETURNSTRING).toString());
			FieldMetadata fMetadata = (FieldMetadata) i.next();
			result.append(fMetadata.toString(indentSize + deltaIndent));
		}

		// Display result
		return result.toString();
	}
	protected String getCrawlerId() {
		return crawlerId;
	}
	protected String getDataSource() {
		return dataSource;
	}
	protected String getDatasourceName() {
		return datasourceName;
	}
	protected long getDateLong() {
		return dateLong;
	}
	protected List getFields() {
		return fields;
	}
	protected boolean isHasSeparateContent() {
		return hasSeparateContent;
	}
	protected boolean isKnownContentCharset() {
		return isKnownContentCharset;
	}
	protected boolean isKnownContentLang() {
		return isKnownContentLang;
	}
	protected String getLanguage() {
		return language;
	}
	protected String getSecurityACLs() {
		return securityACLs;
	}
	protected boolean isSecurityToPublic() {
		return isSecurityToPublic;
	}
	protected String getSeparateContentCharset() {
		return separateContentCharset;
	}
	protected String getSeparateContentFilename() {
		return separateContentFilename;
	}
	protected boolean isSeparateContentIsTruncated() {
		return separateContentIsTruncated;
	}
	protected String getSeparateContentLang() {
		return separateContentLang;
	}
	protected String getSeparateContentMimetype() {
		return separateContentMimetype;
	}
	protected String getStaticScoreRef() {
		return staticScoreRef;
	}
}
