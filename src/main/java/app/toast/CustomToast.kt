/*
 * Builds a toast showing a message beside a green-tinted check icon and a matching color strip,
 * all inflated from one layout. On API 29 and below that view becomes the toast's view; on newer
 * versions the layout is still built but a plain text toast is returned.
 */
package app.toast

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import as4.ffff.crooporwi.caccaacacaca.R

class CustomToast {
    companion object {
        @JvmStatic
        fun makeToast(context: Context, txt: CharSequence, time:Int): Toast {
            val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing a new ConstraintLayout as parent with attachToRoot false lets the root's
            // layout params resolve without attaching the view anywhere.
            val layout = li.inflate(R.layout.layout_toast, ConstraintLayout(context),false)

            val messageTxt = layout.findViewById<TextView>(R.id.message_text_view)
            val leftDrawableIcon = layout.findViewById<ImageView>(R.id.left_drawable_image_view)
            val colorStrip = layout.findViewById<View>(R.id.color_strip_view)

            // Each view is hidden, then shown again once filled in; the ?. calls skip any view
            // whose id is absent from the layout.
            colorStrip?.visibility = View.GONE
            leftDrawableIcon?.visibility = View.GONE
            messageTxt?.visibility = View.GONE

            messageTxt?.text = txt
            messageTxt?.visibility = View.VISIBLE

            leftDrawableIcon?.setImageResource(R.drawable.ic_baseline_check_circle_24)
            leftDrawableIcon?.visibility=View.VISIBLE

            leftDrawableIcon?.setColorFilter(context.getColor(R.color.dirty_green))
            leftDrawableIcon?.visibility=View.VISIBLE

            colorStrip?.setBackgroundColor(context.getColor(R.color.dirty_green))
            colorStrip?.visibility=View.VISIBLE


            // Custom layout up to API 29, plain text toast above
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val toast = Toast(context)
                toast.duration = time
                toast.view = layout
                return toast
            } else {
                // The inflated layout is discarded here; only txt and time reach the toast.
                return Toast.makeText(context, txt, time)
            }
        }
    }
}
