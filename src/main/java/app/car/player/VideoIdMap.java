/*
 * A HashMap that starts with "videoId" set to the given id, which is also kept in a field.
 */
package app.car.player;

import java.util.HashMap;

public class VideoIdMap extends HashMap<String, String> {
    public final String videoId;

    public VideoIdMap(String videoId1) {
        videoId = videoId1;
        put("videoId", videoId1);
    }
}
