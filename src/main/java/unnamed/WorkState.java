/*
 * A plain enum, so comparisons and hashing go by constant identity.
 */
package unnamed;

/** The states of a work item. */
public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
