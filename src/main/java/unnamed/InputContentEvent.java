/*
 * Stores impl as a plain Object, so nothing here checks its type.
 */
package unnamed;

/** Content that an input method commits; impl is its ContentInfoSource. */
public final class InputContentEvent {
    public final Object impl;

    public InputContentEvent(Object impl) {
        this.impl = impl;
    }
}
