/*
 * Wraps the default SharedPreferences as a process-wide singleton holding the language, the
 * vibration flag, a generated installation id and lastXmlId. The default language is computed
 * once, at construction, from the device locale. Every setter writes with apply, so the change is
 * visible in memory at once while the disk write finishes asynchronously.
 */
package com.melritra.quizlib.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager
import com.melritra.quizlib.R
import com.melritra.quizlib.model.entity.EntityParser
import java.util.Locale
import java.util.UUID

class QuizPreferences private constructor(applicationContext: Context) {

  private val sharedPreferences: SharedPreferences

  private val defaultLanguage: EntityParser.Language

  /**
   * Takes the first configured locale and maps the Norwegian codes "nb" and "nn" to the code of
   * the no language. The code is accepted only if it appears in R.array.language_codes; otherwise
   * DEFAULT_LANGUAGE is returned. For example, "nn" becomes "no" and yields Language.no when the
   * array lists it.
   */
  private fun getDefaultLanguage(resources: Resources): EntityParser.Language {
    val locale = ConfigurationCompat.getLocales(resources.configuration)[0] as Locale?
    var language = locale?.language
    if (language == LANGUAGE_CODE_BOKMAL || language == LANGUAGE_CODE_NYNORSK) {
      language = EntityParser.Language.no.toString()
    }
    val languageCodes = resources.getStringArray(R.array.language_codes)
    var defaultLanguageCode: String? = null
    for (code in languageCodes) {
      if (code == language) {
        defaultLanguageCode = code
        break
      }
    }
    return if (defaultLanguageCode != null) {

      // Every entry of language_codes must be the name of a Language constant, or valueOf throws
      // here.
      EntityParser.Language.valueOf(defaultLanguageCode)
    }
    else {
      DEFAULT_LANGUAGE
    }
  }

  var language: EntityParser.Language
    get() {
      // A stored string that names no Language constant falls back to the locale default with a
      // warning instead of throwing.
      val languageString = sharedPreferences.getString(LANGUAGE_KEY, defaultLanguage.toString()) ?: defaultLanguage.toString()
      return try {
        EntityParser.Language.valueOf(languageString)
      }
      catch (e: IllegalArgumentException) {
        Log.w(TAG, "Could not get language for preference string $languageString. Returning default language $defaultLanguage.")
        defaultLanguage
      }
    }
    set(value) {
      val editor = sharedPreferences.edit()
      editor.putString(LANGUAGE_KEY, value.toString())
      editor.apply()
    }

  /**
   * The id is generated lazily on first read and persisted, and a missing or empty value counts as
   * absent, so later reads return the same UUID.
   */
  val installationId: String
    get() {
      var installationId = sharedPreferences.getString(INSTALLATION_ID_KEY, "")
      if (installationId.isNullOrEmpty()) {
        installationId = UUID.randomUUID().toString()
        val editor = sharedPreferences.edit()
        editor.putString(INSTALLATION_ID_KEY, installationId)
        editor.apply()
      }
      return installationId
    }

  var vibrate: Boolean
    get() = sharedPreferences.getBoolean(VIBRATE_KEY, false)
    set(vibrate) {
      val editor = sharedPreferences.edit()
      editor.putBoolean(VIBRATE_KEY, vibrate)
      editor.apply()
    }

  var lastXmlId: Int
    get() = sharedPreferences.getInt(LAST_XML_ID_KEY, 0)
    set(value) {
      val editor = sharedPreferences.edit()
      editor.putInt(LAST_XML_ID_KEY, value)
      editor.apply()
    }

  init {
    val resources = applicationContext.resources
    defaultLanguage = getDefaultLanguage(resources)
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
  }

  companion object{

    const val TAG = "QuizPreferences"

    private const val VIBRATE_KEY = "VIBRATE"

    private const val LANGUAGE_KEY = "LANGUAGE_2"

    private const val INSTALLATION_ID_KEY = "INSTALLATION_ID"

    private const val LAST_XML_ID_KEY = "LAST_XML_ID"

    private const val LANGUAGE_CODE_BOKMAL = "nb"

    private const val LANGUAGE_CODE_NYNORSK = "nn"

    private var instance: QuizPreferences? = null;

    private val DEFAULT_LANGUAGE = EntityParser.Language.sv

    /**
     * Synchronizing on the companion makes concurrent first calls create only one instance. The
     * context is used only by the call that creates it, and later calls ignore their argument.
     */
    fun getInstance(applicationContext: Context): QuizPreferences{
      synchronized(QuizPreferences){
        instance.let {
          return if(it == null){
            QuizPreferences(applicationContext).also {
              instance = it
            }
          }
          else{
            it
          }
        }
      }
    }
  }
}
