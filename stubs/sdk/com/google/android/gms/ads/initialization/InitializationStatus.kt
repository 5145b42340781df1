// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served).
package com.google.android.gms.ads.initialization

/** The state of each adapter, by adapter class name. */
class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)
