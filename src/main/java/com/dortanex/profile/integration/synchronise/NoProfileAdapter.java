/*
 * Checked exception thrown when no pull adaptor serves the requested organisation.
 */
package com.dortanex.profile.integration.synchronise;

public class NoProfileAdapter extends Exception {
}
