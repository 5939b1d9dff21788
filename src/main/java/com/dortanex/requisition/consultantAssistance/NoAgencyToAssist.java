package com.dortanex.requisition.consultantAssistance;

/**
 * When a request for consultant assistance cannot be sent to any Agency Corporate Link.
 */
public class NoAgencyToAssist extends Exception {
}
