/*
 * Turns a function number from 0 to 500 into a readable qualified member name, using one fixed
 * table built when the class is first initialized. The field initializer allocates the array, and
 * then the static block calls init0, which puts a new String into every slot from 0 to 500 in
 * order, so no slot is null once initialization has finished. Each string is a dotted package and
 * class path, a dot, and the member text. Constructors are written as Class.Class, and a repeated
 * class-and-member pair gets a "(n)" suffix, so no two slots hold the same text. Readers index the
 * public array directly, and nothing here checks the index, so a number outside 0 to 500 throws
 * ArrayIndexOutOfBoundsException at the reader.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only code in the same package can name it and reach the public
 * array. It declares no constructor and keeps all its state in the one static array, so callers
 * never need an instance. The array length of 501 must stay one more than the highest index that
 * init0 writes.
 */
class Lookup62 {
	// Qualified method names, indexed by function number.
	public static String[] functions = new String[501];

	/**
	 * Runs only from the static block below, once per class initialization, while the JVM holds
	 * the class initialization lock, so another thread that touches functions waits until all 501
	 * slots are filled. It needs functions to be allocated already. That holds because static
	 * initializers run in textual order and the field declaration comes first. If the static block
	 * sat above the field, functions would still be null here, and the first store would throw
	 * NullPointerException wrapped in ExceptionInInitializerError.
	 */
	private static void init0() {
		// new String makes each slot a separate object rather than the interned literal, so any
		// code comparing a slot with a literal must use equals. With ==, functions[0] ==
		// "…SimpleLogger.SimpleLogger" is false even though the text matches. A constructor
		// appears as its class name repeated after the last dot.
		functions[0]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.SimpleLogger");
		// The "(n)" suffix counts earlier slots that carry the same class path and member text.
		// The first SimpleLogger constructor entry, slot 0, has no suffix, and this one is (1).
		// The same text comes back at slot 25 as (2) and at slot 26 as (3). Removing a trailing
		// parenthesized number gives back the plain member name.
		functions[1]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.SimpleLogger(1)");
		functions[2]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.initialize");
		// Worked trace for log: slot 3 has no suffix, this slot is (1), and the count goes on at
		// slot 28 as (2) and slot 29 as (3). So the suffix says how many same-named entries came
		// before, not where the entry sits.
		functions[3]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.log");
		functions[4]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.log(1)");
		functions[5]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logToConsole");
		functions[6]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logToConsole(1)");
		functions[7]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logMessageToConsole");
		functions[8]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logMessageToConsole(1)");
		functions[9]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.main");
		functions[10]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.printTimeStamp");
		// The DictBuilderException constructor count runs (1) to (4) in slots 12 to 15. getCause
		// and getErrCode then take slots 16 and 17, and the constructor count resumes at (5) in
		// slot 18 and reaches (9) in slot 22. Each class-and-member pair keeps its own counter, no
		// matter what is placed between.
		functions[11]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException");
		functions[12]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(1)");
		functions[13]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(2)");
		// This getCause(1) pairs with the unsuffixed getCause in slot 16, seven slots earlier.
		// Like getErrCode(1) just below, its number comes from the per-name count and says nothing
		// about the distance between slots.
		functions[14]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(3)");
		functions[15]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(4)");
		// Slots 25 to 35 list the same SimpleLogger members as slots 0 to 10, in the same order.
		// Each suffix carries on from where the first run stopped: the constructor goes on to (2),
		// initialize to (1), log to (2), and main in slot 34 becomes main(1) after the plain main
		// in slot 9.
		functions[16]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.getCause");
		functions[17]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.getErrCode");
		functions[18]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(5)");
		functions[19]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(6)");
		functions[20]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(7)");
		functions[21]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(8)");
		functions[22]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.DictBuilderException(9)");
		functions[23]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.getCause(1)");
		functions[24]=new String("com.ibm.es.dictbuilder.util.DictBuilderException.getErrCode(1)");
		functions[25]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.SimpleLogger(2)");
		functions[26]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.SimpleLogger(3)");
		// Slots 36 to 200 all lie under the synonymbuilder packages. Several simple class names
		// here, such as DocumentRootImpl, XmlFactoryImpl, XmlPackageImpl, XmlSwitch,
		// XmlAdapterFactory, XmlResourceImpl and XmlResourceFactoryImpl, appear again under
		// stopwordbuilder and boostbuilder. Matching on class simple name and member alone is
		// therefore ambiguous: DocumentRootImpl.eGet ends slots 50, 223 and 383.
		functions[27]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.initialize(1)");
		functions[28]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.log(2)");
		functions[29]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.log(3)");
		functions[30]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logToConsole(2)");
		functions[31]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logToConsole(3)");
		// getSynonym appears here under DocumentRootImpl and again at slot 57 under
		// SynonymgroupTypeImpl, and both have no suffix. The count is kept per class and member,
		// not per member text alone, so a search on the member text finds two entries.
		functions[32]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logMessageToConsole(2)");
		functions[33]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.logMessageToConsole(3)");
		functions[34]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.main(1)");
		functions[35]=new String("com.ibm.es.dictbuilder.util.SimpleLogger.printTimeStamp(1)");
		functions[36]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.DocumentRootImpl");
		functions[37]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eStaticClass");
		functions[38]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getMixed");
		functions[39]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getXMLNSPrefixMap");
		// eInverseRemove is listed for DocumentRootImpl and SynonymgroupsTypeImpl (slot 73) but
		// not for SynonymgroupTypeImpl (slots 55 to 62). A search for a class and member pair that
		// no slot holds finds nothing, so any reverse lookup must handle a miss.
		functions[40]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getXSISchemaLocation");
		functions[41]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getSynonym");
		functions[42]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.setSynonym");
		functions[43]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getSynonymgroup");
		functions[44]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.basicSetSynonymgroup");
		functions[45]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.setSynonymgroup");
		functions[46]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.getSynonymgroups");
		functions[47]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.basicSetSynonymgroups");
		functions[48]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.setSynonymgroups");
		functions[49]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eInverseRemove");
		functions[50]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eGet");
		functions[51]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eSet");
		functions[52]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eUnset");
		functions[53]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.eIsSet");
		// XmlFactoryImpl.create ends three slots: 64 here, 229 under stopwordbuilder and 389 under
		// boostbuilder. Only the full string, package included, tells them apart.
		functions[54]=new String("com.ibm.es.synonymbuilder.xml.impl.DocumentRootImpl.toString");
		functions[55]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.SynonymgroupTypeImpl");
		functions[56]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.eStaticClass");
		functions[57]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.getSynonym");
		functions[58]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.eGet");
		functions[59]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.eSet");
		functions[60]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.eUnset");
		functions[61]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.eIsSet");
		functions[62]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupTypeImpl.toString");
		functions[63]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.XmlFactoryImpl");
		functions[64]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.create");
		functions[65]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.createDocumentRoot");
		functions[66]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.createSynonymgroupsType");
		functions[67]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.createSynonymgroupType");
		functions[68]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.getXmlPackage");
		// Member text in XmlPackageImpl can hold underscores, as in getDocumentRoot_Mixed in slot
		// 81. Splitting at the last dot keeps that name whole and leaves the class path as the
		// part before it. Splitting at underscores would cut one member name into two.
		functions[69]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlFactoryImpl.getPackage");
		functions[70]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.SynonymgroupsTypeImpl");
		functions[71]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eStaticClass");
		functions[72]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.getSynonymgroup");
		functions[73]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eInverseRemove");
		functions[74]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eGet");
		functions[75]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eSet");
		functions[76]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eUnset");
		functions[77]=new String("com.ibm.es.synonymbuilder.xml.impl.SynonymgroupsTypeImpl.eIsSet");
		functions[78]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.XmlPackageImpl");
		functions[79]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.init");
		functions[80]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot");
		functions[81]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Mixed");
		functions[82]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XMLNSPrefixMap");
		functions[83]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XSISchemaLocation");
		functions[84]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Synonym");
		functions[85]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Synonymgroup");
		// XmlResourceImpl has exactly one entry in each package group: slots 95, 267 and 424. Each
		// is its constructor, written with the class name repeated.
		functions[86]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Synonymgroups");
		functions[87]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getSynonymgroupsType");
		// doSwitch takes three slots in a row, with no suffix, (1) and (2). The stopwordbuilder
		// and boostbuilder XmlSwitch classes repeat this pattern at slots 269 to 271 and 426 to
		// 428.
		functions[88]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getSynonymgroupsType_Synonymgroup");
		functions[89]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getSynonymgroupType");
		functions[90]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getSynonymgroupType_Synonym");
		functions[91]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.getXmlFactory");
		functions[92]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.createPackageContents");
		functions[93]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.initializePackageContents");
		functions[94]=new String("com.ibm.es.synonymbuilder.xml.impl.XmlPackageImpl.createExtendedMetaDataAnnotations");
		functions[95]=new String("com.ibm.es.synonymbuilder.xml.util.XmlResourceImpl.XmlResourceImpl");
		functions[96]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.XmlSwitch");
		functions[97]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.doSwitch");
		functions[98]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.doSwitch(1)");
		functions[99]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.doSwitch(2)");
		functions[100]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.caseDocumentRoot");
		functions[101]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.caseSynonymgroupsType");
		functions[102]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.caseSynonymgroupType");
		functions[103]=new String("com.ibm.es.synonymbuilder.xml.util.XmlSwitch.defaultCase");
		// This SaxHandler path is a top-level class in the synonymbuilder package. The
		// stopwordbuilder and boostbuilder entries at slots 295 and 454 instead place SaxHandler
		// inside a parser class, so these three constructor entries differ in their path depth.
		functions[104]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.XmlAdapterFactory");
		functions[105]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.isFactoryForType");
		functions[106]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.createAdapter");
		functions[107]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.createDocumentRootAdapter");
		functions[108]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.createSynonymgroupsTypeAdapter");
		functions[109]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.createSynonymgroupTypeAdapter");
		// SynonymSet constructor entries take slots 119 to 122, and their count goes on at slots
		// 148 to 151 as (4) to (7). A suffix can therefore go above 3 whenever a name reaches more
		// than four slots.
		functions[110]=new String("com.ibm.es.synonymbuilder.xml.util.XmlAdapterFactory.createEObjectAdapter");
		functions[111]=new String("com.ibm.es.synonymbuilder.xml.util.XmlResourceFactoryImpl.XmlResourceFactoryImpl");
		functions[112]=new String("com.ibm.es.synonymbuilder.xml.util.XmlResourceFactoryImpl.createResource");
		functions[113]=new String("com.ibm.es.synonymbuilder.SaxHandler.SaxHandler");
		functions[114]=new String("com.ibm.es.synonymbuilder.SaxHandler.error");
		functions[115]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.SynonymBuilderException");
		functions[116]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.SynonymBuilderException(1)");
		// Both SynonymSet and DictionaryEntrySet, in slot 171, have an unsuffixed
		// storeToDictionary, because the count restarts for each class. Telling them apart needs
		// the class part of the string.
		functions[117]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.getCause");
		functions[118]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.getErrCode");
		// SynonymBuilder members take slots 128 to 140. The same thirteen member names come again,
		// in the same order, at slots 184 to 196, each with its suffix raised by one.
		functions[119]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet");
		functions[120]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(1)");
		functions[121]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(2)");
		functions[122]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(3)");
		functions[123]=new String("com.ibm.es.synonymbuilder.SynonymSet.addSynonym");
		functions[124]=new String("com.ibm.es.synonymbuilder.SynonymSet.getSynonyms");
		functions[125]=new String("com.ibm.es.synonymbuilder.SynonymSet.getSynonymSet");
		functions[126]=new String("com.ibm.es.synonymbuilder.SynonymSet.storeToDictionary");
		functions[127]=new String("com.ibm.es.synonymbuilder.SynonymSet.toString");
		functions[128]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.SynonymBuilder");
		functions[129]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.SynonymBuilder(1)");
		functions[130]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.create");
		functions[131]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.getLogFileName");
		// SynonymDefinitionReader members take slots 141 to 147 and repeat at slots 157 to 163.
		// The constructor reaches (3) in slot 158 because slots 141 and 142 already hold the plain
		// entry and (1).
		functions[132]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.getLogger");
		functions[133]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeLogger");
		functions[134]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeFrost");
		functions[135]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeXml");
		functions[136]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.validateXML");
		functions[137]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.processSynonyms");
		functions[138]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeDictionary");
		// The second SynonymSet run starts here, sixteen slots after the DefinitionReader block.
		// Grouping by class is not contiguous across the table, so scanning for a class means
		// checking every slot, not stopping at the first non-match.
		functions[139]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.closeDictionary");
		functions[140]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.main");
		functions[141]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.SynonymDefinitionReader");
		functions[142]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.SynonymDefinitionReader(1)");
		functions[143]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.initialize");
		functions[144]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.hasMoreSynonyms");
		functions[145]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.getNextSynonyms");
		functions[146]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.getNumberOfSynonymGroups");
		functions[147]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.main");
		functions[148]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(4)");
		functions[149]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(5)");
		functions[150]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(6)");
		functions[151]=new String("com.ibm.es.synonymbuilder.SynonymSet.SynonymSet(7)");
		functions[152]=new String("com.ibm.es.synonymbuilder.SynonymSet.addSynonym(1)");
		functions[153]=new String("com.ibm.es.synonymbuilder.SynonymSet.getSynonyms(1)");
		functions[154]=new String("com.ibm.es.synonymbuilder.SynonymSet.getSynonymSet(1)");
		functions[155]=new String("com.ibm.es.synonymbuilder.SynonymSet.storeToDictionary(1)");
		functions[156]=new String("com.ibm.es.synonymbuilder.SynonymSet.toString(1)");
		functions[157]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.SynonymDefinitionReader(2)");
		functions[158]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.SynonymDefinitionReader(3)");
		// DictionaryEntrySet has the plain addDictionaryEntry and (1) next to each other in slots
		// 169 and 170, and the second pair, (2) and (3), sits at slots 198 and 199. The
		// constructor appears only twice: here and as (1) in slot 197.
		functions[159]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.initialize(1)");
		functions[160]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.hasMoreSynonyms(1)");
		functions[161]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.getNextSynonyms(1)");
		functions[162]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.getNumberOfSynonymGroups(1)");
		// DictionaryEntry constructors take slots 172, 173, 178 and 179. The getter and setter
		// entries go from slot 174 to 177 and then 180 to 183, each with a single (1) copy.
		functions[163]=new String("com.ibm.es.synonymbuilder.SynonymDefinitionReader.main(1)");
		functions[164]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.SynonymBuilderException(2)");
		functions[165]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.SynonymBuilderException(3)");
		functions[166]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.getCause(1)");
		functions[167]=new String("com.ibm.es.synonymbuilder.SynonymBuilderException.getErrCode(1)");
		functions[168]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.DictionaryEntrySet");
		functions[169]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.addDictionaryEntry");
		functions[170]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.addDictionaryEntry(1)");
		functions[171]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.storeToDictionary");
		functions[172]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.DictionaryEntry");
		functions[173]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.DictionaryEntry(1)");
		functions[174]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.getEntry");
		// The second SynonymBuilder run starts with constructor entries (2) and (3), because slots
		// 128 and 129 already hold the plain entry and (1). Its last entry, main(1) in slot 196,
		// pairs with main in slot 140.
		functions[175]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.setEntry");
		functions[176]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.getIsNormalized");
		functions[177]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.setIsNormalized");
		functions[178]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.DictionaryEntry(2)");
		functions[179]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.DictionaryEntry(3)");
		functions[180]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.getEntry(1)");
		functions[181]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.setEntry(1)");
		functions[182]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.getIsNormalized(1)");
		functions[183]=new String("com.ibm.es.synonymbuilder.DictionaryEntry.setIsNormalized(1)");
		functions[184]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.SynonymBuilder(2)");
		functions[185]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.SynonymBuilder(3)");
		functions[186]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.create(1)");
		functions[187]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.getLogFileName(1)");
		functions[188]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.getLogger(1)");
		functions[189]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeLogger(1)");
		functions[190]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeFrost(1)");
		functions[191]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeXml(1)");
		// Slots 201 to 339 lie under the stopwordbuilder packages. These ranges hold only while
		// the index literals stay as written. Moving an assignment to another line changes
		// nothing, but changing its number changes what that function number names.
		functions[192]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.validateXML(1)");
		functions[193]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.processSynonyms(1)");
		// StopWordTypeImpl, in slots 201 to 213, and boostbuilder TermTypeImpl, in slots 350 to
		// 362, list thirteen members each, in the same order and with the same member text after
		// the constructor. So a matching member sits 149 slots later there: getValue is slot 203
		// here and 352 there.
		functions[194]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.initializeDictionary(1)");
		functions[195]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.closeDictionary(1)");
		functions[196]=new String("com.ibm.es.synonymbuilder.SynonymBuilder.main(1)");
		functions[197]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.DictionaryEntrySet(1)");
		functions[198]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.addDictionaryEntry(2)");
		functions[199]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.addDictionaryEntry(3)");
		functions[200]=new String("com.ibm.es.synonymbuilder.DictionaryEntrySet.storeToDictionary(1)");
		functions[201]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.StopWordTypeImpl");
		functions[202]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.eStaticClass");
		functions[203]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.getValue");
		functions[204]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.setValue");
		// This stopwordbuilder DocumentRootImpl has only a single StopWords child in its getters,
		// slots 219 to 221. The synonymbuilder version at slots 36 to 54 lists three children, so
		// the two blocks differ in length: 14 entries here against 19.
		functions[205]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.getUseVariants");
		functions[206]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.setUseVariants");
		functions[207]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.unsetUseVariants");
		functions[208]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.isSetUseVariants");
		functions[209]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.eGet");
		functions[210]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.eSet");
		functions[211]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.eUnset");
		functions[212]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.eIsSet");
		functions[213]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordTypeImpl.toString");
		functions[214]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.DocumentRootImpl");
		functions[215]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eStaticClass");
		functions[216]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.getMixed");
		functions[217]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.getXMLNSPrefixMap");
		functions[218]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.getXSISchemaLocation");
		// XmlFactoryImpl here has createFromString and convertToString, which the synonymbuilder
		// factory at slots 63 to 69 does not list. Their boostbuilder counterparts are slots 390
		// and 391.
		functions[219]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.getStopWords");
		functions[220]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.basicSetStopWords");
		functions[221]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.setStopWords");
		functions[222]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eInverseRemove");
		functions[223]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eGet");
		functions[224]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eSet");
		functions[225]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eUnset");
		// Member text is case-sensitive under String.equals. createTruefalseFromString here and
		// createTrueFalse1FromString in slot 398 are different names, and so are validateTruefalse
		// and validateTrueFalse1 in slots 451 and 453.
		functions[226]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.eIsSet");
		functions[227]=new String("com.ibm.es.stopwordbuilder.xml.impl.DocumentRootImpl.toString");
		functions[228]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.XmlFactoryImpl");
		functions[229]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.create");
		// stopwordbuilder XmlPackageImpl takes slots 239 to 256. Its getters with underscores,
		// such as getStopWordType_UseVariants in slot 251, follow the same split-at-the-last-dot
		// rule as the synonymbuilder block.
		functions[230]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.createFromString");
		functions[231]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.convertToString");
		functions[232]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.createDocumentRoot");
		functions[233]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.createStopWordsType");
		functions[234]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.createStopWordType");
		functions[235]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.createTruefalseFromString");
		functions[236]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.convertTruefalseToString");
		functions[237]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.getXmlPackage");
		functions[238]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlFactoryImpl.getPackage");
		functions[239]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.XmlPackageImpl");
		functions[240]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.init");
		functions[241]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getDocumentRoot");
		functions[242]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Mixed");
		functions[243]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XMLNSPrefixMap");
		functions[244]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XSISchemaLocation");
		functions[245]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_StopWords");
		functions[246]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordsType");
		functions[247]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordsType_Group");
		// StopWordsTypeImpl lists getGroup and getStopWord. The boostbuilder BoostTermsTypeImpl at
		// slots 340 to 349 has the same shape, with getGroup and getBoostTermList.
		functions[248]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordsType_StopWord");
		functions[249]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordType");
		functions[250]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordType_Value");
		functions[251]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getStopWordType_UseVariants");
		functions[252]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getTruefalse");
		functions[253]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.getXmlFactory");
		functions[254]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.createPackageContents");
		functions[255]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.initializePackageContents");
		functions[256]=new String("com.ibm.es.stopwordbuilder.xml.impl.XmlPackageImpl.createExtendedMetaDataAnnotations");
		functions[257]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.StopWordsTypeImpl");
		functions[258]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eStaticClass");
		functions[259]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.getGroup");
		functions[260]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.getStopWord");
		functions[261]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eInverseRemove");
		functions[262]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eGet");
		functions[263]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eSet");
		functions[264]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eUnset");
		functions[265]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.eIsSet");
		functions[266]=new String("com.ibm.es.stopwordbuilder.xml.impl.StopWordsTypeImpl.toString");
		// The stopwordbuilder adapter factory has the same layout as the synonymbuilder one at
		// slots 104 to 110. It has seven entries, ending in createEObjectAdapter, so a matching
		// entry sits 172 slots later: createAdapter is slot 106 there and 278 here.
		functions[267]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlResourceImpl.XmlResourceImpl");
		functions[268]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.XmlSwitch");
		functions[269]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.doSwitch");
		functions[270]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.doSwitch(1)");
		functions[271]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.doSwitch(2)");
		functions[272]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.caseDocumentRoot");
		functions[273]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.caseStopWordsType");
		functions[274]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.caseStopWordType");
		functions[275]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlSwitch.defaultCase");
		// XmlValidator appears under stopwordbuilder, here, and under boostbuilder at slot 444,
		// but not under synonymbuilder. A search for a synonymbuilder XmlValidator name finds no
		// slot.
		functions[276]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.XmlAdapterFactory");
		functions[277]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.isFactoryForType");
		functions[278]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.createAdapter");
		functions[279]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.createDocumentRootAdapter");
		functions[280]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.createStopWordsTypeAdapter");
		functions[281]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.createStopWordTypeAdapter");
		functions[282]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlAdapterFactory.createEObjectAdapter");
		functions[283]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlResourceFactoryImpl.XmlResourceFactoryImpl");
		// StopwordDictLookupException constructor entries take slots 293 and 294 here, and their
		// count goes on at slots 338 and 339 as (2) and (3), forty-four slots later.
		functions[284]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlResourceFactoryImpl.createResource");
		functions[285]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.XmlValidator");
		// SaxHandler sits inside StopwordDictParser, and the path writes that nesting with a dot.
		// Splitting at the last dot gives "…StopwordDictParser.SaxHandler" as the class part.
		// Class.forName expects the binary name with '$' between outer and nested class, so it
		// would not resolve that dotted text as written.
		functions[286]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.getEPackage");
		functions[287]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validate");
		functions[288]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validateDocumentRoot");
		functions[289]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validateStopWordsType");
		functions[290]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validateStopWordType");
		functions[291]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validateTruefalse");
		functions[292]=new String("com.ibm.es.stopwordbuilder.xml.util.XmlValidator.validateTruefalse_Pattern");
		functions[293]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookupException.StopwordDictLookupException");
		functions[294]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookupException.StopwordDictLookupException(1)");
		functions[295]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.SaxHandler.SaxHandler");
		functions[296]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.SaxHandler.error");
		functions[297]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.parseStopwordFile");
		functions[298]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.parseStopWordList");
		functions[299]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.writeSynonyms");
		// This suffix is counted against the full nested path, so SaxHandler(1) pairs with slot
		// 295. It is not affected by the top-level synonymbuilder SaxHandler in slot 113.
		functions[300]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.validateXML");
		functions[301]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkFileExist");
		functions[302]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkDictExist");
		functions[303]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkFileNotExist");
		functions[304]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkDict");
		functions[305]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.getLogger");
		functions[306]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.initializeLogger");
		functions[307]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.setInputFileName");
		functions[308]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.main");
		functions[309]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.SaxHandler.SaxHandler(1)");
		functions[310]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.SaxHandler.error(1)");
		// getLogFileName appears only in this second StopwordDictParser run and carries no suffix,
		// because no earlier slot holds that class and member. The runs are not exact copies:
		// slots 295 to 308 hold 14 entries, and slots 309 to 323 hold 15.
		functions[311]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.parseStopwordFile(1)");
		functions[312]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.parseStopWordList(1)");
		functions[313]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.writeSynonyms(1)");
		functions[314]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.validateXML(1)");
		// StopwordDictParserException constructors take slots 324 and 325 and go on at slots 336
		// and 337. The lookup class's entries sit between the two pairs.
		functions[315]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkFileExist(1)");
		functions[316]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkDictExist(1)");
		// StopwordDictLookup has five members in each of its two runs, slots 326 to 330 and 331 to
		// 335. The constructor entries get (1) to (3), and every other member gets a single (1).
		functions[317]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkFileNotExist(1)");
		functions[318]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.checkDict(1)");
		functions[319]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.getLogger(1)");
		functions[320]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.getLogFileName");
		functions[321]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.initializeLogger(1)");
		functions[322]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.setInputFileName(1)");
		functions[323]=new String("com.ibm.es.stopwordbuilder.StopwordDictParser.main(1)");
		functions[324]=new String("com.ibm.es.stopwordbuilder.StopwordDictParserException.StopwordDictParserException");
		functions[325]=new String("com.ibm.es.stopwordbuilder.StopwordDictParserException.StopwordDictParserException(1)");
		functions[326]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.StopwordDictLookup");
		functions[327]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.StopwordDictLookup(1)");
		functions[328]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.getStopword");
		functions[329]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.setDictionary");
		functions[330]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.main");
		// Slots 340 to 500 lie under the boostbuilder packages, the last group, so the last slot
		// in this group is also the last slot in the table.
		functions[331]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.StopwordDictLookup(2)");
		functions[332]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.StopwordDictLookup(3)");
		functions[333]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.getStopword(1)");
		functions[334]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.setDictionary(1)");
		functions[335]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookup.main(1)");
		functions[336]=new String("com.ibm.es.stopwordbuilder.StopwordDictParserException.StopwordDictParserException(2)");
		functions[337]=new String("com.ibm.es.stopwordbuilder.StopwordDictParserException.StopwordDictParserException(3)");
		functions[338]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookupException.StopwordDictLookupException(2)");
		functions[339]=new String("com.ibm.es.stopwordbuilder.StopwordDictLookupException.StopwordDictLookupException(3)");
		functions[340]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.BoostTermsTypeImpl");
		functions[341]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eStaticClass");
		functions[342]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.getGroup");
		functions[343]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.getBoostTermList");
		functions[344]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eInverseRemove");
		functions[345]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eGet");
		functions[346]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eSet");
		functions[347]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eUnset");
		functions[348]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.eIsSet");
		functions[349]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermsTypeImpl.toString");
		functions[350]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.TermTypeImpl");
		functions[351]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.eStaticClass");
		functions[352]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.getValue");
		functions[353]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.setValue");
		// BoostTermListTypeImpl lists getTerm, getBoost and setBoost, which no type in the other
		// groups has. A member named getBoost also appears later under BoostTermDictLookup at slot
		// 493, so the class part must be compared too.
		functions[354]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.getUseVariants");
		functions[355]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.setUseVariants");
		functions[356]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.unsetUseVariants");
		functions[357]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.isSetUseVariants");
		functions[358]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.eGet");
		functions[359]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.eSet");
		functions[360]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.eUnset");
		functions[361]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.eIsSet");
		functions[362]=new String("com.ibm.es.boostbuilder.xml.impl.TermTypeImpl.toString");
		functions[363]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.BoostTermListTypeImpl");
		functions[364]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eStaticClass");
		// The boostbuilder DocumentRootImpl has the same 14-entry layout as the stopwordbuilder
		// one at slots 214 to 227, with BoostTerms in place of StopWords. Matching entries sit 160
		// slots apart: eGet is slot 223 there and 383 here.
		functions[365]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.getTerm");
		functions[366]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.getBoost");
		functions[367]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.setBoost");
		functions[368]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eInverseRemove");
		functions[369]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eGet");
		functions[370]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eSet");
		functions[371]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eUnset");
		functions[372]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.eIsSet");
		functions[373]=new String("com.ibm.es.boostbuilder.xml.impl.BoostTermListTypeImpl.toString");
		functions[374]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.DocumentRootImpl");
		functions[375]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eStaticClass");
		functions[376]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.getMixed");
		functions[377]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.getXMLNSPrefixMap");
		functions[378]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.getXSISchemaLocation");
		// This XmlFactoryImpl has 14 entries, against 11 for the stopwordbuilder factory. It adds
		// a TrueFalse1 converter pair and puts its create methods in a different order, so no
		// fixed offset maps between the two factory blocks.
		functions[379]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.getBoostTerms");
		functions[380]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.basicSetBoostTerms");
		functions[381]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.setBoostTerms");
		functions[382]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eInverseRemove");
		functions[383]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eGet");
		functions[384]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eSet");
		functions[385]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eUnset");
		functions[386]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.eIsSet");
		functions[387]=new String("com.ibm.es.boostbuilder.xml.impl.DocumentRootImpl.toString");
		functions[388]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.XmlFactoryImpl");
		functions[389]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.create");
		functions[390]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createFromString");
		functions[391]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.convertToString");
		functions[392]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createBoostTermListType");
		// boostbuilder XmlPackageImpl takes slots 402 to 423 and has two type getters,
		// getTruefalse and getTrueFalse1, in slots 418 and 419. These names differ only in case
		// and the trailing digit.
		functions[393]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createBoostTermsType");
		functions[394]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createDocumentRoot");
		functions[395]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createTermType");
		functions[396]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createTruefalseFromString");
		functions[397]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.convertTruefalseToString");
		functions[398]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.createTrueFalse1FromString");
		functions[399]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.convertTrueFalse1ToString");
		functions[400]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.getXmlPackage");
		functions[401]=new String("com.ibm.es.boostbuilder.xml.impl.XmlFactoryImpl.getPackage");
		functions[402]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.XmlPackageImpl");
		functions[403]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.init");
		functions[404]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermListType");
		functions[405]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermListType_Term");
		functions[406]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermListType_Boost");
		functions[407]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermsType");
		functions[408]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermsType_Group");
		functions[409]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getBoostTermsType_BoostTermList");
		functions[410]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getDocumentRoot");
		functions[411]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_Mixed");
		functions[412]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XMLNSPrefixMap");
		functions[413]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_XSISchemaLocation");
		functions[414]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getDocumentRoot_BoostTerms");
		functions[415]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getTermType");
		functions[416]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getTermType_Value");
		// Same three-slot doSwitch pattern as in slots 97 to 99. The case methods that follow use
		// boostbuilder type names, four of them against three in the other two switch blocks.
		functions[417]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getTermType_UseVariants");
		functions[418]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getTruefalse");
		functions[419]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getTrueFalse1");
		functions[420]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.getXmlFactory");
		functions[421]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.createPackageContents");
		functions[422]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.initializePackageContents");
		functions[423]=new String("com.ibm.es.boostbuilder.xml.impl.XmlPackageImpl.createExtendedMetaDataAnnotations");
		functions[424]=new String("com.ibm.es.boostbuilder.xml.util.XmlResourceImpl.XmlResourceImpl");
		functions[425]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.XmlSwitch");
		functions[426]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.doSwitch");
		functions[427]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.doSwitch(1)");
		functions[428]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.doSwitch(2)");
		functions[429]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.caseBoostTermListType");
		functions[430]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.caseBoostTermsType");
		functions[431]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.caseDocumentRoot");
		functions[432]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.caseTermType");
		functions[433]=new String("com.ibm.es.boostbuilder.xml.util.XmlSwitch.defaultCase");
		functions[434]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.XmlAdapterFactory");
		// The boostbuilder XmlValidator has ten entries, from slot 444 to 453, against eight for
		// the stopwordbuilder validator at slots 285 to 292.
		functions[435]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.isFactoryForType");
		functions[436]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createAdapter");
		functions[437]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createBoostTermListTypeAdapter");
		functions[438]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createBoostTermsTypeAdapter");
		functions[439]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createDocumentRootAdapter");
		functions[440]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createTermTypeAdapter");
		functions[441]=new String("com.ibm.es.boostbuilder.xml.util.XmlAdapterFactory.createEObjectAdapter");
		functions[442]=new String("com.ibm.es.boostbuilder.xml.util.XmlResourceFactoryImpl.XmlResourceFactoryImpl");
		functions[443]=new String("com.ibm.es.boostbuilder.xml.util.XmlResourceFactoryImpl.createResource");
		functions[444]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.XmlValidator");
		// BoostDictParser has the same run structure as StopwordDictParser. A 14-entry run, slots
		// 454 to 467, is followed by a 15-entry run, slots 468 to 482, and the extra
		// getLogFileName appears only in the second run, at slot 480.
		functions[445]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.getEPackage");
		functions[446]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validate");
		functions[447]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateBoostTermListType");
		functions[448]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateBoostTermsType");
		functions[449]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateDocumentRoot");
		functions[450]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateTermType");
		functions[451]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateTruefalse");
		functions[452]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateTruefalse_Pattern");
		functions[453]=new String("com.ibm.es.boostbuilder.xml.util.XmlValidator.validateTrueFalse1");
		functions[454]=new String("com.ibm.es.boostbuilder.BoostDictParser.SaxHandler.SaxHandler");
		// setSynonymDict appears only under BoostDictParser, once here and as (1) at slot 478. In
		// StopwordDictParser, checkDict holds the matching position in the member order.
		functions[455]=new String("com.ibm.es.boostbuilder.BoostDictParser.SaxHandler.error");
		functions[456]=new String("com.ibm.es.boostbuilder.BoostDictParser.parseBoostFile");
		functions[457]=new String("com.ibm.es.boostbuilder.BoostDictParser.parseBoostTermList");
		functions[458]=new String("com.ibm.es.boostbuilder.BoostDictParser.writeSynonyms");
		functions[459]=new String("com.ibm.es.boostbuilder.BoostDictParser.validateXML");
		functions[460]=new String("com.ibm.es.boostbuilder.BoostDictParser.setInputFileName");
		functions[461]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkFileExist");
		functions[462]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkDictExist");
		functions[463]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkFileNotExist");
		functions[464]=new String("com.ibm.es.boostbuilder.BoostDictParser.setSynonymDict");
		functions[465]=new String("com.ibm.es.boostbuilder.BoostDictParser.getLogger");
		functions[466]=new String("com.ibm.es.boostbuilder.BoostDictParser.initializeLogger");
		functions[467]=new String("com.ibm.es.boostbuilder.BoostDictParser.main");
		functions[468]=new String("com.ibm.es.boostbuilder.BoostDictParser.SaxHandler.SaxHandler(1)");
		functions[469]=new String("com.ibm.es.boostbuilder.BoostDictParser.SaxHandler.error(1)");
		functions[470]=new String("com.ibm.es.boostbuilder.BoostDictParser.parseBoostFile(1)");
		functions[471]=new String("com.ibm.es.boostbuilder.BoostDictParser.parseBoostTermList(1)");
		functions[472]=new String("com.ibm.es.boostbuilder.BoostDictParser.writeSynonyms(1)");
		functions[473]=new String("com.ibm.es.boostbuilder.BoostDictParser.validateXML(1)");
		// BoostDictParserException constructor entries go from the plain entry to (3) in four
		// slots in a row. This differs from the stopwordbuilder exceptions, whose suffixed copies
		// sit much later.
		functions[474]=new String("com.ibm.es.boostbuilder.BoostDictParser.setInputFileName(1)");
		functions[475]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkFileExist(1)");
		functions[476]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkDictExist(1)");
		functions[477]=new String("com.ibm.es.boostbuilder.BoostDictParser.checkFileNotExist(1)");
		// BoostTermDictLookupException likewise takes four slots in a row, slots 487 to 490, from
		// the plain entry to (3).
		functions[478]=new String("com.ibm.es.boostbuilder.BoostDictParser.setSynonymDict(1)");
		functions[479]=new String("com.ibm.es.boostbuilder.BoostDictParser.getLogger(1)");
		functions[480]=new String("com.ibm.es.boostbuilder.BoostDictParser.getLogFileName");
		functions[481]=new String("com.ibm.es.boostbuilder.BoostDictParser.initializeLogger(1)");
		// BoostTermDictLookup has two five-member runs, slots 491 to 495 and 496 to 500, like
		// StopwordDictLookup. A matching entry sits 165 slots later: setDictionary is slot 329
		// there and 494 here.
		functions[482]=new String("com.ibm.es.boostbuilder.BoostDictParser.main(1)");
		functions[483]=new String("com.ibm.es.boostbuilder.BoostDictParserException.BoostDictParserException");
		functions[484]=new String("com.ibm.es.boostbuilder.BoostDictParserException.BoostDictParserException(1)");
		functions[485]=new String("com.ibm.es.boostbuilder.BoostDictParserException.BoostDictParserException(2)");
		functions[486]=new String("com.ibm.es.boostbuilder.BoostDictParserException.BoostDictParserException(3)");
		functions[487]=new String("com.ibm.es.boostbuilder.BoostTermDictLookupException.BoostTermDictLookupException");
		functions[488]=new String("com.ibm.es.boostbuilder.BoostTermDictLookupException.BoostTermDictLookupException(1)");
		functions[489]=new String("com.ibm.es.boostbuilder.BoostTermDictLookupException.BoostTermDictLookupException(2)");
		functions[490]=new String("com.ibm.es.boostbuilder.BoostTermDictLookupException.BoostTermDictLookupException(3)");
		functions[491]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.BoostTermDictLookup");
		functions[492]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.BoostTermDictLookup(1)");
		functions[493]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.getBoost");
		functions[494]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.setDictionary");
		functions[495]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.main");
		functions[496]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.BoostTermDictLookup(2)");
		functions[497]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.BoostTermDictLookup(3)");
		functions[498]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.getBoost(1)");
		functions[499]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.setDictionary(1)");
		// Slot 500 is the last index the array of 501 allows. Writing slot 501 without enlarging
		// the array would throw ArrayIndexOutOfBoundsException during class initialization. The
		// JVM reports that as ExceptionInInitializerError the first time and as
		// NoClassDefFoundError on later attempts to use the class.
		functions[500]=new String("com.ibm.es.boostbuilder.BoostTermDictLookup.main(1)");
	}
	static {
		// This is the only call to init0, and init0 is private, so the table is filled exactly
		// once for each time the class is initialized. If the call fails, the class stays unusable
		// rather than partly filled.
		init0();
	}
}
