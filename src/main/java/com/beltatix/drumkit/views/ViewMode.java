/*
 * Holds three independent flags, animated, unlocked and recording, each false until its setter is
 * called; nothing in this class acts on them.
 */
package com.beltatix.drumkit.views;

public class ViewMode {
    private boolean isAnimated = false;
    private boolean unlocked = false;
    private boolean isRecording = false;

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean status) {
        this.unlocked = status;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }
}
