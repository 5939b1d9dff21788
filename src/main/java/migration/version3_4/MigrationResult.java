package migration.version3_4;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Constants travel by name in XML, so renaming one breaks existing clients.
 */
@XmlEnum
public enum MigrationResult {
    /**
     * Migration check not applicable
     */
    NotApplicable,

    /**
     * Migration has been completed for the input
     */
    Completed,

    /**
     * Migration is required.
     */
    Required,

    /**
     * Migration is not required.
     */
    NotRequired,
    /**
     * Error during processing..
     */
    Error
}
