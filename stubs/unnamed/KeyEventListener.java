package unnamed;

/** Stand-in for Flutter's listener told whether the Dart side handled a key event. */
public interface KeyEventListener {
    void onResponse(boolean handled);
}
