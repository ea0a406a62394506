/*
 * Bridges Android UI contrast changes to Flutter's accessibility bridge, which then pushes its
 * current accessibility flags to Flutter. It also implements PlatformListener.
 */
package unnamed;

public final class ContrastListener implements android.app.UiModeManager.ContrastChangeListener, PlatformListener {
    public final io.flutter.view.AccessibilityBridge accessibilityBridge;

    public ContrastListener(io.flutter.view.AccessibilityBridge accessibilityBridge) {
        this.accessibilityBridge = accessibilityBridge;
    }

    @Override // android.app.UiModeManager.ContrastChangeListener
    public final void onContrastChanged(float contrast) {
        // The new contrast value is ignored. Every change just triggers
        // sendLatestAccessibilityFlagsToFlutter().
        this.accessibilityBridge.sendLatestAccessibilityFlagsToFlutter();
    }
}
