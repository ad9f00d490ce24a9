package com.ibm.es.oss.message;

/**
 * Integer codes identifying error, warning and informational messages.
 */
public class Codes
{
	/**
	 * These are compile-time constants, so Java copies their values into every class that reads
	 * them, and a changed value only reaches callers that are recompiled. Values are distinct
	 * across the whole class. The three families sit in separate ranges near 167.77 million, 218.1
	 * million and 251.65 million. This constant and the block below it belong to the same run as
	 * the block that starts with ES_ERR_OSSE_INTERNAL_ERROR. Together they cover 251658241 through
	 * 251658279 with no gaps, and this constant fills 251658242. The next free value in that run
	 * is 251658280.
	 */
	public static final int ES_ERR_FILE_ALREADY_OPEN                          = 251658242;
	public static final int ES_ERR_FILE_NFS_TIMEOUT                           = 251658267;
	public static final int ES_ERR_FILE_NAME_TOO_LONG                         = 251658268;
	public static final int ES_ERR_FILE_NOT_A_DIRECTORY                       = 251658269;
	public static final int ES_ERR_FILE_ACCESS_DENIED                         = 251658270;
	/**
	 * This warning has a different value from ES_ERR_FILE_ALREADY_EXISTS (251658246). A comparison
	 * against one of them never matches the other.
	 */
	public static final int ES_WARN_FILE_ALREADY_EXISTS                       = 251658271;
	public static final int ES_ERR_SYSTEM_RESOURCE_MAX_REACHED                = 251658272;
	public static final int ES_ERR_FILE_QUOTA                                 = 251658273;
	public static final int ES_ERR_FILE_PATH_DOESNT_EXIST                     = 251658274;
	public static final int ES_ERR_FILE_NO_SPACE                              = 251658275;
	public static final int ES_ERR_FILE_READ_ONLY_FS                          = 251658276;
	public static final int ES_ERR_FILE_TOO_MANY_SYMLINKS                     = 251658277;
	public static final int ES_ERR_FILE_REMOTE_SYSTEM_NOT_ACTIVE              = 251658278;
	public static final int ES_ERR_FILE_DIR_NOT_EMPTY                         = 251658279;

	public static final int ES_ERR_UIMA_FFQJ1311E                             = 167773471;
	public static final int ES_ERR_UIMA_FFQJ1312E                             = 167773472;
	public static final int ES_WARN_UIMA_FFQJ1313W                            = 167773473;
	public static final int ES_ERR_UIMA_FFQJ1314E                             = 167773474;
	public static final int ES_ERR_UIMA_FFQJ1315E                             = 167773475;
	public static final int ES_ERR_UIMA_FFQJ1316E                             = 167773476;
	public static final int ES_ERR_UIMA_FFQJ1317E                             = 167773477;
	public static final int ES_ERR_UIMA_FFQJ1318E                             = 167773478;
	public static final int ES_INFO_UIMA_FFQJ1319I                            = 167773479;
	public static final int ES_ERR_UIMA_FFQJ1320E                             = 167773480;
	public static final int ES_ERR_UIMA_FFQJ1321E                             = 167773481;
	public static final int ES_ERR_UIMA_FFQJ1322E                             = 167773482;
	public static final int ES_INFO_UIMA_FFQJ1323I                            = 167773483;
	public static final int ES_INFO_UIMA_FFQJ1324I                            = 167773484;
	public static final int ES_ERR_UIMA_FFQJ1325E                             = 167773485;
	public static final int ES_ERR_UIMA_FFQJ1326E                             = 167773486;
	public static final int ES_ERR_UIMA_FFQJ1327E                             = 167773487;
	public static final int ES_INFO_UIMA_FFQJ1328I                            = 167773488;
	public static final int ES_ERR_UIMA_FFQJ1329E                             = 167773489;
	public static final int ES_ERR_UIMA_FFQJ1330E                             = 167773490;
	public static final int ES_ERR_UIMA_FFQJ1331E                             = 167773491;
	public static final int ES_ERR_UIMA_FFQJ1332E                             = 167773492;
	public static final int ES_WARN_UIMA_FFQJ1333W                            = 167773493;
	public static final int ES_INFO_UIMA_FFQJ1334I                            = 167773494;
	public static final int ES_ERR_UIMA_FFQJ1335E                             = 167773495;
	public static final int ES_ERR_UIMA_FFQJ1336E                             = 167773496;
	public static final int ES_ERR_UIMA_FFQJ1337E                             = 167773497;
	public static final int ES_INFO_UIMA_FFQJ1338I                            = 167773498;
	public static final int ES_ERR_UIMA_FFQJ1339E                             = 167773499;
	public static final int ES_INFO_UIMA_FFQJ1340I                            = 167773500;
	public static final int ES_ERR_UIMA_FFQJ1341E                             = 167773501;
	public static final int ES_ERR_UIMA_FFQJ1342E                             = 167773502;
	public static final int ES_ERR_UIMA_FFQJ1343E                             = 167773503;
	public static final int ES_INFO_UIMA_FFQJ1344I                            = 167773504;
	public static final int ES_ERR_UIMA_FFQJ1345E                             = 167773505;
	public static final int ES_WARN_UIMA_FFQJ1346W                            = 167773506;
	public static final int ES_WARN_UIMA_FFQJ1347W                            = 167773507;
	public static final int ES_WARN_UIMA_FFQJ1348W                            = 167773508;
	public static final int ES_WARN_UIMA_FFQJ1349W                            = 167773509;
	public static final int ES_INFO_UIMA_FFQJ1350I                            = 167773510;
	public static final int ES_INFO_UIMA_FFQJ1351I                            = 167773511;
	public static final int ES_ERR_UIMA_FFQJ1352E                             = 167773512;
	public static final int ES_ERR_UIMA_FFQJ1353E                             = 167773513;
	public static final int ES_ERR_UIMA_FFQJ1354E                             = 167773514;
	public static final int ES_ERR_UIMA_FFQJ1355E                             = 167773515;
	public static final int ES_ERR_UIMA_FFQJ1356E                             = 167773516;
	public static final int ES_INFO_UIMA_FFQJ1357I                            = 167773517;
	public static final int ES_ERR_UIMA_FFQJ1358E                             = 167773518;
	public static final int ES_ERR_UIMA_FFQJ1359E                             = 167773519;
	public static final int ES_WARN_UIMA_FFQJ1361W                            = 167773521;
	public static final int ES_WARN_UIMA_FFQJ1362W                            = 167773522;
	public static final int ES_WARN_UIMA_FFQJ1363W                            = 167773523;
	public static final int ES_WARN_UIMA_FFQJ1365W                            = 167773525;
	public static final int ES_ERR_UIMA_FFQJ1368E                             = 167773528;
	public static final int ES_ERR_UIMA_FFQJ1369E                             = 167773529;
	public static final int ES_ERR_UIMA_FFQJ1371E                             = 167773531;
	public static final int ES_WARN_UIMA_FFQJ1375W                            = 167773535;
	public static final int ES_ERR_UIMA_FFQJ1376E                             = 167773536;
	public static final int ES_ERR_UIMA_FFQJ1377E                             = 167773537;
	public static final int ES_ERR_UIMA_FFQJ1392E                             = 167773552;
	public static final int ES_WARN_UIMA_FFQJ1395W                            = 167773555;
	public static final int ES_WARN_UIMA_FFQJ1401W                            = 167773561;
	public static final int ES_ERR_UIMA_FFQJ1402E                             = 167773562;
	public static final int ES_ERR_UIMA_FFQJ1403E                             = 167773563;
	public static final int ES_ERR_UIMA_FFQJ1404E                             = 167773564;
	public static final int ES_INFO_UIMA_FFQJ1406I                            = 167773566;
	public static final int ES_WARN_UIMA_FFQJ1408W                            = 167773568;
	public static final int ES_WARN_UIMA_FFQJ1413W                            = 167773573;
	public static final int ES_INFO_UIMA_FFQJ1414I                            = 167773574;
	public static final int ES_WARN_UIMA_FFQJ1417W                            = 167773577;
	public static final int ES_WARN_UIMA_FFQJ1421W                            = 167773581;
	public static final int ES_INFO_UIMA_FFQJ1432I                            = 167773592;
	public static final int ES_WARN_UIMA_FFQJ1436W                            = 167773596;
	public static final int ES_ERR_UIMA_FFQJ1437E                             = 167773597;
	public static final int ES_WARN_UIMA_FFQJ1438W                            = 167773598;
	public static final int ES_ERR_UIMA_FFQJ1439E                             = 167773599;
	public static final int ES_WARN_UIMA_FFQJ1440W                            = 167773600;
	public static final int ES_ERR_UIMA_FFQJ1443E                             = 167773603;
	public static final int ES_WARN_UIMA_FFQJ1454W                            = 167773614;
	public static final int ES_INFO_UIMA_FFQJ1462I                            = 167773622;
	public static final int ES_ERR_UIMA_FFQJ1469E                             = 167773629;
	public static final int ES_ERR_UIMA_FFQJ1474E                             = 167773634;
	public static final int ES_WARN_UIMA_FFQJ1475W                            = 167773635;
	public static final int ES_INFO_UIMA_FFQJ1476I                            = 167773636;
	public static final int ES_WARN_UIMA_FFQJ1479W                            = 167773639;
	public static final int ES_WARN_UIMA_FFQJ1484W                            = 167773644;
	public static final int ES_WARN_UIMA_FFQJ1487W                            = 167773647;
	public static final int ES_WARN_UIMA_FFQJ1488W                            = 167773648;
	public static final int ES_WARN_UIMA_FFQJ1491W                            = 167773651;
	public static final int ES_ERR_UIMA_FFQJ1495E                             = 167773655;
	public static final int ES_WARN_UIMA_FFQJ1498W                            = 167773658;
	public static final int ES_INFO_UIMA_FFQJ1501I                            = 167773661;
	public static final int ES_WARN_UIMA_FFQJ1505W                            = 167773665;
	public static final int ES_WARN_UIMA_FFQJ1508W                            = 167773668;
	public static final int ES_ERR_UIMA_FFQJ1510E                             = 167773670;
	public static final int ES_WARN_UIMA_FFQJ1516W                            = 167773676;
	public static final int ES_ERR_UIMA_FFQJ1517E                             = 167773677;
	public static final int ES_WARN_UIMA_FFQJ1518W                            = 167773678;
	public static final int ES_WARN_UIMA_FFQJ1525W                            = 167773685;
	public static final int ES_ERR_UIMA_FFQJ1527E                             = 167773687;
	public static final int ES_WARN_UIMA_FFQJ1531W                            = 167773691;
	public static final int ES_ERR_UIMA_FFQJ1536E                             = 167773696;
	public static final int ES_WARN_UIMA_FFQJ1537W                            = 167773697;
	public static final int ES_WARN_UIMA_FFQJ1538W                            = 167773698;
	public static final int ES_ERR_UIMA_FFQJ1540E                             = 167773700;
	public static final int ES_INFO_UIMA_FFQJ1545I                            = 167773705;
	public static final int ES_INFO_UIMA_FFQJ1546I                            = 167773706;
	public static final int ES_ERR_UIMA_FFQJ1547E                             = 167773707;
	public static final int ES_WARN_UIMA_FFQJ1557W                            = 167773717;
	public static final int ES_WARN_UIMA_FFQJ1558W                            = 167773718;
	public static final int ES_WARN_UIMA_FFQJ1560W                            = 167773720;
	public static final int ES_ERR_UIMA_FFQJ1562E                             = 167773722;
	public static final int ES_ERR_UIMA_FFQJ1564E                             = 167773724;
	public static final int ES_ERR_UIMA_FFQJ1565E                             = 167773725;
	public static final int ES_ERR_UIMA_FFQJ1572E                             = 167773732;
	public static final int ES_ERR_UIMA_FFQJ1579E                             = 167773739;
	public static final int ES_ERR_UIMA_FFQJ1580E                             = 167773740;
	public static final int ES_ERR_UIMA_FFQJ1582E                             = 167773742;
	public static final int ES_WARN_UIMA_FFQJ1592W                            = 167773752;
	public static final int ES_WARN_UIMA_FFQJ1593W                            = 167773753;
	public static final int ES_INFO_UIMA_FFQJ1595I                            = 167773755;
	public static final int ES_WARN_UIMA_FFQJ1596W                            = 167773756;
	public static final int ES_ERR_UIMA_FFQJ1607E                             = 167773767;
	public static final int ES_INFO_UIMA_FFQJ1612I                            = 167773772;
	public static final int ES_INFO_UIMA_FFQJ1616I                            = 167773776;
	public static final int ES_ERR_UIMA_FFQJ1622E                             = 167773782;
	public static final int ES_WARN_UIMA_FFQJ1628W                            = 167773788;
	public static final int ES_ERR_UIMA_FFQJ1638E                             = 167773798;
	public static final int ES_WARN_UIMA_FFQJ1642W                            = 167773802;
	public static final int ES_INFO_UIMA_FFQJ1644I                            = 167773804;
	public static final int ES_INFO_UIMA_FFQJ1645I                            = 167773805;
	public static final int ES_INFO_UIMA_FFQJ1649I                            = 167773809;
	public static final int ES_WARN_UIMA_FFQJ1656W                            = 167773816;
	public static final int ES_WARN_UIMA_FFQJ1659W                            = 167773819;
	public static final int ES_WARN_UIMA_FFQJ1661W                            = 167773821;
	public static final int ES_WARN_UIMA_FFQJ1665W                            = 167773825;
	public static final int ES_WARN_UIMA_FFQJ1670W                            = 167773830;
	public static final int ES_WARN_UIMA_FFQJ1674W                            = 167773834;
	public static final int ES_ERR_UIMA_FFQJ1681E                             = 167773841;
	public static final int ES_WARN_UIMA_FFQJ1685W                            = 167773845;
	public static final int ES_WARN_UIMA_FFQJ1687W                            = 167773847;
	public static final int ES_WARN_UIMA_FFQJ1694W                            = 167773854;
	public static final int ES_WARN_UIMA_FFQJ1695W                            = 167773855;
	public static final int ES_ERR_UIMA_FFQJ1697E                             = 167773857;
	public static final int ES_ERR_UIMA_FFQJ1698E                             = 167773858;
	public static final int ES_ERR_UIMA_FFQJ1700E                             = 167773860;
	public static final int ES_ERR_UIMA_FFQJ1701E                             = 167773861;
	public static final int ES_WARN_UIMA_FFQJ1702W                            = 167773862;
	public static final int ES_WARN_UIMA_FFQJ1703W                            = 167773863;
	public static final int ES_WARN_UIMA_FFQJ1704W                            = 167773864;
	public static final int ES_WARN_UIMA_FFQJ1705W                            = 167773865;
	public static final int ES_INFO_UIMA_FFQJ1707I                            = 167773867;
	public static final int ES_WARN_UIMA_FFQJ1714W                            = 167773874;
	public static final int ES_WARN_UIMA_FFQJ1718W                            = 167773878;
	public static final int ES_WARN_UIMA_FFQJ1725W                            = 167773885;
	public static final int ES_INFO_UIMA_FFQJ1726I                            = 167773886;
	public static final int ES_WARN_UIMA_FFQJ1729W                            = 167773889;
	public static final int ES_WARN_UIMA_FFQJ1733W                            = 167773893;
	public static final int ES_INFO_UIMA_FFQJ1734I                            = 167773894;
	public static final int ES_ERR_UIMA_FFQJ1745E                             = 167773905;
	public static final int ES_INFO_UIMA_FFQJ1749I                            = 167773909;
	public static final int ES_ERR_UIMA_FFQJ1750E                             = 167773910;
	public static final int ES_WARN_UIMA_FFQJ1751W                            = 167773911;
	public static final int ES_ERR_UIMA_FFQJ1756E                             = 167773916;
	public static final int ES_ERR_UIMA_FFQJ1758E                             = 167773918;
	public static final int ES_ERR_UIMA_FFQJ1762E                             = 167773922;
	public static final int ES_INFO_UIMA_FFQJ1771I                            = 167773931;
	public static final int ES_WARN_UIMA_FFQJ1773W                            = 167773933;
	public static final int ES_ERR_UIMA_FFQJ1775E                             = 167773935;
	public static final int ES_WARN_UIMA_FFQJ1777W                            = 167773937;
	public static final int ES_INFO_UIMA_FFQJ1783I                            = 167773943;
	public static final int ES_ERR_UIMA_FFQJ1787E                             = 167773947;
	public static final int ES_WARN_UIMA_FFQJ1791W                            = 167773951;
	public static final int ES_WARN_UIMA_FFQJ1796W                            = 167773956;
	public static final int ES_ERR_UIMA_FFQJ1800E                             = 167773960;
	public static final int ES_WARN_UIMA_FFQJ1804W                            = 167773964;
	public static final int ES_INFO_UIMA_FFQJ1806I                            = 167773966;
	public static final int ES_ERR_UIMA_FFQJ1811E                             = 167773971;
	public static final int ES_WARN_UIMA_FFQJ1812W                            = 167773972;
	public static final int ES_WARN_UIMA_FFQJ1819W                            = 167773979;
	public static final int ES_ERR_UIMA_FFQJ1821E                             = 167773981;
	public static final int ES_ERR_UIMA_FFQJ1822E                             = 167773982;
	public static final int ES_ERR_UIMA_FFQJ1823E                             = 167773983;
	public static final int ES_INFO_UIMA_FFQJ1826I                            = 167773986;
	public static final int ES_INFO_UIMA_FFQJ1827I                            = 167773987;
	public static final int ES_ERR_UIMA_FFQJ1830E                             = 167773990;
	public static final int ES_ERR_UIMA_FFQJ1833E                             = 167773993;
	public static final int ES_WARN_UIMA_FFQJ1834W                            = 167773994;
	public static final int ES_WARN_UIMA_FFQJ1835W                            = 167773995;
	public static final int ES_ERR_UIMA_FFQJ1840E                             = 167774000;
	public static final int ES_ERR_UIMA_FFQJ1849E                             = 167774009;
	public static final int ES_ERR_UIMA_FFQJ1853E                             = 167774013;
	public static final int ES_ERR_UIMA_FFQJ1860E                             = 167774020;
	public static final int ES_WARN_UIMA_FFQJ1865W                            = 167774025;
	public static final int ES_ERR_UIMA_FFQJ1874E                             = 167774034;

	/**
	 * This block is not in strict numeric order: ES_ERR_FILE_INVALID_NAME (251658244) is declared
	 * before ES_ERR_FILE_NOT_OPEN (251658243). ES_ERR_OSSE_INTERNAL_ERROR holds 251658241, the
	 * lowest value in this family.
	 */
	public static final int ES_ERR_OSSE_INTERNAL_ERROR                        = 251658241;
	public static final int ES_ERR_FILE_INVALID_NAME                          = 251658244;
	public static final int ES_ERR_FILE_NOT_OPEN                              = 251658243;
	public static final int ES_ERR_FILE_DOES_NOT_EXIST                        = 251658245;
	public static final int ES_ERR_FILE_ALREADY_EXISTS                        = 251658246;
	public static final int ES_ERR_FILE_BAD_DESCRIPTOR                        = 251658247;
	public static final int ES_ERR_FILE_IO                                    = 251658248;
	public static final int ES_ERR_FILE_SIZE_TOO_BIG                          = 251658249;
	public static final int ES_ERR_FILE_OPERATION_INCOMPLETE                  = 251658250;
	public static final int ES_ERR_FILE_FAILED_SYNC_MEMMAP                    = 251658251;
	public static final int ES_ERR_FILE_NOT_REGULAR                           = 251658252;
	public static final int ES_ERR_FILE_SEEK_BEYOND_EOF                       = 251658253;
	public static final int ES_ERR_FILE_LOCKED                                = 251658254;
	public static final int ES_ERR_FILE_NOT_LOCKED                            = 251658255;
	public static final int ES_ERR_FILE_ALREADY_MAPPED                        = 251658256;
	public static final int ES_ERR_FILE_NOT_MAPPED                            = 251658257;
	public static final int ES_ERR_TEXT_VALUE_PARSE_FAILED                    = 251658258;
	public static final int ES_ERR_XML_PARSING_FAILED_AT_LINE                 = 251658259;
	public static final int ES_ERR_XML_PARSING_FAILED                         = 251658260;
	public static final int ES_ERR_XML_MISSING_ATTRIBUTE                      = 251658261;
	public static final int ES_ERR_XML_MISSING_ELEMENT                        = 251658262;
	public static final int ES_ERR_XML_INVALID_ATTRIBUTE_VALUE                = 251658263;
	public static final int ES_ERR_FILE_PROCESS_MAX_REACHED                   = 251658264;
	public static final int ES_ERR_XML_FAILED_TO_CREATE_INSTANCE              = 251658265;
	public static final int ES_ERR_XML_PARSE_FAILED_MESSAGE                   = 251658266;

	/**
	 * SIAPI values run from 218108809 to 218108849, but 218108822 and 218108826 have no constant.
	 * They fall between DOCUMENT_INVALID_URI and DOCUMENT_INVALID_CONTENT, and between
	 * DOCUMENT_INVALID_FIELDS and DOCUMENT_INVALID_SERVER.
	 */
	public static final int ES_ERR_SIAPI_SERVER_NOT_ACCESSIBLE                = 218108809;
	public static final int ES_ERR_SIAPI_GENERAL_EXCEPTION                    = 218108810;
	public static final int ES_ERR_SIAPI_APPLICATION_EXISTS                   = 218108811;
	public static final int ES_ERR_SIAPI_FUNCTION_NOT_IMPL                    = 218108812;
	public static final int ES_ERR_SIAPI_APPLICATION_INVALID_NAME             = 218108813;
	public static final int ES_ERR_SIAPI_APPLICATION_INVALID_INSTANCE         = 218108814;
	public static final int ES_ERR_SIAPI_APPLICATION_AUTHENTICATION_FAILED    = 218108815;
	public static final int ES_ERR_SIAPI_APPLICATION_AUTHORIZATION_FAILED     = 218108816;
	public static final int ES_ERR_SIAPI_STATIC_RANK_INVALID_TYPE             = 218108817;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_ID_LENGTH         = 218108818;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_ID_EMPTY          = 218108819;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_LABEL             = 218108820;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_URI                 = 218108821;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_CONTENT             = 218108823;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_INSTANCE            = 218108824;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_FIELDS              = 218108825;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_SERVER              = 218108827;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_PORT                = 218108828;
	public static final int ES_ERR_SIAPI_FIELD_INVALID_TYPE                   = 218108829;

	/**
	 * For n from 0 to 13, DL_RC_n equals 218108830 + n; for example, DL_RC_13 is 218108843. Only
	 * DL_RC_0 carries the INFO prefix, and every other RC code is an error.
	 */
	public static final int ES_INFO_SIAPI_DL_RC_0                             = 218108830;
	public static final int ES_ERR_SIAPI_DL_RC_1                              = 218108831;
	public static final int ES_ERR_SIAPI_DL_RC_2                              = 218108832;
	public static final int ES_ERR_SIAPI_DL_RC_3                              = 218108833;
	public static final int ES_ERR_SIAPI_DL_RC_4                              = 218108834;
	public static final int ES_ERR_SIAPI_DL_RC_5                              = 218108835;
	public static final int ES_ERR_SIAPI_DL_RC_6                              = 218108836;
	public static final int ES_ERR_SIAPI_DL_RC_7                              = 218108837;
	public static final int ES_ERR_SIAPI_DL_RC_8                              = 218108838;
	public static final int ES_ERR_SIAPI_DL_RC_9                              = 218108839;
	public static final int ES_ERR_SIAPI_DL_RC_10                             = 218108840;
	public static final int ES_ERR_SIAPI_DL_RC_11                             = 218108841;
	public static final int ES_ERR_SIAPI_DL_RC_12                             = 218108842;
	public static final int ES_ERR_SIAPI_DL_RC_13                             = 218108843;
	/**
	 * These four codes sit between DL_RC_13 and DL_RC_14 in value, which is why the RC run cannot
	 * continue one past 13.
	 */
	public static final int ES_ERR_SIAPI_MISSING_ARGUMENTS                    = 218108844;
	public static final int ES_ERR_SIAPI_BAD_CONFIG_FILE                      = 218108845;
	public static final int ES_ERR_SIAPI_UPDATE_FILE                          = 218108846;
	public static final int ES_ERR_SIAPI_FIELD_NOT_REMOVED                    = 218108847;
	/**
	 * DL_RC_14 breaks the 218108830 + n pattern. That sum would give 218108844, which already
	 * belongs to ES_ERR_SIAPI_MISSING_ARGUMENTS. So RC_14 takes 218108848, the first value after
	 * the four codes above it. A caller cannot compute an RC value from n alone once n is 14 or
	 * more.
	 */
	public static final int ES_ERR_SIAPI_DL_RC_14                             = 218108848;
	public static final int ES_ERR_SIAPI_DL_SRV_ERROR                         = 218108849;
}
