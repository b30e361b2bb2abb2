/*
 * Closes the given dialog on any click, whatever view was tapped.
 */
package com.project.courses.adapter

import android.view.View
import app.dialog.DialogController

class DismissOnClickListener(private val dialog: DialogController) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
