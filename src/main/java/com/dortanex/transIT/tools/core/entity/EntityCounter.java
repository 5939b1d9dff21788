package com.dortanex.transIT.tools.core.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.dortanex.transit._2008a.Entity;

/**
 * Works out which distinct entities a list of entities stands for.
 */
public class EntityCounter {

	/**
	 * The distinct entities of the type among those given. Entities that carry the same URI are
	 * one entity, represented by the first of them; an entity without a URI stands for itself.
	 * The set keeps the order in which the entities were first met. A null collection gives an
	 * empty set.
	 */
	public <T extends Entity> Set<T> getCanonicalEntities(Collection<? extends Entity> entities, Class<T> type) {
		Map<Object, T> canonical = new LinkedHashMap<Object, T>();
		if (entities != null) {
			for (Entity entity : entities) {
				if (type.isInstance(entity)) {
					Object key = entity.getUri() != null ? entity.getUri() : entity;
					if (!canonical.containsKey(key)) {
						canonical.put(key, type.cast(entity));
					}
				}
			}
		}
		return new LinkedHashSet<T>(canonical.values());
	}
}
