/*
 * Subclasses the Umeng WeChat callback activity in this package, adding no members.
 */
package com.mb.joyfule.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
