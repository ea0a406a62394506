/*
 * Memberless type; AbortFlowException keeps the instance it is given as its owner.
 */
package unnamed;

public interface FlowOwner {
}
