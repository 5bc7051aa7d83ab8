/*
 * Outcome of an event upload; failure hands back the list of events that was sent.
 */
package com.dralelix.ads.network.callbacks;

import com.dralelix.database.dao.MediationEvent;

import java.util.List;

public interface UploadCallback {
    void onSuccess();
    void onFailure(List<MediationEvent> events);
}
