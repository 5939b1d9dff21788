package session.service;

/**
 * Thrown when the cost centre cannot be found.
 */
public class UnkownCostCentre extends Exception {
    /**
     * Only a message constructor exists, so every throw must state which cost centre failed.
     */
    public UnkownCostCentre(String message) {
        super(message);
    }
}
