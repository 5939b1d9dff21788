@javax.xml.bind.annotation.XmlSchema(namespace = "http://oldmutual.com/integration/budgetcentres", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.oldmutual.integration.budgetcentres;
