/*
 * Eagerly created singleton holding one ContactPicker, so all callers share the same picker; the
 * private constructor leaves getInstance as the only access.
 */
package com.dortanex.transIT.tools.contact;

/**
 * Hands out the contact picker.
 */
public final class ContactPickerFactory {

	private static final ContactPickerFactory instance = new ContactPickerFactory();

	private final ContactPicker contactPicker = new ContactPicker();

	private ContactPickerFactory() {
	}

	public static ContactPickerFactory getInstance() {
		return instance;
	}

	public ContactPicker getContactPicker() {
		return contactPicker;
	}
}
