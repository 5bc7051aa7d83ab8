package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network RewardedVideoAdListener: the common callbacks plus
 * video completed and closed.
 */
public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
