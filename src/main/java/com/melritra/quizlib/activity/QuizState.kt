/*
 * Holds mutable game state as a process-wide singleton that activities share through getInstance:
 * difficulty, last game's language and points, the license flag and the submit flag. The state is
 * saved as a Parcelable in an activity's bundle and restored into the singleton only when none
 * exists yet. The parcel format is five ints in a fixed order, with enums stored by ordinal.
 */
package com.melritra.quizlib.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.tool.CompatTool
import com.melritra.quizlib.tool.Tool

/**
 * The constructor is private, so instances come only from getInstance, CREATOR or a restored
 * bundle.
 */
class QuizState private constructor(): Parcelable {

  var languageLastGame = ActivityHelper.DEFAULT_LANGUAGE

  var difficulty = Difficulty.EASY

  var licenseVerified = false

  var pointsLastGame = 0

  var submitScore = false

  private constructor(parcel: Parcel) : this() {
    readFromParcel(parcel)
  }

  /**
   * Fields must be read in the same order writeToParcel writes them. Enums are stored by ordinal,
   * so reordering Difficulty or Language constants makes saved bundles decode to different values.
   * For the booleans, 1 means true and any other int means false.
   */
  private fun readFromParcel(parcel: Parcel){
    difficulty = Difficulty.values()[parcel.readInt()]
    languageLastGame = EntityParser.Language.values()[parcel.readInt()]
    licenseVerified = parcel.readInt() == 1
    pointsLastGame = parcel.readInt()
    submitScore = parcel.readInt() == 1
  }

  override fun describeContents(): Int {
    // Returns 0 because the parcel holds no file descriptors.
    return 0
  }

  /**
   * Compares all five fields, the same ones hashCode combines, so equal states produce equal
   * hashes.
   */
  override fun equals(other: Any?): Boolean {
    if(other !is QuizState){
      return false
    }
    return other.difficulty == difficulty && other.languageLastGame == languageLastGame &&
        other.licenseVerified == licenseVerified && other.pointsLastGame == pointsLastGame &&
        other.submitScore == submitScore
  }

  override fun hashCode(): Int {
    return Tool.hashCode(
        difficulty,
        languageLastGame,
        licenseVerified,
        pointsLastGame,
        submitScore)
  }

  override fun toString(): String {
    return "difficulty: $difficulty, languageLastGame: $languageLastGame, licenseVerified: $licenseVerified, pointsLastGame: $pointsLastGame, submitScore: $submitScore"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes difficulty, language, license, points, submit in that order, matching readFromParcel.
    out.writeInt(difficulty.ordinal)
    out.writeInt(languageLastGame.ordinal)
    out.writeInt(if(licenseVerified) 1 else 0)
    out.writeInt(pointsLastGame)
    out.writeInt(if(submitScore) 1 else 0)
  }

  companion object {

    private const val QUIZ_STATE_KEY = "QUIZ_STATE_KEY"

    private var instance: QuizState? = null

    fun getInstance(): QuizState{
      synchronized(QuizState){
        instance.let {
          return if(it != null){
            it
          }
          else{
            QuizState().also {
              instance = it
            }
          }
        }
      }
    }

    fun createFromBundle(bundle: Bundle?){
      // Does nothing once an instance exists, so a saved copy never overwrites live state in the
      // same process.
      if(instance == null) {
        instance = CompatTool.getParcelable(bundle, QUIZ_STATE_KEY, QuizState::class.java)
      }
    }

    fun saveToBundle(bundle: Bundle){
      // Stores the current singleton as it is, which is null if no state was created or restored.
      bundle.putParcelable(QUIZ_STATE_KEY, instance)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<QuizState> {
      override fun createFromParcel(parcel: Parcel): QuizState {
        return QuizState(parcel)
      }

      override fun newArray(size: Int): Array<QuizState?> {
        return arrayOfNulls(size)
      }
    }
  }
}
