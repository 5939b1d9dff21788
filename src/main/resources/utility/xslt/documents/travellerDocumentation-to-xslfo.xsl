<?xml version="1.0" encoding="UTF-8"?>
<!-- Itinerary and voucher PDFs (TravelDocumentPdfGeneratorImpl): TransIT 2014A traveller
     documentation to XSL-FO for FOP. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:fo="http://www.w3.org/1999/XSL/Format">

	<xsl:param name="title" select="'Itinerary'"/>
	<xsl:param name="orderNumber" select="''"/>

	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
					<fo:block font-size="16pt" font-weight="bold" space-after="12pt">
						<xsl:value-of select="$title"/> for order <xsl:value-of select="$orderNumber"/>
					</fo:block>
					<xsl:apply-templates select="*/*:tripArrangements/*:service"/>
					<xsl:if test="*/*:supportContact">
						<fo:block font-weight="bold" space-before="12pt">Support</fo:block>
						<xsl:for-each select="*/*:supportContact">
							<fo:block>
								<xsl:value-of select="string-join((*:name, *:contact/*:localNumber, *:contact/*:address), ', ')"/>
							</fo:block>
						</xsl:for-each>
					</xsl:if>
					<xsl:for-each select="*/*:bookedBy">
						<fo:block space-before="12pt">Booked by <xsl:apply-templates select="." mode="name"/></fo:block>
					</xsl:for-each>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="*:service">
		<fo:block space-before="8pt" keep-together.within-page="always">
			<fo:block font-weight="bold" background-color="#DDDDDD">
				<xsl:value-of select="string-join((substring-after(@xsi:type, ':'), *:serviceProvider/*:name, *:number), ' ')"/>
			</fo:block>
			<xsl:if test="*:serviceProviderConfirmationNumber">
				<fo:block>Reservation number: <xsl:value-of select="*:serviceProviderConfirmationNumber"/></fo:block>
			</xsl:if>
			<xsl:if test="*:timeFrame/*:commence">
				<fo:block>Starts: <xsl:value-of select="normalize-space(*:timeFrame/*:commence)"/></fo:block>
			</xsl:if>
			<xsl:if test="*:timeFrame/*:complete">
				<fo:block>Ends: <xsl:value-of select="normalize-space(*:timeFrame/*:complete)"/></fo:block>
			</xsl:if>
			<xsl:for-each select="*:from | *:to | *:location">
				<fo:block>
					<xsl:value-of select="concat(upper-case(substring(local-name(), 1, 1)), substring(local-name(), 2), ': ')"/>
					<xsl:value-of select="string-join((*:name, *:locator/(*:street, *:suburb, *:city, *:country)), ', ')"/>
				</fo:block>
			</xsl:for-each>
			<xsl:for-each select="*:participant">
				<fo:block>Traveller: <xsl:apply-templates select="." mode="name"/></fo:block>
			</xsl:for-each>
			<xsl:for-each select="*:note">
				<fo:block><xsl:value-of select="."/></fo:block>
			</xsl:for-each>
		</fo:block>
	</xsl:template>

	<xsl:template match="*" mode="name">
		<xsl:value-of select="string-join((*:name/*:firstName, *:name/*:surName), ' ')"/>
	</xsl:template>
</xsl:stylesheet>
