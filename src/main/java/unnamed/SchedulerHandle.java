/*
 * Declares nothing, so implementing it adds only the type.
 */
package unnamed;

public interface SchedulerHandle {
}
