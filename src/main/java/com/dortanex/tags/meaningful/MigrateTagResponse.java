package com.dortanex.tags.meaningful;

/**
 * A response for the successful completion of a migrate tag request.
 */
public class MigrateTagResponse {

}
