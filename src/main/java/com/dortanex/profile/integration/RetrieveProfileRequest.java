package com.dortanex.profile.integration;

import com.dortanex.transit._2008a.entities.Person;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Update a profile specified within the template using the details of the employment also specified within the template to determine
 * validation and matching rules, plus the host system that the profile should be synchronised from.
 */
public class RetrieveProfileRequest implements Serializable {
    /**
     * A partly filled person used as a search key; adaptors match on its employment and
     * identifiers.
     */
    private Person template;

    public RetrieveProfileRequest() {
    }

    public RetrieveProfileRequest(Person template) {
        this.template = template;
    }

    /**
     * Validation requires a template; the no-argument constructor leaves it null until set.
     */
    @NotNull
    public Person getTemplate() {
        return template;
    }

    public void setTemplate(Person template) {
        this.template = template;
    }
}
