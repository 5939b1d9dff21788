package com.dortanex.transIT.tools.util;

import java.beans.Introspector;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.InsufficientInformation;
import com.dortanex.transit._2008a.booking.PolicyViolation;
import com.dortanex.transit._2008a.booking.QuoteHasExpired;
import com.dortanex.transit._2008a.booking.TermsAndConditionsNotAccepted;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;

/**
 * Converts TransIT objects to DOM elements, so that they can travel in the open (xs:any) content
 * of other documents, and converts such content back to TransIT objects.
 */
public final class DomFactory {

	private DomFactory() {
	}

	public static Element createDomNodeFromBookingResponse(BookingResponse bookingResponse) throws JAXBException {
		return createDomNode(bookingResponse);
	}

	public static Element createDomNodeFromInsufficientInformation(InsufficientInformation insufficientInformation) throws JAXBException {
		return createDomNode(insufficientInformation);
	}

	public static Element createDomNodeFromPolicyViolation(PolicyViolation policyViolation) throws JAXBException {
		return createDomNode(policyViolation);
	}

	public static Element createDomNodeFromQuoteHasExpired(QuoteHasExpired quoteHasExpired) throws JAXBException {
		return createDomNode(quoteHasExpired);
	}

	public static Element createDomNodeFromTermsAndConditionsNotAccepted(TermsAndConditionsNotAccepted termsAndConditionsNotAccepted) throws JAXBException {
		return createDomNode(termsAndConditionsNotAccepted);
	}

	/**
	 * Converts open content back to the TransIT object it holds. A DOM node is unmarshalled, a
	 * JAXB element gives its value, and any other object is taken to be converted already.
	 *
	 * @param context the context to unmarshal with; null means the TransIT context
	 * @throws UnsupportedException when the content is null or is no element the context knows
	 */
	public static Object convertDomToSupportedType(Object dom, JAXBContext context) throws UnsupportedException {
		return convertDomToSupportedType(dom, context, Object.class);
	}

	/**
	 * Converts open content to the declared type, as above. A DOM node is read as that type
	 * whatever its element is called: open content that arrives as its own untyped element, such
	 * as an approval request's businessRequest whose children are a corporate travel request's
	 * content, is read too. Object as the declared type leaves the type to the node's element.
	 */
	public static <T> T convertDomToSupportedType(Object dom, JAXBContext context, Class<T> declaredType) throws UnsupportedException {
		if (dom == null) {
			throw new UnsupportedException("There is no content to convert", null);
		}
		Object value = dom;
		if (dom instanceof Node) {
			try {
				Unmarshaller unmarshaller = (context != null ? context : TransITJAXBContext.getContext()).createUnmarshaller();
				value = declaredType == Object.class ? unmarshaller.unmarshal((Node) dom) : unmarshaller.unmarshal((Node) dom, declaredType);
			} catch (JAXBException e) {
				throw new UnsupportedException("The content is not of a supported type: " + ((Node) dom).getNodeName(), e);
			}
		}
		return declaredType.cast(value instanceof JAXBElement ? ((JAXBElement<?>) value).getValue() : value);
	}

	/**
	 * Marshals the object into a new DOM document and answers its root element. The element is
	 * the one the object's ObjectFactory declares for its type.
	 */
	static Element createDomNode(Object object) throws JAXBException {
		Document document;
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			document = documentBuilderFactory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException("No DOM document builder available", e);
		}
		TransITJAXBContext.getContext().createMarshaller().marshal(toElement(object), document);
		return document.getDocumentElement();
	}

	/**
	 * A root element object is returned as it is; any other object is wrapped in the element its
	 * package's ObjectFactory declares for its class, or else in an element named after its type.
	 */
	private static Object toElement(Object object) throws JAXBException {
		Class<?> type = object.getClass();
		if (object instanceof JAXBElement || type.isAnnotationPresent(XmlRootElement.class)) {
			return object;
		}
		try {
			Class<?> objectFactory = Class.forName(type.getPackage().getName() + ".ObjectFactory", true, type.getClassLoader());
			for (Method method : objectFactory.getMethods()) {
				if (method.isAnnotationPresent(XmlElementDecl.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == type) {
					return method.invoke(objectFactory.newInstance(), object);
				}
			}
		} catch (ClassNotFoundException e) {
			// No ObjectFactory in the package: an element named after the type is used below.
		} catch (ReflectiveOperationException e) {
			throw new JAXBException("Unable to create the element for " + type.getName(), e);
		}
		XmlSchema schema = type.getPackage().getAnnotation(XmlSchema.class);
		XmlType xmlType = type.getAnnotation(XmlType.class);
		String localName = xmlType != null && !"##default".equals(xmlType.name()) ? xmlType.name() : type.getSimpleName();
		return wrap(type, new QName(schema != null ? schema.namespace() : "", Introspector.decapitalize(localName)), object);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static JAXBElement<?> wrap(Class type, QName name, Object object) {
		return new JAXBElement(name, type, object);
	}
}
