/*
 * Maps message identifiers to Brazilian Portuguese message texts through the standard
 * ResourceBundle mechanism, covering installation, database consumer, descriptor, CAS, filter
 * expression, linguistic and CPM processing messages. The class adds no lookup logic of its own.
 * ResourceBundle reads the pairs through getContents and serves them by key, for example through
 * getString. The pt_BR suffix on the class name is what lets ResourceBundle.getBundle pick this
 * table when the requested locale is Brazilian Portuguese. The message texts hold numbered
 * placeholders such as {0} and {1}, which the caller fills with its own arguments when it formats
 * a message.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Message resources for the UIMA Framework.
 */

public class FFQUIMAMsgs_pt_BR extends ListResourceBundle {
  /**
   * Gives the ListResourceBundle machinery its key/value pairs. This is the only override the
   * class needs: every lookup on the bundle is answered from the array returned here, and a key
   * missing from it is looked up in a parent bundle if one is linked, otherwise ResourceBundle
   * throws MissingResourceException.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a fresh one, so any change made to it through
    // this reference alters the table seen by every user of the class.
    return contents;
  }

  /**
   * Each row must be a two-element array, the String key first and the message text second,
   * because ListResourceBundle reads the rows that way. Keys must stay unique and match exactly
   * what callers pass, so renaming one breaks its lookup. Placeholder numbers point to argument
   * positions, not to where they appear in the text, so a translation may reorder them. For
   * example, FFQJ1018E uses {2}, {1}, {0}, {3} in that order, yet still takes argument 0 as the
   * type. If these texts go through java.text.MessageFormat, a doubled quote such as ''.'' comes
   * out as a single quote, and a single unpaired quote would hide the placeholders after it. With
   * arguments "X" and "Y", FFQJ0006W would then read "Falha na verificação da instalação de X
   * devido a Y." Most CPM entries reserve {0} for the thread name, so callers of those keys put
   * the thread name first. Trailing spaces in some texts are kept as written.
   */
  static final Object[][] contents = {

      // Installation

      {
          "FFQJ0003E",
          "A instalação do {0} falhou. O componente principal do mecanismo de análise não pôde ser instalado. "
      },
      {
          "FFQJ0004E",
          "A instalação falhou: O descritor de instalação do mecanismo de análise (arquivo PEAR) não foi localizado. "
      },
      {
          "FFQJ0006W",
          "Falha na verificação da instalação de {0} devido a {1}."
      },
      {
          "FFQJ0007W",
          "Falha na verificação da instalação."
      },
      {
          "FFQJ0015E",
          "Ocorreu um erro ao ler as configurações do pacote (arquivo PEAR) do mecanismo de análise."
      },
      {
          "FFQJ0016E",
          "A instalação do {0} falhou. Ocorreu um erro ao salvar o arquivo do descritor de instalação do componente. "
      },

      // Database consumer

      {
          "FFQJ0100E",
          "A biblioteca do driver JDBC \"{0}\" não existe ou não está acessível."
      },
      {
          "FFQJ0101E",
          "A classe do driver JDBC \"{0}\" não pôde ser localizada nas bibliotecas do driver JDBC especificado."
      },
      {
          "FFQJ0102E",
          "A classe do driver JDBC \"{0}\" não pôde ser instanciada."
      },
      {
          "FFQJ0103E",
          "O diretório especificado para os arquivos de carregamento \"{0}\" não existe ou não pode ser acessado."
      },
      {
          "FFQJ0104E",
          "O diretório-pai especificado para o script de carregamento \"{0}\" não existe ou não pode ser acessado."
      },
      {
          "FFQJ0105E",
          "Não foi possível estabelecer a conexão com o banco de dados. Verifique a URL, o nome do usuário e a senha da conexão."
      },
      {
          "FFQJ0106E",
          "Não foi possível localizar a tabela \"{0}\"."
      },
      {
          "FFQJ0107E",
          "Não foi possível localizar a coluna \"{0}\" na tabela \"{1}\"."
      },
      {
          "FFQJ0108E",
          "Ocorreu um erro inesperado ao tentar validar o arquivo de mapeamento Cas2Jdbc. Verifique os arquivos de registro para obter informações adicionais."
      },
      {
          "FFQJ0109E",
          "Ocorreu um erro ao tentar decriptografar o arquivo de mapeamento Cas2Jdbc."
      },

      {
          "FFQJ1001E",
          "O dicionário não é válido."
      },
      {
          "FFQJ1002E",
          "A tabela {0} referida no mapeamento para o tipo {1} não pôde ser localizada."
      },
      {
          "FFQJ1003E",
          "Erro de Análise. O recurso \"{0}\" possui um grupo de correspondência de recurso inválido \"{1}\". Existem apenas {2} grupos disponíveis na expressão comum: {3}."
      },
      {
          "FFQJ1004E",
          "Erro de Análise. O recurso \"{0}\" possui um grupo de correspondência de recurso inválido \"{1}\". "
      },
      {
          "FFQJ1005E",
          "Erro de Análise. O recurso \"{0}\" termina com um caractere escape."
      },
      {
          "FFQJ1006E",
          "Erro de Análise. O recurso \"{0}\" termina com o caractere-chave \"$\"."
      },
      {
          "FFQJ1007E",
          "O tipo {0} no descritor {1} especifica uma lista de valores permitidos, mas não é um subtipo de uima.cas.String. Você só pode especificar uma lista de valores permitidos para subtipos de cadeia."
      },
      {
          "FFQJ1008I",
          "Processando o pedido para parar o CPM. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1013E",
          "As informações de tipo da CAS não podem ser acessadas ao inicializar o tipo JCas {0}"
      },
      {
          "FFQJ1014E",
          "O valor do recurso {0} na estrutura de tipo {1} não pode ser acessado porque {0} não está definido para {1}."
      },
      {
          "FFQJ1015E",
          "A estrutura do recurso de tipo {0} não pode ser criada. As estruturas deste tipo não podem ser criadas diretamente. "
      },
      {
          "FFQJ1016E",
          "A ordem de classificação do tipo não pode ser construída porque o {0} é desconhecido. "
      },
      {
          "FFQJ1017E",
          "A estrutura de tipo {0} não pode ser acessada como uma Cadeia. "
      },
      {
          "FFQJ1018E",
          "O tipo de intervalo JCAS {2} para o recurso {1} de tipo {0} não corresponde ao tipo de intervalo CAS {3} para o recurso. "
      },
      {
          "FFQJ1019E",
          "O sistema de tipo não foi confirmado. O índice base não pode ser criado. "
      },
      {
          "FFQJ1020E",
          "As informações de recursos da CAS não podem ser acessadas ao inicializar o tipo JCAS {0} com o recurso {1}."
      },
      {
          "FFQJ1021E",
          "O valor do recurso {0} não pode ser acessado como o tipo {1}, porque ele é {2}."
      },
      {
          "FFQJ1022E",
          "A JCas não pode ser inicializada. Ocorreram os seguintes erros: {0}"
      },
      {
          "FFQJ1023E",
          "Os tipos foram incluídos na ordem de classificação incorreta. A inclusão de {0} < {1} torna a ordem de classificação inconsistente."
      },
      {
          "FFQJ1085E",
          "Este recurso requer {0} parâmetros. "
      },
      {
          "FFQJ1086E",
          "As restrições de fluxo contêm um ID do nó desconhecido {0} no descritor {1}."
      },
      {
          "FFQJ1087E",
          "A classe {0} não é um anotador. Ela é acessada no descritor {1}."
      },
      {
          "FFQJ1088E",
          "O serviço retornou um tipo de valor inesperado. O valor {0} é esperado, mas {1} foi recebido.        "
      },
      {
          "FFQJ1089E",
          "A expressão de filtro é inválida. Era esperado o fim da expressão, mas {0} foi localizado. "
      },
      {
          "FFQJ1090E",
          "O documento XML tentou incluir um arquivo externo {0}, que não foi localizado. "
      },
      {
          "FFQJ1091E",
          "O tipo {0} que é referido na definição do índice {1} no descritor {2} está indefinido. "
      },
      {
          "FFQJ1092E",
          "Uma declaração de importação no descritor {1} não pôde ser resolvida. Nenhum arquivo .xml denominado {0} foi localizado no caminho de classe ou no caminho de dados. "
      },
      {
          "FFQJ1093E",
          "O analisador XML foi configurado para instanciar a classe {0}, mas essa classe não pode ser instanciada. "
      },
      {
          "FFQJ1094E",
          "O modelo Ecore continha um proxy não resolvido {0}."
      },
      {
          "FFQJ1095E",
          "A classe do anotador {0} requer o recurso {1}, que não foi localizado na CAS (Estrutura de Análise Comum). "
      },
      {
          "FFQJ1096E",
          "O atributo {0} da classe {1} não pode ser modificado. "
      },
      {
          "FFQJ1097E",
          "O atributo requerido {0} não foi localizado no tipo de elemento {1}."
      },
      {
          "FFQJ1098E",
          "O analisador XML encontrou um tipo de elemento desconhecido {0}."
      },
      {
          "FFQJ1099E",
          "O assunto da análise {0} na agregação {1} no descritor {2} não foi mapeado para nenhum assunto da análise de nenhum componente nessa agregação. "
      },
      {
          "FFQJ1100E",
          "Um objeto de classe {0} foi solicitado, mas a entrada XML continha um objeto de classe {1}.  "
      },
      {
          "FFQJ1101E",
          "No momento, o recurso solicitado está indisponível. Tente novamente mais tarde."
      },
      {
          "FFQJ1102E",
          "O depósito de informações do provedor de recursos não sabe como criar um recurso de classe {0} a partir do especificador de recurso especificado no descritor {1}."
      },
      {
          "FFQJ1103E",
          "A classe do anotador {0} foi inicializada com uma CAS que não implementa a interface requerida {1}."
      },
      {
          "FFQJ1104E",
          "O nome do parâmetro de configuração {0} no componente {1} no descritor {2} aparece duas vezes. "
      },
      {
          "FFQJ1105E",
          "O valor {0} não corresponde ao tipo de dados do atributo de metadados {1}."
      },
      {
          "FFQJ1106E",
          "A seqüência de execução contém uma especificação de resultados que foi rejeitada pelo mecanismo de análise de texto. "
      },
      {
          "FFQJ1107E",
          "O assunto da análise de entrada {0} no componente {1} no descritor {3} não é uma entrada da agregação de abrangência {2}, nem é uma entrada de outro componente na mesma agregação. "
      },
      {
          "FFQJ1108E",
          "O texto {0} não é um conteúdo válido para o elemento {1}."
      },
      {
          "FFQJ1109E",
          "Não existem elementos adicionais na coleta. "
      },
      {
          "FFQJ1110E",
          "O tipo {0} referido como um supertipo de tipo {1} no descritor {2} está indefinido. "
      },
      {
          "FFQJ1111E",
          "Um descritor CollectionReader {1} especificou a classe de implementação {0}, mas esta classe não implementa a interface CollectionReader. "
      },
      {
          "FFQJ1112E",
          "O ID do mecanismo de análise {0} na seqüência de execução não é conhecido. "
      },
      {
          "FFQJ1113E",
          "O recurso chamado {0} no descritor {2} não implementa a interface requerida {1}."
      },
      {
          "FFQJ1114E",
          "A URL {0} de uma declaração de importação do descritor {1} está malformada. "
      },
      {
          "FFQJ1115E",
          "O protocolo {0} no descritor {1} é desconhecido. "
      },
      {
          "FFQJ1116E",
          "Não é possível ter vários valores para uma recurso sem matriz ou de lista {0}."
      },
      {
          "FFQJ1117E",
          "A classe {0} referida no descritor {1} não pode ser instanciada. "
      },
      {
          "FFQJ1118E",
          "O método {0} deve ser chamado antes do método {1}."
      },
      {
          "FFQJ1119E",
          "O parâmetro de configuração {0} no descritor {2} do mecanismo de análise primitivo {1} declara uma substituição. As substituições de parâmetros são permitidas apenas nos mecanismos de análise agregados. "
      },
      {
          "FFQJ1120E",
          "Dois diferentes índices de estrutura do recurso CAS com o nome {0} estão definidos nos descritores {1} e {2}."
      },
      {
          "FFQJ1121E",
          "O tipo {0} no descritor {1} estende o tipo uima.cas.String e deve especificar uma lista de valores permitidos.          "
      },
      {
          "FFQJ1122E",
          "A substituição do parâmetro de configuração {0} no parâmetro {1} no descritor {4} do mecanismo de análise {2} é inválida. O mecanismo de análise delegado {3} não existe. "
      },
      {
          "FFQJ1123E",
          "A substituição do parâmetro de configuração {0} no parâmetro {1} no descritor {6} do mecanismo de análise {2} é inválida. O mecanismo de análise delegado {3} não declara o parâmetro {4} no grupo {5}."
      },
      {
          "FFQJ1124E",
          "O assunto da análise {0} no componente {1} da agregação {2} no descritor {5} tem mapeamentos conflitantes para assuntos da análise agregados {3} e {4}."
      },
      {
          "FFQJ1125E",
          "A URL {0} em uma declaração de importação no descritor {1} não pôde ser lida. "
      },
      {
          "FFQJ1126E",
          "O nome da classe do anotador no descritor {0} está ausente. Ele é requerido para um mecanismo de análise primitivo. "
      },
      {
          "FFQJ1127E",
          "A subclasse do mecanismo de análise {0} não suporta a classe de análise comum {1}."
      },
      {
          "FFQJ1128E",
          "A seqüência de escape {0} na expressão de filtro é inválida. "
      },
      {
          "FFQJ1129E",
          "A sintaxe de substituição do parâmetro de configuração {0} no parâmetro {1} no descritor {3} do mecanismo de análise {2} é inválida. As substituições devem ter o formato \"<Chave_representante>/<Nome_do_parâmetro>\". "
      },
      {
          "FFQJ1130E",
          "O componente {0} não contém o assunto da análise {1}, referido no mapeamento do assunto da análise para assunto da análise {2} da agregação {3} no descritor {4}."
      },
      {
          "FFQJ1131E",
          "Nenhum parâmetro de configuração denominado {0} foi declarado no grupo {1} no componente {2}."
      },
      {
          "FFQJ1132E",
          "Nenhum valor foi designado ao parâmetro de configuração obrigatório {0} no grupo {1}."
      },
      {
          "FFQJ1133E",
          "A expressão de filtro é inválida porque a Cadeia {0} não foi terminada. "
      },
      {
          "FFQJ1134E",
          "O elemento {0} não é esperado neste contexto. "
      },
      {
          "FFQJ1135E",
          "A expressão de filtro é inválida. Um dígito ou ''.'' era esperado, mas foi localizado {0}. "
      },
      {
          "FFQJ1136E",
          "Não existe nenhum recurso que atenda a dependência de recurso requerida com a chave {0} no descritor {1}."
      },
      {
          "FFQJ1137E",
          "Um dos seguintes parâmetros deve ser especificado: {0}."
      },
      {
          "FFQJ1138E",
          "As prioridades de tipo no descritor {0} são inválidas. "
      },
      {
          "FFQJ1139E",
          "Nenhum recurso chamado {0} foi declarado no descritor {1} neste mecanismo de análise. "
      },
      {
          "FFQJ1140E",
          "A definição de configuração para o parâmetro {0} está ausente. "
      },
      {
          "FFQJ1141E",
          "Apenas um dos seguintes parâmetros pode ser especificado: {0}."
      },
      {
          "FFQJ1142E",
          "O valor {0} não é válido para o argumento {1} do método {2}."
      },
      {
          "FFQJ1144E",
          "O valor do parâmetro {0} no componente {1} não é válido. O diretório {2} não existe. "
      },
      {
          "FFQJ1145E",
          "A implementação da estrutura UIMA (classe {0}) não pôde ser criada. "
      },
      {
          "FFQJ1146E",
          "Um descritor CasConsumer {1} especificou a classe de implementação {0}, mas esta classe não implementa a interface CasConsumer."
      },
      {
          "FFQJ1147E",
          "Alguns objetos não podem ser serializados. "
      },
      {
          "FFQJ1148E",
          "O descritor {2} para o mecanismo de análise agregado {0} declarou modifiesCas == false, mas seu componente {1} declarou modifiesCas == true, que é inconsistente. "
      },
      {
          "FFQJ1149E",
          "O assunto da análise de saída {0} no componente {1} no descritor {3} não foi mapeado para nenhum assunto da análise de saída em sua agregação de abrangência {2}."
      },
      {
          "FFQJ1150E",
          "Nenhuma seqüência de mecanismos de análise pode ser construída para atender o resultado solicitado.                       "
      },
      {
          "FFQJ1151E",
          "Os dados do recurso em {0} não podem ser acessados. "
      },
      {
          "FFQJ1152E",
          "Este é um recurso compartilhado e não pode ser reconfigurado. "
      },
      {
          "FFQJ1153E",
          "A classe {0} não suporta o método {1}."
      },
      {
          "FFQJ1154E",
          "Este ASB não foi fornecido com nenhum dos mecanismos de análise para comunicação. "
      },
      {
          "FFQJ1155E",
          "O descritor {2} para o mecanismo de análise agregado {0} declarou multipleDeploymentAllowed == true, mas seu componente {1} declarou multipleDeploymentAllowed == false, que é inconsistente. "
      },
      {
          "FFQJ1156E",
          "O método initialize(ResourceSpecifier) no recurso {0} foi chamado mais de uma vez. Um recurso pode ser inicializado apenas uma vez. "
      },
      {
          "FFQJ1157E",
          "O recurso {0} não aceita parâmetros. "
      },
      {
          "FFQJ1158E",
          "O valor {0} não é válido para o parâmetro {1}."
      },
      {
          "FFQJ1159E",
          "A expressão de filtro é inválida. É esperado um dígito, mas foi localizado {0}. "
      },
      {
          "FFQJ1160E",
          "Um nome de classe de implementação no descritor {0} está ausente. "
      },
      {
          "FFQJ1161E",
          "O processamento do anotador não foi bem-sucedido. "
      },
      {
          "FFQJ1162E",
          "Nenhum valor foi designado ao parâmetro de configuração obrigatório {0}."
      },
      {
          "FFQJ1163E",
          "O recurso {0} foi declarado uma segunda vez no descritor {3}, com tipos de intervalos incompatíveis {1} e {2}. "
      },
      {
          "FFQJ1164E",
          "O processador CAS denominado {0} no descritor {2} não pode ser criado. A classe {1} não é permitida, você deve especificar um mecanismo de análise ou o CasConsumer."
      },
      {
          "FFQJ1165E",
          "Não foi possível carregar o arquivo de propriedades {0}."
      },
      {
          "FFQJ1166E",
          "O recurso {0} requer parâmetros. No entanto, nenhum foi especificado. "
      },
      {
          "FFQJ1167E",
          "O parâmetro de configuração {0} no componente {1} possui diversos valores e deve receber uma matriz para seu valor. "
      },
      {
          "FFQJ1168E",
          "O cálculo da seqüência de mecanismos de análise para atender o resultado solicitado não foi bem-sucedido. "
      },
      {
          "FFQJ1169E",
          "O elemento {0} é desconhecido. "
      },
      {
          "FFQJ1170E",
          "O tipo {0} na lista de prioridades de tipos no descritor {1} está indefinido. "
      },
      {
          "FFQJ1171E",
          "O descritor do mecanismo de análise {0} é inválido. Um sistema de tipo não pode ser explicitamente configurado para um mecanismo de análise agregado. "
      },
      {
          "FFQJ1172E",
          "A classe do anotador {0} não pôde ser inicializada. Ela é acessada no descritor {1}."
      },
      {
          "FFQJ1173E",
          "A expressão de filtro é inválida. É esperado um operador, mas foi localizado {0}. "
      },
      {
          "FFQJ1174E",
          "A classe do anotador {0} não implementa uma interface do anotador que seja suportada pela implementação do mecanismo de análise {1}. Ela é acessada no descritor {2}."
      },
      {
          "FFQJ1175E",
          "A classe {0} referida no descritor {1} não implementa com.ibm.uima.resource.SharedResourceObject."
      },
      {
          "FFQJ1176E",
          "O processador CAS denominado {0} não pode ser inicializado. "
      },
      {
          "FFQJ1177E",
          "Um elemento <xi:include> não foi resolvido. Observe que o <xi:include> está obsoleto no UIMA. Ele não é suportado pelo Component Descriptor Editor no UIMA e também não será suportado se você estiver utilizando Java 1.5, a menos que obtenha separadamente o xalan.jar (da apache.org) e o inclua em seu caminho de classe. Consulte o readme.html do UIMA para obter informações adicionais. "
      },
      {
          "FFQJ1178E",
          "Este componente requer uma estrutura de recurso de tipo {0}, que não está presente na estrutura de análise comum. "
      },
      {
          "FFQJ1179E",
          "A sintaxe do filtro {0} não é suportada por esta implementação. "
      },
      {
          "FFQJ1180E",
          "O CasInitializer requer entrada da classe {0}, mas recebeu um objeto da classe {1}."
      },
      {
          "FFQJ1181E",
          "A URL {0} no descritor {1} está malformada. "
      },
      {
          "FFQJ1182E",
          "O recurso {0} não pode ser localizado. "
      },
      {
          "FFQJ1183E",
          "A classe do anotador {0} requer o tipo {1}, que não foi localizado na CAS. "
      },
      {
          "FFQJ1184E",
          "Nenhum recurso foi localizado para os parâmetros {0}."
      },
      {
          "FFQJ1185E",
          "Este seqüenciador de análise não suporta restrições de fluxo da classe {0}. A classe {1} ou {2} é requerida.           "
      },
      {
          "FFQJ1186E",
          "A substituição do parâmetro de configuração {0} no parâmetro {1} no descritor {5} do mecanismo de análise {2} é inválida. O mecanismo de análise delegado {3} não declara o parâmetro {4}. "
      },
      {
          "FFQJ1187E",
          "Um descritor CasInitializer {1} especificou a classe de implementação {0}, mas esta classe não implementa a interface CasInitializer."
      },
      {
          "FFQJ1188E",
          "O tipo {0} foi declarado uma segunda vez no descritor {3}, com supertipos incompatíveis {1} e {2}."
      },
      {
          "FFQJ1189E",
          "A classe {0} referida no descritor {1} não foi localizada. "
      },
      {
          "FFQJ1190E",
          "A expressão de filtro é inválida. {0} não pode iniciar um nome de recurso. "
      },
      {
          "FFQJ1191E",
          "A expressão de filtro é inválida. O operador {0} não pode ser aplicado a cadeias. "
      },
      {
          "FFQJ1192E",
          "{0} não pode ser inicializado a partir do descritor {1}."
      },
      {
          "FFQJ1194E",
          "O tipo {0} no descritor {1} não define um supertipo. "
      },
      {
          "FFQJ1195E",
          "O arquivo do descritor {0} é inválido. "
      },
      {
          "FFQJ1196E",
          "Este mecanismo de análise está atendendo muitos pedidos simultâneos. Foi decorrido um período de tempo limite de {0}ms. "
      },
      {
          "FFQJ1197E",
          "Nenhum parâmetro de configuração denominado {0} foi declarado no componente {1}."
      },
      {
          "FFQJ1198E",
          "O recurso {0} no descritor {3} não pode carregar dados da classe {1} para a classe {2}, porque a classe {1} não é um recurso de dados. "
      },
      {
          "FFQJ1199E",
          "A classe do anotador {0} não foi localizada. Ela é acessada no descritor {1}."
      },
      {
          "FFQJ1200E",
          "Uma declaração de importação no descritor {0} é inválida. As declarações de importação devem ter um atributo \"name\" ou \"location\", mas não ambos. "
      },
      {
          "FFQJ1201E",
          "O tipo {0} referido no recurso {1} declarado no tipo {2} está indefinido no descritor {3}."
      },
      {
          "FFQJ1202E",
          "Os dados de configuração {0} para o parâmetro de configuração {1} no recurso não são válidos. "
      },
      {
          "FFQJ1203E",
          "Há uma incompatibilidade de tipos de parâmetros no componente {0}. Um valor de classe {1} não pode ser designado ao parâmetro de configuração {2}, que tem o tipo {3}."
      },
      {
          "FFQJ1204E",
          "A classe do anotador {0} não pôde ser instanciada. Ela é acessada no descritor {1}. Verifique se a classe do anotador não é abstrata e se tem um construtor de argumento zero. "
      },
      {
          "FFQJ1205E",
          "O sistema não pôde comunicar-se com outro mecanismo de análise.           "
      },
      {
          "FFQJ1206E",
          "O modelo Ecore para os tipos internos de UIMA (uima.ecore) não foi localizado no caminho de classe. "
      },
      {
          "FFQJ1207E",
          "Alguns objetos não podem ser desserializados. "
      },
      {
          "FFQJ1208E",
          "O recurso {0} referido no item de construção {1} não é conhecido. "
      },
      {
          "FFQJ1209E",
          "A expressão de filtro é inválida. É esperada uma cadeia ou número, mas foi localizado {0}. "
      },
      {
          "FFQJ1210E",
          "Os atributos no item de construção {0} são inválidos. A combinação [{1}] não é permitida. "
      },
      {
          "FFQJ1211E",
          "Era esperado um elemento de tipo {0}, mas foi localizado um elemento de tipo {1}. "
      },
      {
          "FFQJ1212E",
          "A chave do componente {0}, referida no mapeamento de assunto da análise para o assunto da análise {1} da agregação {2} está indefinida no descritor {3}."
      },
      {
          "FFQJ1213E",
          "Foi feita uma tentativa de registrar a classe {0} com o analisador XML. Esta classe não implementa a interface XMLizable. "
      },
      {
          "FFQJ1214E",
          "O recurso-chave {0} declarado para o índice {1} não foi localizado. Ele é referido no descritor {2}."
      },
      {
          "FFQJ1215E",
          "{0} era esperado, mas foi localizado {1}. "
      },
      {
          "FFQJ1216E",
          "O leitor de coleta {0} requer um Inicializador CAS. Nenhum foi fornecido. "
      },
      {
          "FFQJ1217E",
          "O tipo de elemento requerido {0} não foi localizado no tipo de elemento {1}."
      },

      {
          "FFQJ1223W",
          "A substituição do parâmetro de configuração {0} no parâmetro {1} do mecanismo de análise {2} pode estar incorreta. Foi declarado um parâmetro opcional para substituir um parâmetro requerido. "
      },
      {
          "FFQJ1228W",
          "O esquema do especificador de recurso não foi localizado. O especificador de recurso não pode ser validado. "
      },
      {
          "FFQJ1229W",
          "O sistema tentou retornar uma estrutura de análise comum para o conjunto do qual não foi efetuado o registro de saída. "
      },
      {
          "FFQJ1232W",
          "O sistema tentou retornar uma TCAS para o conjunto do qual não foi efetuado o log de saída. "
      },
      {
          "FFQJ1235W",
          "O recurso externo denominado {0} foi declarado várias vezes com diferentes definições. A definição do recurso no componente {1} será utilizada. A definição no componente {2} será ignorada. "
      },
      {
          "FFQJ1237W",
          "O mecanismo de análise de texto agregado \"{0}\" declarou o parâmetro {1}, mas não declarou nenhuma substituição. Este uso está obsoleto. "
      },
      {
          "FFQJ1238W",
          "O sistema tentou retornar uma JCas para o conjunto do qual não foi efetuado o registro de saída. "
      },
      {
          "FFQJ1241W",
          "O recurso não-gerenciado {0} foi acessado. Este recurso é obsoleto e o suporte pode ser removido em futuras versões."
      },
      {
          "FFQJ1244W",
          "O sistema tentou retornar um recurso para o conjunto do qual não foi efetuado o registro de saída. "
      },
      {
          "FFQJ1245E",
          "O nome do erro {0} não pôde ser recuperado. "
      },
      {
          "FFQJ1246E",
          "Foi capturada a seguinte exceção interna: {0} ({1})"
      },
      {
          "FFQJ1247I",
          "Aviso: a classe especificada na configuração da estrutura não foi localizada. (Nome da classe: {0})"
      },
      {
          "FFQJ1249W",
          "O arquivo de configuração do depósito de informações do provedor não pode ser analisado. Código de razão: {0} "
      },
      {
          "FFQJ1255E",
          "Erro de Análise. O elemento \"{0}\" deve ter um valor de grupo inicial menor ou igual ao valor de grupo final: {1} > {2}"
      },
      {
          "FFQJ1257E",
          "Erro de análise. O elemento \"{0}\" tem um valor de grupo de correspondência maior que o número de grupos de correspondência na expressão comum: {1}"
      },
      {
          "FFQJ1260E",
          "O caminho de arquivo do conjunto de regras não pôde ser localizado. "
      },
      {
          "FFQJ1262E",
          "Erro de Análise. Não foi localizado nenhum identificador de anotação para o recurso \"{0}\": {1}"
      },
      {
          "FFQJ1263E",
          "Tipo de instrução desconhecido no arquivo do conjunto de regras: {0}"
      },
      {
          "FFQJ1267I",
          "NgramMode não configurado para o idioma {0}: Utilizar padrão (ngramMode={1})"
      },
      {
          "FFQJ1268I",
          "NgramCount não configurado para o idioma {0}: Utilizar padrão (ngramCount={1})"
      },
      {
          "FFQJ1272E",
          "O tipo de recurso e número dos argumentos não correspondem. O recurso deve ser de tipo matriz para ter mais de um valor para concatenação. "
      },
      {
          "FFQJ1273W",
          "Não foi localizado nenhum valor de atributo para o recurso {0}. "
      },
      {
          "FFQJ1274E",
          "O elemento-raiz deve ser o mapeamento XML {0}."
      },
      {
          "FFQJ1275E",
          "O documento de entrada não pode ser analisado. Erro: {0}"
      },
      {
          "FFQJ1276E",
          "O arquivo de configuração {0} não pode ser analisado. Mensagem de E/S: {1}"
      },
      {
          "FFQJ1277E",
          "O elemento de valor básico não possui valor. "
      },
      {
          "FFQJ1278E",
          "O arquivo de configuração {0} não pode ser analisado. Erro:{1}"
      },
      {
          "FFQJ1279W",
          "O tipo de matriz {0} não está definido no sistema de tipo. "
      },
      {
          "FFQJ1280W",
          "O tipo {0} não está definido no sistema de tipo. "
      },
      {
          "FFQJ1282E",
          "O arquivo de configuração {0} não existe. "
      },
      {
          "FFQJ1283E",
          "O arquivo de configuração do analisador {0} não pode ser analisado. "
      },
      {
          "FFQJ1284W",
          "O argumento não se ajusta ao tipo {0}."
      },
      {
          "FFQJ1285W",
          "Existe um erro no arquivo de configuração ou na descrição de tipo de sistema. O tipo {1} não possui nenhum recurso denominado {0}."
      },
      {
          "FFQJ1286E",
          "Apenas field2 e field4 são permitidos em {0}."
      },
      {
          "FFQJ1287W",
          "Existe um erro no arquivo de configuração ou na descrição de tipo de sistema. O mapeamento do elemento para o tipo ou designação de valor de recurso não pode ser feito porque o tipo {0} não está definido no sistema de tipo. "
      },
      {
          "FFQJ1288E",
          "O arquivo de configuração {0} não pode ser analisado. Mensagem de E/S: {1}"
      },
      {
          "FFQJ1290W",
          "O elemento aninhado {0} não possui conteúdo. "
      },
      {
          "FFQJ1291W",
          "O valor {0} não pode ser configurado para este recurso. "
      },
      {
          "FFQJ1292E",
          "O elemento field4 deve ter um atributo attr e um atributo value. "
      },
      {
          "FFQJ1293I",
          "O arquivo de configuração {0} não pode ser analisado porque o mapeamento de campo é inválido. "
      },
      {
          "FFQJ1294E",
          "O arquivo de configuração {0} não pode ser lido. "
      },
      {
          "FFQJ1295E",
          "O analisador XML não pôde ser inicializado. Erro: {0}."
      },
      {
          "FFQJ1296E",
          "Existe um erro no arquivo de configuração ou na descrição de tipo de sistema. O tipo {1} não possui nenhum recurso denominado {0}."
      },
      {
          "FFQJ1297W",
          "Os dados que não estão dentro do texto do documento CAS não podem ser anotados. "
      },
      {
          "FFQJ1298E",
          "Apenas cadeias podem ser concatenadas. "
      },
      {
          "FFQJ1299E",
          "Existe um erro no arquivo de configuração ou na descrição de tipo de sistema. O mapeamento do elemento para o tipo ou designação de valor de recurso não pode ser feito porque o tipo {0} não está definido no sistema de tipo. "
      },
      {
          "FFQJ1300W",
          "Impossível analisar o documento. "
      },
      {
          "FFQJ1301E",
          "O elemento de campo deve ter um atributo name e um atributo element {0}. "
      },
      {
          "FFQJ1302E",
          "Erro do analisador SAX: {0}"
      },
      {
          "FFQJ1303E",
          "Erro fatal do analisador SAX: {0}"
      },
      {
          "FFQJ1305E",
          "Excedeu o tempo limite do analisador, a análise foi parada. O analisador XML esperou o próximo chunk dos resultados da análise em vão. O analisador XML deve ter detectado um erro no documento processado. "
      },
      {
          "FFQJ1306E",
          "O elemento-raiz deve ter dois atributos {0}."
      },
      {
          "FFQJ1308I",
          "Não foi especificado nenhum arquivo de configuração. "
      },
      {
          "FFQJ1311E",
          "Os tipos para o estilo de mapeamento {0} estão ausentes. "
      },
      {
          "FFQJ1312E",
          "Excedeu o tempo limite do analisador, a análise foi parada. O analisador XML esperou o próximo chunk dos resultados da análise em vão. O analisador XML deve ter detectado um erro no documento processado. "
      },
      {
          "FFQJ1313W",
          "Aviso do analisador SAX: {0}"
      },
      {
          "FFQJ1314E",
          "O documento {0} não foi confirmado. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1315E",
          "A coluna {0} na tabela {1} referida no mapeamento para o tipo {2} não existe. "
      },
      {
          "FFQJ1316E",
          "O tipo {0} não pode ser inicializado. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1317E",
          "Ocorreu um erro ao criar a instrução preparada para a tabela {0}."
      },
      {
          "FFQJ1318E",
          "O arquivo de mapeamento não é válido. O arquivo não pode ser decriptografado ou analisado. "
      },
      {
          "FFQJ1319I",
          "A conexão com o banco de dados foi fechada com êxito. "
      },
      {
          "FFQJ1320E",
          "O driver JDBC {0} não pode ser instanciado. "
      },
      {
          "FFQJ1321E",
          "O manipulador de chunks do documento não foi inicializado. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1322E",
          "Os metadados da coluna do banco de dados não podem ser lidos. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1323I",
          "O script de carregamento foi gravado no {0}."
      },
      {
          "FFQJ1324I",
          "O tamanho dos arquivos de carregamento está configurado como {0}."
      },
      {
          "FFQJ1325E",
          "O processo de limpeza para o ResourceManager não foi bem-sucedido. "
      },
      {
          "FFQJ1326E",
          "A coluna {0} na tabela {1} foi utilizada mais de uma vez. "
      },
      {
          "FFQJ1327E",
          "O documento {0} não foi confirmado no banco de dados. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1328I",
          "O documento {0} foi ignorado, porque foi filtrado pela condição de ignoração. "
      },
      {
          "FFQJ1329E",
          "A conexão JDBC com a URL {0} não pôde ser feita. "
      },
      {
          "FFQJ1330E",
          "A classe do driver JDBC {0} não pode ser localizada."
      },
      {
          "FFQJ1331E",
          "Ocorreu uma exceção ao tentar manipular os chunks do documento. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1332E",
          "O manipulador de chunks do documento não foi inicializado. Código de razão: {0} "
      },
      {
          "FFQJ1333W",
          "Ocorreu um erro durante uma recuperação do documento {0}. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1334I",
          "O documento {0} não foi armazenado nos arquivos de carregamento. "
      },
      {
          "FFQJ1335E",
          "O tipo {0} utilizado na condição do filtro aparece mais de uma vez. "
      },
      {
          "FFQJ1336E",
          "Uma tupla não pôde ser inserida. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1337E",
          "O arquivo de script de carregamento não pôde ser gravado em {0}."
      },
      {
          "FFQJ1338I",
          "Um mapeamento para o tipo {0} foi localizado. "
      },
      {
          "FFQJ1339E",
          "O parâmetro para o arquivo de mapeamento não está configurado corretamente. "
      },
      {
          "FFQJ1340I",
          "O arquivo de mapeamento {0} foi processado com êxito. "
      },
      {
          "FFQJ1341E",
          "A estrutura de análise comum não pode ser processada. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1342E",
          "O arquivo de mapeamento {0} não é um arquivo válido ou não pôde ser acessado. "
      },
      {
          "FFQJ1343E",
          "O sistema não pode comutar para o próximo arquivo de carregamento. "
      },
      {
          "FFQJ1344I",
          "O mapeamento para o tipo {0} foi herdado do tipo {1}."
      },
      {
          "FFQJ1345E",
          "O ID do documento não pode ser analisado. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1346W",
          "Uma expressão de filtro não pôde ser avaliada. Consulte a exceção anterior para obter detalhes."
      },
      {
          "FFQJ1347W",
          "O nível de isolamento da transação do banco de dados não pôde ser configurado como \"leitura não confirmada\". Será utilizado o nível de isolamento padrão. "
      },
      {
          "FFQJ1348W",
          "Existe mais de uma estrutura de recurso do tipo {0}. A primeira é utilizada para avaliar o ID do doc. "
      },
      {
          "FFQJ1349W",
          "O sistema não pode gravar no arquivo do controlador Oracle. "
      },
      {
          "FFQJ1350I",
          "O documento {0} não foi armazenado no banco de dados. "
      },
      {
          "FFQJ1351I",
          "A conexão com o banco de dados em {0} foi feita com êxito. "
      },
      {
          "FFQJ1352E",
          "Não é possível gravar no arquivo de carregamento {0}. "
      },
      {
          "FFQJ1353E",
          "O caminho do recurso {0} para o tipo {1} não é válido. "
      },
      {
          "FFQJ1354E",
          "A próxima exceção no rastreio SQL é: "
      },
      {
          "FFQJ1355E",
          "O arquivo de mapeamento não está definido no arquivo do descritor do consumidor. "
      },
      {
          "FFQJ1356E",
          "O arquivo de mapeamento {0} não pode ser analisado. "
      },
      {
          "FFQJ1357I",
          "Não foi localizado nenhum mapeamento para o tipo {0}."
      },
      {
          "FFQJ1358E",
          "Existem mapeamentos definidos para os seguintes tipos {0}, mas estes tipos não foram localizados no sistema de tipo. "
      },
      {
          "FFQJ1359E",
          "Digite o código de idioma de dois caracteres sem as informações adicionais sobre dialeto, como por exemplo, en para o inglês. Você digitou: {0}."
      },
      {
          "FFQJ1361W",
          "Nenhuma entrada foi localizada no dicionário para o token {0}. O processamento continua."
      },
      {
          "FFQJ1362W",
          "Não foram encontradas sugestões de correção ortográfica para o token {0} devido a um erro. O processamento continua."
      },
      {
          "FFQJ1363W",
          "Não foram localizadas variantes baseadas em regras para o token {0}. O processamento continua."
      },
      {
          "FFQJ1365W",
          "O número do sinônimo {0} de {1} para o token {2} não pode ser criado devido a um erro. O processamento continua."
      },
      {
          "FFQJ1368E",
          "O dicionário do ID do idioma não pode ser aberto. O nome do arquivo do dicionário é "
      },
      {
          "FFQJ1369E",
          "O dicionário de identificação do idioma {0} não pode ser localizado no caminho de dados {1}."
      },
      {
          "FFQJ1371E",
          "O processamento de identificação do idioma encontrou um erro e não está sendo executado."
      },
      {
          "FFQJ1375W",
          "Nenhuma variante para o token {0} foi localizada devido a um erro. O processamento continua."
      },
      {
          "FFQJ1376E",
          "Os dicionários requeridos (por exemplo, {0}.dic) para o idioma {1} não estão instalados no caminho de dados {2}. O caminho de dados não está configurado corretamente ou não existem dicionários instalados para este idioma. "
      },
      {
          "FFQJ1377E",
          "O código do idioma {0} não é válido ou não é aplicável."
      },
      {
          "FFQJ1392E",
          "O endereço da estrutura do recurso {0} não é válido."
      },
      {
          "FFQJ1395W",
          "Os sinônimos para o token {0} não podem ser recuperados devido a um erro. O processamento continua."
      },
      {
          "FFQJ1401W",
          "O número do sinônimo {0} de {1} para o token {2} não pode ser recuperado devido a um erro. O processamento continua."
      },
      {
          "FFQJ1402E",
          "O processamento lingüístico do documento encontrou um erro e não está sendo executado."
      },
      {
          "FFQJ1403E",
          "O processamento lingüístico do documento encontrou um erro e não pode ser inicializado."
      },
      {
          "FFQJ1404E",
          "O contêiner do processador CAS é NULL. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1406I",
          "O CPM VNS recebeu um pedido para parar. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1408W",
          "O descritor de CPE é inválido. Verifique uma lista de processadores CAS ausentes. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1413W",
          "O descritor de CPE é inválido. Verifique o elemento ausente {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1414I",
          "A próxima porta {1} foi recuperada da fila de portas de serviço. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1417W",
          "O componente {1} é incompatível. {2} era esperado, mas foi obtido {3}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1421W",
          "O componente {1} não pode ser criado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1432I",
          "A unidade de processamento CPM é {1} e o estado de processamento {2}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1436W",
          "{1} não é um diretório. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1437E",
          "O CPM não pode ser iniciado. (Nome do Encadeamento: {0}) Razão: {1}"
      },
      {
          "FFQJ1438W",
          "O descritor de CPE é inválido. Verifique o atributo ausente {2} no elemento {3} da configuração do processador CAS {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1439E",
          "O atributo ''action'' do elemento <errorRateThreshold> no componente {1} não está definido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1440W",
          "O destino para o ponto de verificação não está definido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1443E",
          "O serviço retornou o seguinte erro: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1454W",
          "Uma instância do processador CAS não foi localizada na lista de processadores CAS planejados para reiniciar. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1462I",
          "O encadeamento CPM VNS foi iniciado. (Nome do Encadeamento: {0}) Porta VNS: {1} "
      },
      {
          "FFQJ1469E",
          "O processador CAS {1} está desativado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1474E",
          "O modo de implementação do processador CAS [integrado|local|remoto] no componente {1} não pode ser determinado. Verifique o descritor CPE. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1475W",
          "O serviço não concluiu uma chamada dentro do tempo especificado. (Nome do Encadeamento: {0}) Host: {1} Porta: {2} Valor de Tempo Limite Excedido: {3} "
      },
      {
          "FFQJ1476I",
          "O estado do encadeamento do consumidor CAS é {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1479W",
          "A referência do componente {2} para o componente {1} é inválida. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1484W",
          "O serviço {1} não está definido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1487W",
          "O sistema não pode conectar-se ao Serviço Vinci {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1488W",
          "A instância CPM não é válida (NULL). (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1491W",
          "Processando um pedido assíncrono para parar o CPM. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1495E",
          "O descritor CPE para o processador CAS {1} é inválido porque o elemento {2} não foi localizado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1498W",
          "As implementações customizadas da descrição do CPE não são permitidas. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1501I",
          "O CPE parou porque o processador CAS {1} produziu muitos erros. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1505W",
          "O valor de Contagem Máxima de Reinícios {2} excede o limite permitido. (Nome do Encadeamento: {0}) Nome do Serviço: {1} "
      },
      {
          "FFQJ1508W",
          "Ocorreu um erro de serviço ao processar um documento. (Nome do Encadeamento: {0}) Host de Serviço: {1} Porta de Serviço: {2}"
      },
      {
          "FFQJ1510E",
          "O contêiner {1} está processando a mensagem de erro {3} gerada pelo processador CAS {2}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1516W",
          "Uma porta válida não pode ser adquirida no período de tempo especificado {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1517E",
          "O processador CAS está desativado porque o limite de erro configurado {2} foi excedido. (Nome do Encadeamento: {0}) Nome do Componente: {1} "
      },
      {
          "FFQJ1518W",
          "O CAS está sendo eliminado devido à configuração de manipulação de erros do CPM. (Nome do Encadeamento: {0}) Nome do Contêiner: {1} Processador Cas: {2}"
      },
      {
          "FFQJ1525W",
          "Um processo com PID {1} não pode ser parado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1527E",
          "A seguinte mensagem de erro foi retornada durante a execução do CPM de encadeamento único: {1} (Nome do Encadeamento: {0})  "
      },
      {
          "FFQJ1531W",
          "A referência do objeto {1} é inválida. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1536E",
          "Nenhuma porta pode ser adquirida para o serviço VNS. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1537W",
          "A porta de serviço adquirida {1} é inválida. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1538W",
          "O conjunto do processador CAS está vazio. (Nome do Encadeamento: {0}) Tamanho Total: {1} Livre no Conjunto: {2}"
      },
      {
          "FFQJ1540E",
          "O método isEndOfBatch() no contêiner {1} retornou a seguinte mensagem de erro: {2} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1545I",
          "VNS parado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1546I",
          "O aplicativo parou o CPM. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1547E",
          "O CPM está terminando. O componente atual é {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1557W",
          "O índice é inválido porque excede o número de processadores CAS disponíveis. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1558W",
          "O sistema não pode conectar-se ao Serviço Vinci. (Nome do Encadeamento: {0}) Host: {1} Porta: {2}. Verifique o valor de DCONNECT_RETRY_COUNT. O número fornecido é inválido. "
      },
      {
          "FFQJ1560W",
          "O descritor de CPE é inválido. Verifique o elemento ausente {2} na configuração do processador CAS {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1562E",
          "A configuração do contêiner do processador CAS não pode ser recuperada. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1564E",
          "As Estruturas de Análise Comuns no contêiner {1} não podem ser liberadas. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1565E",
          "O especificador de URI {3} no descritor de serviço {2} do processador CAS {1} é inválido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1572E",
          "O leitor de coleta CPM retornou a seguinte mensagem de erro: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1579E",
          "O artefato está vazio. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1580E",
          "O sistema não pode conectar-se à porta de serviço {1}. (Nome do Encadeamento: {0}) Host de Serviço: {2} Nome do Processador CAS: {3}"
      },
      {
          "FFQJ1582E",
          "Foi retornada a seguinte mensagem de erro ao incluir o token de fim de arquivo na fila de saída: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1592W",
          "O descritor de CPE é inválido. O tipo de implementação para o processador CAS {1} é inválido. [local|remoto|integrado] era esperado, mas foi obtido {2}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1593W",
          "Uma porta de serviço válida não pode ser adquirida. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1595I",
          "A porta de serviço {1} está disponível no host local. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1596W",
          "O serviço {1} rejeitou um pedido inválido. Código de razão: {2} (Nome do Encadeamento: {0}) "
      },
      {
          "FFQJ1607E",
          "O serviço CPM retornou a seguinte mensagem de erro: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1612I",
          "A porta de serviço ainda não está disponível. Existem {1} novas tentativas restantes para adquirir a porta. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1616I",
          "O pipeline CPE parou porque o processador CAS {1} produziu muitos erros. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1622E",
          "A configuração do processador CAS não foi localizada no depósito de informações do provedor CPE. (Nome do Encadeamento: {0}) Chave de Consulta: {1}"
      },
      {
          "FFQJ1628W",
          "O descritor de CPE é inválido. Um parâmetro de implementação {2} é requerido para o componente {1}.  (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1638E",
          "O consumidor CAS retornou a seguinte mensagem de erro: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1642W",
          "O sistema não pode conectar-se ao host de serviço {1} por meio da porta de serviço {2}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1644I",
          "O valor de DCONN_RETRY_COUNT é inválido. Verifique a linha de comandos. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1645I",
          "Encadeamento de ponto de verificação CPM parado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1649I",
          "O mecanismo CPM está parando. Um token de fim de arquivo foi incluído na fila de worker. (Nome do Encadeamento: {0}) Parada Forçada: {1}"
      },
      {
          "FFQJ1656W",
          "A configuração do processador CAS para o processador CAS {1} não foi localizada. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1659W",
          "O CAS não pode ser convertido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1661W",
          "O descritor de serviço do cliente é inválido. Verifique uma definição de <protocolo> ausente no componente {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1665W",
          "O processador CAS {1} está configurado para parar o CPM quando forem encontrados erros em excesso. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1670W",
          "O serviço {1} não está ativo. (Nome do Encadeamento: {0}) Host de Serviço: {2} Porta de Serviço: {3}."
      },
      {
          "FFQJ1674W",
          "Ainda não foi estabelecida nenhuma conexão. Tentando reconectar-se. Desativado por 100 ms primeiro. (Nome do Encadeamento: {0}) Host de Serviço: {1} Porta de Serviço: {2}"
      },
      {
          "FFQJ1681E",
          "O processador CAS {1} não pode ser implementado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1685W",
          "O VNS_HOST ou VNS_PORT não foi fornecido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1687W",
          "O processador CAS {1} está configurado para desativar-se se forem encontrados erros em excesso. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1694W",
          "O CPM não está em execução. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1695W",
          "O descritor de CPE é inválido. O ErrorRateThreshold (contagem de erros) não está definido corretamente no descritor CPE. (Nome do Encadeamento: {0}) Verifique a configuração do processador CAS {1}. A proporção contém um não-dígito. Defina-a como [contagem de erros]/[tamanho de amostra], em que [contagem de erros] < [tamanho de amostra]."
      },
      {
          "FFQJ1697E",
          "Não existem processadores CAS no conjunto de processadores CAS. (Nome do Encadeamento: {0}) Host de Serviço: {1} Porta de Serviço: {2} Instâncias do processador CAS disponíveis no momento no conjunto: {3}"
      },
      {
          "FFQJ1698E",
          "O VNS não pode ser iniciado. (Nome do Encadeamento: {0}) Razão da Falha: {1} "
      },
      {
          "FFQJ1700E",
          "O tipo de artefato é inválido. O nome da classe de artefato é {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1701E",
          "A configuração do processador CAS {1} não está definida corretamente no descritor CPE. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1702W",
          "O sistema não pode conectar-se ao Serviço Vinci. (Nome do Encadeamento: {0}) Host: {1} Porta: {2}. "
      },
      {
          "FFQJ1703W",
          "Um pedido para parar um pipeline de processamento não pode ser processado. O contêiner atual é {1}. (Nome do Encadeamento: {0}) Razão: {2}"
      },
      {
          "FFQJ1704W",
          "O aplicativo parou o CPM. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1705W",
          "O descritor de CPE é inválido. A configuração do processador CAS não foi localizada. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1707I",
          "O processador CAS {1} foi desativado porque o serviço não está em execução. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1714W",
          "Tentando reconectar o proxy de serviço {2} de {3}. (Nome do Encadeamento: {0}) Nome do processador CAS: {1}"
      },
      {
          "FFQJ1718W",
          "O componente {1} não pode ser instanciado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1725W",
          "Nenhum proxy está disponível. Instancie um proxy antes de chamar process(). (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1726I",
          "A atividade CPM VNS foi iniciada na porta {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1729W",
          "O descritor de CPE é inválido. Verifique o tipo {3} do elemento de configurações do parâmetro de configuração {2} do componente {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1733W",
          "Os processadores CAS no contêiner {1} não podem ser parados. (Nome do Encadeamento: {0}) Razão: {2}"
      },
      {
          "FFQJ1734I",
          "O serviço hospedado no {1} e porta {2} não está em execução. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1745E",
          "O modo de implementação {2} para o processador CAS {1} não é suportado. Defina o modo de implementação como local, integrado ou remoto (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1749I",
          "O CPM está prestes a testar sua porta VNS {1} para disponibilidade. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1750E",
          "O conjunto do proxy de serviço para o serviço {1} não pode ser acessado. O conjunto do proxy de serviço é NULL (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1751W",
          "O processador CAS {1} está configurado para parar o pipeline se forem encontrados erros em excesso. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1756E",
          "O grupo de encadeamento CPM capturou o seguinte erro não manipulado: {1} (Nome do Encadeamento: {0}) "
      },
      {
          "FFQJ1758E",
          "Ocorreu um erro ao esperar o processador CAS {1}. (Nome do Encadeamento: {0}) Razão: {2}"
      },
      {
          "FFQJ1762E",
          "O método aCasObjectList[casIndex] retorna nulo para o contêiner {1} no índice CAS {2}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1771I",
          "O estado do encadeamento do leitor de coleta é: {1} (Nome do Encadeamento: {0}) "
      },
      {
          "FFQJ1773W",
          "O descritor de CPE é inválido. A cadeia de ação de valor no elemento {2} do processador CAS {1} é inválida. [continuar|terminar|desativar] é esperado, mas {3} foi obtido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1775E",
          "Foi transmitida uma referência CAS inválida (CAS=NULL). (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1777W",
          "O serviço está inativo. (Nome do Encadeamento: {0})  Terminal em Serviço: {1}"
      },
      {
          "FFQJ1783I",
          "A atividade CPM VNS foi parada. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1787E",
          "Foi retornada a seguinte mensagem de erro ao consumir CASes da fila de trabalho durante um encerramento forçado: {1} (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1791W",
          "O descritor de CPE é inválido. Não são permitidos nomes duplicados para componentes. O componente {1} deve ser exclusivo. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1796W",
          "A classe de transporte não pode ser instanciada. Verifique o <deploymentParameters> para uma configuração de transporte ausente ou inválida. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1800E",
          "O nome do processador CAS não pode ser recuperado. Os metadados não podem ser acessados. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1804W",
          "Está sendo feita uma tentativa de retornar um CAS para um conjunto do qual não foi efetuado o registro de saída. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1806I",
          "O aplicativo de serviço foi parado. (Nome do Encadeamento: {0}) Host de Serviço: {1} Porta de Serviço: {2} CMD: {3}"
      },
      {
          "FFQJ1811E",
          "O processador CAS no contêiner {1} é NULL. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1812W",
          "O descritor CPE não foi fornecido. Forneça um descritor CPE. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1819W",
          "O fluxo do descritor CPE não está definido. Forneça um fluxo do descritor CPE. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1821E",
          "O CPM parou porque o limite de erro configurado {2} foi excedido. (Nome do Encadeamento: {0}) Nome do Componente: {1} "
      },
      {
          "FFQJ1822E",
          "O nome do processador CAS não pode ser recuperado porque os metadados não podem ser acessados. (Nome do Encadeamento: {0})."
      },
      {
          "FFQJ1823E",
          "O CPM está em um estado inesperado. O processador CAS é NULL. O nome do componente é {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1826I",
          "O serviço {1} não está em execução. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1827I",
          "O processador CAS {1} está configurado para ignorar erros. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1830E",
          "O contêiner {1} retornou a seguinte mensagem de erro: {2} (Nome do Encadeamento: {0}) "
      },
      {
          "FFQJ1833E",
          "O CPM está parado porque o processador CAS atual gerou muitos erros. (Nome do Encadeamento: {0}) Nome do Componente: {1} "
      },
      {
          "FFQJ1834W",
          "Comando VINCI desconhecido. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1835W",
          "Um tamanho de fila não está definido. Verifique o descritor CPE para o nome do atributo do processador CAS {1}. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1840E",
          "Os proxies do processador CAS para o componente {1} não podem ser adquiridos. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1849E",
          "{1} em {2} do descritor para este processador CAS está ausente. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1853E",
          "O VNS_HOST ou VNS_PORT não foi inicializado. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1860E",
          "O descritor CPM para o processador CAS é inválido. Defina um nome para este processador CAS. (Nome do Encadeamento: {0})"
      },
      {
          "FFQJ1865W",
          "O CPM não pode ser parado de maneira forçada. O contêiner atual é {1}. (Nome do Encadeamento: {0}) Razão: {2}"
      },
      {
          "FFQJ1874E",
          "Os dicionários requeridos não podem ser ativados."
      }
  };

}
