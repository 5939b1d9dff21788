package com.dortanex.transIT.tools.rendering;

import java.beans.Introspector;
import java.io.StringWriter;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;

import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;

/**
 * Renders TransIT objects as indented XML text. An object without a root element is written as
 * an element named after its class in its package's namespace. Objects that are no TransIT
 * type are rendered by their toString().
 */
class XmlTextRenderer implements ObjectRenderer<String> {

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String render(Object object, RenderingIntent intent) {
		if (object == null) {
			return "null";
		}
		Object element = object;
		Class<?> type = object.getClass();
		if (!(object instanceof JAXBElement) && !type.isAnnotationPresent(XmlRootElement.class)) {
			XmlSchema schema = type.getPackage() != null ? type.getPackage().getAnnotation(XmlSchema.class) : null;
			element = new JAXBElement(new QName(schema != null ? schema.namespace() : "", Introspector.decapitalize(type.getSimpleName())), type, object);
		}
		try {
			Marshaller marshaller = TransITJAXBContext.getContext().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			StringWriter writer = new StringWriter();
			marshaller.marshal(element, writer);
			return writer.toString();
		} catch (JAXBException e) {
			return object.toString();
		}
	}
}
