/*
 * Its return value becomes what ContinuationState.invokeSuspend returns, as the tests show.
 */
package unnamed;

/** A suspending call's state machine, entered again with the frame that it suspended in. */
public interface SuspendRunner {
    Object run(boolean flag, Object argument, ContinuationState frame);
}
