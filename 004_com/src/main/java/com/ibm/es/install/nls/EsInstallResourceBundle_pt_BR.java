/*
 * Supplies the Brazilian Portuguese text for the installer's panels, prompts, validation errors,
 * progress messages and uninstall screens as a java.util.ListResourceBundle. The whole table lives
 * in one static two-column array that getContents hands to the ListResourceBundle machinery, which
 * builds a key-to-text map from it on the first lookup and answers getString and getKeys from that
 * map. Callers find this class through ResourceBundle.getBundle with the base name
 * EsInstallResourceBundle and a pt_BR locale. Any key missing here is resolved through whatever
 * parent bundle getBundle chains behind it. Many values hold numbered placeholders such as {0}, so
 * they are meant to be filled in by the caller.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix on the class name is what lets ResourceBundle.getBundle match this class to
 * Locale("pt", "BR"), so renaming the class or moving the package breaks lookup without any
 * compile error. Extending ListResourceBundle means only getContents has to be written; the
 * superclass supplies handleGetObject, getKeys and the lazily built lookup map. Lookups throw
 * MissingResourceException when a key is found neither here nor in any parent bundle.
 */
public class EsInstallResourceBundle_pt_BR extends ListResourceBundle {

	/**
	 * A public compile-time String constant, so classes that read it get its value inlined when
	 * they are compiled. It is not one of the rows returned by getContents, so it can never be
	 * reached through getString or getKeys.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Each inner array must have exactly two elements: a non-null String key first, then the
	 * non-null text. ListResourceBundle reads them as pairs and throws NullPointerException while
	 * loading if either is null, so one bad row makes every lookup in this bundle fail. Row order
	 * does not affect lookup. The same key written twice leaves the later row in the map. Texts
	 * meant for java.text.MessageFormat take positional arguments, so PORT_ERROR formatted with
	 * 1024 reads "FFQK0004E Digite um número de porta não utilizado entre 1024 e 65535.". A
	 * doubled single quote, as in AIX.PORT.CONFLICT, prints as one quote after formatting. Some
	 * values carry HTML tags such as <br> and <b>, while others use \n for line breaks.
	 */
	static final Object[][] contents = {

			// Installation panel text
			

			{ "BROWSE", "Pro&curar" },
			{ "silent.install.error",
					"FFQK0001E O arquivo de resposta tem um erro. O valor {0} está definido como {1} e deve ser definido como {2}." },
			{ "silent.install.error.field", "FFQK0002E O arquivo de resposta tem um erro. O valor {0} retornou um erro." },
			{ "silent.install.error.true.false",
					"FFQK0003E O arquivo de resposta tem um erro. O valor {0} está definido como {1} e deve ser definido como {2} ou {3}." },	
			{ "PORT_ERROR", "FFQK0004E Digite um número de porta não utilizado entre {0} e 65535." },
			{ "HOSTNAME_EMPTY", "FFQK0005E Digite um nome de host." },
			{
					"IP.127.0.0.1",
					"FFQK0006E O nome do host digitado é resolvido para o endereço IP de host local de 127.0.0.1.\n\nDigite um nome de host que resolva para um endereço IP do host que não seja local." },
			{
					"IP.127.0.0.1.SHORTNAME",
					"FFQK0007E O nome do host digitado possui um nome abreviado resolvido para o endereço IP do host local de 127.0.0.1.\n\nModifique a configuração de seu sistema para assegurar que os nomes longos e abreviados do host resolvam para um endereço." },
			{ "IP.ERROR", "FFQK0008E Ocorreu um erro ao tentar validar o endereço IP {0} associado ao nome do host {1}." },

			{ "USERNAME_EMPTY", "FFQK0009E Digite um ID do usuário válido." },
			{ "USERNAME_TOO_LONG", "FFQK0010E Um ID de usuário não poder ter mais de {0} caracteres." },
			{ "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Um ID de usuário deve iniciar com um caractere alfabético." },
			{
					"USERNAME_INVALID_CHAR_WIN",
					"FFQK0012E Um ID do usuário pode conter caracteres alfanuméricos e os seguintes caracteres especiais: @, #, $ e _." },
			{
					"USERNAME_INVALID_CHAR",
					"FFQK0013E Um ID do usuário pode conter caracteres alfanuméricos e os seguintes caracteres especiais: @, #, $ e _." },
			{ "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Um ID do usuário não pode começar com um sublinhado (_)." },
			{ "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Um ID do usuário não pode terminar com um cifrão ($)." },
			{
					"USERNAME_RESERVED_WORDS_WIN",
					"FFQK0016E As seguintes palavras são reservadas: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Especifique um ID de usuário diferente." },
			{
					"USERNAME_START_RESERVED_WORDS_WIN",
					"FFQK0017E Um ID do usuário não pode começar com as letras SQL, IBM ou SYS." },
			{ "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E O ID do usuário não pôde ser validado. O arquivo /etc/passwd não existe." },
			{
					"USERNAME_DOES_NOT_EXIST",
					"FFQK0019E O ID do usuário que você especificou não existe no sistema. Especifique um ID de usuário existente ou selecione a caixa de opções para que o programa de instalação crie o ID do usuário. " },
			{
					"USERNAME_ALREADY_EXISTS",
					"FFQK0020E O ID do usuário que você especificou já existe no sistema. Desmarque a opção para criar um novo usuário ou especificar um ID de usuário exclusivo." },
			{ "PASSWORD_INCORRECT", "FFQK0021E ID do usuário ou senha incorreta." },
			{ "PASSWORD_CONFIRM_EMPTY", "FFQK0022E É necessário digitar sua senha no campo Confirmar senha." },
			{ "PASSWORD_NOT_MATCH", "FFQK0023E As senhas não correspondem." },
			{
					"PATH_IS_SYMBOLIC_LINK",
					"FFQK0024E O diretório digitado é um link simbólico. O programa de instalação não pode ser instalado corretamente em um diretório vinculado simbolicamente. Digite um diretório diferente." },
			{ "PATH_INVALID", "FFQK0025E Digite um diretório válido." },
			{ "GROUP_NAME_MISSING", "FFQK0026E Digite um nome de grupo." },
			{ "GROUP_NAME_TOO_LONG", "FFQK0027E Um nome de grupo não pode ter mais de {0} caracteres." },
			{ "Input.error", "FFQK0028E Você deve especificar um valor." },
			{ "USER_PRIVILEGE_INCORRECT", "Acesso insuficiente" },
			{
					"USER_PRIVILEGE_INCORRECT_MSG",
					"FFQK0029E O acesso de Administrador ou root ao sistema é requerido para instalar o IBM OmniFind Enterprise Edition.<br<br>Entre em contato com o administrador do sistema para obter o acesso apropriado. Em seguida, execute novamente o assistente de instalação." },
			{ "INCOMPATIBLE_WAS_FOUND", "Produto WebSphere Application Server não suportado" },
			{
					"INCOMPATIBLE_WAS_FOUND_MSG",
					"FFQK0031W Uma edição ou versão não suportada do WebSphere Application Server foi localizada no sistema. É recomendado atualizar ou migrar para uma edição ou versão suportada do WebSphere Application Server antes de instalar o OmniFind Enterprise Edition.<br><br>Consulte os <i>Requisitos para OmniFind Enterprise Edition</i> para obter uma lista das edições e versões suportadas do WebSphere Application Server." },
			{
					"INSTALL.ALREADY.RUNNING",
					"FFQK0032E Uma instalação atual do OmniFind Enterprise Edition já está em execução no sistema.<br>Conclua a instalação existente antes de iniciar uma nova instalação.<br>Se uma instalação anterior for encerrada incorretamente, exclua o arquivo {0} e reinicie instalação." },
			{ "PORT.IN.USE",
					"FFQK0033W A porta especificada {0} está em uso.  O uso do mesmo número da porta para processos múltiplos causará problemas. Deseja alterar o número de porta?" },
			{ "fp.invalid.existing.installation.desc", "Impossível obter as informações de instalação anteriores" },
			{
					"fp.invalid.existing.installation",
					"FFQK0034I A instalação não pode localizar as informações da instalação anterior.<BR><BR>Especifique as informações da instalação novamente com os mesmos valores que foram utilizados durante a instalação inicial." },
			{ "fp.already.installed",
					"FFQK0035W O programa de instalação detectou que este fix pack ou hot fix já foi aplicado na instalação em {0}." },
			{ "fp.already.installed.desc", "Foi detectado um fix pack ou hot fix instalado anteriormente" },
			{ "version.already.installed.desc", "Foi detectada uma instalação anterior" },
			{ "popup.existing.db.title", "Foi localizado um banco de dados existente" },
			{
					"popup.existing.db.prompt",
					"FFQK0036E Existe um banco de dados com o nome do banco de dados digitado.\n\nClique em Substituir para eliminar este banco de dados e o recrie.\nClique em Manter para utilizar o banco de dados existente.\nClique em Alterar para alterar o nome do banco de dados." },
			{ "popup.db2.connection.error.title", "Problema de conexão do DB2" },
			{ "popup.db2.connection.error",
					"FFQK0037E Ocorreu um erro ao determinar se o banco de dados {0} já existe." },
			{
					"userIdPw.error",
					"FFQK0038E Ocorreu um erro ao criar o usuário. Caso a conta já exista, especifique um ID de usuário diferente. Antes de continuar, certifique-se também de que o ID de usuário siga as regras de criação de contas do seu ambiente de sistema operacional (restrições ao comprimento do ID de usuário, restrições de senha, etc.). - Mensagem do sistema operacional: {0}" },
			{
					"userId.creation.error",
					"FFQK0039E Não foi possível criar o ID de usuário digitado.  Crie o ID do usuário manualmente antes de continuar com a instalação." },
			{
					"EJPI0007E",
					"FFQK0040W O sistema operacional atual {0} não está no mesmo nível que o sistema operacional de pré-requisito {1}.\nÉ recomendado que o sistema operacional esteja no nível de pré-requisito." },
			{ "DB_NAME_INVALID", "FFQK0040E O nome do banco de dados não pode conter os caracteres @, # ou $." },
			{ "DB_NAME_TOO_LONG", "FFQK0041E O nome do banco de dados deve conter pelo menos 1 caractere e no máximo 8 caracteres." },
			{ "ES_SUMMARY_SUCCESS", "FFQK0042I A instalação do IBM OmniFind Enterprise Edition foi concluída com êxito." },
			{ "ES_SUMMARY_FAILURE",
					"FFQK0043E Falha de instalação de um ou mais componentes do IBM OmniFind Enterprise Edition. " },
			{ "Input.error.by.field", "FFQK0044E Você deve especificar um valor no campo {0}." },
			{ "PATH_INVALID.by.field", "FFQK0045E Digite um diretório válido para {0}." },
			{
					"PATH_INVALID.CAN.NOT.EXIST",
					"FFQK0047E Um arquivo ou diretório com o nome {0} já existe. Digite um nome de diretório que não exista antes de continuar." },
			{
					"UMASK.PROBLEM",
					"FFQK0050E A remoção de máscara neste servidor está configurada como {0}, que pode causar falha na instalação. Você deve cancelar a instalação e configurar a remoção de máscara como {1} antes de iniciar a instalação." },
			{ "version.already.installed",
					"FFQK0051W O programa de instalação detectou que a instalação do OmniFind Enterprise Edition está atualmente na versão {0}." },
			{ "install.option.none.selected", "FFQK0052W Selecione uma das opções antes de continuar." },
			{
					"version.not.supported.for.migration",
					"FFQK0053W O programa de instalação detectou que a instalação do OmniFind Enterprise Edition está atualmente na versão {0}. A migração para o OmniFind Enterprise Edition versão {1} da versão {2} não é suportada. Consulte a documentação para obter as opções de upgrade suportadas." },
			{ "no.need.to.install", "Não é necessário reinstalar este fix pack." },
			{
					"newer.version.already.installed",
					"FFQK0054W O programa de instalação detectou que a instalação do OmniFind Enterprise Edition está atualmente na versão {0}, que é mais recente do que a versão nesta instalação." },
			{
					"userid.not.validated",
					"FFQK0055W O programa de instalação não pôde validar o ID do usuário e a senha que foram digitados. O ID do usuário e a senha serão assumidos como sendo válidos." },
			{
					"plugin.not.found",
					"FFQK0056W O diretório do nó do plug-in {0} não foi localizado.  Certifique-se de que o nome do servidor esteja correto e de que a instalação existente do plug-in do WebSphere Application Server seja válida." },
			{
					"libstd.not.found",
					"FFQK0057W A instalação não pôde verificar se as  bibliotecas libstdc++ requeridas estão instaladas neste servidor.  Verifique a documentação para a versão requerida da biblioteca e utilize rpm -q para garantir que as bibliotecas libstdc++ apropriadas estejam instaladas." },
			{
					"infocenter.to.be.installed.prompt",
					"FFQK0058W O centro de informações foi instalado anteriormente em {0}.\nEste diretório não existe mais.\n\nUma nova versão do centro de informações será instalada." },
			{
					"web.server.not.found",
					"FFQK0060W O servidor da Web {0} não foi localizado em {1}. Normalmente, isto ocorre porque a etapa para configurar o servidor da Web não foi concluída.  Consulte o roteiro de instalação do WebSphere Application Server para plug-ins do servidor da Web para obter mais informações." },
			{
					"websphere.not.found",
					"FFQK0061E O processo de instalação foi finalizado porque o WebSphere Application Server não foi localizado no sistema. O arquivo {0} deve estar presente para que a instalação seja bem-sucedida." },
			{
					"jvm.not.removed",
					"FFQK0062W A JVM utilizada pelo OmniFind Enterprise Edition está sendo utilizada e não pode ser substituída por uma nova versão.  Após a conclusão da instalação, remova o diretório {0} existente e copie o diretório {1} em {2}." },
			{
					"RSP_LICENSE_DESC",
					"A licença do OmniFind Enterprise Edition está disponível no pacote de instalação ou através de contato com a IBM.   \n"
							+ "AO FAZER DOWNLOAD, INSTALAR, COPIAR, ACESSAR OU UTILIZAR O PROGRAMA VOCÊ CONCORDA "
							+ "COM OS TERMOS DESTE CONTRATO. SE ACEITAR ESTES TERMOS EM NOME DE OUTRA PESSOA, "
							+ "EMPRESA OU OUTRA ENTIDADE JURÍDICA, VOCÊ REPRESENTARÁ E GARANTIRÁ QUE TEM "
							+ "TOTAL AUTORIDADE PARA LIGAR ESSA PESSOA, EMPRESA OU ENTIDADE JURÍDICA A ESTES "
							+ "TERMOS. SE NÃO CONCORDAR COM ESTES TERMOS, NÃO FAÇA DOWNLOAD, INSTALE, "
							+ "COPIE, ACESSE OU UTILIZE O PROGRAMA; DEVOLVA O PROGRAMA E A PROVA DE TITULARIDADE "
							+ "PARA A PARTE DA QUAL O ADQUIRIU PARA OBTER REEMBOLSO DA QUANTIA PAGA. "
							+ "SE FIZER DOWNLOAD DO PROGRAMA, ENTRE EM CONTATO COM A PARTE DE QUEM VOCÊ O ADQUIRIU." },

			{
					"RSP_TWO_RADIO_OPTIONS",
					"Duas opções requerem conclusão.  \n"
							+ "Uma deve ter um valor de {0} e a outra deve ter um valor de {1}." },
			{
					"RSP_REMOTE_DB_DESC",
					"Os dados podem ser armazenados em uma instalação local do DB2 (Recomendado) ou "
							+ "em uma instalação remota do DB2." },
			{ "RSP_CREATE_UID_OPTIONS",
					"Escolha se deseja utilizar um ID de usuário existente ou que a instalação crie um novo ID de usuário neste servidor." },
			{ "RSP_CURRENT_HOST_DESC",
					"Digite o nome qualificado do host completo para este servidor." },
			{
					"RSP_CURRENT_PORT_DESC",
					"Digite a porta que será utilizada para comunicação para este servidor.  \n"
							+ "O padrão para esse valor é \"6002\"" },
			{ "product.longname", "IBM OmniFind Enterprise Edition" },
			{ "product.shortname", "OmniFind Enterprise Edition" },
			{ "verify.data.dir", "Verifique o diretório de dados para o {0}." },
			{ "install.option.single.displayname", "Instalação de Servidor Único" },
			{ "install.option.single.description",
					"Nesta configuração, o crawler, índice e componentes de procura são instalados em um servidor." },
			{ "install.option.2node.displayname", "Instalação de Dois Servidores" },
			{ "install.option.2node.full.displayname",
					"Duas instalações de servidores - crawler, índice e servidor de procura" },
			{
					"install.option.2node.description",
					"Nesta configuração, você instalará o crawler, índice e componentes de procura em um servidor. Em seguida, instalará o componente de procura em um segundo servidor." },
			{ "install.option.2node.ss.displayname",
					"Duas instalações de servidores - servidor de procura" },
			{ "install.option.4node.displayname", "Instalação de Quatro Servidores" },
			{ "install.option.4node.controller.displayname",
					"Quatro instalações de servidores - servidor de índice" },
			{
					"install.option.4node.description",
					"Nesta configuração, você instalará quatro servidores: um servidor de crawler, um servidor de índice e dois servidores de procura." },
			{ "install.option.4node.crawler.displayname",
					"Quatro instalações de servidores - servidor de crawler" },
			{ "install.option.4node.ss.displayname",
					"Quatro instalações de servidores - servidor de procura" },

			{ "install.product.name.http", "IBM HTTP Server, Versão {0}" },
			{ "install.product.name.was", "IBM WebSphere Application Server, Versão {0}" },
			{ "install.product.name.db2", "Instalação do IBM DB2 Universal Database, Versão {0}" },
			{ "install.product.name.db2.client", "Instalação do IBM DB2 Universal Database Run-time Client, Versão {0}" },
			{ "install.product.name.ic", "Centro de Informações do OmniFind Enterprise Edition, Versão {0}" },
			{ "product.exists", "Uma instalação existente foi localizada em {0}." },
			{ "install.product.name.ce", "WebSphere Information Integrator Content Edition connectors, Versão {0}" },
			{ "optional.software.title", "Software opcional" },
			{ "installation.size", "Tamanho da Instalação {0} MB" },

			// ESInstallMisc Strings
			{
					"exec.permissions",
					"O arquivo {0} não possui permissões executáveis. Modifique as permissões antes de continuar." },
			{ "true", "Verdadeiro" }, { "false", "Falso" }, { "partition.required", "A instalação requer {0} MB na partição {1} " },
			{ "partition.existing", "A partição {0} tem {1} MB disponíveis" },
			{ "partition.space.required", "Os requisitos de espaço de instalação por partição" },

			// Popup strings.
			{ "popup.option.change", "Alterar" }, { "popup.option.keep", "Manter" }, { "popup.option.replace", "Substituir" },

			// Summary discovery string
			{ "products.installed", "Informações do Produto" }, { "features.installed", "Informações sobre os Recursos" },

			// Component/feature names.
			{ "feature.crawler.name", "Servidor do Crawler" }, { "feature.controllerIndexer.name", "Servidor do índice" },
			{ "feature.searchServer.name", "Servidor da procura" },
			{ "feature.cloudscape.derby", "Instalar Derby" },
			{ "searchServer.name", "Servidor de procura {0}" },

			// Component install result tab titles.
			{
					"tab.title.omnifind.install",
					"Exibir os resultados a partir da instalação do OmniFind Enterprise Edition" }, { "tab.title.deployment",
							"Exibir os resultados a partir da implementação dos arquivos EAR no WebSphere" }, {
							"tab.title.db.created",
							"Exibir os resultados a partir da criação e ocupação do banco de dados DB2" }, {
							"tab.title.db.cataloged",
							"Exibir os resultados a partir da catalogação do banco de dados DB2 remoto" }, {
							"tab.title.db2.installed", "Exibir os resultados a partir da instalação do DB2 UDB" }, {
							"tab.title.db2.client.installed",
							"Exibir os resultados a partir da instalação do DB2 Run-time Client" }, {
							"tab.title.db2.ii.ic.installed",
							"Exibir os resultados da instalação do centro de informações. " }, {
					"tab.title.ii.ce.installed",
					"Exibir os resultados a partir da instalação dos conectores do WebSphere II Content Edition" }, {
					"tab.title.was.installed",
					"Exibir os resultados a partir da instalação do WebSphere Application Server" }, {
					"tab.title.ihs.installed", "Exibir os resultados a partir da instalação do IBM HTTP Server" }, {
					"tab.title.was.plugin.installed",
					"Exibir os resultados da instalação do Plug-in do WebSphere Application Server" },

			{ "libstd.found", "Bibliotecas libstdc++ instaladas neste servidor" },

			// Host/port types.
			{ "panel.host.info.description", "Digite o nome do host e a porta para o {0}." },
			{ "panel.crawler.hostname", "Nome do host do Crawler" }, { "panel.crawler.port", "Porta do servidor do Crawler" },
			{ "panel.controller.port", "Porta do servidor do índice" }, { "panel.cloudscape.start",
			"Iniciando o servidor de armazenamento de dados" }, { "panel.cloudscape.port",
			"Porta do armazenamento de dados" }, { "panel.cloudscape.crawler.port",
			"Porta do armazenamento de dados no servidor de crawler" },
			{ "panel.controller.hostname", "Nome do host do servidor do índice" },
			{ "panel.singlenode.info.description", "Digite o nome do host e a porta para este servidor." },
			{ "panel.searchserver.port", "Porta do servidor de procura" },
			{ "panel.searchserver.hostname", "Nome do host do servidor de procura" }, { "generic.install.directory", "Diretório de instalação" },
			{ "panel.generic.hostname", "Nome do Host" }, { "panel.generic.port", "Porta" },
			{ "panel.http.server.port", "Porta para Servidor HTTP" }, { "panel.http.admin.port", "Porta para Administração do HTTP" },
			{ "install.catalog.db", "Catalogando o banco de dados" }, { "install.create.db", "Criando o banco de dados" },
			{ "install.chown", "Modificando a posse do arquivo" }, { "install.encrypt", "Criptografando informações confidenciais" }, {
					"install.encrypt.success", "Criptografia de informações confidenciais com êxito" }, {
					"install.encrypt.failure", "Criptografia de informações confidenciais com falha" }, { "install.config.system", "Configurando o sistema" }, {
					"install.config.addnode", "Aplicando informações do servidor" }, {
					"install.config.addnode.controller", "Aplicando informações do servidor no servidor de índice" }, {
					"install.config.addnode.crawler", "Aplicando informações do servidor no servidor do crawler" }, {
					"install.config.addnode.ss1", "Aplicando informações do servidor no primeiro servidor de procura" }, {
					"install.config.addnode.ss2", "Aplicando informações do servidor no segundo servidor de procura" }, { "install.deploy.ear",
					"Implementando {0} no WebSphere Application Server.  " }, { "please.wait", "Isto pode demorar vários minutos." },

			{
					"panel.userIdPw.description",
					"Digite as informações do usuário administrador da procura corporativa. Se estiver instalando o OmniFind Enterprise Edition em vários servidores, este ID de usuário e senha deverão ser os mesmos em todos os servidores." },
			{ "panel.userIdPw.userId", "ID do Usuário" }, { "panel.userIdPw.password", "Senha" }, { "panel.userIdPw.confirm", "Confirmar senha" },
			{
					"panel.memory.config.title",
					"Selecione o tamanho da configuração da memória para esta instalação do OmniFind Enterprise "
							+ "Edition. A configuração da memória será configurada de acordo com a opção selecionada. Consulte a documentação da instalação para obter informações adicionais sobre as "
							+ "opções de configuração da memória." },
			{ "panel.memory.config.small", "Pequeno" }, { "panel.memory.config.medium", "Médio" }, { "panel.memory.config.large", "Grande" }, {
					"memory.model", "Modelo de memória" },

			{ "panel.db2UdbInfo.description",
					"Digite o nome do banco de dados, o nome da instância e o caminho do espaço de tabelas para "
							+ "o banco de dados DB2 que armazenará documentos coletados pelo crawler e outros dados do crawler." },
			{ "panel.db2UdbInfo.dbname", "Nome do banco de dados" },
			{ "panel.db2UdbInfo.dbname.remote", "Nome do banco de dados no servidor de crawler" },
			{ "panel.db2UdbInfo.db.local.alias", "Alias do banco de dados neste servidor" },
			{ "panel.db2UdbInfo.instance", "Nome da instância" }, { "panel.db2UdbInfo.tableSpace", "Caminho do espaço de tabelas" }, {
					"panel.db2UdbInfo.sysAdmGrpId", "ID do grupo do administrador do Sistema DB2" }, {
					"panel.db2UserIdPw.dasUserId", "ID do usuário do DAS" }, {
					"panel.db2UserIdPw.instanceUserId", "ID do usuário da instância" }, {
					"panel.db2UserIdPw.fencedUserId", "ID do usuário protegido" }, {
					"panel.db2ClientInfo.description",
					"Informações necessárias para catalogar o banco de dados no servidor do crawler" }, { "panel.db2ClientInfo.remotePort", "Porta" }, {
					"panel.destinations.esInstallDirectory", "Diretório de instalação" }, {
					"panel.destinations.esConfigDirectory", "Diretório de dados" }, {
					"panel.destinations.details",
					"O diretório de instalação armazena os arquivos do sistema que, geralmente, não são alterados."
							+ "\nO diretório de dados armazena arquivos atualizados constantemente pelos crawlers, índices e procuras." },

			{ "WAS.Directories.IHS", "Forneça as informações para o IBM HTTP Server." }, {
					"WAS.Node.WAS6",
					"Digite o nome do nó para o servidor IBM HTTP que é criado pelo plug-in "
							+ "do WebSphere.  Se o plug-in do WebSphere for instalado com as configurações padrão, este campo não precisa ser modificado. " },
			{ "WAS.web.server.name", "Nome do servidor da Web" }, {
					"WAS.Node",
					"Digite um nome de nó para esta instância do WebSphere Application Server. O nome do nó é utilizado para administração e deve ser exclusivo dentro "
							+ "de seu grupo de nós (célula)." },
			{
					"WAS.Host",
					"Digite o nome do host para esta instalação do WebSphere Application Server. Utilize o nome de DNS completo, o nome de DNS abreviado ou o endereço IP para este servidor." },
			{ "WAS.Node.Host", "Nome do host ou endereço IP" },
			{
					"WAS.Service.Title",
					"É possível utilizar os Serviços do Windows para executar os seguintes recursos do WebSphere Application Server. Utilizando os Serviços do Windows, é possível iniciar e parar serviços e configurar "
							+ "as tarefas de inicialização e recuperação." },
			{ "WAS.Service.Choice", "Executar o WebSphere Application Server como um serviço" }, { "IHS.Service.Choice",
					"Executar o IBM HTTP Server como um serviço" },
			{ "federate.node", "Nó federado" }, { "start.node", "Nó de início" }, { "read.license", "Leia com atenção o contrato de licença a seguir. " },

			{ "required.software.title", "Software Requerido" },
			{ "required.software.error",
					"Erro: O programa de instalação não pode verificar o software requerido. Verifique manualmente "
							+ "se a versão correta do software requerido está instalada." },
			{ "acceptable.version.title", "Versões aceitáveis" },
			{ "required.software.desc", "O programa de instalação verificará seu servidor em busca do seguinte software:" },
			{
					"required.software.results.desc",
					"Resultados da verificação de software de pré-requisito do programa de instalação" },
			{ "press.next.results", "Clique em Avançar para ver os resultados." }, { "scan.results.title", "Resultados da varredura" },
			{ "incompatible", "Versão incompatível" }, { "installed", "Instalado" }, { "not.found", "Não encontrado" }, { "wasnd.profile.dir",
					"Diretório de perfis" }, { "yes", "Sim" }, { "no", "Nenhuma" },
			{ "scan.results.incompatible",
					"Se tiver uma versão incompatível dos produtos de pré-requisito, você mesmo deverá instalar "
							+ "esses produtos.  Clique em Cancelar para interromper o programa de instalação e "
							+ "remover a versão incompatível ou instalar uma versão compatível. " },
			{ "scan.results.compatible", "Para todos os produtos compatíveis, nenhuma ação é requerida. Clique em Avançar para continuar." },
			{
					"scan.results.not.found",
					"Um ou mais produtos de pré-requisito não foram localizados no sistema. O programa de instalação solicitará o local desses produtos e os instalará, se necessário." },
			{ "content.edition.option.title", "Opção de Edição do Conteúdo" },
			{
					"content.edition.option.desc",
					"A instalação dos conectores do WebSphere Information Integrator Content Edition fornece acesso a origens de dados adicionais. Selecione esta opção se desejar acessar essas origens de dados agora ou no futuro. "
							+ "Consulte a documentação para obter informações adicionais sobre os conectores Content Edition." },

			{ "generating.plugin", "Gerando plug-in" }, { "IHS.start", "Iniciando o IBM HTTP Server" }, { "IHS.stop", "Parando o IBM HTTP Server" },

			{ "undeploy.ear", "Removendo a implementação do {0} do WebSphere Application Server.  " }, { "stop.esadmin",
					"Parando o OmniFind Enterprise Edition" }, { "IC.start", "Iniciando o Centro de Informações" }, { "CCL.start",
					"Iniciando o servidor CLL (Common Communications Layer)" }, { "WAS.start", "Iniciando o WebSphere Application Server" }, {
					"was.security.validation.wait", "Validando a Segurança do WebSphere" }, { "WAS.ESSearchServer.stop", "Parando o ESSearchServer" }, {
					"WAS.ESSearchServer.start", "Iniciando o ESSearchServer" }, { "WASND.start", "Iniciando o WebSphere Application Server Deployment Manager" }, {
					"WASND.stop", "Parando o WebSphere Application Server Deployment Manager" }, { "WAS.Installing",
					"Instalação do WebSphere Application Server" }, { "WAS.Plugin.Installing", "Instalação do plug-in do WebSphere Application Server" }, {
					"IHS.Installing", "Instalação do IBM HTTP Server" },

			{ "IHS.Installing.Error", "Falha na instalação do IBM HTTP Server." }, { "IC.Installing.Error",
					"A instalação do centro de informações falhou." }, { "IC.Installing", "Instalando o centro de informações" }, {
					"IICE.Installing.Error", "A instalação do WebSphere Information Integrator Content Edition falhou." }, {
					"IICE.Installing", "Instalando os conectores do WebSphere Information Integrator Content Edition" }, {
					"content.edition.skip.installation", "Instalar os conectores do WebSphere Information Integrator Content Edition." }, {
					"Installed.Location",
					"Selecione o diretório de uma instalação existente ou especifique onde {0} deve ser "
							+ "instalado." },
			{ "Installed.Location2", "Selecione o diretório de uma instalação existente do {0}." }, {
					"Installed.Location.option",
					"Selecione o diretório de uma instalação existente ou desmarque a caixa de opções para "
							+ "indicar que {0} não está instalado." }, {
					"WAS.Installed.Location", "Diretório de instalação do WebSphere Application Server" }, {
					"WAS.Plugin.name", "Plug-in do WebSphere Application Server" }, {
					"WAS.Plugin.Installed.Location", "Diretório de plug-ins do WebSphere Application Server" }, {
					"WASND.Installed.Location", "Diretório de Implementação de Rede do WebSphere Deployment Manager" }, {
					"WAS.Security",
					"A segurança do WebSphere Application Server está ativada. Digite as informações a seguir:" }, {
					"WAS.Security.enabled", "A segurança do WebSphere Application Server está ativada" }, {
					"WAS.Security.user.ID", "ID do usuário de segurança do WebSphere Application Server" }, {
					"WAS.Select.title",
					"O OmniFind Enterprise Edition requer o WebSphere Application Server. Selecione uma das seguintes opções para continuar:" }, {
					"WAS.Select.use", "Utilize uma instalação do WebSphere Application Server existente" }, {
					"WAS.Select.install", "Instalar o WebSphere Application Server" }, {
					"Admin.Validate.title", "ID do usuário ou senha inválida" },

			{ "os.mismatch.warning", "A verificação de pré-requisito do sistema operacional falhou" }, { "Log.Location",
					"Consulte o arquivo de log {0}" }, {
					"VerifyWAS.desp.title", "Verificando a instalação do WebSphere Application Server" }, {
					"Media.request", "Insira o disco chamado {0} e digite seu local." }, {
					"Final.title", "Instalação bem-sucedida." },
			{ "Final.launch", "Iniciar o First Steps" }, { "start.menu.admin", "Administração" },
			{ "start.menu.infocenter", "Centro de Informações" }, { "start.menu.search.console", "Aplicativo de Procura" }, {
					"start.menu.start", "Iniciar Procura Corporativa" }, { "start.menu.stop", "Parar Procura Corporativa" }, {
					"start.menu.palette", "Customizador do Aplicativo de Procura" },

			{ "HTTP.Type.IHS", "IBM HTTP Server" },

			{ "Caption.CE.Location",
					"Diretório de instalação do WebSphere Information Integrator Content Edition." }, {
					"Caption.IC.Location", "Diretório de instalação do centro de informações." },
			{ "Caption.WAS.Plugin.Location", "Diretório de instalação do WebSphere Application Server Plug-in" }, {
					"Caption.WAS.Location", "Diretório de instalação do WebSphere Application Server" }, {
					"Caption.IHS.Location", "Diretório de instalação do IBM HTTP Server" }, { "Caption.Node.Name", "Nome do nó" }, {
					"Caption.WAS.Hostname", "Nome do servidor do WebSphere Application Server" }, {
					"Caption.WAS6.Hostname",
					"Digite o nome do servidor para o servidor IBM HTTP que é criado pelo plug-in do WebSphere.  Se o plug-in do WebSphere for instalado com as configurações padrão, este campo não precisa ser modificado. " },
			{ "Caption.WASND.Directory", "Diretório do WebSphere Application Server Deployment Manager" },

			{ "Caption.Media", "Local do disco" },

			// Special onscreen text for First Steps launch panel
			{
					"FirstSteps.Description",
					"Com as Primeiras Etapas, é possível realizar atividades comuns de pós-instalação, como a verificação da instalação e a abertura do console de administração.  " },
			{ "StartServer.title", "Iniciando o WebSphere Application Server" },
			{ "StartServerNode.title", "Iniciando o nó WebSphere Application Server" },
			{ "StartServerNd.title", "Iniciando o WebSphere Application Server Deployment Manager" },

			{ "Simpletext.warning", "Aviso" }, { "Simpletext.Error", "Erro" },
			{
					"kernel.env.not.set",
					"Em alguns casos, a instalação falha no Red Hat Linux Advanced Server 3.0 que utiliza a versão SMP.\nRecomenda-se que você selecione Cancelar, execute exportar LD_ASSUME_KERNEL=2.4.19 e reinicie esta instalação." },
			{
					"Verify.startserver",
					"O programa de instalação não pôde iniciar o WebSphere Application Server. Inicie o WebSphere Application Server manualmente antes de continuar. Se você receber esta mensagem novamente, saia do programa de instalação e reinstale." },
			{ "Install.finish", "A instalação foi concluída.  Clique em Concluir para concluir a instalação." },
			{ "Uninstall.partial.or.all.title", "Selecione uma das opções de desinstalação." },
			{ "Uninstall.partial", "Desinstale o hot fix ou fix pack mais recente: versão {0}" }, {
					"Uninstall.was61.no.redeploy",
					"O WebSphere Application Server Versão 6.1 não é suportado no OmniFind Enterprise Edition Versão {1}.  O programa de instalação não pode implementar novamente os arquivos EAR.  Você deve utilizar o script {0} para implementar novamente os arquivos EAR manualmente para o WebSphere Application Server Versão 6.0.2." }, {
					"Uninstall.fix.complete", "O hot fix ou fix pack mais recente foi desinstalado." }, {
					"Uninstall.fix.error", "Houve um problema ao desinstalar o hot fix ou fix pack." },
			{
					"Uninstall.was.error",
					"Ocorreu um erro ao tentar implementar novamente os aplicativos WebSphere Application Server.  "
							+ "É possível remover a implementação ou implementar novamente os aplicativos manualmente através da utilização dos scripts "
							+ "was60_uninstall.{0} e was60_install.{1}." },

			{ "Uninstall.all", "Desinstalação do OmniFind Enterprise Edition" },
			{ "Uninstall.all.complete", "A desinstalação do OmniFind Enterprise Edition foi concluída" },

			{ "Uninstall.ic", "Desinstale o centro de informações" }, {
					"warning.process.may.be.hung",
					"A instalação está tentando o {0} e levou mais de {1} minutos.  A menos que seu servidor esteja executando lentamente, você deve cancelar a instalação e rever o registro {2}. " },

			{
					"Firewall.error",
					"Você deve desativar todos os produto de firewall que estão em execução neste servidor antes de instalar." },

			{
					"Uninstall.welcome",
					"<STRONG><FONT size=\"+1\">Bem vindo ao {0}</FONT></STRONG> <p>O assistente de desinstalação removerá o {1} de seu servidor.<br><br>Clique em <b>Avançar</b> para continuar." },

			{ "MigrateAppIdsConfigFile.0", "Os arquivos de configuração de administração foram migrados com êxito." }, {
					"MigrateAppIdsConfigFile.1",
					"Os arquivos de configuração de administração não foram migrados com êxito. Ação:\n"
							+ "\tPara uma instalação com vários servidores, no servidor de índice, mova manualmente o arquivo appids.properties do diretório ES_NODE_ROOT/master_config/admin para o diretório ES_NODE_ROOT/master_config.  No servidores de procura, remova o arquivo appids.properties do diretório ES_NODE_ROOT/config/admin.\n"
							+ "\tPara uma instalação com um único servidor, mova manualmente o arquivo appids.properties do diretório ES_NODE_ROOT/master_config/admin para o diretório ES_NODE_ROOT/master_config.  Além disso, remova o arquivo appids.properties do diretório ES_NODE_ROOT/config/admin." },

			{ "MigrateNodesIniFile.0", "O arquivo de configuração Nodes.ini foi migrado com êxito." },
			{
					"MigrateNodesIniFile.1",
					"O arquivo de configuração Nodes.ini não foi migrado com êxito. Ação:\n"
							+ "\tCertifique-se de que todos os servidores de procura no arquivo ES_NODE_ROOT/master_config/nodes.ini contenham "
							+ "os valores corretos para searchserverhost (o padrão é o mesmo que o destino), searchserverport (o padrão é 80) e "
							+ "searchservertimeout (o padrão é 60)." },

			{ "VALIDATION_TITLE", "Validação" }, { "LANG_ENGLISH_INSTALL", "A versão em inglês é sempre instalada." },
			{ "LANG_ADDITIONAL", "Selecione idiomas adicionais para instalação:" }, { "BUTTON.SELECT.ALL", "Selecionar Tudo" }, {
					"BUTTON.DESELECT.ALL", "Limpar tudo" }, { "USER_NAME", "ID do Usuário" }, { "PASSWD", "Senha" }, { "CONFIRM_PASSWD",
					"Confirmar senha" }, { "CREATE_NEW_USER", "Crie um novo ID e senha" }, { "USE_EXISTING_USER", "Utilize um ID e uma senha existentes" }, {
					"GROUP_NAME", "Nome do Grupo" }, { "HOME_DIRECTORY", "Diretório Home" }, {
					"INSTANCE_EXISTING_USER_PROMPT", "Especifique um usuário existente como o proprietário da instância DB2." }, {
					"PASSWORD_NOT_VALID", "Digite uma senha válida." },

			{ "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Seleção do Banco de Dados Local ou Remoto" }, {
					"LOCAL_DB_OPTION", "Armazenar dados em um banco de dados DB2 local (Recomendado)" }, {
					"REMOTE_DB_OPTION", "Armazenar dados em um banco de dados DB2 remoto " }, {
					"REMOTE_DB_HOSTNAME", "Nome do host do banco de dados remoto" }, {
					"REMOTE_DB_DESC",
					"Consulte o Installation Guide for Enterprise Search  (iiysi.pdf) para obter detalhes." },
			{
					"LANGUAGES_DESC",
					"A ajuda on-line para as ferramentas gráficas, interface do usuário e mensagens do produto é instalada separadamente. A instalação de vários idiomas aumenta o requisito de espaço em disco." },
			{ "CHINESE_SIMPLIFIED", "Chinês (Simplificado)" }, { "CHINESE_TRADITIONAL", "Chinês (Tradicional)" }, { "CZECH", "Tcheco" }, {
					"DANISH", "Dinamarquês" }, { "ENGLISH", "Inglês" }, { "FINNISH", "Finlandês" }, { "FRENCH", "Francês (Padrão)" }, { "GERMAN",
					"Alemão" }, { "ITALIAN", "Italiano" }, { "JAPANESE", "Japonês" }, { "KOREAN", "Coreano" }, { "NORWEGIAN", "Norueguês" }, {
					"POLISH", "Polonês" }, { "PORTUGUESE", "Português" }, { "PORTUGUESE_BR", "Português (Brasil)" }, { "RUSSIAN", "Russo" }, { "SPANISH",
					"Espanhol" }, { "SWEDISH", "Sueco" }, { "HUNGARIAN", "Húngaro" }, { "DUTCH", "Holandês" }, { "GREEK", "Grego" }, { "SLOVENIAN",
					"Esloveno" }, { "SLOVAK", "Eslovaco" }, { "ARABIC", "Árabe" }, { "HEBREW", "Hebraico" }, { "TURKISH", "Turco" }, {
					"omnifind.configuration.success", "O OmniFind Enterprise Edition foi configurado com êxito." }, {
					"omnifind.configuration.failure", "Ocorreu uma falha na configuração do OmniFind Enterprise Edition." },

			// Text for 'unsupported OS' error message.

			{ "PLATFORM_NOT_SUPPORTED", "Sistema operacional não suportado" },
			{
					"PLATFORM_NOT_SUPPORTED_MSG",
					"Este sistema operacional não é suportado. Consulte os <i>Requisitos "
							+ "para OmniFind Enterprise Edition</i> para obter uma lista de sistemas operacionais suportados. " },
			{ "ESIMAGE_INCORRECT_MSG",
					"O software do OmniFind Enterprise Edition que você está utilizando está incompleto.\nContate o Suporte de Software da IBM." },
			{ "WAS_IMAGE_INCORRECT_MSG",
					"Insira o disco de instalação do WebSphere Application Server antes de continuar." },
			{
					"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG",
					"Insira o disco de instalação complementar do WebSphere Application Server antes de continuar." },

			{ "CE_IMAGE_INCORRECT_MSG",
					"Insira o disco de instalação do WebSphere Information Integrator Content Edition antes de continuar." },
			{ "INFOCENTER_IMAGE_INCORRECT_MSG", "Insira o disco de instalação do centro de informações antes de continuar." },
			{ "POST_INSTALL_SUMMARY", "Resumo da Instalação do OmniFind Enterprise Edition" }, { "FAILURE", "Falha" },

			{ "reboot.machine", "Para concluir a instalação com êxito, este servidor deve ser reiniciado." },
			{
					"reboot.machine.uninstall",
					"Após a reinicialização do servidor, o programa de  desinstalação continuará a ser executado." },
			{ "reboot.now", "Reiniciar agora:" }, { "SUCCESS", "Bem-sucedido" },
			{
					"WELCOME_MSG",
					"<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> <p>O assistente de instalação que instalará o {1}, Versão {2}"
							+ " em seu servidor. <br><br>Clique em <b>Avançar</b> para continuar." },
			{
					"WELCOME_MSG_HOTFIX",
					"<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> <p>O assistente de instalação instalará o"
							+ " {1}, Hot fix {2} em seu servidor.<br><br>Clique em <b>Avançar</b> para continuar." },

			{
					"was.ports",
					"Os valores nos campos a seguir definem as portas para o WebSphere Application Server. Para evitar conflitos "
							+ "de porta de tempo de execução, verifique se cada valor de porta é exclusivo." },
			{ "was.port.admin.console", "Porta do console administrativo (Padrão {0}):" },
			{ "was.port.admin.console.secure", "Porta segura do console administrativo (Padrão {0}):" },
			{ "was.port.http.transport", "Porta de transporte HTTP (Padrão {0}):" },
			{ "was.port.https.transport", "Porta de transporte HTTPS (Padrão {0}):" },
			{ "was.port.bootstrap", "Porta de auto-inicialização (Padrão {0}):" },
			{ "was.port.soap", "Porta do conector SOAP (Padrão {0}):" },
			{ "was.port.sas.ssl", "Porta SAS SSL ServerAuth (Padrão {0}):" },
			{ "was.port.csiv2.serverauth", "Porta do listener CSIV2 ServerAuth (Padrão {0}):" },
			{ "was.port.csiv2.multiauth", "Porta do listener CSIV2 MultiAuth (Padrão {0}):" },
			{ "was.port.orb", "Porta do listener ORB (Padrão {0}):" },
			{ "was.port.ha.mgr", "Porta de comunicação do gerenciador de alta disponibilidade (Padrão {0}):" },
			{ "was.port.si", "Porta de Integração de Serviços (Padrão {0}):" },
			{ "was.port.si.secure", "Porta Segura de Integração de Serviços (Padrão {0}):" },
			{ "was.port.si.mq", "Porta de Interoperabilidade MQ de Integração de Serviço (Padrão {0}):" },
			{ "was.port.si.mq.secure", "Porta Segura de Interoperabilidade MQ de Integração de Serviços (Padrão {0}):" },

			{ "SetupTypePanel.description", "Opções de instalação" }, { "Select option", "Selecione uma das opções" }, { "DOMAIN",
					"Domínio" },

			{ "WAS.SERVICE", "Aplicativo WebSphere do IBM OmniFind Enterprise Edition {0} " }, {
					"FIELD.VALIDATION.START", "Iniciar validação das entradas do arquivo de resposta." }, {
					"FIELD.VALIDATION.END", "A validação das entradas do arquivo de resposta está concluída." }, { "DOMAIN.invalid",
					"O domínio que foi digitado não é válido" },
			{
					"DISABLE.AUTORUN",
					"IMPORTANTE: Você deve desativar o recurso de execução automática antes de inserir um CD. "
							+ "Para desativar o recurso de execução automática, pressione a tecla SHIFT enquanto o sistema "
							+ "operacional lê inicialmente a unidade de CD. Se a barra de ativação da instalação "
							+ "para o produto aparecer, feche-a.  O programa de instalação do "
							+ "OmniFind Enterprise Edition instalará os produtos de pré-requisito para você." },

			{ "InfoCenter.disk", "Disco do centro de informações" }, { "CE.disk",
					"Disco do WebSphere Information Integrator Content Edition" }, { "omnifind.disk",
					"Disco de instalação do OmniFind Enterprise Edition" }, { "was.disk", "Disco de instalação do WebSphere Application Server" }, {
					"was.supplement.disk", "Disco de instalação complementar do WebSphere Application Server" },

			{
					"AIX.PORT.CONFLICT",
					"A porta 9090, que é utilizada pelo WebSphere Application Server Administrative Console, pode estar sendo utilizada pelo System Manager baseado na Web do AIX, Versão 5.1. "
							+ "Consulte a seção ''Avoiding port conflicts with WebSphere Application "
							+ "Server'' no documento ''IBM Tivoli License Manager: Planning,"
							+ " Installation, and Configuration'' para obter informações adicionais." },

			{ "fixpack.longname", "Fix pack {0} do OmniFind Enterprise Edition" }, {
					"remove.all.desc",
					"Por padrão, o programa de desinstalação não removerá os diretórios, os arquivos e o banco de dados que "
							+ "contêm informações de dados e configuração. Para remover todos os arquivos de dados "
							+ "e de configuração do sistema do OmniFind Enterprise Edition, selecione Remover todos os arquivos de dados e "
							+ "de configuração.\n\nAtenção: Ao selecionar essa caixa de opções, você removerá todos os dados do sistema." },

			{ "remove.all.checkbox", "Remover todos os arquivos de dados e de configuração" },

			{ "ip.loopback.condition",
					"O sistema atual tem o potencial para uma condição de auto-retorno de IP.<br><br>O arquivo {0} "
							+ "contém uma entrada para 127.0.0.1 que contém o nome do host do servidor."
							+ "<br><br>Essa configuração pode causar erros durante o processamento do sistema." },

			{
					"validation.error.title",
					"Erro de validação " },
			{
					"No.8dot3.support",
					"Este sistema não suporta nomes de arquivo do Windows 8.3.<br><br>"
							+ "Para assegurar que a instalação seja bem-sucedida, não utilize nomes de caminhos que contenham espaços.<br><br>"
							+ "A validação indica que o valor do registro do Windows<br>"
							+ "NtfsDisable8dot3NameCreation<br>"
							+ "na chave de registro<br>"
							+ "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>"
							+ "possui um valor igual a 1 que indica que os nomes de arquivos 8.3 não são suportados." },
			{ "No.64bit.support",
							"O OmniFind Enterprise Edition determinou que esse servidor não tem o ambiente de aplicativos de 64 bits requerido ativado.<br><br>"
							+ "Ative o ambiente de aplicativos de 64 bits antes de instalar o OmniFind Enterprise Edition." },
			{
							"install.validation.prev.entries.not.found",
							"A instalação não pôde localizar o arquivo {0}.\nDigite as informações da instalação anterior nas telas fornecidas."},

			{
									"install.validation.bad.config.file",
									"O arquivo de configuração {0} está inválido.\nPara continuar, forneça um diretório de dados do OmniFind Enterprise Edition válido ou selecione uma nova instalação."},
			{
											"install.validation.file.not.found",
											"A instalação não pôde localizar o arquivo {0} que deve existir em uma instalação válida.\nPara continuar, forneça um diretório de dados do OmniFind Enterprise Edition válido ou selecione uma nova instalação."},
			{
														"install.validation.install.root.not.found",
														"A instalação não pôde localizar o diretório de instalação {0} conforme indicado pelo arquivo de configuração {1}.\nPara continuar, forneça um diretório de dados do OmniFind Enterprise Edition válido."},
			{
				"install.selection.of.not.found",
					"O OmniFind Enterprise Edition não foi detectado. Selecione a opção para instalar uma nova versão."},
			{
				"install.selection.of.found",
					"Foi localizada uma versão existente do OmniFind Enterprise Edition. Selecione a opção para atualizar."},
			{
								"install.selection.new",
									"Instale uma nova versão do OmniFind Enterprise Edition"},
			{
										"install.selection.existing",
											"Atualize para uma nova versão do OmniFind Enterprise Edition"},
			{
												"install.selection.existing.data.directory",
													"Digite o diretório de dados para a instalação existente."},
			{ "reboot.desc",
														"Você deve reiniciar o servidor antes de poder instalar novamente o OmniFind Enterprise Edition."},
			{ "reboot.leave.cd",
															"Este programa de instalação reiniciará após você reiniciar o servidor. Se estiver instalando a partir de um CD, não remova o CD até que "
																	+ "o servidor seja reiniciado."},
			{ "uncatalog.db",	"Descatalogando o alias do banco de dados {0}" },
			{ "cmes.silent.only", 	"Esta instalação é suportada apenas no modo não assistido (arquivo de resposta)."},
			{ "start.esadmin"   ,	"Iniciando o OmniFind Enterprise Edition"},
			{ "stop.windows.service",	"Assegure-se de que os serviços do Windows estejam parados."},

			{ "services.uid.password.was.desc",	"Digite o ID do usuário e a senha para serviços do Windows no WebSphere."},
			{   "migrateMaxDocsForCollection.0",	"Os arquivos de notificação para todas as coletas foram migrados com êxito. "},
									{
			 "migrateMaxDocsForCollection.1",	"Os arquivos de notificação para todas as coletas não foram migrados com êxito. Utilize o console de administração para verificar as propriedades de notificação para todas as coletas."},
			 {		"MigrateDLPassword.successful",	"A senha do listener de dados foi migrada com êxito."},
			 {		"MigrateDLPassword.MigrateError",	"Ocorreu um ou mais erros ao migrar a senha do listener de dados."},
			 {		"MigrateConfigurationFiles.successful",	"Todos os arquivos de configuração foram migrados com êxito."},
			 {		"MigrateConfigurationFiles.MigrateError",	"Ocorreu um ou mais erros ao migrar arquivos de configuração. Você pode entrar em contato com o Suporte ao Software IBM e fornecer o arquivo MigrateConfigurationFiles.txt que contém os detalhes sobre os erros."},
			 {		"MigrateHTMLMetaDataConfigFile.successful",	"Todos os arquivos metatag.txt de coleta foram migrados com êxito."},
			 {		"RepackageArchives.successful",	"Os arquivos archive Java foram reempacotados com êxito com uma cópia do arquivo es.cfg."},
			 {		"RepackageArchives.error",	"Ocorreu um ou mais erros ao reempacotar os arquivos archive Java. Entre em contato com o IBM Software Support para ajudá-lo a copiar manualmente o arquivo es.cfg em suas instâncias implementadas do portlet de procura e do aplicativo de procura."},
			 {		"ce.warn.migrate",	"O IBM Websphere Information Integrator Content Edition Versão {0} está instalado.<br><br>Você pode atualizá-lo manualmente para uma versão mais recente. "},
			 {		"prereq.install.success",	"O software obrigatório \"{0}\" foi instalado com êxito. "},
			 {		"prereq.install.failed",	"O software obrigatório \"{0}\" não foi instalado com êxito. "},
             {      "dirctory.shuold.be.empty", "O diretório deve estar vazio antes de você iniciar o programa de instalação."}
	};

	/**
	 * ListResourceBundle calls this when it first needs its lookup map and copies every key/value
	 * pair into that map. Lookups after that use the map, not this method. The same static array
	 * is returned on every call, so all bundle instances read one shared table.
	 */
	public Object[][] getContents() {
		// Returns the table reference itself, with nothing filtered or formatted here, so every
		// placeholder and markup tag reaches the caller exactly as written in the table.
		return contents;
	}
}
