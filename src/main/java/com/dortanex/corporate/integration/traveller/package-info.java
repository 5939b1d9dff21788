/**
 * Qualifies every element of this package with the package's namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/corporate/integration/traveller", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.corporate.integration.traveller;
