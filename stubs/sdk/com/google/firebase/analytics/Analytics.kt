// Stand-in for the Firebase.analytics extension of firebase-analytics-ktx (not served with firebase-analytics 21.3.0).
package com.google.firebase.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

/** The served FirebaseAnalytics of the default app. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
