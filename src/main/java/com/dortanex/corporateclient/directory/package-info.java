/**
 * Qualifies every element of this package with the directory namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/corporateclient/directory", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.corporateclient.directory;
