package unnamed;

public final class ContrastListener implements android.app.UiModeManager.ContrastChangeListener, PlatformListener {
    public final io.flutter.view.a accessibilityBridge;

    public ContrastListener(io.flutter.view.a accessibilityBridge) {
        this.accessibilityBridge = accessibilityBridge;
    }

    @Override // android.app.UiModeManager.ContrastChangeListener
    public final void onContrastChanged(float f) {
        // The new contrast value is ignored. Every change just triggers m().
        this.accessibilityBridge.m();
    }
}
