package com.ibm.es.nuvo.tokenizer.email;

/**
 * Holds no fields or methods; nothing shown here uses it.
 */
class EmailAddressTokenizer$1{  }
