package com.galtario.cloudphone.test

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner adapter over a list of settings values; each row is the given one-TextView layout and
 * shows getText(position), which subclasses override to label the value.
 */
open class SettingSpinnerAdapter<T>(
    context: Context,
    resource: Int,
    items: List<T>
) : ArrayAdapter<T>(context, resource, items) {

    /**
     * The label of a row: the value's own text, empty for a null item.
     */
    open fun getText(position: Int): String {
        return getItem(position)?.toString() ?: ""
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (view is TextView) {
            view.text = getText(position)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (view is TextView) {
            view.text = getText(position)
        }
        return view
    }
}
