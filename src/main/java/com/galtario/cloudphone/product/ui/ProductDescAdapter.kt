/*
 * Shows a product's description strings as rows of a nested RecyclerView. A string containing
 * ":??" is split: the text before the marker is shown followed by a 14 dp question icon, and
 * tapping that icon opens a MultipleLineOkDialog with the text after the marker. Other strings are
 * shown unchanged. Setting data refreshes all rows.
 */
package com.galtario.cloudphone.product.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galtario.base.extensions.dp2px
import com.galtario.cloudphone.R
import com.galtario.cloudphone.me.ui.MultipleLineOkDialog

/**
 * The activity is optional and is only needed to open the dialog; without it, icon taps do
 * nothing.
 */
class ProductDescAdapter(
    private val activity: FragmentActivity? = null
) : RecyclerView.Adapter<ProductDescAdapter.ViewHolder>() {

    var data: List<String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_description, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let { content ->
            holder.tvContent.context?.let {
                if (content.contains(":??")) {
                    try {
                        // For "Storage:??More info", part 0 is "Storage" and part 1 is "More
                        // info". Any further markers create more parts, but only the first two are
                        // used.
                        val textList = content.split(":??")
                        // The final "?" is a placeholder that the image span draws over, so both
                        // spans cover the range from length - 1 to length.
                        val textInput = "${textList[0]}  ?"
                        val ss = SpannableString(textInput)
                        var drawable: Drawable = it.resources.getDrawable(R.drawable.icon_time_left_question)
                        // In right-to-left layouts the icon is mirrored horizontally by scaling x
                        // by -1. Only a BitmapDrawable can be flipped this way; other drawable
                        // types are used unflipped.
                        if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            val matrix = Matrix()
                            matrix.preScale(-1F, 1F)
                            (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                                val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                                drawable = BitmapDrawable(it.resources, createBitmap)
                                drawable.setBounds(0, 0, it.dp2px(14), it.dp2px(14))
                            }
                        }


                        // An ImageSpan draws the drawable at its bounds, so the 14 dp size must be
                        // set before the span is attached. This applies to both the mirrored and
                        // the original drawable.
                        drawable.setBounds(0, 0, it.dp2px(14), it.dp2px(14))
                        // ALIGN_CENTER exists only from API 29 (Q), so older versions fall back to
                        // bottom alignment.
                        ss.setSpan(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(drawable, ImageSpan.ALIGN_CENTER) else ImageSpan(
                                drawable,
                                ImageSpan.ALIGN_BOTTOM
                            ),
                            textInput.length - 1,
                            textInput.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // A clickable span over the same single character is what makes the icon
                        // tappable.
                        ss.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    activity?.let { activity -> MultipleLineOkDialog.show(activity, arrayOf(textList[1])) }
                                }
                            },
                            textInput.length - 1,
                            textInput.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder.tvContent.text = ss
                        // LinkMovementMethod is what routes touches on the TextView to the
                        // ClickableSpan.
                        holder.tvContent.movementMethod = LinkMovementMethod.getInstance()
                    } catch (e: Exception) {
                        // A failure while building the spans is only printed, and the row is not
                        // given new text.
                        e.printStackTrace()
                    }
                } else {
                    holder.tvContent.text = content
                }
            }
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent = view.findViewById<TextView>(R.id.tv_description)
    }
}
