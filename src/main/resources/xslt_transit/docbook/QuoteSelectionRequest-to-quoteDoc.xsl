<?xml version="1.0" encoding="UTF-8"?>
<!-- Quote document (PandocXsltQuoteSelectionRequestRenderer): a TransIT 2015A quote selection
     request to DocBook for pandoc. Each element that holds others becomes a section, each other
     element a paragraph with its name and value. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<!-- Host serving the images the document links to. -->
	<xsl:param name="imageHost" select="''"/>

	<xsl:output method="xml" indent="yes"/>

	<xsl:template match="/">
		<article>
			<title>Quote selection</title>
			<xsl:apply-templates select="*/*"/>
		</article>
	</xsl:template>

	<xsl:template match="*[*]">
		<section>
			<title><xsl:value-of select="local-name()"/></title>
			<xsl:apply-templates select="*"/>
		</section>
	</xsl:template>

	<xsl:template match="*">
		<para><emphasis><xsl:value-of select="local-name()"/></emphasis>: <xsl:value-of select="."/></para>
	</xsl:template>
</xsl:stylesheet>
