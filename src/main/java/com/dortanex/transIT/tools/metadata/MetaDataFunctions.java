package com.dortanex.transIT.tools.metadata;

import java.util.Collection;

import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

/**
 * Reads the metadata statements attached to TransIT objects.
 */
public final class MetaDataFunctions {

	private MetaDataFunctions() {
	}

	/**
	 * The first statement with the predicate given, or null when there is none.
	 */
	public static EmbeddedAtomicStatement getStatement(Collection<? extends EmbeddedAtomicStatement> meta, String predicate) {
		if (meta != null && predicate != null) {
			for (EmbeddedAtomicStatement statement : meta) {
				if (statement != null && predicate.equals(statement.getPredicate())) {
					return statement;
				}
			}
		}
		return null;
	}
}
