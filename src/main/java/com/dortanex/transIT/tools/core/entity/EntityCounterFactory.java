/*
 * Eagerly created singleton holding one EntityCounter, so all callers share the same counter; the
 * private constructor leaves getInstance as the only access.
 */
package com.dortanex.transIT.tools.core.entity;

/**
 * Hands out the entity counter.
 */
public final class EntityCounterFactory {

	private static final EntityCounterFactory instance = new EntityCounterFactory();

	private final EntityCounter entityCounter = new EntityCounter();

	private EntityCounterFactory() {
	}

	public static EntityCounterFactory getInstance() {
		return instance;
	}

	public EntityCounter getEntityCounter() {
		return entityCounter;
	}
}
