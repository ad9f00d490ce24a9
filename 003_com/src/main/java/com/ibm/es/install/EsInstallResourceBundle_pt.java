package com.ibm.es.install;

import java.util.ListResourceBundle;

public class EsInstallResourceBundle_pt extends ListResourceBundle {

  /**
   * Text kept as a class constant and not as an entry in contents, so getString and getObject can
   * never return it. Because it is a public static final String built only from literals, it is a
   * compile-time constant. Code that references it gets the text inlined at compile time, so a
   * change here shows up elsewhere only after that code is recompiled. The //$NON-NLS-1$ marker
   * after the literal tags it for string-externalization tooling as not meant for translation and
   * has no effect at run time.
   */
  public static final String COPYRIGHT =
      "IBM ConfidentialOCO Source Materials "
          + "WebSphere Information Integrator OmniFind Edition "
          + "Version 8.2 (Program Number:  5724-C74)"
          + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
          + "published or otherwise divested of its trade secrets, irrespective of what has been "
          + "deposited with the U.S. Copyright Office." //$NON-NLS-1$

  ;

  // The actual contents of this locale
  static final Object[][] contents = {

      {"BROWSE", "Pro&curar"},

      //
      // general errors
      //
      // FFQK0001E
      // Explanation: Silent install generic error message how string and field values are not
      // correct.
      //
      // Administrator response: The {0}, {1}, and {2} values need to be changed to reflect the
      // correct values.
      { "silent.install.error",
          "FFQK0001E O ficheiro de resposta cont\u00e9m um erro."
              + "O valor {0} est\u00e1 definido como {1} e devia estar definido como {2}." },
      // FFQK0002E Explanation: Silent install generic error message that one field value are not
      // correct.
      //
      // Administrator response: The {0} value need to be changed to reflect the correct value.
      { "silent.install.error.field",
          "FFQK0002E O ficheiro de resposta cont\u00e9m um erro."
              + "O valor {0} devolveu um erro." },
      // FFQK0003E Explanation: Silent install generic error message how string and field values are
      // not correct.
      //
      // Administrator response: The {0}, {1}, {2}, and {3} values need to be changed to reflect the
      // correct values.
      { "silent.install.error.true.false",
          "FFQK0003E O ficheiro de resposta cont\u00e9m um erro."
              + "O valor {0} est\u00e1 definido como {1} e devia estar definido como {2} ou {3}." },
      // FFQK0004E
      //
      // Explanation: This is an error with application port being used
      //
      // Administrator response: Enter a proper port number that is not used between {0}
      // and 65535.
      { "PORT_ERROR", "FFQK0004E Introduza um n\u00famero de porta n\u00e3o " + "utilizado entre "
          + "{0} e 65535." },
      // FFQK0005E
      //
      // Explanation: This is an error when user did not enter the host name.
      //
      // Administrator response: Enter the host name.
      { "HOSTNAME_EMPTY", "FFQK0005E Introduza um nome do " + "sistema central." },
      // FFQK0006E
      //
      // Explanation: The host name is not valid. It translates to the IP address associated with
      // the host name, 127.0.0.1, which is the IP address of the local host.
      //
      // Administrator response: If the host name that you are using is not the local host name,
      // check the /etc/hosts file to see which entry refers to the address 127.0.0.1 and change it
      // to the IP address associated with the host name.
      { "IP.127.0.0.1", "FFQK0006E O nome do sistema central introduzido corresponde ao "
          + "endere\u00e7o de IP do sistema central local de 127.0.0.1.\n\n" + "Introduza um nome "
          + "de sistema central que corresponda a um endere\u00e7o de IP de sistema central n\u00e3o "
          + "local." },
      // FFQK0007E
      //
      // Explanation: The short host name is not valid. It translates to the IP address associated
      // with the short host name, 127.0.0.1, which is the IP address of the local host.
      //
      // Administrator response: Update the system configuration to ensure that both the short host
      // name and the long host name translate to a real network IP address.
      { "IP.127.0.0.1.SHORTNAME", "FFQK0007E O nome do sistema central introduzido tem um "
          + "nome curto que corresponde ao endere\u00e7o de IP do sistema central local de "
          + "127.0.0.1.\n\nModifique a configura\u00e7\u00e3o do sistema para garantir "
          + "que o nome longo e o nome curto do sistema central correspondem a um endere\u00e7o de "
          + "IP de rede." },
      // FFQK0008E
      //
      // Explanation: Cannot validate the IP address of the host name entered.
      //
      // Administrator response: Check the /etc/hosts file to make sure that a valid IP address is
      // being used for every host name in the file.
      { "IP.ERROR", "FFQK0008E Ocorreu um erro ao tentar validar o endere\u00e7o de IP {0} "
          + "associado ao nome do sistema central {1}.  " },
      // FFQK0009E
      //
      // Explanation: This is an error that is displayed when the user did not specify the
      // InstanceUserId on the panel.
      //
      // Administrator response: Enter the value in the InstanceUserId text box on the panel.
      { "USERNAME_EMPTY", "FFQK0009E Introduza um ID de utilizador v\u00e1lido." },
      // FFQK0010E
      //
      // Explanation: This is an error when user name is too long.
      //
      // Administrator response: Enter the proper ID of the user account that is part of the
      // instance target group.
      { "USERNAME_TOO_LONG",
          "FFQK0010E Um ID de utilizador n\u00e3o pode ter mais de {0} caracteres." },
      // FFQK0011E
      //
      // Explanation: This is an error when user name contains invalid characters.
      //
      // Administrator response: Enter a user account that contains a name that begins with a
      // alphabetic character and can contain the following characters: @, #, $, _, and 0-9.
      { "USERNAME_INVALID_CHAR_UNIX",
          "FFQK0011E Um ID de utilizador tem de come\u00e7ar com um car\u00e1cter "
              + "alfab\u00e9tico." },
      // FFQK0012E
      //
      // Explanation: This is an error when user name contains invalid characters.
      //
      // Administrator response: Enter a user account that contains a name that can contain the
      // following characcters: @, #, $, _, and 0-9.
      { "USERNAME_INVALID_CHAR_WIN",
          "FFQK0012E Um ID de utilizador pode conter caracteres alfanum\u00e9ricos e os seguintes "
              + "caracteres especiais: @, #, $ e _." },
      // FFQK0013E
      //
      // Explanation: This is an error when user name contains invalid characters.
      //
      // Administrator response: Enter a user account that contains a name that can contain the
      // following characters: @, #, $, _, and 0-9.
      //
      { "USERNAME_INVALID_CHAR",
          "FFQK0013E Um ID de utilizador pode conter caracteres alfanum\u00e9ricos e os seguintes "
              + "caracteres especiais: @, #, $ e _." },
      // FFQK0014E
      //
      // Explanation: This is an error when user name contains invalid characters.
      //
      // Administrator response: Enter a user account name that does not begin with underscore (_).
      { "USERNAME_INVALID_START_CHAR_WIN",
          "FFQK0014E Um ID de utilizador n\u00e3o pode come\u00e7ar com um " + "sublinhado (_)." },
      // FFQK0015E
      //
      // Explanation: This is an error when user name contains invalid characters.
      //
      // Administrator response: Enter a user account name that does not end with dollar ($)
      // character.
      { "USERNAME_INVALID_END_CHAR_WIN",
          "FFQK0015E Um ID de utilizador n\u00e3o pode terminar com um s\u00edmbolo " + "de d\u00f3lar ($)." },
      // FFQK0016E
      //
      // Explanation: This is an error when user name is reserved name.
      //
      // Administrator response: Enter a user account name that is not reserved.
      { "USERNAME_RESERVED_WORDS_WIN",
          "FFQK0016E As seguintes palavras est\u00e3o reservadas: ADMINS, GUESTS, "
              + "LOCAL, PUBLIC, USERS." + "Especifique um ID de utilizador diferente." },
      // FFQK0017E
      //
      // Explanation: This is an error when user name is reserved name.
      //
      // Administrator response: Enter a user account name that does not start with reserved letters
      // (SQL, SYS, and IBM).
      { "USERNAME_START_RESERVED_WORDS_WIN",
          "FFQK0017E Um ID de utilizador n\u00e3o pode come\u00e7ar com "
              + "as letras SQL, IBM ou SYS." },
      // FFQK0018E
      //
      // Explanation: Cannot validate user ID because /etc/passwd is missing.
      //
      // Administrator response: Safely exit the installation program, then investigate the
      // missing /etc/passwd file and perform troubleshooting.
      { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E N\u00e3o foi poss\u00edvel validar "
          + "o ID de utilizador." + "O ficheiro /etc/passwd n\u00e3o existe." },
      // FFQK0019E
      //
      // Explanation: This is an error when the specified user id does not exist
      //
      // Administrator response: Enter a valid user id or select the checkbox to create user ID.
      { "USERNAME_DOES_NOT_EXIST", "FFQK0019E O ID de utilizador especificado n\u00e3o existe "
          + "no sistema." + "Especifique um ID de utilizador existente "
          + "ou seleccione a caixa de verifica\u00e7\u00e3o para que a instala\u00e7\u00e3o "
          + "crie o ID de utilizador." },
      // FFQK0020E
      //
      // Explanation: This is an error when the specified user ID already exists when trying to
      // create it.
      //
      // Administrator response: Enter a user ID or Clean the button of createUserID.
      { "USERNAME_ALREADY_EXISTS", "FFQK0020E O ID de utilizador especificado j\u00e1 existe "
          + "no sistema." + "Limpe a caixa de verifica\u00e7\u00e3o para criar um novo utilizador "
          + "ou especifique um ID de utilizador \u00fanico." },
      // FFQK0021E
      //
      // Explanation: This is an error when the user ID and password combination is not correct.
      //
      // Administrator response: Enter a proper user ID and password combination.
      { "PASSWORD_INCORRECT", "FFQK0021E ID de utilizador ou " + "palavra-passe " + "incorrectos." },
      // FFQK0022E
      //
      // Explanation: This is an error when no password is entered on the Confirm Password text
      // field.
      //
      // Administrator response: Enter a proper password on the Confirm Password text field.
      { "PASSWORD_CONFIRM_EMPTY",
          "FFQK0022E Tem de introduzir a " + "palavra-passe no campo " + "Confirmar palavra-passe." },
      // FFQK0023E
      //
      // Explanation: This is an error when the password between password and confirm password
      // fields are not equal.
      //
      // Administrator response: Enter the password and use the exact same password on the confirm
      // password field.
      { "PASSWORD_NOT_MATCH", "FFQK0023E As palavras-passe n\u00e3o " + "s\u00e3o correspondentes." },
      // FFQK0024E
      //
      // Explanation: This is an error when the directory is a symbolic link.
      //
      // Administrator response: Select another directory whose path does not include a symbolic
      // link.
      { "PATH_IS_SYMBOLIC_LINK", "FFQK0024E O direct\u00f3rio introduzido \u00e9 uma liga\u00e7\u00e3o "
          + "simb\u00f3lica. O programa de instala\u00e7\u00e3o n\u00e3o consegue efectuar "
          + "uma instala\u00e7\u00e3o correcta num direct\u00f3rio ligado simbolicamente."
          + "Introduza um direct\u00f3rio diferente." },
      // FFQK0025E
      //
      // Explanation: This is an error that the user enters a path that is invalid.
      //
      // Administrator response: Enter a valid path in the text field of ES Install Directory or
      // ES_CFG Directory.
      { "PATH_INVALID", "FFQK0025E Introduza um direct\u00f3rio v\u00e1lido." },
      // FFQK0026E
      //
      // Explanation: User did not enter group name.
      //
      // Administrator response: Enter group name.
      { "GROUP_NAME_MISSING", "FFQK0026E " + "Introduza um nome do grupo." },
      // FFQK0027E
      //
      // Explanation: User entered too long or short group name.
      //
      // Administrator response: Enter a shorter group name.
      { "GROUP_NAME_TOO_LONG",
          "FFQK0027E Um nome do grupo n\u00e3o pode ter mais de {0} caracteres." },
      // FFQK0028E
      //
      // Explanation: User did not specify a value.
      //
      // Administrator response: Specify a value
      { "Input.error", "FFQK0028E Tem de especificar um valor." },
      // USER_PRIVILEGE_INCORRECT
      //
      // Explanation: Title (caption) of the error dialog box displayed when a user attempts to
      // install Enterprise Search but does not have the permission required.
      //
      { "USER_PRIVILEGE_INCORRECT", "Acesso insuficiente" },
      // FFQK0029E
      //
      // Explanation: This is error that displayed when the user doesn't belong to the proper role
      // to perform installation.
      //
      { "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E \u00c9 requerido um administrador ou "
          + "um acesso raiz ao sistema para instalar o IBM WebSphere "
          + "Information Integrator OmniFind Edition.<br<br>Contacte o administrador "
          + "do sistema para obter o acesso adequado. Em seguida, "
          + "execute de novo o assistente de instala\u00e7\u00e3o." },
      // INCOMPATIBLE_DB2_FOUND
      //
      // Explanation: Title (caption) of the warning dialog box displayed when a non-supported
      // edition or version of DB2 Universal Database is found on the system.
      //
      { "INCOMPATIBLE_DB2_FOUND", "Produto DB2 Universal Database n\u00e3o suportado" },
      // FFQK0030W
      //
      // Explanation: This is the warning displayed when a non-supported edition or version of DB2
      // Universal Database is found on the system.
      //
      // Administrator response: Before you install WebSphere Information Integrator
      // OmniFind Edition, upgrade or migrate to a supported edition or
      // version of DB2 Universal Database.
      { "INCOMPATIBLE_DB2_FOUND_MSG", "FFQK0030W Foi encontrada uma edi\u00e7\u00e3o "
          + "ou vers\u00e3o n\u00e3o suportada do DB2 Universal Database no sistema."
          + "Antes de instalar o WebSphere Information Integrator OmniFind "
          + "Edition, recomenda-se que efectue a actualiza\u00e7\u00e3o ou migra\u00e7\u00e3o "
          + "para uma edi\u00e7\u00e3o ou vers\u00e3o suportada do DB2 Universal Database."
          + "<br><br>Consulte o t\u00f3pico <i>Requisitos de Instala\u00e7\u00e3o " + "para o "
          + "WebSphere Information Integrator OmniFind Edition</i> para obter "
          + "uma lista de edi\u00e7\u00f5es e vers\u00f5es suportadas do DB2 Universal Database." },
      // INCOMPATIBLE_WAS_FOUND
      //
      // Explanation: Title (caption) of the warning dialog box displayed when a non-supported
      // edition or version of IBM's Websphere Application Server is found on the system.
      //
      { "INCOMPATIBLE_WAS_FOUND", "Produto WebSphere Application Server n\u00e3o suportado" },
      // FFQK0031W
      //
      // Explanation: This is the warning displayed when a non-supported edition or version of IBM's
      // Websphere Application Server is found on the system.
      //
      // Administrator response: Before you install WebSphere Information Integrator OmniFind
      // Edition, upgrade or migrate to a supported edition or version of WebSphere Application
      // Server.
      { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W Foi encontrada uma edi\u00e7\u00e3o ou vers\u00e3o "
          + "n\u00e3o suportada do WebSphere Application Server no sistema."
          + "Antes de instalar o WebSphere Information Integrator OmniFind Edition, "
          + "recomenda-se que efectue a actualiza\u00e7\u00e3o ou migra\u00e7\u00e3o para "
          + "uma edi\u00e7\u00e3o ou vers\u00e3o suportada do WebSphere Application Server."
          + "<br><br>Consulte o t\u00f3pico <i>Requisitos de Instala\u00e7\u00e3o " + "para o "
          + "WebSphere Information Integrator OmniFind Edition</i> para obter "
          + "uma lista de edi\u00e7\u00f5es e vers\u00f5es suportadas do WebSphere Application Server." },
      // INSTALL.ALREADY.RUNNING
      //
      // Explanation: The wizard detected an indication that another installation is already in
      // progress.
      //
      { "INSTALL.ALREADY.RUNNING", "FFQK0032E J\u00e1 est\u00e1 a ser executada no sistema uma "
          + "instala\u00e7\u00e3o actual do WebSphere Information Integrator OmniFind Edition."
          + "<br>Conclua a instala\u00e7\u00e3o existente antes de iniciar uma nova "
          + "instala\u00e7\u00e3o.<br>Se uma instala\u00e7\u00e3o anterior tiver terminado de "
          + "forma incorrecta, elimine o ficheiro {0} e reinicie a instala\u00e7\u00e3o." },
      // PORT.IN.USE
      //
      // Explanation: The port specified is being used by another process.
      //
      { "PORT.IN.USE", "FFQK0033W A porta especificada {0} est\u00e1 a ser utilizada.  " + "A "
          + "utiliza\u00e7\u00e3o da mesma porta para v\u00e1rios processos causa "
          + "problemas.  Pretende alterar o n\u00famero da porta?" },
      // invalid.existing.installation
      //
      // Explanation: The Fixpack installatoin was unable to find the information for the existing
      // WebSphere Information Integrator OmniFind Edition installation.
      //
      { "fp.invalid.existing.installation.desc",
          "N\u00e3o \u00e9 poss\u00edvel obter informa\u00e7\u00f5es da instala\u00e7\u00e3o anterior" },
      // FFQK0034I
      //
      // Explanation: The Fixpack installatoin was unable to find the information for the existing
      // WebSphere Information Integrator OmniFind Edition installation.
      { "fp.invalid.existing.installation", "FFQK0034I A instala\u00e7\u00e3o n\u00e3o consegue "
          + "encontrar informa\u00e7\u00f5es da instala\u00e7\u00e3o anterior.<BR><BR>Especifique "
          + "novamente as informa\u00e7\u00f5es da instala\u00e7\u00e3o com os mesmos valores que "
          + "foram utilizados durante a instala\u00e7\u00e3o inicial." },
      // already.installed
      //
      // Explanation: The installation wizard detected that this Fixpack or IFix has already been
      // applied to the current installation
      //
      // FFQK0035W
      { "fp.already.installed",
          "FFQK0035W O programa de instala\u00e7\u00e3o detectou que esta "
              + "correc\u00e7\u00e3o din\u00e2mica ou este "
              + "pacote de correc\u00e7\u00f5es ou j\u00e1 foi aplicado \u00e0 instala\u00e7\u00e3o em {0}." },
      // version.already.installed.desc
      //
      // Explanation: Title of dialog or warning text when a previous version has been detected on
      // this machine that has already been applied to the current installation.
      //
      { "fp.already.installed.desc",
          "Foi detectado um pacote de correc\u00e7\u00f5es ou correc\u00e7\u00e3o din\u00e2mica " + "instalado anteriormente" },
      { "version.already.installed.desc", "Foi detectada uma instala\u00e7\u00e3o anterior" },
      // popup.existing.db.title
      //
      // Explanation: Title of dialog when an existing database has been found.
      //
      { "popup.existing.db.title", "Foi encontrada uma base de dados existente" },
      // FFQK0036E
      //
      // Explanation: This is the error message displayed when the database you are trying to create
      // already exists.
      //
      { "popup.existing.db.prompt", "FFQK0036E Existe uma base de dados com o nome introduzido.\n\n"
          + "Fa\u00e7a clique em Substituir para largar esta base de dados e voltar a "
          + "cri\u00e1-la.\nFa\u00e7a clique em Manter para utilizar a base de dados " + "existente.\n"
          + "Fa\u00e7a clique em Alterar para alterar o nome da base de dados." },
      // popup.db2.connection.error.title
      //
      // Explanation: The title of the dialog that is displayed if an error occurs when trying to
      // determine if a DB2 database already exists.
      //
      { "popup.db2.connection.error.title", "Problema de liga\u00e7\u00e3o DB2" },
      // popup.db2.connection.error
      //
      // Explanation: This message is displayed if an error occurs while checking whether the
      // database already exists.
      //
      { "popup.db2.connection.error",
          "FFQK0037E Ocorreu um erro ao determinar se a base de dados {0} j\u00e1 existe." },
      // userIdPw.error
      //
      // Explanation: This message is displayed if an error occurs during user creation.
      //
      { "userIdPw.error", "FFQK0038E Ocorreu um erro na cria\u00e7\u00e3o do utilizador. " + "Se a "
          + "conta j\u00e1 existir, especifique um ID de utilizador diferente. "
          + "Antes de continuar, certifique-se de que o ID de utilizador segue as " + "regras "
          + "da cria\u00e7\u00e3o de contas no ambiente do sistema operativo " + "(restri\u00e7\u00f5es "
          + "de comprimento do ID de utilizador, restri\u00e7\u00f5es de palavra-passe, etc). - "
          + "Mensagem do sistema operativo: {0}" },
      // userId.creation.error
      //
      // Explanation: This message is displayed if a user ID cannot be created, but user
      // creation is selected (not existing user).
      //
      { "userId.creation.error", "FFQK0039E N\u00e3o foi poss\u00edvel criar o ID de utilizador "
          + "introduzido. Crie o ID de utilizador manualmente antes de continuar com a instala\u00e7\u00e3o." },
      // EJPI0007E
      { "EJPI0007E",
          "FFQK0040W O sistema operativo actual {0} n\u00e3o se encontra no mesmo "
              + "n\u00edvel que o sistema operativo de pr\u00e9-requisito {1}.\n"
              + "Recomenda-se que o sistema operativo se encontre " + "no n\u00edvel de pr\u00e9-requisito." },
      //  DB_NAME_INVALID
      //
      // Explanation: The database instance name was found to be invalid.
      //
      { "DB_NAME_INVALID",
          "FFQK0040E O nome da base de dados n\u00e3o pode conter " + "os caracteres @, # ou $." },
      //  DB_NAME_TOO_LONG
      //
      // Explanation: The database instance name was found to be too long. "The name must be
      // between 1 and 8 characters long.",
      //
      { "DB_NAME_TOO_LONG", "FFQK0041E O nome da base de dados tem de conter pelo "
          + "menos 1 car\u00e1cter e n\u00e3o pode ter mais de 8 caracteres." },
      // ES_SUMMARY_SUCCESS
      //
      // Explanation: The installation of Enterprise Search was successful.
      //
      { "ES_SUMMARY_SUCCESS", "FFQK0042I A instala\u00e7\u00e3o do IBM WebSphere "
          + "Information Integrator OmniFind Edition " + "foi conclu\u00edda com \u00eaxito." },
      // ES_SUMMARY_FAILURE
      //
      // Explanation: The installation of Enterprise Search failed.
      //
      { "ES_SUMMARY_FAILURE", "FFQK0043E Falha ao instalar um ou v\u00e1rios componentes "
          + "do IBM WebSphere Information Integrator OmniFind Edition." },
      // Input.error
      //
      // Explanation: Message to display when input field is error.
      //
      { "Input.error.by.field", "FFQK0044E Tem de especificar um " + "valor no campo {0}." },
      // PATH_INVALID
      //
      // Explanation: The specified input does not appear to be a directory but a file.
      //
      { "PATH_INVALID.by.field", "FFQK0045E Introduza um direct\u00f3rio v\u00e1lido para {0}." },
      // PATH_INVALID
      //
      // FFQK0047E
      //
      // Explanation: A file or directory with the specified name already exists.
      { "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E "
          + "J\u00e1 existe um ficheiro ou direct\u00f3rio com o nome {0}." + "Antes de continuar, "
          + "introduza um nome de direct\u00f3rio que n\u00e3o exista." },
      // UMASK.PROBLEM
      //
      // FFQK0050E
      //
      // Explanation: The user mask has been used to set the default permissions.
      { "UMASK.PROBLEM", "FFQK0050E " + "A m\u00e1scara do utilizador neste servidor " + "est\u00e1 "
          + "definida como {0}, o que pode causar uma falha na instala\u00e7\u00e3o."
          + "Antes de iniciar a instala\u00e7\u00e3o, deve cancelar a "
          + "instala\u00e7\u00e3o e definir a m\u00e1scara do utilizador como " + "{1}." },
      // version.already.installed
      //
      // Explanation: Text when a previous version has been detected on this machine.
      //
      { "version.already.installed", "FFQK0051W O programa de instala\u00e7\u00e3o detectou que "
          + "a vers\u00e3o actual da instala\u00e7\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition \u00e9 {0}." },
      { "install.option.none.selected", "FFQK0052W Seleccione uma das op\u00e7\u00f5es "
          + "antes de continuar." },
      { "version.not.supported.for.migration", "FFQK0053W O programa de " + "instala\u00e7\u00e3o detectou "
          + "que a vers\u00e3o actual da instala\u00e7\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition \u00e9 {0}."
          + "A migra\u00e7\u00e3o da vers\u00e3o {2} para a vers\u00e3o {1} do WebSphere II OmniFind "
          + "Edition n\u00e3o \u00e9 suportada." + "Consulte a documenta\u00e7\u00e3o para "
          + "obter op\u00e7\u00f5es de actualiza\u00e7\u00e3o suportadas." },
      { "no.need.to.install", "N\u00e3o \u00e9 necess\u00e1rio " + "reinstalar este pacote de correc\u00e7\u00f5es." },
      // newer.version.already.installed
      //
      // Explanation: Text when a newer version has been detected on this machine that has already
      // been applied to the current installation.
      //
      { "newer.version.already.installed", "FFQK0054W O programa de instala\u00e7\u00e3o detectou que "
          + "a vers\u00e3o actual da instala\u00e7\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition \u00e9 {0}, que \u00e9 mais recente que a vers\u00e3o nesta "
          + "instala\u00e7\u00e3o." },
      // userid.not.validated
      //
      // Explanation: Text when a the userID and password could not be validated
      //
      { "userid.not.validated", "FFQK0055W O programa de instala\u00e7\u00e3o n\u00e3o conseguiu "
          + "validar o ID de utilizador e a palavra-passe introduzidos." + "O ID de utilizador " + "e a "
          + "palavra-passe ser\u00e3o assumidos como sendo v\u00e1lidos." },
      // plugin.not.found
      //
      // Explanation: Text when the plug-in node directory could not be found
      //
      // FFQK0056W
      { "plugin.not.found", "FFQK0056W O direct\u00f3rio de n\u00f3 do suplemento {0} n\u00e3o foi "
          + "encontrado. Certifique-se de que o nome do servidor est\u00e1 correcto e a instala\u00e7\u00e3o "
          + "existente do suplemento do WebSphere Application Server s\u00e3o v\u00e1lidos." },
      // libstd.not.found.warning
      //
      // Explanation: The warning when the wizard could not find the library file
      //
      // FFQK0057W
      { "libstd.not.found", "FFQK0057W "
          + "N\u00e3o foi poss\u00edvel \u00e0 instala\u00e7\u00e3o verificar se as as bibliotecas "
          + "libstdc++ necess\u00e1rias est\u00e3o instaladas neste servidor. "
          + "Verifique na documenta\u00e7\u00e3o se existe a vers\u00e3o da biblioteca necess\u00e1ria "
          + "e utilize rpm -q para garantir que s\u00e3o instaladas "
          + "as bibliotecas libstdc++ correctas." },
      // infocenter.to.be.installed.prompt
      //
      // Explanation: The text of the warning when the wizard could not find the information center
      // it thought was installed.
      //
      // FFQK0058W
      { "infocenter.to.be.installed.prompt", "FFQK0058W "
          + "O centro de informa\u00e7\u00f5es foi instalado anteriormente no {0}.\n"
          + "Este direct\u00f3rio j\u00e1 n\u00e3o existe.\n\n"
          + "Uma nova vers\u00e3o do centro de informa\u00e7\u00f5es ser\u00e1 instalada." },
      //
      // Response file integration
      //
      { "RSP_LICENSE_DESC",
          "A licen\u00e7a " + "do WebSphere Information Integrator OmniFind Edition est\u00e1 "
              + "dispon\u00edvel no " + "pacote de instala\u00e7\u00e3o ou contactando a IBM.  \n"
              + "trnoteNSFERIR, INSTALAR, COPIAR, ACEDER OU UTILIZAR O PROGRAMA, "
              + "CONCORDA COM OS " + "TERMOS DESTE ACORDO. SE ACEITAR ESTES TERMOS EM NOME DE OUTRA "
              + "PESSOA, UMA EMPRESA OU OUTRA ENTIDADE LEGAL, REPRESENTA E GARANTE QUE TEM AUTORIDADE "
              + "TOTAL PARA SUJEITAR ESSA PESSOA, EMPRESA OU ENTIDADE LEGAL A ESTES TERMOS. SE N\u00c3O "
              + "CONCORDAR " + "COM ESTES TERMOS, N\u00c3O TRANSFIRA, INSTALE, COPIE, ACEDA OU UTILIZE "
              + "O PROGRAMA; E DEVOLVA IMEDIATAMENTE O PROGRAMA E O COMPROVATIVO DOS DIREITOS DE "
              + "UTILIZA\u00c7\u00c3O \u00c0 ENTIDADE DA QUAL ADQUIRIU O MESMO " + "DE FORMA A OBTER "
              + "O REEMBOLSO DO MONTANTE PAGO. CASO TENHA TRANSFERIDO O " + "PROGRAMA, CONTACTE A "
              + "ENTIDADE DA QUAL ADQUIRIU O MESMO." },
      { "RSP_TWO_RADIO_OPTIONS",
          "As duas op\u00e7\u00f5es " + "requerem a conclus\u00e3o. \n"
              + "Uma tem de ter um valor de {0} e a outra um  valor de {1}." },
      { "RSP_REMOTE_DB_DESC",
          "\u00c9 poss\u00edvel armazenar dados numa instala\u00e7\u00e3o DB2 local "
              + "(recomendado) ou numa instala\u00e7\u00e3o DB2 remota." },
      { "RSP_CREATE_UID_OPTIONS",
          "Escolha" + " se pretende utilizar um ID de utilizador existente ou se"
              + " pretende que a instala\u00e7\u00e3o crie um novo ID de utilizador" + " neste servidor." },
      { "RSP_CURRENT_HOST_DESC",
          "Escreva o nome do sistema central totalmente" + " qualificado para este servidor." },
      { "RSP_CURRENT_PORT_DESC",
          "Escreva a porta que ser\u00e1 utilizada para" + " comunica\u00e7\u00e3o para este servidor.  \n"
              + "A predefini\u00e7\u00e3o para este valor \u00e9 \"6002\"" },
      { "product.longname", "WebSphere Information Integrator OmniFind Edition" },
      { "product.shortname", "WebSphere II OmniFind Edition" },
      { "verify.data.dir", "Verifique o direct\u00f3rio de dados para o {0}." },
      // Installation options
      { "install.option.single.displayname", "Servidor \u00danico" },
      { "install.option.single.description", "Nesta configura\u00e7\u00e3o, a "
          + "ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es, o \u00edndice "
          + "e os componentes de " + "procura s\u00e3o instalados num servidor." },
      { "install.option.2node.displayname", "Instala\u00e7\u00e3o de dois servidores" },
      { "install.option.2node.full.displayname",
          "Instala\u00e7\u00e3o de dois servidores - ferramenta de sequ\u00eancias " + "de "
              + "hiperliga\u00e7\u00f5es, \u00edndice e servidor de procura" },
      { "install.option.2node.description",
          "Nesta configura\u00e7\u00e3o, instala a ferramenta de sequ\u00eancias "
              + "de hiperliga\u00e7\u00f5es, o \u00edndice e os componentes de "
              + "procura num servidor. Em seguida, instala o componente de procura "
              + "num segundo servidor." },
      { "install.option.2node.ss.displayname", "Instala\u00e7\u00e3o de dois servidores - "
          + "servidor de procura" },
      { "install.option.4node.displayname", "Instala\u00e7\u00e3o de quatro servidores" },
      { "install.option.4node.controller.displayname", "Instala\u00e7\u00e3o de quatro "
          + "servidores - servidor de \u00edndice" },
      { "install.option.4node.description",
          "Nesta configura\u00e7\u00e3o, instala quatro servidores: um servidor de "
              + "ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es, um servidor "
              + "de \u00edndice e dois servidores de procura." },
      { "install.option.4node.crawler.displayname",
          "Instala\u00e7\u00e3o de quatro servidores - servidor de ferramenta de "
              + "sequ\u00eancias de hiperliga\u00e7\u00f5es" },
      { "install.option.4node.ss.displayname", "Instala\u00e7\u00e3o de quatro "
          + "servidores - servidor de procura" },
      // Product install text
      { "install.product.name.http", "IBM HTTP Server, Vers\u00e3o {0}" },
      { "install.product.name.was", "IBM WebSphere Application Server, " + "Vers\u00e3o {0}" },
      { "install.product.name.db2", "Instala\u00e7\u00e3o IBM " + "DB2 Universal Database, Vers\u00e3o {0}" },
      { "install.product.name.db2.client", "Instala\u00e7\u00e3o IBM DB2 Universal Database "
          + "Run-time Client, Vers\u00e3o {0}" },
      { "install.product.name.ic", "WebSphere Information Integrator Information "
          + "Center, Vers\u00e3o {0}" },
      { "product.exists", "Foi encontrada uma instala\u00e7\u00e3o existente no {0}." },
      { "install.product.name.ce", "Conectores WebSphere Information Integrator "
          + "Content Edition, Vers\u00e3o {0}" },
      { "optional.software.title", "Software opcional" },
      { "installation.size", "Tamanho da Instala\u00e7\u00e3o {0} MB" },
      { "exec.permissions",
          "O ficheiro {0} n\u00e3o tem permiss\u00f5es execut\u00e1veis." + "Modifique "
              + "as permiss\u00f5es antes de continuar." },
      { "true", "Verdadeiro" },
      { "false", "Falso" },
      { "partition.required", "A instala\u00e7\u00e3o requer {0} MB na parti\u00e7\u00e3o {1}" }, // $NON-NLS-1$
      { "partition.existing", "A parti\u00e7\u00e3o {0} tem {1} MB dispon\u00edveis" }, // $NON-NLS-1$
      { "partition.space.required", "Os requisitos de espa\u00e7o de instala\u00e7\u00e3o por parti\u00e7\u00e3o" }, // $NON-NLS-1$
      { "popup.option.change", "Alterar" }, // $NON-NLS-1$
      { "popup.option.keep", "Manter" }, // $NON-NLS-1$
      { "popup.option.replace", "Substituir" }, // $NON-NLS-1$
      { "products.installed", "Informa\u00e7\u00e3o sobre os Produtos" }, // $NON-NLS-1$
      { "features.installed", "Informa\u00e7\u00f5es sobre as Fun\u00e7\u00f5es" }, // $NON-NLS-1$
      { "feature.crawler.name", "Servidor de ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es" }, // $NON-NLS-1$
      { "feature.controllerIndexer.name", "Servidor de \u00edndice" }, // $NON-NLS-1$
      { "feature.searchServer.name", "Servidor de procura" }, // $NON-NLS-1$
      { "feature.cloudscape.derby", "Instalar Derby" }, // $NON-NLS-1$
      { "searchServer.name", "Servidor de procura {0}" }, // $NON-NLS-1$
      //
      // Tabs text
      //
      { "tab.title.omnifind.install", "Apresentar os resultados da instala\u00e7\u00e3o do WebSphere"
          + " II OmniFind Edition" },
      { "tab.title.deployment", "Apresentar os resultados da implementa\u00e7\u00e3o dos ficheiros "
          + "EAR no WebSphere" },
      { "tab.title.db.created", "Apresentar os resultados da cria\u00e7\u00e3o e do preenchimento "
          + "da base de dados de DB2" },
      { "tab.title.db.cataloged", "Apresentar os resultados da cataloga\u00e7\u00e3o da base de dados "
          + "de DB2 remota" },
      { "tab.title.db2.installed", "Apresentar os resultados da instala\u00e7\u00e3o de DB2 UDB" },
      { "tab.title.db2.client.installed", "Apresentar os resultados da instala\u00e7\u00e3o do DB2 "
          + "Run-time Client" },
      { "tab.title.db2.ii.ic.installed", "Apresentar os resultados da instala\u00e7\u00e3o do centro "
          + "de informa\u00e7\u00f5es" },
      { "tab.title.ii.ce.installed", "Apresentar os resultados da instala\u00e7\u00e3o de conectores "
          + "WebSphere II Content Edition" },
      { "tab.title.was.installed", "Apresentar os resultados da instala\u00e7\u00e3o do WebSphere "
          + "Application Server" },
      { "tab.title.ihs.installed", "Apresentar os resultados da instala\u00e7\u00e3o do IBM HTTP "
          + "Server" },
      { "tab.title.was.plugin.installed", "Apresentar os resultados da instala\u00e7\u00e3o do "
          + "WebSphere " + "Application Server plug-in" },
      { "libstd.found", "Bibliotecas libstdc++ instaladas neste servidor" },
      { "panel.host.info.description", "Escreva o nome do sistema central e a porta para o {0}." },
      { "panel.crawler.hostname", "Nome do sistema central da ferramenta de sequ\u00eancias "
          + "de hiperliga\u00e7\u00f5es" },
      { "panel.crawler.port", "Porta do servidor da ferramenta de sequ\u00eancias de "
          + "hiperliga\u00e7\u00f5es" },
      { "panel.controller.port", "Porta do servidor de \u00edndice" },
      //
      // cloudscape info
      { "panel.cloudscape.start", "Iniciar o servidor de armazenamento de dados" }, // $NON-NLS-1$
      { "panel.cloudscape.port", "Porta de armazenamento de dados" }, // $NON-NLS-1$
      { "panel.cloudscape.crawler.port", "Porta de armazenamento de dados no servidor "
          + "da ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es" }, // $NON-NLS-1$
      { "panel.controller.hostname", "Nome do sistema central do servidor de \u00edndice" },
      { "panel.singlenode.info.description", "Escreva o nome do sistema central e a "
          + "porta para este servidor." },
      { "panel.searchserver.port", "Porta do servidor de procura" },
      { "panel.searchserver.hostname", "Nome do sistema central do servidor de procura" },
      { "generic.install.directory", "Direct\u00f3rio de instala\u00e7\u00e3o" },
      { "panel.generic.hostname", "Nome do sistema central" },
      { "panel.generic.port", "Porta" },
      { "panel.http.server.port", "Porta para o servidor de HTTP" },
      { "panel.http.admin.port", "Porta para Administra\u00e7\u00e3o de HTTP" },
      { "install.catalog.db", "Catalogar a base de dados" },
      { "install.create.db", "Criar a base de dados" },
      { "install.chown", "Modificar a propriedade do ficheiro" },
      { "install.encrypt", "Codificar informa\u00e7\u00f5es sens\u00edveis" },
      { "install.encrypt.success", "As informa\u00e7\u00f5es sens\u00edveis foram codificadas com "
          + "\u00eaxito" },
      { "install.encrypt.failure", "Falha ao codificar informa\u00e7\u00f5es sens\u00edveis" },
      { "install.config.system", "A configurar o sistema" },
      { "install.config.addnode", "A aplicar as informa\u00e7\u00f5es do servidor" },
      { "install.config.addnode.controller", "A aplicar as informa\u00e7\u00f5es do servidor para o "
          + "servidor de \u00edndice" },
      { "install.config.addnode.crawler", "A aplicar as informa\u00e7\u00f5es do servidor para o " + "servidor "
          + "de ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es" },
      { "install.config.addnode.ss1", "A aplicar as informa\u00e7\u00f5es do servidor para o "
          + "primeiro servidor de procura" },
      { "install.config.addnode.ss2", "A aplicar as informa\u00e7\u00f5es do servidor para o "
          + "segundo servidor de procura" },
      { "install.deploy.ear", "A implementar {0} no WebSphere Application Server. " },
      { "please.wait", "Isto pode demorar v\u00e1rios minutos." },
      // ID and Password panel
      { "panel.userIdPw.description", "Escreva as informa\u00e7\u00f5es de utilizador do "
          + "administrador do "
          + "Enterprise Search que pretende utilizar para "
          + "o WebSphere Information Integrator OmniFind Edition. Se estiver a "
          + "instalar o WebSphere Information Integrator OmniFind Edition em v\u00e1rios "
          + "servidores, este ID de utilizador e a palavra-passe t\u00eam de ser iguais em todos os "
          + "servidores." },
      { "panel.userIdPw.userId", "ID de utilizador" },
      { "panel.userIdPw.password", "Palavra-passe" },
      { "panel.userIdPw.confirm", "Confirme a palavra-passe" },
      //
      // Memory Model Panel Text
      //
      { "panel.memory.config.title",
          "Seleccione o tamanho da configura\u00e7\u00e3o de mem\u00f3ria para esta instala\u00e7\u00e3o do WebSphere Information Integrator OmniFind Edition .A configura\u00e7\u00e3o de mem\u00f3ria ser\u00e1 predefinida com base na selec\u00e7\u00e3o abaixo.  Consulte a documenta\u00e7\u00e3o para obter informa\u00e7\u00f5es adicionais sobre as op\u00e7\u00f5es de configura\u00e7\u00e3o de mem\u00f3ria." },
      { "panel.memory.config.small", "Pequeno" },
      { "panel.memory.config.medium", "M\u00e9dio" },
      { "panel.memory.config.large", "Grande" },
      { "memory.model", "Formato de mem\u00f3ria" },
      // DB2 Info panel
      {
          "panel.db2UdbInfo.description",
          "Escreva o nome da base de dados, o nome da inst\u00e2ncia e o o caminho do espa\u00e7o de tabela "
              + "para a base de dados de DB2 que ir\u00e1 armazenar documentos pesquisados e outros dados "
              + "da ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es." },
      { "panel.db2UdbInfo.dbname", "Nome da base de dados" },
      { "panel.db2UdbInfo.dbname.remote",
          "Nome da base de dados no servidor da ferramenta de sequ\u00eancias "
              + "de " + "hiperliga\u00e7\u00f5es" },
      { "panel.db2UdbInfo.db.local.alias", "Nome alternativo da base de dados neste servidor" },
      { "panel.db2UdbInfo.instance", "Nome da inst\u00e2ncia" },
      { "panel.db2UdbInfo.tableSpace", "Caminho do espa\u00e7o de tabela" },
      { "panel.db2UdbInfo.sysAdmGrpId", "ID do grupo do administrador do sistema DB2" },
      // DB2 User ID and Password panel
      { "panel.db2UserIdPw.dasUserId", "ID de utilizador DAS" },
      { "panel.db2UserIdPw.instanceUserId", "ID de utilizador da inst\u00e2ncia" },
      { "panel.db2UserIdPw.fencedUserId", "ID de utilizador protegido" },
      // DB2 Client Info panel
      { "panel.db2ClientInfo.description", "Informa\u00e7\u00f5es requeridas para catalogar a base de "
          + "dados no servidor da ferramenta de sequ\u00eancias de hiperliga\u00e7\u00f5es" },
      { "panel.db2ClientInfo.remotePort", "Porta" },
      { "panel.destinations.esInstallDirectory", "Direct\u00f3rio de instala\u00e7\u00e3o" },
      { "panel.destinations.esConfigDirectory", "Direct\u00f3rio de dados" },
      { "panel.destinations.details", "O direct\u00f3rio de instala\u00e7\u00e3o armazena ficheiros de "
          + "sistema que normalmente n\u00e3o se alteram.\n"
          + "O direct\u00f3rio de dados armazena ficheiros que s\u00e3o continuamente "
          + "actualizados por ferramentas de sequ\u00eancias de hiperliga\u00e7\u00f5es, "
          + "\u00edndices remissivos e procuras." },
      { "WAS.Directories.IHS", "Forne\u00e7a informa\u00e7\u00f5es para o IBM HTTP " + "Server." },
      {
          "WAS.Node.WAS6",
          "Introduza o nome do n\u00f3 criado pelo WebSphere "
              + "plug-in para o servidor IBM HTTP Server. Se o WebSphere " + "plug-in tiver sido instalado " 
              + "com predefini\u00e7\u00f5es, este campo "
              + "n\u00e3o tem de ser modificado." },
      { "WAS.Node", "Introduza um nome de n\u00f3 para esta inst\u00e2ncia do WebSphere "
          + "Application Server. O nome do n\u00f3 \u00e9 utilizado para administra\u00e7\u00e3o e "
          + "tem de ser exclusivo dentro do respectivo grupo de n\u00f3s (c\u00e9lula)." },
      { "WAS.Host", "Introduza o nome do sistema central " + "para esta instala\u00e7\u00e3o do "
          + "WebSphere Application Server. "
          + "Utilize o nome DNS completo, o nome DNS curto "
          + "ou o endere\u00e7o de IP para este servidor." },
      { "WAS.Node.Host", "Nome do sistema central ou endere\u00e7o de IP" },
      { "WAS.Service.Title", "Pode utilizar os servi\u00e7os do Windows para executar as seguintes "
          + "fun\u00e7\u00f5es do WebSphere Application Server. Utilizando os servi\u00e7os do "
          + "Windows, pode iniciar e parar servi\u00e7os e configurar tarefas de arranque e de "
          + "recupera\u00e7\u00e3o." },
      { "WAS.Service.Choice", "Executar o WebSphere Application Server como um servi\u00e7o" },
      { "IHS.Service.Choice", "Executar o IBM HTTP Server como um servi\u00e7o" },
      { "federate.node", "N\u00f3 federador" },
      { "start.node", "N\u00f3 inicial" },
      { "read.license", "Leia atentamente o seguinte acordo de licen\u00e7a." },
      { "required.software.title", "Software requerido" },
      { "required.software.error", "Erro: O programa de instala\u00e7\u00e3o n\u00e3o consegue "
          + "verificar o software requerido." + "Verifique manualmente se est\u00e1 instalada a vers\u00e3o "
          + "correcta do software requerido." },
      { "acceptable.version.title", "Vers\u00f5es aceit\u00e1veis" },
      { "required.software.desc", "O programa de instala\u00e7\u00e3o verificar\u00e1 se o seguinte software "
          + "existe no servidor:" },
      { "required.software.results.desc",
          "Resultados da verifica\u00e7\u00e3o de software de " + "pr\u00e9-requisito do programa de instala\u00e7\u00e3o" },
      { "press.next.results", "Fa\u00e7a clique em Seguinte para ver os resultados." },
      { "scan.results.title", "Resultados do exame" },
      { "incompatible", "Vers\u00e3o incompat\u00edvel" },
      { "installed", "Instalado" },
      { "not.found", "N\u00e3o encontrado" },
      { "wasnd.profile.dir", "Direct\u00f3rio de perfis" },
      { "yes", "Sim" },
      { "no", "N\u00e3o" },
      { "scan.results.incompatible", "Se tiver uma vers\u00e3o incompat\u00edvel dos produtos de "
          + "pr\u00e9-requisito, tem de instalar esses produtos.  Fa\u00e7a clique em " + "Cancelar "
          + "para parar o programa de instala\u00e7\u00e3o e instalar os produtos de " + "pr\u00e9-requisito." },
      { "scan.results.compatible", "Para todos os produtos compat\u00edveis, n\u00e3o \u00e9 requerida "
          + "qualquer ac\u00e7\u00e3o. Fa\u00e7a clique em Seguinte para " + "continuar." },
      { "scan.results.not.found", "Um ou mais produtos de pr\u00e9-requisito n\u00e3o foram encontrados no "
          + "sistema. O programa de instala\u00e7\u00e3o pede a localiza\u00e7\u00e3o dess" + "es produtos "
          + "e instala-os caso seja necess\u00e1rio." },
      { "content.edition.option.title", "Op\u00e7\u00e3o Content Edition" },
      { "content.edition.option.desc",
          "A instala\u00e7\u00e3o de conectores WebSphere Information Integrator Content "
              + "Edition proporciona o acesso a origens de dados adicionais.  "
              + "Seleccione esta op\u00e7\u00e3o se pretender aceder a estas origens de dados agora ou "
              + "no futuro." + "Consulte a documenta\u00e7\u00e3o para obter mais informa\u00e7\u00f5es sobre conectores "
              + "Content Edition." },
      { "generating.plugin", "Gerar plug-in" },
      // Start, stop and undeployment messages
      { "IHS.start", "Iniciar o IBM HTTP Server" },
      { "IHS.stop", "Parar o IBM HTTP Server" },
      { "undeploy.ear", "A anular a implementa\u00e7\u00e3o de {0} " + "no WebSphere Application " + "Server. " },
      { "stop.esadmin", "Parar o WebSphere Information Integrator " + "OmniFind Edition" },
      { "IC.start", "Iniciar o centro de informa\u00e7\u00f5es" },
      { "CCL.start", "Iniciar o n\u00edvel de comunica\u00e7\u00f5es comum" },
      { "WAS.start", "Iniciar o WebSphere Application Server" },
      { "was.security.validation.wait", "Validar a WebSphere Security" },
      { "WAS.ESSearchServer.stop", "Parar o ESSearchServer" },
      { "WAS.ESSearchServer.start", "Iniciar o ESSearchServer" },
      { "WASND.start", "Iniciar o WebSphere Application Server "
          + "Deployment Manager" },
      { "WASND.stop", "Parar o WebSphere Application Server " + "Deployment Manager" },
      //
      // WAS install/configuration and start
      //
      { "WAS.Installing", "Instala\u00e7\u00e3o do WebSphere Application Server" },
      { "WAS.Plugin.Installing", "Instala\u00e7\u00e3o do WebSphere Application Server " + "plug-in" },
      { "IHS.Installing", "Instala\u00e7\u00e3o do IBM HTTP Server" },
      { "IHS.Installing.Error", "Falha na instala\u00e7\u00e3o do IBM HTTP Server." },
      { "IC.Installing.Error", "Falha na instala\u00e7\u00e3o do centro de informa\u00e7\u00f5es." },
      { "IC.Installing", "Instalar o centro de informa\u00e7\u00f5es" },
      { "IICE.Installing.Error", "Falha na instala\u00e7\u00e3o de conectores WebSphere Information "
          + "Integrator Content Edition." },
      { "IICE.Installing", "Instalar conectores do WebSphere Information Integrator " + "Content "
          + "Edition" },
      { "content.edition.skip.installation",
          "Instalar conectores do WebSphere Information Integrator " + "Content " + "Edition." },
      { "Installed.Location", "Seleccione o direct\u00f3rio de uma instala\u00e7\u00e3o existente ou "
          + "introduza um novo direct\u00f3rio para permitir a " + "instala\u00e7\u00e3o de {0}." },
      { "Installed.Location.option", "Seleccione o direct\u00f3rio de uma instala\u00e7\u00e3o "
          + "existente ou desmarque a caixa de verifica\u00e7\u00e3o "
          + "para indicar que {0} n\u00e3o est\u00e1 instalado." },
      { "WAS.Installed.Location", "Direct\u00f3rio de instala\u00e7\u00e3o do WebSphere Application "
          + "Server" },
      { "WAS.Plugin.name", "WebSphere Application Server plug-in" },
      { "WAS.Plugin.Installed.Location", "Direct\u00f3rio do WebSphere Application Server plug-in" },
      { "WASND.Installed.Location", "Direct\u00f3rio do WebSphere Deployment Manager Network Deployment" },
      { "WAS.Security", "A seguran\u00e7a do WebSphere Application Server " + "est\u00e1 activa.  "
          + "Introduza as seguintes informa\u00e7\u00f5es:" },
      { "WAS.Select.title", "O WebSphere Information Integrator OmniFind Edition requer "
          + "o WebSphere Application Server. Seleccione uma das seguintes op\u00e7\u00f5es "
          + "para continuar:" },
      { "WAS.Select.use", "Utilize uma instala\u00e7\u00e3o existente do WebSphere Application Server" },
      { "WAS.Select.install", "Instale o WebSphere Application Server" },
      { "Admin.Validate.title", "Palavra-passe ou ID de utilizador " + "inv\u00e1lido" },
      { "os.mismatch.warning", "Falha na verifica\u00e7\u00e3o dos pr\u00e9-requisitos do sistema "
          + "operativo" },
      { "Log.Location", "Consulte o ficheiro de registo " + "{0}" },
      { "VerifyWAS.desp.title", "Verificar a instala\u00e7\u00e3o do WebSphere Application Server" },
      { "Media.request", "Insira o disco identificado com {0} e introduza a respectiva "
          + "localiza\u00e7\u00e3o." },
      { "Final.title", "A instala\u00e7\u00e3o teve \u00eaxito." },
      { "Final.launch", "Iniciar Primeiros Passos" },
      //
      // FirstSteps text
      //
      { "start.menu.admin", "Administra\u00e7\u00e3o" },
      { "start.menu.infocenter", "Centro de Informa\u00e7\u00f5es" },
      { "start.menu.search.console", "Aplica\u00e7\u00e3o de Procura" },
      { "start.menu.start", "Iniciar Enterprise Search" },
      { "start.menu.stop", "Parar Enterprise Search" },
      { "start.menu.palette", "Customizer da Aplica\u00e7\u00e3o de Procura" },
      { "HTTP.Type.IHS", "Servidor de HTTP IBM" },
      { "Caption.CE.Location", "Direct\u00f3rio de instala\u00e7\u00e3o do WebSphere Information "
          + "Integrator Content " + "Edition." },
      { "Caption.IC.Location", "Direct\u00f3rio de instala\u00e7\u00e3o do centro " + "de informa\u00e7\u00f5es." },
      { "Caption.WAS.Plugin.Location", "Direct\u00f3rio de instala\u00e7\u00e3o do WebSphere Application "
          + "Server plug-in" },
      { "Caption.WAS.Location", "Direct\u00f3rio de instala\u00e7\u00e3o "
          + "do WebSphere Application Server" },
      { "Caption.IHS.Location", "Direct\u00f3rio de instala\u00e7\u00e3o do IBM HTTP Server" },
      { "Caption.Node.Name", "Nome do n\u00f3" },
      { "Caption.WAS.Hostname", "Nome do servidor do WebSphere Application " + "Server" },
      {
          "Caption.WAS6.Hostname",
          "Introduza o nome do servidor criado pelo WebSphere " + "plug-in para o servidor IBM HTTP Server. "
              + "Se o WebSphere plug-in tiver sido instalado "
              + "com predefini\u00e7\u00f5es, este campo n\u00e3o tem de " + "ser modificado." },
      { "Caption.WASND.Directory", "Direct\u00f3rio do WebSphere Application Server "
          + "Deployment Manager" },
      { "Caption.Media", "Localiza\u00e7\u00e3o do disco" },
      { "FirstSteps.Description",
          "Com os Primeiros Passos, pode executar actividades comuns de " + "p\u00f3s-instala\u00e7\u00e3o, "
              + "tais como verificar a instala\u00e7\u00e3o e abrir a consola " + "de administra\u00e7\u00e3o." + "  " },
      { "StartServer.title", "Iniciar o WebSphere Application Server" },
      { "StartServerNode.title", "Iniciar o N\u00f3 do WebSphere Application Server" },
      { "StartServerNd.title", "Iniciar o WebSphere Application Server " + "Deployment Manager" },
      { "Simpletext.warning", "Aviso" },
      { "Simpletext.Error", "Erro" },
      { "kernel.env.not.set", "Nalguns casos, a instala\u00e7\u00e3o falha no Red Hat Linux "
          + "Advanced Server 3.0 que utiliza a vers\u00e3o SMP.\n" + "Recomenda-se que seleccione Cancelar, "
          + "execute a exporta\u00e7\u00e3o LD_ASSUME_KERNEL=2.4.19 " + "e reinicie esta instala\u00e7\u00e3o." },
      { "Verify.startserver", "O programa de instala\u00e7\u00e3o n\u00e3o conseguiu "
          + "iniciar o WebSphere Application Server." + "Inicie o WebSphere Application Server "
          + "manualmente antes de continuar." + "Se vir outra vez esta mensagem, "
          + "saia do programa de instala\u00e7\u00e3o e instale de novo." },
      // uninstall, maintance, etc
      { "Install.finish", "A instala\u00e7\u00e3o" + " est\u00e1 conclu\u00edda.  "
          + "Fa\u00e7a clique em Terminar para concluir a instala\u00e7\u00e3o." },
      { "Uninstall.partial.or.all.title", "Seleccione uma das op\u00e7\u00f5es de desinstala\u00e7\u00e3o." },
      {
          "Uninstall.partial",
          "Desinstale a correc\u00e7\u00e3o din\u00e2mica ou o pacote de correc\u00e7\u00f5es "
              + "mais recente: vers\u00e3o {0}" },
      {
          "Uninstall.fix.complete",
          "A correc\u00e7\u00e3o din\u00e2mica ou o pacote de correc\u00e7\u00f5es mais "
              + "recente foi desinstalado." },
      { "Uninstall.fix.error", "Ocorreu um problema ao desinstalar a correc\u00e7\u00e3o "
          + "din\u00e2mica ou o pacote de correc\u00e7\u00e3o." },
      { "Uninstall.all", "Desinstalar o WebSphere Information Integrator OmniFind Edition" },
      { "Uninstall.all.complete", "A desinstala\u00e7\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition est\u00e1 conclu\u00edda" },
      { "Uninstall.ic", "Desinstalar o centro de informa\u00e7\u00f5es" },
      { "warning.process.may.be.hung", "A instala\u00e7\u00e3o est\u00e1 a tentar {0} e demorou "
          + "mais de {1} minutos.  A menos que o servidor tenha uma execu\u00e7\u00e3o lenta, "
          + "dever\u00e1 cancelar a instala\u00e7\u00e3o e rever o registo {2}." },
      { "Firewall.error", "Antes de instalar, tem de desactivar todos os produtos de firewall "
          + "que est\u00e3o em execu\u00e7\u00e3o neste servidor." },
      // Uninstall welcome
      {
          "Uninstall.welcome",
          "<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> "
              + "<p>O assistente de desinstala\u00e7\u00e3o remove o {1} do servidor.<br><br>"
              + "Fa\u00e7a clique em <b>Seguinte</b> para continuar." },
      //
      // Scripts
      //
      // MigrateAppIdsConfigFile
      { "MigrateAppIdsConfigFile.0", "Os ficheiros de configura\u00e7\u00e3o de " + "administra\u00e7\u00e3o "
          + "foram migrados com \u00eaxito." },
      { "MigrateAppIdsConfigFile.1", "Os ficheiros de configura\u00e7\u00e3o de " + "administra\u00e7\u00e3o n\u00e3o " 
          + "foram migrados com \u00eaxito." + "Ac\u00e7\u00e3o:\n"
          + "\tPara uma instala\u00e7\u00e3o de v\u00e1rios servidores, no servidor "
          + "controlador, mova manualmente "
          + "o ficheiro appids.properties do direct\u00f3rio $ES_NODE_ROOT/master_config/admin "
          + "para o direct\u00f3rio $ES_NODE_ROOT/master_config.  " + "Nos servidores de procura, remova o "
          + "ficheiro appids.properties do direct\u00f3rio $ES_NODE_ROOT/config/admin " + "directory.\n"
          + "\tPara uma instala\u00e7\u00e3o de um servidor \u00fanico, mova manualmente o "
          + "ficheiro appids.properties do direct\u00f3rio $ES_NODE_ROOT/master_config/admin "
          + "para o direct\u00f3rio $ES_NODE_ROOT/master_config.  Remova "
          + "tamb\u00e9m o ficheiro appids.properties do direct\u00f3rio $ES_NODE_ROOT/config/admin." },
      // MigrateNodesIniFile
      { "MigrateNodesIniFile.0", "O ficheiro de configura\u00e7\u00e3o Nodes.ini foi migrado "
          + "com \u00eaxito." },
      { "MigrateNodesIniFile.1", "O ficheiro de configura\u00e7\u00e3o Nodes.ini n\u00e3o foi "
          + "migrado com \u00eaxito." + "Ac\u00e7\u00e3o:\n"
          + "\tCertifique-se de que todos os servidores de procura no ficheiro "
          + "$ES_NODE_ROOT/master_config/nodes.ini cont\u00eam os valores correctos "
          + "para searchserverhost (predefinir igual ao destino), "
          + "searchserverport (predefinir como 80) e searchservertimeout (predefinir como 60)." },
      { "VALIDATION_TITLE", "Valida\u00e7\u00e3o" },
      { "LANG_ENGLISH_INSTALL", "O idioma ingl\u00eas \u00e9 sempre instalado." },
      { "LANG_ADDITIONAL", "Seleccione idiomas adicionais a instalar:" },
      { "BUTTON.SELECT.ALL", "Seleccionar tudo" },
      { "BUTTON.DESELECT.ALL", "Limpar tudo" },
      // Instance Name and/or Database

      { "USER_NAME", "ID de utilizador" },
      { "PASSWD", "Palavra-passe" },
      { "CONFIRM_PASSWD", "Confirme a palavra-passe" },
      { "CREATE_NEW_USER", "Crie um ID e palavra-passe novos" },
      { "USE_EXISTING_USER", "Utilize um ID e palavra-passe existentes" },
      { "GROUP_NAME", "Nome do Grupo" },
      { "HOME_DIRECTORY", "Direct\u00f3rio Inicial" },
      { "INSTANCE_EXISTING_USER_PROMPT", "Especifique um utilizador existente como o propriet\u00e1rio "
          + "da inst\u00e2ncia DB2." },
      // Enter Password
      { "PASSWORD_NOT_VALID", "Introduza uma palavra-passe v\u00e1lida." },
      // Database for customer data
      { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Selec\u00e7\u00e3o de Base de Dados Local ou Remota" },
      { "LOCAL_DB_OPTION", "Armazenar dados numa base de dados de DB2 local (recomendado)" },
      { "REMOTE_DB_OPTION", "Armazenar dados numa base de dados de DB2 remota" },
      { "REMOTE_DB_HOSTNAME", "Nome do sistema central da base de dados remota" },
      { "REMOTE_DB_DESC", "Consulte o Manual de Instala\u00e7\u00e3o para Enterprise Search "
          + "(iiysi.pdf) para obter detalhes." },
      { "LANGUAGES_DESC", "Ajuda online para as ferramentas gr\u00e1ficas, "
          + "a interface do utilizador e mensagens do produto \u00e9 instalada "
          + "separadamente. A instala\u00e7\u00e3o de idiomas m\u00faltiplos "
          + "aumenta os requisitos de espa\u00e7o em disco." },
      { "CHINESE_SIMPLIFIED", "Chin\u00eas (Simplificado)" },
      { "CHINESE_TRADITIONAL", "Chin\u00eas (Tradicional)" },
      { "CZECH", "Checo" },
      { "DANISH", "Dinamarqu\u00eas" },
      { "ENGLISH", "Ingl\u00eas" },
      { "FINNISH", "Finland\u00eas" },
      { "FRENCH", "Franc\u00eas (Standard)" },
      { "GERMAN", "Alem\u00e3o" },
      { "ITALIAN", "Italiano" },
      { "JAPANESE", "Japon\u00eas" },
      { "KOREAN", "Coreano" },
      { "NORWEGIAN", "Noruegu\u00eas" },
      { "POLISH", "Polaco" },
      { "PORTUGUESE", "Portugu\u00eas" },
      { "PORTUGUESE_BR", "Portugu\u00eas (Brasileiro)" },
      { "RUSSIAN", "Russo" },
      { "SPANISH", "Espanhol" },
      { "SWEDISH", "Sueco" },
      { "HUNGARIAN", "H\u00fangaro" },
      { "DUTCH", "Neerland\u00eas" },
      { "GREEK", "Grego" },
      { "SLOVENIAN", "Eslov\u00e9nio" },
      { "SLOVAK", "Eslovaco" },
      { "ARABIC", "\u00c1rabe" },
      { "HEBREW", "Hebraico" },
      { "TURKISH", "Turco" },
      { "omnifind.configuration.success", "O WebSphere Information Integrator OmniFind "
          + "Edition foi configurado com \u00eaxito." },
      { "omnifind.configuration.failure", "Falha na configura\u00e7\u00e3o do WebSphere Information "
          + "Integrator OmniFind Edition." },
      { "PLATFORM_NOT_SUPPORTED", "Sistema Operativo n\u00e3o suportado" },
      { "PLATFORM_NOT_SUPPORTED_MSG", "Este sistema operativo n\u00e3o \u00e9 suportado."
          + "Consulte o t\u00f3pico <i>Manual de Instala\u00e7\u00e3o para o WebSphere " + "Information "
          + "Integrator OmniFind Edition</i> (iiysi.pdf) para obter uma lista de sistemas operativos "
          + "suportados." },
      { "ESIMAGE_INCORRECT_MSG", "O software do WebSphere Information Integrator OmniFind "
          + "Edition que est\u00e1 a utilizar est\u00e1 incompleto.\n" + "Contacte o Suporte "
          + "para Software IBM." },
      { "WASIMAGE_INCORRECT_MSG", "Antes de continuar, insira o disco de instala\u00e7\u00e3o do "
          + "WebSphere Application Server." },
      { "CE_IMAGE_INCORRECT_MSG", "Antes de continuar, insira o disco de instala\u00e7\u00e3o do "
          + "WebSphere Information Integrator Content Edition." },
      { "INFOCENTER_IMAGE_INCORRECT_MSG", "Antes de continuar, insira o disco de instala\u00e7\u00e3o "
          + "do centro de informa\u00e7\u00f5es." },
      { "POST_INSTALL_SUMMARY", "Resumo da Instala\u00e7\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition" },
      { "FAILURE", "Falhou" },
      { "reboot.machine", "Para concluir a instala\u00e7\u00e3o com \u00eaxito, este "
          + "servidor tem de ser reiniciado." },
      { "reboot.now", "Reiniciar agora:" },
      { "SUCCESS", "Com \u00eaxito" },
      { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> "
          + "<p>O assistente de instala\u00e7\u00e3o instala o {1}, Vers\u00e3o 8.4 no servidor."
          + "<br><br>Fa\u00e7a clique em <b>Seguinte</b> para continuar." },
      { "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Bem-vindo ao {0}</FONT></STRONG> "
          + "<p>O assistente de instala\u00e7\u00e3o instala o {1}, Correc\u00e7\u00e3o Din\u00e2mica {2} no servidor."
          + "<br><br>Fa\u00e7a clique em <b>Seguinte</b> para continuar." },
      // // Silent and GUI
      { "was.ports", "Os valores nos seguintes campos definem as portas para o " + "WebSphere "
          + "Application Server.  Para evitar conflitos entre portas em tempo de execu\u00e7\u00e3o, "
          + "verifique se cada valor de porta \u00e9 exclusivo." },
      { "was.port.admin.console", "Porta da consola administrativa (Predefini\u00e7\u00e3o {0}):" },
      { "was.port.admin.console.secure", "Porta de protec\u00e7\u00e3o da consola administrativa " + "(Predefini\u00e7\u00e3o {0}):" },
      { "was.port.http.transport", "Porta de transporte HTTP (Predefini\u00e7\u00e3o {0}):" },
      { "was.port.https.transport", "Porta de transporte HTTPS (Predefini\u00e7\u00e3o {0}):" },
      { "was.port.bootstrap", "Porta de programa de arranque (Predefini\u00e7\u00e3o {0}):" },
      { "was.port.soap", "Porta de conex\u00e3o SOAP (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.sas.ssl", "Porta SAS SSL ServerAuth (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.csiv2.serverauth", "Porta de recep\u00e7\u00e3o CSIV2 ServerAuth (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.csiv2.multiauth", "Porta de recep\u00e7\u00e3o CSIV2 MultiAuth (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.orb", "Porta de recep\u00e7\u00e3o ORB " + "(Predefini\u00e7\u00e3o {0}):" },
      { "was.port.ha.mgr", "Porta de comunica\u00e7\u00f5es de gestor de alta " + "disponibilidade "
          + "(Predefini\u00e7\u00e3o {0}):" },
      { "was.port.si", "Porta de Integra\u00e7\u00e3o de Servi\u00e7os (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.si.secure", "Porta de Protec\u00e7\u00e3o de Integra\u00e7\u00e3o de Servi\u00e7os (Predefini\u00e7\u00e3o " + "{0}):" },
      { "was.port.si.mq", "Porta de Interoperacionalidade MQ de Integra\u00e7\u00e3o de Servi\u00e7os (Predefini\u00e7\u00e3o " + "{0}):" }, { "was.port.si.mq.secure",
      "Porta de Protec\u00e7\u00e3o de Interoperacionalidade MQ de Integra\u00e7\u00e3o de Servi\u00e7os (Predefini\u00e7\u00e3o " 
      + "{0}):" },
      // // Setup type panel
      { "SetupTypePanel.description", "Op\u00e7\u00f5es de instala\u00e7\u00e3o" },
      { "Select option", "Seleccione uma das op\u00e7\u00f5es" }, { "DOMAIN", "Dom\u00ednio" },
      { "WAS.SERVICE", "Aplica\u00e7\u00e3o WebSphere IBM WebSphere Information Integrator OmniFind "
          + "Edition {0}" },
      { "FIELD.VALIDATION.START", "In\u00edcio da valida\u00e7\u00e3o de entradas do ficheiro de resposta." },
      { "FIELD.VALIDATION.END", "A valida\u00e7\u00e3o das entradas do ficheiro de resposta est\u00e1 "
          + "conclu\u00edda." },
      { "DOMAIN.invalid", "O dom\u00ednio introduzido \u00e9 inv\u00e1lido" },
      { "DISABLE.AUTORUN", "IMPORTANTE: tem de desactivar a fun\u00e7\u00e3o de execu\u00e7\u00e3o "
          + "autom\u00e1tica antes de inserir um CD. Para desactivar a fun\u00e7\u00e3o de execu\u00e7\u00e3o "
          + "autom\u00e1tica, mantenha premida a tecla SHIFT enquanto o sistema operativo l\u00ea "
          + "inicialmente a unidade de CD. Se a rampa de lan\u00e7amento da instala\u00e7\u00e3o para o produto "
          + "aparecer, feche-a. O programa de instala\u00e7\u00e3o do WebSphere Information Integrator"
          + " OmniFind Edition instalar\u00e1 os produtos de pr\u00e9-requisito." },
      // CD labels
      { "InfoCenter.disk", "Disco do centro de informa\u00e7\u00f5es" },
      { "CE.disk", "Disco do WebSphere Information Integrator Content Edition" },
      { "omnifind.disk", "Disco de instala\u00e7\u00e3o do WebSphere Information Integrator OmniFind "
          + "Edition" },
      { "was.disk", "Disco de instala\u00e7\u00e3o do WebSphere Application Server" },
      // Port Conflicts
      { "AIX.PORT.CONFLICT", "A porta 9090 utilizada pela Consola Administrativa do " + "WebSphere "
          + "Application Server pode j\u00e1 estar a ser utilizada pelo Gestor de Sistemas baseado "
          + "na Web do AIX, Vers\u00e3o 5.1. Consulte a sec\u00e7\u00e3o ''Avoiding port conflicts with "
          + "WebSphere Application Server'' no documento ''IBM Tivoli License Manager: Planning, "
          + "Installation, and Configuration'' para mais informa\u00e7\u00f5es." },
      // // Fix pack
      { "fixpack.longname", "Pacote de correc\u00e7\u00f5es do WebSphere Information Integrator "
          + "OmniFind Edition {0}" },
      { "remove.all.desc", "Por predefini\u00e7\u00e3o, o programa de desinstala\u00e7\u00e3o "
          + "n\u00e3o remove direct\u00f3ri"
          + "os, ficheiros nem a base de dados "
          + "que cont\u00e9m dados e informa\u00e7\u00f5es de configura\u00e7\u00e3o.Para "
          + "remover todos os dados e ficheiros de configura\u00e7\u00e3o do sistema "
          + "WebSphere Information Integrator OmniFind Edition, "
          + "seleccione Remo"
          + "ver todos os dados e ficheiros de configura\u00e7\u00e3o.\n\nAten\u00e7\u00e3o: "
          + "Ao seleccionar esta caixa de verifica\u00e7\u00e3o, remove todos os " + "dados do sistema." },
      { "remove.all.checkbox", "Remover todos os dados e ficheiros de configura\u00e7\u00e3o" },
      // IP Loopback condition
      { "ip.loopback.condition", "O sistema actual tem o potencial para uma condi\u00e7\u00e3o de "
          + "circuito fechado de endere\u00e7o de IP.<br><br>O ficheiro "
          + "{0} cont\u00e9m uma entrada para 127.0.0.1 que cont\u00e9m o nome do sistema central "
          + "do servidor.<br><br>"
          + "Esta configura\u00e7\u00e3o pode causar erros durante o processamento do sistema." },
      // Generic validation title
      { "validation.error.title", "Erro de valida\u00e7\u00e3o" },
      // No 8.3 support detection for Windows
      { "No.8dot3.support", "Este sistema n\u00e3o suporta nomes de ficheiro do Windows 8.3"
          + ".<br><br>Para garantir que a instala\u00e7\u00e3o \u00e9 bem sucedida, n\u00e3o utilize "
          + "nomes de caminho que contenham espa\u00e7os.<br><br>A valida\u00e7\u00e3o indica que o "
          + "valor de registo do Windows<br>NtfsDisable8dot3NameCreation<br>sob a chave de registo "
          + "<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>tem um valor "
          + "de 1 que indica que n\u00e3o " + "s\u00e3o suportados nomes de ficheiro 8.3." },
      { "No.64bit.support", "O WebSphere Information Integrator OmniFind Edition determinou "
          + "que este servidor n\u00e3o tem o ambiente de aplica\u00e7\u00e3o de 64 bits requerido "
          + "activo.<br><br>Antes de instalar o WebSphere Information "
          + "Integrator OmniFind Edition, active o ambiente de aplica\u00e7\u00e3o de 64 bits." },
      { "install.validation.prev.entries.not.found", "A instala\u00e7\u00e3o n\u00e3o conseguiu encontrar "
          + "o ficheiro {0}.\n" + "Introduza as informa\u00e7\u00f5es da instala\u00e7\u00e3o anterior nos ecr\u00e3s fornecidos." },
      { "install.validation.bad.config.file", "O ficheiro de configura\u00e7\u00e3o {0} \u00e9 inv\u00e1lido.\n"
          + "Para continuar, forne\u00e7a um direct\u00f3rio de dados do WebSphere Information Integrator "
          + "OmniFind Edition v\u00e1lido ou seleccione uma nova " + "instala\u00e7\u00e3o." },
      { "install.validation.file.not.found", "A instala\u00e7\u00e3o n\u00e3o conseguiu encontrar o "
          + "ficheiro {0} que tem de existir numa instala\u00e7\u00e3o v\u00e1lida.\n"
          + "Para continuar, forne\u00e7a um direct\u00f3rio de dados do WebSphere Information Integrator "
          + "OmniFind Edition "
          + "v\u00e1lido ou seleccione uma nova instala\u00e7\u00e3o." },
      { "install.validation.install.root.not.found", "A instala\u00e7\u00e3o n\u00e3o conseguiu encontrar "
          + "o direct\u00f3rio de instala\u00e7\u00e3o {0} conforme indicado pelo ficheiro de configura\u00e7\u00e3o {1}.\n"
          + "Para continuar, forne\u00e7a um direct\u00f3rio de dados do WebSphere Information "
          + "Integrator OmniFind " + "Edition v\u00e1lido." },
      { "install.selection.of.not.found", "O WebSphere Information Integrator OmniFind Edition n\u00e3o "
          + "foi detectado." },
      { "install.selection.of.found", "Foi encontrada uma vers\u00e3o existente do WebSphere Information "
          + "Integrator OmniFind Edition." },
      { "install.selection.new", "Instalar uma nova vers\u00e3o do WebSphere Information Integrator "
          + "OmniFind Edition" },
      { "install.selection.existing", "Actualizar uma instala\u00e7\u00e3o existente do WebSphere "
          + "Information Integrator OmniFind Edition" },
      { "install.selection.existing.data.directory", "Introduza o direct\u00f3rio de dados para "
          + "a instala\u00e7\u00e3o existente." },
      { "reboot.desc", "Para poder reinstalar o WebSphere Information Integrator OmniFind Edition, "
          + "tem de reiniciar o servidor." },
      { "reboot.leave.cd", "Este programa de instala\u00e7\u00e3o ser\u00e1 reiniciado depois "
          + "de reiniciar o servidor. Se estiver a instalar a partir de um CD, "
          + "n\u00e3o remova o CD enquanto o servidor n\u00e3o for reiniciado." },
      { "uncatalog.db", "Descatalogar o nome alternativo da base de dados {0}" },
      { "cmes.silent.only", "Esta instala\u00e7\u00e3o apenas \u00e9 suportada em modo (ficheiro de "
          + "resposta) n\u00e3o assistido." },
      { "start.esadmin", "Iniciar o WebSphere Information Integrator OmniFind Edition" },
      { "stop.windows.service", "Garantir que os servi\u00e7os do Windows est\u00e3o parados." },
      { "services.uid.password.was.desc", "Escreva o ID de utilizador e a palavra-passe " + "para os "
          + "servi\u00e7os do Windows WebSphere." },
      // Translatable scripts error and success msgs
      { "migrateMaxDocsForCollection.0", "Os ficheiros "
          + "de notifica\u00e7\u00e3o para todas as colec\u00e7\u00f5es foram migrados com \u00eaxito." },
      { "migrateMaxDocsForCollection.1", "Os ficheiros "
          + "de notifica\u00e7\u00e3o para todas as colec\u00e7\u00f5es n\u00e3o foram migrados "
          + "com \u00eaxito.Utilize a consola de administra\u00e7\u00e3o para verificar as "
          + "propriedades de notifica\u00e7\u00e3o para todas as colec\u00e7\u00f5es." },
      { "MigrateDLPassword.successful", "A palavra-passe de recep\u00e7\u00e3o de dados foi migrada com \u00eaxito." },
      { "MigrateDLPassword.MigrateError", "Ocorreu um ou v\u00e1rios erros durante a migra\u00e7\u00e3o da " + "palavra-passe "
          + "de recep\u00e7\u00e3o de dados." },
      { "MigrateConfigurationFiles.successful", "Todos os ficheiros de configura\u00e7\u00e3o foram migrados com \u00eaxito." },
      { "MigrateConfigurationFiles.MigrateError", "Ocorreu um ou v\u00e1rios erros durante a migra\u00e7\u00e3o de ficheiros de configura\u00e7\u00e3o."
          + "Pode contactar o Suporte para Software IBM e fornecer o ficheiro "
          + "MigrateConfigurationFiles.txt que cont\u00e9m detalhes sobre os erros." },
      { "MigrateHTMLMetaDataConfigFile.successful", "Todos "
          + "os ficheiros metatag.txt de colec\u00e7\u00e3o foram migrados com \u00eaxito." },
      { "RepackageArchives.successful", "Os ficheiros JAR foram reempacotados com " + "\u00eaxito com "
          + "uma c\u00f3pia do ficheiro es.cfg." },
      { "RepackageArchives.error", "Ocorreu um ou v\u00e1rios erros ao reempacotar "
          + "os ficheiros JAR. Contacte o Suporte  para Software IBM para o ajudar a copiar "
          + "manualmente o ficheiro es.cfg para as inst\u00e2ncias implementadas do portlet de "
          + "procura e da aplica\u00e7\u00e3o de procura." } };

  public Object[][] getContents() {
    return contents;
  }
}
