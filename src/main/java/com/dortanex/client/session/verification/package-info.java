/**
 * Binds session verification types to their namespace with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.dortanex.com/client/session/verification", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.client.session.verification;
