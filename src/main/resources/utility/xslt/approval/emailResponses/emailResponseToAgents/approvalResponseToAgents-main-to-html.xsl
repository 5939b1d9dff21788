<?xml version="1.0" encoding="UTF-8"?>
<!-- Approval result e-mail to the travel consultants (ApprovalEmailUtility): a submitted approval
     result (client/approval/callback/service) to an HTML body. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<xsl:output method="html" indent="yes"/>

	<xsl:template match="/">
		<xsl:variable name="result" select="*/*:result"/>
		<xsl:variable name="request" select="$result/*:request"/>
		<html>
			<body>
				<p>The travel request for order <xsl:value-of select="string-join($request/*:businessRequest/*:order/*:orderNumber, ', ')"/>
					of <xsl:value-of select="string-join(($request/*:requestedBy/*:name/*:firstName, $request/*:requestedBy/*:name/*:lastName), ' ')"/>
					has been <b><xsl:value-of select="lower-case($result/*:conclusion)"/></b>
					<xsl:if test="$result/*:conclusionTime"> at <xsl:value-of select="$result/*:conclusionTime"/></xsl:if>.</p>
				<xsl:if test="$result/*:conclusion = 'APPROVED'">
					<p>The trip may now be booked.</p>
				</xsl:if>
				<xsl:for-each select="$result/*:evaluationHistory">
					<p><xsl:value-of select="string-join((*:evaluator/*:personalInfo/*:name/*:firstName, *:evaluator/*:personalInfo/*:name/*:lastName), ' ')"/>:
						<xsl:value-of select="string-join((lower-case(*:outcome), *:messageToRequestor), ' - ')"/></p>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
