package io.flutter.view;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import unnamed.ContrastListener;

/**
 * Stand-in for Flutter's accessibility bridge: sendLatestAccessibilityFlagsToFlutter() records each
 * update of the accessibility state that it would send to the engine.
 */
public class AccessibilityBridge {
    public int updatesSent;

    public AccessibilityBridge(Context context) {
        if (Build.VERSION.SDK_INT >= 34) {
            context.getSystemService(UiModeManager.class)
                .addContrastChangeListener(context.getMainExecutor(), new ContrastListener(this));
        }
    }

    /**
     * Only counts calls; Flutter's sends the flags over its accessibility channel.
     */
    public void sendLatestAccessibilityFlagsToFlutter() {
        updatesSent++;
    }
}
