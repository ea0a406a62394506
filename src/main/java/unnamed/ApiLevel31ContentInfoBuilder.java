/*
 * Adapts the platform's ContentInfo.Builder to ContentInfoBuilder: the constructor seeds clip and
 * source, the two setters forward directly, and build turns the result into a ContentPayload.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Builds the content through the platform's ContentInfo (API 31+). */
public final class ApiLevel31ContentInfoBuilder implements ContentInfoBuilder {
    private final ContentInfo.Builder builder;

    public ApiLevel31ContentInfoBuilder(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        ContentInfo info = builder.build();
        // The payload's values are read back from the built ContentInfo rather than kept
        // separately.
        return new ContentPayload(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
