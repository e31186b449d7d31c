/*
 * Keeps static registries of loaded sound effects and looping music, each keyed in a SparseArray
 * by an int id the caller chooses. Every play call is gated on two Preferences switches, which are
 * read at play time. play and playMusic skip ids that were never loaded, without any error.
 * currentTrack and pausedByUnload drive the background cycle: unloadAll notes whether music was
 * playing and pauses it, and resumeAll restarts that same track. shutdown releases everything and
 * resets both fields. The instance methods work on the same static state as the static ones.
 */
package com.zensarel.game.roa.util;

import java.io.IOException;

import android.util.SparseArray;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

/**
 * Sound effects in numbered slots and looping music tracks. Channel 0 is the sound effects,
 * channel 1 the music; both are on by default and their switches are kept in Preferences.
 */
public class SoundManager {

    public static final int CHANNEL_SOUND = 0;
    public static final int CHANNEL_MUSIC = 1;

    private static final String KEY_SOUND_ON = "sound_on";
    private static final String KEY_MUSIC_ON = "music_on";

    private static final SoundManager instance = new SoundManager();

    /**
     * Loading into an id that is already used replaces the entry; release is not called on the old
     * one.
     */
    private static final SparseArray<Sound> sounds = new SparseArray<Sound>();
    private static final SparseArray<Music> tracks = new SparseArray<Music>();

    /** Track last started, or -1. */
    private static int currentTrack = -1;
    /** Set by unloadAll when it paused playing music. */
    private static boolean pausedByUnload;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        return instance;
    }

    /** Folder of the sound and music files under assets/, e.g. "mfx/". */
    public static void setBasePath(String path) {
        SoundFactory.setAssetBasePath(path);
        MusicFactory.setAssetBasePath(path);
    }

    public static void loadSound(int slot, String file) {
        RGame game = RGame.getGameContext();
        try {
            // A failed load only logs. The slot stays empty, or keeps its earlier sound, so play
            // on it does nothing new.
            sounds.put(slot, SoundFactory.createSoundFromAsset(game.getSoundManager(), game, file));
        } catch (IOException e) {
            DebugLog.logError("SoundManager::loadSound()", file, e.getMessage());
        }
    }

    public static void loadMusic(int track, String file) {
        RGame game = RGame.getGameContext();
        try {
            Music music = MusicFactory.createMusicFromAsset(game.getMusicManager(), game, file);
            music.setLooping(true);
            tracks.put(track, music);
        } catch (IOException e) {
            DebugLog.logError("SoundManager::loadMusic()", file, e.getMessage());
        }
    }

    /**
     * Plays the slot at full volume if sound is on; an unloaded slot plays nothing.
     */
    public static void play(int slot) {
        play(slot, 1.0f);
    }

    public static void play(int slot, float volume) {
        Sound sound = sounds.get(slot);
        // The switch is read on every call, so disableChannel takes effect on the very next play.
        if (sound != null && isSoundEnabled()) {
            sound.setVolume(volume);
            sound.play();
        }
    }

    public static void playSound(int slot) {
        play(slot);
    }

    public static void playSound(int slot, float volume) {
        play(slot, volume);
    }

    /**
     * Starts (or resumes) the looping track if music is on.
     */
    public static void playMusic(int track) {
        Music music = tracks.get(track);
        if (music == null || !isMusicEnabled()) {
            return;
        }
        // This is recorded even when the track is already playing, so pauseMusic and resumeAll act
        // on it.
        currentTrack = track;
        // A track that is already running is left alone. Repeat calls, such as playRunLoop's, only
        // do something after a pause.
        if (!music.isPlaying()) {
            music.play();
        }
    }

    /**
     * Keeps the theme going while the hero runs: restarts track 0 if something (the shop)
     * paused it.
     */
    public static void playRunLoop() {
        playMusic(0);
    }

    public boolean isMusicPlaying() {
        // Before any track has started, currentTrack is -1. The lookup then finds nothing, and the
        // answer is false.
        Music current = tracks.get(currentTrack);
        return current != null && current.isPlaying();
    }

    public void pauseMusic() {
        Music current = tracks.get(currentTrack);
        if (current != null && current.isPlaying()) {
            current.pause();
        }
    }

    public static boolean isSoundEnabled() {
        // A missing key reads as true, so a fresh install starts with sound on.
        return Preferences.getInstance().getBoolean(KEY_SOUND_ON, true);
    }

    public static boolean isMusicEnabled() {
        return Preferences.getInstance().getBoolean(KEY_MUSIC_ON, true);
    }

    /**
     * Switches the channel on and keeps that; then starts startId (a track for the music
     * channel, a slot for the sound channel) unless it is -1.
     */
    public static void enableChannel(int channel, int startId) {
        if (channel == CHANNEL_MUSIC) {
            // The third argument true writes at once instead of waiting for SaveManager.saveNow.
            Preferences.getInstance().putBoolean(KEY_MUSIC_ON, true, true);
            if (startId != -1) {
                // The switch is written before this call because playMusic checks it and would
                // otherwise refuse to start.
                playMusic(startId);
            }
        } else {
            Preferences.getInstance().putBoolean(KEY_SOUND_ON, true, true);
            if (startId != -1) {
                play(startId);
            }
        }
    }

    /**
     * Switches the channel off and keeps that; switching music off pauses it.
     */
    public static void disableChannel(int channel) {
        if (channel == CHANNEL_MUSIC) {
            Preferences.getInstance().putBoolean(KEY_MUSIC_ON, false, true);
            // Pausing rather than stopping keeps the position, so enableChannel with the same
            // track resumes from that point.
            instance.pauseMusic();
        } else {
            Preferences.getInstance().putBoolean(KEY_SOUND_ON, false, true);
        }
    }

    /**
     * Called when the game goes to the background: stops the sounds and pauses the music,
     * remembering whether it was playing. Nothing is released, so resumeAll can go on.
     */
    public static void unloadAll() {
        for (int i = 0; i < sounds.size(); i++) {
            sounds.valueAt(i).stop();
        }
        // This must be read before pauseMusic, which makes isMusicPlaying false. If music was
        // running, the flag becomes true. If music was already silent, the flag becomes false and
        // resumeAll leaves it silent.
        pausedByUnload = instance.isMusicPlaying();
        instance.pauseMusic();
    }

    /**
     * Resumes the music that unloadAll paused, if music is still on.
     */
    public static void resumeAll() {
        if (pausedByUnload) {
            pausedByUnload = false;
            // playMusic still checks the music switch, so a track switched off while in the
            // background stays silent. The flag is cleared either way.
            playMusic(currentTrack);
        }
    }

    /**
     * Stops and releases every sound and track.
     */
    public static void shutdown() {
        for (int i = 0; i < sounds.size(); i++) {
            Sound sound = sounds.valueAt(i);
            sound.stop();
            sound.release();
        }
        sounds.clear();
        for (int i = 0; i < tracks.size(); i++) {
            Music music = tracks.valueAt(i);
            // Music is stopped only if it is playing, while every sound is stopped
            // unconditionally; both are then released.
            if (music.isPlaying()) {
                music.stop();
            }
            music.release();
        }
        tracks.clear();
        // Reset so that later pause and resume calls find no track instead of a released one.
        currentTrack = -1;
        pausedByUnload = false;
    }
}
