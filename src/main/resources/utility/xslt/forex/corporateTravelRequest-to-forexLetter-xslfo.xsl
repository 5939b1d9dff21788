<?xml version="1.0" encoding="UTF-8"?>
<!-- Forex letter (ForexLettersBean): a TransIT 2008A corporate travel request to XSL-FO for FOP.
     This is the stylesheet for requests whose orders name no company; a company's own letter is
     the same name with "-" and its URI (without "http://", other non-word characters as "_")
     before ".xsl". -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:fo="http://www.w3.org/1999/XSL/Format">

	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
					<xsl:apply-templates select="*"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="*:corporateTravelRequest">
		<fo:block font-size="16pt" font-weight="bold" space-after="12pt">Foreign exchange request</fo:block>
		<fo:block>Order: <xsl:value-of select="string-join(*:order/*:orderNumber, ', ')"/></fo:block>
		<xsl:for-each select="*:requestor[*:name]">
			<fo:block>Requested by: <xsl:apply-templates select="." mode="name"/></fo:block>
		</xsl:for-each>
		<xsl:for-each select="*:reason/*:reason">
			<fo:block>Reason for travel: <xsl:value-of select="."/></fo:block>
		</xsl:for-each>
		<fo:block space-before="12pt">Please provide foreign exchange for the following travel:</fo:block>
		<xsl:for-each select="*:travel/*:required/*:service[ends-with(@xsi:type, ':CurrencyProvisioning')]">
			<fo:block space-before="8pt" keep-together.within-page="always">
				<xsl:for-each select="*:participant">
					<fo:block>Traveller: <xsl:apply-templates select="." mode="name"/></fo:block>
				</xsl:for-each>
				<xsl:if test="*:timeFrame/*:commence">
					<fo:block>Required by: <xsl:value-of select="normalize-space(*:timeFrame/*:commence)"/></fo:block>
				</xsl:if>
				<xsl:for-each select="*:location">
					<fo:block>Collect at: <xsl:value-of select="string-join((*:name, *:locator/(*:street, *:suburb, *:city, *:country)), ', ')"/></fo:block>
				</xsl:for-each>
				<xsl:for-each select="*:how">
					<fo:block>Provided as: <xsl:value-of select="string-join((substring-after(@xsi:type, ':'), *:issuer, *:cardHolderName), ', ')"/></fo:block>
				</xsl:for-each>
				<xsl:for-each select="*:note">
					<fo:block><xsl:value-of select="."/></fo:block>
				</xsl:for-each>
			</fo:block>
		</xsl:for-each>
	</xsl:template>

	<xsl:template match="*" mode="name">
		<xsl:value-of select="string-join((*:name/*:firstName, *:name/*:surName), ' ')"/>
	</xsl:template>
</xsl:stylesheet>
