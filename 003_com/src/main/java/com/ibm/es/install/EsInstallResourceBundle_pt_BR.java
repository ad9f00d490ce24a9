/*
 * Supplies Brazilian Portuguese text for an installer through the standard ListResourceBundle
 * mechanism. A static two-dimensional array pairs each string key with its translated message, and
 * getContents hands that array to the base class, which builds its own key lookup from it the
 * first time a key is requested. The class name follows the base-name, language, country pattern,
 * so ResourceBundle.getBundle resolves it for the pt_BR locale by name. Placeholders such as {0}
 * through {3} are returned unfilled, and callers substitute the values. Some messages carry HTML
 * tags such as <br> for line breaks, while others use \n.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it must stay public and keep an
 * accessible no-argument constructor. The implicit default constructor meets that as long as no
 * other constructor is added. Lookups go through the inherited getString or getObject. A key
 * missing from this table is searched for in any parent bundle that the lookup attached, and
 * MissingResourceException is thrown if none has it. The first key request makes the base class
 * call getContents and copy every pair into an internal map, and later requests read only that
 * map.
 */
public class EsInstallResourceBundle_pt_BR extends ListResourceBundle {

  /**
   * This public compile-time constant is not one of the key/value pairs, so no bundle lookup such
   * as getString returns it. It can only be read as a field. Because it is a static final String
   * built only from literals, its three pieces are joined at compile time. Any class that reads it
   * gets the joined text inlined into its own constant pool.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
      + "The source code for this program is not published or otherwise divested of its "
      + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Translatable strings for pt_BR.
   */
  static final Object[][] contents = {
      {
          "silent.install.error",
          "FFQK0001E O arquivo de resposta tem um erro. O valor {0} está definido como {1} e deve ser definido como {2}."
      },
      {
          "silent.install.error.field",
          "FFQK0002E O arquivo de resposta tem um erro. O valor {0} retornou um erro."
      },
      {
          "silent.install.error.true.false",
          "FFQK0003E O arquivo de resposta tem um erro. O valor {0} está definido como {1} e deve ser definido como {2} ou {3}."
      },

      {
          "PORT_ERROR",
          "FFQK0004E Digite um número de porta não utilizado entre {0} e 65535."
      },
      {
          "HOSTNAME_EMPTY",
          "FFQK0005E Digite um nome de host."
      },
      {
          "IP.127.0.0.1",
          "FFQK0006E O nome do host digitado é resolvido para o endereço IP de host local de 127.0.0.1.\n\nDigite um nome de host resolvido para um endereço IP de host não-local."
      },
      {
          "IP.127.0.0.1.SHORTNAME",
          "FFQK0007E O nome do host digitado possui um nome abreviado resolvido para o endereço IP do host local de 127.0.0.1.\n\nModifique a configuração de seu sistema para assegurar que os nomes longos e abreviados do host resolvam para um endereço."
      },
      {
          "IP.ERROR",
          "FFQK0008E Ocorreu um erro ao tentar validar o endereço IP associado a este nome do host. O endereço IP retornado foi {0}."
      },
      {
          "USERNAME_EMPTY",
          "FFQK0009E Digite um ID do usuário válido."
      },
      {
          "USERNAME_TOO_LONG",
          "FFQK0010E Um ID de usuário não poder ter mais de {0} caracteres."
      },
      {
          "USERNAME_INVALID_CHAR_UNIX",
          "FFQK0011E Um ID de usuário deve iniciar com um caractere alfabético."
      },
      {
          "USERNAME_INVALID_CHAR_WIN",
          "FFQK0012E Um ID do usuário pode conter caracteres alfanuméricos e os seguintes caracteres especiais: @, #, $ e _."
      },
      {
          "USERNAME_INVALID_CHAR",
          "FFQK0013E Um ID do usuário pode conter caracteres alfanuméricos e os seguintes caracteres especiais: @, #, $ e _."
      },
      {
          "USERNAME_INVALID_START_CHAR_WIN",
          "FFQK0014E Um ID do usuário não pode começar com um sublinhado (_)."
      },
      {
          "USERNAME_INVALID_END_CHAR_WIN",
          "FFQK0015E Um ID do usuário não pode terminar com um cifrão ($)."
      },
      {
          "USERNAME_RESERVED_WORDS_WIN",
          "FFQK0016E As seguintes palavras são reservadas: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Especifique um ID de usuário diferente."
      },
      {
          "USERNAME_START_RESERVED_WORDS_WIN",
          "FFQK0017E Um ID do usuário não pode começar com as letras SQL, IBM ou SYS."
      },
      {
          "USERNAME_ETC_PASSWD_MISSING",
          "FFQK0018E O ID do usuário não pôde ser validado. O arquivo /etc/passwd não existe."
      },
      {
          "USERNAME_DOES_NOT_EXIST",
          "FFQK0019E O ID do usuário que você especificou não existe no sistema. Especifique um ID de usuário existente ou selecione a caixa de opções para que a instalação crie o ID do usuário."
      },
      {
          "USERNAME_ALREADY_EXISTS",
          "FFQK0020E O ID do usuário que você especificou já existe no sistema. Desmarque a caixa de opções para criar um novo usuário ou especificar um ID de usuário exclusivo."
      },
      {
          "PASSWORD_INCORRECT",
          "FFQK0021E ID do usuário ou senha incorreta."
      },
      {
          "PASSWORD_CONFIRM_EMPTY",
          "FFQK0022E É necessário digitar sua senha no campo Confirmar senha."
      },
      {
          "PASSWORD_NOT_MATCH",
          "FFQK0023E As senhas não correspondem."
      },
      {
          "PATH_IS_SYMBOLIC_LINK",
          "FFQK0024E O diretório digitado é um link simbólico. O programa de instalação não pode instalar adequadamente em um diretório vinculado simbolicamente. Digite novamente o diretório."
      },
      {
          "PATH_INVALID",
          "FFQK0025E Digite um diretório válido."
      },
      {
          "GROUP_NAME_MISSING",
          "FFQK0026E Digite um nome de grupo."
      },
      {
          "GROUP_NAME_TOO_LONG",
          "FFQK0027E Um nome de grupo não pode ter mais de {0} caracteres."
      },
      {
          "Input.error",
          "FFQK0028E Você deve especificar um valor."
      },

      {
          "USER_PRIVILEGE_INCORRECT",
          "Acesso insuficiente"
      },
      {
          "USER_PRIVILEGE_INCORRECT_MSG",
          "FFQK0029E O acesso de Administrador ou root ao sistema é requerido para instalar o IBM WebSphere Information Integrator OmniFind Edition.<br<br>Entre em contato com o administrador do sistema para obter o acesso adequado. Em seguida, execute novamente o assistente de instalação."
      },

      {
          "INCOMPATIBLE_DB2_FOUND",
          "Produto DB2 Universal Database não suportado"
      },
      {
          "INCOMPATIBLE_DB2_FOUND_MSG",
          "FFQK0030W Uma edição ou versão não suportada do DB2 Universal Database foi localizada no sistema. É recomendado fazer o upgrade ou migrar para uma edição ou versão suportada do DB2 Universal Database antes de instalar o WebSphere Information Integrator OmniFind Edition.<br><br>Consulte <i>Requisitos para Instalação do WebSphere Information Integrator OmniFind Edition</i> para obter uma lista das edições e versões suportadas do DB2 Universal Database."
      },

      {
          "INCOMPATIBLE_WAS_FOUND",
          "Produto WebSphere Application Server não suportado"
      },
      {
          "INCOMPATIBLE_WAS_FOUND_MSG",
          "FFQK0031W Uma edição ou versão não suportada do WebSphere Application Server foi localizada no sistema. É recomendado fazer o upgrade ou migrar para uma edição ou versão suportada do WebSphere Application Server antes de instalar o WebSphere Information Integrator OmniFind Edition.<br><br>Consulte <i>Requisitos para Instalação do WebSphere Information Integrator OmniFind Edition</i> para obter uma lista das edições e versões suportadas do WebSphere Application Server."
      },
      {
          "INSTALL.ALREADY.RUNNING",
          "FFQK0032E Há uma instalação do WebSphere Information Integrator OmniFind Edition atual já em execução no sistema.<br>Complete a instalação existente antes de iniciar uma nova instalação. <br>Se uma instalação anterior for encerrada incorretamente, exclua o arquivo {0} e reinicie instalação."
      },

      {
          "PORT.IN.USE",
          "FFQK0033W A porta especificada {0} está em uso.  O uso do mesmo número da porta para processos múltiplos causará problemas. Deseja alterar o número de porta?"
      },
      {
          "fp.invalid.existing.installation.desc",
          "Impossível obter as informações de instalação anteriores"
      },
      {
          "fp.invalid.existing.installation",
          "FFQK0034I A instalação não pode localizar as informações da instalação anterior.<BR><BR>Especifique as informações da instalação novamente com os mesmos valores que foram utilizados durante a instalação inicial."
      },
      {
          "fp.already.installed",
          "FFQK0035W O programa de instalação detectou que este fix pack já foi aplicado na instalação em {0}."
      },
      {
          "fp.already.installed.desc",
          "Fix pack instalado anteriormente detectado"
      },
      {
          "version.already.installed.desc",
          "Instalado anteriormente detectado"
      },
      {
          "popup.existing.db.title",
          "Banco de dados existente localizado"
      },
      {
          "popup.existing.db.prompt",
          "FFQK0036E Existe um banco de dados com o nome do banco de dados digitado.\n\nPressione o botão Substituir para eliminar esse banco de dados e recriá-lo.\n Pressione o botão Manter para utilizar o banco de dados existente.\n Pressione o botão Alterar para alterar o nome do banco de dados."
      },
      {
          "popup.db2.connection.error.title",
          "Problema de conexão do DB2"
      },
      {
          "popup.db2.connection.error",
          "FFQK0037E Ocorreu um erro ao determinar se o banco de dados {0} já existe."
      },
      {
          "userIdPw.error",
          "FFQK0038E O erro a seguir ocorreu ao criar o usuário: \n\n{0} \n\nFaça as correções necessárias para permitir a criação do usuário ou para criar o usuário manualmente antes de continuar."
      },
      {
          "userId.creation.error",
          "FFQK0039E O ID do usuário que foi digitado não pôde ser criado.\n\nCrie o ID do usuário manualmente antes de continuar com a instalação."
      },

      {
          "EJPI0007E",
          "FFQK0040W O sistema operacional atual {0} não está no mesmo nível que o sistema operacional de pré-requisito {1}.\nÉ recomendado que o sistema operacional esteja no nível de pré-requisito."
      },

      {
          "DB_NAME_INVALID",
          "FFQK0040E O nome do banco de dados não pode conter os caracteres @, # ou $."
      },
      {
          "DB_NAME_TOO_LONG",
          "FFQK0041E O nome do banco de dados deve conter pelo menos 1 caractere e no máximo 8 caracteres."
      },
      {
          "ES_SUMMARY_SUCCESS",
          "FFQK0042I A instalação do IBM WebSphere Information Integrator OmniFind Edition foi concluída com êxito. "
      },
      {
          "ES_SUMMARY_FAILURE",
          "FFQK0043E Um ou mais componentes do IBM WebSphere Information Integrator OmniFind Edition falharam durante a instalação. "
      },
      {
          "Input.error.by.field",
          "FFQK0044E Você deve especificar um valor no campo {0}."
      },
      {
          "PATH_INVALID.by.field",
          "FFQK0045E Digite um diretório válido para {0}."
      },
      {
          "PATH_INVALID.CAN.NOT.EXIST",
          "FFQK0047E Um arquivo ou diretório com o nome {0} já existe. Digite um nome de diretório que não exista antes de continuar."
      },
      {
          "UMASK.PROBLEM",
          "FFQK0050E A remoção de máscara neste computador está configurada como {0}, o que pode causar a falha da instalação. Você deve cancelar a instalação e configurar a remoção de máscara como {1} antes de iniciar a instalação."
      },
      {
          "version.already.installed",
          "FFQK0051W O programa de instalação detectou que a instalação do WebSphere Information Integrator OmniFind Edition está atualmente na versão {0}."
      },
      {
          "no.need.to.install",
          "Não deve haver necessidade de reinstalar este fix pack."
      },

      {
          "RSP_LICENSE_DESC",
          "A licença do WebSphere Information Integrator OmniFind Edition está disponível no pacote de instalação ou entrando em contato com a IBM.  \nAO FAZER DOWNLOAD, INSTALAR, COPIAR, ACESSAR OU UTILIZAR O PROGRAMA VOCÊ CONCORDA COM OS TERMOS DESTE CONTRATO. SE ACEITAR ESTES TERMOS EM NOME DE OUTRA PESSOA, EMPRESA OU OUTRA ENTIDADE JURÍDICA, VOCÊ REPRESENTARÁ E GARANTIRÁ QUE TEM TOTAL AUTORIDADE PARA LIGAR ESSA PESSOA, EMPRESA OU ENTIDADE JURÍDICA A ESTES TERMOS. SE NÃO CONCORDAR COM ESTES TERMOS, NÃO FAÇA DOWNLOAD, INSTALE, COPIE, ACESSE OU UTILIZE O PROGRAMA; DEVOLVA O PROGRAMA E A PROVA DE TITULARIDADE PARA A PARTE DA QUAL O ADQUIRIU PARA OBTER REEMBOLSO DA QUANTIA PAGA. SE FIZER DOWNLOAD DO PROGRAMA, ENTRE EM CONTATO COM A PARTE DE QUEM VOCÊ O ADQUIRIU."
      },
      {
          "RSP_TWO_RADIO_OPTIONS",
          "Duas opções requerem conclusão.  \nUma deve ter um valor de {0} e a outra deve ter um valor de {1}."
      },
      {
          "RSP_VALID_VALUES",
          "Os únicos valores válidos para esse campo são: \n{0}"
      },
      {
          "RSP_DO_NOT_MODIFY",
          "Não modifique esses valores."
      },
      {
          "RSP_NEW_INSTALL_ONLY",
          "Esse arquivo de resposta é apenas para uso com novas instalações.  \nConsulte os arquivos de resposta específicos da migração para fazer upgrade de uma instalação existente."
      },
      {
          "RSP_EXISTING_INSTALL_ONLY",
          "Esse arquivo de resposta é apenas para uso com instalações existentes.  \nConsulte os arquivos de resposta específicos da nova instalação se o produto não estiver instalado nesta máquina."
      },
      {
          "RSP_REMOTE_DB_DESC",
          "Os dados podem ser armazenados em uma instalação local do DB2 (Recomendado) ou em uma instalação remota do DB2."
      },
      {
          "RSP_CREATE_UID_OPTIONS",
          "Escolha se irá utilizar um ID do usuário existente ou fazer com que a instalação crie um novo ID do usuário nesta máquina."
      },
      {
          "RSP_CURRENT_HOST_DESC",
          "Digite o nome completo do host para esta máquina."
      },
      {
          "RSP_CURRENT_PORT_DESC",
          "Digite a porta que será utilizada para comunicação para esta máquina.  \nO padrão para esse valor é \"6002\""
      },
      {
          "RSP_DB2_LOCATION_DESC",
          "Esse valor será requerido apenas quando esta instalação estiver instalando o DB2 Universal Database."
      },
      {
          "RSP_DB2_RTCL_LOCATION_DESC",
          "Esse valor será requerido apenas quando esta instalação estiver instalando o DB2 Universal Database Run-time Client."
      },
      {
          "PRODUCT_DISPLAY_NAME",
          "WebSphere Information Integrator OmniFind Edition"
      },
      {
          "product.longname",
          "WebSphere Information Integrator OmniFind Edition"
      },
      {
          "product.shortname",
          "WebSphere II OmniFind Edition"
      },
      {
          "to.be.installed",
          "{0}: A ser instalado"
      },
      {
          "verify.data.dir",
          "Verifique o diretório de dados para o {0}."
      },
      {
          "installed",
          "{0}: Instalado"
      },
      {
          "installing",
          "{0}: Instalando"
      },
      {
          "install.option.single.displayname",
          "Servidor Único"
      },
      {
          "install.option.single.description",
          "Nesta configuração, um servidor age como o servidor de crawler, o servidor de índice e os servidores de procura. Selecione esta opção para instalar o software em um servidor."
      },
      {
          "install.option.multi.displayname",
          "Vários Servidores"
      },
      {
          "install.option.multi.description",
          "Nesta configuração, você instala um servidor de crawler, um servidor de índice e dois servidores de procura. Selecione esta opção para instalar o software em um dos quatro servidores nesta configuração."
      },
      {
          "install.product.name.http",
          "IBM HTTP Server, Versão {0}"
      },
      {
          "install.product.name.was",
          "IBM WebSphere Application Server, Versão {0}"
      },
      {
          "install.product.name.wasnd",
          "IBM WebSphere Application Server Deployment Manager, Versão {0}"
      },
      {
          "install.product.name.db2",
          "Instalação do IBM DB2 Universal Database, Versão {0}"
      },
      {
          "install.product.name.db2.client",
          "Instalação do IBM DB2 Universal Database Run-time Client, Versão {0}"
      },
      {
          "install.product.name.ic",
          "WebSphere Information Integrator Information Center, Versão {0}"
      },
      {
          "install.product.name.ce",
          "WebSphere Information Integrator Content Edition connectors, Versão {0}"
      },
      {
          "installation.info",
          "Informações da Instalação"
      },
      {
          "installation.size",
          "Tamanho da Instalação {0} MB"
      },
      {
          "true",
          "Verdadeiro"
      },
      {
          "false",
          "Falso"
      },
      {
          "installation.value",
          "Valor"
      },
      {
          "partition.required",
          "A instalação requer {0} MB na partição {1} "
      },
      {
          "partition.existing",
          "A partição {0} tem {1} MB disponíveis"
      },
      {
          "partition.space.required",
          "Os requisitos de espaço de instalação por partição"
      },
      {
          "popup.option.change",
          "Alterar"
      },
      {
          "popup.option.keep",
          "Manter"
      },
      {
          "popup.option.replace",
          "Substituir"
      },
      {
          "products.installed",
          "Informações sobre os Produtos"
      },
      {
          "features.installed",
          "Informações sobre os Recursos"
      },
      {
          "feature.documentation.name",
          "Documentação"
      },
      {
          "feature.infocenter.name",
          "Centro de Informações"
      },
      {
          "feature.crawler.name",
          "Servidor do Crawler"
      },
      {
          "feature.controllerIndexer.name",
          "Servidor do índice"
      },
      {
          "feature.searchServer.name",
          "Servidor da procura"
      },
      {
          "index.server.installed.last",
          "Servidor de índice (último instalado)"
      },
      {
          "searchServer.name",
          "Servidor de procura {0}"
      },
      {
          "summary.button.title",
          "Os resultados serão exibidos para as partes selecionadas da instalação."
      },
      {
          "tab.title.omnifind.install",
          "Exibir resultados da instalação do WebSphere Information Integrator OmniFind Edition"
      },
      {
          "tab.title.deployment",
          "Exibir resultados da implementação dos arquivos EAR no WebSphere"
      },
      {
          "tab.title.existing.db.used",
          "Um banco de dados existente será utilizado."
      },
      {
          "tab.title.db.created",
          "Exibir resultados da criação e ocupação do banco de dados DB2"
      },
      {
          "tab.title.db.cataloged",
          "Exibir resultados da catalogação do banco de dados remoto DB2"
      },
      {
          "tab.title.db2.installed",
          "Exibir resultados da instalação de DB2 UDB"
      },
      {
          "tab.title.db2.client.installed",
          "Exibir resultados da instalação do DB2 Run-time Client"
      },
      {
          "tab.title.db2.ii.ic.installed",
          "Exibir resultados da instalação do WebSphere Information Integrator Information Center"
      },
      {
          "tab.title.ii.ce.installed",
          "Exibir resultados da instalação do WebSphere Information Integrator Content Edition connectors"
      },
      {
          "tab.title.was.installed",
          "Exibir resultados da instalação do WebSphere Application Server"
      },
      {
          "tab.title.ihs.installed",
          "Exibir resultados da instalação do IBM HTTP Server"
      },
      {
          "tab.title.was.plugin.installed",
          "Exibir resultados da instalação do WebSphere Application Server Plug-in"
      },
      {
          "tab.title.wasnd.installed",
          "Exibir resultados da instalação do WebSphere Application Server Deployment Manager"
      },

      {
          "panel.display.defaults.instructions",
          "Os valores a seguir são definidos para a instalação."
      },
      {
          "panel.display.defaults.next.button.instructions",
          "Selecione Avançar para modificar estes valores."
      },
      {
          "panel.display.defaults.next.button.instructions.2",
          "Selecione Avançar para iniciar a instalação."
      },
      {
          "panel.display.defaults.install.button.instructions",
          "Selecione Instalar para iniciar a instalação."
      },
      {
          "panel.display.defaults.button.title",
          "Instalar"
      },
      {
          "panel.host.info.description",
          "Digite o nome do host e a porta para o {0}."
      },
      {
          "panel.crawler.hostname",
          "Nome do host do Crawler"
      },
      {
          "panel.crawler.port",
          "Porta do servidor do Crawler"
      },
      {
          "panel.controller.port",
          "Porta do servidor do índice"
      },
      {
          "panel.controller.hostname",
          "Nome do host do servidor do índice"
      },
      {
          "panel.singlenode.info.description",
          "Digite o nome do host e a porta para este servidor."
      },
      {
          "panel.searchserver.port",
          "Porta do servidor de procura"
      },
      {
          "panel.searchserver.hostname",
          "Nome do host do servidor de procura"
      },
      {
          "generic.install.directory",
          "Diretório de instalação"
      },
      {
          "panel.generic.hostname",
          "Nome do Host"
      },
      {
          "panel.generic.port",
          "Porta"
      },
      {
          "panel.ccl.port",
          "Porta de Comunicação"
      },
      {
          "panel.http.server.port",
          "Porta para Servidor HTTP"
      },
      {
          "panel.http.admin.port",
          "Porta para Administração do HTTP"
      },

      {
          "install.catalog.db",
          "Catalogando o banco de dados"
      },
      {
          "install.create.db",
          "Criando o banco de dados"
      },
      {
          "install.chown",
          "Modificando a posse do arquivo"
      },
      {
          "install.encrypt",
          "Criptografando informações confidenciais"
      }, {
      "install.encrypt.success",
      "Criptografia de informações confidenciais com êxito"}, {
      "install.encrypt.failure",
      "Criptografia de informações confidenciais com falha"}, {
      "install.config.system",
      "Configurando o sistema"}, {
      "install.config.addnode",
      "Aplicando informações do servidor"}, {
      "install.config.addnode.controller",
      "Aplicando informações do servidor no servidor de índices"}, {
      "install.config.addnode.crawler",
      "Aplicando informações do servidor no servidor do crawler"}, {
      "install.config.addnode.ss1",
      "Aplicando informações do servidor no primeiro servidor de procura"}, {
      "install.config.addnode.ss2",
      "Aplicando informações do servidor no segundo servidor de procura"}, {
      "install.deploy.ear",
      "Implementando o arquivo {0} no WebSphere Application Server"},

      {
          "panel.userIdPw.description",
          "Digite as informações do usuário administrador de procura corporativa que deseja utilizar para o WebSphere Information Integrator OmniFind Edition. Se estiver instalando o WebSphere Information Integrator OmniFind Edition em vários servidores, esse ID de usuário e senha devem ser os mesmos em todos os servidores."
      },
      {
          "panel.userIdPw.userId",
          "ID do Usuário"
      },
      {
          "panel.userIdPw.password",
          "Senha "
      },
      {
          "panel.userIdPw.confirm",
          "Confirmar senha"
      },
      {
          "panel.please.wait",
          "Aguarde enquanto o programa de instalação é iniciado."
      },
      {
          "panel.db2UdbInfo.description",
          "Digite o nome do banco de dados, o nome da instância e o caminho do espaço de tabelas para o banco de dados DB2 que armazenará documentos coletados pelo crawler e outros dados do crawler."
      },
      {
          "panel.db2UdbInfo.dbname",
          "Nome do banco de dados"
      },
      {
          "panel.db2UdbInfo.dbname.remote",
          "Nome do banco de dados no servidor de crawler"
      },
      {
          "panel.db2UdbInfo.db.local.alias",
          "Alias do banco de dados neste servidor"
      },
      {
          "panel.db2UdbInfo.instance",
          "Nome da instância"
      },
      {
          "panel.db2UdbInfo.tableSpace",
          "Caminho do espaço de tabelas"
      },
      {
          "panel.db2UdbInfo.sysAdmGrpId",
          "ID do grupo do administrador do Sistema DB2"
      },
      {
          "panel.db2UserIdPw.dasUserId",
          "ID do usuário do DAS"
      },
      {
          "panel.db2UserIdPw.instanceUserId",
          "ID do usuário da instância"
      },
      {
          "panel.db2UserIdPw.fencedUserId",
          "ID do usuário protegido"
      },
      {
          "panel.db2ClientInfo.description",
          "Informações necessárias para catalogar o banco de dados no servidor do crawler"
      },
      {
          "panel.db2ClientInfo.remotePort",
          "Porta"
      },
      {
          "panel.destinations.description",
          "Digite o caminho completo para cada diretório do WebSphere Information Integrator OmniFind Edition"
      },
      {
          "panel.destinations.esInstallDirectory",
          "Diretório de instalação"
      },
      {
          "panel.destinations.esConfigDirectory",
          "Diretório de dados"
      },
      {
          "panel.destinations.details",
          "O diretório de instalação armazena os arquivos do sistema que, geralmente, não são alterados.\nO diretório de dados armazena arquivos atualizados constantemente pelos crawlers, índices e procuras."
      },
      {
          "file.too.large",
          "O arquivo {0} era grande demais para ser exibido. Reveja este arquivo para obter informações adicionais."
      },

      {
          "WAS.Directories.WAS",
          "O WebSphere Application Server será instalado no diretório a seguir. Para instalar em um diretório diferente, digite sua localização."
      },
      {
          "WAS.Directories.IHS",
          "Forneça as informações para o IBM HTTP Server."
      },
      {
          "WAS.Node.WAS6",
          "Digite o nome do nó criado pelo Plug-in WebSphere para essa instância do WebSphere Application Server.  Se o WebSphere e o plug-in WebSphere tiverem sido instalados com configurações padrão, este campo não precisa ser modificado."
      },
      {
          "WAS.Node",
          "Digite um nome de nó para esta instância do WebSphere Application Server. O nome do nó é utilizado para administração e deve ser exclusivo dentro de seu grupo de nós (célula)."
      },

      {
          "WAS.Host",
          "Digite o nome do host para esta instalação do WebSphere Application Server. Utilize o nome DNS completo, o nome DNS abreviado ou o endereço IP deste computador."
      },
      {
          "WAS.Node.Host",
          "Nome do host ou endereço IP"
      },
      {
          "WAS.Service.Title",
          "É possível utilizar os Serviços do Windows para executar os seguintes recursos do WebSphere Application Server. Utilizando os Serviços do Windows, é possível iniciar e parar serviços e configurar as tarefas de inicialização e recuperação."
      },
      {
          "WAS.Service.Choice",
          "Executar o WebSphere Application Server como um serviço"
      },
      {
          "WASND.Service.Choice",
          "Executar o WebSphere Application Server Network Deployment como um serviço"
      },
      {
          "IHS.Service.Choice",
          "Executar o IBM HTTP Server como um serviço"
      },
      {
          "WAS.Service.User",
          "ID do Usuário de Logon do Sistema"
      },
      {
          "WAS.Service.Password",
          "Senha "
      },

      {
          "federate.node",
          "Nó federado"
      },
      {
          "start.node",
          "Nó de início"
      },
      {
          "read.license",
          "Leia com atenção o contrato de licença a seguir. "
      },
      {
          "required.software.title",
          "Software Requerido"
      },
      {
          "required.software.error",
          "Erro - não é possível exibir o software requerido neste momento. Verifique manualmente a versão apropriada de todo o software de pré-requisito instalado."
      },
      {
          "acceptable.version.title",
          "Versão(ões) aceitável(eis)"
      },
      {
          "required.software.desc",
          "O programa de instalação verificará no computador o seguinte software:"
      },
      {
          "required.software.results.desc",
          "Resultados da verificação de software de pré-requisito do programa de instalação"
      },
      {
          "press.next.results",
          "Pressione Avançar para visualizar os resultados."
      },
      {
          "scan.results.title",
          "Resultados da varredura"
      },
      {
          "incompatible",
          "Versão incompatível"
      },
      {
          "installed",
          "Instalado"
      },
      {
          "not.found",
          "Não encontrado"
      },
      {
          "yes",
          "Sim"
      },
      {
          "no",
          " Não"
      },
      {
          "scan.results.incompatible",
          "Se tiver uma versão incompatível dos produtos de pré-requisito, você mesmo deverá instalar esses produtos.  Pressione Cancelar para parar o programa de instalação e instalar os produtos de pré-requisito."
      },
      {
          "scan.results.compatible",
          "Para todos os produtos compatíveis, nenhuma ação é necessária. Pressione Avançar para continuar."
      },
      {
          "scan.results.not.found",
          "Um ou mais produtos de pré-requisito não foram localizados no sistema. O programa de instalação solicitará o local desses produtos e os instalará, se necessário."
      },
      {
          "info.center.option.title",
          "Opção do Information Center"
      },
      {
          "info.center.option.desc",
          "O WebSphere Information Integrator Information Center fornece tópicos sobre a utilização do produto em HTML e PDF. Os documentos em PDF e as informações Javadoc são fornecidas automaticamente com esse produto. Você também pode instalar o WebSphere Information Integrator Information Center para visualizar a documentação em HTML."
      },
      {
          "info.center.option.ibm.site.msg",
          "Se o WebSphere Information Integrator Information Center não estiver instalado, o produto tentará acessar as mensagens de ajuda em www.ibm.com"
      },
      {
          "generating.plugin",
          "Gerando plug-in"
      },
      {
          "IHS.start",
          "Iniciando o IBM HTTP Server"
      },
      {
          "IHS.stop",
          "Parando o IBM HTTP Server"
      },
      {
          "undeploy.ear",
          "Desimplementando o {0} do WebSphere Application Server"
      },
      {
          "stop.esadmin",
          "Parando o WebSphere Information Integrator OmniFind Edition"
      },
      {
          "WAS.start",
          "Iniciando o WebSphere Application Server"
      },
      {
          "WAS.stop",
          "Parando o WebSphere Application Server"
      },
      {
          "WASND.start",
          "Iniciando o WebSphere Application Server Deployment Manager"
      },
      {
          "WASND.stop",
          "Parando o WebSphere Application Server Deployment Manager"
      },
      {
          "WAS.Installing",
          "Instalação do WebSphere Application Server"
      },
      {
          "WAS.manual.uninstall",
          "O WebSphere Application Server pode não ter sido completamente desinstalado. A desinstalação manual pode ser necessária."
      },
      {
          "WAS.Plugin.Installing",
          "Instalação do WebSphere Application Server Plug-in"
      },
      {
          "IHS.Installing",
          "Instalação do IBM HTTP Server"
      },
      {
          "IHS.Installing.Error",
          "Falha na instalação do IBM HTTP Server."
      },
      {
          "WASND.Installing",
          "Instalando o WebSphere Application Server Deployment Manager"
      },
      {
          "DB2.Installing",
          "Instalando o DB2 Universal Database"
      },
      {
          "DB2.client.Installing",
          "Instalando o IBM DB2 Universal Database Run-Time Client"
      },
      {
          "WAS.Installing.Error",
          "Falha na instalação do WebSphere Application Server."
      },
      {
          "WASND.Installing.Error",
          "Falha na instalação do WebSphere Application Server Network Deployment."
      },
      {
          "IC.Installing.Error",
          "A instalação do WebSphere Information Integrator Information Center falhou."
      },
      {
          "IC.Installing",
          "Instalando o WebSphere Information Integrator Information Center"
      },
      {
          "IICE.Installing.Error",
          "A instalação do WebSphere Information Integrator Content Edition falhou."
      },
      {
          "IICE.Installing",
          "Instalando o WebSphere Information Integrator Content Edition"
      },
      {
          "IC.skip.installation",
          "Instalar o WebSphere Information Integrator Information Center"
      },
      {
          "IC.skip.warning",
          "Se o WebSphere Information Integrator Information Center não estiver instalado, o WebSphere Information Integrator OmniFind Edition tentará acessar a ajuda on-line em www.ibm.com"
      },
      {
          "Installed.Location",
          "Selecione o diretório de uma instalação existente ou digite um novo diretório para permitir que a instalação instale {0}."
      },
      {
          "WAS.Installed.Location",
          "Diretório de instalação do WebSphere Application Server. "
      },
      {
          "WAS.Plugin.name",
          "WebSphere Application Server Plug-in"
      },
      {
          "WAS.Plugin.Installed.Location",
          "Diretório do WebSphere Application Server Plug-in."
      },
      {
          "WASND.Installed.Location",
          "Diretório do WebSphere Deployment Manager Network Deployment."
      },
      {
          "WAS.Security",
          "A segurança do WebSphere Application Server está ativada. Digite as informações a seguir:"
      },
      {
          "WAS.Virtual.Host",
          "O host virtual default_host do WebSphere Application Server não está definido. O programa de instalação continuará, mas não configurará o host virtual. Se deseja configurar o host virtual utilizando o programa de instalação, saia do programa desinstalação, configure um host virtual com o nome default_host e execute o programa de instalação novamente."
      },
      {
          "WAS.Select.title",
          "O WebSphere Information Integrator OmniFind Edition requer o WebSphere Application Server. Selecione uma das seguintes opções para continuar."
      },
      {
          "WASND.Select.title",
          "O WebSphere Information Integrator OmniFind Edition requer o WebSphere Deployment Manager. Selecione uma das seguintes opções para continuar."
      },
      {
          "WAS.Select.use",
          "Utilize uma instalação do WebSphere Application Server existente"
      },
      {
          "WASND.Select.use",
          "Utilize uma instalação existente do WebSphere Deployment Manager"
      },
      {
          "WAS.Select.install",
          "Instalar o WebSphere Application Server"
      },
      {
          "WASND.Select.install",
          "Instalar o WebSphere Deployment Manager"
      },
      {
          "existing.not.found",
          "Uma instalação existente do {0} não foi localizada.  {1} será instalado durante esta instalação"
      },
      {
          "Admin.Validate.title",
          "ID do Usuário ou Senha Inválido"
      },
      {
          "EJPI0003E",
          "O ID do usuário ou a senha não está correta."
      },
      {
          "os.mismatch.warning",
          "Falha na verificação de pré-requisito do Sistema Operacional"
      }, {
      "Log.Location",
      "Consulte o arquivo de registro {0}"}, {
      "VerifyWAS.desp.title",
      "Verificando a instalação do WebSphere Application Server"}, {
      "VerifyWAS.fail",
      "A instalação do WebSphere Application Server não foi concluída com êxito. Reinicie o programa de instalação do WebSphere Application Server. Consulte o arquivo de registro {0} para obter informações adicionais. "}, {
      "VerifyIC.fail",
      "A instalação do WebSphere Information Integrator Information Center não foi concluída com êxito. Reinicie o programa de instalação do WebSphere Information Integrator Information Center. Consulte o arquivo de registro {0} para obter informações adicionais. "}, {
      "Media.request",
      "Insira o disco chamado {0} e digite seu local."}, {
      "Media.directory",
      "Local do disco inválido."}, {
      "Media.dir.invalid",
      "Local do disco inválido. Digite novamente o local do disco."}, {
      "Final.title",
      "Instalação bem-sucedida."}, {
      "Final.launch",
      "Iniciar o First Steps"}, {
      "profileName",
      "Nome do perfil"}, {
      "webSphereProfile",
      "Perfil do WebSphere Application Server"}, {
      "wasProfileDir",
      "Diretório de perfil do WebSphere Application Server"}, {
      "wasndProfileDir",
      "Diretório de perfil do WebSphere Deployment Manager"}, {
      "webServerName",
      "Nome do servidor da Web"}, {
      "webServerNodeName",
      "Nome do nó do servidor da Web"}, {
      "Final.component.one",
      "WebSphere Application Server, extensões e correções requeridas"}, {
      "Preview.components",
      "Os seguintes componentes serão instalados:"}, {
      "HTTP.Type.IHS",
      "IBM HTTP Server"}, {
      "Caption.CE.Location",
      "Diretório de instalação do WebSphere Information Integrator Content Edition."}, {
      "Caption.IC.Location",
      "Diretório de instalação do WebSphere Information Integrator Information Center."}, {
      "Caption.WAS.Plugin.Location",
      "Diretório de instalação do WebSphere Application Server Plug-in"}, {
      "Caption.WAS.Location",
      "Diretório de instalação do WebSphere Application Server"}, {
      "Caption.WASND.Location",
      "Diretório de instalação do WebSphere Application Server Deployment Manager."}, {
      "Caption.IHS.Location",
      "Diretório de instalação do IBM HTTP Server"}, {
      "Caption.Node.Name",
      "Nome do nó"}, {
      "Caption.WAS.Hostname",
      "Nome do servidor do WebSphere Application Server."}, {
      "Caption.WAS6.Hostname",
      "Nome do servidor do WebSphere Application Server. Este nome de servidor deve existir para o nome do nó digitado. Se o WebSphere e o plug-in WebSphere tiverem sido instalados com configurações padrão, este campo não precisa ser modificado."}, {
      "Caption.WAS.Existing",
      "Instâncias do WebSphere Application Server existentes"}, {
      "Caption.WASND.Directory",
      "Diretório do WebSphere Application Server Deployment Manager"}, {
      "Caption.Media",
      "Local do disco"}, {
      "FirstSteps.Description",
      "Com o First Steps, é possível realizar atividades de pós-instalação comuns e verificação da instalação. "}, {
      "StartServer.title",
      "Iniciando o WebSphere Application Server"}, {
      "StartServerNode.title",
      "Iniciando o nó WebSphere Application Server"}, {
      "StartServerNd.title",
      "Iniciando o WebSphere Application Server Deployment Manager"}, {
      "Simpletext.warning",
      "Aviso"}, {
      "Simpletext.Error",
      "Erro"}, {
      "kernel.env.not.set",
      "Em alguns casos, a instalação falha no Red Hat Linux Advanced Server 3.0 que utiliza a versão SMP.\nRecomenda-se que você selecione Cancelar, execute exportar LD_ASSUME_KERNEL=2.4.19 e reinicie esta instalação."}, {
      "Verify.exit.message",
      "O WebSphere Application Server não foi instalado com êxito. Consulte o arquivo de registro {0} para obter informações adicionais. O programa de instalação sairá agora."}, {
      "Verify.startserver",
      "O programa de instalação não pôde iniciar o WebSphere Application Server. Inicie o WebSphere Application Server manualmente antes de continuar. Se você receber esta mensagem novamente, saia do programa de instalação e reinstale."}, {
      "Log.Location",
      "Efetuando login em {0}"}, {
      "Install.finish",
      "A instalação foi concluída.  Pressione o botão Concluir para completar a instalação."}, {
      "Uninstall.finish",
      "A desinstalação foi concluída."}, {
      "Uninstall.success",
      "Desinstalação bem-sucedida."}, {
      "warning.process.may.be.hung",
      "A instalação está tentando o {0} e levou mais de {1} minutos.  A menos que sua máquina esteja executando lentamente, você deverá cancelar a instalação e revisar o registro {2}. "}, {
      "Firewall.error",
      "É necessário desativar todos os produtos de firewall em execução neste computador antes da instalação."}, {
      "Uninstall.welcome",
      "<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> <p>O assistente de desinstalação removerá {1} de seu computador.<br><br>Pressione <b>Avançar</b> para continuar."}, {
      "Preview.panel",
      "O WebSphere Application Server está pronto para instalação."}, {
      "MigrateAppIdsConfigFile.0",
      "Os arquivos de configuração de administração foram migrados com êxito."}, {
      "MigrateAppIdsConfigFile.1",
      "Os arquivos de configuração de administração não foram migrados com êxito. Ação:\n\tPara uma instalação de vários servidores: No servidor do controlador, mova manualmente o arquivo appids.properties do diretório $ES_NODE_ROOT/master_config/admin para o diretório $ES_NODE_ROOT/master_config.  Nos servidores de procura, remova o arquivo appids.properties do diretório $ES_NODE_ROOT/config/admin.\n\tPara uma instalação de um único servidor: Mova manualmente o arquivo appids.properties do diretório $ES_NODE_ROOT/master_config/admin para o diretório $ES_NODE_ROOT/master_config.  Além disso, remova o arquivo appids.properties do diretório $ES_NODE_ROOT/config/admin."}, {
      "MigrateNodesIniFile.0",
      "O arquivo de configuração Nodes.ini foi migrado com êxito."}, {
      "MigrateNodesIniFile.1",
      "O arquivo de configuração Nodes.ini não foi migrado com êxito. Ação:\n\tCertifique-se de que todos os nós de procura dentro do arquivo $ES_NODE_ROOT/master_config/nodes.ini contenham os valores apropriados para searchserverhost (o padrão é o mesmo de destination), searchserverport (o padrão é 80) e searchservertimeout (o padrão é 60)."}, {
      "LICENSE_DESCRIPTION",
      "Bem-vindo à Janela de Aceitação da Licença do WebSphere Information Integrator OmniFind Edition"}, {
      "LICENSE",
      "Licença do WebSphere Information Integrator OmniFind Edition:"}, {
      "VALIDATION_TITLE",
      "Validação"}, {
      "II_IC_FOUND_TITLE",
      "O WebSphere Information Integrator Information Center foi localizado"}, {
      "II_IC_PROPER_VERSION",
      "Foi localizada uma versão existente do WebSphere Information Integrator Information Center.\n\nPressione Substituir para reinstalar o WebSphere Information Integrator Information Center.\nPressione Manter para utilizar o WebSphere Information Integrator Information Center existente."}, {
      "II_IC_BACK_LEVEL_VERSION",
      "Foi localizada uma versão anterior do WebSphere Information Integrator Information Center.\n\nPressione Substituir para reinstalar o WebSphere Information Integrator Information Center.\nPressione Manter para utilizar o WebSphere Information Integrator Information Center existente."}, {
      "LANG_ENGLISH_INSTALL",
      "A versão em inglês é sempre instalada."}, {
      "LANG_ADDITIONAL",
      "Selecione idiomas adicionais para instalação:"}, {
      "SELECT_DB2INSTALLPATH",
      "O assistente de instalação instala o DB2 Universal Database Enterprise Server Edition no diretório especificado no seguinte campo."}, {
      "SELECT_DB2INSTALLPATH_MSG_CONTINUE",
      "É possível digitar um caminho no campo de diretório ou clicar no botão Procurar para selecionar um diretório em seu sistema."}, {
      "SELECT_DB2CLIENTINSTALLPATH",
      "O assistente de instalação instala o DB2 Universal Database Run-Time Client no diretório especificado no seguinte campo."}, {
      "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE",
      "É possível digitar um caminho no campo de diretório ou clicar no botão Procurar para selecionar um diretório em seu sistema."}, {
      "ENTER_DAS_USERINFO",
      "Digite o ID do usuário e a senha que o DB2 Universal Database Administration Server utilizará para efetuar logon em seu sistema:"}, {
      "USER_NAME",
      "ID do Usuário"}, {
      "PASSWD",
      "Senha "}, {
      "CONFIRM_PASSWD",
      "Confirmar senha"}, {
      "USER_DB2SERVICES",
      "Os mesmos ID de usuário e senha serão utilizados para os serviços DB2 restantes."}, {
      "CREATE_NEW_USER",
      "Crie um novo ID e senha"}, {
      "USE_EXISTING_USER",
      "Utilize um ID e uma senha existentes"}, {
      "DAS_NEW_USER_PROMPT",
      "Digite as informações do usuário para o administrador do DB2. "}, {
      "GROUP_NAME",
      "Nome do Grupo"}, {
      "HOME_DIRECTORY",
      "Diretório Home"}, {
      "INSTANCE_INFO",
      "Uma instância do DB2 é um ambiente no qual é possível armazenar dados e executar aplicativos."}, {
      "INSTANCE_USER_PROMPT",
      "Selecione uma das seguintes opções para especificar as informações requeridas do usuário da instância do DB2:"}, {
      "CREATE_INSTANCE",
      "Criar uma instância DB2."}, {
      "NOT_CREATE_INSTANCE",
      "Não criar uma instância DB2."}, {
      "INSTANCE_NEW_USER_PROMPT",
      "Digite as informações do usuário para a instância do DB2. "}, {
      "INSTANCE_EXISTING_USER_PROMPT",
      "Especifique um usuário existente como o proprietário da instância DB2."}, {
      "FENCED_USER_INFO",
      "As funções definidas pelo usuário e os procedimentos armazenados protegidos serão executados sob este usuário e grupo. Para motivos de segurança, não utilize a mesma conta de usuário para o usuário protegido utilizado para o proprietário da instância."}, {
      "FENCED_NEW_USER_PROMPT",
      "Digite as informações para o usuário DB2 Fenced. "}, {
      "PASSWORD_NOT_VALID",
      "Digite uma senha válida."}, {
      "LOCAL_OR_REMOTE_DB_OPTION_TITLE",
      "Seleção do Banco de Dados Local ou Remoto"}, {
      "LOCAL_OR_REMOTE_DB_OPTION_DESC",
      "Os dados de crawl são armazenados em um banco de dados DB2.  Esse banco de dados pode ser criado local ou remotamente (o DB2 está instalado em uma máquina diferente) Selecione uma das seguintes opções para o local do banco de dados DB2:"}, {
      "LOCAL_DB_OPTION",
      "Armazenar dados em um banco de dados DB2 local (Recomendado)"}, {
      "REMOTE_DB_OPTION",
      "Armazenar dados em um banco de dados DB2 remoto "}, {
      "REMOTE_DB_HOSTNAME",
      "Nome do host do banco de dados remoto"}, {
      "REMOTE_DB_DESC",
      "Consulte o Installation Guide for Enterprise Search  (iiysi.pdf) para obter detalhes."}, {
      "DB2CLIENT_INSTALLED_MSG",
      "O DB2 Universal Database Run-Time Client está instalado nesta máquina. Um banco de dados remoto será catalogado para armazenar os dados de crawl.  Consulte o Installation Guide for Enterprise Search (iiysi.pdf) para obter informações sobre a criação do banco de dados na máquina remota."}, {
      "DB2CLIENT_INSTALLPATH_WIN_DESC",
      "Caminho da instalação do DB2 Universal Database Run-Time Client"}, {
      "DB2_INSTALLPATH_WIN_DESC",
      "Caminho da instalação do DB2 Universal Database"}, {
      "DAS_USER_DESC",
      "Usuário do DB2 Universal Database Administration Server"}, {
      "DB2_CLIENT_NEW_USER_DESC",
      "Novo usuário para o IBM DB2 Universal Database Run-Time Client"}, {
      "DAS_NEW_USER_DESC",
      "Novo usuário para o DB2 Universal Database Administration Server"}, {
      "CREATING_INSTANCE_DESC",
      "Criando a instância DB2"}, {
      "INSTANCE_NEW_USER_DESC",
      "Novo usuário para o proprietário da instância DB2"}, {
      "FENCED_NEW_USER_DESC",
      "Novo usuário para o usuário protegido DB2"},

      {
          "Create.populate.db.tab",
          "Resultados da criação do banco de dados"
      },
      {
          "was.ear.deployment.tab",
          "Resultados do WebSphere Application Server Deployment Manager"
      },

      {
          "FENCED_NEW_USER_DESC",
          "Novo usuário para o usuário protegido DB2"
      },

      {
          "DAS_OR_SQLLIB_EXIST",
          "O usuário selecionado já possui um diretório DAS ou SQLLIB no diretório home. Este usuário não pode ser utilizado como o usuário DAS."
      },
      {
          "INSTANCE_SQLLIB_EXIST",
          "O usuário selecionado já possui um diretório SQLLIB no diretório home. Este usuário não pode ser utilizado como o usuário proprietário da instância."
      },

      {
          "LANGUAGES_TITLE",
          "Idiomas"
      },
      {
          "LANGUAGES_DESC",
          "A ajuda on-line para as ferramentas gráficas, interface do usuário e mensagens do produto é instalada separadamente. A instalação de vários idiomas aumenta o requisito de espaço em disco."
      },
      {
          "CHINESE_SIMPLIFIED",
          "Chinês (Simplificado)"
      },
      {
          "CHINESE_TRADITIONAL",
          "Chinês (Tradicional)"
      },
      {
          "CZECH",
          "Tcheco"
      },
      {
          "DANISH",
          "Dinamarquês"
      },
      {
          "ENGLISH",
          "Português"
      },
      {
          "FINNISH",
          "Finlandês "
      },
      {
          "FRENCH",
          "Francês (Padrão)"
      },
      {
          "GERMAN",
          "Alemão"
      },
      {
          "ITALIAN",
          "Italiano "
      },
      {
          "JAPANESE",
          "Japonês"
      },
      {
          "KOREAN",
          "Coreano"
      },
      {
          "NORWEGIAN",
          "Norueguês "
      },
      {
          "POLISH",
          "Polonês "
      },
      {
          "PORTUGUESE",
          "Português"
      },
      {
          "PORTUGUESE_BR",
          "Português (Brasil)"
      },
      {
          "RUSSIAN",
          "Russo "
      },
      {
          "SPANISH",
          "Espanhol"
      },
      {
          "SWEDISH",
          "Sueco"
      },
      {
          "TURKISH",
          "Turco "
      },
      {
          "BULGARIAN",
          "Búlgaro "
      },
      {
          "CROATIAN",
          "Croata "
      },
      {
          "HUNGARIAN",
          "Húngaro "
      },
      {
          "DUTCH",
          "Holandês"
      },
      {
          "ROMANIAN",
          "Romeno "
      },
      {
          "SLOVENIAN",
          "Esloveno "
      },
      {
          "SLOVAK",
          "Eslovaco "
      },
      {
          "ARABIC",
          "Árabe"
      },
      {
          "HEBREW",
          "Hebraico"
      },
      {
          "omnifind.configuration.success",
          "O WebSphere Information Integrator OmniFind Edition foi configurado com êxito."
      },
      {
          "omnifind.configuration.failure",
          "Falha na configuração do WebSphere Information Integrator OmniFind Edition."
      },
      {
          "PLATFORM_NOT_SUPPORTED",
          "Sistema Operacional Não Suportado"
      },
      {
          "PLATFORM_NOT_SUPPORTED_MSG",
          "Este sistema operacional não é suportado. Consulte <i>Requisitos de Instalação para o WebSphere Information Integrator OmniFind Edition</i> (iiysr.html) para obter uma lista dos sistemas operacionais suportados."
      },
      {
          "ESIMAGE_INCORRECT",
          "Há arquivos ausentes na instalação"
      },
      {
          "ESIMAGE_INCORRECT_MSG",
          "O software WebSphere Information Integrator OmniFind Edition que você está utilizando está incompleto.\nContate o Suporte ao Software IBM."
      },
      {
          "WASIMAGE_INCORRECT_MSG",
          "Insira o disco de instalação do WebSphere Application Server antes de continuar."
      },
      {
          "CE_IMAGE_INCORRECT_MSG",
          "Insira o disco de instalação do WebSphere Information Integrator Content Edition antes de continuar."
      },
      {
          "INFOCENTER_IMAGE_INCORRECT_MSG",
          "Insira o disco de instalação do WebSphere Information Integrator Information Center antes de continuar."
      },
      {
          "DB2_INSTALL_IMAGE_INCORRECT_MSG",
          "Insira o disco de instalação do DB2 Universal Database Enterprise Server Edition antes de continuar."
      },
      {
          "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG",
          "Insira o disco de instalação do IBM DB2 Universal Database Run-Time Client antes de continuar."
      },
      {
          "TITLE_DEFAULT",
          "WebSphere Information Integrator OmniFind Edition"
      },
      {
          "POST_INSTALL_SUMMARY",
          "Resumo da Instalação do WebSphere Information Integrator OmniFind Edition"
      },
      {
          "MIGRATION_WARNING",
          "Aviso de Alteração da Edição:"
      },
      {
          "FAILURE",
          "Falha"
      },
      {
          "ERROR_CODE",
          "Código do Erro:"
      },
      {
          "reboot.machine",
          "Para concluir com êxito a instalação, este computador deve ser reiniciado."
      },
      {
          "reboot.now",
          "Reiniciar agora:"
      },
      {
          "MIGRATION_WARNING_MSG",
          "Mensagem de Aviso do Registro da Licença"
      },
      {
          "INSTALL_STATUS",
          "Status da Instalação:"
      },
      {
          "LR_FAILURE_MSG",
          "Registre o WebSphere Information Integrator OmniFind Edition manualmente."
      },
      {
          "SUGGESTED_ACTION",
          "Ação Sugerida:"
      },
      {
          "POST_INSTALL_BUSY_MSG",
          "Carregando a janela de resumo."
      },
      {
          "SUCCESS",
          "Bem-sucedido"
      },
      {
          "DB2.FAILURE",
          "Consulte o valor ERROR CODE e o arquivo de registro antes de entrar em contato com o Suporte ao Software IBM."
      },
      {
          "DB2_FAILURE_MSG",
          "Esteja pronto para fornecer o código de erro e o arquivo de registro: {0} no diretório: {1} ao entrar em contato com o Suporte ao Software IBM."
      },
      {
          "WELCOME_MSG",
          "<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> <p>O assistente de instalação instalará o {1}, Versão 8.3 no computador.<br><br>Pressione <b>Avançar</b> para continuar."
      },
      {
          "PSP_BUSY_MSG",
          "Carregando a janela Seleção de Produtos. Aguarde."
      },
      {
          "SWAP_MEDIA_ERROR",
          "Erro de comutação de disco"
      },
      {
          "SWAP_MEDIA_ERROR_MSG",
          "A instalação não foi concluída. Ocorreu um erro de validação quando o CD foi alternado. Contate o Suporte ao Software IBM."
      },
      {
          "SWAPES_ERROR_HEADER",
          "Ocorreu um erro de validação quando o CD foi comutado. O status da instalação é listado abaixo:"
      },
      {
          "SWAPES_ERROR_TAILER",
          "Esteja pronto para fornecer o status da instalação e o arquivo de registro: {0} no diretório {1} ao entrar em contato com o Suporte ao Software IBM."
      },
      {
          "DB2_SUCCESS_MSG",
          "DB2 Universal Database Enterprise Server Edition:  Bem-sucedido"
      },
      {
          "existing.installation.desc",
          "Foi localizada uma instalação existente."
      },
      {
          "existing.installation",
          "<br>Foi localizada uma instalação existente.<br>O diretório de dados atual é {0}.<br>O diretório de instalação atual é {1}."
      },
      {
          "NO_DB2_V8_FOUND",
          "O DB2 Universal Database, Versão 8.2 não foi localizado."
      },
      {
          "NO_DB2_V8_FOUND_MSG",
          "O DB2 Universal Database, Versão 8.2 não foi localizado no sistema. O DB2 Universal Database será instalado com o IBM WebSphere Information Integrator. <br><br>QReplication é ativado após a chave de licença do IBM WebSphere Information Integrator ser registrada. <br><br>Pressione <b>Avançar</b> para selecionar componentes adicionais para instalação."
      },
      {
          "Portal.Validate.desp",
          "Validando o ID do Administrador e a Senha."
      },
      {
          "SEE.OTHER.TABS",
          "Selecione outras guias para obter detalhes."
      },
      {
          "BROWSE",
          "Procurar"
      },
      {
          "select.all",
          "Selecionar Tudo"
      },
      {
          "deselect.all",
          "Cancelar a Seleção de Tudo"
      },
      {
          "was.ports",
          "Os valores nos campos a seguir definem as portas para o WebSphere Application Server. Para evitar conflitos de porta de tempo de execução, verifique se cada valor de porta é exclusivo."
      },
      {
          "was.port.admin.console",
          "Porta do console administrativo (Padrão {0}):"
      },
      {
          "was.port.admin.console.secure",
          "Porta segura do console administrativo (Padrão {0}):"
      },
      {
          "was.port.http.transport",
          "Porta de transporte HTTP (Padrão {0}):"
      },
      {
          "was.port.https.transport",
          "Porta de transporte HTTPS (Padrão {0}):"
      },
      {
          "was.port.bootstrap",
          "Porta de auto-inicialização (Padrão {0}):"
      },
      {
          "was.port.soap",
          "Porta do conector SOAP (Padrão {0}):"
      },
      {
          "was.port.sas.ssl",
          "Porta SAS SSL ServerAuth (Padrão {0}):"
      },
      {
          "was.port.csiv2.serverauth",
          "Porta do listener CSIV2 ServerAuth (Padrão {0}):"
      },
      {
          "was.port.csiv2.multiauth",
          "Porta do listener CSIV2 MultiAuth (Padrão {0}):"
      },
      {
          "was.port.orb",
          "Porta do listener ORB (Padrão {0}):"
      },
      {
          "was.port.ha.mgr",
          "Porta de comunicação do gerenciador de alta disponibilidade (Padrão {0}):"
      },
      {
          "was.port.si",
          "Porta de Integração de Serviços (Padrão {0}):"
      },
      {
          "was.port.si.secure",
          "Porta Segura de Integração de Serviços (Padrão {0}):"
      },
      {
          "was.port.si.mq",
          "Porta de Interoperabilidade MQ de Integração de Serviço (Padrão {0}):"
      },
      {
          "was.port.si.mq.secure",
          "Porta Segura de Interoperabilidade MQ de Integração de Serviços (Padrão {0}):"
      },

      {
          "SetupTypePanel.description",
          "Opções de instalação"
      },
      {
          "DOMAIN",
          "Domínio"
      },
      {
          "FIELD.VALIDATION.START",
          "Iniciar validação das entradas do arquivo de resposta."
      },
      {
          "FIELD.VALIDATION.END",
          "Validação das entradas do arquivo de resposta completa."
      },
      {
          "DOMAIN.invalid",
          "O domínio que foi introduzido é inválido"
      },

      {
          "DISABLE.AUTORUN",
          "IMPORTANTE: Você deve desativar o recurso de execução automática antes de inserir um CD. Para desativar o recurso autorun para o CD, mantenha pressionada a tecla SHIFT enquanto o sistema operacional lê inicialmente a unidade do CD. Se a barra de lançamento da instalação do produto aparecer, feche a barra de lançamento. O programa de instalação do WebSphere Information Integrator OmniFind Edition instalará os produtos de pré-requisito para você."
      },
      {
          "InfoCenter.disk",
          "Disco do WebSphere Information Integrator Information Center"
      },
      {
          "CE.disk",
          "Disco do WebSphere Information Integrator Content Edition"
      },
      {
          "Db2.disk",
          "Disco de instalação do DB2"
      },
      {
          "omnifind.disk",
          "Disco de instalação do WebSphere Information Integrator OmniFind Edition"
      },
      {
          "was.disk",
          "Disco de instalação do WebSphere Application Server"
      },
      {
          "Db2.client.disk",
          "Disco de instalação do IBM DB2 Universal Database Run-Time Client"
      },
      {
          "AIX.DB2.UNPACK",
          "Antes de instalar o IBM DB2 Universal Database, assegure-se de ter desempacotado a imagem do CD DB2 Universal Database. Para obter informações sobre o uso do zcat para desempacotar o CD, consulte o WebSphere Information Integrator Information Center,"
      },
      {
          "WASNDIMAGE_INCORRECT_MSG",
          "Inserindo o WebSphere Application Server Network Deployment Manager\ninstalar disco antes de continuar."
      },
      {
          "AIX.PORT.CONFLICT",
          "A porta 9090, que é utilizada pelo WebSphere Application Server Administration Console, já deve estar em uso pelo System Manager baseado na Web do AIX, Versão 5.1. Consulte a seção ''Avoiding port conflicts with WebSphere Application Server'' no documento ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' para obter informações adicionais."
      },
      {
          "fixpack.longname",
          "Fix pack do WebSphere Information Integrator OmniFind Edition {0}"
      },
      {
          "migration",
          "durante a migração"
      },
      {
          "remove.all.desc",
          "Por padrão, o programa de desinstalação não removerá os diretórios, os arquivos e o banco de dados que contêm informações de dados e configuração. Para remover todos os arquivos de dados e de configuração do sistema WebSphere Information Integrator OmniFind Edition, selecione Remover todos os arquivos de dados e de configuração.\n\nAtenção: Ao selecionar essa caixa de opções, você removerá todos os dados do sistema."
      },
      {
          "remove.all.checkbox",
          "Remover todos os arquivos de dados e de configuração"
      },
      {
          "ip.loopback.condition.desc",
          "Condição potencial de auto-retorno de IP"
      },
      {
          "ip.loopback.condition",
          "O sistema atual tem o potencial para uma condição de auto-retorno de IP.<br><br>O arquivo {0} contém uma entrada para 127.0.0.1 que contém o nome do host da máquina.<br><br>Essa configuração pode causar erros durante o processamento do sistema."
      },
      {
          "validation.error.title",
          "Erro de validação "
      },
      {
          "validation.error",
          "Erro de validação: A instalação não pode continuar."
      },

      {
          "No.8dot3.support",
          "Este sistema não suporta nomes de arquivo do Windows 8.3.<br><br>Para assegurar que a instalação seja bem-sucedida, não utilize nomes de caminho que contêm espaços.<br><br>A validação indica que o valor de registro do Windows<br>NtfsDisable8dot3NameCreation<br>sob a chave de registro<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>tem um valor 1 que indica que os nomes de arquivo do 8.3 não são suportados."
      },

      {
          "No.64bit.support",
          "O WebSphere Information Integrator OmniFind Edition determinou que esse servidor não tem o ambiente de aplicativos de 64 bits requerido ativado.<br><br>Ative o ambiente de aplicativos de 64 bits antes de instalar o WebSphere Information Integrator OmniFind Edition."
      },

      {
          "install.validation.prev.entries.not.found",
          "A instalação não pôde localizar o arquivo {0}.\nDigite as informações da instalação anterior nas telas fornecidas."
      },

      {
          "install.validation.bad.config.file",
          "O arquivo de configuração {0} está inválido.\nPara continuar, forneça um diretório de dados válido do WebSphere Information Integrator OmniFind Edition ou selecione uma nova instalação."
      },

      {
          "install.validation.file.not.found",
          "A instalação não pôde localizar o arquivo {0} que deve existir em uma instalação válida.\nPara continuar, forneça um diretório de dados válido do WebSphere Information Integrator OmniFind Edition ou selecione uma nova instalação."
      },

      {
          "install.validation.install.root.not.found",
          "A instalação não pôde localizar o diretório de instalação {0} conforme indicado pelo arquivo de configuração {1}.\nPara continuar, forneça um diretório de dados válido do WebSphere Information Integrator OmniFind Edition."
      },

      {
          "install.selection.of.not.found",
          "O WebSphere Information Integrator OmniFind Edition não foi detectado. "
      },

      {
          "install.selection.of.found",
          "Foi localizada uma versão existente do WebSphere Information Integrator OmniFind Edition."
      },

      {
          "install.selection.new",
          "Instale uma nova versão do WebSphere Information Integrator OmniFind Edition"
      },

      {
          "install.selection.existing",
          "Faça upgrade de uma instalação existente do WebSphere Information Integrator OmniFind Edition"
      },

      {
          "install.selection.existing.data.directory",
          "Digite o diretório de dados para a instalação existente."
      },

      {
          "reboot.desc",
          "Você deve reiniciar o computador antes de poder reinstalar o WebSphere Information Integrator OmniFind Edition."
      },

      {
          "reboot.leave.cd",
          "Esta instalação reiniciará após você reiniciar o servidor.  Se você estiver instalando a partir de um CD, não remova o CD até que o servidor seja reiniciado."
      },

      {
          "uncatalog.db",
          "Descatalogando o alias do banco de dados {0}"
      },

      {
          "cmes.silent.only.desc",
          "A instalação tentou utilizar o modo não-silencioso."
      },

      {
          "cmes.silent.only",
          "Essa instalação é suportada apenas no modo não-assistido (arquivo de resposta)."
      },

      {
          "start.esadmin",
          "Iniciando o WebSphere Information Integrator OmniFind Edition"
      },

      {
          "stop.windows.service",
          "Assegurando que os serviços do Windows pararam."
      },

      {
          "services.uid.password.was.desc",
          "Digite o ID do usuário e a senha para serviços do Windows no WebSphere."
      },

      {
          "services.uid.password.wasnd.desc",
          "Digite o ID do usuário e a senha para os serviços do Windows no WebSphere Deployment Manager."
      },

      {
          "migrateMaxDocsForCollection.0",
          "Os arquivos de notificação para todas as coletas foram migrados com êxito."
      },

      {
          "migrateMaxDocsForCollection.1",
          "Os arquivos de notificação para todas as coletas não foram migrados com êxito. Utilize o console de administração para verificar as propriedades de notificação para todas as coletas."
      },

      {
          "MigrateDLPassword.successful",
          "A senha do listener de dados foi migrada com êxito."
      },

      {
          "MigrateDLPassword.MigrateError",
          "Ocorreu um ou mais erros ao migrar a senha do listener de dados."
      },

      {
          "MigrateConfigurationFiles.successful",
          "Todos os arquivos de configuração foram migrados com êxito."
      },

      {
          "MigrateConfigurationFiles.MigrateError",
          "Ocorreu um ou mais erros ao migrar os arquivos de configuração. Você pode entrar em contato com o Suporte ao Software IBM e fornecer o arquivo MigrateConfigurationFiles.txt que contém detalhes sobre os erros gerados."
      },

      {
          "MigrateHTMLMetaDataConfigFile.successful",
          "Todos os arquivos metatag.txt da coleta foram migrados com êxito."
      },

      {
          "MigrateESPassword.successful",
          "As senhas criptografadas foram migradas com êxito."
      },

      {
          "MigrateESPassword.MigrateError",
          "Ocorreu um ou mais erros ao migrar as senhas criptografadas. Contate o Suporte de Software da IBM"
      },

      {
          "RepackageArchives.successful",
          "Os archives Java foram reempacotados com êxito com uma cópia do arquivo es.cfg."
      },

      {
          "RepackageArchives.error",
          "Ocorreu um ou mais erros ao reempacotar os archives Java. Entre em contato com o IBM Software Support para ajudá-lo a copiar manualmente o arquivo es.cfg em suas instâncias implementadas do portlet de procura e do aplicativo de procura."
      } };

  /**
   * Returns the table that ListResourceBundle turns into its lookup map. Each row must hold
   * exactly two elements: element 0 is the String key and element 1 is the value. A null key or
   * value in any row makes the base class throw NullPointerException while loading. The base class
   * reads the rows in array order and puts each into a map, so a key that appears twice keeps its
   * later value. For example, "installed" is first mapped to "{0}: Instalado" and later to
   * "Instalado", so a lookup of "installed" yields "Instalado". "Log.Location" likewise resolves
   * to "Efetuando login em {0}".
   */
  public Object[][] getContents() {
    // The static array object itself is returned, not a copy, so every call sees the same rows. A
    // row changed through this reference before the first key lookup would change what the bundle
    // serves. A change made after the base class has built its map would not show in lookups.
    // Values are plain Java string literals: for example, the source text
    // "HKEY_LOCAL_MACHINE\\SYSTEM" holds one backslash at run time. The doubled single quotes in
    // the port-conflict message become one quote only if the pattern is passed through
    // java.text.MessageFormat.
    return contents;
  }
}
