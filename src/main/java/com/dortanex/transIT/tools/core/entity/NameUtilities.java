package com.dortanex.transIT.tools.core.entity;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;

/**
 * Renders the names of entities for people to read.
 */
public final class NameUtilities {

	private NameUtilities() {
	}

	/**
	 * A person's title, first, middle and surnames, such as "Dr Jane Ann Smith"; a service
	 * provider's name. Parts that are missing are left out. An entity without a name is rendered
	 * by its URI, and a null entity, or one with nothing to show, as "unknown".
	 */
	public static String renderName(Entity entity) {
		StringBuilder name = new StringBuilder();
		if (entity instanceof Person && ((Person) entity).getName() != null) {
			PersonName personName = ((Person) entity).getName();
			append(name, personName.getTitle() != null ? personName.getTitle().value() : null);
			append(name, personName.getFirstName());
			for (String middleName : personName.getMiddleName()) {
				append(name, middleName);
			}
			append(name, personName.getSurName());
		} else if (entity instanceof ServiceProvider) {
			append(name, ((ServiceProvider) entity).getName());
		}
		if (name.length() == 0 && entity != null) {
			append(name, entity.getUri());
		}
		return name.length() > 0 ? name.toString() : "unknown";
	}

	private static void append(StringBuilder name, String part) {
		if (part != null && !part.trim().isEmpty()) {
			if (name.length() > 0) {
				name.append(' ');
			}
			name.append(part.trim());
		}
	}
}
