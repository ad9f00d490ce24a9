/*
 * Declares one flat table of public static final int codes, each bound to an underscore-joined
 * name built from a package fragment, a class name and a member name, with a trailing digit where
 * a name repeats. There are no methods, no instance state and no call order to respect; every use
 * is a plain read such as Functions.synonymbuilder_SynonymSet_toString. The values are consecutive
 * integers from 1056964609 to 1056965109, and each integer in that range is held by exactly one
 * constant, so any code maps back to a single name. Because these are compile-time constants, Java
 * copies their values into every class that reads them, so a changed value reaches a caller only
 * after that caller is recompiled.
 */
package com.ibm.es.dictbuilder;

/**
 * Only static constants live here and no constructor is declared, so Java supplies a public
 * no-argument one that nothing needs. The groups run in this order: the dictbuilder util classes,
 * then synonymbuilder, stopwordbuilder and boostbuilder. Values rise through the groups in
 * declaration order, with one exception in the DictionaryEntrySet group. Being constant
 * expressions of type int, the fields can serve as case labels in a switch.
 */
public class Functions {
	//Function codes for the class SimpleLogger
	public static final int dictbuilder_util_SimpleLogger_SimpleLogger  = 1056964609;
	/**
	 * Within a run each field is one higher than the field above it, so SimpleLogger_SimpleLogger
	 * is 1056964609 and this suffix-1 name is 1056964610. The digit exists because two fields in
	 * one class cannot share an identifier, and it is the only thing separating the two names.
	 */
	public static final int dictbuilder_util_SimpleLogger_SimpleLogger1 = 1056964610;
	public static final int dictbuilder_util_SimpleLogger_initialize    = 1056964611;
	/**
	 * The log and log1 pair shows how a base name and its suffix-1 twin sit side by side, here at
	 * 1056964612 and 1056964613. The logToConsole and logMessageToConsole pairs below repeat the
	 * same pattern at 1056964614/15 and 1056964616/17.
	 */
	public static final int dictbuilder_util_SimpleLogger_log           = 1056964612;
	public static final int dictbuilder_util_SimpleLogger_log1          = 1056964613;
	public static final int dictbuilder_util_SimpleLogger_logToConsole  = 1056964614;
	public static final int dictbuilder_util_SimpleLogger_logToConsole1 = 1056964615;
	public static final int dictbuilder_util_SimpleLogger_logMessageToConsole  = 1056964616;
	public static final int dictbuilder_util_SimpleLogger_logMessageToConsole1 = 1056964617;
	/**
	 * main and printTimeStamp close the first SimpleLogger run at 1056964619. The next value,
	 * 1056964620, opens the DictBuilderException run, so codes continue across class headings with
	 * no gap between classes.
	 */
	public static final int dictbuilder_util_SimpleLogger_main                 = 1056964618;
	public static final int dictbuilder_util_SimpleLogger_printTimeStamp       = 1056964619;
	//Function codes for the class DictBuilderException
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException  = 1056964620;
	/**
	 * The DictBuilderException names are numbered from no suffix up to 9, while the two getters
	 * use no suffix and then 1. Together they form two runs of seven: five DictBuilderException
	 * names plus getCause and getErrCode, then five more plus getCause1 and getErrCode1.
	 */
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException1 = 1056964621;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException2 = 1056964622;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException3 = 1056964623;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException4 = 1056964624;
	/**
	 * getCause and getErrCode hold 1056964625 and 1056964626. Their twins getCause1 and
	 * getErrCode1 sit exactly seven places later, at 1056964632 and 1056964633, which is the
	 * length of one repeated seven-name pattern.
	 */
	public static final int dictbuilder_util_DictBuilderException_getCause              = 1056964625;
	public static final int dictbuilder_util_DictBuilderException_getErrCode            = 1056964626;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException5 = 1056964627;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException6 = 1056964628;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException7 = 1056964629;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException8 = 1056964630;
	public static final int dictbuilder_util_DictBuilderException_DictBuilderException9 = 1056964631;
	public static final int dictbuilder_util_DictBuilderException_getCause1             = 1056964632;
	public static final int dictbuilder_util_DictBuilderException_getErrCode1           = 1056964633;
	//Function codes for the class SimpleLogger
	public static final int dictbuilder_util_SimpleLogger_SimpleLogger2  = 1056964634;
	/**
	 * The second SimpleLogger run repeats the first one name for name, with one more step on each
	 * suffix and a fixed offset of 25. The 25 is the 11 codes of the first run plus the 14
	 * DictBuilderException codes between them. For example, SimpleLogger is 1056964609 and
	 * SimpleLogger2 is 1056964634, and initialize at 1056964611 pairs with initialize1 at
	 * 1056964636.
	 */
	public static final int dictbuilder_util_SimpleLogger_SimpleLogger3  = 1056964635;
	public static final int dictbuilder_util_SimpleLogger_initialize1    = 1056964636;
	/**
	 * log2 and log3 pair with log and log1 (1056964612 + 25 = 1056964637). The suffix continues
	 * the count for each base name within the class, so names that already had suffix 1 move to 3
	 * rather than restarting.
	 */
	public static final int dictbuilder_util_SimpleLogger_log2           = 1056964637;
	public static final int dictbuilder_util_SimpleLogger_log3           = 1056964638;
	public static final int dictbuilder_util_SimpleLogger_logToConsole2  = 1056964639;
	public static final int dictbuilder_util_SimpleLogger_logToConsole3  = 1056964640;
	public static final int dictbuilder_util_SimpleLogger_logMessageToConsole2  = 1056964641;
	public static final int dictbuilder_util_SimpleLogger_logMessageToConsole3  = 1056964642;
	/**
	 * main1 and printTimeStamp1 appear only once in the first run, so here they take suffix 1.
	 * Their values, 1056964643 and 1056964644, are again 25 above main and printTimeStamp, and
	 * 1056964645 opens the synonymbuilder group.
	 */
	public static final int dictbuilder_util_SimpleLogger_main1                 = 1056964643;
	public static final int dictbuilder_util_SimpleLogger_printTimeStamp1       = 1056964644;
	
	//Function codes for the package synonymbuilder
	public static final int synonymbuilder_xml_impl_DocumentRootImpl_DocumentRootImpl   = 1056964645;
	/**
	 * From here on each name opens with a package path below dictbuilder, joined with underscores,
	 * such as synonymbuilder_xml_impl, followed by the class and the member. eStaticClass,
	 * getMixed, getXMLNSPrefixMap and getXSISchemaLocation head this DocumentRootImpl run, and the
	 * same four member names head the stopwordbuilder and boostbuilder DocumentRootImpl runs.
	 */
	public static final int synonymbuilder_xml_impl_DocumentRootImpl_eStaticClass       = 1056964646;
	public static final int synonymbuilder_xml_impl_DocumentRootImpl_getMixed                   = 1056964647;
	public static final int synonymbuilder_xml_impl_DocumentRootImpl_getXMLNSPrefixMap          = 1056964648;
	public static final int synonymbuilder_xml_impl_DocumentRootImpl_getXSISchemaLocation       = 1056964649;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_getSynonym                 = 1056964650;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_setSynonym                 = 1056964651;
    /**
     * Each child of the document root is listed as get, then basicSet where one exists, then set.
     * Synonym has only get and set, while Synonymgroup and Synonymgroups each have all three,
     * giving eight codes from 1056964650 to 1056964657.
     */
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_getSynonymgroup            = 1056964652;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_basicSetSynonymgroup       = 1056964653;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_setSynonymgroup            = 1056964654;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_getSynonymgroups           = 1056964655;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_basicSetSynonymgroups      = 1056964656;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_setSynonymgroups           = 1056964657;
    /**
     * eInverseRemove, eGet, eSet, eUnset, eIsSet and toString end this run at 1056964663. A
     * similar tail closes the other type runs in all three builder packages. However,
     * SynonymgroupTypeImpl, StopWordTypeImpl and TermTypeImpl list no eInverseRemove, and
     * SynonymgroupsTypeImpl lists no toString.
     */
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_eInverseRemove             = 1056964658;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_eGet                       = 1056964659;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_eSet                       = 1056964660;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_eUnset                     = 1056964661;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_eIsSet                     = 1056964662;
    public static final int synonymbuilder_xml_impl_DocumentRootImpl_toString                   = 1056964663;
    
	/**
	 * The SynonymgroupTypeImpl run covers eight codes, 1056964664 to 1056964671. It has a single
	 * feature getter, getSynonym, between eStaticClass and the eGet/eSet/eUnset/eIsSet/toString
	 * tail.
	 */
	public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_SynonymgroupTypeImpl   = 1056964664;
	public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_eStaticClass             = 1056964665;
	public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_getSynonym               = 1056964666;
    public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_eGet                     = 1056964667;
    public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_eSet                     = 1056964668;
    public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_eUnset                   = 1056964669;
    public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_eIsSet                   = 1056964670;
    public static final int synonymbuilder_xml_impl_SynonymgroupTypeImpl_toString                 = 1056964671;
    /**
     * XmlFactoryImpl in synonymbuilder has seven codes, 1056964672 to 1056964678: create, one
     * create method per type, then getXmlPackage and getPackage. Unlike the stopwordbuilder and
     * boostbuilder factories, it lists no createFromString or convertToString names.
     */
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_XmlFactoryImpl               = 1056964672;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_create                        = 1056964673;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_createDocumentRoot            = 1056964674;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_createSynonymgroupsType       = 1056964675;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_createSynonymgroupType        = 1056964676;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_getXmlPackage                 = 1056964677;
    public static final int synonymbuilder_xml_impl_XmlFactoryImpl_getPackage                    = 1056964678;
    
    /**
     * SynonymgroupsTypeImpl takes 1056964679 to 1056964686 and ends at eIsSet with no toString
     * name. The next value, 1056964687, therefore belongs to the XmlPackageImpl constructor name.
     */
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_SynonymgroupsTypeImpl    = 1056964679;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eStaticClass             = 1056964680;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_getSynonymgroup          = 1056964681;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eInverseRemove           = 1056964682;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eGet                     = 1056964683;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eSet                     = 1056964684;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eUnset                   = 1056964685;
    public static final int synonymbuilder_xml_impl_SynonymgroupsTypeImpl_eIsSet                   = 1056964686;    
    
    /**
     * Member parts in XmlPackageImpl carry their own underscores, as in getDocumentRoot_Mixed. So
     * does the class part StopwordDictParser_SaxHandler further down. Splitting a name at
     * underscores therefore does not reliably recover package, class and member; match whole names
     * instead.
     */
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_XmlPackageImpl                  = 1056964687;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_init                              = 1056964688;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot                   = 1056964689;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Mixed             = 1056964690;
	public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XMLNSPrefixMap        = 1056964691;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XSISchemaLocation     = 1056964692;
	public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Synonym               = 1056964693;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Synonymgroup          = 1056964694;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Synonymgroups         = 1056964695;
    /**
     * Each type getter is followed by one getter per feature of that type: getSynonymgroupsType
     * then getSynonymgroupsType_Synonymgroup, and getSynonymgroupType then
     * getSynonymgroupType_Synonym. That is why the run grows by two codes per single-feature type.
     */
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getSynonymgroupsType                   = 1056964696;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getSynonymgroupsType_Synonymgroup      = 1056964697;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getSynonymgroupType                    = 1056964698;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getSynonymgroupType_Synonym            = 1056964699;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_getXmlFactory                          = 1056964700;
    /**
     * createPackageContents, initializePackageContents and createExtendedMetaDataAnnotations close
     * this run at 1056964701 to 1056964703. The stopwordbuilder and boostbuilder XmlPackageImpl
     * runs end with the same three names in the same order.
     */
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_createPackageContents              = 1056964701;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_initializePackageContents         = 1056964702;
    public static final int synonymbuilder_xml_impl_XmlPackageImpl_createExtendedMetaDataAnnotations  = 1056964703;
    
    /**
     * Only the constructor name of XmlResourceImpl has a code, 1056964704. The stopwordbuilder and
     * boostbuilder groups likewise give their XmlResourceImpl a single code, 1056964876 and
     * 1056965033.
     */
    public static final int synonymbuilder_xml_util_XmlResourceImpl_XmlResourceImpl               = 1056964704;  
    
    /**
     * XmlSwitch lists doSwitch three times (no suffix, 1, 2), then one case name per type, then
     * defaultCase, eight codes in all. The case names here follow the XmlPackageImpl order,
     * DocumentRoot first, whereas the boostbuilder switch lists its four cases alphabetically.
     */
    public static final int synonymbuilder_xml_util_XmlSwitch_XmlSwitch   = 1056964705;
    public static final int synonymbuilder_xml_util_XmlSwitch_doSwitch    = 1056964706;
    public static final int synonymbuilder_xml_util_XmlSwitch_doSwitch1   = 1056964707;
    public static final int synonymbuilder_xml_util_XmlSwitch_doSwitch2   = 1056964708;
    public static final int synonymbuilder_xml_util_XmlSwitch_caseDocumentRoot          = 1056964709;
    public static final int synonymbuilder_xml_util_XmlSwitch_caseSynonymgroupsType     = 1056964710;
    public static final int synonymbuilder_xml_util_XmlSwitch_caseSynonymgroupType      = 1056964711;
    public static final int synonymbuilder_xml_util_XmlSwitch_defaultCase               = 1056964712;
    
    /**
     * The XmlAdapterFactory run has seven codes, 1056964713 to 1056964719. Its order is the
     * constructor name, isFactoryForType and createAdapter, then one create...Adapter per type,
     * and createEObjectAdapter last. The other two adapter factory runs follow the same order.
     */
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_XmlAdapterFactory  = 1056964713;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_isFactoryForType   = 1056964714;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_createAdapter      = 1056964715;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_createDocumentRootAdapter          = 1056964716;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_createSynonymgroupsTypeAdapter     = 1056964717;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_createSynonymgroupTypeAdapter      = 1056964718;
    public static final int synonymbuilder_xml_util_XmlAdapterFactory_createEObjectAdapter               = 1056964719;

    /**
     * XmlResourceFactoryImpl has two codes, the constructor name and createResource. The same pair
     * recurs at 1056964892/3 and 1056965051/2 in the later packages.
     */
    public static final int synonymbuilder_xml_util_XmlResourceFactoryImpl_XmlResourceFactoryImpl   = 1056964720;
    public static final int synonymbuilder_xml_util_XmlResourceFactoryImpl_createResource           = 1056964721;
    
 
    
    /**
     * SaxHandler here hangs directly off synonymbuilder, so the name has three parts. In
     * stopwordbuilder and boostbuilder the same member names are prefixed by a parser class, as in
     * stopwordbuilder_StopwordDictParser_SaxHandler_SaxHandler, giving four parts.
     */
    public static final int synonymbuilder_SaxHandler_SaxHandler   = 1056964722;
    public static final int synonymbuilder_SaxHandler_error         = 1056964723;
    
    /**
     * The first SynonymBuilderException run is 1056964724 to 1056964727. Its second run,
     * SynonymBuilderException2 through getErrCode1, sits 49 higher at 1056964773 to 1056964776,
     * because the SynonymSet, SynonymBuilder and SynonymDefinitionReader codes lie in between.
     */
    public static final int synonymbuilder_SynonymBuilderException_SynonymBuilderException      = 1056964724;
    public static final int synonymbuilder_SynonymBuilderException_SynonymBuilderException1     = 1056964725;
    public static final int synonymbuilder_SynonymBuilderException_getCause                     = 1056964726;
    public static final int synonymbuilder_SynonymBuilderException_getErrCode                   = 1056964727;
    
    /**
     * SynonymSet opens with four class-named entries (no suffix through 3) followed by five member
     * names, nine codes from 1056964728 to 1056964736. The second SynonymSet run carries on the
     * same count, SynonymSet4 through SynonymSet7, and sits 29 higher, so addSynonym at 1056964732
     * pairs with addSynonym1 at 1056964761.
     */
    public static final int synonymbuilder_SynonymSet_SynonymSet   = 1056964728;
    public static final int synonymbuilder_SynonymSet_SynonymSet1   = 1056964729;
    public static final int synonymbuilder_SynonymSet_SynonymSet2   = 1056964730;
    public static final int synonymbuilder_SynonymSet_SynonymSet3   = 1056964731;
    public static final int synonymbuilder_SynonymSet_addSynonym   = 1056964732;
    public static final int synonymbuilder_SynonymSet_getSynonyms   = 1056964733;
    public static final int synonymbuilder_SynonymSet_getSynonymSet   = 1056964734;
    public static final int synonymbuilder_SynonymSet_storeToDictionary   = 1056964735;
    public static final int synonymbuilder_SynonymSet_toString   = 1056964736;
    
    /**
     * SynonymBuilder lists thirteen codes, 1056964737 to 1056964749, with main last. The matching
     * second run from SynonymBuilder2 to main1 is 56 higher: 1056964737 + 56 = 1056964793 and
     * 1056964749 + 56 = 1056964805.
     */
    public static final int synonymbuilder_SynonymBuilder_SynonymBuilder  = 1056964737;
    public static final int synonymbuilder_SynonymBuilder_SynonymBuilder1 = 1056964738;
    public static final int synonymbuilder_SynonymBuilder_create          = 1056964739;
    public static final int synonymbuilder_SynonymBuilder_getLogFileName  = 1056964740;
    public static final int synonymbuilder_SynonymBuilder_getLogger       = 1056964741;
    public static final int synonymbuilder_SynonymBuilder_initializeLogger = 1056964742;
    public static final int synonymbuilder_SynonymBuilder_initializeFrost  = 1056964743;
    public static final int synonymbuilder_SynonymBuilder_initializeXml    = 1056964744;
    public static final int synonymbuilder_SynonymBuilder_validateXML      = 1056964745;
    public static final int synonymbuilder_SynonymBuilder_processSynonyms  = 1056964746;
    public static final int synonymbuilder_SynonymBuilder_initializeDictionary = 1056964747;
    public static final int synonymbuilder_SynonymBuilder_closeDictionary      = 1056964748;
    public static final int synonymbuilder_SynonymBuilder_main                 = 1056964749;
    
    /**
     * SynonymDefinitionReader takes seven codes, 1056964750 to 1056964756. Its second run,
     * SynonymDefinitionReader2 to main1, follows the second SynonymSet run and sits 16 higher, so
     * main at 1056964756 pairs with main1 at 1056964772.
     */
    public static final int synonymbuilder_SynonymDefinitionReader_SynonymDefinitionReader      = 1056964750;
    public static final int synonymbuilder_SynonymDefinitionReader_SynonymDefinitionReader1     = 1056964751;
    public static final int synonymbuilder_SynonymDefinitionReader_initialize       = 1056964752;
    public static final int synonymbuilder_SynonymDefinitionReader_hasMoreSynonyms = 1056964753;
    public static final int synonymbuilder_SynonymDefinitionReader_getNextSynonyms = 1056964754;
    public static final int synonymbuilder_SynonymDefinitionReader_getNumberOfSynonymGroups = 1056964755;
    public static final int synonymbuilder_SynonymDefinitionReader_main                     = 1056964756;
    
    /**
     * The second SynonymSet run keeps the first run's member order. The four class-named entries
     * continue the suffix count at 4 to 7, while members that appeared once before simply gain
     * suffix 1.
     */
    public static final int synonymbuilder_SynonymSet_SynonymSet4   = 1056964757;
    public static final int synonymbuilder_SynonymSet_SynonymSet5   = 1056964758;
    public static final int synonymbuilder_SynonymSet_SynonymSet6   = 1056964759;
    public static final int synonymbuilder_SynonymSet_SynonymSet7   = 1056964760;
    public static final int synonymbuilder_SynonymSet_addSynonym1   = 1056964761;
    public static final int synonymbuilder_SynonymSet_getSynonyms1   = 1056964762;
    public static final int synonymbuilder_SynonymSet_getSynonymSet1   = 1056964763;
    public static final int synonymbuilder_SynonymSet_storeToDictionary1   = 1056964764;
    public static final int synonymbuilder_SynonymSet_toString1   = 1056964765;
    /**
     * The second SynonymDefinitionReader entries use suffixes 2 and 3 for the class-named pair and
     * 1 for each member, matching the first run one for one at an offset of 16.
     */
    public static final int synonymbuilder_SynonymDefinitionReader_SynonymDefinitionReader2      = 1056964766;
    public static final int synonymbuilder_SynonymDefinitionReader_SynonymDefinitionReader3     = 1056964767;
    public static final int synonymbuilder_SynonymDefinitionReader_initialize1       = 1056964768;
    public static final int synonymbuilder_SynonymDefinitionReader_hasMoreSynonyms1 = 1056964769;
    public static final int synonymbuilder_SynonymDefinitionReader_getNextSynonyms1 = 1056964770;
    public static final int synonymbuilder_SynonymDefinitionReader_getNumberOfSynonymGroups1 = 1056964771;
    public static final int synonymbuilder_SynonymDefinitionReader_main1                     = 1056964772;
    /**
     * These four pair with the first SynonymBuilderException run one for one.
     * SynonymBuilderException2 at 1056964773 matches SynonymBuilderException at 1056964724.
     */
    public static final int synonymbuilder_SynonymBuilderException_SynonymBuilderException2     = 1056964773;
    public static final int synonymbuilder_SynonymBuilderException_SynonymBuilderException3    = 1056964774;
    public static final int synonymbuilder_SynonymBuilderException_getCause1                    = 1056964775;
    public static final int synonymbuilder_SynonymBuilderException_getErrCode1                  = 1056964776;
    /**
     * DictionaryEntrySet first appears here with four codes, 1056964777 to 1056964780, including
     * addDictionaryEntry and addDictionaryEntry1. Its second run, declared after a blank line,
     * uses 1056964806 to 1056964809, 29 higher.
     */
    public static final int synonymbuilder_DictionaryEntrySet_DictionaryEntrySet  = 1056964777;
    public static final int synonymbuilder_DictionaryEntrySet_addDictionaryEntry   = 1056964778;
    public static final int synonymbuilder_DictionaryEntrySet_addDictionaryEntry1   = 1056964779;
    public static final int synonymbuilder_DictionaryEntrySet_storeToDictionary   = 1056964780;
    /**
     * The two DictionaryEntry runs are adjacent in value: 1056964781 to 1056964786, then
     * 1056964787 to 1056964792, an offset of 6. Each run has the same six names, get and set for
     * Entry and for IsNormalized after two class-named entries.
     */
    public static final int synonymbuilder_DictionaryEntry_DictionaryEntry     = 1056964781;
    public static final int synonymbuilder_DictionaryEntry_DictionaryEntry1     = 1056964782;
    public static final int synonymbuilder_DictionaryEntry_getEntry             = 1056964783;
    public static final int synonymbuilder_DictionaryEntry_setEntry             = 1056964784;
    public static final int synonymbuilder_DictionaryEntry_getIsNormalized      = 1056964785;
    public static final int synonymbuilder_DictionaryEntry_setIsNormalized      = 1056964786;
    
    /**
     * These four take 1056964806 to 1056964809, above the DictionaryEntry codes declared just
     * below (1056964787 to 1056964792) and the SynonymBuilder codes after those (up to
     * 1056964805). Declaration order is therefore not value order at this point, and a new code
     * has to be checked against the whole table, not just against its neighbours.
     */
    public static final int synonymbuilder_DictionaryEntrySet_DictionaryEntrySet1  = 1056964806;
    public static final int synonymbuilder_DictionaryEntrySet_addDictionaryEntry2   = 1056964807;
    public static final int synonymbuilder_DictionaryEntrySet_addDictionaryEntry3   = 1056964808;
    public static final int synonymbuilder_DictionaryEntrySet_storeToDictionary1   = 1056964809;
    public static final int synonymbuilder_DictionaryEntry_DictionaryEntry2     = 1056964787;
    public static final int synonymbuilder_DictionaryEntry_DictionaryEntry3     = 1056964788;
    public static final int synonymbuilder_DictionaryEntry_getEntry1             = 1056964789;
    public static final int synonymbuilder_DictionaryEntry_setEntry1             = 1056964790;
    public static final int synonymbuilder_DictionaryEntry_getIsNormalized1      = 1056964791;
    public static final int synonymbuilder_DictionaryEntry_setIsNormalized1      = 1056964792;
    
    /**
     * The second SynonymBuilder run ends with main1 at 1056964805. The value after the
     * DictionaryEntrySet block above, 1056964810, is where the stopwordbuilder group starts.
     */
    public static final int synonymbuilder_SynonymBuilder_SynonymBuilder2  = 1056964793;
    public static final int synonymbuilder_SynonymBuilder_SynonymBuilder3 = 1056964794;
    public static final int synonymbuilder_SynonymBuilder_create1          = 1056964795;
    public static final int synonymbuilder_SynonymBuilder_getLogFileName1  = 1056964796;
    public static final int synonymbuilder_SynonymBuilder_getLogger1       = 1056964797;
    public static final int synonymbuilder_SynonymBuilder_initializeLogger1 = 1056964798;
    public static final int synonymbuilder_SynonymBuilder_initializeFrost1  = 1056964799;
    public static final int synonymbuilder_SynonymBuilder_initializeXml1    = 1056964800;
    public static final int synonymbuilder_SynonymBuilder_validateXML1      = 1056964801;
    public static final int synonymbuilder_SynonymBuilder_processSynonyms1  = 1056964802;
    public static final int synonymbuilder_SynonymBuilder_initializeDictionary1 = 1056964803;
    public static final int synonymbuilder_SynonymBuilder_closeDictionary1      = 1056964804;
    public static final int synonymbuilder_SynonymBuilder_main1                 = 1056964805;
    
    
    //Function codes for the package stopwordbuilder
    //Function codes for class StopWordBuilder_xml_impl_StopWordType
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_StopWordTypeImpl         = 1056964810;
    /**
     * StopWordTypeImpl lists thirteen codes, 1056964810 to 1056964822. boostbuilder TermTypeImpl
     * repeats the same thirteen member names 149 higher, so StopWordTypeImpl_StopWordTypeImpl at
     * 1056964810 lines up with TermTypeImpl_TermTypeImpl at 1056964959.
     */
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_eStaticClass              = 1056964811;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_getValue                  = 1056964812;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_setValue                  = 1056964813;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_getUseVariants             = 1056964814;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_setUseVariants             = 1056964815;
    /**
     * Only UseVariants has the four accessor names get, set, unset and isSet. Value has just get
     * and set, so this type contributes six accessor codes between eStaticClass and eGet.
     */
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_unsetUseVariants           = 1056964816;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_isSetUseVariants           = 1056964817;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_eGet                         = 1056964818;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_eSet                         = 1056964819;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_eUnset                       = 1056964820;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_eIsSet                       = 1056964821;
    public static final int stopwordbuilder_xml_impl_StopWordTypeImpl_toString                     = 1056964822;
    //Function codes for class StopWordBuilder_xml_impl_DocumentRoot   
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_DocumentRootImpl         = 1056964823;
    /**
     * The stopwordbuilder DocumentRootImpl has the four shared head names and one child,
     * StopWords, with get, basicSet and set, fourteen codes in all. The boostbuilder
     * DocumentRootImpl has the same shape with BoostTerms, 160 higher (1056964823 + 160 =
     * 1056964983).
     */
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eStaticClass              = 1056964824;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_getMixed                  = 1056964825;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_getXMLNSPrefixMap         = 1056964826;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_getXSISchemaLocation      = 1056964827;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_getStopWords               = 1056964828;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_basicSetStopWords          = 1056964829;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_setStopWords               = 1056964830;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eInverseRemove             = 1056964831;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eGet                        = 1056964832;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eSet                        = 1056964833;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eUnset                      = 1056964834;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_eIsSet                      = 1056964835;
    public static final int stopwordbuilder_xml_impl_DocumentRootImpl_toString                    = 1056964836;
    
    /**
     * This factory adds createFromString and convertToString, plus createTruefalseFromString and
     * convertTruefalseToString, to the create methods, eleven codes from 1056964837 to 1056964847.
     * The boostbuilder factory adds a second pair for TrueFalse1 and reaches fourteen.
     */
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_XmlFactoryImpl     = 1056964837;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_create              = 1056964838;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_createFromString    = 1056964839;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_convertToString     = 1056964840;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_createDocumentRoot   = 1056964841;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_createStopWordsType   = 1056964842;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_createStopWordType     = 1056964843;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_createTruefalseFromString    = 1056964844;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_convertTruefalseToString     = 1056964845;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_getXmlPackage     = 1056964846;
    public static final int stopwordbuilder_xml_impl_XmlFactoryImpl_getPackage        = 1056964847;
    
    /**
     * This XmlPackageImpl run has eighteen codes, 1056964848 to 1056964865. It lists DocumentRoot,
     * StopWordsType and StopWordType getters with their feature getters, then getTruefalse,
     * getXmlFactory and the three closing names.
     */
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_XmlPackageImpl                    = 1056964848;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_init                               = 1056964849;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getDocumentRoot                    = 1056964850;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Mixed              = 1056964851;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XMLNSPrefixMap     = 1056964852;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XSISchemaLocation  = 1056964853;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_StopWords         = 1056964854;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordsType                    = 1056964855;
    /**
     * StopWordsType has two feature getters, _Group and _StopWord, mirrored by getGroup and
     * getStopWord in StopWordsTypeImpl. The boostbuilder BoostTermsType likewise pairs _Group with
     * _BoostTermList.
     */
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordsType_Group              = 1056964856;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordsType_StopWord           = 1056964857;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordType                     = 1056964858;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordType_Value               = 1056964859;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getStopWordType_UseVariants         = 1056964860;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getTruefalse                        = 1056964861;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_getXmlFactory                       = 1056964862;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_createPackageContents               = 1056964863;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_initializePackageContents           = 1056964864;
    public static final int stopwordbuilder_xml_impl_XmlPackageImpl_createExtendedMetaDataAnnotations   = 1056964865;
    
    
    /**
     * StopWordsTypeImpl takes ten codes, 1056964866 to 1056964875. boostbuilder BoostTermsTypeImpl
     * lists the same ten shapes 83 higher, so toString at 1056964875 lines up with
     * BoostTermsTypeImpl_toString at 1056964958.
     */
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_StopWordsTypeImpl         = 1056964866;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eStaticClass              = 1056964867;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_getGroup                  = 1056964868;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_getStopWord               = 1056964869;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eInverseRemove             = 1056964870;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eGet                        = 1056964871;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eSet                        = 1056964872;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eUnset                      = 1056964873;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_eIsSet                      = 1056964874;
    public static final int stopwordbuilder_xml_impl_StopWordsTypeImpl_toString                    = 1056964875;
    
    public static final int stopwordbuilder_xml_util_XmlResourceImpl_XmlResourceImpl  = 1056964876;
    
    /**
     * The stopwordbuilder XmlSwitch has eight codes, 1056964877 to 1056964884. There are three
     * doSwitch names, then cases for DocumentRoot, StopWordsType and StopWordType, in the same
     * order as this package's XmlPackageImpl getters.
     */
    public static final int stopwordbuilder_xml_util_XmlSwitch_XmlSwitch                = 1056964877;
    public static final int stopwordbuilder_xml_util_XmlSwitch_doSwitch                 = 1056964878;
    public static final int stopwordbuilder_xml_util_XmlSwitch_doSwitch1                = 1056964879;
    public static final int stopwordbuilder_xml_util_XmlSwitch_doSwitch2                = 1056964880;
    public static final int stopwordbuilder_xml_util_XmlSwitch_caseDocumentRoot         = 1056964881;
    public static final int stopwordbuilder_xml_util_XmlSwitch_caseStopWordsType        = 1056964882;
    public static final int stopwordbuilder_xml_util_XmlSwitch_caseStopWordType         = 1056964883;
    public static final int stopwordbuilder_xml_util_XmlSwitch_defaultCase              = 1056964884;
    
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_XmlAdapterFactory      = 1056964885;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_isFactoryForType       = 1056964886;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_createAdapter           = 1056964887;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_createDocumentRootAdapter     = 1056964888;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_createStopWordsTypeAdapter    = 1056964889;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_createStopWordTypeAdapter     = 1056964890;
    public static final int stopwordbuilder_xml_util_XmlAdapterFactory_createEObjectAdapter           = 1056964891;
    
    public static final int stopwordbuilder_xml_util_XmlResourceFactoryImpl_XmlResourceFactoryImpl   = 1056964892;
    public static final int stopwordbuilder_xml_util_XmlResourceFactoryImpl_createResource           = 1056964893;
    
    /**
     * XmlValidator has eight codes, 1056964894 to 1056964901. validateTruefalse_Pattern is a
     * single member name containing an underscore, in the same way as the getDocumentRoot_Mixed
     * style names above.
     */
    public static final int stopwordbuilder_xml_util_XmlValidator_XmlValidator = 1056964894;
    public static final int stopwordbuilder_xml_util_XmlValidator_getEPackage = 1056964895;
    public static final int stopwordbuilder_xml_util_XmlValidator_validate = 1056964896;
    public static final int stopwordbuilder_xml_util_XmlValidator_validateDocumentRoot = 1056964897;
    public static final int stopwordbuilder_xml_util_XmlValidator_validateStopWordsType = 1056964898;
    public static final int stopwordbuilder_xml_util_XmlValidator_validateStopWordType = 1056964899;
    public static final int stopwordbuilder_xml_util_XmlValidator_validateTruefalse = 1056964900;
    public static final int stopwordbuilder_xml_util_XmlValidator_validateTruefalse_Pattern = 1056964901;
    
    /**
     * The two StopwordDictLookupException codes here, 1056964902 and 1056964903, pair with suffix
     * 2 and 3 names declared near the end of the stopwordbuilder group at 1056964947 and
     * 1056964948, 45 higher.
     */
    public static final int stopwordbuilder_StopwordDictLookupException_StopwordDictLookupException   = 1056964902; 
    public static final int stopwordbuilder_StopwordDictLookupException_StopwordDictLookupException1  = 1056964903; 
    
    /**
     * The parser's first run has fourteen codes, 1056964904 to 1056964917. It starts with the two
     * SaxHandler names under StopwordDictParser, then the parse, write, validate and check
     * methods, and ends with getLogger, initializeLogger, setInputFileName and main.
     */
    public static final int stopwordbuilder_StopwordDictParser_SaxHandler_SaxHandler       = 1056964904;
    public static final int stopwordbuilder_StopwordDictParser_SaxHandler_error             = 1056964905;
    public static final int stopwordbuilder_StopwordDictParser_parseStopwordFile            = 1056964906;
    public static final int stopwordbuilder_StopwordDictParser_parseStopWordList            = 1056964907;
    public static final int stopwordbuilder_StopwordDictParser_writeSynonyms                = 1056964908;
    public static final int stopwordbuilder_StopwordDictParser_validateXML                  = 1056964909;
    public static final int stopwordbuilder_StopwordDictParser_checkFileExist               = 1056964910;
    public static final int stopwordbuilder_StopwordDictParser_checkDictExist               = 1056964911;
    public static final int stopwordbuilder_StopwordDictParser_checkFileNotExist            = 1056964912;
    public static final int stopwordbuilder_StopwordDictParser_checkDict                    = 1056964913;
    public static final int stopwordbuilder_StopwordDictParser_getLogger                    = 1056964914;
    public static final int stopwordbuilder_StopwordDictParser_initializeLogger             = 1056964915;
    public static final int stopwordbuilder_StopwordDictParser_setInputFileName             = 1056964916;
    public static final int stopwordbuilder_StopwordDictParser_main                         = 1056964917;
    
    /**
     * The second parser run has fifteen codes because getLogFileName appears only here. Up to
     * getLogger1 each name sits 14 above its twin (getLogger 1056964914, getLogger1 1056964928).
     * From initializeLogger1 on, the offset becomes 15 (main 1056964917, main1 1056964932).
     */
    public static final int stopwordbuilder_StopwordDictParser_SaxHandler_SaxHandler1       = 1056964918;
    public static final int stopwordbuilder_StopwordDictParser_SaxHandler_error1             = 1056964919;
    public static final int stopwordbuilder_StopwordDictParser_parseStopwordFile1            = 1056964920;
    public static final int stopwordbuilder_StopwordDictParser_parseStopWordList1            = 1056964921;
    public static final int stopwordbuilder_StopwordDictParser_writeSynonyms1                = 1056964922;
    public static final int stopwordbuilder_StopwordDictParser_validateXML1                  = 1056964923;
    public static final int stopwordbuilder_StopwordDictParser_checkFileExist1               = 1056964924;
    public static final int stopwordbuilder_StopwordDictParser_checkDictExist1               = 1056964925;
    public static final int stopwordbuilder_StopwordDictParser_checkFileNotExist1            = 1056964926;
    public static final int stopwordbuilder_StopwordDictParser_checkDict1                    = 1056964927;
    public static final int stopwordbuilder_StopwordDictParser_getLogger1                    = 1056964928;
    /**
     * getLogFileName has no unsuffixed twin in the first run, so it carries no digit even though
     * every neighbour in this run ends in 1.
     */
    public static final int stopwordbuilder_StopwordDictParser_getLogFileName                = 1056964929;
    public static final int stopwordbuilder_StopwordDictParser_initializeLogger1             = 1056964930;
    public static final int stopwordbuilder_StopwordDictParser_setInputFileName1             = 1056964931;
    public static final int stopwordbuilder_StopwordDictParser_main1                         = 1056964932;
    
    /**
     * StopwordDictParserException has two codes here, 1056964933 and 1056964934. The suffix 2 and
     * 3 names follow later at 1056964945 and 1056964946, an offset of 12.
     */
    public static final int stopwordbuilder_StopwordDictParserException_StopwordDictParserException       = 1056964933;
    public static final int stopwordbuilder_StopwordDictParserException_StopwordDictParserException1      = 1056964934;
    
    /**
     * StopwordDictLookup takes five codes, 1056964935 to 1056964939. Its second run starts right
     * after at 1056964940, so each suffixed name is exactly 5 above its twin.
     */
    public static final int stopwordbuilder_StopwordDictLookup_StopwordDictLookup    = 1056964935;
    public static final int stopwordbuilder_StopwordDictLookup_StopwordDictLookup1   = 1056964936;
    public static final int stopwordbuilder_StopwordDictLookup_getStopword           = 1056964937;
    public static final int stopwordbuilder_StopwordDictLookup_setDictionary         = 1056964938;
    public static final int stopwordbuilder_StopwordDictLookup_main                  = 1056964939;
    
    public static final int stopwordbuilder_StopwordDictLookup_StopwordDictLookup2    = 1056964940;
    public static final int stopwordbuilder_StopwordDictLookup_StopwordDictLookup3   = 1056964941;
    public static final int stopwordbuilder_StopwordDictLookup_getStopword1           = 1056964942;
    public static final int stopwordbuilder_StopwordDictLookup_setDictionary1         = 1056964943;
    public static final int stopwordbuilder_StopwordDictLookup_main1                  = 1056964944;
    
    /**
     * The stopwordbuilder group ends with the suffix 2 and 3 exception names at 1056964945 to
     * 1056964948. 1056964949 then opens the boostbuilder group.
     */
    public static final int stopwordbuilder_StopwordDictParserException_StopwordDictParserException2       = 1056964945;
    public static final int stopwordbuilder_StopwordDictParserException_StopwordDictParserException3      = 1056964946;
    
    public static final int stopwordbuilder_StopwordDictLookupException_StopwordDictLookupException2   = 1056964947; 
    public static final int stopwordbuilder_StopwordDictLookupException_StopwordDictLookupException3  = 1056964948; 
    
    //Function codes for class BoostBuilder_xml_impl_BoostTermsType
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_BoostTermsTypeImpl  = 1056964949;
    /**
     * BoostTermsTypeImpl mirrors StopWordsTypeImpl name for name, with getBoostTermList in place
     * of getStopWord. It spans 1056964949 to 1056964958.
     */
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eStaticClass            = 1056964950;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_getGroup                = 1056964951;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_getBoostTermList         = 1056964952;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eInverseRemove           = 1056964953;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eGet                      = 1056964954;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eSet                      = 1056964955;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eUnset                    = 1056964956;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_eIsSet                    = 1056964957;
    public static final int boostbuilder_xml_impl_BoostTermsTypeImpl_toString                  = 1056964958;
    //BoostBuilder_xml_impl_TermType
    public static final int boostbuilder_xml_impl_TermTypeImpl_TermTypeImpl              = 1056964959;
    /**
     * TermTypeImpl has the same thirteen member names as StopWordTypeImpl, including the four
     * UseVariants accessors. It spans 1056964959 to 1056964971.
     */
    public static final int boostbuilder_xml_impl_TermTypeImpl_eStaticClass              = 1056964960;
    public static final int boostbuilder_xml_impl_TermTypeImpl_getValue                   = 1056964961;
    public static final int boostbuilder_xml_impl_TermTypeImpl_setValue                   = 1056964962;
    public static final int boostbuilder_xml_impl_TermTypeImpl_getUseVariants              = 1056964963;
    public static final int boostbuilder_xml_impl_TermTypeImpl_setUseVariants              = 1056964964;
    public static final int boostbuilder_xml_impl_TermTypeImpl_unsetUseVariants            = 1056964965;
    public static final int boostbuilder_xml_impl_TermTypeImpl_isSetUseVariants            = 1056964966;
    public static final int boostbuilder_xml_impl_TermTypeImpl_eGet                        = 1056964967;
    public static final int boostbuilder_xml_impl_TermTypeImpl_eSet                        = 1056964968;
    public static final int boostbuilder_xml_impl_TermTypeImpl_eUnset                      = 1056964969;
    public static final int boostbuilder_xml_impl_TermTypeImpl_eIsSet                      = 1056964970;
    public static final int boostbuilder_xml_impl_TermTypeImpl_toString                    = 1056964971;
    //BoostBuilder_xml_impl_BoostTermListType
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_BoostTermListTypeImpl  = 1056964972;
    /**
     * BoostTermListTypeImpl has eleven codes, 1056964972 to 1056964982. Its feature names are
     * getTerm plus a get/set pair for Boost, placed before the usual tail that starts with
     * eInverseRemove.
     */
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eStaticClass              = 1056964973;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_getTerm                    = 1056964974;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_getBoost                     = 1056964975;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_setBoost                      = 1056964976;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eInverseRemove                = 1056964977;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eGet                          = 1056964978;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eSet                          = 1056964979;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eUnset                         = 1056964980;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_eIsSet                       = 1056964981;
    public static final int boostbuilder_xml_impl_BoostTermListTypeImpl_toString                  = 1056964982;
    //BoostBuilder_xml_impl_DocumentRoot
    public static final int boostbuilder_xml_impl_DocumentRootImpl_DocumentRootImpl              = 1056964983;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eStaticClass                    = 1056964984;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_getMixed                           = 1056964985;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_getXMLNSPrefixMap                   = 1056964986;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_getXSISchemaLocation                  = 1056964987;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_getBoostTerms                          = 1056964988;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_basicSetBoostTerms                     = 1056964989;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_setBoostTerms                         = 1056964990;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eInverseRemove                        = 1056964991;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eGet                                   = 1056964992;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eSet                                   = 1056964993;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eUnset                                 = 1056964994;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_eIsSet                               = 1056964995;
    public static final int boostbuilder_xml_impl_DocumentRootImpl_toString                            = 1056964996;
    //BoostBuilder_xml_impl_XmlFactoryImpl
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_XmlFactoryImpl               = 1056964997;
    /**
     * The boostbuilder factory creates its four types in alphabetical order: BoostTermListType,
     * BoostTermsType, DocumentRoot, TermType. It then lists two string-conversion pairs whose
     * names differ in case and suffix, Truefalse and TrueFalse1, fourteen codes in all.
     */
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_create                        = 1056964998;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createFromString               = 1056964999;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_convertToString                  = 1056965000;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createBoostTermListType           = 1056965001;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createBoostTermsType               = 1056965002;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createDocumentRoot                  = 1056965003;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createTermType                       = 1056965004;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createTruefalseFromString           = 1056965005;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_convertTruefalseToString              = 1056965006;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_createTrueFalse1FromString          = 1056965007;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_convertTrueFalse1ToString             = 1056965008;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_getXmlPackage                         = 1056965009;
    public static final int boostbuilder_xml_impl_XmlFactoryImpl_getPackage                            = 1056965010;
    //BoostBuilder_xml_impl_XmlPackageImpl
    public static final int boostbuilder_xml_impl_XmlPackageImpl_XmlPackageImpl               = 1056965011;
    /**
     * This XmlPackageImpl run has twenty-two codes, 1056965011 to 1056965032. Its type getters
     * also go alphabetically, so DocumentRoot comes third here rather than first as in the
     * synonymbuilder and stopwordbuilder packages.
     */
    public static final int boostbuilder_xml_impl_XmlPackageImpl_init                          = 1056965012;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermListType           = 1056965013;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermListType_Term        = 1056965014;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermListType_Boost        = 1056965015;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermsType                  = 1056965016;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermsType_Group             = 1056965017;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getBoostTermsType_BoostTermList      = 1056965018;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getDocumentRoot                       = 1056965019;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_Mixed                 = 1056965020;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XMLNSPrefixMap        = 1056965021;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_XSISchemaLocation    = 1056965022;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getDocumentRoot_BoostTerms           = 1056965023;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getTermType                            = 1056965024;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getTermType_Value                      = 1056965025;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getTermType_UseVariants                = 1056965026;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getTruefalse                           = 1056965027;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getTrueFalse1                          = 1056965028;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_getXmlFactory                           = 1056965029;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_createPackageContents                      = 1056965030;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_initializePackageContents                   = 1056965031;
    public static final int boostbuilder_xml_impl_XmlPackageImpl_createExtendedMetaDataAnnotations            = 1056965032;
    //BoostBuilder_xml_util_XmlResourceImpl
    public static final int boostbuilder_xml_util_XmlResourceImpl_XmlResourceImpl  = 1056965033;
    //BoostBuilder_xml_util_XmlSwitch
    public static final int boostbuilder_xml_util_XmlSwitch_XmlSwitch                  = 1056965034;
    /**
     * The boostbuilder XmlSwitch has nine codes, 1056965034 to 1056965042, since it has four case
     * names, one per type in alphabetical order, between the three doSwitch names and defaultCase.
     */
    public static final int boostbuilder_xml_util_XmlSwitch_doSwitch                     = 1056965035;
    public static final int boostbuilder_xml_util_XmlSwitch_doSwitch1                     = 1056965036;
    public static final int boostbuilder_xml_util_XmlSwitch_doSwitch2                    = 1056965037;
    public static final int boostbuilder_xml_util_XmlSwitch_caseBoostTermListType        = 1056965038;
    public static final int boostbuilder_xml_util_XmlSwitch_caseBoostTermsType        = 1056965039;
    public static final int boostbuilder_xml_util_XmlSwitch_caseDocumentRoot       = 1056965040;
    public static final int boostbuilder_xml_util_XmlSwitch_caseTermType          = 1056965041;
    public static final int boostbuilder_xml_util_XmlSwitch_defaultCase         = 1056965042;
    //BoostBuilder_xml_util_XmlAdapterFactory
    public static final int boostbuilder_xml_util_XmlAdapterFactory_XmlAdapterFactory                      = 1056965043;
    /**
     * The boostbuilder adapter factory has eight codes, 1056965043 to 1056965050, one more than
     * the other two because there are four type adapters before createEObjectAdapter.
     */
    public static final int boostbuilder_xml_util_XmlAdapterFactory_isFactoryForType                        = 1056965044;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createAdapter                           = 1056965045;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createBoostTermListTypeAdapter          = 1056965046;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createBoostTermsTypeAdapter             = 1056965047;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createDocumentRootAdapter               = 1056965048;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createTermTypeAdapter                    = 1056965049;
    public static final int boostbuilder_xml_util_XmlAdapterFactory_createEObjectAdapter                     = 1056965050;
    
    public static final int boostbuilder_xml_util_XmlResourceFactoryImpl_XmlResourceFactoryImpl   = 1056965051;
    public static final int boostbuilder_xml_util_XmlResourceFactoryImpl_createResource            = 1056965052;
    
    /**
     * The boostbuilder XmlValidator has ten codes, 1056965053 to 1056965062. validateTruefalse has
     * a _Pattern entry, while validateTrueFalse1 stands alone.
     */
    public static final int boostbuilder_xml_util_XmlValidator_XmlValidator                                           = 1056965053;
    public static final int boostbuilder_xml_util_XmlValidator_getEPackage                                            = 1056965054;
    public static final int boostbuilder_xml_util_XmlValidator_validate                                               = 1056965055;
    public static final int boostbuilder_xml_util_XmlValidator_validateBoostTermListType                              = 1056965056;
    public static final int boostbuilder_xml_util_XmlValidator_validateBoostTermsType                                 = 1056965057;
    public static final int boostbuilder_xml_util_XmlValidator_validateDocumentRoot                                   = 1056965058;
    public static final int boostbuilder_xml_util_XmlValidator_validateTermType                                       = 1056965059;
    public static final int boostbuilder_xml_util_XmlValidator_validateTruefalse                                      = 1056965060;
    public static final int boostbuilder_xml_util_XmlValidator_validateTruefalse_Pattern                              = 1056965061;
    public static final int boostbuilder_xml_util_XmlValidator_validateTrueFalse1                                     = 1056965062;
    
    /**
     * The first BoostDictParser run has fourteen codes, 1056965063 to 1056965076. Compared with
     * the stopwordbuilder parser, setInputFileName comes right after validateXML and
     * setSynonymDict takes the place of checkDict, so the two parser runs do not line up position
     * for position.
     */
    public static final int boostbuilder_BoostDictParser_SaxHandler_SaxHandler                  = 1056965063;
    public static final int boostbuilder_BoostDictParser_SaxHandler_error                        = 1056965064;
    public static final int boostbuilder_BoostDictParser_parseBoostFile                           = 1056965065;
    public static final int boostbuilder_BoostDictParser_parseBoostTermList                         = 1056965066;
    public static final int boostbuilder_BoostDictParser_writeSynonyms                              = 1056965067;
    public static final int boostbuilder_BoostDictParser_validateXML                                 = 1056965068;
    public static final int boostbuilder_BoostDictParser_setInputFileName                            = 1056965069;
    public static final int boostbuilder_BoostDictParser_checkFileExist                               = 1056965070;
    public static final int boostbuilder_BoostDictParser_checkDictExist                              = 1056965071;
    public static final int boostbuilder_BoostDictParser_checkFileNotExist                           = 1056965072;
    public static final int boostbuilder_BoostDictParser_setSynonymDict                              = 1056965073;
    public static final int boostbuilder_BoostDictParser_getLogger                                    = 1056965074;
    public static final int boostbuilder_BoostDictParser_initializeLogger                             = 1056965075;
    public static final int boostbuilder_BoostDictParser_main                                        = 1056965076;
    /**
     * As in the stopwordbuilder parser, the second run has fifteen codes with getLogFileName
     * inserted before initializeLogger1. The offset is 14 through getLogger1 (1056965074 to
     * 1056965088) and 15 after it (main 1056965076, main1 1056965091).
     */
    public static final int boostbuilder_BoostDictParser_SaxHandler_SaxHandler1                  = 1056965077;
    public static final int boostbuilder_BoostDictParser_SaxHandler_error1                        = 1056965078;
    public static final int boostbuilder_BoostDictParser_parseBoostFile1                           = 1056965079;
    public static final int boostbuilder_BoostDictParser_parseBoostTermList1                         = 1056965080;
    public static final int boostbuilder_BoostDictParser_writeSynonyms1                              = 1056965081;
    public static final int boostbuilder_BoostDictParser_validateXML1                                 = 1056965082;
    public static final int boostbuilder_BoostDictParser_setInputFileName1                            = 1056965083;
    public static final int boostbuilder_BoostDictParser_checkFileExist1                               = 1056965084;
    public static final int boostbuilder_BoostDictParser_checkDictExist1                              = 1056965085;
    public static final int boostbuilder_BoostDictParser_checkFileNotExist1                           = 1056965086;
    public static final int boostbuilder_BoostDictParser_setSynonymDict1                              = 1056965087;
    public static final int boostbuilder_BoostDictParser_getLogger1                                    = 1056965088;
    public static final int boostbuilder_BoostDictParser_getLogFileName                                = 1056965089;
    public static final int boostbuilder_BoostDictParser_initializeLogger1                             = 1056965090;
    public static final int boostbuilder_BoostDictParser_main1                                        = 1056965091;
    
    /**
     * BoostDictParserException numbers its four names consecutively, no suffix through 3, at
     * 1056965092 to 1056965095. The stopwordbuilder exception classes instead split their suffix 2
     * and 3 names into a later pair.
     */
    public static final int boostbuilder_BoostDictParserException_BoostDictParserException                = 1056965092;
    public static final int boostbuilder_BoostDictParserException_BoostDictParserException1                = 1056965093;
    public static final int boostbuilder_BoostDictParserException_BoostDictParserException2                 = 1056965094;
    public static final int boostbuilder_BoostDictParserException_BoostDictParserException3                 = 1056965095;
    
    /**
     * BoostTermDictLookupException likewise takes four consecutive codes, 1056965096 to
     * 1056965099, with suffixes from none to 3.
     */
    public static final int boostbuilder_BoostTermDictLookupException_BoostTermDictLookupException    = 1056965096;
    public static final int boostbuilder_BoostTermDictLookupException_BoostTermDictLookupException1    = 1056965097;
    public static final int boostbuilder_BoostTermDictLookupException_BoostTermDictLookupException2     = 1056965098;
    public static final int boostbuilder_BoostTermDictLookupException_BoostTermDictLookupException3     = 1056965099;
    
    /**
     * BoostTermDictLookup has five codes, then their five suffixed twins, each exactly 5 higher
     * (getBoost 1056965102, getBoost1 1056965107).
     */
    public static final int boostbuilder_BoostTermDictLookup_BoostTermDictLookup            = 1056965100;
    public static final int boostbuilder_BoostTermDictLookup_BoostTermDictLookup1           = 1056965101;
    public static final int boostbuilder_BoostTermDictLookup_getBoost                         = 1056965102;
    public static final int boostbuilder_BoostTermDictLookup_setDictionary                    = 1056965103;
    public static final int boostbuilder_BoostTermDictLookup_main                              = 1056965104;
    public static final int boostbuilder_BoostTermDictLookup_BoostTermDictLookup2            = 1056965105;
    public static final int boostbuilder_BoostTermDictLookup_BoostTermDictLookup3           = 1056965106;
    public static final int boostbuilder_BoostTermDictLookup_getBoost1                         = 1056965107;
    public static final int boostbuilder_BoostTermDictLookup_setDictionary1                    = 1056965108;
    /**
     * main1 holds the largest value in the table, 1056965109. Java does not stop two constants
     * from sharing a value, so any added code has to be checked by hand against every value above
     * to keep each code unique.
     */
    public static final int boostbuilder_BoostTermDictLookup_main1                              = 1056965109;
}
