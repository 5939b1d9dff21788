/**
 * Places the evaluation types in their own namespace with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.dortanex.com/client/approval/evaluation", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.client.approval.evaluation;
