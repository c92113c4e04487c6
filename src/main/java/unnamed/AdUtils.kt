/*
 * Saves, loads, shrinks and re-encodes images, and offers two small UI helpers. Images are decoded
 * by loadBitmap, which blocks on the image pipeline and returns a mutable ARGB_8888 copy.
 * saveImageToGallery writes that copy as PNG into the shared Pictures collection.
 * compressImageFile writes it back over the source file through writeScaledBitmap at falling WebP
 * qualities. writeScaledBitmap letterboxes or crops a bitmap to a target size before encoding it.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.google.webp.libwebp

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

import org.json.JSONObject

abstract class AdUtils {
    companion object {
        /**
         * Throws IOException when decoding or writing fails; returns silently on older devices
         * when no public Pictures directory exists.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveImageToGallery(
            context: Context,
            localImageUri: Uri,
            dirName: String,
            fileName: String
        ) {
            // A fileName of "photo" becomes "photo_" plus the timestamp plus ".png", so repeated
            // saves to one dirName get distinct names down to the millisecond.
            val image = String.format(
                Locale.US, "%s_%s.png",
                fileName,
                SimpleDateFormat(
                    "yyyyMMdd_HHmmssSSS",
                    Locale.US
                ).format(Date())
            )
            var stream: OutputStream? = null
            var file: File? = null
            try {
                // API 29 and up go through MediaStore with a relative path under Pictures; older
                // versions write a real file into the public Pictures directory.
                if (Build.VERSION.SDK_INT >= 29) {
                    val cr = context.contentResolver
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, image)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + dirName
                    )
                    val insertedUri = cr.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    // If the insert returns no Uri, requireNonNull throws before any stream is
                    // opened.
                    stream = cr.openOutputStream(Objects.requireNonNull<Uri>(insertedUri))
                } else {
                    // file is set only in this branch, so the delete on failure and the media scan
                    // below act only on the legacy path.
                    val dir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            ?: return
                    val targetDir = File(dir, dirName)
                    targetDir.mkdirs()
                    file = File(targetDir, image)
                    stream = FileOutputStream(file)
                }
                // Decoding happens only after the destination stream exists, so a failed decode
                // can leave a created but empty destination.
                try {
                    val bmp = loadBitmap(localImageUri)
                    bmp!!.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
                } catch (e: IOException) {
                    file?.delete()
                    throw e
                }
            } finally {
                // Closing in finally releases the stream whether or not compression threw.
                stream?.close()
            }
            // notify the media scanner about the new image
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    // MediaStore indexes inserted rows itself, but a file written directly needs a
                    // scan to show up in gallery apps; any error here is swallowed so the save
                    // still counts as done.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file!!.absolutePath),
                        arrayOf("image/png"),
                        null
                    )
                } catch (ignored: Throwable) {
                }
            }
        }

        /**
         * Blocks the calling thread until the pipeline delivers a final result, so it should not
         * run on the main thread. Returns null when nothing comes back or the result is not a
         * BitmapImage.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadBitmap(localImageUri: Uri): Bitmap? {
            val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(localImageUri)
            // Bits 0x30 are OR-ed into disabledCaches for every Uri without an http or https
            // scheme; network Uris keep the builder's cache settings.
            if (localImageUri.scheme == null || !localImageUri.scheme!!.startsWith("http")) {
                imageRequestBuilder.disabledCaches = imageRequestBuilder.disabledCaches or 0x30
            }
            val request = imageRequestBuilder.build()
            val provider = ImagePipelineFactory.instance
            NullChecks.checkNotNull(provider, "ImagePipelineFactory was not initialized!")
            val task = provider.getImagePipeline().fetchDecodedImage(request, null, RequestLevel.FULL_FETCH, null, null)
            try {
                // waitForFinalResult waits for the data source to finish and hands back its result
                // reference.
                val resource = com.facebook.datasource.DataSources.waitForFinalResult(task) as ClosableRef?
                if (resource != null) {
                    try {
                        val image = resource.get()
                        if (image is BitmapImage) {
                            // The copy is mutable and no longer tied to the pipeline's memory, so
                            // it stays valid after the reference is closed in the finally block.
                            return (image as StaticBitmapImage).bitmap.copy(
                                Bitmap.Config.ARGB_8888, true
                            )
                        }
                    } finally {
                        ClosableRef.closeSafely(resource)
                    }
                }
                return null
            } catch (e: Throwable) {
                // Any failure while waiting or reading is turned into an IOException that names
                // the Uri, which is what the callers declare.
                throw IOException("Bitmap cannot be loaded: " + localImageUri.toString())
            } finally {
                task.close()
            }
        }

        /**
         * Overwrites the file in place, trying qualities 50, 30, 15, then 1, and stops as soon as
         * the file is under 100 KiB (102400 bytes).
         */
        @JvmStatic
        @Throws(IOException::class)
        fun compressImageFile(localImageUri: Uri) {
            val sampling = intArrayOf(50, 30, 15, 1)
            var bitmap: Bitmap? = null
            for (i in 0..3) {
                val compressQuality = sampling[i]
                val imageFile = File((localImageUri.path)!!)
                // The size is checked before each pass, so a 90 KiB file is never touched, and the
                // quality-1 write is never checked afterwards.
                if (imageFile.length() < 100 * 1024) {
                    return
                }
                // Decoded once before the first overwrite; each later pass re-encodes that same
                // bitmap at a lower quality rather than the previous lossy output.
                if (bitmap == null)
                    bitmap = loadBitmap(localImageUri)
                // Opening the stream truncates the file; use closes it after every pass, and
                // writeScaledBitmap only flushes.
                FileOutputStream(localImageUri.path).use { fos ->
                    val current = bitmap!!
                    writeScaledBitmap(
                        current,
                        fos,
                        current.width,
                        current.height,
                        Color.TRANSPARENT,
                        ImageView.ScaleType.FIT_CENTER,
                        Bitmap.CompressFormat.WEBP,
                        compressQuality
                    )
                }
            }
        }

        /**
         * Keeps the bitmap as is when it already matches the size and is mutable; otherwise it
         * scales into a new outWidth by outHeight bitmap. The stream is flushed but left open for
         * the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeScaledBitmap(
            inputbm: Bitmap,
            fos: FileOutputStream,
            outWidth: Int,
            outHeight: Int,
            defaultOutBackgroundColor: Int,
            scaleType: ImageView.ScaleType,
            compressFormat: Bitmap.CompressFormat,
            compressQuality: Int
        ) {
            var inputbm = inputbm
            val w: Int = inputbm.width
            val h: Int = inputbm.height
            if (w != outWidth || h != outHeight || !inputbm.isMutable) {
                if (w == outWidth && h == outHeight) {
                    val convertedBitmap = inputbm.copy(Bitmap.Config.ARGB_8888, true)
                    if (convertedBitmap == null) {
                        throw IOException("bitmap.copy return null")
                    }
                }
                var outbm: Bitmap?
                var intermediateWidth: Int
                var intermediateHeight: Int
                // CENTER_CROP fills the target and overflows one side; FIT_CENTER fits inside it.
                // Any other scale type throws.
                when (scaleType) {
                    // For 400x200 into 100x100, h is not greater than w, so the image becomes
                    // 200x100 and left = -50 trims 50 pixels from each side.
                    ImageView.ScaleType.CENTER_CROP -> {
                        if (h > w) {
                            intermediateWidth = outWidth
                            intermediateHeight = h * outWidth / w
                        } else {
                            intermediateHeight = outHeight
                            intermediateWidth = w * outHeight / h
                        }
                    }

                    // For 400x200 into 100x100, h < w gives 100x50, and top = 25 leaves 25-pixel
                    // bands above and below.
                    ImageView.ScaleType.FIT_CENTER -> {
                        if (h < w) {
                            intermediateWidth = outWidth
                            intermediateHeight = h * outWidth / w
                        } else {
                            intermediateHeight = outHeight
                            intermediateWidth = w * outHeight / h
                        }
                    }

                    else -> throw IllegalArgumentException("Wrong scaleType specified")
                }
                val intermediatebm =
                    Bitmap.createScaledBitmap(inputbm, intermediateWidth, intermediateHeight, true)
                // The output keeps the input's pixel config and is marked as having alpha, so
                // uncovered areas stay transparent unless a background color is given.
                outbm = Bitmap.createBitmap(
                    outWidth,
                    outHeight,
                    inputbm.config!!
                )
                outbm.setHasAlpha(true)
                // A negative offset, as in CENTER_CROP, puts part of the scaled image outside the
                // canvas, which crops it evenly on both sides.
                val left = (outbm.width - intermediatebm.width) / 2
                val top = (outbm.height - intermediatebm.height) / 2
                val inR = Rect(0, 0, intermediatebm.width - 1, intermediatebm.height - 1)
                val outR =
                    Rect(left, top, left + intermediatebm.width - 1, top + intermediatebm.height - 1)
                val draw = Canvas(outbm)
                // translate intermediatebm on top of outbm
                if (defaultOutBackgroundColor != Color.TRANSPARENT) {
                    draw.drawColor(defaultOutBackgroundColor)
                }
                draw.drawBitmap(intermediatebm, inR, outR, null)
                inputbm = outbm
            }
            // WebP goes through libwebp directly with the caller's quality, not through
            // Bitmap.compress.
            if (compressFormat === Bitmap.CompressFormat.WEBP) {
                // convert to temporary buffer (libwebp will compress this buffer)
                val stride: Int = inputbm.rowBytes
                // The buffer holds rowBytes times height bytes and is passed with that row stride,
                // so any row padding is skipped by the encoder.
                val buffer = ByteBuffer.allocate(stride * inputbm.height)
                inputbm.copyPixelsToBuffer(buffer)
                val nativeBuffer: ByteArray = libwebp.WebPEncodeRGBA(
                    buffer.array(),
                    inputbm.width,
                    inputbm.height,
                    inputbm.rowBytes,
                    compressQuality
                )
                fos.write(nativeBuffer)
            } else {
                inputbm.compress(compressFormat, compressQuality, fos)
            }
            // Flushing without closing leaves the stream's lifetime with the caller.
            fos.flush()
        }

        @JvmStatic
        fun setViewVisible(v: View, visible: Boolean) {
            // GONE also removes the view from layout, unlike INVISIBLE, which keeps its space.
            v.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * title is an int resource id and message may be null; both go into the fragment's
         * argument bundle.
         */
        @JvmStatic
        fun showAlertDialog(
            activity: HostActivity,
            title: Int,
            message: String?
        ) {
            val dialog = MessageDialogFragment()
            val data = Bundle()
            data.putInt("title_id", title)
            data.putString("message", message)
            // Arguments are attached before show, so the fragment has them when it is created.
            dialog.setArguments(data)
            dialog.show(activity.fragmentHost.getManager())
        }

    }
}
