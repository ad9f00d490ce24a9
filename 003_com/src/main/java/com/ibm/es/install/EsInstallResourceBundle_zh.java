/*
 * Supplies the installer's Simplified Chinese user-facing text as a fixed table of key and text
 * pairs, served through the standard ListResourceBundle lookup. The static contents array holds
 * the pairs, and getContents hands that array to the base class, which turns it into a key map on
 * the first lookup. The table covers several kinds of text: response-file and field validation
 * errors, labels and descriptions for wizard panels, progress and result titles, and uninstall,
 * reboot and migration messages. Many values carry numbered placeholders such as {0} and {1},
 * which the calling code must fill in index order. Some values embed HTML tags or \n line breaks,
 * so they are meant for display areas that render those.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese resource bundle for the ES installer
 */
public class EsInstallResourceBundle_zh extends ListResourceBundle {
	/**
	 * Compile-time constant built only from concatenated literals, so the compiler folds it into
	 * one string. It sits outside contents, so no key lookup on this bundle ever returns it; only
	 * code that names the field reads it.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition " +
	"Version 8.2 (Program Number:  5724-C74)" +
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
    //@formatter:off
	static final Object[][] contents = {
        // Common 
    	{"BROWSE","浏览(&W)"},
    	 {"silent.install.error", "FFQK0001E 响应文件有错误。值 {0} 被设置为 {1}，但应设置为 {2}。"},
		 {"silent.install.error.field", "FFQK0002E 响应文件有错误。值 {0} 返回了错误。"},
		 {"silent.install.error.true.false", "FFQK0003E 响应文件有错误。值 {0} 被设置为 {1}，但应设置为 {2} 或 {3}。"},
		{"PORT_ERROR", "FFQK0004E 请输入一个介于 {0} 和 65535 之间的未使用的端口号。"},
		{"HOSTNAME_EMPTY", "FFQK0005E 请输入主机名。"},
		{"IP.127.0.0.1", "FFQK0006E 输入的主机名解析为本地主机 IP 地址 127.0.0.1。\n\n请输入可解析为非本地主机 IP 地址的主机名。"},
		{"IP.127.0.0.1.SHORTNAME", "FFQK0007E 输入的主机名具有短名称，该短名称解析为本地主机 IP 地址 127.0.0.1。\n\n修改系统配置以确保长主机名和短主机名都解析为网络 IP 地址。"},
		{"IP.ERROR", "FFQK0008E 尝试验证与主机名 {1} 有关的 IP 地址 {0} 时发生了错误。"},
		{"USERNAME_EMPTY", "FFQK0009E 请输入有效的用户标识。"},
		{"USERNAME_TOO_LONG", "FFQK0010E 用户标识的长度不能超过 {0} 个字符。"},
		{"USERNAME_INVALID_CHAR_UNIX","FFQK0011E 用户标识必须以字母字符开头。"},
		{"USERNAME_INVALID_CHAR_WIN", "FFQK0012E 用户标识可以包含字母数字字符和下列特殊字符：@、#、$ 和 _。"},
		{"USERNAME_INVALID_CHAR", "FFQK0013E 用户标识可以包含字母数字字符和下列特殊字符：@、#、$ 和 _。"},
		{"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E 用户标识不能以下划线（_）开头。"},
		{"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E 用户标识不能以美元符号“$”结尾。"},
		{"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E 以下是保留字：ADMINS、GUESTS、LOCAL、PUBLIC 和 USERS。请指定另一个用户标识。"},
		 {"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E 用户标识不能以字母 SQL、IBM 或 SYS 开头。" },
		 {"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E 未能验证用户标识。/etc/passwd 文件不存在。"},
		 {"USERNAME_DOES_NOT_EXIST", "FFQK0019E 指定的用户标识在系统上不存在。指定现有的用户标识，或者选择复选框来让安装创建用户标识。"},
		 {"USERNAME_ALREADY_EXISTS", "FFQK0020E 指定的用户标识在系统上已存在。清除复选框以创建新用户，或者指定唯一的用户标识。"},
		 {"PASSWORD_INCORRECT", "FFQK0021E 用户标识或密码不正确。"},
		 {"PASSWORD_CONFIRM_EMPTY", "FFQK0022E 必须在“确认密码”字段中输入密码。" },
		 {"PASSWORD_NOT_MATCH", "FFQK0023E 密码不匹配。" },
		 {"PATH_IS_SYMBOLIC_LINK", "FFQK0024E 输入的目录是符号链接。安装程序无法正确地安装到以符号方式链接的目录中。请输入另一目录。" },
         {"PATH_INVALID", "FFQK0025E 请输入有效的目录。"}, 
         {"GROUP_NAME_MISSING", "FFQK0026E 请输入组名。"},
         {"GROUP_NAME_TOO_LONG", "FFQK0027E 组名的长度不能超过 {0} 个字符。"},
    	{"Input.error", "FFQK0028E 必须指定一个值。"},

		{ "USER_PRIVILEGE_INCORRECT", "访问权不足" },
		{"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E 要安装 IBM OmniFind Enterprise Edition，需要具有系统管理员权限或 root 用户权限。<br<br>请与系统管理员联系以获取相应的权限。然后，再次运行安装向导。"},
		{ "INCOMPATIBLE_DB2_FOUND", "不受支持的 DB2 通用数据库产品" },
		{ "INCOMPATIBLE_DB2_FOUND_MSG", "FFQK0030W 在系统上发现了不受支持的 DB2 通用数据库版本。安装 OmniFind Enterprise Edition 之前，建议您升级或迁移至受支持的 DB2 通用数据库版本。<br><br>请参阅 <i>OmniFind Enterprise Edition 的安装要求</i>以获取受支持的 DB2 通用数据库版本的列表。" },
		{ "INCOMPATIBLE_WAS_FOUND", "不受支持的 WebSphere Application Server 产品" },
		{ "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W 在系统上发现了不受支持的 WebSphere Application Server 版本。安装 OmniFind Enterprise Edition 之前，建议您升级或迁移至受支持的 WebSphere Application Server 版本。<br><br>请参阅 <i>OmniFind Enterprise Edition 的安装要求</i>以获取受支持的 WebSphere Application Server 版本的列表。" },
			{ "INSTALL.ALREADY.RUNNING", "FFQK0032E 系统上当前已有 OmniFind Enterprise Edition 正在运行。<br>请在开始新安装之前先完成现有安装。<br>如果先前安装异常结束，则应删除文件 {0}，然后重新启动安装。" },
			{ "PORT.IN.USE", "FFQK0033W 指定的端口 {0} 正在使用中。对多个进程使用同一端口号会出现问题。要更改端口号吗？" },
				{ "fp.invalid.existing.installation.desc", "无法获取先前的安装信息" },
				{ "fp.invalid.existing.installation", "FFQK0034I 此安装找不到来自先前安装的信息。<BR><BR>请使用初次安装期间使用的值再次指定安装信息。" },
				{ "fp.already.installed", "FFQK0035W 安装程序检测到此修订包或最新修订程序已应用至 {0} 处的安装。" },
				//{0} is the hot fix's install directory
				{ "fp.already.installed.desc", "检测到先前安装的修订包或最新修订程序" },
				{ "version.already.installed.desc", "检测到先前的安装" },
//     Popup window
        { "popup.existing.db.title", "找到现有数据库" },
         {"popup.existing.db.prompt", "FFQK0036E 与输入的数据库同名的数据库已存在。\n\n单击“替换”以删除此数据库并重新创建它。\n单击“保留”以使用现有数据库。\n单击“更改”以更改数据库名称。"},
    //    Popup window error title
       { "popup.db2.connection.error.title", "DB2 连接问题" },
    //    Popup window error prompt
       {"popup.db2.connection.error", "FFQK0037E 确定 {0} 数据库是否已存在时发生了错误。"},

    	{ "userIdPw.error", "FFQK0038E 创建用户时发生错误。如果帐户已经存在，则请指定另一个用户标识。在继续操作之前，请确保用户标识符合操作系统环境的创建帐户规则（用户帐户长度限制，密码限制等等）。- 操作系统消息：{0}" },
    	{ "userId.creation.error", "FFQK0039E 未能创建输入的用户标识。请在继续安装之前手工创建用户标识。" },
    	
        {"EJPI0007E", "FFQK0040W 当前操作系统 {0} 的级别与必备操作系统 {1} 的级别不同。\n建议操作系统具有必备级别。"},
        
        {"DB_NAME_INVALID", "FFQK0040E 数据库名称不能包含字符 @、# 或 $。" },
        {"DB_NAME_TOO_LONG",  "FFQK0041E 数据库名称必须包含至少 1 个字符，但不能多于 8 个字符。" },
        {"ES_SUMMARY_SUCCESS", "FFQK0042I IBM OmniFind Enterprise Edition 的安装已成功完成。"},
        {"ES_SUMMARY_FAILURE", "FFQK0043E 未能安装一个或多个 IBM OmniFind Enterprise Edition 组件。"},
         
    	{"Input.error.by.field", "FFQK0044E 必须在 {0} 字段中指定值。"},    	
    	{"PATH_INVALID.by.field", "FFQK0045E 请为 {0} 输入有效的目录。"},
      	{"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E 已存在名为 {0} 的文件或目录。请输入不存在的目录名，然后继续。"},
      	
    	{"UMASK.PROBLEM", "FFQK0050E 此服务器上的 umask 设置为 {0}，这可能会导致安装失败。您应该取消安装，将 umask 设置为 {1}，然后再启动安装。"},
    	{"version.already.installed", "FFQK0051W 安装程序检测到当前安装的 OmniFind Enterprise Edition 的版本是 {0}。"},
    	{"install.option.none.selected", "FFQK0052W 选择下列其中一个选项，然后继续。"},
    	{"version.not.supported.for.migration", "FFQK0053W 安装程序检测到当前安装的 OmniFind Enterprise Edition 的版本是 {0}。不支持从 OmniFind Enterprise Edition V{2} 迁移至 OmniFind Enterprise Edition V{1}。请参阅文档以了解受支持的升级选项。"},
    	{"no.need.to.install", "不需要重新安装此修订包。"},
    	{"newer.version.already.installed", "FFQK0054W 安装程序检测到当前安装的 OmniFind Enterprise Edition 的版本是 {0}，它比此次安装的版本要新。"},
    	{"userid.not.validated", "FFQK0055W 安装程序无法验证输入的用户标识和密码。将假定用户标识和密码有效。"},

	      {"plugin.not.found", "FFQK0056W 找不到插件节点目录 {0}。确保服务器名称正确并且 WebSphere Application Server 插件的现有安装有效。"},
	      {"libstd.not.found", "FFQK0057W 安装无法验证此服务器上是否已安装所需的 libstdc++ 库。查询文档以了解必需库版本，并使用 rpm -q 来确保安装了正确的 libstdc++ 库。"},
	      {"infocenter.to.be.installed.prompt", "FFQK0058W 信息中心已安装在 {0}。\n此目录已不存在。\n\n将安装新版本的信息中心。" },
	      {"web.server.not.found", "FFQK0060W 在 {1} 中找不到 Web 服务器 {0}。通常是因为未执行配置 Web 服务器的步骤而导致的。请参阅 WebSphere Application Server 的 Web 服务器插件安装指南以了解更多信息。" },
	      {"websphere.not.found","FFQK0061E 安装进程结束，原因是在系统上找不到 WebSphere Application Server。文件 {0} 必须存在，安装才能继续。" },
	      {"jvm.not.removed","FFQK0062W 由 OmniFind Enterprise Edition 使用的 JVM 正在使用中，不能替换为新版本。安装完成后，除去现有 {0} 目录并将 {1} 目录复制到 {2}。"},

	       {"RSP_LICENSE_DESC", "可在安装包中获取 OmniFind Enterprise Edition 许可证或通过联系 IBM 获取。\n一旦下载、安装、复制、访问或使用本软件，即表明您同意本协议的条款。如果您代表他人、公司或其他法律实体接受此类条款，则您须声明并保证您拥有完全的授权以使该人员、公司或法律实体受此类条款的约束。如果您不同意这些条款，请不要下载、安装、复制、访问或使用本程序；并立即将本程序和权利证明退还至本程序的提供方，以便获得您所支付金额的退款。如果您已下载本程序，请与本程序的提供方联系。" },

			// Messages for options on the local database and remote database panels
			{"RSP_TWO_RADIO_OPTIONS", "需要填写两个选项。\n其中一个选项的值必须是 {0}，另一个选项的值必须是 {1}。" },
			{"RSP_REMOTE_DB_DESC", "可以将数据存储在本地 DB2 安装中（推荐），也可以存储在远程 DB2 安装中。" }, {"RSP_CREATE_UID_OPTIONS", "选择是使用现有用户标识还是让安装在此服务器上创建新的用户标识。" }, {"RSP_CURRENT_HOST_DESC", "输入此服务器的标准主机名称。" },
			
			{"RSP_CURRENT_PORT_DESC", "输入将用于此服务器的通信端口。\n缺省值是“6002”。" }, {"product.longname", "IBM OmniFind Enterprise Edition" }, {"product.shortname", "OmniFind Enterprise Edition"},
			
			
			
	// Messages on installation option panel
			{"verify.data.dir", "验证 {0} 的数据目录。"},
			{"install.option.single.displayname", "单个服务器"},
			{"install.option.single.description", "在此配置中，搜寻器、索引和搜索组件将安装在一个服务器上。"},
			{"install.option.2node.displayname", "安装两个服务器"},
			{"install.option.2node.full.displayname", "安装两个服务器 \uFF0D 搜寻器、索引和搜索服务器"},
					{"install.option.2node.description", "在此配置中，将搜寻器、索引和搜索组件安装在一个服务器上。然后将搜索组件安装在第二个服务器上。"},
			{"install.option.2node.ss.displayname", "安装两个服务器 \uFF0D 搜索服务器"},
			{"install.option.4node.displayname", "安装四个服务器"},
			{"install.option.4node.controller.displayname", "安装四个服务器 \uFF0D 索引服务器"},
								{"install.option.4node.description", "在此配置中，将安装四个服务器：搜寻器服务器、索引服务器和两个搜索服务器。"},
											
			{"install.option.4node.crawler.displayname", "安装四个服务器 \uFF0D 搜寻器服务器"},
			{"install.option.4node.ss.displayname", "安装四个服务器 \uFF0D 搜索服务器"},
											
//		Generic keys for installing products from list
				{ "install.product.name.http", "IBM HTTP Server V{0}" },
				{ "install.product.name.was", "IBM WebSphere Application Server V{0}" },
				{ "install.product.name.db2", "安装 IBM DB2 通用数据库版本 {0}" },
				{ "install.product.name.db2.client", "安装 IBM DB2 通用数据库运行时客户机版本 {0}" },
				{ "install.product.name.ic", "WebSphere Information Integrator 信息中心版本 {0}" },
				{ "product.exists", "在 {0} 找到现有安装。" },
				{ "install.product.name.ce", "WebSphere Information Integrator Content Edition 连接器版本 {0}" },
				{ "optional.software.title", "可选软件" },
				{ "installation.size", "安装大小为 {0} MB" },


					{"exec.permissions", "文件 {0} 没有可执行文件许可权。请修改许可权，然后继续。"} ,
					{"true", "是"}, {"false", "否"},
					{ "partition.required", "安装需要分区 {1} 上有 {0} MB 空间" },
					{ "partition.existing", "分区 {0} 有 {1} MB 可用空间" },
					{ "partition.space.required", "安装空间要求（按分区排列）" },
					{ "popup.option.change", "更改" },
					{ "popup.option.keep", "保留" },
					{ "popup.option.replace", "替换" },
					{ "products.installed", "产品信息" },
					{ "features.installed", "功能部件信息" },
					{"feature.crawler.name", "搜寻器服务器"},
					{"feature.controllerIndexer.name", "索引服务器"},
					{"feature.searchServer.name", "搜索服务器"},
					{"feature.cloudscape.derby", "安装 Derby"},
					{"searchServer.name", "搜索服务器 {0}"},
	
	
	// Translatable strings on the service dialog panel
				{"tab.title.omnifind.install", "显示安装 OmniFind Enterprise Edition 的结果"},
				{"tab.title.deployment", "显示将 EAR 文件部署至 WebSphere 的结果"}, {"tab.title.db.created", "显示创建和填充 DB2 数据库的结果"},
				{"tab.title.db.cataloged", "显示编目远程 DB2 数据库的结果"},
				{"tab.title.db2.installed", "显示安装 DB2 UDB 的结果"},
				{"tab.title.db2.client.installed", "显示安装 DB2 运行时客户机的结果"},
				{"tab.title.db2.ii.ic.installed", "显示安装信息中心的结果"},
				{"tab.title.ii.ce.installed", "显示安装 WebSphere II Content Edition 连接器的结果"},
				{"tab.title.was.installed", "显示安装 WebSphere Application Server 的结果"},
				{"tab.title.ihs.installed", "显示安装 IBM HTTP Server 的结果"},
				{"tab.title.was.plugin.installed", "显示安装 WebSphere Application Server 插件的结果"},
				{"libstd.found", "已在此服务器上安装了 libstdc++ 库"},

				{"panel.host.info.description", "输入“{0}”的主机名和端口。"},
				{"panel.crawler.hostname", "搜寻器主机名"},
				{"panel.crawler.port", "搜寻器服务器端口"},
				{"panel.controller.port", "索引服务器端口"},
				{"panel.cloudscape.start", "启动数据存储服务器"},
				{"panel.cloudscape.port", "数据存储端口"},
				{"panel.cloudscape.crawler.port", "搜寻器服务器上的数据存储端口"},
				{"panel.controller.hostname", "索引服务器主机名"},
				{"panel.singlenode.info.description", "输入此服务器的主机名和端口。"},
				{"panel.searchserver.port", "搜索服务器端口"},
				{"panel.searchserver.hostname", "搜索服务器主机名"},
				{"generic.install.directory", "安装目录"},
				{"panel.generic.hostname", "主机名"},
				{"panel.generic.port", "端口"},
				{"panel.http.server.port", "HTTP Server 端口"},
				{"panel.http.admin.port", "HTTP 管理端口"},
				{"install.catalog.db", "对数据库进行编目"},
				{"install.create.db", "创建数据库"},
				{"install.chown", "修改文件所有权"},
				{"install.encrypt", "对敏感信息进行加密"},
				{"install.encrypt.success", "已成功地对敏感信息进行加密"},
				{"install.encrypt.failure", "未能对敏感信息进行加密"},
                {"install.config.system", "配置系统"},
				{"install.config.addnode", "应用服务器信息"},
				{"install.config.addnode.controller", "应用索引服务器的服务器信息"},
				{"install.config.addnode.crawler", "应用搜寻器服务器的服务器信息"},
				{"install.config.addnode.ss1", "应用第一台搜索服务器的服务器信息"},
				{"install.config.addnode.ss2", "应用第二台搜索服务器的服务器信息"},
				{"install.deploy.ear", "将 {0} 部署到 WebSphere Application Server。"},
				{"please.wait", "可能要等几分钟。" },
				{"panel.userIdPw.description", "输入企业搜索管理员用户信息。如果要在多台服务器上安装 OmniFind Enterprise Edition，则此用户标识和密码在所有服务器上都必须是相同的。"},
				{"panel.userIdPw.userId", "用户标识"}, {"panel.userIdPw.password", "密码"}, {"panel.userIdPw.confirm", "确认密码"},
				// ES Memory Configuration Panel
				{"panel.memory.config.title", "选择此 OmniFind Enterprise Edition 安装的内存配置大小。将根据您选择的选项来设置内存配置。请参阅安装文档以了解有关内存配置选项的其他信息。"},
				{"panel.memory.config.small", "小"}, {"panel.memory.config.medium", "中"}, {"panel.memory.config.large", "大"},
				{"memory.model", "内存模型"},
				//parameters for database configuratio

			 	{"panel.db2UdbInfo.description", "输入将用来存储搜寻到的文档和其他搜寻器数据的 DB2 数据库的数据库名称、实例名称和表空间路径。"},
			 	{"panel.db2UdbInfo.dbname", "数据库名称"},
			 	{"panel.db2UdbInfo.dbname.remote", "搜寻器服务器上的数据库名称"},
			 	{"panel.db2UdbInfo.db.local.alias", "此服务器上的数据库别名"},
			 	{"panel.db2UdbInfo.instance", "实例名称"},
			 	{"panel.db2UdbInfo.tableSpace", "表空间路径"},
			 	{"panel.db2UdbInfo.sysAdmGrpId", "DB2 系统管理员组标识"},
			 	{"panel.db2UserIdPw.dasUserId", "DAS 用户标识"},
			 	{"panel.db2UserIdPw.instanceUserId", "实例用户标识"},
			 	{"panel.db2UserIdPw.fencedUserId", "受防护用户标识"},
			 	{"panel.db2ClientInfo.description", "对搜寻器服务器上的数据库进行编目所需的信息"},
			 	{"panel.db2ClientInfo.remotePort", "端口"},
			 	{"panel.destinations.esInstallDirectory", "安装目录"},
			 	{"panel.destinations.esConfigDirectory", "数据目录"},
				{"panel.destinations.details", "安装目录存储通常不会更改的系统文件。\n数据目录存储不断被搜寻器、索引和搜索更新的文件。" },
				{"WAS.Directories.IHS", "请提供关于 IBM HTTP Server 的信息。"},
				{"WAS.Node.WAS6", "输入 WebSphere 插件为 IBM HTTP Server 创建的节点名。如果 WebSphere 插件是使用缺省设置安装的，则不需要修改此字段。"},
				{"WAS.web.server.name", "Web 服务器名称"},
				{"WAS.Node", "输入此 WebSphere Application Server 实例的节点名。节点名将用于管理，并且，它在其节点组（单元）中必须是唯一的。"},
				{"WAS.Host", "输入此 WebSphere Application Server 安装的主机名。使用此服务器的标准 DNS 名、短 DNS 名或 IP 地址。"},
				{"WAS.Node.Host", "主机名或 IP 地址"},
				{"WAS.Service.Title", "可以使用 Windows Services 来运行下列 WebSphere Application Server 功能部件。通过使用 Windows 服务，可以启动和停止服务以及配置启动和恢复任务。"},
				{"WAS.Service.Choice", "将 WebSphere Application Server 作为服务运行"},
				{"IHS.Service.Choice", "将 IBM HTTP Server 作为服务运行"},
				{"federate.node", "正在联合节点"}, {"start.node", "正在启动节点"},
				{"read.license", "请仔细阅读以下许可协议。"},
				{"required.software.title", "必需的软件"}, {"required.software.error", "错误：安装程序不能验证所需软件。手工验证是否安装了所需软件的正确版本。"},
				{"acceptable.version.title", "可接受的版本"}, {"required.software.desc", "安装程序将在服务器中检查下列软件："}, {"required.software.results.desc", "安装程序必备软件检查结果"},
				{"press.next.results", "单击“下一步”以查看结果。"},
				{"scan.results.title", "扫描结果"}, {"incompatible", "版本不兼容"}, {"installed", "已安装"},
				{"not.found", "找不到"}, {"wasnd.profile.dir", "概要文件目录"}, {"yes", "是"},
				{"no", "否"},
				{"scan.results.incompatible", "如果必备产品的版本不兼容，您就必须自己安装那些产品。单击“取消”以停止安装程序，然后安装必备产品。"},
				{"scan.results.compatible", "对于所有兼容的产品，不需要执行任何操作。单击“下一步”以继续。"},
				{"scan.results.not.found", "在系统上找不到一个或多个必备产品。安装程序将提示输入这些产品的位置并在必要时安装它们。"},
				// for Content Edition panel
				{"content.edition.option.title", "Content Edition 选项"},
				{"content.edition.option.desc", "WebSphere Information Integrator Content Edition 连接器安装提供对其他数据源的访问。如果想要现在或将来访问那些数据源，则选择此选项。请参阅文档以了解有关 Content Edition 连接器的更多信息。"},
				{"generating.plugin", "生成插件"}, {"IHS.start", "启动 IBM HTTP Server"}, {"IHS.stop", "停止 IBM HTTP Server"},
				 {"undeploy.ear",  "从 WebSphere Application Server 取消部署 {0}。"},
				{"stop.esadmin", "停止 OmniFind Enterprise Edition"}, {"IC.start", "启动信息中心"}, {"CCL.start", "启动公共通信层"},
				{"WAS.start", "启动 WebSphere Application Server"},
				{"was.security.validation.wait", "验证 WebSphere 安全性"},
				{"WAS.ESSearchServer.stop", "停止 ESSearchServer"}, {"WAS.ESSearchServer.start", "启动 ESSearchServer"},
				{"WASND.start", "启动 WebSphere Application Server Deployment Manager"},
				{"WASND.stop", "停止 WebSphere Application Server Deployment Manager"},
				 {"WAS.Installing", "安装 WebSphere Application Server"},
				{"WAS.Plugin.Installing", "安装 WebSphere Application Server 插件"},
				{"IHS.Installing", "安装 IBM HTTP Server"},
				{"IHS.Installing.Error", "IBM HTTP Server 安装失败。"},
				{"IC.Installing.Error", "信息中心安装失败。"}, {"IC.Installing", "安装信息中心"},
				{"IICE.Installing.Error", "WebSphere Information Integrator Content Edition 连接器安装失败。"},
				{"IICE.Installing", "安装 WebSphere Information Integrator Content Edition 连接器"},
				{"content.edition.skip.installation", "安装 WebSphere Information Integrator Content Edition 连接器。"},			
				{"Installed.Location", "选择现有安装的目录，或者输入新目录以允许安装程序安装 {0}。"},
				{"Installed.Location2", "选择 {0} 现有安装的目录。"},
				{"Installed.Location.option", "选择现有安装的目录，或者清除该复选框以指示未安装 {0}。"},
				{"WAS.Installed.Location", "WebSphere Application Server 安装目录"},
				{"WAS.Plugin.name", "WebSphere Application Server 插件"},
				{"WAS.Plugin.Installed.Location", "WebSphere Application Server 插件目录"},
				{"WASND.Installed.Location", "WebSphere Deployment Manager Network Deployment 目录"},
				{"WAS.Security", "已启用 WebSphere Application Server 安全性。请输入下列信息："},
				{"WAS.Security.enabled", "已启用 WebSphere Application Server 安全性"},
				{"WAS.Security.user.ID", "WebSphere Application Server 安全性用户标识"}, {"WAS.Select.title", "OmniFind Enterprise Edition 需要 WebSphere Application Server。选择下列其中一个选项以继续："},
				{"WAS.Select.use", "使用现有的 WebSphere Application Server 安装"}, {"WAS.Select.install", "安装 WebSphere Application Server"},
				{"Admin.Validate.title", "用户标识或密码无效"},


				{ "os.mismatch.warning", "操作系统先决条件检查失败" },


			//other strings
			{"Log.Location", "请查看日志文件 {0}"},
				{"VerifyWAS.desp.title", "验证 WebSphere Application Server 安装"}, {"Media.request", "请插入标注为“{0}”的光盘然后输入它的位置。"},
				{"Final.title", "安装成功。"}, {"Final.launch", "启动“第一步”"},
				{"start.menu.admin", "管理"},
				{"start.menu.infocenter", "信息中心"},
				{"start.menu.search.console", "搜索应用程序"},
				{"start.menu.start", "启动企业搜索"},
				{"start.menu.stop", "停止企业搜索"},
				{"start.menu.palette", "搜索应用程序定制程序"},
				{"HTTP.Type.IHS", "IBM HTTP Server" },
				{"Caption.CE.Location", "WebSphere Information Integrator Content Edition 安装目录。"},
				{"Caption.IC.Location", "信息中心安装目录。"},
				{"Caption.WAS.Plugin.Location", "WebSphere Application Server 插件安装目录"},
				{"Caption.WAS.Location", "WebSphere Application Server 安装目录"},
				{"Caption.IHS.Location", "IBM HTTP Server 安装目录"},
				{"Caption.Node.Name", "节点名"},
				{"Caption.WAS.Hostname", "WebSphere Application Server 服务器名称"},
				{"Caption.WAS6.Hostname", "输入 WebSphere 插件为 IBM HTTP Server 创建的服务器名。如果 WebSphere 插件是使用缺省设置安装的，则不需要修改此字段。"},
				{"Caption.WASND.Directory", "WebSphere Application Server Deployment Manager 目录"},
				{"Caption.Media", "磁盘位置"}, {"FirstSteps.Description", "使用“第一步”可以执行常见安装后活动，如验证安装和打开管理控制台。"},
				{"StartServer.title", "启动 WebSphere Application Server"},
				{"StartServerNode.title", "启动 WebSphere Application Server 节点"},
				{"StartServerNd.title", "启动 WebSphere Application Server Deployment Manager"},
				{"Simpletext.warning", "警告"}, {"Simpletext.Error", "错误"},
				{"kernel.env.not.set", "在某些情况下，在使用 SMP 版本的 Red Hat Linux Advanced Server 3.0 上安装会失败。\n建议选择“取消”，运行 export LD_ASSUME_KERNEL=2.4.19，然后重新开始此安装。"},
			
				{"Verify.startserver", "安装程序无法启动 WebSphere Application Server。在继续之前，请手工启动 WebSphere Application Server。如果您再次看到此消息，请退出安装程序，然后重新安装。"},
				{"Install.finish", "安装已完成。单击“完成”以完成安装。"},
			
        
     // Uninstall 
     					// Main uninstall panel title
     					{ "Uninstall.partial.or.all.title", "选择某个卸载选项。"},
     					// Uninstall radio button
     					{ "Uninstall.partial", "卸载最新的修订程序或修订包：V{0}"},
     					{ "Uninstall.was61.no.redeploy", "WebSphere Application Server V6.1 在 OmniFind Enterprise Edition V8.4 中不受支持。安装不能重新部署 EAR 文件。必须使用 {0} 脚本以手工方式将 EAR 文件部署至 WebSphere Application Server V6.0.2。" },
 	
     					// Uninstall success
     					{ "Uninstall.fix.complete", "卸载最新的修订程序或修订包。" },
     					// Uninstall error due to un-expected errors.
     					{ "Uninstall.fix.error", "卸载最新修订程序或修订包时存在问题。"}, 							
     					// Uninstall WAS error message
     					{ "Uninstall.was.error", "尝试重新部署 WebSphere Application Server 应用程序时发生了错误。可通过使用 was60_install.{0} 和 was60_install.{1} 脚本手工取消部署和重新部署应用程序。"}, 							

     	// Uninstall all
     	{ "Uninstall.all", "卸载 OmniFind Enterprise Edition" },

     	// Uninstall completed successfully
     	{ "Uninstall.all.complete", "已完成 OmniFind Enterprise Edition 的卸载" },

     	// Uninstall IC
     	{ "Uninstall.ic", "卸载信息中心" },
      		{"MigrateAppIdsConfigFile.0", "已成功迁移了管理配置文件。"},
         	{"MigrateAppIdsConfigFile.1","未成功迁移管理配置文件。操作：\n\t对于多服务器安装，在控制器服务器上手工将 appids.properties 文件从 $ES_NODE_ROOT/master_config/admin 目录移至 $ES_NODE_ROOT/master_config 目录。在搜索服务器上，从 $ES_NODE_ROOT/config/admin 目录中除去 appids.properties 文件。\n\t对于单服务器安装，手工将 appids.properties 文件从 $ES_NODE_ROOT/master_config/admin 目录移至 $ES_NODE_ROOT/master_config 目录。还要从 $ES_NODE_ROOT/config/admin 目录中除去 appids.properties 文件。"},

        	{"MigrateNodesIniFile.0", "Nodes.ini 配置文件已成功迁移。"},
        	{"MigrateNodesIniFile.1", "Nodes.ini 配置文件未成功迁移。操作：\n\t确保 $ES_NODE_ROOT/master_config/nodes.ini 文件中的所有搜索服务器包含 searchserverhost（缺省为与目标相同）、searchserverport（缺省为 80）和 searchservertimeout（缺省为 60）的正确值。"}, 
            // warning banner
       		{"warning.process.may.be.hung","安装程序正在尝试 {0}，花费的时间已超过 {1} 分钟。除非服务器运行得非常慢，否则应该取消安装并复查 {2} 日志。"},
         	{"Firewall.error", "在安装之前，必须禁用此服务器上正在运行的所有防火墙产品。"},

			// Uninstall welcome strings
    		{ "Uninstall.welcome", "<STRONG><FONT size=\"+1\">欢迎使用 {0}</FONT></STRONG> <p>卸载向导将从服务器中除去 {1}。<br><br>单击<b>下一步</b>以继续。"},
         	{"VALIDATION_TITLE", "验证"},                                  
         	
         	// Language names as displayed in the install wizard
         	{"LANG_ENGLISH_INSTALL","总是安装英文版。"},
         	{"LANG_ADDITIONAL","选择要安装的其他语言："},
         	{"BUTTON.SELECT.ALL","全部选中"},
         	{"BUTTON.DESELECT.ALL","全部清除"},
         	 {"USER_NAME","用户标识"}, {"PASSWD","密码"}, {"CONFIRM_PASSWD","确认密码"}, {"CREATE_NEW_USER","创建新的标识和密码"}, {"USE_EXISTING_USER","使用现有的标识和密码"},{"GROUP_NAME","组名"}, {"HOME_DIRECTORY","主目录"},
         	{"INSTANCE_EXISTING_USER_PROMPT", "请将现有用户指定为 DB2 实例所有者。"},
         	{  "PASSWORD_NOT_VALID", "请输入有效的密码。"},
         // Local or remote data store panel
         	{"LOCAL_OR_REMOTE_DB_OPTION_TITLE","选择本地或远程数据库"},
         	{"LOCAL_DB_OPTION","将数据存储在本地 DB2 数据库中（推荐）"},
         	{"REMOTE_DB_OPTION","将数据存储在远程 DB2 数据库中"},
         	{"REMOTE_DB_HOSTNAME","远程数据库主机名"},
         	{"REMOTE_DB_DESC", "请参阅《企业搜索安装指南》（iiysi.pdf）以了解详细信息。"},
         	{"LANGUAGES_DESC", "已单独安装了图形工具、用户界面和产品消息的联机帮助。安装多种语言将增加磁盘空间要求。"},
         	{"CHINESE_SIMPLIFIED", "简体中文"}, {"CHINESE_TRADITIONAL", "繁体中文"}, {"CZECH", "捷克语"},
  			{"DANISH", "丹麦语"},{"ENGLISH", "英语"},{"FINNISH", "芬兰语"},{"FRENCH", "法语（标准）"},{"GERMAN", "德语"},{"ITALIAN", "意大利语"},{"JAPANESE", "日语"},{"KOREAN", "韩国语"},{"NORWEGIAN", "挪威语"},{"POLISH", "波兰语"},
  		{"PORTUGUESE", "葡萄牙语"},{"PORTUGUESE_BR", "巴西葡萄牙语"},{"RUSSIAN", "俄语"},
  			{"SPANISH", "西班牙语"},{"SWEDISH", "瑞典语"},{"HUNGARIAN", "匈牙利语"},{"DUTCH", "荷兰语"},{"GREEK", "希腊语"},{"SLOVENIAN", "斯洛文尼亚语"},{"SLOVAK", "斯洛伐克语"},{"ARABIC", "阿拉伯语"},
  			{"HEBREW", "希伯莱语"},{"TURKISH", "土耳其语"},
         // Configuration complete
         	{"omnifind.configuration.success","OmniFind Enterprise Edition 配置成功。"},
         	
           	{"omnifind.configuration.failure","OmniFind Enterprise Edition 配置失败。"},
         	
         	{"PLATFORM_NOT_SUPPORTED","不受支持的操作系统"},
         	{"PLATFORM_NOT_SUPPORTED_MSG","此操作系统不受支持。请参阅《企业搜索安装指南》（iiysi.pdf）以获取受支持的操作系统的列表。"},
         	
         	
         	// ESImage validation
         	{"ESIMAGE_INCORRECT_MSG", "您要使用的 OmniFind Enterprise Edition 软件不完整。\n请与 IBM 软件支持机构联系。"},
        	{"WAS_IMAGE_INCORRECT_MSG", "在继续之前，请插入 WebSphere Application Server 安装盘。"},
        	{"CE_IMAGE_INCORRECT_MSG", "在继续之前，请插入 WebSphere Information Integrator Content Edition 安装盘。"},
        	{"INFOCENTER_IMAGE_INCORRECT_MSG", "在继续之前，请插入信息中心安装盘。"},
        	
        	{"POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition 安装总结"},
        	{"FAILURE", "失败"},{"reboot.machine", "要成功完成安装，必须重新启动此服务器。"},
        	{"reboot.machine.uninstall", "服务器重新启动后，卸载程序将继续运行。"},
        	{"reboot.now", "现在重新启动："},
        	{"SUCCESS", "成功"},
        	
			{"WELCOME_MSG", "<STRONG><FONT size=\"+1\">欢迎使用 {0}</FONT></STRONG> <p>安装向导将在服务器上安装 {1} V8.4。<br><br>单击<b>下一步</b>以继续。"},
			{"WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">欢迎使用 {0}</FONT></STRONG> <p>安装向导将在服务器上安装 {1} 最新修订程序 {2}。<br><br>单击<b>下一步</b>以继续。"},
		//  WAS Ports
			{"was.ports", "下列字段中的值定义 WebSphere Application Server 的端口。为了避免在运行时发生端口冲突，请验证每个端口值都是唯一的。"},    
			{"was.port.admin.console", "管理控制台端口（缺省值为 {0}）："}, 
			{"was.port.admin.console.secure", "管理控制台安全端口（缺省值为 {0}）："}, 
			{"was.port.http.transport", "HTTP 传输端口（缺省值为 {0}）："}, 
			{"was.port.https.transport", "HTTPS 传输端口（缺省值为 {0}）："}, 
			{"was.port.bootstrap", "引导程序端口（缺省值为 {0}）："}, 
			{"was.port.soap", "SOAP 连接器端口（缺省值为 {0}）："}, 
			{"was.port.sas.ssl", "SAS SSL ServerAuth 端口（缺省值为 {0}）"}, 
			{"was.port.csiv2.serverauth", "CSIV2 ServerAuth 侦听器端口（缺省值为 {0}）："}, 
			{"was.port.csiv2.multiauth", "CSIV2 MultiAuth 侦听器端口（缺省值为 {0}）："}, 
			{"was.port.orb", "ORB 侦听器端口（缺省值为 {0}）："}, 
			{"was.port.ha.mgr", "高可用性管理器通信端口（缺省值 {0}）："}, 
			{"was.port.si", "服务集成端口（缺省值为 {0}）"}, 
			{"was.port.si.secure", "服务集成安全端口（缺省值为 {0}）"}, 
			{"was.port.si.mq", "服务集成 MQ 互操作性端口（缺省值为 {0}）："}, 
			{"was.port.si.mq.secure", "服务集成 MQ 互操作性安全端口（缺省值为 {0}）："}, 
			{"SetupTypePanel.description", "安装选项"},
			{"Select option", "选择某一个选项"},
			{"DOMAIN", "域"},
			{"WAS.SERVICE", "IBM OmniFind Enterprise Edition {0} WebSphere 应用程序"},
		//logging and tracing
		{"FIELD.VALIDATION.START", "开始验证响应文件条目。"},
		{"FIELD.VALIDATION.END", "已完成响应文件条目的验证。"},

			
			{"DOMAIN.invalid", "输入的域无效"},
			
			// Disable autorun
			{"DISABLE.AUTORUN", "要点：在插入 CD 之前必须先禁用自动运行功能。要禁用自动运行功能，可在操作系统开始读 CD 驱动器时按住 SHIFT 键。如果出现产品的安装启动板，则关闭它。OmniFind Enterprise Edition 安装程序将为您安装必备产品。"},
			
			// CD names
			{"InfoCenter.disk", "信息中心光盘"},
			{"CE.disk", "WebSphere Information Integrator Content Edition 光盘"},
			{"omnifind.disk", "OmniFind Enterprise Edition 安装盘"},
			{"was.disk", "WebSphere Application Server 安装盘"},

			{"AIX.PORT.CONFLICT", "由 WebSphere Application Server 管理控制台使用的端口 9090 可能已被基于 Web 的 AIX 系统管理器 V5.1 使用。要获取更多信息，请参阅《IBM Tivoli License Manager：规划、安装和配置》文档中的『避免与 WebSphere Application Server 的端口冲突』。"},
			{"fixpack.longname", "OmniFind Enterprise Edition 修订包 {0}"},
			// Uninstall panel and diaglog

			{ "remove.all.desc", "缺省情况下，卸载程序将不会除去目录、文件以及包含数据和配置信息的数据库。要除去所有 OmniFind Enterprise Edition 数据和系统配置文件，请选择“除去所有数据和配置文件”。\n\n注意：通过选择此复选框，您将除去所有系统数据。" },
			{ "remove.all.checkbox", "除去所有数据和配置文件" },
				
			// IP address loopback detection
			{"ip.loopback.condition", "当前系统可能会出现 IP 地址回送情况。<br><br>{0} 文件包含了一个 127.0.0.1 的条目，而该条目包含了服务器的主机名。<br><br>此设置可能会导致在系统处理期间出错。"},
			{"validation.error.title", "验证错误"}, {"No.8dot3.support", "此系统不支持 Windows 8.3 文件名。<br><br>要确保安装成功，不要使用包含空格的路径名。<br><br>验证指出：注册表键 <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> 下的 Windows 注册表值 <br>NtfsDisable8dot3NameCreation<br> 的值为 1，表示不支持 8.3 文件名。"},
			// 64 bit detection
			{"No.64bit.support", "OmniFind Enterprise Edition 确定此服务器未启用必需的 64 位应用程序环境。<br><br>在安装 OmniFind Enterprise Edition 之前，请启用 64 位的应用程序环境。"},
			
			// Migration
			{"install.validation.prev.entries.not.found", "安装找不到 {0} 文件。\n请在提供的屏幕中输入来自先前安装的信息。"},
			{"install.validation.bad.config.file", "配置文件 {0} 无效。\n要继续，请提供有效的 OmniFind Enterprise Edition 数据目录，或者选择新安装。"},
			{"install.validation.file.not.found", "安装找不到在有效安装中必须存在的 {0} 文件。\n要继续，请提供有效的 OmniFind Enterprise Edition 数据目录，或者选择新安装。"},
			//Installation exists, old DATA directory must also exist
			{"install.validation.install.root.not.found", "安装找不到 {1} 配置文件中指示的 {0} 安装目录。\n要继续，请提供有效的 OmniFind Enterprise Edition 数据目录。"},
			
			//install root path selection
			{"install.selection.of.not.found", "未检测到 OmniFind Enterprise Edition。"},
			{"install.selection.of.found", "已找到 OmniFind Enterprise Edition 的现有版本。"},
			{"install.selection.new", "安装新版本的 OmniFind Enterprise Edition"},
			{"install.selection.existing", "升级现有 OmniFind Enterprise Edition"},
			
			//Old product data directory
			{"install.selection.existing.data.directory", "请输入现有安装的数据目录。"},
			
			//reboot strings
			{ "reboot.desc", "必须重新启动服务器，才能重新安装 OmniFind Enterprise Edition。" },
			{ "reboot.leave.cd", "在重新启动服务器后，此安装程序将重新启动。如果要从 CD 安装，则不要取出 CD 直到服务器已重新启动。" },

			// Remove DB2 alias
			{ "uncatalog.db", "取消编目数据库别名 {0}" },
			
			// common server manager does not suppot non-silent install
			{ "cmes.silent.only", "此安装仅在无人照管（响应文件）方式下受支持。" },
			{ "start.esadmin", "启动 OmniFind Enterprise Edition" },

			// Stop windows service
			{ "stop.windows.service", "确保 Windows 服务已停止。" },

			{"services.uid.password.was.desc", "输入 WebSphere Windows 服务的用户标识和密码。"},
			
			//MigrateMaxdocsforCollection
			{"migrateMaxDocsForCollection.0", "成功迁移了所有集合的通知文件。"},
			{"migrateMaxDocsForCollection.1", "未成功地迁移所有集合的通知文件。请使用管理控制台检查所有集合的通知属性"},

			//MigrateDL password
			{"MigrateDLPassword.successful", "成功迁移了数据侦听器密码。"},
			{"MigrateDLPassword.MigrateError", "迁移数据侦听器密码时发生了一个或多个错误。"},
			
			//migrateConfigurationFiles
			{"MigrateConfigurationFiles.successful", "成功迁移了所有配置文件。"},
			{"MigrateConfigurationFiles.MigrateError", "迁移配置文件时发生了一个或多个错误。您可以与 IBM 软件支持机构联系，并提供包含详细错误信息的 MigrateConfigurationFiles.txt 文件。"},
			
			// Migration
			{"MigrateHTMLMetaDataConfigFile.successful", "成功迁移了所有集合 metatag.txt 文件。"},
			{"RepackageArchives.successful", "已使用 es.cfg 文件的副本成功地对 Java 归档进行重新打包。"},
			{"RepackageArchives.error", "在重新打包 Java 归档文件时发生了一个或多个错误。与 IBM 软件支持机构联系以帮助您手工将 es.cfg 文件复制到搜索 portlet 和搜索应用程序的已部署实例。"},
			 };
	//@formatter:on

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this once, on the first key lookup, and copies each pair into
        // an internal map. Each key must be a non-null String and each value non-null, or building
        // that map throws a NullPointerException. If a key appeared twice, the later pair would
        // win. A key missing here, for example one only the base bundle defines, makes getString
        // fall back to the parent bundle, and it throws MissingResourceException if no bundle has
        // the key.
        return contents;
    }
}
