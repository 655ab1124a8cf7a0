package com.melritra.birdsfree

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The next activity that the app started, which a test answers itself. */
fun nextStartedIntent(): Intent? =
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

/**
 * Answers the device's sign-in screen that [activity] opened: with an account, or cancelled when
 * [email] is null.
 */
fun answerSignIn(activity: Activity, email: String?) {
    val request = nextStartedIntent()!!
    assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.action)
    val data = email?.let { Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_EMAIL, it) }
    shadowOf(activity).receiveResult(request, if (email == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    ShadowLooper.idleMainLooper()
}
