/*
 * Receives each new VideoQuality sample; StatsFileToCloud holds one such listener in a public
 * field.
 */
package com.mivevia.nenlysdk.listener;

import com.mivevia.nenlysdk.entity.VideoQuality;

public interface ICurrentVideoQualityListener {
    void onChange(VideoQuality quality);
}
