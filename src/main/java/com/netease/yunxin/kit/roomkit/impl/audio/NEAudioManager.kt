package com.netease.yunxin.kit.roomkit.impl.audio

/**
 * Background music control; every call after start selects its track by musicId, so several tracks
 * can be handled apart.
 */
interface NEAudioManager {

    /**
     * Per-track callbacks, attached to one musicId through setMusicObserver.
     */
    interface NEMusicPlayObserver {
        /**
         * 开始播放回调
         * @param musicId  播放资源 id
         * @param reason 开启状态
         */
        fun onStart(musicId: Int, reason: Int)

        /**
         * 播放完成回调
         * @param musicId  播放资源 id
         * @param reason 播放状态
         */
        fun onComplete(musicId: Int, reason: Int)

        /**
         * 播放进度回调
         * @param musicId 播放资源 id
         * @param currentPos 当前播放的位置
         * @param totalLength 音效总时长
         */
        fun onPlayProgress(musicId: Int, currentPos: Long, totalLength: Long)
    }

    /**
     * 播放背景音乐
     */
    fun startPlayMusic(audioMusicParam: NEAudioMusicParam?): Boolean

    /**
     * 停止播放背景音乐
     */
    fun stopPlayMusic(musicId: Int)

    /**
     * 暂停播放背景音乐
     */
    fun pausePlayMusic(musicId: Int)

    /**
     * 恢复播放背景音乐
     */
    fun resumePlayMusic(musicId: Int)

    /**
     * 设置音乐本地播放音量
     *
     * @param musicId      指定伴音文件播放
     * @param playoutVolume 设置的播放音量
     */
    fun setMusicPlayoutVolume(musicId: Int, playoutVolume: Int)

    /**
     * 设置音乐远端播放音量
     *
     * @param musicId      指定伴音文件播放
     * @param publishVolume 设置的发送音量
     */
    fun setMusicPublishVolume(musicId: Int, publishVolume: Int)

    /**
     * 设置伴音当前播放的位置
     */
    fun seekMusicToPosInMS(musicId: Int, pts: Int)

    /**
     * 设置伴音播放状态观察者
     */
    fun setMusicObserver(musicId: Int, observer: NEMusicPlayObserver)
}
