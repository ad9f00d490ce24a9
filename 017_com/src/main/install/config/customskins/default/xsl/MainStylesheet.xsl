<?xml version="1.0" encoding="UTF-8"?>
<!-- The default skin's page: the title from the page structure, one line per result. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/Response">
    <html>
      <head><title><xsl:value-of select="PageStructure/Title"/></title></head>
      <body>
        <xsl:for-each select="ResultSet/Result"><p class="hit"><xsl:value-of select="DocumentID"/></p></xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
