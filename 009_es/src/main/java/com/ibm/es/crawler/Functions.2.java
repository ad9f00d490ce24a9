package com.ibm.es.crawler;

/**
 * Each constant gives one integer code to one constructor or method. The name is the package path
 * below com.ibm.es, then the class, any nested classes and the member, joined by underscores. A
 * constructor repeats its class name, as in URIGenerator_URIGenerator. The codes run from
 * 0x240001fe to 0x24000308, each one more than the line above. That is 0x308 - 0x1fe + 1 = 267
 * codes, one per constant, with no gaps and no repeats. Every code shares the high half 0x2400.
 */
public class Functions {
	/**
	 * These are static final int fields with constant initialisers, so Java copies the values into
	 * any class that reads them when that class is compiled. After changing a value here,
	 * recompile every class that uses it, or it keeps the old number.
	 */
	public static final int crawler_vbr_VBRFetcher_URIGenerator_URIGenerator =	0x240001fe;
	public static final int crawler_vbr_VBRFetcher_URIGenerator_generate =	0x240001ff;
	public static final int crawler_vbr_VBRFetcher_URIGenerator_encode =	0x24000200;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorImpl_BinaryContentCreatorImpl =	0x24000201;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorImpl_create =	0x24000202;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorURL_BinaryContentCreatorURL =	0x24000203;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorURL_create =	0x24000204;
	public static final int crawler_vbr_VBRFetcher_UserInfo_UserInfo =	0x24000205;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getUserName =	0x24000206;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getPassword =	0x24000207;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getOptional =	0x24000208;
	public static final int crawler_vbr_VBRFetcher_UserInfo_toString =	0x24000209;
	public static final int crawler_vbr_VBRFetcher_DefaultFieldFormatter_format =	0x2400020a;
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_DateFieldFormatter =	0x2400020b;
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_format =	0x2400020c;
	/**
	 * A trailing digit keeps two members with the same name apart, as with format and format1
	 * here. It has no other meaning. Number a further member of the same name in the same way so
	 * that its field name stays unique.
	 */
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_format1 =	0x2400020d;
	public static final int crawler_vbr_VBRFetcher_TimeFieldFormatter_TimeFieldFormatter =	0x2400020e;
	public static final int crawler_vbr_VBRFetcher_TimeFieldFormatter_format =	0x2400020f;
	/**
	 * VBRDefaultContentCursor has no constructor code in this list, so its first entry is open.
	 * The list only holds the members given codes here.
	 */
	public static final int crawler_vbr_VBRDefaultContentCursor_open =	0x24000210;
	public static final int crawler_vbr_VBRDefaultContentCursor_close =	0x24000211;
	public static final int crawler_vbr_VBRDefaultContentCursor_next =	0x24000212;
	public static final int crawler_vbr_VBRDefaultContentCursor_isOpen =	0x24000213;
	public static final int crawler_vbr_VBRDefaultContentCursor_getHandle =	0x24000214;
	public static final int crawler_vbr_VBRDefaultContentCursor_getRow =	0x24000215;
	public static final int crawler_vbr_VBRDefaultContentCursor_nextRow =	0x24000216;
	public static final int crawler_vbr_VBRBlockCursor_VBRBlockCursor =	0x24000217;
	public static final int crawler_vbr_VBRBlockCursor_open =	0x24000218;
	public static final int crawler_vbr_VBRBlockCursor_close =	0x24000219;
	public static final int crawler_vbr_VBRBlockCursor_next =	0x2400021a;
	public static final int crawler_vbr_VBRBlockCursor_moveToNextBlock =	0x2400021b;
	public static final int crawler_vbr_VBRBlockCursor_escape =	0x2400021c;
	public static final int crawler_vbr_VBRDecoratorCursor_VBRDecoratorCursor =	0x2400021d;
	public static final int crawler_vbr_VBRDecoratorCursor_cloneQuery =	0x2400021e;
	public static final int crawler_vbr_VBRDecoratorCursor_open =	0x2400021f;
	public static final int crawler_vbr_VBRDecoratorCursor_close =	0x24000220;
	public static final int crawler_vbr_VBRDecoratorCursor_next =	0x24000221;
	public static final int crawler_vbr_VBRDecoratorCursor_nextRow =	0x24000222;
	public static final int crawler_vbr_VBRDecoratorCursor_isOpen =	0x24000223;
	public static final int crawler_vbr_VBRDecoratorCursor_getContent =	0x24000224;
	public static final int crawler_vbr_VBRDecoratorCursor_getHandle =	0x24000225;
	public static final int crawler_vbr_VBRDecoratorCursor_getRow =	0x24000226;
	public static final int crawler_vbr_VBRDecoratorCursor_getPage =	0x24000227;
	public static final int crawler_vbr_VBRDecoratorCursor_isLatestVersion =	0x24000228;
	public static final int crawler_vbr_VBRProtocolFactory_VBRProtocolFactory =	0x24000229;
	public static final int crawler_vbr_VBRProtocolFactory_createFetcher =	0x2400022a;
	public static final int crawler_vbr_VBRFolderTraverser_VBRFolderTraverser =	0x2400022b;
	public static final int crawler_vbr_VBRFolderTraverser_nextFolder =	0x2400022c;
	public static final int crawler_vbr_VBRFolderTraverser_currentFolder =	0x2400022d;
	public static final int crawler_vbr_VBRFolderTraverser_pushChild =	0x2400022e;
	public static final int crawler_vbr_VBRFolderTraverser_popChild =	0x2400022f;
	public static final int crawler_vbr_VBRFolderTraverser_exclude =	0x24000230;
	public static final int crawler_vbr_VBRFolderTraverser_excludeSubFolders =	0x24000231;
	/**
	 * The name _getPath starts with an underscore, so the field name has a double underscore after
	 * the class. FolderState_getPath further down is a different member.
	 */
	public static final int crawler_vbr_VBRFolderTraverser__getPath =	0x24000232;
	/**
	 * Names of nested classes are chained. FolderState sits inside VBRFolderTraverser, so both
	 * names appear before the member.
	 */
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_FolderState =	0x24000233;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_nextChild =	0x24000234;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_currentChild =	0x24000235;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_getFolder =	0x24000236;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_getPath =	0x24000237;
	public static final int crawler_vbr_VBRExtensionFilterCursor_VBRExtensionFilterCursor =	0x24000238;
	public static final int crawler_vbr_VBRExtensionFilterCursor_next =	0x24000239;
	public static final int crawler_vbr_VBRExtensionFilterCursor_isExcludible =	0x2400023a;
	public static final int crawler_vbr_VBRDefaultCursor_VBRDefaultCursor =	0x2400023b;
	public static final int crawler_vbr_VBRDefaultCursor_open =	0x2400023c;
	public static final int crawler_vbr_VBRDefaultCursor_close =	0x2400023d;
	public static final int crawler_vbr_VBRDefaultCursor_isOpen =	0x2400023e;
	public static final int crawler_vbr_VBRDefaultCursor_getContent =	0x2400023f;
	public static final int crawler_vbr_VBRDefaultCursor_isLatestVersion =	0x24000240;
	public static final int crawler_vbr_VBRDefaultCursor_getHandle =	0x24000241;
	public static final int crawler_vbr_VBRDefaultCursor_getPage =	0x24000242;
	public static final int crawler_vbr_VBRDefaultCursor_getRow =	0x24000243;
	public static final int crawler_vbr_VBRDefaultCursor_next =	0x24000244;
	public static final int crawler_vbr_VBRDefaultCursor_nextRow =	0x24000245;
	public static final int crawler_vbr_VBRDefaultCursor_nextVersion =	0x24000246;
	public static final int crawler_vbr_VBRDefaultCursor_nextPage =	0x24000247;
	public static final int crawler_vbr_VBRDefaultCursor_setMode =	0x24000248;
	public static final int crawler_vbr_VBRDecoratorContentCursor_VBRDecoratorContentCursor =	0x24000249;
	public static final int crawler_vbr_VBRDecoratorContentCursor_cloneQuery =	0x2400024a;
	public static final int crawler_vbr_VBRDecoratorContentCursor_open =	0x2400024b;
	public static final int crawler_vbr_VBRDecoratorContentCursor_close =	0x2400024c;
	public static final int crawler_vbr_VBRDecoratorContentCursor_next =	0x2400024d;
	public static final int crawler_vbr_VBRDecoratorContentCursor_isOpen =	0x2400024e;
	public static final int crawler_vbr_VBRDecoratorContentCursor_getHandle =	0x2400024f;
	public static final int crawler_vbr_VBRDecoratorContentCursor_getRow =	0x24000250;
	public static final int crawler_vbr_VBRTraverseFolderCursor_VBRTraverseFolderCursor =	0x24000251;
	public static final int crawler_vbr_VBRTraverseFolderCursor_open =	0x24000252;
	public static final int crawler_vbr_VBRTraverseFolderCursor_close =	0x24000253;
	public static final int crawler_vbr_VBRTraverseFolderCursor_next =	0x24000254;
	public static final int crawler_vbr_VBRTraverseFolderCursor_moveToNextFolder =	0x24000255;
	public static final int crawler_vbr_VBRStatisticsInfo_VBRStatisticsInfo =	0x24000256;
	public static final int crawler_vbr_VBRStatisticsInfo_getName =	0x24000257;
	public static final int crawler_vbr_VBRStatisticsInfo_getSize =	0x24000258;
	public static final int crawler_vbr_VBRStatisticsInfo_getCardinality =	0x24000259;
	public static final int crawler_vbr_VBRStatisticsInfo_getDataLength =	0x2400025a;
	public static final int crawler_vbr_VBRStatisticsInfo_getMean =	0x2400025b;
	public static final int crawler_vbr_VBRStatisticsInfo_getVariance =	0x2400025c;
	public static final int crawler_vbr_VBRBlockContentCursor_VBRBlockContentCursor =	0x2400025d;
	public static final int crawler_vbr_VBRBlockContentCursor_open =	0x2400025e;
	public static final int crawler_vbr_VBRBlockContentCursor_close =	0x2400025f;
	public static final int crawler_vbr_VBRBlockContentCursor_next =	0x24000260;
	public static final int crawler_vbr_VBRBlockContentCursor_moveToNextBlock =	0x24000261;
	public static final int crawler_vbr_VBRBlockContentCursor_escape =	0x24000262;
	public static final int crawler_vbr_VBRDefaultStatistics_cloneQuery =	0x24000263;
	public static final int crawler_vbr_VBRDefaultStatistics_open =	0x24000264;
	public static final int crawler_vbr_VBRDefaultStatistics_close =	0x24000265;
	public static final int crawler_vbr_VBRDefaultStatistics_isOpen =	0x24000266;
	public static final int crawler_vbr_VBRDefaultStatistics_getColumns =	0x24000267;
	public static final int crawler_vbr_VBRDefaultStatistics_getStatistics =	0x24000268;
	public static final int crawler_vbr_VBRDefaultStatistics_getKeyName =	0x24000269;
	public static final int crawler_vbr_VBRDefaultStatistics_getSortedColumnNames =	0x2400026a;
	/**
	 * Two levels of nesting: StatisticsComparator inside VBRDefaultStatistics. Its constructor
	 * code comes right after the last code of the outer class.
	 */
	public static final int crawler_vbr_VBRDefaultStatistics_StatisticsComparator_StatisticsComparator =	0x2400026b;
	public static final int crawler_vbr_VBRDefaultStatistics_StatisticsComparator_compare =	0x2400026c;
	/**
	 * FieldMapInfo sits directly under crawler, with no subpackage, so its prefix is crawler_
	 * alone. Codes follow on from the vbr block without a gap, whatever the package.
	 */
	public static final int crawler_FieldMapInfo_FieldMapInfo =	0x2400026d;
	public static final int crawler_FieldMapInfo_add =	0x2400026e;
	public static final int crawler_FieldMapInfo_toString =	0x2400026f;
	public static final int crawler_FieldMapInfo_toString1 =	0x24000270;
	/**
	 * The publish_util block starts here. Its codes continue from 0x24000270, so moving the block
	 * elsewhere in the file would not change any value.
	 */
	public static final int crawler_publish_util_XMLCreator_setReturnString =	0x24000271;
	public static final int crawler_publish_util_XMLCreator_setTrueString =	0x24000272;
	public static final int crawler_publish_util_XMLCreator_setFalseString =	0x24000273;
	public static final int crawler_publish_util_XMLCreator_setSpacerSize =	0x24000274;
	public static final int crawler_publish_util_XMLCreator_setDefaultEncode =	0x24000275;
	public static final int crawler_publish_util_XMLCreator_setMaxMetadataSize =	0x24000276;
	public static final int crawler_publish_util_XMLCreator_setXMLInitialBufCapacity =	0x24000277;
	public static final int crawler_publish_util_XMLCreator_estimateTruncationEndTagSize =	0x24000278;
	public static final int crawler_publish_util_XMLCreator_setLanguage =	0x24000279;
	public static final int crawler_publish_util_XMLCreator_setDataSource =	0x2400027a;
	public static final int crawler_publish_util_XMLCreator_setCrawlerId =	0x2400027b;
	public static final int crawler_publish_util_XMLCreator_setDatasourceName =	0x2400027c;
	public static final int crawler_publish_util_XMLCreator_setSecurityToPublic =	0x2400027d;
	public static final int crawler_publish_util_XMLCreator_setSecurityACLs =	0x2400027e;
	public static final int crawler_publish_util_XMLCreator_setDate =	0x2400027f;
	public static final int crawler_publish_util_XMLCreator_setHasSeparateContent =	0x24000280;
	public static final int crawler_publish_util_XMLCreator_setStaticScoreRef =	0x24000281;
	public static final int crawler_publish_util_XMLCreator_setFields =	0x24000282;
	/**
	 * convertToXML and convertToXML1 are two members with one name, and each gets its own code.
	 * The same holds for createXMLStartTag, 1 and 2 below.
	 */
	public static final int crawler_publish_util_XMLCreator_convertToXML =	0x24000283;
	public static final int crawler_publish_util_XMLCreator_convertToXML1 =	0x24000284;
	public static final int crawler_publish_util_XMLCreator_getStatus =	0x24000285;
	public static final int crawler_publish_util_XMLCreator_createXMLElement =	0x24000286;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag =	0x24000287;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag1 =	0x24000288;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag2 =	0x24000289;
	public static final int crawler_publish_util_XMLCreator_createXMLEndTag =	0x2400028a;
	/**
	 * converReservedString is spelt exactly as the member it names. The field name must match that
	 * spelling to follow the naming pattern.
	 */
	public static final int crawler_publish_util_XMLCreator_converReservedString =	0x2400028b;
	public static final int crawler_publish_util_XMLCreator_truncateString =	0x2400028c;
	public static final int crawler_publish_util_XMLCreator_toString =	0x2400028d;
	public static final int crawler_publish_util_FieldMetadata_FieldMetadata =	0x2400028e;
	public static final int crawler_publish_util_FieldMetadata_getFieldName =	0x2400028f;
	public static final int crawler_publish_util_FieldMetadata_isAsMetadata =	0x24000290;
	public static final int crawler_publish_util_FieldMetadata_isFieldSearchable =	0x24000291;
	public static final int crawler_publish_util_FieldMetadata_isParametricSearchable =	0x24000292;
	public static final int crawler_publish_util_FieldMetadata_isSearchable =	0x24000293;
	public static final int crawler_publish_util_FieldMetadata_getResolveConflict =	0x24000294;
	public static final int crawler_publish_util_FieldMetadata_isContent =	0x24000295;
	public static final int crawler_publish_util_FieldMetadata_getValue =	0x24000296;
	public static final int crawler_publish_util_FieldMetadata_toString =	0x24000297;
	public static final int crawler_publish_util_FieldMetadata_toString1 =	0x24000298;
	public static final int crawler_publish_util_XMLCreatorException_XMLCreatorException =	0x24000299;
	public static final int crawler_publish_util_XMLCreatorException_getText =	0x2400029a;
	public static final int crawler_publish_util_XMLCreatorException_getErrCode =	0x2400029b;
	public static final int crawler_publish_util_XMLCreatorException_getErrStr =	0x2400029c;
	public static final int crawler_publish_util_XMLCreatorException_getNativeErrCode =	0x2400029d;
	public static final int crawler_publish_util_XMLCreatorException_getNativeErrStr =	0x2400029e;
	public static final int crawler_publish_util_XMLCreatorException_toString =	0x2400029f;
	public static final int crawler_publish_util_XMLCreatorException_getMyStackTrace =	0x240002a0;
	/**
	 * The publish block codes classes directly under crawler.publish, and the publish_util classes
	 * above have their own prefix. The prefix shows the package; the code does not.
	 */
	public static final int crawler_publish_FieldMap_FieldMap =	0x240002a1;
	public static final int crawler_publish_FieldMap_FieldMap1 =	0x240002a2;
	public static final int crawler_publish_FieldMap_getFieldMapInfo =	0x240002a3;
	public static final int crawler_publish_FieldMap_getDefaultAttr =	0x240002a4;
	public static final int crawler_publish_FieldMap_toString =	0x240002a5;
	public static final int crawler_publish_FieldMap_toString1 =	0x240002a6;
	public static final int crawler_publish_PublisherException_PublisherException =	0x240002a7;
	public static final int crawler_publish_PublisherException_getExceptionDescription =	0x240002a8;
	public static final int crawler_publish_PublisherException_toString =	0x240002a9;
	public static final int crawler_publish_PublisherException_getText =	0x240002aa;
	public static final int crawler_publish_PublisherException_getErrorCode =	0x240002ab;
	public static final int crawler_publish_PublisherException_getErrorString =	0x240002ac;
	public static final int crawler_publish_PublisherException_getNativeErrorCode =	0x240002ad;
	public static final int crawler_publish_PublisherException_getNativeErrorString =	0x240002ae;
	public static final int crawler_publish_PublisherException_getNativeException =	0x240002af;
	public static final int crawler_publish_PublisherException_getMyStackTrace =	0x240002b0;
	public static final int crawler_publish_FileWriter_open =	0x240002b1;
	public static final int crawler_publish_FileWriter_close =	0x240002b2;
	public static final int crawler_publish_FileWriter_write =	0x240002b3;
	public static final int crawler_publish_FileWriter_delete =	0x240002b4;
	public static final int crawler_publish_FileWriter_setConfiguration =	0x240002b5;
	public static final int crawler_publish_FileWriter_setIsDeleteTmpFile =	0x240002b6;
	public static final int crawler_publish_FileWriter_validateConfiguration =	0x240002b7;
	public static final int crawler_publish_FormatterFactory_createFormatter =	0x240002b8;
	public static final int crawler_publish_FormatterFactory_createFormatter1 =	0x240002b9;
	public static final int crawler_publish_WriterFactoryException_WriterFactoryException =	0x240002ba;
	public static final int crawler_publish_AutoNamedFileWriter_open =	0x240002bb;
	public static final int crawler_publish_AutoNamedFileWriter_close =	0x240002bc;
	public static final int crawler_publish_AutoNamedFileWriter_write =	0x240002bd;
	public static final int crawler_publish_AutoNamedFileWriter_delete =	0x240002be;
	public static final int crawler_publish_AutoNamedFileWriter_setConfiguration =	0x240002bf;
	public static final int crawler_publish_AutoNamedFileWriter_setIsDeleteTmpFile =	0x240002c0;
	public static final int crawler_publish_AutoNamedFileWriter_validateConfiguration =	0x240002c1;
	/**
	 * max is coded like any other member. Each entry is a named member of AutoNamedFileWriter,
	 * whatever its kind.
	 */
	public static final int crawler_publish_AutoNamedFileWriter_max =	0x240002c2;
	public static final int crawler_publish_AutoNamedFileWriter_SeqNumFilter_SeqNumFilter =	0x240002c3;
	public static final int crawler_publish_AutoNamedFileWriter_SeqNumFilter_accept =	0x240002c4;
	public static final int crawler_publish_IIESMapperManager_IIESMapperManager =	0x240002c5;
	public static final int crawler_publish_IIESMapperManager_putFieldMap =	0x240002c6;
	public static final int crawler_publish_IIESMapperManager_putFieldMap1 =	0x240002c7;
	public static final int crawler_publish_IIESMapperManager_getFieldMap =	0x240002c8;
	/**
	 * marge is taken as the member name as it stands.
	 */
	public static final int crawler_publish_IIESMapperManager_marge =	0x240002c9;
	public static final int crawler_publish_IIESMapperManager_toString =	0x240002ca;
	public static final int crawler_publish_IIESMapperManager_toString1 =	0x240002cb;
	public static final int crawler_publish_WriterLoggerException_WriterLoggerException =	0x240002cc;
	public static final int crawler_publish_StdOutWriter_open =	0x240002cd;
	public static final int crawler_publish_StdOutWriter_close =	0x240002ce;
	public static final int crawler_publish_StdOutWriter_write =	0x240002cf;
	public static final int crawler_publish_StdOutWriter_delete =	0x240002d0;
	public static final int crawler_publish_StdOutWriter_setConfiguration =	0x240002d1;
	public static final int crawler_publish_StdOutWriter_setIsDeleteTmpFile =	0x240002d2;
	public static final int crawler_publish_StdOutWriter_println =	0x240002d3;
	public static final int crawler_publish_FormatterException_FormatterException =	0x240002d4;
	public static final int crawler_publish_FormatterFactoryException_FormatterFactoryException =	0x240002d5;
	public static final int crawler_publish_WriterException_WriterException =	0x240002d6;
	public static final int crawler_publish_RDSWriter_open =	0x240002d7;
	public static final int crawler_publish_RDSWriter_close =	0x240002d8;
	public static final int crawler_publish_RDSWriter_write =	0x240002d9;
	public static final int crawler_publish_RDSWriter_delete =	0x240002da;
	public static final int crawler_publish_RDSWriter_setConfiguration =	0x240002db;
	public static final int crawler_publish_RDSWriter_setIsDeleteTmpFile =	0x240002dc;
	public static final int crawler_publish_RDSWriter_createNormalizedDocumentForInsertion =	0x240002dd;
	public static final int crawler_publish_RDSWriter_createNormalizedDocumentForDeletion =	0x240002de;
	public static final int crawler_publish_WriterFactory_createWriter =	0x240002df;
	public static final int crawler_publish_WriterFactory_createWriter1 =	0x240002e0;
	/**
	 * FormattedDataRecord has set plus set1 to set3, so four members called set get four codes in
	 * a row, 0x240002e2 to 0x240002e5.
	 */
	public static final int crawler_publish_FormattedDataRecord_FormattedDataRecord =	0x240002e1;
	public static final int crawler_publish_FormattedDataRecord_set =	0x240002e2;
	public static final int crawler_publish_FormattedDataRecord_set1 =	0x240002e3;
	public static final int crawler_publish_FormattedDataRecord_set2 =	0x240002e4;
	public static final int crawler_publish_FormattedDataRecord_set3 =	0x240002e5;
	public static final int crawler_publish_FormattedDataRecord_setBinaryStream =	0x240002e6;
	public static final int crawler_publish_FormattedDataRecord_closeBinaryStream =	0x240002e7;
	public static final int crawler_publish_FormattedDataRecord_hasBinary =	0x240002e8;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStatus =	0x240002e9;
	public static final int crawler_publish_FormattedDataRecord_getBinaryData =	0x240002ea;
	public static final int crawler_publish_FormattedDataRecord_getBinaryFile =	0x240002eb;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStream =	0x240002ec;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStreamLength =	0x240002ed;
	public static final int crawler_publish_FormattedDataRecord_getBinaryBufferSize =	0x240002ee;
	public static final int crawler_publish_FormattedDataRecord_getText =	0x240002ef;
	public static final int crawler_publish_FormattedDataRecord_getUri =	0x240002f0;
	public static final int crawler_publish_FormattedDataRecord_toString =	0x240002f1;
	/**
	 * Publisher, Publisher1 and Publisher2 are three constructor entries of one class, told apart
	 * only by the digit.
	 */
	public static final int crawler_publish_Publisher_Publisher =	0x240002f2;
	public static final int crawler_publish_Publisher_Publisher1 =	0x240002f3;
	public static final int crawler_publish_Publisher_Publisher2 =	0x240002f4;
	public static final int crawler_publish_Publisher_open =	0x240002f5;
	public static final int crawler_publish_Publisher_close =	0x240002f6;
	public static final int crawler_publish_Publisher_publish =	0x240002f7;
	public static final int crawler_publish_Publisher_getFormatterRC =	0x240002f8;
	public static final int crawler_publish_Publisher_getWriterRCs =	0x240002f9;
	public static final int crawler_publish_Publisher_getWriterRC =	0x240002fa;
	public static final int crawler_publish_Publisher_getWriterRCCalculated =	0x240002fb;
	public static final int crawler_publish_WriterLogger_WriterLogger =	0x240002fc;
	public static final int crawler_publish_WriterLogger_WriterLogger1 =	0x240002fd;
	public static final int crawler_publish_WriterLogger_open =	0x240002fe;
	public static final int crawler_publish_WriterLogger_write =	0x240002ff;
	public static final int crawler_publish_WriterLogger_close =	0x24000300;
	public static final int crawler_publish_MapperManager_MapperManager =	0x24000301;
	public static final int crawler_publish_MapperManager_putFieldMap =	0x24000302;
	public static final int crawler_publish_MapperManager_putFieldMap1 =	0x24000303;
	public static final int crawler_publish_MapperManager_getFieldMap =	0x24000304;
	public static final int crawler_publish_XMLFormatter_setConfiguration =	0x24000305;
	public static final int crawler_publish_XMLFormatter_format =	0x24000306;
	public static final int crawler_publish_XMLFormatter_setFieldMapInformation =	0x24000307;
	/**
	 * This is the highest code in use, 0x24000308. A new constant added after it would take
	 * 0x24000309, which keeps the codes consecutive and unique. Reusing a code from the middle
	 * would give two members one number.
	 */
	public static final int crawler_publish_XMLFormatter_getFieldMapElementInfo =	0x24000308;
	
}
