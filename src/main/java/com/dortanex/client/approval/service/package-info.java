/**
 * Binds the fault detail elements to the service namespace, qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.dortanex.com/client/approval/service", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.client.approval.service;
