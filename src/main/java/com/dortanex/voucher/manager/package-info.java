@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/voucher/manager", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.voucher.manager;
