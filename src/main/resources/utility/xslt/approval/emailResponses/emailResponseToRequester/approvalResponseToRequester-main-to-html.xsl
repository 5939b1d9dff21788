<?xml version="1.0" encoding="UTF-8"?>
<!-- Approval result e-mail to the requester (CommunicateApprovalResponseToRequester): a submitted
     approval result (client/approval/callback/service) to an HTML body. companyMessage is the
     company's own text for its requesters. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<xsl:param name="companyMessage" select="''"/>

	<xsl:output method="html" indent="yes"/>

	<xsl:template match="/">
		<xsl:variable name="result" select="*/*:result"/>
		<html>
			<body>
				<p>Your travel request for order <xsl:value-of select="string-join($result/*:request/*:businessRequest/*:order/*:orderNumber, ', ')"/>
					has been <b><xsl:value-of select="lower-case($result/*:conclusion)"/></b>.</p>
				<xsl:for-each select="$result/*:evaluationHistory[*:messageToRequestor != '']">
					<p><xsl:value-of select="string-join((*:evaluator/*:personalInfo/*:name/*:firstName, *:evaluator/*:personalInfo/*:name/*:lastName), ' ')"/>:
						<xsl:value-of select="*:messageToRequestor"/></p>
				</xsl:for-each>
				<xsl:if test="$companyMessage != ''">
					<p><xsl:value-of select="$companyMessage"/></p>
				</xsl:if>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
