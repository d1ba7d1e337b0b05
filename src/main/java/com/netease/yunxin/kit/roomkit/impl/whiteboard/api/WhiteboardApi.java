/*
 * Abstract source of what the whiteboard bridge needs from its owner. When the page reports it has
 * loaded, the bridge pulls the app key, channel, uid, checksum, time, nonce, IM user and private
 * server addresses from here into one login message. It reaches the page through the view this
 * returns.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.api;

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView;
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf;
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser;

/**
 * What the whiteboard JS bridge asks of the side that owns the whiteboard view: login data for the
 * page, drawing controls and teardown.
 */
public abstract class WhiteboardApi {

  public abstract boolean isEnableDraw();

  public abstract void setEnableDraw(boolean enableDraw);

  public abstract void setCanvasBackgroundColor(String color);

  public abstract String getAppKey();

  public abstract String getChannelName();

  public abstract String getChecksum();

  public abstract Long getCurTime();

  public abstract String getNonce();

  public abstract NEWbPrivateConf getPrivateConf();

  public abstract long getUid();

  public abstract WhiteboardUser getUserInfo();

  /**
   * The bridge treats a null view as absent: its work then runs inline and nothing reaches the
   * page.
   */
  public abstract NEWhiteboardView getWhiteboardView();

  public abstract void finish(NEWhiteboardView webView);

  public abstract void lockCameraWithContent(int cameraX, int cameraY);
}
