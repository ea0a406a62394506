/*
 * Pairs a string id with a WorkState. Equality compares the ids null-safely with
 * Intrinsics.areEqual and compares the states by reference. hashCode needs both fields to be
 * non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {

    public String id;

    public WorkState state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, ((IdAndState) obj).id)) {
            return false;
        }
        return this.state == ((IdAndState) obj).state;
    }

    @Override
    public final int hashCode() {
        // The result is id.hashCode() * 31 + state.hashCode(), so two objects that are equal get
        // the same hash.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
    }

}
