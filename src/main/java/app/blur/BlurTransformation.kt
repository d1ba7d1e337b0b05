package app.blur

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Blurs a bitmap for an image request: a box blur of the given radius in pixels, run twice across and twice down,
 * which comes close to a Gaussian blur. The result keeps the bitmap's own size.
 */
class BlurTransformation(context: Context, private val radius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.toInt()
        if (r > 0) {
            val line = IntArray(maxOf(width, height))
            repeat(2) {
                for (y in 0 until height) blurLine(pixels, line, y * width, 1, width, r)
                for (x in 0 until width) blurLine(pixels, line, x, width, height, r)
            }
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Replaces each of the [count] pixels from [start], [step] apart, by the mean of the pixels within [r] of it,
     * channel by channel. Pixels past either end count as the end pixel.
     */
    private fun blurLine(pixels: IntArray, line: IntArray, start: Int, step: Int, count: Int, r: Int) {
        for (i in 0 until count) line[i] = pixels[start + i * step]
        val window = 2 * r + 1
        val sums = IntArray(4)
        for (k in -r..r) addPixel(sums, line[k.coerceIn(0, count - 1)], 1)
        for (i in 0 until count) {
            pixels[start + i * step] = ((sums[0] / window) shl 24) or ((sums[1] / window) shl 16) or
                ((sums[2] / window) shl 8) or (sums[3] / window)
            addPixel(sums, line[minOf(i + r + 1, count - 1)], 1)
            addPixel(sums, line[maxOf(i - r, 0)], -1)
        }
    }

    private fun addPixel(sums: IntArray, color: Int, sign: Int) {
        sums[0] += sign * (color ushr 24)
        sums[1] += sign * ((color shr 16) and 0xFF)
        sums[2] += sign * ((color shr 8) and 0xFF)
        sums[3] += sign * (color and 0xFF)
    }
}
