package com.ibm.es.nuvo.crawler.util.io;
