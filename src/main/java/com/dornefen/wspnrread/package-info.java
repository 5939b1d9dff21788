/**
 * Places the package's elements, including local ones, in the service's target namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.dornefen.com/wsPNRRead/", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dornefen.wspnrread;
