/*
 * Holds the live state of one room as plain fields and observable properties; each observable
 * property posts its own change event through the inherited registry when it is assigned. The
 * property holder's callback recomputes the lock, blacklist and annotation flags from the extra
 * properties, then reports the changes that are left once internal keys are removed. Members are
 * indexed twice: by user uuid, and by RTC id stored as a decimal string. The operator fields are
 * one-shot: a setter stores an operator for the next reader only, so callers must set it before
 * the change whose listener reads it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import kotlin.properties.Delegates

internal class RoomData(
    val roomArchiveId: String?,
    val roomUuid: String,
    roomName:String,
    roomMaxMembers:Int,
    var password: String?,
    var rtcCid: String?,
    remainingSeconds: Long,
    var eventBuffMillis: Long,
    roomProperties: RoomProperties,
    roomExt: String?)  : PropertyChangeRegistry<RoomInfoChangeEvent>() ,
    RoomStatesHolder{

    var cloudRecordId: String? by ObservableState(roomProperties.record?.recordId) { v,new ->
        notifyPropertyChanged(RoomCloudRecordChange(this, v, new))
    }

    var roomName: String by ObservableState(roomName) { v, n ->
        notifyPropertyChanged(RoomNameChange(this, v, n))
    }
    var roomMaxMembers: Int by ObservableState(roomMaxMembers) { v, n ->
        notifyPropertyChanged(RoomMaxMembersChange(this, v, n))
    }
    var roomExt:String? by ObservableState(roomExt) { v, n ->
        notifyPropertyChanged(RoomExtChange(this, v, n))
    }

    var remainingSeconds: Long by ObservableState(remainingSeconds) { v, n ->
        notifyPropertyChanged(RoomRemainingSecondsRenew(this, v, n))
    }

    /**
     * The initial value comes from the room's mute properties and is never null, because the
     * converter always builds a RoomMuteInfo; a missing mute detail just leaves its fields null.
     */
    var roomChatMute: RoomMuteInfo? by ObservableState(
        covertMuteDetailToRoomMuteInfo(
            roomProperties.mute?.chat,
            roomProperties.mute?.notifyExt
        )) { o, n ->
        notifyPropertyChanged(RoomChatBanStateChange(this, o, n))
    }

    var roomAudioMute: RoomMuteInfo? by ObservableState(
        covertMuteDetailToRoomMuteInfo(
            roomProperties.mute?.audio,
            roomProperties.mute?.notifyExt
        )){o, n ->
        notifyPropertyChanged(RoomAudioBanStateChange(this, o, n))
    }

    var roomVideoMute: RoomMuteInfo? by ObservableState(
        covertMuteDetailToRoomMuteInfo(
            roomProperties.mute?.video,
            roomProperties.mute?.notifyExt
        )){o, n ->
        notifyPropertyChanged(RoomVideoBanStateChange(this, o, n))
    }

    /**
     * These plain fields carry no delegate, so assigning them posts no change event.
     */
    var seatState: RoomSeatProperty? = roomProperties.roomSeat

    var sip:SipCidProperty? =  roomProperties.sip

    var roomProfileState: RoomProfileProperty? = roomProperties.roomProfile

    /**
     * local member information
     */
    var localMember: LocalRoomMemberImpl by Delegates.notNull()

    /**
     * members map
     */
    val uid2members: LinkedHashMap<String, RoomMemberImpl> = LinkedHashMap()

    /**
     * rtc id to member map
     */
    val rtcId2members: LinkedHashMap<String, RoomMemberImpl> = LinkedHashMap()

    /**
     * pending joined rtc ids
     */

    val pendingJoinedRtcIds: HashSet<String> = HashSet()

    /**
     * Backing stores for the one-shot operator properties below; the public getters clear them on
     * read.
     */
    private var _annotationStateOperator:String? = null;

    private var _cloudRecordStateOperator:String? = null

    private var _whiteboardStateOperator:String? = null;

    // reading an operator consumes it
    var annotationStateOperator:String?
        get() {
            // Get-and-clear: after a set of "u1", the first read returns "u1" and a second read
            // returns null until the next set.
            val v  = this._annotationStateOperator
            this._annotationStateOperator = null
            return v
        }
        set(value) {
            _annotationStateOperator = value
        }

    var cloudRecordStateOperator:String?
        get(){
            val v  = this._cloudRecordStateOperator
            this._cloudRecordStateOperator = null
            return v
        }
        set(value) {
            _cloudRecordStateOperator = value
        }


    var whiteboardStateOperator:String?
        get() {
            val v = this._whiteboardStateOperator
            _whiteboardStateOperator = null
            return v
        }
        set(value) {
            _whiteboardStateOperator = value
        }

    var whiteboardChannelName: String? = roomProperties.whiteboard?.channelName

    /**
     * 标注 channel name
     */
    var annotationChannelName: String? = roomProperties.annotation?.channelName

    /**
     * whiteboard sharing uuid
     */
    var whiteboardSharingUuid: String? = null

    /**
     * This is assigned only through updateWhiteboardSharingMember, which resolves
     * whiteboardSharingUuid against uid2members.
     */
    private var whiteboardSharingMember by ObservableState<RoomMemberImpl?>(null){o,n ->
        notifyPropertyChanged(RoomWhiteboardStateChange(this, o, n))
    }

    /**
     * room live state
     */
    override var liveState: RoomLiveInfo? by ObservableState(
        roomProperties.live
    ) { o, n ->
        notifyPropertyChanged(RoomLiveStateChange(this, o, n))
    }

    var chatroomState: ChatroomProperty? = roomProperties.chatroom

    /**
     * waiting room state
     */
    override var waitingRoomState: WaitingRoomProperty by ObservableState(roomProperties.waitingRoom?:WaitingRoomProperty(false)) {o,n ->
        notifyPropertyChanged(RoomWaitingRoomStateChange(this, o, n))
    }

    /**
     * The flags are recomputed before filtering, so a change that touches only internal keys still
     * updates isLocked, isRoomBlacklistEnabled and isAnnotationEnabled, even though no
     * RoomPropertyChange follows.
     */
    override val propertyHolder = PropertyHolder(roomProperties.extraProperties){old, new, detail ->
        updateStates()
        // internal keys are not reported as room property changes
        val removing = { it:Map.Entry<String, *> -> PropertyKeys.internalUseRoomPropertyKeys.contains(it.key) }
        // All three diff maps are filtered with the same predicate, so an internal key is hidden
        // whether it was added, removed or updated.
        detail.added.removeWhen(removing)
        detail.removed.removeWhen(removing)
        detail.updated.removeWhen(removing)
        // The event is posted only if at least one non-internal key remains in the filtered
        // detail.
        if (detail.hasChange){
            notifyPropertyChanged(RoomPropertyChange(this, old, new, detail))
        }
    }


    /**
     * The initializer reads propertyHolder, so this declaration must stay below propertyHolder,
     * which is initialized first.
     */
    var isLocked: Boolean by ObservableState(this.computeLockState()){o,n ->
        notifyPropertyChanged(RoomLockStateChange(this, o, n))
    }


    var isRoomBlacklistEnabled: Boolean by ObservableState(this.computeBlacklistState()){ o, n ->
        notifyPropertyChanged(RoomBlacklistStateChange(this, o, n))
    }
    /**
     * The listener reads annotationStateOperator through its getter, which consumes the stored
     * operator; whoever sets the operator must do so before changing this flag.
     */
    var isAnnotationEnabled by ObservableState(this.computeAnnotationState()){ o, n ->
        notifyPropertyChanged(RoomAnnotationStateChange(this, o, n, annotationStateOperator))
    }


    private fun computeAnnotationState():Boolean{
        return propertyHolder.value["annotationState"]?.value == "1"
    }

    // the blacklist counts as enabled when the property is absent
    private fun computeBlacklistState(): Boolean {
        // Example: with no "blacklist" entry the result is true, a value of "1" gives true, and
        // "0" or any other value gives false.
        return propertyHolder.value["blacklist"]?.value == "1" || propertyHolder.value["blacklist"] == null
    }

    private fun computeLockState(): Boolean {
        return propertyHolder.value["lock"]?.value == "1"
    }

    /**
     * This runs after every property above has its initial value, so the flags are recomputed
     * through their setters once construction is complete.
     */
    init {
        updateStates()
    }

    private fun covertMuteDetailToRoomMuteInfo(
        muteDetail: MuteDetail?,
        notifyExt:String?
    ): RoomMuteInfo {
        return RoomMuteInfo(muteDetail?.mute, muteDetail?.operatorUserUuid, muteDetail?.modifyTime,notifyExt)
    }

    /**
     * Called both from init and from the property holder's callback, so the flags always follow
     * the current extra properties.
     */
    private fun updateStates() {
        isLocked = computeLockState()
        isRoomBlacklistEnabled = computeBlacklistState()
        isAnnotationEnabled = computeAnnotationState()

    }

    fun getMember(uuid:String):RoomMemberImpl?{
        return uid2members[uuid]
    }

    fun hasMember(uuid:String):Boolean{
        return uid2members.containsKey(uuid)
    }

    /**
     * Keys in rtcId2members are decimal strings, so 12345L is looked up as "12345".
     */
    fun getMember(rtcId:Long):RoomMemberImpl?{
        return rtcId2members[rtcId.toString()]
    }

    fun hasMember(rtcId:Long):Boolean{
        return rtcId2members.containsKey(rtcId.toString())
    }

    fun editor() = RoomDataEditor(this)


    override fun updateAnnotationInfo(enable:Boolean,  operator: String?) {
        // The operator must be stored before the flag changes, because the flag's listener
        // consumes it while posting RoomAnnotationStateChange.
        this.annotationStateOperator = operator
        this.isAnnotationEnabled = enable
    }

    override fun updateRecordId(recordId: String?, operator: String?) {
        this.cloudRecordId = recordId
        this.cloudRecordStateOperator = operator
    }

    override fun updateRoomBanState(muteProperty: MuteProperty?, chatOnly: Boolean) {
        // With chatOnly, only the details flagged modified are replaced, and the other two mute
        // states keep their current values.
        if (chatOnly) {
            //更新全体禁言
            if (muteProperty?.chat?.modified == true){
                roomChatMute = covertMuteDetailToRoomMuteInfo(muteProperty?.chat, muteProperty?.notifyExt)
            }
            if (muteProperty?.audio?.modified == true){
                roomAudioMute = covertMuteDetailToRoomMuteInfo(muteProperty?.audio, muteProperty?.notifyExt)
            }
            if (muteProperty?.video?.modified == true){
                roomVideoMute = covertMuteDetailToRoomMuteInfo( muteProperty?.video, muteProperty?.notifyExt)
            }

        }else {
            // Otherwise all three states are replaced; a null muteProperty produces RoomMuteInfo
            // objects whose fields are all null.
            roomChatMute = covertMuteDetailToRoomMuteInfo(muteProperty?.chat, muteProperty?.notifyExt)
            roomAudioMute = covertMuteDetailToRoomMuteInfo(muteProperty?.audio, muteProperty?.notifyExt)
            roomVideoMute = covertMuteDetailToRoomMuteInfo(muteProperty?.video, muteProperty?.notifyExt)
        }
    }

    override fun updateRoomName(roomName: String) {
        this.roomName = roomName
    }

    override fun updateRoomExt(ext: String?) {
        roomExt = ext
    }

    override fun updateWhiteboardSharingInfo(uuid:String?, operator:String?) {
        this.whiteboardSharingUuid = uuid
        this.whiteboardStateOperator = operator
    }

    override fun updateRoomMaxMembers(max: Int) {
        roomMaxMembers = max
    }


    override fun updateWhiteboardSharingMember(){
        // A null uuid, or one not yet in uid2members, makes the sharing member null, so call this
        // after the uuid and the member map are both up to date.
        this.whiteboardSharingMember = uid2members[whiteboardSharingUuid]
    }

    override fun toString(): String {
        // Reading whiteboardStateOperator here goes through its getter, so producing this string
        // clears the stored whiteboard operator.
        return "RoomData(roomUuid='$roomUuid', password=$password, rtcCid=$rtcCid, eventBuffMillis=$eventBuffMillis, cloudRecordId=$cloudRecordId, roomName='$roomName', roomExt=$roomExt, remainingSeconds=${remainingSeconds}, sip=$sip, roomProfile=$roomProfileState, localMember=$localMember, uid2members=$uid2members, rtcId2members=$rtcId2members, pendingJoinedRtcIds=$pendingJoinedRtcIds, whiteboardSharingUuid=$whiteboardSharingUuid, whiteboardSharingMember=$whiteboardSharingMember, _whiteboardStateOperator=$_whiteboardStateOperator, whiteboardStateOperator=$whiteboardStateOperator, roomChatMute=$roomChatMute,roomAudioMute=$roomAudioMute,roomVideoMute=$roomVideoMute liveState=$liveState, propertyHolder=$propertyHolder, isLocked=$isLocked)"
    }


}
