/**
 * Places every element of these statement types in one namespace, qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/reconcilliation", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.reconcilliation;
