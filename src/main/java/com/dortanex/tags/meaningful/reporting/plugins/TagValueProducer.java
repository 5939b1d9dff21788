/*
 * Supplies a report value by asking the injected Tags service for the tags that match a subject
 * and predicate pair. It returns the value of the first tag in the response, or null when the
 * response holds no tags.
 */
package com.dortanex.tags.meaningful.reporting.plugins;

import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.reporting.simple.plugin.ValueProducerParams;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.GetTagsResponse;
import com.dortanex.tags.meaningful.Tags;

import java.util.Map;

import javax.ejb.Stateless;
import javax.inject.Inject;

@Stateless
@ValueProducerName("com.dortanex.tags.tagValue")
public class TagValueProducer implements ReportValueProducer
{

    @Inject
    Tags tags;

    /**
     * {@inheritDoc}
     */
    @Override
    @ValueProducerParams(required = {"subjectUri", "predicateUri"})
    public String produceValue(Map<String, Object> parameters) throws InvalidParameterException
    {
        // Only the presence of both keys is checked. Their values are turned into strings with
        // toString, so any object type is accepted.
        if (!parameters.containsKey("subjectUri") || !parameters.containsKey("predicateUri"))
            throw new InvalidParameterException("Required parameters: subjectUri, predicateUri");


        String subjectUri = parameters.get("subjectUri").toString();
        String predicateUri=parameters.get("predicateUri").toString();
        GetTagsResponse getTagsResponse=tags.getTags(new GetTagsRequest(subjectUri,predicateUri));
        // When several tags match, only the first in the returned list is used.
        if(!getTagsResponse.getTags().isEmpty())
            return getTagsResponse.getTags().get(0).getValue();
        return null;
    }
}
