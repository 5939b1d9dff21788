<?xml version="1.0" encoding="UTF-8"?>
<!-- Quote document (PandocXsltQuoteSelectionRequestRenderer): a TransIT 2015A quote selection
     request to DocBook for pandoc. Each selected quote becomes a section with its supplier, a
     paragraph for each of its prices and a section for each of its services; within a service, each
     element that holds others becomes a section, each other element a paragraph with its name and
     value. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
		xmlns:selection="http://dortanex.com/transIT/2015A/quote/selection"
		xmlns:availability="http://dortanex.com/transIT/2008A/availability"
		xmlns:payment="http://dortanex.com/transIT/2008A/payment"
		exclude-result-prefixes="xsi selection availability payment">

	<!-- Host serving the images the document links to. -->
	<xsl:param name="imageHost" select="''"/>

	<xsl:output method="xml" indent="yes"/>

	<xsl:template match="/">
		<article>
			<title>Quote selection</title>
			<xsl:apply-templates select="selection:quoteSelectionRequest/selection:quote"/>
		</article>
	</xsl:template>

	<xsl:template match="selection:quote">
		<section>
			<title>Quote <xsl:value-of select="position()"/></title>
			<para><emphasis>Supplier</emphasis>: <xsl:value-of select="availability:supplierIdentifier"/></para>
			<!-- each amount of the quote's costs, under the classification of the cost that holds it -->
			<xsl:for-each select="availability:costComponent/descendant::payment:cost">
				<para><emphasis><xsl:value-of select="(reverse(ancestor::*/payment:classification[. != '']), 'Price')[1]"/></emphasis>: <xsl:value-of select="payment:amount, payment:currency"/></para>
			</xsl:for-each>
			<xsl:apply-templates select="availability:service"/>
		</section>
	</xsl:template>

	<!-- A service, titled by its type (Flight, Accomodation, ...). -->
	<xsl:template match="availability:service">
		<section>
			<title><xsl:value-of select="if (@xsi:type) then local-name-from-QName(resolve-QName(@xsi:type, .)) else 'Service'"/></title>
			<xsl:apply-templates select="*" mode="details"/>
		</section>
	</xsl:template>

	<xsl:template match="*[*]" mode="details">
		<section>
			<title><xsl:value-of select="local-name()"/></title>
			<xsl:apply-templates select="*" mode="details"/>
		</section>
	</xsl:template>

	<xsl:template match="*" mode="details">
		<para><emphasis><xsl:value-of select="local-name()"/></emphasis>: <xsl:value-of select="."/></para>
	</xsl:template>
</xsl:stylesheet>
