package com.dortanex.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Null-tolerant helpers over collections.
 */
public final class Collections {

	private Collections() {
	}

	/**
	 * Adds each item that is not null to the target. An item that is a collection or an array
	 * is opened up and its elements are added the same way, so a list of results can be passed
	 * as one item. Nothing is done when the target is null.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void safeAdd(Collection<?> target, Object... items) {
		if (target == null || items == null) {
			return;
		}
		for (Object item : items) {
			if (item == null) {
				continue;
			}
			if (item instanceof Collection) {
				safeAdd(target, ((Collection<?>) item).toArray());
			} else if (item instanceof Object[]) {
				safeAdd(target, (Object[]) item);
			} else {
				((Collection) target).add(item);
			}
		}
	}

	/**
	 * Replaces the content of the target with the items that are not null. A null item
	 * collection empties the target. Nothing is done when the target is null.
	 */
	public static <T> void safeReplace(Collection<T> target, Collection<? extends T> items) {
		if (target == null) {
			return;
		}
		target.clear();
		safeAdd(target, items);
	}

	/**
	 * The elements that are instances of the type, in their order. A null collection gives an
	 * empty list.
	 */
	public static <T> List<T> filterByType(Collection<?> items, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (items != null) {
			for (Object item : items) {
				if (type.isInstance(item)) {
					result.add(type.cast(item));
				}
			}
		}
		return result;
	}

	/**
	 * The first element that is an instance of the type, or null when there is none.
	 */
	public static <T> T getFirst(Collection<?> items, Class<T> type) {
		if (items != null) {
			for (Object item : items) {
				if (type.isInstance(item)) {
					return type.cast(item);
				}
			}
		}
		return null;
	}

	/**
	 * The first element, or null for a null or empty collection.
	 */
	public static <T> T getFirst(Collection<T> items) {
		if (items == null) {
			return null;
		}
		Iterator<T> iterator = items.iterator();
		return iterator.hasNext() ? iterator.next() : null;
	}

	/**
	 * The first argument that is not null, or null when all are.
	 */
	@SafeVarargs
	public static <T> T getFirstNonNull(T... items) {
		if (items != null) {
			for (T item : items) {
				if (item != null) {
					return item;
				}
			}
		}
		return null;
	}
}
