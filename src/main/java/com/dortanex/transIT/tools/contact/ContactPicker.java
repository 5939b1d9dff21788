package com.dortanex.transIT.tools.contact;

import java.util.Collection;

import com.dortanex.transit._2008a.contact.CommunicationChannel;

/**
 * Picks the channel through which to contact an entity.
 */
public class ContactPicker {

	/**
	 * The first channel of the type that serves the role given, such as
	 * "http://en.wikipedia.org/wiki/Employment". When no channel of the type serves that role,
	 * the first channel of the type is picked.
	 *
	 * @throws NoSuitableCommunicationChannelFound when no channel is of the type
	 */
	public <T extends CommunicationChannel> T pickPrimaryContact(Collection<? extends CommunicationChannel> channels, Class<T> type, String role)
			throws NoSuitableCommunicationChannelFound {
		T firstOfType = null;
		if (channels != null) {
			for (CommunicationChannel channel : channels) {
				if (type.isInstance(channel)) {
					if (role != null && role.equals(channel.getRole())) {
						return type.cast(channel);
					}
					if (firstOfType == null) {
						firstOfType = type.cast(channel);
					}
				}
			}
		}
		if (firstOfType == null) {
			throw new NoSuitableCommunicationChannelFound("No " + type.getSimpleName() + " channel among the contacts given");
		}
		return firstOfType;
	}
}
