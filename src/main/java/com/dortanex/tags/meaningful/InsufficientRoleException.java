package com.dortanex.tags.meaningful;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * An exception thrown if the requester role is insufficient to perform a particular method.
 */
public class InsufficientRoleException extends Exception {

    /**
     * A null collection leaves allowedRoles empty. Roles are copied into a set, so duplicates
     * collapse.
     */
    public InsufficientRoleException(Collection<? extends String> allowedRoles)
    {
        if (allowedRoles != null)
            this.allowedRoles.addAll(allowedRoles);
    }

    private Set<String> allowedRoles = new HashSet<String>();
}
