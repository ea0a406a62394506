/*
 * Holds the resumable state of a suspend function: the locals spilled across suspension points,
 * the resume result, and the label that records where to continue. Resuming stores the result and
 * re-enters the owner's run with this frame.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
   public Object spilledValue;
   public Serializable spilledSerializable;
   public ResultSlot resultSlot;
   public ContinuationHolder firstHolder;
   public SchedulerHandle schedulerHandle;
   public ContinuationHolder secondHolder;
   public boolean spilledFlag;
   public Object result;
   public int label;
   public final SuspendRunner owner;

   public ContinuationState(SuspendRunner owner, Continuation<Object> completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the frame as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(false, null, this);
   }
}
