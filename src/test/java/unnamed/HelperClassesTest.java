/*
 * Small checks of package helpers: process detection, IdAndState equality, AbortFlowException's
 * shape, ContinuationState resumption, and the stub accessibility bridge reacting to a contrast
 * change; work builds an IdAndState by setting its public fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.os.Looper;

import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other classes of package unnamed. */
@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    private static IdAndState work(String id, WorkState state) {
        IdAndState work = new IdAndState();
        work.id = id;
        work.state = state;
        return work;
    }

    @Test
    public void isCurrentProcessIsTrueInTheAppsProcess() {
        // A null second argument still yields true inside the app's own process.
        assertTrue(ProcessUtils.isCurrentProcess(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void idAndStateEqualsByIdAndState() {
        assertEquals(work("a", WorkState.RUNNING), work("a", WorkState.RUNNING));
        // Equal objects need equal hash codes, so the hash is checked alongside equals.
        assertEquals(work("a", WorkState.RUNNING).hashCode(), work("a", WorkState.RUNNING).hashCode());
        assertNotEquals(work("a", WorkState.RUNNING), work("b", WorkState.RUNNING));
        assertNotEquals(work("a", WorkState.RUNNING), work("a", WorkState.FAILED));
    }

    @Test
    public void abortFlowExceptionKeepsItsOwnerAndNoStackTrace() {
        FlowOwner owner = new FlowOwner() { };
        AbortFlowException abort = new AbortFlowException(owner);
        assertSame(owner, abort.owner);
        // It carries no stack trace frames, and it is also a CancellationException.
        assertEquals(0, abort.getStackTrace().length);
        assertTrue(abort instanceof CancellationException);
    }

    @Test
    public void continuationStateResumesItsOwner() {
        ContinuationState[] seen = new ContinuationState[1];
        ContinuationState frame = new ContinuationState((flag, argument, resumed) -> {
            seen[0] = resumed;
            return "next";
        }, null);
        frame.label = 2;
        // Resuming label 2 leaves 0x80000002: invokeSuspend sets the label's sign bit, stores the
        // argument in result, hands the runner the frame itself, and returns the runner's value.
        assertEquals("next", frame.invokeSuspend("value"));
        assertSame(frame, seen[0]);
        assertEquals(0x80000002, seen[0].label);
        assertEquals("value", seen[0].result);
    }

    @Test
    public void aContrastChangeMakesTheBridgeSendItsState() {
        Application application = RuntimeEnvironment.getApplication();
        io.flutter.view.AccessibilityBridge bridge = new io.flutter.view.AccessibilityBridge(application);
        shadowOf(application.getSystemService(UiModeManager.class)).setContrast(0.5f);
        // The bridge's listener runs on the main executor, so the main looper must be idled before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bridge.updatesSent);
    }
}
