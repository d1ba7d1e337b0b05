/*
 * A foreground service that floats a draggable window over other apps, showing an avatar, a name
 * and a viewer count. Intents carry an "action" extra of "show", "update" or "close";
 * onStartCommand copies the string extras into a map and dispatches on it. showOverlay starts the
 * foreground notification, inflates the layout, loads images with Glide and an SVGA ring
 * animation, then attaches the view through WindowManager. The shared layoutParams and initial*
 * fields carry drag state between the touch events handled in the companion's onOverlayTouch. The
 * window goes away through removeOverlay, reached from the close button, a tap, a "close" command,
 * any app activity resuming, or onDestroy.
 */
package com.alnetra.infinitechain

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import app.blur.BlurTransformation

class OverlayWindowService : Service() {//前台服务

    /**
     * Checked on every showOverlay call, so the microphone service type is requested only while
     * RECORD_AUDIO is granted at that moment.
     */
    private fun hasAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Set in onCreate; being lateinit, any use before onCreate throws.
     */
    private lateinit var windowManager: WindowManager
    /**
     * Non-null exactly while the window is attached; showOverlay returns early when it is set, so
     * a repeated "show" never adds a second window.
     */
    private var overlayView: View? = null
    /**
     * One params object is reused across shows: showOverlay resets x to the screen width each time
     * but leaves y wherever the last drag put it.
     */
    private var layoutParams = WindowManager.LayoutParams()
    /**
     * Window position and raw finger position captured on ACTION_DOWN; ACTION_MOVE adds the
     * finger's displacement to these.
     */
    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f

    /**
     * Still referenced after removeOverlay; only onDestroy stops and clears its animation.
     */
    var circleBgView: SVGAImageView? = null

    /**
     * Does nothing when no window is attached, so the several removal paths can overlap without a
     * second removeView or a second false report.
     */
    private fun removeOverlay() {
        if (overlayView != null) {
            windowManager.removeView(overlayView)
            overlayView = null
            AlneTraAPP.setOverlayShown(false)
        }
    }

    /**
     * On Android O and later the channel must exist before the notification is posted, so it is
     * registered on every call.
     */
    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("前台服务")
            .setContentText("前台服务正在运行")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * A Service has no activity task of its own, so NEW_TASK is needed; CLEAR_TOP brings an
     * existing MainActivity forward and drops activities above it.
     */
    private fun openMainActivity() {
        removeOverlay()
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    /**
     * Every resume of any activity in this application removes the overlay, so the floating window
     * disappears whenever the app's own UI comes back.
     */
    private fun registerLifecycleCallbacks() {
        val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                onAppResumed(this@OverlayWindowService)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showOverlay(avatar: String, name: String, peopleCount: Int) {
        if (overlayView != null) return
        // Below Q the 0 is never used, since that branch calls the two-argument startForeground.
        val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (hasAudioPermission()) {
                //前台服务,类型加上麦克风,并且有权限使用
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            } else {
                // 需要请求麦克风权限，或者在不使用麦克风的情况下启动服务
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            }
        } else {
            0
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If the system rejects the combined type, the service is started again with media
            // playback only.
            try {
                startForeground(NOTIFICATION_ID, createNotification(), foregroundServiceType)
            } catch (e: Exception) {
                e.printStackTrace()
                startForeground(NOTIFICATION_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }
        } else {
            startForeground(NOTIFICATION_ID, createNotification())
        }

        val inflater = LayoutInflater.from(this)
        // Inflated with no parent; its size and placement come entirely from layoutParams when it
        // is added.
        overlayView = inflater.inflate(R.layout.overlay_layout, null)

        val mIvClose = overlayView?.findViewById<ImageView>(R.id.iv_close)
        mIvClose?.setOnClickListener { onCloseClick(this, it) }
        val mIvScale = overlayView?.findViewById<ImageView>(R.id.iv_scale)
        mIvScale?.setOnClickListener { onScaleClick(this, it) }


        val mTvNickName = overlayView?.findViewById<TextView>(R.id.tv_nick_name)
        mTvNickName?.text = name;
        val mTvNumber = overlayView?.findViewById<TextView>(R.id.tv_number)
        // A count of 12 shows as "12人正在观看".
        mTvNumber?.text = peopleCount.toString() + "人正在观看" ;

        val mIvBg = overlayView?.findViewById<ImageView>(R.id.iv_bg)
        circleBgView = overlayView?.findViewById<SVGAImageView>(R.id.iv_circle_bg)
        val mIvAvatar = overlayView?.findViewById<ImageView>(R.id.iv_avatar)
        if (mIvBg != null) {
            // Background is the same avatar URL, blurred with radius 25 and given 25-pixel rounded
            // corners.
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(MultiTransformation(
                BlurTransformation(this,25f), RoundedCorners(25)
            ))).into(mIvBg)
        }
        if (circleBgView != null) {
            // The asset is decoded asynchronously; on error the ring simply stays blank.
            SVGAParser(this).decodeFromAssets("bg_head_circle.svga",object : SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    circleBgView?.setVideoItem(videoItem)
                    circleBgView?.startAnimation()
                }

                override fun onError() {
                }
            })
        }
        if (mIvAvatar != null) {
            Glide.with(this).load(avatar).apply(
                RequestOptions.bitmapTransform(CircleCrop())).into(mIvAvatar)
        }

        // 获取屏幕宽度，作为窗口的初始X坐标
        val display = windowManager.defaultDisplay
        // The full display width in pixels becomes the starting x, placing the window toward the
        // right side.
        val size = Point()
        display.getSize(size)
        val screenWidth = size.x
        layoutParams.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // TYPE_APPLICATION_OVERLAY is required from Android O; older releases use the
            // deprecated system-alert type.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            // Not focusable, so key input and focus stay with whatever app is underneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ;

            format = PixelFormat.TRANSLUCENT

            // 设置窗口的X坐标
            x = screenWidth
        }

        overlayView?.setOnClickListener{onOverlayClick(this, it)}
        // The touch handler returns true for every event, so clicks arrive only through its own
        // performClick on a short tap.
        overlayView?.setOnTouchListener { v, event ->
            onOverlayTouch(
                this,
                v,
                event
            )
        }


        // Shown state is reported only after addView returns.
        windowManager.addView(overlayView, layoutParams)
        AlneTraAPP.setOverlayShown(true)
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        registerLifecycleCallbacks()
    }


    override fun onDestroy() {
        super.onDestroy()
        // 在销毁时移除悬浮窗口
        removeOverlay()
        circleBgView?.stopAnimation()
        circleBgView?.clear()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.getStringExtra("action")
        // 提取extras,并打印
        val extras = intent?.extras
        // Each extra is read with getString, so a value sent as another type, such as an Int
        // count, reads as null; a peopleCount of "5" parses to 5, but an Int 5 ends up as 0.
        val keywords = HashMap<String, String?>()
        if (extras != null) {
            for (key in extras.keySet()) {
                val value = extras.getString(key)
                keywords[key] = value
            }
            Log.e("OverlayWindowService","Bundle: $keywords");
        }
        // Missing keys fall back to empty text and a count of 0 instead of skipping the show.
        when (action) {
            "show" -> {
                // 从关键字中提取大头图像、名字和人数，并调用 showOverlay 来显示悬浮窗
                val avatar = keywords["avatar"] ?: ""
                val name = keywords["name"] ?: ""
                val peopleCount = keywords["peopleCount"]?.toIntOrNull() ?: 0
                showOverlay(avatar,name,peopleCount)
            }
            "update" -> {
                // 从关键字中提取人数，并调用 updatePeopleCount 来更新悬浮窗中的人数信息
                val peopleCount = keywords["peopleCount"]?.toIntOrNull() ?: 0
                // Only changes the text when a window is attached; otherwise the lookup finds
                // nothing.
                updatePeopleCount(false,peopleCount);
            }
            "close" -> {
                // 删除悬浮窗口
                removeOverlay()
            }
            else -> {
            }
        }

        // 使 Service 在被系统终止后重新启动
        return START_STICKY
    }

    /**
     * The text format matches the one set in showOverlay, so an update looks the same as the
     * initial display.
     */
    private fun updatePeopleCount(forceShow: Boolean = false, peopleCount: Int = 0) {
        // 获取悬浮窗中的 TextView 控件，并更新其中的文本为当前房间的在线人数
        val textView = overlayView?.findViewById<TextView>(R.id.tv_number)
        textView?.text = peopleCount.toString() + "人正在观看"
    }

    /**
     * The handlers take the service explicitly and, living inside the class, can reach its private
     * fields and methods.
     */
    companion object {
        const val CHANNEL_ID = "foreground_service_channel"
        const val NOTIFICATION_ID = 101

        fun onCloseClick(service: OverlayWindowService, v: View?) {

            service.removeOverlay()
        }
        fun onScaleClick(service: OverlayWindowService, v: View?) {
            service.openMainActivity()
        }
        fun onOverlayClick(service: OverlayWindowService, v: View?) {
            service.openMainActivity()
        }
        /**
         * Down records the start, move drags the window, and up turns a small movement into a
         * click.
         */
        fun onOverlayTouch(service: OverlayWindowService, v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    service.initialX = service.layoutParams.x
                    service.initialY = service.layoutParams.y
                    service.initialTouchX = event.rawX
                    service.initialTouchY = event.rawY
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val xDiff = event.rawX - service.initialTouchX
                    val yDiff = event.rawY - service.initialTouchY
                    // A 10-pixel box separates taps from drags: down at (100,200), up at (105,207)
                    // gives diffs 5 and 7, a click; up at (130,200) is a drag only.
                    if (Math.abs(xDiff) < 10 && Math.abs(yDiff) < 10) {
                        v?.performClick()
                    }
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: initialX 1080 with the finger moved 300 pixels left gives x = 780.
                    service.layoutParams.x = service.initialX + (event.rawX - service.initialTouchX).toInt()
                    service.layoutParams.y = service.initialY + (event.rawY - service.initialTouchY).toInt()
                    service.windowManager.updateViewLayout(service.overlayView, service.layoutParams)
                    return true
                }
            }
            // Any other action, such as a cancel, is consumed as well.
            return true
        }

        /**
         * Called from the lifecycle callback on every activity resume, including the MainActivity
         * start that openMainActivity triggers after it has already removed the window.
         */
        fun onAppResumed(service: OverlayWindowService) {
            service.removeOverlay()
        }

    }

}
