package com.dortanex.transit._2015a.quote.selection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type QuoteSelectionRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteSelectionRequest", propOrder = {})
public class QuoteSelectionRequest {


}
