/*
 * Result type with no content; a detected problem is reported by throwing
 * InvalidContextDataException instead.
 */
package com.dortanex.policy.evaluator;

import java.io.Serializable;

public class IsContextDataValidResult implements Serializable {
}
