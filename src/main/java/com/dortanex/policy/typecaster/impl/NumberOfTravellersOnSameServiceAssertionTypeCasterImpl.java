/*
 * Converts a number-of-travellers-on-same-service assertion between its persistent form, which
 * holds the count as an Integer, and its transit form, which holds a BigInteger. Each method
 * reuses a given destination or creates one when it is null. A null count on the source is carried
 * over as null. The two methods undo each other for any count that fits in an int.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.entity.core.NumberOfTravellersOnSameServiceAssertion;
import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.math.BigInteger;

public class NumberOfTravellersOnSameServiceAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {

		NumberOfTravellersOnSameServiceAssertion persistentObjectSrcNumberOfTravellersOnSameServiceAssertion =
				(NumberOfTravellersOnSameServiceAssertion)persistentObjectSrc;

		com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion transitObjectDestNumberOfTravellersOnSameServiceAssertion =
				transitObjectDest==null? new com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion():
					(com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion)transitObjectDest;
		// BigInteger.valueOf takes a long, so a count of 3 is unboxed, widened and becomes
		// BigInteger 3. The null test keeps the unboxing from running on a missing count.
		transitObjectDestNumberOfTravellersOnSameServiceAssertion.setNumberOfTravellers(
				persistentObjectSrcNumberOfTravellersOnSameServiceAssertion.getNumberOfTravellers()!=null? 
						BigInteger.valueOf(persistentObjectSrcNumberOfTravellersOnSameServiceAssertion.getNumberOfTravellers()):null);
		return transitObjectDestNumberOfTravellersOnSameServiceAssertion;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion transitObjectSrcNumberOfTravellersOnSameServiceAssertion =
				(com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion)transitObjectSrc;
		NumberOfTravellersOnSameServiceAssertion persistentObjectDestNumberOfTravellersOnSameServiceAssertion = 
				persistentObjectDest!=null?
						(NumberOfTravellersOnSameServiceAssertion)persistentObjectDest:
							new NumberOfTravellersOnSameServiceAssertion();
		// intValue keeps only the low 32 bits, so a transit count above Integer.MAX_VALUE wraps;
		// for example, 2^32 + 5 becomes 5.
		persistentObjectDestNumberOfTravellersOnSameServiceAssertion.setNumberOfTravellers(
				transitObjectSrcNumberOfTravellersOnSameServiceAssertion.getNumberOfTravellers()!=null? 
						transitObjectSrcNumberOfTravellersOnSameServiceAssertion.getNumberOfTravellers().intValue():null);
		return persistentObjectDestNumberOfTravellersOnSameServiceAssertion;
	}

}
