package com.draviza.mediation.applovin.carouselui.cards;

/**
 * The state of one card that its media view reads and writes.
 */
public class InlineCarouselCardState {

    /**
     * Starts false; only setVideoStarted changes it.
     */
    private boolean videoStarted;

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setVideoStarted(boolean videoStarted) {
        this.videoStarted = videoStarted;
    }
}
