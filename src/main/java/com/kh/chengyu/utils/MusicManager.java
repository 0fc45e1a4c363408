/*
 * Keeps at most one MediaPlayer for the app and remembers which asset it plays, so every screen
 * shares it through the singleton. A play call either resumes the current player or releases it
 * and builds a new one. A pause keeps the player for a later resume, while a stop releases it and
 * forgets the file.
 */
package com.kh.chengyu.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The one background music player of the app, playing mp3 files from the assets.
 */
public class MusicManager {

    private static MusicManager instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private String currentFile;

    private MusicManager(Context context) {
        // Holding the application context stops the singleton from keeping the first Activity that
        // asks for it alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicManager(context);
        }
        return instance;
    }

    /**
     * After a pause, playing the same file goes on with it; another file takes its place.
     */
    public void playBackgroundMusic(String fileName, boolean loop) {
        // When the same file already has a player, a paused player resumes from where it stopped
        // and a playing one is left alone, so it never restarts from the beginning.
        if (mediaPlayer != null && fileName.equals(currentFile)) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            return;
        }
        // The old player is released before a new one is built, so two players never run at once.
        stopBackgroundMusic();
        try (AssetFileDescriptor afd = context.getAssets().openFd(fileName)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setLooping(loop);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // currentFile is set only after start succeeds. After an IOException it stays null, so
            // the next call of any name releases whatever player was left.
            currentFile = fileName;
        } catch (IOException e) {
            Log.e("MusicManager", "playBackgroundMusic: " + fileName, e);
        }
    }

    public void pauseBackgroundMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopBackgroundMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentFile = null;
        }
    }
}
