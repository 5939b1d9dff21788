/**
 * Gives the approval root package's types a namespace with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.dortanex.com/client/approval", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.client.approval;
