/*
 * Shows a signature pad and exports what was drawn as a Base64 PNG cropped to the strokes. Callers
 * must wait until the view exists before calling getSignatureBase64String, because it uses
 * requireView.
 */
package de.synomex.kuendigungsmaschine.app.features.signature.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.gcacace.signaturepad.views.SignaturePad
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class SignatureFragment @Inject constructor()  : BaseFragment(){

    /**
     * Returns null for an empty pad. Otherwise it takes the transparent-background bitmap, crops
     * it, compresses it losslessly to PNG and Base64-encodes it with Base64.DEFAULT line wrapping.
     */
    fun getSignatureBase64String(): String? {
        if(requireView().findViewById<SignaturePad>(R.id.signature_pad).isEmpty)
            return null

        val byteArrayOutputStream = ByteArrayOutputStream()
        cropBitmapTransparency(requireView().findViewById<SignaturePad>(R.id.signature_pad).transparentSignatureBitmap)?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Scans every pixel for nonzero alpha and tracks the bounding box. For example, strokes
     * covering x 10..20 and y 5..8 give an 11 by 4 bitmap. Returns null when no pixel is visible,
     * which shows up as maxX staying below minX.
     */
    private fun cropBitmapTransparency(sourceBitmap: Bitmap): Bitmap? {
        var minX = sourceBitmap.width
        var minY = sourceBitmap.height
        var maxX = -1
        var maxY = -1
        for (y in 0 until sourceBitmap.height) {
            for (x in 0 until sourceBitmap.width) {
                val alpha = sourceBitmap.getPixel(x, y) shr 24 and 255
                if (alpha > 0) { // pixel is not 100% transparent
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }
        return if (maxX < minX || maxY < minY) null else Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signature, container, false)
    }

}
