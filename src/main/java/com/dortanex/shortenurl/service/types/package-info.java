/**
 * Sets the short-URL types' default XML namespace, the one URLIndex names for its parts, and
 * qualifies their local elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/shortenurl/service/types", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.shortenurl.service.types;
