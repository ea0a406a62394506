package unnamed;

/** A suspended call's frame; completion is the frame that its result resumes. */
public abstract class CoroutineFrame {
    public final CoroutineFrame completion;

    public CoroutineFrame(CoroutineFrame completion) {
        this.completion = completion;
    }

    public abstract Object onResult(Object result);
}
