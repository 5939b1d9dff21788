/**
 * Sets the default XML namespace for this package's types and qualifies their local elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/serviceprovider/directory", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.serviceprovider.directory;
