/*
 * Wraps a full channel URL as the argument map that ChannelFragment reads through UrlParamMap.
 */
package app.channel;

import app.auto.search.UrlParamMap;

/**
 * Arguments of the channel screen: the whole channel URL under "URL".
 */
public class ChannelParams extends UrlParamMap {
    public ChannelParams(String wholeUrl) {
        super(wholeUrl);
    }
}
