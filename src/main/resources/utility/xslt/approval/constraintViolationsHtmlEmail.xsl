<?xml version="1.0" encoding="UTF-8"?>
<!-- Constraint violation e-mail (ApprovalEmailUtility): booking constraint violations
     (constraintViolation/2011A) to an HTML body. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<xsl:output method="html" indent="yes"/>

	<xsl:template match="/">
		<html>
			<body>
				<p>A travel booking violated the constraints of its approved travel request.</p>
				<xsl:for-each select="*/*:bookingConstraintViolation">
					<table border="1" cellpadding="4">
						<tr><th align="left">Order</th><td><xsl:value-of select="string-join(*:tripRequirements/*:order/*:orderNumber, ', ')"/></td></tr>
						<tr><th align="left">Booked at</th><td><xsl:value-of select="*:dateTime"/></td></tr>
						<tr><th align="left">Violated by</th><td><xsl:value-of select="string-join((*:violatedBy/*:name/*:firstName, *:violatedBy/*:name/*:surName), ' ')"/></td></tr>
						<xsl:for-each select="*:constraint">
							<tr><th align="left">Constraint</th><td><xsl:value-of select="string-join((*:name, *:description), ': ')"/></td></tr>
						</xsl:for-each>
					</table>
					<br/>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
