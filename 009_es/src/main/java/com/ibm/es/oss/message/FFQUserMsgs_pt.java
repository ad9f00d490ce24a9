/*
 * Supplies Portuguese text for the search system's message identifiers as a ListResourceBundle, so
 * the standard ResourceBundle lookup can return it when a Portuguese locale is requested. The
 * class keeps no state of its own beyond one static table of key and text pairs. The inherited
 * getString and getObject methods call getContents, build their lookup from the pairs it returns,
 * and then answer by key. Each text is a pattern whose numbered braces mark where a caller's
 * arguments go, so the caller must pass arguments in the order the indices give.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * The "_pt" suffix on the class name is what the ResourceBundle naming rule matches against a
 * Portuguese locale. Keys missing here are looked up in the parent bundle that ResourceBundle
 * attaches, if there is one. Adding a message means adding a pair to the table below under the
 * same key used in the other language bundles, or lookups for this locale fall back to other text.
 */
public class FFQUserMsgs_pt extends ListResourceBundle {
	/**
	 * Hands the whole static table to ListResourceBundle, which reads it to build its key lookup.
	 * Each inner array must hold a String key first and its pattern second. The method does no
	 * filtering or copying, so the table's contents are exactly what lookups see.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row pairs a message key with a pattern in java.text.MessageFormat syntax. An index can
	 * appear more than once, as {0} does twice in FFQQ0100E, and the same argument fills both
	 * places. Indices need not follow text order. In FFQQ0119E, argument 1 is the document and
	 * argument 0 is the collection, so callers pass the collection first. A format such as
	 * {1,number,0} prints digits with no grouping separator, so port 8080 appears as 8080. A plain
	 * {1,number} follows the locale's grouping rules. A literal single quote would open a quoted
	 * section, so new text must write it twice.
	 */
	static final Object[][] contents = {
    { "FFQE0001E", "Mensagem de teste - Cadeia: {0} - N\u00FAmero Inteiro: {1,number,0} - N\u00FAmero Inteiro Formatado: {2,number} - N\u00FAmero Real: {3,number,0.##########} - N\u00FAmero Real Formatado: {4,number} - Data: {5,date} - Hora: {6,time} - DataHora: {7,date} {7,time} - Bin\u00E1rio: {8}." },
    { "FFQQ0100E", "O servlet de procura n\u00E3o conseguiu obter uma lista de federadores remotos para a aplica\u00E7\u00E3o {0}. Verifique se a aplica\u00E7\u00E3o {0} \u00E9 uma aplica\u00E7\u00E3o de procura v\u00E1lida e se o administrador da colec\u00E7\u00E3o iniciou os processos de procura das colec\u00E7\u00F5es atribu\u00EDdas a este servidor. Texto da excep\u00E7\u00E3o: {1}" },
    { "FFQQ0101E", "O servlet de procura n\u00E3o conseguiu obter uma lista de objectos pass\u00EDveis de serem procurados para a aplica\u00E7\u00E3o {0}. Verifique se a aplica\u00E7\u00E3o {0} \u00E9 uma aplica\u00E7\u00E3o de procura v\u00E1lida e se o administrador da colec\u00E7\u00E3o iniciou os processos de procura das colec\u00E7\u00F5es atribu\u00EDdas a este servidor. Texto da excep\u00E7\u00E3o: {1}" },
    { "FFQQ0102E", "O servlet de procura n\u00E3o conseguiu obter uma lista de taxonomias para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o {1}. Verifique se a aplica\u00E7\u00E3o {1} tem acesso \u00E0 colec\u00E7\u00E3o {0} e se o administrador da colec\u00E7\u00E3o criou uma taxonomia para a colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0103E", "O servlet de procura n\u00E3o conseguiu obter um federador remoto para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o {1}. Verifique com o administrador da colec\u00E7\u00E3o se a aplica\u00E7\u00E3o {1} est\u00E1 autorizada a aceder \u00E0 colec\u00E7\u00E3o {0} e se o processo de procura \u00E9 iniciado para a colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0104E", "O servlet de procura n\u00E3o conseguiu obter um objecto pass\u00EDvel de ser procurado para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o {1}. Verifique com o administrador da colec\u00E7\u00E3o se a aplica\u00E7\u00E3o {1} est\u00E1 autorizada a aceder \u00E0 colec\u00E7\u00E3o {0} e se o processo de procura \u00E9 iniciado para a colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0105E", "O servlet de procura n\u00E3o conseguiu obter a categoria {0} na taxonomia com id {1} para a colec\u00E7\u00E3o {2}. Verifique se a taxonomia {1} \u00E9 uma taxonomia v\u00E1lida para a colec\u00E7\u00E3o {2} e se a categoria {0} \u00E9 v\u00E1lida para a taxonomia {1}. Texto da excep\u00E7\u00E3o: {3}" },
    { "FFQQ0106E", "O servlet de procura n\u00E3o conseguiu obter um navegador de taxonomia para a taxonomia com ID {0} para a colec\u00E7\u00E3o {1}. Verifique se a taxonomia {0} \u00E9 uma taxonomia v\u00E1lida para a colec\u00E7\u00E3o {1}. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0107E", "O servlet de procura encontrou um erro na tentativa de obter correc\u00E7\u00F5es de ortografia para o termo {0} para a colec\u00E7\u00E3o ou federador {1} utilizando a aplica\u00E7\u00E3o {2}. Texto da excep\u00E7\u00E3o: {3}" },
    { "FFQQ0108E", "O servlet de procura encontrou um erro na tentativa de obter correc\u00E7\u00F5es de ortografia para o termo {0} para a colec\u00E7\u00E3o ou federador {1} utilizando a aplica\u00E7\u00E3o {2}. Texto da excep\u00E7\u00E3o: {3}" },

    { "FFQQ0109E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o de procura {1}." },
    { "FFQQ0110E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0111E", "N\u00E3o foi poss\u00EDvel concluir o pedido de contagem para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o de procura {1}." },
    { "FFQQ0112E", "N\u00E3o foi poss\u00EDvel concluir o pedido de contagem para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o. Texto da excep\u00E7\u00E3o: {2}" },

    { "FFQQ0113E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura porque o federador {0} ou a aplica\u00E7\u00E3o de procura {1} j\u00E1 n\u00E3o s\u00E3o v\u00E1lidos. " },
    { "FFQQ0114E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura para o federador {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0115E", "N\u00E3o foi poss\u00EDvel concluir o pedido de contagem porque o federador {0} ou a aplica\u00E7\u00E3o de procura {1} j\u00E1 n\u00E3o s\u00E3o v\u00E1lidos. " },
    { "FFQQ0116E", "N\u00E3o foi poss\u00EDvel concluir o pedido de contagem para o federador {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o. Texto da excep\u00E7\u00E3o: {2}" },

    { "FFQQ0117E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura para a colec\u00E7\u00E3o {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o desconhecida. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0118E", "N\u00E3o foi poss\u00EDvel concluir o pedido de procura para o federador {0} utilizando a aplica\u00E7\u00E3o de procura {1} devido a uma excep\u00E7\u00E3o desconhecida. Texto da excep\u00E7\u00E3o: {2}" },
    
    { "FFQQ0119E", "O documento {1} pedido n\u00E3o foi encontrado na colec\u00E7\u00E3o {0}." },
    { "FFQQ0120E", "O documento {1} pedido n\u00E3o foi encontrado na colec\u00E7\u00E3o {0}."+ "Texto da excep\u00E7\u00E3o: {2}"  },
    { "FFQQ0121E", "O servlet de procura encontrou um erro ao obter o documento {1} pedido na colec\u00E7\u00E3o {0}. Verifique com o administrador da colec\u00E7\u00E3o que o processo de procura \u00E9 iniciado para a colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o: {2}" },
    
    { "FFQQ0130E", "Ocorreu um erro ao inicializar a API. O valor especificado para as propriedades da porta ou do tempo de espera n\u00E3o era um valor inteiro v\u00E1lido. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQQ0131E", "Ocorreu um erro inesperado ao inicializar a API. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQQ0132E", "O servlet de procura no sistema central {0} e porta {1,number,0} n\u00E3o est\u00E1 dispon\u00EDvel ou \u00E9 inv\u00E1lido. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0133E", "Ocorreu um erro ao abrir a liga\u00E7\u00E3o ao servlet no sistema central {0} e porta {1,number,0}. Texto da excep\u00E7\u00E3o: {2}" },
    { "FFQQ0136E", "Ocorreu um erro de comunica\u00E7\u00E3o ao tentar efectuar o POST do servlet no sistema central {0} e porta {1,number,0}. C\u00F3digo de erro HTTP: {2}. Mensagem de erro HTTP: {3}" },

    { "FFQQ0138E", "Ocorreu uma excep\u00E7\u00E3o no servlet de procura ao executar o m\u00E9todo {0}. Texto da excep\u00E7\u00E3o {1}" },

    { "FFQQ0139E", "O tempo de espera do pedido ao servidor de procura no sistema central {0} e porta {1,number,0} foi excedido." },
    { "FFQQ0140E", "O servidor de procura no sistema central {0} e porta {1,number,0} n\u00E3o conseguiu processar o pedido porque este falhou a autentica\u00E7\u00E3o." },
    { "FFQQ0141E", "O servidor de procura no sistema central {0} e porta {1,number,0} n\u00E3o conseguiu processar o pedido porque n\u00E3o foi poss\u00EDvel encontrar o recurso pedido." },
    { "FFQQ0142E", "O servidor de procura no sistema central {0} e porta {1,number,0} n\u00E3o conseguiu processar o pedido porque a aplica\u00E7\u00E3o empresarial ESSearchServer n\u00E3o iniciou adequadamente." },
    { "FFQQ0143E", "A comunica\u00E7\u00E3o Secured Sockets Layer (SSL) com o servidor de procura no sistema central {0} e porta {1,number,0} falhou durante a inicializa\u00E7\u00E3o. Texto da excep\u00E7\u00E3o {2}." },
    { "FFQQ0144E", "A comunica\u00E7\u00E3o Secured Sockets Layer (SSL) com o servidor de procura no sistema central {0} e porta {1,number,0} falhou durante a inicializa\u00E7\u00E3o do gestor fidedigno. Texto da excep\u00E7\u00E3o {2}." },
    { "FFQQ0145E", "A propriedade {0} \u00E9 requerida para comunica\u00E7\u00E3o Secured Sockets Layer (SSL) com o servidor de procura." },

    { "FFQQ0146W", "O servidor de procura devolveu uma resposta em branco." },
    { "FFQQ0147E", "O servidor de procura falhou a extrac\u00E7\u00E3o das informa\u00E7\u00F5es de credenciais do utilizador {0}. C\u00F3digo de erro: {1,number,0}; SQLState: {2}; Mensagem: {3}" },
    { "FFQQ0148E", "O servidor de procura falhou o armazenamento das informa\u00E7\u00F5es de credenciais do utilizador {0}." +
                "C\u00F3digo de erro: {1,number,0}; SQLState: {2}; Mensagem: {3}" },

    { "FFQR0110E", "Foi fornecido um nome do utilizador {0} ou uma palavra-passe inv\u00E1lida durante a liga\u00E7\u00E3o ao servidor Domino {1}. C\u00F3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}" },
    { "FFQR0111E", "O utilizador {0} n\u00E3o tem permiss\u00E3o de acesso ao servidor Domino {1}. C\u00F3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}" },
    { "FFQR0112E", "O utilizador {0} n\u00E3o conseguiu abrir a base de dados {1} no servidor Domino {2}. O utilizador n\u00E3o tem a autoridade de acesso correcta ou n\u00E3o \u00E9 poss\u00EDvel, de momento, abrir a base de dados. C\u00F3digo de erro do Notes: {3,number,0}. Texto do erro do Notes: {4}" },
    { "FFQR0113E", "Actualmente, o servidor Domino {0} est\u00E1 inacess\u00EDvel. C\u00F3digo de erro do Notes: {1,number,0}. Texto do erro do Notes: {2}" },
    { "FFQR0114E", "N\u00E3o foi poss\u00EDvel encontrar a base de dados {0} no servidor Domino {1}. C\u00F3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}" },
    { "FFQR0115E", "O ID {0} do documento n\u00E3o continha qualquer ID universal do Notes para a base de dados {1} no servidor Domino {2}. C\u00F3digo de erro do Notes: {3,number,0}. Texto do erro do Notes: {4}" },
    { "FFQR0116E", "Ocorreu uma excep\u00E7\u00E3o inesperada do Notes durante a verifica\u00E7\u00E3o da seguran\u00E7a ao n\u00EDvel do documento. C\u00F3digo de erro do Notes: {0,number,0}. Texto do erro do Notes: {1}" },
    { "FFQR0117E", "Ocorreu uma excep\u00E7\u00E3o inesperada durante a verifica\u00E7\u00E3o da seguran\u00E7a ao n\u00EDvel do documento. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQR0119E", "Foi especificado um valor n\u00E3o permitido de {0} para o par\u00E2metro {1} no m\u00E9todo {2}." },
    { "FFQR0120E", "Foi especificado um valor n\u00E3o permitido de {0,number,0} para o par\u00E2metro {1} no m\u00E9todo {2}." },
    { "FFQR0121E", "Foi encontrada uma excep\u00E7\u00E3o desconhecida no m\u00E9todo {0} para a colec\u00E7\u00E3o {1}. Texto da excep\u00E7\u00E3o {2}" },
    { "FFQR0122E", "O motor de procura para a colec\u00E7\u00E3o {0} est\u00E1 ocupado. C\u00F3digo de estado: {1,number,0}." },
    { "FFQR0123E", "O motor de procura para a colec\u00E7\u00E3o {0} encontrou um erro desconhecido ao processar o pedido. C\u00F3digo de estado: {1,number,0}" },
    { "FFQR0125E", "O tempo de espera do pedido {0} para a colec\u00E7\u00E3o {1} foi excedido." },
    { "FFQR0126E", "Foi especificado um valor n\u00E3o permitido de {0} para o par\u00E2metro {1} no m\u00E9todo {2}." +
        "Texto da excep\u00E7\u00E3o: {3}" },
    { "FFQR0127E", "O motor de procura n\u00E3o est\u00E1 dispon\u00EDvel. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQR0128E", "A intersec\u00E7\u00E3o ou concatena\u00E7\u00E3o do fragmento de XML actual n\u00E3o pode ter atributos." },
    { "FFQR0129E", "Um atributo de um fragmento de XML n\u00E3o pode ser uma palavra, nem uma frase, nem uma restri\u00E7\u00E3o de dist\u00E2ncia ou de intervalo." },
    { "FFQR0130E", "Actualmente, as restri\u00E7\u00F5es de intervalo n\u00E3o s\u00E3o suportadas para consultas de fragmentos de XML." },
    { "FFQR0131E", "A raiz de uma consulta de fragmento de XML tem de conter pelo menos um termo descendente." },
    { "FFQR0132E", "A consulta cont\u00E9m {0,number,0} segmentos de consulta, o que \u00E9 maior do que o m\u00E1ximo permitido de {1,number,0}." },
    { "FFQR0133E", "A consulta cont\u00E9m {0,number,0} campos de retorno pedidos, o que \u00E9 maior do que o m\u00E1ximo permitido de {1,number,0}." },
    { "FFQR0134E", "O intervalo de resultados pedido de {0,number,0} a {1,number,0} \u00E9 maior do que o tamanho do conjunto de ordena\u00E7\u00E3o especificado de {2,number,0}." },
    { "FFQR0136E", "Ocorreu um erro no analisador de consulta XPath no m\u00E9todo {0} quando foi encontrado um tipo de segmento de {1}. O tipo de segmento esperado \u00E9 {2}." },
    { "FFQR0137E", "Ocorreu um erro no analisador de consulta XPath no m\u00E9todo {0}. O conte\u00FAdo de um fragmento de XML tem de ser uma palavra ou uma frase." },
    { "FFQR0138E", "Ocorreu um erro no analisador de consulta XPath no m\u00E9todo {0}. Foi recebido um valor inv\u00E1lido para o fim de uma etiqueta ou literal de cadeia." },
    { "FFQR0139E", "O n\u00FAmero de colec\u00E7\u00F5es e cadeias de consulta fornecidas ao m\u00E9todo {0} no federador tem de ser igual. O n\u00FAmero de colec\u00E7\u00F5es fornecidas \u00E9 {1,number,0}. O n\u00FAmero de cadeias de consulta fornecidas \u00E9 {2,number,0}." },
    { "FFQR0140E", "Foi encontrada uma excep\u00E7\u00E3o desconhecida no federador. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQR0141E", "Foi fornecida uma colec\u00E7\u00E3o inv\u00E1lida {0} ao federador no m\u00E9todo {1}." },
    { "FFQR0142E", "O n\u00FAmero de colec\u00E7\u00F5es fornecidas para o m\u00E9todo {0} no federador \u00E9 maior do que o n\u00FAmero de colec\u00E7\u00F5es atribu\u00EDdas actualmente ao federador. O n\u00FAmero de colec\u00E7\u00F5es fornecidas para o m\u00E9todo {0} \u00E9 {1,number,0}. O n\u00FAmero de colec\u00E7\u00F5es atribu\u00EDdas actualmente ao federador \u00E9 {2,number,0}." },
    { "FFQR0143E", "Foi fornecido um nome do utilizador {0} ou uma palavra-passe inv\u00E1lida ao iniciar sess\u00E3o no servidor Windows {1}. Mensagem de erro do Windows: {1}." },
    { "FFQR0144E", "Ocorreu um erro ao comutar o contexto para o nome do utilizador {0} com in\u00EDcio de sess\u00E3o activo. Mensagem de erro do Windows: {1}." },
    { "FFQR0145E", "Ocorreu um erro ao obter o descritor de seguran\u00E7a para o nome do ficheiro {0}. Mensagem de erro do Windows: {1}." },
    { "FFQR0147E", "Actualmente, o reposit\u00F3rio {0} do WebSphere Information Integrator Content Edition est\u00E1 inacess\u00EDvel. Texto do erro: {1}" },
    { "FFQR0149E", "Foi encontrada uma excep\u00E7\u00E3o inesperada durante a verifica\u00E7\u00E3o da seguran\u00E7a ao n\u00EDvel do documento. Texto da excep\u00E7\u00E3o: {0}" },
    { "FFQR0150E", "O pedido de procura especificou uma ou mais colec\u00E7\u00F5es protegidas, mas n\u00E3o foram fornecidas credenciais do utilizador." },
    { "FFQR0151E", "O federador n\u00E3o conseguiu concluir o pedido de procura porque a colec\u00E7\u00E3o com um id {0} j\u00E1 n\u00E3o est\u00E1 activa." },
    { "FFQR0152W", "O federador encontrou um valor ilegal para um resultado enquanto intercalava resultados. Como resultado, o conjunto de resultados pode n\u00E3o estar ordenado correctamente." },
    { "FFQR0153E", "N\u00E3o foi poss\u00EDvel processar o pedido de procura do servi\u00E7o da Web porque os processos de procura n\u00E3o est\u00E3o em execu\u00E7\u00E3o." },
    { "FFQR0154E", "O motor de procura n\u00E3o consegue obter a mem\u00F3ria para a colec\u00E7\u00E3o {0}." },
    { "FFQR0155E", "Ocorreu uma excep\u00E7\u00E3o inesperada durante a verifica\u00E7\u00E3o da seguran\u00E7a ao n\u00EDvel do documento no servidor de Content Manager {0}. Estado do erro: {1}. C\u00F3digo de erro: {2,number,0}. ID do erro: {3,number,0}. Texto do erro: {4}" },
    { "FFQR0156E", "N\u00E3o foi poss\u00EDvel verificar a seguran\u00E7a ao n\u00EDvel do documento para o tipo de origem {0} j\u00E1 que n\u00E3o foi poss\u00EDvel estabelecer uma liga\u00E7\u00E3o ao servidor de pesquisador {1}. Texto da excep\u00E7\u00E3o: {2}" },

    { "FFQR0157E", "Ocorreu uma excep\u00E7\u00E3o inesperada ao executar o pedido de procura na colec\u00E7\u00E3o {0}. C\u00F3digo de erro: {1,number,0}; SQLState: {2}; Mensagem: {3}" },
    { "FFQR0158E", "Ocorreu uma excep\u00E7\u00E3o inesperada ao executar o pedido de procura na colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o: {1}" },
    { "FFQR0159E", "Ocorreu um erro ao processar os resultados da procura a partir da colec\u00E7\u00E3o {0}. Texto da excep\u00E7\u00E3o {1}" },
    { "FFQR0160E", "O tempo de espera do pedido foi excedido ao processar aos resultados da procura a partir da colec\u00E7\u00E3o {0}." },
    { "FFQR0161E", "O motor de procura para a colec\u00E7\u00E3o {0} est\u00E1 ocupado. Est\u00E1 em curso a avalia\u00E7\u00E3o de consultas anteriores. C\u00F3digo de estado: {1,number,0}." }
    
};
}
