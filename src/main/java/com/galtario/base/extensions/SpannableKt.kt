package com.galtario.base.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Colors the first occurrence of word in the text; a word not found leaves the text plain.
 */
fun CharSequence.setColorForWord(word: String, color: Int): SpannableString =
    setColorForWords(listOf(word), color)

/**
 * Colors the first occurrence of each word in the text.
 */
fun CharSequence.setColorForWords(words: List<String>, color: Int): SpannableString =
    spanWords(words) { ForegroundColorSpan(color) }

@JvmName("setColorForWordsIn")
fun setColorForWords(text: CharSequence, words: List<String>, color: Int): SpannableString =
    text.setColorForWords(words, color)

/**
 * Makes the first occurrence of each word bold, keeping the spans the text already has.
 */
fun CharSequence.setBoldForWords(words: List<String>): SpannableString =
    spanWords(words) { StyleSpan(Typeface.BOLD) }

private fun CharSequence.spanWords(words: List<String>, span: () -> Any): SpannableString {
    val spannable = this as? SpannableString ?: SpannableString(this)
    for (word in words) {
        val start = indexOf(word)
        if (word.isEmpty() || start < 0) continue
        spannable.setSpan(span(), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
