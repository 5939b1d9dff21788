/*
 * Subclass it anonymously, implementing value(), to fire events with a Conclusion qualifier chosen
 * at runtime.
 */
package com.dortanex.approval.events;

import javax.enterprise.util.AnnotationLiteral;

public abstract class ConclusionQualifier extends AnnotationLiteral<Conclusion> implements   Conclusion {

}
