/*
 * Contract for converting one policy object between its transit and persistence forms, returning
 * the destination after it has been filled.
 */
package com.dortanex.policy.typecaster;

import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public interface TypeCastable {
	Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType;

	Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType;
}
