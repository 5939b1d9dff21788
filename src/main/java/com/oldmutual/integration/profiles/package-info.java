@javax.xml.bind.annotation.XmlSchema(namespace = "http://oldmutual.com/integration/profiles", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.oldmutual.integration.profiles;
