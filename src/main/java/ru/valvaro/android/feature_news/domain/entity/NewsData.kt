/*
 * News item, Parcelable via @Parcelize; @Keep stops code shrinking from removing or renaming it.
 */
package ru.valvaro.android.feature_news.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NewsData(
  val id: String,
  val text: String,
  val imgId: String,
  val title: String,
  val date: String,
) : Parcelable
