// Library helpers moved out of AdUtils.kt: nothing in the app calls them; this file is kept out of the build.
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

/**
 * Java callers reach the helpers through the companion's JvmStatic methods and JvmField fields as
 * plain statics. A subclass only has to supply buildClient.
 */
abstract class AdUtilsLib {
    companion object {
        /**
         * These fields are created once, when the companion is first initialized, and every caller
         * shares the same instances.
         */
        @JvmField
        val sharedExecutorA = SharedExecutor(2)
        @JvmField
        val sharedExecutorB = SharedExecutor(4)
        /**
         * getProcessName returns this field as soon as it is non-null, so a value assigned here
         * from outside is returned without reading anything.
         */
        @JvmField
        var processName: String? = null
        @JvmField
        var cachedFlag: Boolean? = null
        /**
         * 0 means the pid has not been read yet; getProcessName fills it in.
         */
        @JvmField
        var cachedPid = 0

        @JvmField
        val lockHolder = LockHolder(7)

        /**
         * Both dispatchers are built eagerly with the companion, not on first use.
         */
        @JvmField
        val ioDispatcher = TaskDispatcher(0)
        @JvmField
        val mainDispatcher = TaskDispatcher(22)

        /**
         * Only logs and returns. For a device that is not a test device, the message embeds the
         * hashed device id so it can be copied into the test-device list the message names.
         */
        @JvmStatic
        fun logTestDeviceHint(context: Context, isTest: Boolean) {
            if (isTest) {
                // A test device logs a fixed line and returns before the device id is computed.
                AdLogger.info("This request is sent from a test device.")
                return
            }
            AdLogger.info(
                "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(" + "\"" + DeviceInfoUtil.getHashedDeviceId(
                    context
                ) + "\"" + ")) to get test ads on this device."
            )
        }

        @JvmStatic
        fun appendQueryParam(url: String, key: String, value: String) : Uri {
            // When the URL has an adurl parameter, the new pair goes just before it, so adurl and
            // everything after it stay last. For example, "a?x=1&adurl=b" with k=v gives
            // "a?x=1&k=v&adurl=b". On that path key and value are inserted as given. Otherwise
            // Uri.Builder appends the pair encoded.
            var index = url.indexOf("&adurl")
            if (index == -1) {
                index = url.indexOf("?adurl")
            }
            if (index != -1) {
                // Splitting one char after the match keeps the '?' or '&' in the first part. For
                // example, "a?adurl=b" splits into "a?" and "adurl=b" and becomes "a?k=v&adurl=b".
                // "&adurl" is searched first, so "?adurl" is used only when no "&adurl" exists.
                val first = url.substring(0, index+1)
                val second = url.substring(index+1)
                return Uri.parse("$first$key=$value&$second")
            }
            // Without adurl the pair goes at the end and Uri.Builder percent-encodes key and
            // value. For example, "a?x=1" with k and "b c" gives "a?x=1&k=b%20c".
            return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build()
        }

        @JvmStatic
        fun toErrorCode(error: AdConfig): Int {
            // kindOf is shifted down by one, so kinds 1 and 2 map to 7 and every other kind maps
            // to 23.
            val kind = StringUtils.kindOf(error) - 1
            // For example, a kindOf of 2 gives kind 1 and returns 7, while a kindOf of 0 gives -1
            // and returns 23.
            if (kind != 0 && kind != 1) {
                return 23
            }
            return 7
        }

        @JvmStatic
        fun putBundleValue(data: Bundle, value: Any) {
            // Only Double and Long keep their type. Int, Float, Boolean and all other values are
            // stored as their toString under the same key "value".
            when (value) {
                is Double -> {
                    data.putDouble("value", value)
                }

                is Long -> {
                    data.putLong("value", value)
                }

                else -> {
                    // Int, Float and Boolean also land here, so an Int 5 is stored as the string
                    // "5". Bundle keeps one value per key, so a later call replaces whatever an
                    // earlier call stored under "value", whatever its type.
                    data.putString("value", value.toString())
                }
            }
        }

        @JvmStatic
        fun getTypedBundleValue(
            connectivityEvent: Bundle,
            key: String,
            type: Class<*>,
            default: Any?
        ): Any? {
            // A missing key or a null value returns default without any type check. A present
            // value of the wrong type throws rather than falling back to default.
            val obj = connectivityEvent[key] ?: return default
            // isAssignableFrom also accepts subclasses, so asking for Number accepts an Integer
            // value. A primitive class such as int never matches, because a value read from the
            // Bundle is always a boxed object.
            if (!type.isAssignableFrom(obj.javaClass)) {
                throw java.lang.IllegalStateException(
                    java.lang.String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key,
                        type.canonicalName,
                        obj.javaClass.canonicalName
                    )
                )
            }
            return obj
        }

        @JvmStatic
        fun logAdLoadFailure(
            adLoadErrorCode: Int,
            message: String,
            errorThrowable: Throwable?
        ) {
            AdLogger.info("Ad failed to load : $adLoadErrorCode")
            // The failure hooks run before the code check, so they see every failure, including
            // code 3.
            AdFailureHooks.onFailure()
            // Code 3 is logged and passed to the failure hooks but is never sent to the exception
            // reporter.
            if (adLoadErrorCode == 3) {
                return
            }
            // The message and throwable reach the reporter as given, so errorThrowable may be null
            // here.
            GlobalConfig.instance.exceptionReporter.report(message, errorThrowable)
        }

        @JvmStatic
        fun getProcessName(): String? {
            if (processName == null) {
                // The result is cached in processName. A failed read stores null, and null also
                // means "not read yet", so a later call tries again.
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and later the platform call answers directly, and cachedPid is
                    // neither read nor set.
                    processName = Application.getProcessName()
                } else {
                    // The pid is read at most once and kept, so retries after a failed name read
                    // reuse it.
                    var pid = cachedPid
                    if (pid == 0) {
                        pid = Process.myPid()
                        cachedPid = pid
                    }
                    var name: String? = null
                    // A pid that is not positive skips the file read and leaves name null.
                    if (pid > 0) {
                        var reader: BufferedReader? = null
                        try {
                            // StrictMode disk-read checks are relaxed only while the file is
                            // opened. The policy is restored in finally even if opening throws.
                            val policy = StrictMode.allowThreadDiskReads()
                            val opened = try {
                                BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
                            } finally {
                                StrictMode.setThreadPolicy(policy)
                            }
                            reader = opened
                            // Only the first line of cmdline is read, so any text after a line
                            // break never reaches name.
                            val r = opened.readLine()
                            Checks.checkNotNull(r)
                            // Trimming every char <= ' ' also strips NUL padding from cmdline,
                            // because NUL sorts below the space character.
                            name = r.trim { it <= ' ' }
                        } catch (ignored: IOException) {
                        } finally {
                            // Runs on every path. reader is still null when opening the file
                            // threw, because it is assigned only after the open succeeds.
                            StringUtils.closeQuietly(reader)
                        }
                    }
                    processName = name
                }
            }
            return processName
        }

        /**
         * Puts widget into a WidgetCluster for orientation mPos, reusing, merging or creating
         * clusters in mRoot, and returns the cluster the widget ends in. Its anchors then receive
         * that cluster through collectDependents. The matching-id early return and the contains
         * check keep repeated visits from adding anything twice.
         */
        @JvmStatic
        fun assignGroup(
            widget: LayoutWidget,
            mPos: Int,
            mRoot: ArrayList<WidgetCluster>,
            mGroup: WidgetCluster?
        ): WidgetCluster? {
            // A local copy is needed because mGroup is reassigned when the widget's own id points
            // at another cluster or when a new cluster is made.
            var mGroup = mGroup

            // mPos 0 reads the horizontal id and 1 the vertical id; -1 means no group yet.
            val mGroupValue: Int = if (mPos == 0) widget.horizontalGroupId else widget.verticalGroupId

            // The widget already carries a different group id for this orientation. mGroup.moveTo
            // is called with that group, mGroup is dropped from mRoot, and the found group is used
            // from here on.
            if (mGroupValue != -1 && (mGroup == null || mGroupValue != mGroup.id)) {
                // If mGroup was passed in and no cluster in mRoot carries the widget's id, mGroup
                // stays as passed, and the widget's id is later overwritten with mGroup's id.
                for (i in 0 until mRoot.size) {
                    val group = mRoot[i]
                    if (group.id == mGroupValue) {
                        if (mGroup != null) {
                            mGroup.moveTo(mPos, group)
                            // The old cluster is dropped from mRoot only after its moveTo call has
                            // been made.
                            mRoot.remove(mGroup)
                        }
                        mGroup = group
                        break
                    }
                }
            }
            else if (mGroupValue != -1) {
                // The widget's id already equals mGroup's id, so there is nothing to add.
                return mGroup
            }
            if (mGroup == null) {
                // A helper joins the group already set on one of its children.
                if (widget is HelperLayoutWidget) {
                    // Children are scanned in order and the first id for this orientation wins.
                    // For example, with mPos 1 and child vertical ids -1, 5 and 7, the helper
                    // joins cluster 5.
                    var group = -1
                    for (i in 0 until widget.childCount) {
                        val w: LayoutWidget = widget.children[i]
                        if (mPos == 0 && w.horizontalGroupId != -1) {
                            group = w.horizontalGroupId
                            break
                        }
                        if (mPos == 1 && w.verticalGroupId != -1) {
                            group = w.verticalGroupId
                            break
                        }
                    }
                    // An id that no cluster in mRoot carries leaves mGroup null, so a new cluster
                    // is created below.
                    if (group != -1) {
                        for (i in 0 until mRoot.size) {
                            val g: WidgetCluster = mRoot[i]
                            if (g.id == group) {
                                mGroup = g
                                break
                            }
                        }
                    }
                }
                if (mGroup == null) {
                    mGroup = WidgetCluster()
                    mGroup.widgets = ArrayList<LayoutWidget>()
                    mGroup.measures = null
                    mGroup.moveToIndex = -1
                    // A new group takes the next id from the shared counter and records mPos as
                    // its orientation.
                    mGroup.id = WidgetCluster.nextId++
                    mGroup.orientation = mPos
                }
                mRoot.add(mGroup)
            }
            val widgets = mGroup.widgets
            // The contains check turns a second visit of the same widget into a no-op, so walking
            // its anchors cannot add it twice.
            if (!widgets.contains(widget)) {
                widgets.add(widget)
                // A guideline is walked in the opposite orientation with the same cluster, before
                // the anchors of this orientation below.
                if (widget is GuidelineWidget) {
                    // A guideline passes the index opposite its own orientation: 0 gives 1 and
                    // anything else gives 0.
                    widget.anchor.collectDependents(if (widget.orientation == 0) 1 else 0, mGroup, mRoot)
                }
                // The id is written before any anchor is walked, so a later call with this widget
                // and the same cluster returns at the matching-id check and does not run again.
                val groupId = mGroup.id
                if (mPos == 0) {
                    widget.horizontalGroupId = groupId
                    widget.leftAnchor.collectDependents(mPos, mGroup, mRoot)
                    widget.rightAnchor.collectDependents(mPos, mGroup, mRoot)
                } else {
                    widget.verticalGroupId = groupId
                    widget.topAnchor.collectDependents(mPos, mGroup, mRoot)
                    widget.bottomAnchor.collectDependents(mPos, mGroup, mRoot)
                    widget.baselineAnchor.collectDependents(mPos, mGroup, mRoot)
                }
                widget.centerAnchor.collectDependents(mPos, mGroup, mRoot)
            }
            return mGroup
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: Path) {
            // API 30+ accepts any path. On 29 an invalid path throws, and that is swallowed.
            // Earlier versions set the path only when it is convex. In both of the last two cases
            // the outline is otherwise left unchanged.
            if (Build.VERSION.SDK_INT >= 30) {
                outline.setPath(path)
            } else if (Build.VERSION.SDK_INT >= 29) {
                try {
                    outline.setConvexPath(path)
                } catch (e: IllegalArgumentException) {
                    // Ignore any invalid path exceptions
                }
            } else if (path.isConvex) {
                @Suppress("DEPRECATION")
                outline.setConvexPath(path)
            }
        }

        @JvmStatic
        fun startThread(name: String?, priority: Int, execute: ThreadBody, mask: Int) {
            var name = name
            var priority = priority
            // In mask, bit 1 starts the thread, bit 8 drops the name and bit 0x10 drops the
            // priority. A priority is applied only when above 0, so -1 keeps the thread default.
            val start = (mask and 1) != 0
            if ((mask and 8) != 0) name = null
            if ((mask and 0x10) != 0) priority = -1
            // The thread is built and configured even when bit 1 is clear; it is then simply not
            // started. For example, mask 9 starts an unnamed thread.
            val t : Thread = BlockThread(execute)
            // Thread.setPriority throws IllegalArgumentException for a value above
            // Thread.MAX_PRIORITY, so only 1 to 10 can be applied.
            if (priority > 0) t.priority = priority
            if (name != null) t.name = name
            if (start) t.start()
        }

        @JvmStatic
        fun hasRestrictedFlag(
            deviceOwner: Int, c0: Int, c1: Int, c2: Int
        ): Boolean {
            // The values 1 and 2 always count. The value 4 counts only when the paired argument is
            // not 2. For example, c1 = 4 with deviceOwner = 2 gives false unless c2 matches.
            val hasDeviceSignal = c1 == 1
                    || c1 == 2
                    || (c1 == 4 && deviceOwner != 2)

            // c0 pairs with c2 the way deviceOwner pairs with c1. For example, c2 = 4 with c0 = 3
            // gives true, while c2 = 4 with c0 = 2 gives true only if c1 counts.
            val isRestricted =
                c2 == 1
                        || c2 == 2
                        || (c2 == 4 && c0 != 2)

            return hasDeviceSignal || isRestricted
        }

        /**
         * Throws if x is outside 0 until size.
         */
        @JvmStatic
        fun checkIndexInBounds(x: Int, size: Int) {
            if (x < 0 || x >= size) {
                // For example, x = size throws while x = size - 1 passes, and with size 0 every x
                // throws.
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkArgument(argument: Boolean) {
            // Throws with no message; checkArgumentWithMessage below carries one.
            if (!argument) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(message: String?, argument: Boolean) {
            if (!argument) {
                // message may be null, which gives an exception with no message.
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                // Throws IllegalStateException, not NullPointerException.
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        /**
         * Reads four bytes in the buffer's current byte order, big-endian unless the caller
         * changed it, and advances the position by four. With fewer than four bytes remaining it
         * throws BufferUnderflowException.
         */
        @JvmStatic
        fun readUnsignedInt(buffer: ByteBuffer): Long {
            val value = buffer.int.toLong() // always signed
            if (value < 0) {
                // ByteBuffer.getInt is signed, so adding 2^32 maps negative results back into
                // 0..4294967295. For example, the bytes FF FF FF FF read as -1 and are returned as
                // 4294967295.
                return (value + (1L shl 32))
            }
            return value
        }

        /**
         * Reads a 64-bit big-endian unsigned integer from the given buffer and returns the result as a
         * long.
         */
        @JvmStatic
        fun readUnsignedLong(buffer: ByteBuffer): Long {
            val high: Long = readUnsignedInt(buffer) shl 32
            // A high word of 0x80000000 or more turns negative after the 32-bit shift, so any
            // value at or above 2^63 throws instead of being returned as a negative long. For
            // example, a high word of 0x80000000 shifts to Long.MIN_VALUE.
            if (high < 0) {
                // When this throws, the high four bytes have already been consumed, so the buffer
                // position has moved by four.
                throw RuntimeException(
                    "I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt"
                )
            }
            // The high word is read first, so the eight bytes go most significant first. For
            // example, words 0x00000001 and 0x00000002 give 4294967298.
            val low: Long = readUnsignedInt(buffer)
            return high + low
        }

        /**
         * Reads a 32-bit big-endian signed fixed-point number with 16 bits of fraction (16.16).
         */
        @JvmStatic
        fun readFixedPoint16(buffer: ByteBuffer): Double {
            // The bytes are assembled by hand, so the result is big-endian whatever byte order the
            // buffer is set to. get throws BufferUnderflowException if fewer than four bytes
            // remain.
            val b: ByteArray = ByteArray(4)
            buffer.get(b)
            // Each byte is masked after the shift to undo sign extension; without the masks a byte
            // such as 0x80 would set every higher bit. For example, bytes 00 01 80 00 give
            // 0x00018000 = 98304, and 98304 / 65536 = 1.5.
            val value: Int = ((b[0].toInt() shl 24) and -0x1000000) or
                    ((b[1].toInt() shl 16) and 0xff0000) or
                    ((b[2].toInt() shl 8) and 0xff00) or
                    (b[3].toInt() and 0xff)
            // Negative values keep their sign: bytes FF FF 80 00 form -32768, which returns -0.5.
            return value / (1 shl 16).toDouble()
        }

        /**
         * Reads a 32-bit big-endian signed fixed-point number with 30 bits of fraction (2.30).
         */
        @JvmStatic
        fun readFixedPoint30(buffer: ByteBuffer): Double {
            val b: ByteArray = ByteArray(4)
            // Reads exactly four bytes and, like readFixedPoint16, ignores the buffer's byte order
            // setting.
            buffer.get(b)
            val value: Int = ((b[0].toInt() shl 24) and -0x1000000) or
                    ((b[1].toInt() shl 16) and 0xff0000) or
                    ((b[2].toInt() shl 8) and 0xff00) or
                    (b[3].toInt() and 0xff)
            // The bytes are assembled as in readFixedPoint16. Dividing by 2^30 gives a range from
            // -2 up to just under 2; for example, 0x40000000 returns 1.0.
            return value / (1 shl 30).toDouble()
        }

        @JvmStatic
        fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // All three buffers are checked before the first put, so a bad length leaves output
            // untouched. On success the position of each buffer advances by length.
            if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
                )
            }
            for (i in 0 until length) {
                // Each byte comes from the current position of x and y, so the three buffers may
                // start at different offsets and only their remaining bytes matter.
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        @JvmStatic
        fun xorBytes(x: ByteArray, offsetX: Int, y: ByteArray, offsetY: Int, length: Int): ByteArray {
            // The bounds are written as size - length < offset so that offset + length is never
            // computed and cannot overflow.
            if (x.size - length < offsetX || y.size - length < offsetY) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
                )
            }
            // A new array of exactly length bytes is returned and neither input changes. For
            // example, bytes 0x0F and 0xFF give 0xF0.
            val output = ByteArray(length)
            for (i in 0 until length) {
                output[i] = (x[i + offsetX].toInt() xor y[i + offsetY].toInt()).toByte()
            }
            return output
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatBytes(vararg chunks: ByteArray): ByteArray {
            var total = 0
            for (chunk in chunks) {
                // The limit is tested as a subtraction so the running total never wraps. A
                // combined size over Int.MAX_VALUE throws before anything is allocated or copied.
                if (total > Int.MAX_VALUE - chunk.size) {
                    // For example, chunks of sizes Int.MAX_VALUE and 1 throw here at the second
                    // chunk, before any array is allocated.
                    throw GeneralSecurityException("exceeded size limit")
                }
                total += chunk.size
            }
            // With no chunks, or only empty ones, total stays 0 and an empty array is returned.
            // Chunks are copied in argument order.
            val result = ByteArray(total)
            var position = 0
            for (chunk in chunks) {
                System.arraycopy(chunk, 0, result, position, chunk.size)
                position += chunk.size
            }
            return result
        }

        @JvmStatic
        fun appendJoined(builder: StringBuilder, items: Iterable<Any>, separator: String) {
            val iterator = items.iterator()
            try {
                if (iterator.hasNext()) {
                    // CharSequence items are appended directly and anything else through toString.
                    // A toString that throws leaves the builder holding the items appended so far.
                    val first = iterator.next()
                    // The separator goes only between items, so an empty iterable appends nothing.
                    builder.append(if (first is CharSequence) first else first.toString())
                    while (iterator.hasNext()) {
                        builder.append(separator as CharSequence)
                        val next = iterator.next()
                        builder.append(if (next is CharSequence) next else next.toString())
                    }
                }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun dispatchAfmaEvent(webView: AdWebView, event: String, data: JSONObject) {
            // JSONObject.toString gives an object literal that is also valid JavaScript, so it
            // becomes the second argument of the call as it is.
            val json = data.toString()
            // The no-op fallback keeps the script from throwing when the page defines no receiver.
            // The result reads (window.AFMA_ReceiveMessage || function() {})('event',{...});
            val builder = StringBuilder("(window.AFMA_ReceiveMessage || function() {})('")
            builder.append(event)
            builder.append("',")
            builder.append(json)
            builder.append(");")
            // The full script, including the JSON data, is logged at debug level before it runs.
            AdLogger.debug("Dispatching AFMA event: " + builder.toString())
            webView.runJavascript(builder.toString())
        }

        @JvmStatic
        fun reportOnCompletion(task: PendingTask, reporter: EventReporter) {
            // When the flag is off, no callback is attached at all.
            if (!(ReportingFlags.enabled.value() as Boolean)) {
                return
            }
            // When the flag is on, the callback is attached to the wrapped task and runs on the
            // background executor after the task finishes; this method does not wait for it.
            AsyncUtils.addCallback(FutureWrapper.wrap(task), ReportCallback(24, reporter), AdExecutors.background)
        }

        /**
         * Gated by the same flag as reportOnCompletion. payload, reporter and flag go to
         * PayloadReportCallback unchanged.
         */
        @JvmStatic
        fun reportPayloadOnCompletion(
            task: PendingTask,
            payload: ReportPayload,
            reporter: EventReporter,
            flag: Boolean
        ) {
            if (!(ReportingFlags.enabled.value() as Boolean)) {
                return
            }
            AsyncUtils.addCallback(
                FutureWrapper.wrap(task),
                PayloadReportCallback(payload, reporter, flag),
                AdExecutors.background
            )
        }

        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: Int, mask: Int): QueueChannel {
            // Because bit 1 forces capacity 0 and bit 2 forces overflow 1, mask 3 always yields
            // QueueChannel(0, null), whatever the arguments were.
            var capacity = capacity
            var onBufferOverflow = onBufferOverflow
            // Mask bit 1 forces capacity 0 and bit 2 forces onBufferOverflow 1, overriding the
            // arguments.
            if ((mask and 1) != 0) {
                capacity = 0
            }
            if ((mask and 2) != 0) {
                onBufferOverflow = 1
            }
            val channel: QueueChannel
            // Capacity -2 takes ChannelDefaults.defaultCapacity. Capacity -1 requires
            // onBufferOverflow 1 and builds OverflowChannel(1, 2). Capacity 0 with any other
            // overflow value is raised to OverflowChannel(1, ...).
            if (capacity != -2) {
                if (capacity != -1) {
                    // For example, capacity 8 with onBufferOverflow 1 gives QueueChannel(8, null),
                    // and with 3 it gives OverflowChannel(8, 3, null).
                    channel = if (capacity != 0) {
                        // Capacity Int.MAX_VALUE always gives QueueChannel(Int.MAX_VALUE, null);
                        // onBufferOverflow is not looked at on this path.
                        if (capacity != Int.MAX_VALUE) {
                            if (onBufferOverflow == 1) QueueChannel(capacity, null)
                            else OverflowChannel(capacity, onBufferOverflow, null)
                        } else {
                            QueueChannel(Int.MAX_VALUE, null)
                        }
                    } else {
                        if (onBufferOverflow == 1) QueueChannel(0, null)
                        else OverflowChannel(1, onBufferOverflow, null)
                    }
                } else {
                    if (onBufferOverflow != 1) {
                        // For example, capacity -1 with onBufferOverflow 3 throws, while with 1 it
                        // gives OverflowChannel(1, 2, null).
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = OverflowChannel(1, 2, null)
                }
            } else if (onBufferOverflow == 1) {
                channel = QueueChannel(ChannelDefaults.defaultCapacity, null)
            } else {
                channel = OverflowChannel(1, onBufferOverflow, null)
            }
            return channel
        }

        @JvmStatic
        fun createTintableDrawable(
            drawable: Drawable?,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ): Drawable? {
            // forceMutate is decided before the null check but is only used when there is no tint
            // list.
            val forceMutate = Build.VERSION.SDK_INT < 23
            // A null drawable returns null before the API level or the tint arguments matter.
            if (drawable == null) {
                return null
            }
            var result: Drawable = drawable
            // Wrapping and then mutating keeps tint changes from reaching other users of the same
            // drawable state. Below API 23 the drawable is mutated even without a tint list.
            if (tintList != null) {
                // Wrapping happens only when a tint list is given, and then the wrapped drawable,
                // not the input, is returned.
                result = DrawableWrapping.wrap(result).mutate()
                if (tintMode != null) {
                    DrawableTinting.setTintMode(result, tintMode)
                }
            } else if (forceMutate) {
                result.mutate()
            }
            return result
        }

        @JvmStatic
        fun delayMillis(millis: Long, continuation: SuspendContinuation): Any? {
            val unit = UnitResult.INSTANCE
            // A zero or negative delay returns at once without suspending. For Long.MAX_VALUE
            // nothing is scheduled to resume the call.
            if (millis <= 0L) {
                // UnitResult.INSTANCE is returned both here and after a resume that already
                // happened, so callers see the same value in both cases.
                return unit
            }
            val resumable = CancellableResumable(1, ContinuationUtil.intercepted(continuation))
            resumable.initCancellability()
            if (millis < Long.MAX_VALUE) {
                // delayOf takes the scheduler from the resumable's context and falls back to
                // DefaultDelay, so the caller's context decides what resumes the call.
                delayOf(resumable.resumeContext).scheduleResume(millis, resumable)
            }
            val result = resumable.getResult()
            // COROUTINE_SUSPENDED must reach the caller so that it suspends; any other result
            // means the call has already resumed.
            if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                return result
            }
            return unit
        }

        @JvmStatic
        fun colorStateListOf(drawable: Drawable?): ColorStateList? {
            // A null drawable matches neither check and returns null. ColorStateListDrawable is
            // tested only on API 29 and later, where that class exists.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        @JvmStatic
        fun delayOf(context: ContextMap): DelayScheduler {
            val element = context.getElement(DelayKey.instance)
            // Falls back to DefaultDelay when the context has no DelayKey element or that element
            // is not a DelayScheduler.
            val scheduler = if (element is DelayScheduler) element else null
            return scheduler ?: DefaultDelay.instance
        }

        @JvmStatic
        fun toBoxedClass(cls: TypeRef): Class<*> {
            // The cast throws ClassCastException for any TypeRef that is not a ClassTypeRef.
            val primitiveClass = (cls as ClassTypeRef).jClass()
            // Non-primitive classes are returned unchanged, and void maps to Void.
            if (!primitiveClass.isPrimitive) return primitiveClass
            // Matching on the primitive's name covers all nine primitive classes. For example, int
            // maps to Integer and double maps to Double.
            return when (primitiveClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> primitiveClass
            }
        }

        /**
         * Wraps the value, or its SHA-1 digest, in a one-element list.
         */
        @JvmStatic
        fun wrapInList(bool: TextValue): ArrayList<Any> {
            try {
                val list = ArrayList<Any>(1)
                // isRaw decides whether the text is stored as it is or replaced by its digest.
                val asString = if (bool.isRaw()) bool.getText() else sha1Base64(
                    bool
                )
                list.add(asString)
                return list
            } catch (e: UnsupportedEncodingException) {
                // Only the UTF-8 encoding step in sha1Base64 declares
                // UnsupportedEncodingException, and it is rethrown unchecked so callers need no
                // handling.
                throw RuntimeException(e)
            }
        }

        /**
         * For example, with source 0x3 an event source of 0x1 returns false and 0x7 returns true.
         * A source of 0 always returns true.
         */
        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            // Every bit of source must be present in the event source, not just one of them.
            return (event.source and source) == source
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Arguments are converted in place inside the vararg array. A toString that throws is
            // logged and replaced by a marker, so one bad argument never stops the formatting.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                // null becomes the text "null", so a null argument fills its placeholder like any
                // other.
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        // The logger name is fixed, so toString failures from every caller go to
                        // the same logger.
                        Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING,
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserving 16 chars per argument avoids most regrowth of the builder.
            val builder = StringBuilder(template.length + 16 * values.size)
            // templateStart marks how much of the template has been copied; each placeholder moves
            // it two chars past the %s.
            var templateStart = 0
            var i = 0
            // Only %s counts as a placeholder. Surplus arguments are appended in brackets, and a
            // surplus %s stays literal. For example, ("a %s b", 1, 2) gives "a 1 b [2]".
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            // The rest of the template is appended whatever was used, so with fewer arguments than
            // placeholders the extra %s stay literal. For example, ("%s and %s", 1) gives "1 and
            // %s".
            builder.append(template, templateStart, template.length)
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (j in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Each call makes a new ParentJob and scope on the io dispatcher, so delegates from
         * separate calls share no job. name and DefaultMigrations go to StoreDelegate as given.
         */
        @JvmStatic
        fun createStoreDelegate(name: String): StoreDelegate {
            val migrations = DefaultMigrations.instance
            val dispatcher = DispatcherRegistry.ioDispatcher
            val job = ParentJob(null)
            val scope = AsyncUtils.createScope(CoroutineSupport.plus(dispatcher, job))
            return StoreDelegate(name, migrations, scope)
        }

        /**
         * Returns the URL-safe Base64 SHA-1 digest of the value's UTF-8 bytes.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun sha1Base64(value: TextValue): String {
            // Encoding to UTF-8 keeps the digest independent of the platform default charset.
            val data: ByteArray = value.getText().toByteArray(charset("UTF-8"))
            return try {
                val messageDigest = MessageDigest.getInstance("SHA-1")
                messageDigest.update(data, 0, data.size)
                // The 20-byte SHA-1 digest encodes to 27 characters once padding is dropped. The
                // encoding uses '-' and '_' in place of '+' and '/' and has no line breaks.
                Base64.encodeToString(
                    messageDigest.digest(),
                    Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
                )
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun dispatchException(exception: Exception, continuation: SuspendContinuation): Any? {
            var frame: ExceptionDispatchFrame? = null
            // A continuation of any other type always gets a new ExceptionDispatchFrame wrapping
            // it.
            if (continuation is ExceptionDispatchFrame) {
                val label = continuation.label
                // The high bit of label marks a frame being re-entered. It is cleared before the
                // frame is reused; without it a fresh frame is created.
                if ((label and Int.MIN_VALUE) != 0) {
                    // Subtracting Int.MIN_VALUE clears only the high bit. For example, label
                    // 0x80000001 becomes 1.
                    continuation.label = label - Int.MIN_VALUE
                    frame = continuation
                }
            }
            if (frame == null) {
                frame = ExceptionDispatchFrame(continuation)
            }
            // result is checked on first entry too, so a failure already stored there throws
            // before anything is dispatched.
            val result = frame.result
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            val label = frame.label
            // Label 0 is the first entry: it posts a ResumeTask carrying the exception and
            // suspends. Label 1 is the re-entry: it rethrows any failure held in result, otherwise
            // it returns Unit.
            if (label != 0) {
                if (label != 1) {
                    // This method only ever sets the label to 1, so any label other than 0 or 1
                    // throws.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoroutineSupport.throwOnFailure(result)
                return UnitResult.INSTANCE
            }
            CoroutineSupport.throwOnFailure(result)
            // label is set to 1 before dispatch, so when the frame comes back into this method it
            // takes the re-entry branch, even if the task runs at once.
            frame.label = 1
            DispatcherRegistry.defaultDispatcher.dispatch(frame.getContext(), ResumeTask(frame, 21, exception))
            return suspended
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun keyset_handle_impl(bs: ByteArray): CryptoParameters {
            val template: KeyTemplateProto

            try {
                // Any parse IOException is rethrown as GeneralSecurityException with the original
                // as its cause.
                template = KeyTemplateProto.parseFrom(bs, ProtoExtensionRegistry.empty)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to parse proto", e)
            }

            val serialization = SerializationRegistryHolder.globalInstance
            val matchFront = template.getTypeUrl()

            // One byte is stored per char. For example, "ab" becomes the bytes 0x61 0x62. An empty
            // type URL gives an empty byte sequence and passes.
            val asciiBytes = ByteArray(matchFront.length)
            for (i in 0 until matchFront.length) {
                val ch = matchFront[i]
                // Each char must lie in '!'..'~', so a space or any non-ASCII char throws. Every
                // accepted char then fits in one byte.
                if (ch < '!' || ch > '~') {
                    val s = "Not a printable ASCII character: $ch"
                    throw GeneralSecurityException(s)
                }
                asciiBytes[i] = ch.code.toByte()
            }
            val asciiOnly = ByteSequence.copyFrom(asciiBytes)

            // The parsed template and its ASCII bytes travel together, so the same data reaches
            // LegacyCryptoParameters or the registered parser.
            val tmpKey = ProtoParametersData(template, asciiOnly)

            // The cast throws if registryRef holds anything other than a ParserRegistry.
            val query = serialization.registryRef.get() as ParserRegistry

            // A type URL with no registered parser is not an error; it is wrapped as
            // LegacyCryptoParameters.
            if (!query.parametersParsers.containsKey(
                ParserIndex(
                    ProtoParametersData::class.java,
                    asciiOnly
                )
            )) {
                // The bundled template and bytes are wrapped whole, so nothing parsed is dropped
                // when no parser is registered.
                return LegacyCryptoParameters(tmpKey)
            }

            // registryRef is read a second time, so the lookup below uses whatever registry is
            // current at that point.
            val query2 = serialization.registryRef.get() as ParserRegistry

            val serializationClass =
                ParserIndex(
                    ProtoParametersData::class.java,
                    asciiOnly
                )

            val parsers = query2.parametersParsers
            if (!parsers.containsKey(serializationClass)) {
                val s = StringConcat.join3(
                    "No Parameters Parser for requested key type ",
                    serializationClass.toString(),
                    " available"
                )
                throw GeneralSecurityException(s)
            }
            // The parser is looked up by the pair of the ProtoParametersData class and the
            // type-URL bytes, and its parseFunction turns the bundled data into the result.
            return (parsers.get(serializationClass) as ParametersParser).parseFunction.parse(tmpKey)
        }

        @JvmStatic
        fun attachAdIdParams(url: String, isSignalRequest: Boolean, context: Context): String {
            var url = url
            // The URL is returned unchanged when the id is limited to signal requests and this is
            // not one, when analytics is off, or when the URL is empty.
            if (AdsFlags.instance.store.get(Constants.signalsOnlyAdId) as Boolean && !isSignalRequest ||
                !GlobalConfig.instance.analytics.isEnabled(context) || TextUtils.isEmpty(url)
            ) {
                return url
            }
            val w = GlobalConfig.instance.analytics
            val adIdVal = w.getEventId(context)
            // A null id skips every rewrite, and the URL is returned as passed in.
            if (adIdVal != null) {
                // The !! on this value below throws NullPointerException when replacement is on
                // but no placeholder value is stored.
                val paramToKeepSrc = AdsFlags.instance.store.get(Constants.adIdPlaceholder) as String?
                val addIdParamToUrl =
                    AdsFlags.instance.store.get(Constants.replaceAdIdPlaceholder) as Boolean
                // Click and impression patterns are read once per call. Each match test also reads
                // its own pattern string from the flag store.
                val hasAdUrl = GlobalConfig.instance.urlMatcher.clickPatterns
                val hasAiUrl = GlobalConfig.instance.urlMatcher.impressionPatterns
                // If placeholder replacement is on and the placeholder appears in the URL, the
                // placeholder is replaced with the id. Otherwise the id is appended as fbs_aeid,
                // unless that parameter is already present. Click patterns are tried before
                // impression patterns, and "_ac" or "_ai" is logged for whichever one matches. A
                // URL that matches neither is left unchanged.
                if (addIdParamToUrl && url.contains(paramToKeepSrc!!)) {
                    if (AdUrlMatcher.matches(
                            url,
                            hasAdUrl,
                            AdsFlags.instance.store.get(Constants.clickUrlPattern) as String?
                        )
                    ) {
                        w.logEvent(context, "_ac", adIdVal, null)
                        // The gmp_app_id and fbs_aiid parameters are added first, and replace then
                        // swaps every occurrence of the placeholder for the id.
                        url = appendFirebaseIds(context, url)
                            .replace(paramToKeepSrc, adIdVal)
                    } else if (AdUrlMatcher.matches(
                            url, hasAiUrl, AdsFlags.instance.store.get(Constants.impressionUrlPattern) as String?
                        )
                    ) {
                        w.logEvent(context, "_ai", adIdVal, null)
                        url = appendFirebaseIds(context, url)
                            .replace(paramToKeepSrc, adIdVal)
                    }
                } else if (!url.contains("fbs_aeid")) {
                    // The fbs_aeid check above is a plain substring test, so that text anywhere in
                    // the URL skips appending.
                    if (AdUrlMatcher.matches(
                            url,
                            hasAdUrl,
                            AdsFlags.instance.store.get(Constants.clickUrlPattern) as String?
                        )
                    ) {
                        w.logEvent(context, "_ac", adIdVal, null)
                        // appendQueryParam puts fbs_aeid before any adurl parameter, like the
                        // gmp_app_id and fbs_aiid parameters added just before it.
                        url = appendQueryParam(
                            appendFirebaseIds(context, url),
                            "fbs_aeid",
                            adIdVal
                        ).toString()
                    } else if (AdUrlMatcher.matches(
                            url,
                            hasAiUrl,
                            AdsFlags.instance.store.get(Constants.impressionUrlPattern) as String?
                        )
                    ) {
                        w.logEvent(context, "_ai", adIdVal, null)
                        url = appendQueryParam(
                            appendFirebaseIds(context, url),
                            "fbs_aeid",
                            adIdVal
                        ).toString()
                    }
                }
            }
            return url
        }

        @JvmStatic
        fun appendFirebaseIds(context: Context, url: String): String {
            var url = url
            val w = GlobalConfig.instance.analytics
            // Both ids are fetched on every call, even when the URL already names them.
            val appId = w.getGmpAppId(context)
            val instanceId = w.getAppInstanceId(context)
            // Each id is added once. It is skipped when its name already appears anywhere in the
            // URL or when the id is empty. Both go through appendQueryParam, so they land before
            // any adurl parameter.
            if (!url.contains("gmp_app_id") && !TextUtils.isEmpty(appId)) {
                // Without adurl, Uri.Builder encodes the id; with adurl, the raw id is spliced in.
                // For example, "a?x=1" with app id p becomes "a?x=1&gmp_app_id=p".
                url = appendQueryParam(url, "gmp_app_id", appId).toString()
            }
            if (!url.contains("fbs_aiid") && !TextUtils.isEmpty(instanceId)) {
                url = appendQueryParam(url, "fbs_aiid", instanceId).toString()
            }
            return url
        }
    }

    /**
     * The only abstract member: a subclass builds the ApiClient from the context, looper,
     * settings, options and the two listeners.
     */
    abstract fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettingsData,
        options: Any?,
        connectionListener: ConnectionListener,
        failureListener: ConnectionFailureListener
    ): ApiClient
}
