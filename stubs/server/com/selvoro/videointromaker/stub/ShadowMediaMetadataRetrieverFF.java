// Stand-in for the device's media framework behind MediaMetadataRetriever: Robolectric's own shadow
// decodes nothing, so this one hands on to the machine's ffprobe (duration, width, height) and ffmpeg
// (a frame) for a file path, a file: URI or a URL served by StubServer. Registered for every test in
// src/test/resources/robolectric.properties (shadows=), which puts it in place of Robolectric's shadow.
package com.selvoro.videointromaker.stub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class ShadowMediaMetadataRetrieverFF {
    private File file;

    @Implementation
    protected void setDataSource(String path) {
        file = StubServer.file(path);
        if (file == null) throw new IllegalArgumentException("No media at " + path);
    }

    @Implementation
    protected void setDataSource(String uri, Map<String, String> headers) {
        setDataSource(uri);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        setDataSource(uri.toString());
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        if (file == null) return null;
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) return StubServer.durationMs(file);
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) return StubServer.probe(file, "stream=width");
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) return StubServer.probe(file, "stream=height");
        return null;
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        if (file == null) return null;
        File png = new File(StubServer.MEDIA, "frames/" + System.nanoTime() + ".png");
        try {
            StubServer.ffmpeg(png, "-ss", Math.max(timeUs, 0) + "us", "-i", file.getPath(), "-frames:v", "1");
            byte[] bytes = Files.readAllBytes(png.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        } finally {
            png.delete();
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }
}
