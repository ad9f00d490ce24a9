package com.ibm.es.nuvo.tokenizer.service;
