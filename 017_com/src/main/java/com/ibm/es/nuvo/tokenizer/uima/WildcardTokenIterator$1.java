package com.ibm.es.nuvo.tokenizer.uima;

 /**
  * Declares no fields, constructors or methods.
  */
 class WildcardTokenIterator$1
{
}
