/*
 * Each entry holds a screen's class-name suffix, which is appended to the app package when
 * launching.
 */
package com.melritra.quizlib.activity

enum class ActivityType(val activityName: String){
  END(".activity.EndActivity"),
  GAME(".activity.GameActivity"),
  INFO(".activity.InfoActivity"),
  SETTINGS(".activity.SettingsActivity"),
  START(".activity.StartActivity")
}
