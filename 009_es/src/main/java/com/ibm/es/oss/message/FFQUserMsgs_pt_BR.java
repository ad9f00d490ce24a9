/*
 * Supplies Brazilian Portuguese texts for search-server, federator, security and query-parser
 * error and warning messages, each keyed by a message ID such as FFQQ0132E, as a
 * java.util.ResourceBundle. ResourceBundle.getBundle picks this class for the pt_BR locale by its
 * name suffix, and the inherited lookup reads the key/value table returned by getContents. Callers
 * then fetch a pattern by ID and fill its numbered placeholders, in the java.text.MessageFormat
 * syntax the patterns are written in, with their own arguments. The only state is the static
 * contents table, shared by every instance; keys missing here are looked up in the parent bundle
 * chain that getBundle sets up.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Holds no logic of its own and relies on ListResourceBundle for all lookup behaviour:
 * handleGetObject and handleKeySet are built from the pairs returned by getContents. Per the
 * ResourceBundle naming rule, the class name is the base name plus the _pt_BR suffix, so only a
 * request for Portuguese in Brazil, or a fallback to it, reaches this bundle. Renaming the class
 * or moving it out of this package would stop getBundle from finding it under that locale, and
 * callers would silently get the parent bundle's texts instead.
 */
public class FFQUserMsgs_pt_BR extends ListResourceBundle {


    /**
     * Returns the static table itself, not a copy, so every instance and every caller of this
     * method sees the same array. ListResourceBundle turns these rows into its key lookup, so each
     * row must be a two-element array whose first element is a String key; a row of another shape
     * makes that lookup fail with a runtime exception when the bundle is first used. A key with no
     * row here is not an error at this level: ResourceBundle looks it up in the parent bundle and
     * throws MissingResourceException only if no bundle in the chain has it.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {

    { "FFQE0001E",
      "Esta \u00e9 uma mensagem de teste - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}."
    },

    { "FFQQ0100E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar uma lista de federadores remotos para o aplicativo {0}. Verifique se o aplicativo {0} \u00e9 um aplicativo de procura v\u00e1lido e se o administrador de coleta iniciou os processos de procura para as coletas designadas para este servidor.  Texto da exce\u00e7\u00e3o: {1}"
    },

    { "FFQQ0101E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar uma lista de objetos que podem ser procurados para o aplicativo {0}.  Verifique se o aplicativo {0} \u00e9 um aplicativo de procura v\u00e1lido e se o administrador de coleta iniciou os processos de procura para as coletas designadas para este servidor.  Texto da exce\u00e7\u00e3o: {1}"
    },

    { "FFQQ0102E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar uma lista de taxonomias para a coleta {0} utilizando o aplicativo {1}. Verifique se o aplicativo {1} possui acesso \u00e0 coleta {0} e se o administrador de coletas criou uma taxonomia para a coleta {0}. Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0103E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar um federador remoto para a coleta {0} utilizando o aplicativo {1}. Verifique com o administrador de coleta se o aplicativo {1} est\u00e1 autorizado a acessar a coleta {0} e se o processo de procura foi iniciado para a coleta {0}.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0104E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar um item que pode ser procurado para a coleta {0} utilizando o aplicativo {1}. Verifique com o administrador de coleta se o aplicativo {1} est\u00e1 autorizado a acessar a coleta {0} e se o processo de procura foi iniciado para a coleta {0}.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0105E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar a categoria {0} no ID da taxonomia {1} para a coleta {2}. Verifique se a taxonomia {1} \u00e9 uma taxonomia v\u00e1lida para a coleta {2} e se a categoria {0} \u00e9 v\u00e1lida para a taxonomia {1}.  Texto da exce\u00e7\u00e3o: {3}"
    },

    { "FFQQ0106E",
      "O servlet de procura n\u00e3o p\u00f4de recuperar um navegador de taxonomia para o ID de taxonomia {0} para a coleta {1}.  Verifique se a taxonomia {0} \u00e9 uma taxonomia v\u00e1lida para a coleta {1}.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0107E",
      "O servlet de procura encontrou um erro ao tentar obter corre\u00e7\u00f5es de ortografia para o termo {0} na coleta ou federador {1} utilizando o aplicativo {2}. Texto da exce\u00e7\u00e3o: {3}"
    },

    { "FFQQ0108E",
      "O servlet de procura encontrou um erro ao tentar obter corre\u00e7\u00f5es de ortografia para o termo {0} na coleta ou federador {1} utilizando o aplicativo {2}. Texto da exce\u00e7\u00e3o: {3}"
    },

    { "FFQQ0109E",
      "O pedido de procura n\u00e3o p\u00f4de ser conclu\u00eddo junto \u00e0 coleta {0} utilizando o aplicativo de procura {1}."
    },

    { "FFQQ0110E",
      "O pedido de procura junto \u00e0 coleta {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0111E",
      "O pedido de contagem n\u00e3o p\u00f4de ser conclu\u00eddo junto \u00e0 coleta {0} utilizando o aplicativo de procura {1}."
    },

    { "FFQQ0112E",
      "O pedido de contagem junto \u00e0 coleta {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0113E",
      "O pedido de procura n\u00e3o p\u00f4de ser conclu\u00eddo pois o federador {0} ou o aplicativo de procura {1} n\u00e3o s\u00e3o mais v\u00e1lidos."
    },

    { "FFQQ0114E",
      "O pedido de procura junto ao federador {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0115E",
      "O pedido de contagem n\u00e3o p\u00f4de ser conclu\u00eddo pois o federador {0} ou o aplicativo de procura {1} n\u00e3o s\u00e3o mais v\u00e1lidos."
    },

    { "FFQQ0116E",
      "O pedido de contagem junto ao federador {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o desconhecida.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0117E",
      "O pedido de procura junto \u00e0 coleta {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o desconhecida.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0118E",
      "O pedido de procura junto ao federador {0} utilizando o aplicativo de procura {1} n\u00e3o p\u00f4de ser conclu\u00eddo devido a uma exce\u00e7\u00e3o desconhecida.  Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0119E",
      "O documento solicitado {1} n\u00e3o foi localizado na coleta {0}."
    },

    { "FFQQ0120E",
      "O documento solicitado {1} n\u00e3o foi localizado na coleta {0}.Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0121E",
      "O servlet de procura encontrou um erro ao recuperar o documento solicitado {1} na coleta {0}.  Verifique com o administrador de coleta se o processo de procura foi iniciado para a coleta {0}. Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0130E",
      "Ocorreu um erro ao inicializar a API. O valor especificado para a porta ou a propriedade de tempo limite n\u00e3o \u00e9 um valor inteiro v\u00e1lido. Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQQ0131E",
      "Ocorreu um erro inesperado ao inicializar a API. Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQQ0132E",
      "O servlet de procura no host {0} e a porta {1,number,0} n\u00e3o est\u00e3o dispon\u00edveis ou s\u00e3o inv\u00e1lidos. Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0133E",
      "Ocorreu um erro durante a abertura de uma conex\u00e3o com o servlet no host {0} e porta {1,number,0}. Texto da exce\u00e7\u00e3o: {2}"
    },

    { "FFQQ0136E",
      "Ocorreu um erro de comunica\u00e7\u00e3o ao tentar PUBLICAR para o servlet no host {0} e porta {1,number,0}. C\u00f3digo de erro de HTTP: {2}. Mensagem de erro de HTTP: {3}"
    },

    { "FFQQ0138E",
      "Ocorreu uma exce\u00e7\u00e3o no servlet de procura ao executar o m\u00e9todo {0}.  Texto da exce\u00e7\u00e3o: {1}"
    },

    { "FFQQ0139E",
      "O pedido para o servidor de procura no host {0} e porta {1,number,0} teve o tempo limite excedido."
    },

    { "FFQQ0140E",
      "O servidor de procura no host {0} e porta {1,number,0} n\u00e3o p\u00f4de processar o pedido porque a autentica\u00e7\u00e3o do pedido falhou."
    },

    { "FFQQ0141E",
      "O servidor de procura no host {0} e porta {1,number,0} n\u00e3o p\u00f4de processar o pedido porque o recurso solicitado n\u00e3o p\u00f4de ser localizado."
    },

    { "FFQQ0142E" ,
      "O servidor de procura no host {0} e porta {1,number,0} n\u00e3o p\u00f4de processar o pedido porque o aplicativo corporativo ESSearchServer n\u00e3o conseguiu iniciar corretamente."
    },

    { "FFQQ0143E" ,
      "A comunica\u00e7\u00e3o SSL (Secured Sockets Layer) com o servidor de procura no host {0} e porta {1,number,0} falhou durante a inicializa\u00e7\u00e3o. Texto da exce\u00e7\u00e3o {2}."
    },

    { "FFQQ0144E",
      "A comunica\u00e7\u00e3o SSL (Secured Sockets Layer) com o servidor de procura no host {0} e porta {1,number,0} falhou durante a inicializa\u00e7\u00e3o do gerenciador confi\u00e1vel. Texto da exce\u00e7\u00e3o {2}."
    },

    { "FFQQ0145E",
      "A propriedade {0} \u00e9 requerida para comunica\u00e7\u00e3o SSL (Secured Sockets Layer) com o servidor de procura."
    },

    { "FFQQ0146W",
      "O servidor de procura retornou uma resposta vazia."
    },

    { "FFQQ0147E",
      "O servidor de procura falhou ao extrair informa\u00e7\u00f5es de credenciais para o usu\u00e1rio {0}.  C\u00f3digo de Erro: {1,number,0}; SQLState: {2}; Mensagem: {3}"
    },

    { "FFQQ0148E",
      "O servidor de procura falhou ao armazenar informa\u00e7\u00f5es de credenciais para o usu\u00e1rio {0}.  C\u00f3digo de Erro: {1,number,0}; SQLState: {2}; Mensagem: {3}"
    },

    { "FFQR0110E",
      "Foi fornecido um nome de usu\u00e1rio inv\u00e1lido {0} ou uma senha inv\u00e1lida ao conectar-se ao servidor Domino {1}.  C\u00f3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}."
    },

    { "FFQR0111E",
      "O usu\u00e1rio {0} n\u00e3o tem permiss\u00e3o de acesso no servidor Domino {1}. C\u00f3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}."
    },

    { "FFQR0112E",
      "O usu\u00e1rio {0} falhou ao abrir o banco de dados {1} no servidor Domino {2}. O usu\u00e1rio n\u00e3o possui autoridade de acesso apropriada ou o banco de dados n\u00e3o pode ser aberto neste momento. C\u00f3digo de erro do Notes: {3,number,0}. Texto do erro do Notes: {4}."
    },

    { "FFQR0113E",
      "O servidor Domino {0} est\u00e1 inacess\u00edvel atualmente. C\u00f3digo de erro do Notes: {1,number,0}. Texto do erro do Notes: {2}."
    },

    { "FFQR0114E",
      "O banco de dados {0} n\u00e3o foi localizado no servidor Domino {1}.  C\u00f3digo de erro do Notes: {2,number,0}. Texto do erro do Notes: {3}."
    },

    { "FFQR0115E",
      "O ID do documento {0} n\u00e3o cont\u00e9m um ID universal v\u00e1lido do Notes para o banco de dados {1} no servidor Domino {2}. C\u00f3digo de erro do Notes: {3,number,0}. Texto do erro do Notes: {4}."
    },

    { "FFQR0116E",
      "Ocorreu uma exce\u00e7\u00e3o inesperada do Notes ao verificar a seguran\u00e7a do n\u00edvel do documento.  C\u00f3digo de erro do Notes: {0,number,0}. Texto do erro do Notes: {1}."
    },

    { "FFQR0117E",
      "Ocorreu uma exce\u00e7\u00e3o inesperada ao verificar a seguran\u00e7a do n\u00edvel do documento.  Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQR0119E",
      "Um valor inv\u00e1lido de {0} foi especificado para o par\u00e2metro {1} no m\u00e9todo {2}."
    },

    { "FFQR0120E",
      "Um valor inv\u00e1lido {0,number,0} foi especificado para o par\u00e2metro {1} no m\u00e9todo {2}."
    },

    { "FFQR0121E",
      "Uma exce\u00e7\u00e3o desconhecida foi encontrada no m\u00e9todo {0} para a coleta {1}.Texto da exce\u00e7\u00e3o: {2}."
    },

    { "FFQR0122E",
      "O mecanismo de procura para a coleta {0} est\u00e1 ocupado atualmente. C\u00f3digo de status: {1,number,0}."
    },

    { "FFQR0123E",
      "O mecanismo de procura para a coleta {0} encontrou um erro desconhecido ao processar o pedido. C\u00f3digo de status: {1,number,0}"
    },

    { "FFQR0125E",
      "O pedido {0} para a coleta {1} excedeu o tempo limite."
    },

    { "FFQR0126E",
      "Um valor inv\u00e1lido de {0} foi especificado para o par\u00e2metro {1} no m\u00e9todo {2}. Texto da exce\u00e7\u00e3o: {3}"
    },

    { "FFQR0127E",
      "O mecanismo de procura n\u00e3o est\u00e1 dispon\u00edvel atualmente.  Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQR0128E",
      "A interse\u00e7\u00e3o ou concatena\u00e7\u00e3o do fragmento XML atual n\u00e3o pode ter atributos."
    },

    { "FFQR0129E",
      "Um atributo de um fragmento XML n\u00e3o pode ser uma palavra, uma frase, uma restri\u00e7\u00e3o de dist\u00e2ncia ou uma restri\u00e7\u00e3o de varia\u00e7\u00e3o."
    },

    { "FFQR0130E",
      "Restri\u00e7\u00f5es de varia\u00e7\u00e3o n\u00e3o s\u00e3o suportadas atualmente para consultas de fragmentos XML." 
    },

    { "FFQR0131E",
      "A raiz de uma consulta de fragmento XML deve conter pelo menos um termo filho."
    },

    { "FFQR0132E",
      "A consulta cont\u00e9m {0,number,0} tokens de consulta maiores que o m\u00e1ximo permitido {1,number,0}."
    },

    { "FFQR0133E",
      "A consulta cont\u00e9m {0,number,0} campos de retorno de pedido maiores que o m\u00e1ximo permitido {1,number,0}."
    },

    { "FFQR0134E",
      "A varia\u00e7\u00e3o de resultados pedidos de {0,number,0} a {1,number,0} \u00e9 maior que o tamanho do conjunto de classifica\u00e7\u00e3o especificado de {2,number,0}."
    },

    { "FFQR0136E",
      "Ocorreu um erro no analisador de consulta XPath no m\u00e9todo {0} quando um tipo de token de {1} foi encontrado.  O tipo de token especificado \u00e9 {2}."
    },

    { "FFQR0137E",
      "Ocorreu um erro no analisador de consulta XPath no m\u00e9todo {0}.  O conte\u00fado de um fragmento XML deve ser uma palavra ou frase."
    },

    { "FFQR0138E",
      "Ocorreu um erro no analisador de consulta XPath no m\u00e9todo {0}.  Um valor inv\u00e1lido foi recebido no final de um literal de tag ou de cadeia."
    },

    { "FFQR0139E",
      "O n\u00famero de coletas e cadeias de consulta fornecido para o m\u00e9todo {0} no federador deve ser igual.  O n\u00famero de coletas fornecido \u00e9 {1,number,0}.  O n\u00famero de cadeias de consulta fornecido \u00e9 {2,number,0}."
    },

    { "FFQR0140E",
      "Um exce\u00e7\u00e3o desconhecida foi encontrada no federador.  Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQR0141E",
      "Uma coleta inv\u00e1lida {0} foi fornecida para o federador no m\u00e9todo {1}."
    },

    { "FFQR0142E",
      "O n\u00famero de coletas fornecido para o m\u00e9todo {0} no federador \u00e9 maior que o n\u00famero de coletas atualmente designado para o federador.  O n\u00famero de coletas fornecido para o m\u00e9todo {0} \u00e9 {1,number,0}.  O n\u00famero de coletas atualmente designado para o federador \u00e9 {2,number,0}."
    },

    { "FFQR0143E",
      "Um nome de usu\u00e1rio {0} ou senha inv\u00e1lida foi fornecida ao efetuar logon no servidor Windows. Mensagem de Erro do Windows: {1}."
    },

    { "FFQR0144E",
      "Ocorreu um erro ao mudar o contexto para o nome do usu\u00e1rio {0} de logon.  Mensagem de Erro do Windows: {1}."
    },

    { "FFQR0145E",
      "Ocorreu um erro ao obter o descritor de seguran\u00e7a para o nome do arquivo {0}.  Mensagem de Erro do Windows: {1}."
    },

    { "FFQR0147E",
      "O reposit\u00f3rio do WebSphere Information Integrator Content Edition {0} est\u00e1 inacess\u00edvel no momento.  Texto do erro: {1}"
    },

    { "FFQR0149E",
      "Foi encontrada uma exce\u00e7\u00e3o inesperada ao verificar a seguran\u00e7a do n\u00edvel do documento.  Texto da exce\u00e7\u00e3o: {0}."
    },

    { "FFQR0150E",
      "O pedido de procura especificou uma ou mais coletas seguras, mas nenhuma credencial de usu\u00e1rio foi fornecida. " 
    },

    { "FFQR0151E",
      "O federador n\u00e3o p\u00f4de concluir o pedido de procura porque a coleta com um id igual a {0} n\u00e3o est\u00e1 mais ativa."
    },

    { "FFQR0152W",
      "O federador encontrou um valor de classifica\u00e7\u00e3o inv\u00e1lido para um resultado durante a mesclagem de resultados. Por isso, o conjunto de resultados n\u00e3o pode ser classificado corretamente."
    },

    { "FFQR0153E",
      "O pedido de procura do servi\u00e7o da Web n\u00e3o p\u00f4de ser processado j\u00e1 que os processos de procura n\u00e3o est\u00e3o sendo executados."
    },

    { "FFQR0154E", "O mecanismo de procura n\u00e3o pode recuperar o armazenamento para a coleta {0}."
    },

    { "FFQR0155E", "Ocorreu uma exce\u00e7\u00e3o inesperada ao verificar a seguran\u00e7a do n\u00edvel do documento em rela\u00e7\u00e3o ao servidor Content Manager {0}.  Estado do erro: {1}.  C\u00f3digo do erro: {2,number,0}. ID do erro: {3,number,0}.  Texto do erro: {4}" 
    },

    { "FFQR0156E", "A seguran\u00e7a do n\u00edvel do documento n\u00e3o p\u00f4de ser verificada para o tipo de origem {0} porque a conex\u00e3o n\u00e3o p\u00f4de ser estabelecida com o servidor de crawler {1}.  Texto da exce\u00e7\u00e3o: {2}" 
    },
    { "FFQR0157E",
      "Ocorreu uma exce\u00e7\u00e3o inesperada ao executar o pedido de procura em rela\u00e7\u00e3o \u00e0 coleta {0}.  C\u00f3digo de Erro: {1,number,0}; SQLState: {2}; Mensagem: {3}"
    },

    { "FFQR0158E",
      "Ocorreu uma exce\u00e7\u00e3o inesperada ao executar o pedido de procura em rela\u00e7\u00e3o \u00e0 coleta {0}.  Texto da exce\u00e7\u00e3o: {1}"
    },

    { "FFQR0159E",
      "Ocorreu um erro ao processar os resultados de procura para a coleta {0}. Texto da exce\u00e7\u00e3o: {1}"
    },

    { "FFQR0160E", "O pedido excedeu o tempo limite ao processar resultados de procura da coleta {0}."
    },

    { "FFQR0161E", "O mecanismo de procura para a coleta {0} est\u00e1 ocupado atualmente. A avalia\u00e7\u00e3o para as consultas anteriores est\u00e1 em progresso. C\u00f3digo de status: {1,number,0}."
    }
    
 };

}
