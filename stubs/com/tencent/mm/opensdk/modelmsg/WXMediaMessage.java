/* Stand-in for the WeChat SDK's media message. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    /**
     * Empty here, unlike the WeChat SDK's, which declares checkArgs.
     */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    @Override
    public String toString() {
        return "{title=" + title + ", description=" + description + ", mediaObject=" + mediaObject + "}";
    }
}
