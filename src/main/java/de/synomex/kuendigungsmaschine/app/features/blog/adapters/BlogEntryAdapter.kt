/*
 * Fills blog list rows from a list of BlogEntry. The companion turns each entry into a map of
 * heading and date strings, which SimpleAdapter binds into the row layout. getView then restyles
 * and loads the image for each row. Position 0 is its own view type, styled as a tall vertical
 * card whose image rounds only its top corners, while other rows round their left corners. Images
 * load through Picasso in two stages, small URL first and then the large one, and both pass
 * through RoundCornersTransformation, which masks the bitmap to the chosen corners.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.annotation.DimenRes

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.data.models.BlogEntry

/**
 * mData must be the same list that was mapped for the superclass, since getItemId and getView
 * index it by the same position.
 */
class BlogEntryAdapter(private val mContext: Context?, private val mData: List<BlogEntry>) : SimpleAdapter(mContext, getMapList(mData), R.layout.list_item_blog, from, to) {

    override fun getItemId(position: Int): Long {
        // Item ids come from the entry's own id, not from its position.
        return this.mData[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The superclass binds heading and date text and passes back a recycled convertView, which
        // is always of the same view type because there are two types.
        val v = super.getView(position, convertView, parent)

        val entry = this.mData[position]

        val image = v!!.findViewById(R.id.image) as ImageView
        val transformation: Transformation

        // Header tweaks are applied only to the type-0 view, so recycled normal rows never inherit
        // the header layout, text sizes or line limits.
        if (getItemViewType(position) == HEADER_VIEW) {
            val wrapper = v.findViewById(R.id.wrapper) as LinearLayout
            val imageWrapper = v.findViewById(R.id.image_wrapper) as FrameLayout
            val heading = v.findViewById(R.id.heading) as TextView
            val date = v.findViewById(R.id.date) as TextView

            wrapper.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            wrapper.orientation = LinearLayout.VERTICAL
            // 500 is a raw pixel height, not density-scaled.
            imageWrapper.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500)
            heading.textSize = 20f
            heading.maxLines = 2
            date.textSize = 13.3f
            transformation = RoundCornersTransformation(R.dimen.abo_blog_deal_list_entry_corner_radius, leftTop = true, rightTop = true, rightBottom = false, leftBottom = false)
        } else {
            transformation = RoundCornersTransformation(R.dimen.abo_blog_deal_list_entry_corner_radius, leftTop = true, rightTop = false, rightBottom = false, leftBottom = true)
        }

        loadImage(entry.imageUrl, entry.imageUrlLarge, transformation, image)

        return v
    }

    /**
     * The large image is requested only after the small one succeeds, so if the small URL fails
     * the row is left without either image.
     */
    private fun loadImage(smallImageUrl: String, bigImgaUrl: String, transformation: Transformation, imageView: ImageView) {
        Picasso.get().load(smallImageUrl).transform(transformation).fit().centerCrop().into(imageView, object : Callback {
            override fun onSuccess() {
                // Using the current drawable as placeholder keeps the small image on screen until
                // the large one arrives.
                Picasso.get().load(bigImgaUrl).transform(transformation).placeholder(imageView.drawable).fit().centerCrop().into(imageView)
            }

            override fun onError(e: Exception?) {

            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is a header; every later position is a normal row.
        return if (position == 0) HEADER_VIEW else NORMAL_VIEW
    }

    override fun getViewTypeCount() = 2

    /**
     * Inner so it can read mContext, which must be non-null when Picasso runs transform.
     */
    inner class RoundCornersTransformation(@DimenRes private val cornerRadius: Int, private val leftTop: Boolean, private val rightTop: Boolean, private val rightBottom: Boolean, private val leftBottom: Boolean) : Transformation {

        override fun transform(bitmap: Bitmap): Bitmap {
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)

            // cornerRadius is a dimension resource id, resolved here to pixels.
            val roundPx = mContext!!.resources.getDimensionPixelSize(cornerRadius).toFloat()

            // Quarters whose corner stays square are painted over the rounded rect
            val recs = ArrayList<Rect>()

            // Example for a 200x100 bitmap: a square top-right corner adds Rect(100, 0, 200, 50),
            // which fills in that rounded corner.
            if (!leftTop) {
                recs.add(Rect(0, 0, bitmap.width / 2, bitmap.height / 2))
            }

            if (!rightTop) {
                recs.add(Rect(bitmap.width / 2, 0, bitmap.width, bitmap.height / 2))
            }


            if (!rightBottom) {
                recs.add(Rect(bitmap.width / 2, bitmap.height / 2, bitmap.width, bitmap.height))
            }

            if (!leftBottom) {
                recs.add(Rect(0, bitmap.height / 2, bitmap.width / 2, bitmap.height))
            }

            val rectF = RectF(rect)

            paint.isAntiAlias = true
            // Starts from a fully transparent canvas, so pixels outside the mask stay transparent.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -0xbdbdbe

            // The rounded rect plus the filled quarters form the mask, and only their coverage
            // matters for the step below.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

            for (r in recs) {
                canvas.drawRect(r, paint)
            }

            // SRC_IN keeps source pixels only where the mask was drawn, so the image takes the
            // mask's shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            // The source is recycled because a new bitmap is returned in its place.
            bitmap.recycle()

            return output
        }

        override fun key(): String {
            // The key varies with every corner flag and the radius id, so differently shaped
            // results of one URL stay apart in Picasso's cache. Example: top-only yields
            // "roundCorners(truetruefalsefalse" followed by the id and ")".
            return "roundCorners(" + leftTop + rightTop + rightBottom + leftBottom + cornerRadius + ")"
        }
    }

    companion object {
        /**
         * Type values must lie in 0 until getViewTypeCount.
         */
        private const val HEADER_VIEW = 0
        private const val NORMAL_VIEW = 1

        private val from: Array<String>
            get() = arrayOf("heading", "date")

        private val to: IntArray
            get() = intArrayOf(R.id.heading, R.id.date)

        /**
         * Map keys must equal the names in from, or SimpleAdapter leaves those TextViews empty.
         */
        private fun getMapList(entryList: List<BlogEntry>): List<Map<String, String>> {
            val l = ArrayList<Map<String, String>>()
            for (b in entryList) {
                val m = HashMap<String, String>()
                m.put("heading", b.title)
                m.put("date", b.formattedDate)
                l.add(m)
            }

            return l
        }
    }
}
