/*
 * Checks CompatCallbackHandler in each role its constructor picks: committing input-method content
 * to a ContentReceiver, matching a View against class arrays, building an object from a
 * Constructor or a Class, and relaying a JSON reply to a KeyEventListener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each role of CompatCallbackHandler, with what the caller hands to its constructor. */
@RunWith(RobolectricTestRunner.class)
public class CompatCallbackHandlerTest {
    @Test
    public void commitContentHandsTheContentToTheTarget() {
        Uri content = Uri.parse("content://media/image/7");
        Uri link = Uri.parse("https://example.org/cat");
        InputContentInfo info = new InputContentInfo(content, new ClipDescription("cat", new String[]{"image/png"}), link);
        List<ContentPayload> received = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");

        // A receiver returning null has taken everything, so commitContent must report true.
        CompatCallbackHandler taking = new CompatCallbackHandler(0, (ContentReceiver) payload -> {
            received.add(payload);
            return null;
        });
        assertTrue(taking.commitContent(new InputContentEvent(new ContentInfoSource(info)), 1, extras));
        ContentPayload payload = received.get(0);
        // The clip wraps the content URI as its first item under the description's label, and the
        // test expects source 2.
        assertEquals(content, payload.clip.getItemAt(0).getUri());
        assertEquals("cat", payload.clip.getDescription().getLabel());
        assertEquals(2, payload.source);
        assertEquals(link, payload.linkUri);
        assertEquals("keyboard", payload.extras.getString("from"));
        // The payload's extras carry the caller's entries plus the InputContentInfo under the
        // androidx key, yet the caller's Bundle lacks that key, so the handler must copy into a
        // separate Bundle.
        assertSame(info, payload.extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // A receiver handing the payload back took nothing, so commitContent returns false; null
        // extras must be accepted too.
        CompatCallbackHandler refusing = new CompatCallbackHandler(0, (ContentReceiver) payloadBack -> payloadBack);
        assertFalse(refusing.commitContent(new InputContentEvent(new ContentInfoSource(info)), 0, null));
    }

    @Test
    public void isInstanceOfAnyMatchesTheGivenTypes() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Button extends TextView, so listing only Button does not match a plain TextView, while
        // listing TextView does.
        assertTrue(new CompatCallbackHandler(0, new Class[]{Button.class, TextView.class}).isInstanceOfAny(view));
        assertFalse(new CompatCallbackHandler(0, new Class[]{Button.class}).isInstanceOfAny(view));
    }

    public static final class Counted {
        static int constructed;
        String name = "built";

        public Counted() {
            constructed++;
        }
    }

    public static final class Failing {
        public Failing() {
            throw new IllegalStateException("no");
        }
    }

    @Test
    public void constructCallsTheConstructorOrAllocatesWithoutIt() throws Exception {
        Counted.constructed = 0;
        // Mode 0 with a Constructor runs it; mode 1 with a Class allocates without running any
        // constructor or field initializer, so name stays null and constructed ends at 1.
        Counted built = (Counted) new CompatCallbackHandler(0, Counted.class.getConstructor()).construct();
        assertEquals("built", built.name);
        Counted allocated = (Counted) new CompatCallbackHandler(1, Counted.class).construct();
        assertNull(allocated.name);
        assertEquals(1, Counted.constructed);

        try {
            // The failure comes back as a RuntimeException naming the constructor, with the
            // constructor's own exception, message no, as cause rather than a reflective wrapper.
            new CompatCallbackHandler(0, Failing.class.getConstructor()).construct();
            throw new AssertionError("the constructor's failure was not reported");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("unnamed.CompatCallbackHandlerTest$Failing()"));
            assertEquals("no", e.getCause().getMessage());
        }
    }

    @Test
    public void handleReplyTellsTheListenerWhetherTheKeyWasHandled() throws Exception {
        List<Boolean> responses = new ArrayList<>();
        KeyEventListener listener = responses::add;
        // An inner handler wraps the listener and the outer one wraps that handler; handleReply
        // yields true only for handled true, while a missing key or a null reply yields false.
        CompatCallbackHandler reply = new CompatCallbackHandler(0, new CompatCallbackHandler(0, listener));
        reply.handleReply(new JSONObject("{\"handled\": true}"));
        reply.handleReply(new JSONObject("{}"));
        reply.handleReply(null);
        assertEquals(List.of(true, false, false), responses);
    }
}
