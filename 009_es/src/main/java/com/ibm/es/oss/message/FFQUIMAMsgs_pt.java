/*
 * Supplies Portuguese text for message IDs as a Java resource bundle: each entry pairs an ID key
 * such as FFQJ1105E with a message pattern. ResourceBundle.getBundle selects this class by its _pt
 * suffix for a Portuguese locale and asks the inherited ListResourceBundle machinery for keys.
 * That machinery calls getContents to fill its lookup table. The returned pattern is usually
 * passed to java.text.MessageFormat, which replaces placeholders such as {0} with arguments
 * supplied by the caller. No state is written after class initialisation, so lookups run no code
 * in this class beyond reading the static array.
 */
package com.ibm.es.oss.message;

/**
 * Extending ListResourceBundle means only getContents has to be supplied. The inherited
 * handleGetObject and getKeys serve lookups from a map built from that array. A key not found here
 * is resolved through the bundle's parent chain for the same base name, following the standard
 * ResourceBundle fallback rules. If no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class FFQUIMAMsgs_pt extends java.util.ListResourceBundle
{
   /**
    * ListResourceBundle calls this when it first needs its lookup map and keeps the map
    * afterwards, so later edits to the array after that point are not reflected in lookups. Each
    * row must be a two-element array of key then value. A null key or value makes the inherited
    * loader throw NullPointerException. If a key appears twice, the later row replaces the earlier
    * one in the map.
    */
   public java.lang.Object[][] getContents()
   {
       // The shared static array is handed out as it is, so any caller holding the result sees the
       // same row objects the bundle was built from.
       return contents;
   }

   static final Object[][] contents = {
       {"FFQJ0003E", "Falha ao instalar {0}. N\u00E3o foi poss\u00EDvel instalar o componente principal do motor de an\u00E1lise. "},  //FFQJ0003E
       {"FFQJ0004E", "Falha ao instalar: Descritor de instala\u00E7\u00E3o do motor de an\u00E1lise (ficheiro PEAR) n\u00E3o encontrado. "},  //FFQJ0004E
       {"FFQJ0006W", "Falha ao verificar a instala\u00E7\u00E3o de {0} devido a {1}. "},  //FFQJ0006W
       {"FFQJ0007W", "Falha ao verificar a instala\u00E7\u00E3o. "},  //FFQJ0007W
       {"FFQJ0015E", "Ocorreu um erro ao ler as defini\u00E7\u00F5es de pacote do motor de an\u00E1lise (ficheiro PEAR). "},  //FFQJ0015E
       {"FFQJ0016E", "Falha ao instalar {0}. Ocorreu um erro ao guardar o ficheiro descritor de instala\u00E7\u00E3o do componente. "},  //FFQJ0016E
       {"FFQJ0100E", "Biblioteca do controlador JDBC \"{0}\" n\u00E3o existente ou n\u00E3o est\u00E1 acess\u00EDvel. "},  //FFQJ0100E
       {"FFQJ0101E", "N\u00E3o foi poss\u00EDvel encontrar a classe do controlador JDBC \"{0}\" nas bibliotecas do controlador JDBC especificadas. "},  //FFQJ0101E
       {"FFQJ0102E", "N\u00E3o foi poss\u00EDvel criar inst\u00E2ncia da classe do controlador JDBC \"{0}\". "},  //FFQJ0102E
       {"FFQJ0103E", "Direct\u00F3rio especificado para os ficheiros de carregamento \"{0}\" n\u00E3o existente ou n\u00E3o \u00E9 poss\u00EDvel aceder. "},  //FFQJ0103E
       {"FFQJ0104E", "Direct\u00F3rio ascendente especificado para o script de carregamento \"{0}\" n\u00E3o existente ou n\u00E3o \u00E9 poss\u00EDvel aceder. "},  //FFQJ0104E
       {"FFQJ0105E", "N\u00E3o foi poss\u00EDvel efectuar a liga\u00E7\u00E3o da base de dados. Verifique a liga\u00E7\u00E3o do URL, nome do utilizador e palavra-passe. "},  //FFQJ0105E
       {"FFQJ0106E", "N\u00E3o foi poss\u00EDvel encontrar a tabela \"{0}\". "},  //FFQJ0106E
       {"FFQJ0107E", "N\u00E3o foi poss\u00EDvel encontrar a coluna \"{0}\" na tabela \"{1}\". "},  //FFQJ0107E
       {"FFQJ0108E", "Ocorreu um erro inesperado ao tentar validar o ficheiro de mapeamento Cas2Jdbc. Consulte os ficheiros de registo para obter mais informa\u00E7\u00F5es. "},  //FFQJ0108E
       {"FFQJ0109E", "Ocorreu um erro ao tentar descodificar o ficheiro de mapeamento Cas2Jdbc. "},  //FFQJ0109E
       {"FFQJ1001E", "O dicion\u00E1rio n\u00E3o \u00E9 v\u00E1lido."},  //FFQJ1001E
       {"FFQJ1002E", "N\u00E3o foi poss\u00EDvel encontrar a tabela {0} que \u00E9 referenciada no mapeamento para o tipo {1}."},  //FFQJ1002E
       {"FFQJ1003E", "Erro de An\u00E1lise do Comando. O componente \"{0}\" tem um grupo de correspond\u00EAncia de componente \"{1}\" n\u00E3o v\u00E1lido. Existem apenas {2} grupos dispon\u00EDveis na express\u00E3o regular: {3}."},  //FFQJ1003E
       {"FFQJ1004E", "Erro de An\u00E1lise do Comando. O componente \"{0}\" tem um grupo de correspond\u00EAncia de componente \"{1}\" n\u00E3o v\u00E1lido. "},  //FFQJ1004E
       {"FFQJ1005E", "Erro de An\u00E1lise do Comando. O componente \"{0}\" termina com um car\u00E1cter de abandono."},  //FFQJ1005E
       {"FFQJ1006E", "Erro de An\u00E1lise do Comando. O componente\"{0}\" termina com o car\u00E1cter chave \"$\"."},  //FFQJ1006E
       {"FFQJ1007E", "O tipo {0} no descritor {1} especifica uma lista de valores permitidos, mas n\u00E3o \u00E9 um subtipo de uima.cas.String. S\u00F3 pode especificar uma lista de valores permitidos para subtipos de cadeias."},  //FFQJ1007E
       {"FFQJ1008I", "Processamento do pedido para parar o CPM. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1008I
       {"FFQJ1013E", "N\u00E3o \u00E9 poss\u00EDvel aceder a este tipo de informa\u00E7\u00F5es a partir da CAS ao inicializar o tipo JCas {0} "},  //FFQJ1013E
       {"FFQJ1014E", "N\u00E3o \u00E9 poss\u00EDvel aceder ao valor do componente {0} na estrutura do tipo {1}, porque {0} n\u00E3o est\u00E1 definido para {1}. "},  //FFQJ1014E
       {"FFQJ1015E", "N\u00E3o \u00E9 poss\u00EDvel criar a estrutura da funcionalidade do tipo {0}. As estruturas deste tipo n\u00E3o podem ser criadas directamente. "},  //FFQJ1015E
       {"FFQJ1016E", "N\u00E3o \u00E9 poss\u00EDvel criar o tipo de ordem porque o tipo {0} \u00E9 desconhecido. "},  //FFQJ1016E
       {"FFQJ1017E", "N\u00E3o \u00E9 poss\u00EDvel aceder \u00E0 estrutura do tipo {0} como uma Cadeia. "},  //FFQJ1017E
       {"FFQJ1018E", "Tipo de intervalo JCAS {2} para a funcionalidade {1} do tipo {0} n\u00E3o corresponde ao tipo de intervalo CAS {3} para a funcionalidade. "},  //FFQJ1018E
       {"FFQJ1019E", "Tipo de sistema n\u00E3o foi consolidado. N\u00E3o \u00E9 poss\u00EDvel criar o \u00EDndice base. "},  //FFQJ1019E
       {"FFQJ1020E", "N\u00E3o \u00E9 poss\u00EDvel aceder \u00E0s informa\u00E7\u00F5es da funcionalidade a partir da CAS ao inicializar o tipo JCAS {0} com a funcionalidade {1}. "},  //FFQJ1020E
       {"FFQJ1021E", "N\u00E3o \u00E9 poss\u00EDvel aceder ao valor da funcionalidade {0} como tipo {1}, porque \u00E9 {2}. "},  //FFQJ1021E
       {"FFQJ1022E", "N\u00E3o \u00E9 poss\u00EDvel inicializar JCas. Ocorreram os seguintes erros: {0} "},  //FFQJ1022E
       {"FFQJ1023E", "Tipos adicionados pela ordem errada. Ao adicionar {0} < {1} torna a ordem inconsistente. "},  //FFQJ1023E
       {"FFQJ1085E", "Este recurso requer {0} par\u00E2metros. "},  //FFQJ1085E
       {"FFQJ1086E", "O fluxo de restri\u00E7\u00F5es cont\u00E9m um ID do n\u00F3 desconhecido {0} no descritor {1}. "},  //FFQJ1086E
       {"FFQJ1087E", "Classe {0} n\u00E3o \u00E9 um anotador. \u00C9 acedido no descritor {1}. "},  //FFQJ1087E
       {"FFQJ1088E", "Servi\u00E7o devolveu um tipo de valor inesperado. O valor {0} \u00E9 esperado, mas foi recebido {1}.        "},  //FFQJ1088E
       {"FFQJ1089E", "Express\u00E3o do filtro inv\u00E1lida. O fim da express\u00E3o \u00E9 esperado, mas foi encontrado {0}. "},  //FFQJ1089E
       {"FFQJ1090E", "Documento XML tentou incluir um ficheiro externo {0}, que n\u00E3o foi encontrado. "},  //FFQJ1090E
       {"FFQJ1091E", "Tipo {0}, que est\u00E1 referenciado na defini\u00E7\u00E3o do \u00EDndice {1} no descritor {2}, \u00E9 indefinido. "},  //FFQJ1091E
       {"FFQJ1092E", "N\u00E3o foi poss\u00EDvel resolver uma declara\u00E7\u00E3o de importa\u00E7\u00E3o no descritor {1}. N\u00E3o foi encontrado qualquer ficheiro .xml com o nome {0} no caminho da classe ou caminho de dados. "},  //FFQJ1092E
       {"FFQJ1093E", "O analisador de XML foi configurado para criar inst\u00E2ncia da classe {0}, mas n\u00E3o foi poss\u00EDvel criar inst\u00E2ncia para essa classe. "},  //FFQJ1093E
       {"FFQJ1094E", "Modelo Ecore continha um proxy n\u00E3o resolvido {0}. "},  //FFQJ1094E
       {"FFQJ1095E", "Classe do anotador {0} requer a funcionalidade {1}, que n\u00E3o foi encontrada na estrutura de an\u00E1lise comum (CAS, common analysis structure). "},  //FFQJ1095E
       {"FFQJ1096E", "N\u00E3o \u00E9 poss\u00EDvel modificar o atributo {0} da classe {1}. "},  //FFQJ1096E
       {"FFQJ1097E", "Atributo requerido {0} n\u00E3o encontrado no \u00E2mbito do tipo de elemento {1}. "},  //FFQJ1097E
       {"FFQJ1098E", "Analisador de XML encontrou um tipo de elemento desconhecido {0}. "},  //FFQJ1098E
       {"FFQJ1099E", "O Sofa {0} no agregado {1} no descritor {2} n\u00E3o est\u00E1 mapeado para qualquer Sofa de qualquer componente nesse agregado. "},  //FFQJ1099E
       {"FFQJ1100E", "Foi pedido um objecto de classe {0}, mas a entrada de XML continha um objecto de classe {1}. "},  //FFQJ1100E
       {"FFQJ1101E", "Recurso pedido actualmente indispon\u00EDvel. Tente novamente posteriormente."},  //FFQJ1101E
       {"FFQJ1102E", "O fornecedor do recurso n\u00E3o sabe como criar um recurso de classe {0} a partir de determinado especificador de recursos no descritor {1}."},  //FFQJ1102E
       {"FFQJ1103E", "Classe do anotador {0} inicializada com uma estrutura de an\u00E1lise comum (CAS, common analysis structure) que n\u00E3o implementa a interface requerida {1}. "},  //FFQJ1103E
       {"FFQJ1104E", "Nome do par\u00E2metro de configura\u00E7\u00E3o {0} no componente {1} no descritor {2} aparece duas vezes. "},  //FFQJ1104E
       {"FFQJ1105E", "Valor {0} n\u00E3o corresponde ao tipo de dados do atributo de metadados {1}. "},  //FFQJ1105E
       {"FFQJ1106E", "Sequ\u00EAncia de execu\u00E7\u00E3o cont\u00E9m uma especifica\u00E7\u00E3o de resultado que foi rejeitada pelo motor de an\u00E1lise de texto. "},  //FFQJ1106E
       {"FFQJ1107E", "O Sofa de entrada {0} no componente {1} no descritor {3} n\u00E3o \u00E9 uma entrada do agregado contido {2}, nem \u00E9 uma sa\u00EDda de outro componente no mesmo agregado. "},  //FFQJ1107E
       {"FFQJ1108E", "Texto {0} n\u00E3o \u00E9 conte\u00FAdo v\u00E1lido para o elemento {1}. "},  //FFQJ1108E
       {"FFQJ1109E", "N\u00E3o h\u00E1 mais elementos na colec\u00E7\u00E3o. "},  //FFQJ1109E
       {"FFQJ1110E", "Tipo {0}, que est\u00E1 referenciado como um supertipo do tipo {1} no descritor {2}, \u00E9 indefinido. "},  //FFQJ1110E
       {"FFQJ1111E", "Um descritor CollectionReader {1} especificado na classe de implementa\u00E7\u00E3o {0}, mas esta classe n\u00E3o implementa a interface CollectionReader. "},  //FFQJ1111E
       {"FFQJ1112E", "ID do motor de an\u00E1lise {0} na sequ\u00EAncia de execu\u00E7\u00E3o n\u00E3o \u00E9 conhecido. "},  //FFQJ1112E
       {"FFQJ1113E", "Recurso denominado {0} no descritor {2} n\u00E3o implementa a interface requerida {1}. "},  //FFQJ1113E
       {"FFQJ1114E", "URL {0} numa declara\u00E7\u00E3o de importa\u00E7\u00E3o do descritor {1} est\u00E1 mal formado. "},  //FFQJ1114E
       {"FFQJ1115E", "Protocolo {0} no descritor {1} \u00E9 desconhecido. "},  //FFQJ1115E
       {"FFQJ1116E", "N\u00E3o pode ter v\u00E1rios valores para uma funcionalidade de n\u00E3o matriz ou de lista {0}. "},  //FFQJ1116E
       {"FFQJ1117E", "N\u00E3o \u00E9 poss\u00EDvel criar inst\u00E2ncia da classe {0} referida no descritor {1}. "},  //FFQJ1117E
       {"FFQJ1118E", "M\u00E9todo {0} tem de ser chamado antes do m\u00E9todo {1}. "},  //FFQJ1118E
       {"FFQJ1119E", "Par\u00E2metro de configura\u00E7\u00E3o {0} no descritor {2} no motor de an\u00E1lise primitivo {1} declara uma substitui\u00E7\u00E3o. As substitui\u00E7\u00F5es do par\u00E2metro s\u00E3o permitidas apenas nos motores de an\u00E1lise agregados. "},  //FFQJ1119E
       {"FFQJ1120E", "Dois \u00EDndices da estrutura de funcionalidade da estrutura de an\u00E1lise comum (CAS, common analysis structure) diferentes com o nome {0} s\u00E3o definidos nos descritores {1} e {2}. "},  //FFQJ1120E
       {"FFQJ1121E", "Tipo {0} no descritor {1} expande o tipo uima.cas.String e tem de especificar uma lista de valores permitidos.          "},  //FFQJ1121E
       {"FFQJ1122E", "Substitui\u00E7\u00E3o de par\u00E2metros de configura\u00E7\u00E3o {0} no par\u00E2metro {1} no descritor {4} do motor de an\u00E1lise {2} \u00E9 inv\u00E1lida. Motor de an\u00E1lise delegado {3} n\u00E3o existente. "},  //FFQJ1122E
       {"FFQJ1123E", "Substitui\u00E7\u00E3o de par\u00E2metros de configura\u00E7\u00E3o {0} no par\u00E2metro {1} no descritor {6} do motor de an\u00E1lise {2} \u00E9 inv\u00E1lida. Motor de an\u00E1lise delegado {3} n\u00E3o declara o par\u00E2metro {4} no grupo {5}. "},  //FFQJ1123E
       {"FFQJ1124E", "O Sofa {0} no componente {1} do agregado {2} no descritor {5} tem mapeamentos em conflito para Sofas agregados {3} e {4}. "},  //FFQJ1124E
       {"FFQJ1125E", "N\u00E3o foi poss\u00EDvel ler o URL {0} numa declara\u00E7\u00E3o de importa\u00E7\u00E3o do descritor {1}. "},  //FFQJ1125E
       {"FFQJ1126E", "Nome de classe do anotador no descritor {0} est\u00E1 em falta. \u00C9 requerido para um motor de an\u00E1lise primitivo. "},  //FFQJ1126E
       {"FFQJ1127E", "Subclasse do motor de an\u00E1lise {0} n\u00E3o suporta a classe de an\u00E1lise comum {1}. "},  //FFQJ1127E
       {"FFQJ1128E", "Sequ\u00EAncia de abandono {0} na express\u00E3o do filtro \u00E9 inv\u00E1lida. "},  //FFQJ1128E
       {"FFQJ1129E", "Sintaxe de substitui\u00E7\u00E3o de par\u00E2metros de configura\u00E7\u00E3o {0} no par\u00E2metro {1} no descritor {3} do motor de an\u00E1lise {2} \u00E9 inv\u00E1lida. As substitui\u00E7\u00F5es t\u00EAm de ter o formato \"<delegateKey>/<paramName>\". "},  //FFQJ1129E
       {"FFQJ1130E", "O componente {0} n\u00E3o cont\u00E9m o Sofa {1}, referido no mapeamento de Sofa para Sofa {2} do agregado {3} no descritor {4}. "},  //FFQJ1130E
       {"FFQJ1131E", "N\u00E3o existe qualquer par\u00E2metro de configura\u00E7\u00E3o com o nome {0} declarado no grupo {1} no componente {2}. "},  //FFQJ1131E
       {"FFQJ1132E", "N\u00E3o foi atribu\u00EDdo qualquer valor para o par\u00E2metro de configura\u00E7\u00E3o obrigat\u00F3rio {0} no grupo {1}. "},  //FFQJ1132E
       {"FFQJ1133E", "Express\u00E3o do filtro \u00E9 inv\u00E1lida porque a Cadeia {0} n\u00E3o est\u00E1 conclu\u00EDda. "},  //FFQJ1133E
       {"FFQJ1134E", "Elemento {0} n\u00E3o esperado neste contexto. "},  //FFQJ1134E
       {"FFQJ1135E", "Express\u00E3o do filtro inv\u00E1lida. Um d\u00EDgito ou ''.'' \u00E9 esperado, mas foi encontrado {0}. "},  //FFQJ1135E
       {"FFQJ1136E", "N\u00E3o existe recurso que satisfa\u00E7a a depend\u00EAncia de recursos requerida com a chave {0} no descritor {1}. "},  //FFQJ1136E
       {"FFQJ1137E", "Tem de ser especificado um dos seguintes par\u00E2metros: {0}. "},  //FFQJ1137E
       {"FFQJ1138E", "Prioridades de tipo {0} inv\u00E1lidas. "},  //FFQJ1138E
       {"FFQJ1139E", "N\u00E3o foi declarado qualquer recurso chamado {0} no descritor {1} neste motor de an\u00E1lise. "},  //FFQJ1139E
       {"FFQJ1140E", "Defini\u00E7\u00E3o da configura\u00E7\u00E3o para o par\u00E2metro {0} ausente. "},  //FFQJ1140E
       {"FFQJ1141E", "Apenas um dos seguintes par\u00E2metros pode ser especificado: {0}. "},  //FFQJ1141E
       {"FFQJ1142E", "Valor {0} n\u00E3o v\u00E1lido para o argumento {1} do m\u00E9todo {2}. "},  //FFQJ1142E
       {"FFQJ1144E", "Valor para o par\u00E2metro {0} no componente {1} n\u00E3o v\u00E1lido. Direct\u00F3rio {2} n\u00E3o existente. "},  //FFQJ1144E
       {"FFQJ1145E", "N\u00E3o foi poss\u00EDvel criar a implementa\u00E7\u00E3o do contexto UIMA (classe {0}). "},  //FFQJ1145E
       {"FFQJ1146E", "Um descritor CasConsumer {1} especificou a classe de implementa\u00E7\u00E3o {0}, mas esta classe n\u00E3o implementa a interfaceCasConsumer."},  //FFQJ1146E
       {"FFQJ1147E", "Alguns objectos n\u00E3o podem ser convertidos em paralelo-s\u00E9rie. "},  //FFQJ1147E
       {"FFQJ1148E", "Descritor {2} para o motor de an\u00E1lise agregado {0} declarou modifiesCas == false, mas o respectivo componente {1} declarou modifiesCas == true, o que \u00E9 inconsistente. "},  //FFQJ1148E
       {"FFQJ1149E", "O Sofa de sa\u00EDda {0} no componente {1} no descritor {3} n\u00E3o est\u00E1 mapeado para qualquer Sofa de sa\u00EDda no respectivo agregado contido {2}. "},  //FFQJ1149E
       {"FFQJ1150E", "N\u00E3o pode ser constru\u00EDda qualquer sequ\u00EAncia de motores de an\u00E1lise para satisfazer o resultado pedido.                       "},  //FFQJ1150E
       {"FFQJ1151E", "N\u00E3o \u00E9 poss\u00EDvel aceder aos dados do recurso no {0}. "},  //FFQJ1151E
       {"FFQJ1152E", "Este \u00E9 um recurso partilhado e n\u00E3o pode ser reconfigurado. "},  //FFQJ1152E
       {"FFQJ1153E", "Classe {0} n\u00E3o suporta o m\u00E9todo {1}. "},  //FFQJ1153E
       {"FFQJ1154E", "Este ASB n\u00E3o foi fornecido com quaisquer motores de an\u00E1lise com os quais poderia comunicar. "},  //FFQJ1154E
       {"FFQJ1155E", "Descritor {2} para o motor de an\u00E1lise agregado {0} declarou multipleDeploymentAllowed == true, mas o respectivo componente {1} declarou multipleDeploymentAllowed == false, o que \u00E9 inconsistente. "},  //FFQJ1155E
       {"FFQJ1156E", "O m\u00E9todo para inicializar (ResourceSpecifier) no recurso {0} foi chamado mais do que uma vez. Um recurso s\u00F3 pode ser inicializado uma vez. "},  //FFQJ1156E
       {"FFQJ1157E", "Recurso {0} n\u00E3o aceita par\u00E2metros. "},  //FFQJ1157E
       {"FFQJ1158E", "Valor {0} n\u00E3o \u00E9 v\u00E1lido para o par\u00E2metro {1}. "},  //FFQJ1158E
       {"FFQJ1159E", "Express\u00E3o do filtro inv\u00E1lida. Um d\u00EDgito \u00E9 esperado, mas foi encontrado {0}. "},  //FFQJ1159E
       {"FFQJ1160E", "Nome de classe da implementa\u00E7\u00E3o no descritor {0} est\u00E1 em falta. "},  //FFQJ1160E
       {"FFQJ1161E", "Processamento do anotador sem \u00EAxito. "},  //FFQJ1161E
       {"FFQJ1162E", "N\u00E3o foi atribu\u00EDdo qualquer valor para o par\u00E2metro de configura\u00E7\u00E3o obrigat\u00F3rio {0}. "},  //FFQJ1162E
       {"FFQJ1163E", "Funcionalidade {0} declarou uma segunda vez no descritor {3}, com tipos de intervalo incompat\u00EDvel {1} e {2}. "},  //FFQJ1163E
       {"FFQJ1164E", "N\u00E3o \u00E9 poss\u00EDvel criar o processador da estrutura de an\u00E1lise comum (CAS, common analysis structure) com o nome {0} no descritor {2}. N\u00E3o \u00E9 permitida a classe {1}, deve especificar um motor de an\u00E1lise ou CasConsumer."},  //FFQJ1164E
       {"FFQJ1165E", "N\u00E3o foi poss\u00EDvel carregar o ficheiro de propriedades {0}. "},  //FFQJ1165E
       {"FFQJ1166E", "Recurso {0} requer par\u00E2metros. No entanto, n\u00E3o foi especificado nenhum. "},  //FFQJ1166E
       {"FFQJ1167E", "Par\u00E2metro de configura\u00E7\u00E3o {0} no componente {1} tem v\u00E1rios valores e tem de ser atribu\u00EDda uma matriz para o respectivo valor. "},  //FFQJ1167E
       {"FFQJ1168E", "C\u00E1lculo da sequ\u00EAncia de motores de an\u00E1lise necess\u00E1rio para satisfazer o resultado pedido n\u00E3o teve \u00EAxito. "},  //FFQJ1168E
       {"FFQJ1169E", "Elemento {0} desconhecido. "},  //FFQJ1169E
       {"FFQJ1170E", "Tipo {0} na lista de prioridades do tipo no descritor {1} \u00E9 indefinido. "},  //FFQJ1170E
       {"FFQJ1171E", "Descritor do motor de an\u00E1lise {0} inv\u00E1lido. Um sistema de tipo n\u00E3o pode ser explicitamente definido para um motor de an\u00E1lise agregado. "},  //FFQJ1171E
       {"FFQJ1172E", "N\u00E3o foi poss\u00EDvel inicializar a classe do anotador {0}. \u00C9 acedido no descritor {1}. "},  //FFQJ1172E
       {"FFQJ1173E", "Express\u00E3o do filtro inv\u00E1lida. Um operador \u00E9 esperado, mas foi encontrado {0}. "},  //FFQJ1173E
       {"FFQJ1174E", "Classe do anotador {0} n\u00E3o implementa uma interface de anotador que seja suportada pela implementa\u00E7\u00E3o do motor de an\u00E1lise {1}. \u00C9 acedido no descritor {2}. "},  //FFQJ1174E
       {"FFQJ1175E", "Classe {0} referida no descritor {1} n\u00E3o implementa com.ibm.uima.resource.SharedResourceObject. "},  //FFQJ1175E
       {"FFQJ1176E", "N\u00E3o \u00E9 poss\u00EDvel inicializar o processador da estrutura de an\u00E1lise comum (CAS, common analysis structure) com o nome {0}. "},  //FFQJ1176E
       {"FFQJ1177E", "Um elemento <xi:include> n\u00E3o foi resolvido. Repare que <xi:include> \u00E9 obsoleto em UIMA. N\u00E3o \u00E9 suportado pelo Component Descriptor Editor em UIMA, e tamb\u00E9m n\u00E3o \u00E9 suportado se estiver a utilizar Java 1.5, a menos que obtenha separadamente o ficheiro xalan.jar (a partir de apache.org) e inclua-o no caminho da classe. Consulte o ficheiro readme.html de UIMA para obter mais informa\u00E7\u00F5es. "},  //FFQJ1177E
       {"FFQJ1178E", "Este componente requer uma estrutura de funcionalidade do tipo {0}, que n\u00E3o est\u00E1 presente na estrutura de an\u00E1lise comum. "},  //FFQJ1178E
       {"FFQJ1179E", "Sintaxe do filtro {0} n\u00E3o suportada por esta implementa\u00E7\u00E3o. "},  //FFQJ1179E
       {"FFQJ1180E", "O CasInitializer necessita da entrada da classe {0}, mas recebeu um objecto da classe {1}."},  //FFQJ1180E
       {"FFQJ1181E", "URL {0} no descritor {1} est\u00E1 mal formado. "},  //FFQJ1181E
       {"FFQJ1182E", "N\u00E3o \u00E9 poss\u00EDvel encontrar recurso {0}. "},  //FFQJ1182E
       {"FFQJ1183E", "Classe do anotador {0} requer o tipo {1}, que n\u00E3o foi encontrado na estrutura de an\u00E1lise comum (CAS, common analysis structure). "},  //FFQJ1183E
       {"FFQJ1184E", "N\u00E3o foi encontrado qualquer recurso para os par\u00E2metros {0}. "},  //FFQJ1184E
       {"FFQJ1185E", "Este sequenciador de an\u00E1lise n\u00E3o suporta as restri\u00E7\u00F5es de fluxo da classe {0}. Classe {1} ou {2} \u00E9 requerido.           "},  //FFQJ1185E
       {"FFQJ1186E", "Substitui\u00E7\u00E3o de par\u00E2metros de configura\u00E7\u00E3o {0} no par\u00E2metro {1} no descritor {5} do motor de an\u00E1lise {2} \u00E9 inv\u00E1lida. Motor de an\u00E1lise delegado {3} n\u00E3o declara o par\u00E2metro {4}. "},  //FFQJ1186E
       {"FFQJ1187E", "Um descritor de CasInitializer {1} especificou a classe de implementa\u00E7\u00E3o {0}, mas esta classe n\u00E3o implementa a interfaceCasInitializer."},  //FFQJ1187E
       {"FFQJ1188E", "Tipo {0} declarou uma segunda vez no descritor {3}, com supertipos incompat\u00EDveis {1} e {2}. "},  //FFQJ1188E
       {"FFQJ1189E", "N\u00E3o \u00E9 poss\u00EDvel encontrar a classe {0} referida no descritor {1}. "},  //FFQJ1189E
       {"FFQJ1190E", "Express\u00E3o do filtro inv\u00E1lida. {0} n\u00E3o \u00E9 poss\u00EDvel iniciar um nome de funcionalidade. "},  //FFQJ1190E
       {"FFQJ1191E", "Express\u00E3o do filtro inv\u00E1lida. N\u00E3o \u00E9 poss\u00EDvel aplicar o operador {0} para as cadeias. "},  //FFQJ1191E
       {"FFQJ1192E", "N\u00E3o \u00E9 poss\u00EDvel inicializar {0} a partir do descritor {1}. "},  //FFQJ1192E
       {"FFQJ1194E", "Tipo {0} no descritor {1} n\u00E3o define um supertipo. "},  //FFQJ1194E
       {"FFQJ1195E", "Ficheiro descritor {0} inv\u00E1lido. "},  //FFQJ1195E
       {"FFQJ1196E", "Este motor de an\u00E1lise est\u00E1 a servir demasiados pedidos simult\u00E2neos. Tempo de espera esgotado {0} ms esgotou. "},  //FFQJ1196E
       {"FFQJ1197E", "N\u00E3o existe qualquer par\u00E2metro de configura\u00E7\u00E3o com o nome {0} declarado no componente {1}. "},  //FFQJ1197E
       {"FFQJ1198E", "Recurso {0} no descritor {3} n\u00E3o consegue carregar dados a partir da classe {1} na classe {2}, porque a classe {1} n\u00E3o \u00E9 um recurso de dados. "},  //FFQJ1198E
       {"FFQJ1199E", "Classe do anotador {0} n\u00E3o encontrada. \u00C9 acedido no descritor {1}. "},  //FFQJ1199E
       {"FFQJ1200E", "Declara\u00E7\u00E3o de importa\u00E7\u00E3o no descritor {0} inv\u00E1lida. Importa\u00E7\u00E3o de declara\u00E7\u00F5es tem de ter um atributo \"nome\" ou \"localiza\u00E7\u00E3o\", mas n\u00E3o ambos. "},  //FFQJ1200E
       {"FFQJ1201E", "Tipo {0}, que est\u00E1 referenciado na funcionalidade {1} declarado no tipo {2}, est\u00E1 indefinido no descritor {3}. "},  //FFQJ1201E
       {"FFQJ1202E", "Dados de configura\u00E7\u00E3o {0} para o par\u00E2metro de configura\u00E7\u00E3o {1} no recurso n\u00E3o v\u00E1lidos. "},  //FFQJ1202E
       {"FFQJ1203E", "Existe uma disparidade do tipo de par\u00E2metro no componente {0}. N\u00E3o \u00E9 poss\u00EDvel atribuir um valor da classe {1} ao par\u00E2metro de configura\u00E7\u00E3o {2}, que tem o tipo {3}. "},  //FFQJ1203E
       {"FFQJ1204E", "N\u00E3o foi poss\u00EDvel criar inst\u00E2ncia da classe do anotador {0}. \u00C9 acedido no descritor {1}. Verifique se a classe do anotador n\u00E3o \u00E9 abstracta e tem um construtor de argumento zero. "},  //FFQJ1204E
       {"FFQJ1205E", "O sistema n\u00E3o conseguiu comunicar com outro motor de an\u00E1lise.           "},  //FFQJ1205E
       {"FFQJ1206E", "Modelo Ecore para os tipos incorporados de UIMA (uima.ecore) n\u00E3o encontrado no caminho da classe. "},  //FFQJ1206E
       {"FFQJ1207E", "N\u00E3o \u00E9 poss\u00EDvel anular a convers\u00E3o em paralelo-s\u00E9rie de alguns objectos. "},  //FFQJ1207E
       {"FFQJ1208E", "Funcionalidade {0} referida no item de cria\u00E7\u00E3o {1} n\u00E3o \u00E9 conhecida. "},  //FFQJ1208E
       {"FFQJ1209E", "Express\u00E3o do filtro inv\u00E1lida. Uma cadeia ou n\u00FAmero \u00E9 esperado, mas foi encontrado {0}. "},  //FFQJ1209E
       {"FFQJ1210E", "Atributos no item de cria\u00E7\u00E3o {0} inv\u00E1lidos. Combina\u00E7\u00E3o [{1}] n\u00E3o \u00E9 permitido. "},  //FFQJ1210E
       {"FFQJ1211E", "Elemento do tipo {0} esperado, mas um elemento do tipo {1} encontrado. "},  //FFQJ1211E
       {"FFQJ1212E", "A chave componente {0}, referida no mapeamento de Sofa para o Sofa {1} do agregado {2} est\u00E1 indefinido no descritor {3}. "},  //FFQJ1212E
       {"FFQJ1213E", "Foi efectuada uma tentativa para registar a classe {0} com o analisador de XML. Esta classe n\u00E3o implementa a interface XMLizable. "},  //FFQJ1213E
       {"FFQJ1214E", "Fun\u00E7\u00E3o-chave {0} declarada para o \u00EDndice {1} n\u00E3o encontrada. \u00C9 referida no descritor {2}. "},  //FFQJ1214E
       {"FFQJ1215E", "{0} \u00E9 esperado, mas foi encontrado {1}. "},  //FFQJ1215E
       {"FFQJ1216E", "Leitor da colec\u00E7\u00E3o {0} requer um Operador de Inicializa\u00E7\u00E3o da CAS. Nenhum \u00E9 fornecido. "},  //FFQJ1216E
       {"FFQJ1217E", "Tipo de elemento requerido {0} n\u00E3o encontrado no \u00E2mbito do tipo de elemento {1}. "},  //FFQJ1217E
       {"FFQJ1223W", "Substitui\u00E7\u00E3o de par\u00E2metros de configura\u00E7\u00E3o {0} no par\u00E2metro {1} do motor de an\u00E1lise {2} pode estar incorrecta. Par\u00E2metro opcional declarado para substituir um par\u00E2metro requerido. "},  //FFQJ1223W
       {"FFQJ1228W", "N\u00E3o \u00E9 poss\u00EDvel encontrar esquema do especificador de recursos. N\u00E3o \u00E9 poss\u00EDvel validar o especificador de recursos. "},  //FFQJ1228W
       {"FFQJ1229W", "O sistema tentou devolver uma estrutura de an\u00E1lise comum para o conjunto a partir do qual n\u00E3o foi dada sa\u00EDda. "},  //FFQJ1229W
       {"FFQJ1232W", "O sistema tentou devolver uma TCAS para o conjunto a partir do qual n\u00E3o foi dada sa\u00EDda. "},  //FFQJ1232W
       {"FFQJ1235W", "Recurso externo com o nome {0} foi declarado v\u00E1rias vezes com diferentes defini\u00E7\u00F5es. Ser\u00E1 utilizada a defini\u00E7\u00E3o do recurso no componente {1}. Ser\u00E1 ignorada a defini\u00E7\u00E3o no componente {2}. "},  //FFQJ1235W
       {"FFQJ1237W", "Motor de an\u00E1lise de texto agregado \"{0}\" declarou o par\u00E2metro {1}, mas n\u00E3o declarou quaisquer substitui\u00E7\u00F5es. Esta utiliza\u00E7\u00E3o \u00E9 considerada obsoleta. "},  //FFQJ1237W
       {"FFQJ1238W", "O sistema tentou devolver uma JCas para o conjunto a partir do qual n\u00E3o foi dada sa\u00EDda. "},  //FFQJ1238W
       {"FFQJ1241W", "O recurso n\u00E3o gerido {0} foi acedido. Este componente est\u00E1 obsoleto e o suporte pode ser removido em futuras vers\u00F5es."},  //FFQJ1241W
       {"FFQJ1244W", "O sistema tentou devolver um recurso para o conjunto a partir do qual n\u00E3o foi dada sa\u00EDda. "},  //FFQJ1244W
       {"FFQJ1245E", "N\u00E3o foi poss\u00EDvel obter o nome do erro {0}. "},  //FFQJ1245E
       {"FFQJ1246E", "Foi detectada a seguinte excep\u00E7\u00E3o interna: {0} ({1}) "},  //FFQJ1246E
       {"FFQJ1247I", "Aviso: Classe especificada no ficheiro de configura\u00E7\u00E3o do contexto n\u00E3o encontrada. (Nome da classe: {0}) "},  //FFQJ1247I
       {"FFQJ1249W", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o do fornecedor. C\u00F3digo da raz\u00E3o: {0} "},  //FFQJ1249W
       {"FFQJ1255E", "Erro de An\u00E1lise do Comando. Elemento \"{0}\" tem de ter valor de grupo de in\u00EDcio inferior ou igual ao valor de grupo de conclus\u00E3o: {1} > {2} "},  //FFQJ1255E
       {"FFQJ1257E", "Erro de an\u00E1lise. O elemento \"{0}\" tem um valor de grupo de correspond\u00EAncia maior do que o n\u00FAmero de grupos de correspond\u00EAncia na express\u00E3o regular: {1}"},  //FFQJ1257E
       {"FFQJ1260E", "N\u00E3o foi poss\u00EDvel encontrar o caminho do ficheiro de conjunto de regras. "},  //FFQJ1260E
       {"FFQJ1262E", "Erro de An\u00E1lise do Comando. N\u00E3o foi encontrado qualquer identificador de anota\u00E7\u00E3o para a funcionalidade \"{0}\": {1} "},  //FFQJ1262E
       {"FFQJ1263E", "Tipo de instru\u00E7\u00E3o desconhecida no ficheiro de conjunto de regras: {0} "},  //FFQJ1263E
       {"FFQJ1267I", "NgramMode n\u00E3o definido para o idioma {0}: Utilizar predefini\u00E7\u00E3o (ngramMode={1}) "},  //FFQJ1267I
       {"FFQJ1268I", "NgramCount n\u00E3o definido para o idioma {0}: Utilizar predefini\u00E7\u00E3o (ngramCount={1}) "},  //FFQJ1268I
       {"FFQJ1272E", "O tipo e n\u00FAmero de funcionalidade dos argumentos n\u00E3o correspondem. A funcionalidade tem de ser do tipo matriz para ter mais do que um valor para concatena\u00E7\u00E3o. "},  //FFQJ1272E
       {"FFQJ1273W", "N\u00E3o foi encontrado qualquer valor de atributo para a funcionalidade {0}. "},  //FFQJ1273W
       {"FFQJ1274E", "O elemento raiz tem de ser o mapeamento de XML {0}. "},  //FFQJ1274E
       {"FFQJ1275E", "N\u00E3o \u00E9 poss\u00EDvel analisar o documento de entrada. Erro: {0} "},  //FFQJ1275E
       {"FFQJ1276E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o {0}. Mensagem de E/S: {1} "},  //FFQJ1276E
       {"FFQJ1277E", "Elemento de valor b\u00E1sico n\u00E3o tem valor. "},  //FFQJ1277E
       {"FFQJ1278E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o {0}. Erro: {1} "},  //FFQJ1278E
       {"FFQJ1279W", "Tipo matricial {0} n\u00E3o definido no sistema tipo. "},  //FFQJ1279W
       {"FFQJ1280W", "Tipo {0} n\u00E3o definido no sistema tipo. "},  //FFQJ1280W
       {"FFQJ1282E", "Ficheiro de configura\u00E7\u00E3o {0} n\u00E3o existente. "},  //FFQJ1282E
       {"FFQJ1283E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o do analisador {0}. "},  //FFQJ1283E
       {"FFQJ1284W", "Argumento n\u00E3o se ajusta ao tipo {0}. "},  //FFQJ1284W
       {"FFQJ1285W", "Existe um erro no ficheiro de configura\u00E7\u00E3o ou na descri\u00E7\u00E3o do sistema tipo. Tipo {1} n\u00E3o tem funcionalidade com o nome {0}. "},  //FFQJ1285W
       {"FFQJ1286E", "Apenas field2 e field4 s\u00E3o permitidos no {0}."},  //FFQJ1286E
       {"FFQJ1287W", "Existe um erro no ficheiro de configura\u00E7\u00E3o ou na descri\u00E7\u00E3o do sistema tipo. O elemento para o tipo ou mapeamento de atribui\u00E7\u00E3o da valor da funcionalidade n\u00E3o pode ser efectuado devido ao tipo {0} n\u00E3o estar definido no sistema tipo. "},  //FFQJ1287W
       {"FFQJ1288E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o {0}. Mensagem E/S: {1} "},  //FFQJ1288E
       {"FFQJ1290W", "Elemento imbricado {0} n\u00E3o tem conte\u00FAdo. "},  //FFQJ1290W
       {"FFQJ1291W", "Valor {0} n\u00E3o pode ser definido para esta funcionalidade. "},  //FFQJ1291W
       {"FFQJ1292E", "Elemento field4 tem de ter um atributo e um valor de atributo. "},  //FFQJ1292E
       {"FFQJ1293I", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de configura\u00E7\u00E3o {0} porque o mapeamento do campo \u00E9 inv\u00E1lido. "},  //FFQJ1293I
       {"FFQJ1294E", "N\u00E3o \u00E9 poss\u00EDvel ler o ficheiro de configura\u00E7\u00E3o {0}. "},  //FFQJ1294E
       {"FFQJ1295E", "N\u00E3o foi poss\u00EDvel inicializar o analisador de XML. Erro: {0}. "},  //FFQJ1295E
       {"FFQJ1296E", "Existe um erro no ficheiro de configura\u00E7\u00E3o ou na descri\u00E7\u00E3o do sistema tipo. Tipo {1} n\u00E3o tem funcionalidade com o nome {0}. "},  //FFQJ1296E
       {"FFQJ1297W", "Dados que n\u00E3o est\u00E3o dentro do documento de texto CAS n\u00E3o podem ser anotados. "},  //FFQJ1297W
       {"FFQJ1298E", "Apenas as cadeias podem se concatenadas. "},  //FFQJ1298E
       {"FFQJ1299E", "Existe um erro no ficheiro de configura\u00E7\u00E3o ou na descri\u00E7\u00E3o do sistema tipo. O elemento para o tipo ou mapeamento de atribui\u00E7\u00E3o da valor da funcionalidade n\u00E3o pode ser efectuado devido ao tipo {0} n\u00E3o estar definido no sistema tipo. "},  //FFQJ1299E
       {"FFQJ1300W", "N\u00E3o \u00E9 poss\u00EDvel analisar o documento. "},  //FFQJ1300W
       {"FFQJ1301E", "Elemento campo tem de ter um nome e um elemento atributo {0}. "},  //FFQJ1301E
       {"FFQJ1302E", "Erro do analisador SAX: {0} "},  //FFQJ1302E
       {"FFQJ1303E", "Erro fatal do analisador SAX: {0} "},  //FFQJ1303E
       {"FFQJ1305E", "Analisador excedeu o tempo de espera, a an\u00E1lise \u00E9 parada. O analisador de XML esperou pela parte seguinte dos resultados de an\u00E1lise em v\u00E3o. O analisador de XML deve ter detectado um erro no documento processado. "},  //FFQJ1305E
       {"FFQJ1306E", "O elemento raiz tem de ter dois atributos {0}. "},  //FFQJ1306E
       {"FFQJ1308I", "N\u00E3o foi especificado qualquer ficheiro de configura\u00E7\u00E3o. "},  //FFQJ1308I
       {"FFQJ1311E", "Tipos para o estilo de mapeamento {0} em falta. "},  //FFQJ1311E
       {"FFQJ1312E", "Analisador excedeu o tempo de espera, a an\u00E1lise \u00E9 parada. O analisador de XML esperou pela parte seguinte dos resultados de an\u00E1lise em v\u00E3o. O analisador de XML deve ter detectado um erro no documento processado."},  //FFQJ1312E
       {"FFQJ1313W", "Aviso do analisador SAX: {0} "},  //FFQJ1313W
       {"FFQJ1314E", "Documento {0} n\u00E3o consolidado. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1314E
       {"FFQJ1315E", "Coluna {0} na tabela {1} que \u00E9 referida no mapeamento para o tipo {2} n\u00E3o existe. "},  //FFQJ1315E
       {"FFQJ1316E", "N\u00E3o \u00E9 poss\u00EDvel inicializar o tipo {0}. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1316E
       {"FFQJ1317E", "Ocorreu um erro ao criar a declara\u00E7\u00E3o preparada para a tabela {0}. "},  //FFQJ1317E
       {"FFQJ1318E", "Ficheiro de mapeamento n\u00E3o v\u00E1lido. N\u00E3o \u00E9 poss\u00EDvel descodificar nem analisar o ficheiro. "},  //FFQJ1318E
       {"FFQJ1319I", "Liga\u00E7\u00E3o da base de dados fechada com \u00EAxito. "},  //FFQJ1319I
       {"FFQJ1320E", "N\u00E3o \u00E9 poss\u00EDvel criar inst\u00E2ncia do controlador de JDBC {0}. "},  //FFQJ1320E
       {"FFQJ1321E", "Rotina de tratamento da parte do documento n\u00E3o inicializado. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1321E
       {"FFQJ1322E", "N\u00E3o foi poss\u00EDvel ler metadados da coluna da base de dados. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1322E
       {"FFQJ1323I", "Script de carregamento escrito no {0}. "},  //FFQJ1323I
       {"FFQJ1324I", "Tamanho dos ficheiros de carregamento definido como {0}. "},  //FFQJ1324I
       {"FFQJ1325E", "Processo de limpeza para o Gestor de Recursos n\u00E3o teve \u00EAxito. "},  //FFQJ1325E
       {"FFQJ1326E", "Coluna {0} na tabela {1} utilizada mais do que uma vez. "},  //FFQJ1326E
       {"FFQJ1327E", "Documento {0} n\u00E3o consolidado para a base de dados. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1327E
       {"FFQJ1328I", "Documento {0} ignorado porque foi filtrado pela condi\u00E7\u00E3o ignorar. "},  //FFQJ1328I
       {"FFQJ1329E", "N\u00E3o foi poss\u00EDvel efectuar a liga\u00E7\u00E3o de JDBC para o URL {0}. "},  //FFQJ1329E
       {"FFQJ1330E", "N\u00E3o \u00E9 poss\u00EDvel encontrar a classe do controlador de JDBC {0}."},  //FFQJ1330E
       {"FFQJ1331E", "Ocorreu uma excep\u00E7\u00E3o ao tentar processar partes do documento. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1331E
       {"FFQJ1332E", "Rotina de tratamento da parte do documento n\u00E3o inicializado. C\u00F3digo da raz\u00E3o: {0} "},  //FFQJ1332E
       {"FFQJ1333W", "Ocorreu um erro enquanto era efectuada uma remo\u00E7\u00E3o de altera\u00E7\u00F5es para o documento {0}. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1333W
       {"FFQJ1334I", "Documento {0} n\u00E3o armazenado nos ficheiros de carregamento. "},  //FFQJ1334I
       {"FFQJ1335E", "Tipo {0} utilizado na condi\u00E7\u00E3o do filtro aparece mais do que uma vez. "},  //FFQJ1335E
       {"FFQJ1336E", "N\u00E3o foi poss\u00EDvel inserir um identificador \u00FAnico. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1336E
       {"FFQJ1337E", "N\u00E3o foi poss\u00EDvel escrever o ficheiro de script de carregamento para {0}. "},  //FFQJ1337E
       {"FFQJ1338I", "Mapeamento para o tipo {0} encontrado. "},  //FFQJ1338I
       {"FFQJ1339E", "Par\u00E2metro para o ficheiro de mapeamento n\u00E3o est\u00E1 definido correctamente. "},  //FFQJ1339E
       {"FFQJ1340I", "Ficheiro de mapeamento {0} processado com \u00EAxito. "},  //FFQJ1340I
       {"FFQJ1341E", "N\u00E3o \u00E9 poss\u00EDvel processar a estrutura de an\u00E1lise comum. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1341E
       {"FFQJ1342E", "Ficheiro de mapeamento {0} n\u00E3o v\u00E1lido ou n\u00E3o foi poss\u00EDvel aceder. "},  //FFQJ1342E
       {"FFQJ1343E", "N\u00E3o \u00E9 poss\u00EDvel ao sistema mudar para o ficheiro de carregamento seguinte. "},  //FFQJ1343E
       {"FFQJ1344I", "Mapeamento para o tipo {0} herdado do tipo {1}. "},  //FFQJ1344I
       {"FFQJ1345E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ID do documento. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1345E
       {"FFQJ1346W", "N\u00E3o foi poss\u00EDvel avaliar uma express\u00E3o de filtro. Consulte a excep\u00E7\u00E3o anterior para obter detalhes. "},  //FFQJ1346W
       {"FFQJ1347W", "N\u00E3o foi poss\u00EDvel definir o n\u00EDvel de isolamento de transac\u00E7\u00F5es da base de dados como \"ler n\u00E3o consolidado\". Ser\u00E1 utilizado o n\u00EDvel de isolamento predefinido. "},  //FFQJ1347W
       {"FFQJ1348W", "Existe mais do que uma estrutura de funcionalidade do tipo {0}. A primeira \u00E9 retirada para avaliar o ID do documento. "},  //FFQJ1348W
       {"FFQJ1349W", "N\u00E3o \u00E9 poss\u00EDvel ao sistema escrever no ficheiro controlador de Oracle. "},  //FFQJ1349W
       {"FFQJ1350I", "Documento {0} n\u00E3o armazenado na base de dados. "},  //FFQJ1350I
       {"FFQJ1351I", "Liga\u00E7\u00E3o da base de dados ao {0} efectuada com \u00EAxito. "},  //FFQJ1351I
       {"FFQJ1352E", "N\u00E3o \u00E9 poss\u00EDvel escrever no ficheiro de carregamento {0}. "},  //FFQJ1352E
       {"FFQJ1353E", "Caminho do componente {0} para o tipo {1} n\u00E3o v\u00E1lido. "},  //FFQJ1353E
       {"FFQJ1354E", "A excep\u00E7\u00E3o seguinte no rastreio de SQL \u00E9: "},  //FFQJ1354E
       {"FFQJ1355E", "Ficheiro de mapeamento n\u00E3o definido no ficheiro descritor do consumidor. "},  //FFQJ1355E
       {"FFQJ1356E", "N\u00E3o \u00E9 poss\u00EDvel analisar o ficheiro de mapeamento {0}. "},  //FFQJ1356E
       {"FFQJ1357I", "N\u00E3o foi encontrado qualquer mapeamento para o tipo {0}. "},  //FFQJ1357I
       {"FFQJ1358E", "Existem mapeamentos definidos para os seguintes tipos {0}, mas n\u00E3o \u00E9 poss\u00EDvel encontrar estes tipos no sistema tipo. "},  //FFQJ1358E
       {"FFQJ1359E", "Insira o c\u00F3digo de idioma de dois caracteres sem informa\u00E7\u00F5es de dialecto adicionais, por exemplo, en para ingl\u00EAs. Inseriu: {0}."},  //FFQJ1359E
       {"FFQJ1361W", "N\u00E3o foram encontradas entradas no direct\u00F3rio para o s\u00EDmbolo {0}. O processamento continua."},  //FFQJ1361W
       {"FFQJ1362W", "N\u00E3o foram encontradas sugest\u00F5es de correc\u00E7\u00E3o ortogr\u00E1fica para o s\u00EDmbolo {0} devido a um erro. O processamento continua."},  //FFQJ1362W
       {"FFQJ1363W", "N\u00E3o foram encontradas variantes baseadas em regras para o s\u00EDmbolo {0}. O processamento continua."},  //FFQJ1363W
       {"FFQJ1365W", "N\u00E3o \u00E9 poss\u00EDvel criar o n\u00FAmero sin\u00F3nimo {0} de {1} para o s\u00EDmbolo {2} devido a um erro. O processamento continua."},  //FFQJ1365W
       {"FFQJ1368E", "N\u00E3o \u00E9 poss\u00EDvel abrir o dicion\u00E1rio de ID de idiomas. O nome do ficheiro de dicion\u00E1rio \u00E9"},  //FFQJ1368E
       {"FFQJ1369E", "N\u00E3o \u00E9 poss\u00EDvel localizar o dicion\u00E1rio de identifica\u00E7\u00E3o de idiomas {0} no caminho de dados {1}."},  //FFQJ1369E
       {"FFQJ1371E", "O processamento de identifica\u00E7\u00E3o de idiomas detectou um erro e n\u00E3o est\u00E1 em execu\u00E7\u00E3o."},  //FFQJ1371E
       {"FFQJ1375W", "N\u00E3o foram detectadas variantes do s\u00EDmbolo {0} devido a um erro. O processamento continua."},  //FFQJ1375W
       {"FFQJ1376E", "Os dicion\u00E1rios necess\u00E1rios (por exemplo, {0}.dic) para o idioma {1} n\u00E3o s\u00E3o instalados no caminho de dados {2}. O caminho de dados pode n\u00E3o estar definido correctamente ou n\u00E3o est\u00E3o instalados quaisquer dicion\u00E1rios para este idioma. "},  //FFQJ1376E
       {"FFQJ1377E", "O c\u00F3digo de idioma {0} n\u00E3o \u00E9 v\u00E1lido ou n\u00E3o \u00E9 aplic\u00E1vel."},  //FFQJ1377E
       {"FFQJ1392E", "O endere\u00E7o da estrutura do componente {0} n\u00E3o \u00E9 v\u00E1lido. "},  //FFQJ1392E
       {"FFQJ1395W", "N\u00E3o foi poss\u00EDvel recuperar os sin\u00F3nimos para o s\u00EDmbolo {0} devido a um erro. O processamento continua."},  //FFQJ1395W
       {"FFQJ1401W", "N\u00E3o \u00E9 poss\u00EDvel recuperar o n\u00FAmero sin\u00F3nimo {0} de {1} para o s\u00EDmbolo {2} devido a um erro. O processamento continua."},  //FFQJ1401W
       {"FFQJ1402E", "O processamento de documentos lingu\u00EDsticos detectou um erro e n\u00E3o est\u00E1 em execu\u00E7\u00E3o."},  //FFQJ1402E
       {"FFQJ1403E", "O processamento de documentos lingu\u00EDsticos detectou um erro e n\u00E3o foi poss\u00EDvel ser inicializado."},  //FFQJ1403E
       {"FFQJ1404E", "Contentor do processador de CAS \u00E9 NULL. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1404E
       {"FFQJ1406I", "CPM VNS recebeu um pedido para parar. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1406I
       {"FFQJ1408W", "Descritor de CPE inv\u00E1lido. Verifique uma lista do processador de CAS em falta. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1408W
       {"FFQJ1413W", "Descritor de CPE inv\u00E1lido. Verifique o elemento em falta {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1413W
       {"FFQJ1414I", "Porta seguinte {1} obtida a partir da fila de portas de servi\u00E7o. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1414I
       {"FFQJ1417W", "Componente {1} incompat\u00EDvel. {2} \u00E9 esperado, mas foi obtido {3}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1417W
       {"FFQJ1421W", "N\u00E3o \u00E9 poss\u00EDvel criar componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1421W
       {"FFQJ1432I", "Unidade de processamento de CPM \u00E9 {1} e o estado de processamento {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1432I
       {"FFQJ1436W", "{1} n\u00E3o \u00E9 um direct\u00F3rio. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1436W
       {"FFQJ1437E", "N\u00E3o \u00E9 poss\u00EDvel iniciar o CPM. (Nome do M\u00F3dulo: {0}) Raz\u00E3o: {1} "},  //FFQJ1437E
       {"FFQJ1438W", "Descritor de CPE inv\u00E1lido. Verifique o atributo em falta {2} no elemento {3} da configura\u00E7\u00E3o do processador de CAS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1438W
       {"FFQJ1439E", "O atributo ''ac\u00E7\u00E3o'' do elemento <errorRateThreshold> no componente {1} n\u00E3o est\u00E1 definido. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1439E
       {"FFQJ1440W", "Destino para o ponto de controlo n\u00E3o est\u00E1 definido. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1440W
       {"FFQJ1443E", "Servi\u00E7o devolveu o seguinte erro: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1443E
       {"FFQJ1454W", "N\u00E3o \u00E9 poss\u00EDvel encontrar uma inst\u00E2ncia do processador de CAS na lista de processadores de CAS agendados para reiniciar. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1454W
       {"FFQJ1462I", "M\u00F3dulo CPM VNS iniciado. (Nome do M\u00F3dulo: {0}) Porta VNS: {1} "},  //FFQJ1462I
       {"FFQJ1469E", "Processador de CAS {1} desactivado. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1469E
       {"FFQJ1474E", "N\u00E3o \u00E9 poss\u00EDvel determinar o modo de implementa\u00E7\u00E3o do processador de CAS [integrado|local|remoto] no componente {1}. Verifique o descritor de CPE. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1474E
       {"FFQJ1475W", "Servi\u00E7o n\u00E3o concluiu uma chamada no espa\u00E7o de um per\u00EDodo espec\u00EDfico. (Nome do M\u00F3dulo: {0}) Sistema Central: {1} Porta: {2} Valor de Tempo de Espera: {3} "},  //FFQJ1475W
       {"FFQJ1476I", "Estado do m\u00F3dulo de consumidor de CAS \u00E9 {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1476I
       {"FFQJ1479W", "Refer\u00EAncia do componente {2} para o componente {1} inv\u00E1lida. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1479W
       {"FFQJ1484W", "Servi\u00E7o {1} n\u00E3o definido. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1484W
       {"FFQJ1487W", "N\u00E3o \u00E9 poss\u00EDvel ao sistema estabelecer liga\u00E7\u00E3o ao Servi\u00E7o Vinci {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1487W
       {"FFQJ1488W", "Inst\u00E2ncia de CPM n\u00E3o v\u00E1lida (NULL). (Nome do M\u00F3dulo: {0}) "},  //FFQJ1488W
       {"FFQJ1491W", "Processamento como um pedido ass\u00EDncrono para parar o CPM. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1491W
       {"FFQJ1495E", "Descritor de CPE para o processador de CAS {1} inv\u00E1lido porque n\u00E3o \u00E9 poss\u00EDvel encontrar o elemento {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1495E
       {"FFQJ1498W", "Implementa\u00E7\u00F5es personalizadas da descri\u00E7\u00E3o de CPE n\u00E3o permitidas. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1498W
       {"FFQJ1501I", "CPE parou porque o processador de CAS {1} gerou demasiados erros. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1501I
       {"FFQJ1505W", "O valor de Total de Rein\u00EDcios M\u00E1ximo {2} excede o limite permitido. (Nome do M\u00F3dulo: {0}) Nome do Servi\u00E7o: {1} "},  //FFQJ1505W
       {"FFQJ1508W", "Ocorreu um erro de servi\u00E7o ao processar um documento. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {1} Porta do Servi\u00E7o: {2} "},  //FFQJ1508W
       {"FFQJ1510E", "Contentor {1} est\u00E1 a processar mensagem de erro {3} gerada pelo processador de CAS {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1510E
       {"FFQJ1516W", "N\u00E3o \u00E9 poss\u00EDvel adquirir uma porta v\u00E1lida no intervalo de tempo especificado {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1516W
       {"FFQJ1517E", "Processador de CAS desactivado porque o limiar do erro configurado {2} foi excedido. (Nome do M\u00F3dulo: {0}) Nome do Componente: {1} "},  //FFQJ1517E
       {"FFQJ1518W", "CAS est\u00E1 a ser desactivada devido \u00E0 configura\u00E7\u00E3o de tratamento de erros do CPM. (Nome do M\u00F3dulo: {0}) Nome do Contentor: {1} Processador de CAS: {2} "},  //FFQJ1518W
       {"FFQJ1525W", "N\u00E3o \u00E9 poss\u00EDvel parar o processo com PID {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1525W
       {"FFQJ1527E", "Foi devolvida a seguinte mensagem de erro ao executar o CPM de m\u00F3dulo \u00FAnico: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1527E
       {"FFQJ1531W", "Refer\u00EAncia do objecto {1} inv\u00E1lida. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1531W
       {"FFQJ1536E", "N\u00E3o \u00E9 poss\u00EDvel adquirir qualquer porta para o servi\u00E7o de VNS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1536E
       {"FFQJ1537W", "Porta de servi\u00E7o adquirida {1} inv\u00E1lida. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1537W
       {"FFQJ1538W", "Conjunto de processadores de CAS vazio. (Nome do M\u00F3dulo: {0}) Tamanho total: {1} Livre no conjunto: {2} "},  //FFQJ1538W
       {"FFQJ1540E", "M\u00E9todo isEndOfBatch() no contentor {1} devolveu a seguinte mensagem de erro: {2} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1540E
       {"FFQJ1545I", "VNS parou. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1545I
       {"FFQJ1546I", "Aplica\u00E7\u00E3o parou a CPM. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1546I
       {"FFQJ1547E", "CPM est\u00E1 a terminar. Componente actual \u00E9 {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1547E
       {"FFQJ1557W", "\u00CDndice inv\u00E1lido porque excede o n\u00FAmero de processadores de CAS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1557W
       {"FFQJ1558W", "N\u00E3o \u00E9 poss\u00EDvel ao sistema estabelecer liga\u00E7\u00E3o ao Servi\u00E7o Vinci. (Nome do M\u00F3dulo: {0}) Sistema Central: {1} Porta: {2}. Verifique o valor de DCONNECT_RETRY_COUNT. N\u00FAmero fornecido \u00E9 inv\u00E1lido. "},  //FFQJ1558W
       {"FFQJ1560W", "Descritor de CPE inv\u00E1lido. Verifique o elemento em falta {2} na configura\u00E7\u00E3o do processador de CAS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1560W
       {"FFQJ1562E", "N\u00E3o \u00E9 poss\u00EDvel obter a configura\u00E7\u00E3o a partir do contentor de processadores de CAS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1562E
       {"FFQJ1564E", "N\u00E3o \u00E9 poss\u00EDvel libertar as Estruturas de An\u00E1lise Comum no contentor {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1564E
       {"FFQJ1565E", "Especificador de URI {3} no descritor de servi\u00E7o {2} do processador de CAS {1} inv\u00E1lido. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1565E
       {"FFQJ1572E", "Leitor de colec\u00E7\u00E3o de CPM devolveu a seguinte mensagem de erro: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1572E
       {"FFQJ1579E", "Artefacto vazio. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1579E
       {"FFQJ1580E", "N\u00E3o \u00E9 poss\u00EDvel ao sistema estabelecer liga\u00E7\u00E3o \u00E0 porta de servi\u00E7o {1}. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {2} Nome do Processador de CAS: {3} "},  //FFQJ1580E
       {"FFQJ1582E", "Foi devolvida a seguinte mensagem de erro ao adicionar o token de fim de ficheiro \u00E0 fila de sa\u00EDda: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1582E
       {"FFQJ1592W", "Descritor de CPE inv\u00E1lido. Tipo de implementa\u00E7\u00E3o para o processador de CAS {1} inv\u00E1lido. [local|remoto|integrado] \u00E9 esperado, mas foi obtido {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1592W
       {"FFQJ1593W", "N\u00E3o \u00E9 poss\u00EDvel adquirir uma porta de servi\u00E7o v\u00E1lida. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1593W
       {"FFQJ1595I", "Porta de servi\u00E7o {1} dispon\u00EDvel no sistema central local. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1595I
       {"FFQJ1596W", "Servi\u00E7o {1} rejeitou um pedido inv\u00E1lido. C\u00F3digo da raz\u00E3o: {2} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1596W
       {"FFQJ1607E", "Servi\u00E7o de CPM devolveu a seguinte mensagem de erro: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1607E
       {"FFQJ1612I", "Porta de servi\u00E7o ainda n\u00E3o dispon\u00EDvel. Ainda existem {1} novas tentativas para adquirir a porta. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1612I
       {"FFQJ1616I", "Execu\u00E7\u00E3o sequencial de CPE parou porque o processador de CAS {1} gerou demasiados erros. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1616I
       {"FFQJ1622E", "N\u00E3o \u00E9 poss\u00EDvel encontrar a configura\u00E7\u00E3o do processador de CAS no fornecedor de CPE. (Nome do M\u00F3dulo: {0}) Tecla de procura: {1} "},  //FFQJ1622E
       {"FFQJ1628W", "Descritor de CPE inv\u00E1lido. Par\u00E2metro de implementa\u00E7\u00E3o {2} requerido para o componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1628W
       {"FFQJ1638E", "Consumidor de CAS devolveu a seguinte mensagem de erro: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1638E
       {"FFQJ1642W", "N\u00E3o \u00E9 poss\u00EDvel ao sistema estabelecer liga\u00E7\u00E3o ao sistema central do servi\u00E7o {1} atrav\u00E9s da porta de servi\u00E7o {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1642W
       {"FFQJ1644I", "Valor de DCONN_RETRY_COUNT inv\u00E1lido. Verifique a linha de comandos. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1644I
       {"FFQJ1645I", "M\u00F3dulo do ponto de controlo de CPM parado. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1645I
       {"FFQJ1649I", "Motor de CPM est\u00E1 a parar. Token de fim de ficheiro adicionado \u00E0 fila do executor. (Nome do M\u00F3dulo: {0}) Paragem for\u00E7ada: {1} "},  //FFQJ1649I
       {"FFQJ1656W", "N\u00E3o \u00E9 poss\u00EDvel encontrar a configura\u00E7\u00E3o do processador de CAS para o processador de CAS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1656W
       {"FFQJ1659W", "N\u00E3o \u00E9 poss\u00EDvel converter a CAS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1659W
       {"FFQJ1661W", "Descritor do servi\u00E7o cliente inv\u00E1lido. Verifique uma defini\u00E7\u00E3o de <protocolo> em falta no componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1661W
       {"FFQJ1665W", "Processador de CAS {1} est\u00E1 configurado para parar o CPM quando s\u00E3o encontrados erros excessivos. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1665W
       {"FFQJ1670W", "Servi\u00E7o {1} inactivo. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {2} Porta do Servi\u00E7o: {3}. "},  //FFQJ1670W
       {"FFQJ1674W", "Ainda n\u00E3o foi estabelecida qualquer liga\u00E7\u00E3o. Tentativa para restabelecer liga\u00E7\u00E3o. Primeiro, em suspens\u00E3o durante 100ms. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {1} Porta do Servi\u00E7o: {2} "},  //FFQJ1674W
       {"FFQJ1681E", "N\u00E3o \u00E9 poss\u00EDvel implementar o processador de CAS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1681E
       {"FFQJ1685W", "VNS_HOST ou VNS_PORT n\u00E3o s\u00E3o fornecidos. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1685W
       {"FFQJ1687W", "Processador de CAS {1} est\u00E1 configurado para desactivar a si pr\u00F3prio quando s\u00E3o encontrados erros excessivos. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1687W
       {"FFQJ1694W", "CPM n\u00E3o est\u00E1 em execu\u00E7\u00E3o. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1694W
       {"FFQJ1695W", "Descritor de CPE inv\u00E1lido. ErrorRateThreshold (contagem de erros) n\u00E3o definida correctamente no descritor de CPE. (Nome do M\u00F3dulo: {0}) Verifique a configura\u00E7\u00E3o do processador de CAS {1}. R\u00E1cio cont\u00E9m um car\u00E1cter n\u00E3o d\u00EDgito. Defina-o como [contagem de erros]/[tamanho da amostra], em que [contagem de erros] < [tamanho da amostra]. "},  //FFQJ1695W
       {"FFQJ1697E", "N\u00E3o existem processadores de CAS no conjunto de processadores de CAS. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {1} Porta de Servi\u00E7o: {2} Inst\u00E2ncias do processador de CAS actualmente dispon\u00EDveis no conjunto: {3} "},  //FFQJ1697E
       {"FFQJ1698E", "N\u00E3o \u00E9 poss\u00EDvel iniciar o VNS. (Nome do M\u00F3dulo: {0}) Raz\u00E3o da Falha: {1} "},  //FFQJ1698E
       {"FFQJ1700E", "Tipo de artefacto inv\u00E1lido. Nome da classe do artefacto \u00E9 {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1700E
       {"FFQJ1701E", "Configura\u00E7\u00E3o do processador de CAS {1} n\u00E3o definida correctamente no descritor de CPE. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1701E
       {"FFQJ1702W", "N\u00E3o \u00E9 poss\u00EDvel ao sistema estabelecer liga\u00E7\u00E3o ao Servi\u00E7o Vinci. (Nome do M\u00F3dulo: {0}) Sistema Central: {1} Porta: {2}. "},  //FFQJ1702W
       {"FFQJ1703W", "N\u00E3o \u00E9 poss\u00EDvel processar um pedido para parar uma execu\u00E7\u00E3o sequencial do processamento. Contentor actual \u00E9 {1}. (Nome do M\u00F3dulo: {0}) Raz\u00E3o: {2} "},  //FFQJ1703W
       {"FFQJ1704W", "Aplica\u00E7\u00E3o parou a CPM. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1704W
       {"FFQJ1705W", "Descritor de CPE inv\u00E1lido. N\u00E3o \u00E9 poss\u00EDvel encontrar configura\u00E7\u00E3o do processador de CAS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1705W
       {"FFQJ1707I", "Processador de CAS {1} desactivado porque o servi\u00E7o n\u00E3o est\u00E1 em execu\u00E7\u00E3o. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1707I
       {"FFQJ1714W", "Tentativa de restabelecer liga\u00E7\u00E3o ao proxy de servi\u00E7o {2} de {3}. (Nome do M\u00F3dulo: {0}) Nome do processador de CAS: {1} "},  //FFQJ1714W
       {"FFQJ1718W", "N\u00E3o \u00E9 poss\u00EDvel criar inst\u00E2ncia do componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1718W
       {"FFQJ1725W", "N\u00E3o est\u00E1 dispon\u00EDvel qualquer proxy. Crie uma inst\u00E2ncia de proxy antes de chamar process(). (Nome do M\u00F3dulo: {0}) "},  //FFQJ1725W
       {"FFQJ1726I", "Actividade de CPM VNS iniciou na porta {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1726I
       {"FFQJ1729W", "Descritor de CPE inv\u00E1lido. Verifique o tipo {3} do elemento das defini\u00E7\u00F5es do par\u00E2metro de configura\u00E7\u00E3o {2} do componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1729W
       {"FFQJ1733W", "N\u00E3o \u00E9 poss\u00EDvel parar os processadores de CAS no contentor {1}. (Nome do M\u00F3dulo: {0}) Raz\u00E3o: {2} "},  //FFQJ1733W
       {"FFQJ1734I", "Servi\u00E7o alojado no {1} e a porta {2} n\u00E3o est\u00E1 em execu\u00E7\u00E3o. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1734I
       {"FFQJ1745E", "Modo de implementa\u00E7\u00E3o {2} para o processador de CAS {1} n\u00E3o suportado. Defina o modo de implementa\u00E7\u00E3o como local, integrado ou remoto (Nome do M\u00F3dulo: {0}) "},  //FFQJ1745E
       {"FFQJ1749I", "CPM est\u00E1 prestes a testar a disponibilidade da respectiva porta de VNS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1749I
       {"FFQJ1750E", "N\u00E3o \u00E9 poss\u00EDvel aceder ao conjunto proxy de servi\u00E7o {1}. Conjunto proxy de servi\u00E7o \u00E9 NULL (Nome do M\u00F3dulo: {0}) "},  //FFQJ1750E
       {"FFQJ1751W", "Processador de CAS {1} est\u00E1 configurado para parar a execu\u00E7\u00E3o sequencial se forem encontrados erros excessivos. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1751W
       {"FFQJ1756E", "Grupo de m\u00F3dulos de CPM detectou o seguinte erro n\u00E3o tratado: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1756E
       {"FFQJ1758E", "Ocorreu um erro ao aguardar pelo processador de CAS {1}. (Nome do M\u00F3dulo: {0}) Raz\u00E3o: {2} "},  //FFQJ1758E
       {"FFQJ1762E", "M\u00E9todo aCasObjectList[casIndex] devolve nulo para o contentor {1} no \u00EDndice de CAS {2}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1762E
       {"FFQJ1771I", "Estado do m\u00F3dulo leitor da colec\u00E7\u00E3o \u00E9: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1771I
       {"FFQJ1773W", "Descritor de CPE inv\u00E1lido. Cadeia de ac\u00E7\u00E3o do valor no elemento {2} do processador de CAS {1} inv\u00E1lido. [continuar|terminar|desactivar] \u00E9 esperado, mas foi obtido {3}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1773W
       {"FFQJ1775E", "Refer\u00EAncia de CAS inv\u00E1lida (CAS=NULL) foi passada. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1775E
       {"FFQJ1777W", "Servi\u00E7o inactivo. (Nome do M\u00F3dulo: {0}) Terminal do Servi\u00E7o: {1} "},  //FFQJ1777W
       {"FFQJ1783I", "Actividade de CPM VNS parou. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1783I
       {"FFQJ1787E", "Foi devolvida a seguinte mensagem de erro Ao consumir CASes a partir da fila de trabalho durante um encerramento for\u00E7ado: {1} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1787E
       {"FFQJ1791W", "Descritor de CPE inv\u00E1lido. N\u00E3o s\u00E3o permitidos nomes duplicados para os componentes. Componente {1} tem de ser exclusivo. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1791W
       {"FFQJ1796W", "N\u00E3o \u00E9 poss\u00EDvel criar inst\u00E2ncia da classe de transporte {1}. Verifique <deploymentParameters> para uma configura\u00E7\u00E3o de transporte em falta ou danificada. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1796W
       {"FFQJ1800E", "N\u00E3o \u00E9 poss\u00EDvel obter o nome do processador de CAS. N\u00E3o \u00E9 poss\u00EDvel aceder aos metadados. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1800E
       {"FFQJ1804W", "Est\u00E1 a ser efectuada uma tentativa para devolver uma CAS a um conjunto a partir do qual n\u00E3o foi dada sa\u00EDda. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1804W
       {"FFQJ1806I", "Aplica\u00E7\u00E3o do servi\u00E7o foi parada. (Nome do M\u00F3dulo: {0}) Sistema Central do Servi\u00E7o: {1} Porta de Servi\u00E7o: {2} CMD: {3} "},  //FFQJ1806I
       {"FFQJ1811E", "Processador de CAS no contentor {1} \u00E9 NULL. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1811E
       {"FFQJ1812W", "Descritor de CPE n\u00E3o fornecido. Forne\u00E7a um descritor de CPE. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1812W
       {"FFQJ1819W", "Sequ\u00EAncia do descritor de CPE n\u00E3o definida. Forne\u00E7a uma sequ\u00EAncia do descritor de CPE. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1819W
       {"FFQJ1821E", "CPM parou porque o limiar do erro configurado {2} foi excedido. (Nome do M\u00F3dulo: {0}) Nome do Componente: {1} "},  //FFQJ1821E
       {"FFQJ1822E", "N\u00E3o \u00E9 poss\u00EDvel obter o nome do processador de CAS porque n\u00E3o \u00E9 poss\u00EDvel aceder aos metadados. (Nome do M\u00F3dulo: {0}). "},  //FFQJ1822E
       {"FFQJ1823E", "CPM encontra-se num estado inesperado. Processador de CAS \u00E9 NULL. Nome do componente \u00E9 {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1823E
       {"FFQJ1826I", "Servi\u00E7o {1} n\u00E3o est\u00E1 em execu\u00E7\u00E3o. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1826I
       {"FFQJ1827I", "Processador de CAS {1} est\u00E1 configurado para ignorar erros. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1827I
       {"FFQJ1830E", "Contentor {1} devolveu a seguinte mensagem de erro: {2} (Nome do M\u00F3dulo: {0}) "},  //FFQJ1830E
       {"FFQJ1833E", "CPM parou, porque o processador de CAS actual gerou demasiados erros. (Nome do M\u00F3dulo: {0}) Nome do Componente: {1} "},  //FFQJ1833E
       {"FFQJ1834W", "Comando VINCI desconhecido. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1834W
       {"FFQJ1835W", "Tamanho da fila n\u00E3o definido. Verifique o descritor de CPE para o nome de atributo dos processadores de CAS {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1835W
       {"FFQJ1840E", "N\u00E3o \u00E9 poss\u00EDvel adquirir proxies do processador de CAS para o componente {1}. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1840E
       {"FFQJ1849E", "{1} no {2} do descritor para processador de CAS est\u00E1 em falta. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1849E
       {"FFQJ1853E", "VNS_HOST ou VNS_PORT n\u00E3o s\u00E3o inicializados. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1853E
       {"FFQJ1860E", "Descritor de CPM para o processador de CAS inv\u00E1lido. Defina um nome para este processador de CAS. (Nome do M\u00F3dulo: {0}) "},  //FFQJ1860E
       {"FFQJ1865W", "N\u00E3o \u00E9 poss\u00EDvel parar o CPM \u00E0 for\u00E7a. Contentor actual \u00E9 {1}. (Nome do M\u00F3dulo: {0}) Raz\u00E3o: {2} "},  //FFQJ1865W
       {"FFQJ1874E", "N\u00E3o \u00E9 poss\u00EDvel activar os dicion\u00E1rios necess\u00E1rios."},  //FFQJ1874E
   };
}
