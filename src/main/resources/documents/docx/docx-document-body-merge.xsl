<?xml version="1.0" encoding="UTF-8"?>
<!-- .docx merge (DocxMergerImpl): the source is the content's word/document.xml, templateDoc the
     template's. The result is the template's document with the content's body in its body; the
     template's section properties (page set-up, headers, footers) are kept. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main">

	<xsl:param name="templateDoc"/>

	<xsl:variable name="contentBody" select="/w:document/w:body"/>

	<xsl:template match="/">
		<xsl:apply-templates select="$templateDoc/w:document"/>
	</xsl:template>

	<xsl:template match="@* | node()">
		<xsl:copy>
			<xsl:apply-templates select="@* | node()"/>
		</xsl:copy>
	</xsl:template>

	<xsl:template match="w:body">
		<xsl:copy>
			<xsl:copy-of select="@*"/>
			<xsl:copy-of select="$contentBody/node() except $contentBody/w:sectPr"/>
			<xsl:copy-of select="w:sectPr"/>
		</xsl:copy>
	</xsl:template>
</xsl:stylesheet>
