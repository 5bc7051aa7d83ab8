package com.dralelix.ads.platform.unity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * Union two interfaces to a new one.
 */
public interface UnityAdsListener extends IUnityAdsListener, IUnityAdsExtendedListener {
}
